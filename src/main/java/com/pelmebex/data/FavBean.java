/*
 * Holds four int values of one favourite entry, each with a plain getter and setter. All start at
 * 0, so a 0 cannot be told apart from an unset field.
 */
package com.pelmebex.data;

public class FavBean {
	private int FavId, FavClass, MapId, UserId;

	public int getFavId() {
		return FavId;
	}

	public void setFavId(int favId) {
		FavId = favId;
	}

	public int getFavClass() {
		return FavClass;
	}

	public void setFavClass(int favClass) {
		FavClass = favClass;
	}

	public int getMapId() {
		return MapId;
	}

	public void setMapId(int mapId) {
		MapId = mapId;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

}
