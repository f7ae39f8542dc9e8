package com.pelmebex.data;

import android.graphics.drawable.Drawable;

/**
 * One entry of a popup menu.
 */
public class MenuBean {
	private int id;
	private String name;
	private Drawable image;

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

	public Drawable getImage() {
		return image;
	}

	public void setImage(Drawable image) {
		this.image = image;
	}
}
