package com.pelmebex.data;

import java.io.Serializable;

//问卷调查表学校表
public class xq_dic_schoolBean implements Serializable{
	
    /**
     * Fixed UID of 1L, so added fields keep old serialized data readable.
     */
    private static final long serialVersionUID = 1L;


	private  int CityId;//所在城市ID
	private  int AreaId;//所在区域ID
	private String SchoolName;//学校名称
	/**
	 * SchoolId is a String, unlike the int CityId and AreaId and unlike pubBean's int SchoolId.
	 * Compare it with equals, not ==.
	 */
	private String SchoolId;//学校ID
	private int TypeId;//学校类型
	/**
	 * Coordinates are kept as text and never parsed in this class.
	 */
	private String Map_BD_Lat ;//百度纬度 
	private String Map_BD_Lng;//百度经度
	/**
	 * IsDel is an int flag here, not the Y/N text used in pubBean.
	 */
	private int IsDel;//是否删除
	private int Disorder;//排序
	private int vers;//版本号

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
	 * @return the areaId
	 */
	public int getAreaId() {
		return AreaId;
	}
	/**
	 * @param areaId the areaId to set
	 */
	public void setAreaId(int areaId) {
		AreaId = areaId;
	}
	/**
	 * @return the schoolName
	 */
	public String getSchoolName() {
		return SchoolName;
	}
	/**
	 * @param schoolName the schoolName to set
	 */
	public void setSchoolName(String schoolName) {
		SchoolName = schoolName;
	}
	/**
	 * @return the schoolId
	 */
	public String getSchoolId() {
		return SchoolId;
	}
	/**
	 * @param schoolId the schoolId to set
	 */
	public void setSchoolId(String schoolId) {
		SchoolId = schoolId;
	}
	/**
	 * @return the typeId
	 */
	public int getTypeId() {
		return TypeId;
	}
	/**
	 * @param typeId the typeId to set
	 */
	public void setTypeId(int typeId) {
		TypeId = typeId;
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
	 * @return the disorder
	 */
	public int getDisorder() {
		return Disorder;
	}
	/**
	 * @param disorder the disorder to set
	 */
	public void setDisorder(int disorder) {
		Disorder = disorder;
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
