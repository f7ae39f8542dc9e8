package com.example.mango.moreActivity;

/**
 * One download for UpdataService: its address, the name shown while it runs, and its id.
 */
public class Task {
	private int id;
	private String name;
	private String uriPath;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUriPath() {
		return uriPath;
	}

	public void setUriPath(String uriPath) {
		this.uriPath = uriPath;
	}
}
