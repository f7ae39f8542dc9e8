package com.pelmebex.data;

import java.io.Serializable;

/**
 * Serializable with a fixed UID of 1L. Field names are part of the serialized form, so renaming
 * one makes older stored data read that field back as 0 or null.
 */
public class web_ADbean implements Serializable{

	private static final long serialVersionUID = 1L;

	private int ADID;//广告图web id
	
	private String ADName ;//广告图名称
	
	private int CityID;//城市ID

	private int ADType ;//广告类型
	
	private String ImageUrl ;//广告图片URL
	
	private String ADUrl;//广告图连接URL

	private String ADMemo ;//广告说明备注
	
	/**
	 * isHidden and isdel are ints here, whereas pubBean keeps the same flags as Y/N strings;
	 * copying between the two beans needs an explicit conversion.
	 */
	private int isHidden ;//是否隐藏广告

	private int disorder ;//排序

	private int vers ;//版本号
	
	private int isdel;//是否删除

	/**
	 * Adduserid is a String here but an int in pubBean.
	 */
	private String Adduserid;//新增人员ID

	private int ADDataSouce ;//广告来源类型
	
	
	
	
	/**
	 * @return the aDID
	 */
	public int getADID() {
		return ADID;
	}
	/**
	 * @param aDID the aDID to set
	 */
	public void setADID(int aDID) {
		ADID = aDID;
	}
	/**
	 * @return the aDName
	 */
	public String getADName() {
		return ADName;
	}
	/**
	 * @param aDName the aDName to set
	 */
	public void setADName(String aDName) {
		ADName = aDName;
	}
	/**
	 * @return the cityID
	 */
	public int getCityID() {
		return CityID;
	}
	/**
	 * @param cityID the cityID to set
	 */
	public void setCityID(int cityID) {
		CityID = cityID;
	}
	/**
	 * @return the aDType
	 */
	public int getADType() {
		return ADType;
	}
	/**
	 * @param aDType the aDType to set
	 */
	public void setADType(int aDType) {
		ADType = aDType;
	}
	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return ImageUrl;
	}
	/**
	 * @param imageUrl the imageUrl to set
	 */
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	/**
	 * @return the aDUrl
	 */
	public String getADUrl() {
		return ADUrl;
	}
	/**
	 * @param aDUrl the aDUrl to set
	 */
	public void setADUrl(String aDUrl) {
		ADUrl = aDUrl;
	}
	/**
	 * @return the aDMemo
	 */
	public String getADMemo() {
		return ADMemo;
	}
	/**
	 * @param aDMemo the aDMemo to set
	 */
	public void setADMemo(String aDMemo) {
		ADMemo = aDMemo;
	}
	/**
	 * @return the isHidden
	 */
	public int getIsHidden() {
		return isHidden;
	}
	/**
	 * @param isHidden the isHidden to set
	 */
	public void setIsHidden(int isHidden) {
		this.isHidden = isHidden;
	}
	/**
	 * @return the disorder
	 */
	public int getDisorder() {
		return disorder;
	}
	/**
	 * @param disorder the disorder to set
	 */
	public void setDisorder(int disorder) {
		this.disorder = disorder;
	}
	/**
	 * @return the vers
	 */
	public int getVers() {
		return vers;
	}
	/**
	 * @param vers the vers to set
	 */
	public void setVers(int vers) {
		this.vers = vers;
	}
	/**
	 * @return the isdel
	 */
	public int getIsdel() {
		return isdel;
	}
	/**
	 * @param isdel the isdel to set
	 */
	public void setIsdel(int isdel) {
		this.isdel = isdel;
	}
	/**
	 * @return the adduserid
	 */
	public String getAdduserid() {
		return Adduserid;
	}
	/**
	 * @param adduserid the adduserid to set
	 */
	public void setAdduserid(String adduserid) {
		Adduserid = adduserid;
	}
	public int getADDataSouce() {
		return ADDataSouce;
	}
	public void setADDataSouce(int aDDataSouce) {
		ADDataSouce = aDDataSouce;
	}
	
	
}
