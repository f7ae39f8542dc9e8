/*
 * Holds one picture record: its ids, a type code, name, URL and title, behind plain accessors with
 * no checks. It is Serializable, so these can be written as part of a serialized HouseBean's
 * ImagesList.
 */
package com.pelmebex.data;

import java.io.Serializable;

public class ImageBean implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * The only link field here; the image carries no house id of its own.
	 */
	private int XqId;
	private int ImageId;
	private int DicImageType;
	private String ImageName;
	private String ImageUrl;  
	private String ImageTitle;

	public String getImageTitle() {
		return ImageTitle;
	}
	public void setImageTitle(String imageTitle) {
		ImageTitle = imageTitle;
	}
	public int getDicImageType() {
		return DicImageType;
	}
	public void setDicImageType(int dicImageType) {
		DicImageType = dicImageType;
	}	
	public String getImageUrl() {
		return ImageUrl;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	public int getXqId() {
		return XqId;
	}
	public void setXqId(int xqId) {
		XqId = xqId;
	}
	public int getImageId() {
		return ImageId;
	}
	public void setImageId(int imageId) {
		ImageId = imageId;
	}
	public String getImageName() {
		return ImageName;
	}
	public void setImageName(String imageName) {
		ImageName = imageName;
	}


}
