package com.pelmebex.data;

import java.io.Serializable;

//问卷调查表街道表
public class xq_dic_streetBean implements Serializable{

    /**
     * Fixed UID of 1L, so added fields keep old serialized data readable; a renamed field reads
     * back as 0 or null.
     */
    private static final long serialVersionUID = 1L;
    
	private  int CityId;//所在城市ID
	private int StreetId;//街道ID
	private String StreetName;//街道名称
	private String Map_BD_Lat ;//百度纬度 
	private String Map_BD_Lng;//百度经度
	/**
	 * ParentId and isParent are both strings, and nothing here ties isParent to whether ParentId
	 * is set.
	 */
	private String ParentId;//父节点
	private int IsDel;//是否删除
	private String isParent;
	/**
	 * StreetPy and StreetPYFirst are set independently. Nothing here derives the first letter from
	 * StreetPy, so the two can disagree.
	 */
	private String StreetPy;//拼音
	private String StreetPYFirst;//拼音第一个字母
	private int vers;
	/**
	 * @return the cityId
	 */
	public int getCityId() {
		return CityId;
	}
	/**
	 * @param cityId the cityId to set
	 */
	public void setCityId(int cityId) {
		CityId = cityId;
	}
	/**
	 * @return the streetId
	 */
	public int getStreetId() {
		return StreetId;
	}
	/**
	 * @param streetId the streetId to set
	 */
	public void setStreetId(int streetId) {
		StreetId = streetId;
	}
	/**
	 * @return the streetName
	 */
	public String getStreetName() {
		return StreetName;
	}
	/**
	 * @param streetName the streetName to set
	 */
	public void setStreetName(String streetName) {
		StreetName = streetName;
	}
	/**
	 * @return the map_BD_Lat
	 */
	public String getMap_BD_Lat() {
		return Map_BD_Lat;
	}
	/**
	 * @param map_BD_Lat the map_BD_Lat to set
	 */
	public void setMap_BD_Lat(String map_BD_Lat) {
		Map_BD_Lat = map_BD_Lat;
	}
	/**
	 * @return the map_BD_Lng
	 */
	public String getMap_BD_Lng() {
		return Map_BD_Lng;
	}
	/**
	 * @param map_BD_Lng the map_BD_Lng to set
	 */
	public void setMap_BD_Lng(String map_BD_Lng) {
		Map_BD_Lng = map_BD_Lng;
	}
	/**
	 * @return the parentId
	 */
	public String getParentId() {
		return ParentId;
	}
	/**
	 * @param parentId the parentId to set
	 */
	public void setParentId(String parentId) {
		ParentId = parentId;
	}
	/**
	 * @return the isDel
	 */
	public int getIsDel() {
		return IsDel;
	}
	/**
	 * @param isDel the isDel to set
	 */
	public void setIsDel(int isDel) {
		IsDel = isDel;
	}
	/**
	 * @return the isParent
	 */
	public String getIsParent() {
		return isParent;
	}
	/**
	 * @param isParent the isParent to set
	 */
	public void setIsParent(String isParent) {
		this.isParent = isParent;
	}
	/**
	 * @return the streetPy
	 */
	public String getStreetPy() {
		return StreetPy;
	}
	/**
	 * @param streetPy the streetPy to set
	 */
	public void setStreetPy(String streetPy) {
		StreetPy = streetPy;
	}
	/**
	 * @return the streetPYFirst
	 */
	public String getStreetPYFirst() {
		return StreetPYFirst;
	}
	/**
	 * @param streetPYFirst the streetPYFirst to set
	 */
	public void setStreetPYFirst(String streetPYFirst) {
		StreetPYFirst = streetPYFirst;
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

	
	
	

	
	
}
