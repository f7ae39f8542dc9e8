/*
 * Pairs a search name with an int search type through direct, unchecked getters and setters; the
 * class is not serializable.
 */
package com.pelmebex.data;

public class Search_bean {
	private String SearchName;
	private int SearchType;
	public String getSearchName() {
		return SearchName;
	}
	public void setSearchName(String searchName) {
		SearchName = searchName;
	}
	public int getSearchType() {
		return SearchType;
	}
	public void setSearchType(int searchType) {
		SearchType = searchType;
	}

}
