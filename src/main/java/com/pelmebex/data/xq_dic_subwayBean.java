package com.pelmebex.data;

import java.io.Serializable;

//问卷调查表地铁表
public class xq_dic_subwayBean implements Serializable{

   /**
    * Fixed UID of 1L, so added fields keep old serialized data readable.
    */
   private static final long serialVersionUID = 1L;

    
	private  int CityId;//所在城市ID
	private int SubwayId;//地铁ID
	private String SubwayName;//地铁名称
	private int TypeId;//类型ID
	private int Disorder;//排序
	private String Map_BD_Lat ;//百度纬度 
	private String Map_BD_Lng;//百度经度
	/**
	 * ParentId is an int, so an unset parent reads as 0, whereas the street bean's String ParentId
	 * reads as null.
	 */
	private int ParentId;//父节点ID
	/**
	 * IsDel is an int flag, not the Y/N text used in pubBean.
	 */
	private int IsDel;//是否删除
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
	 * @return the subwayId
	 */
	public int getSubwayId() {
		return SubwayId;
	}
	/**
	 * @param subwayId the subwayId to set
	 */
	public void setSubwayId(int subwayId) {
		SubwayId = subwayId;
	}
	/**
	 * @return the subwayName
	 */
	public String getSubwayName() {
		return SubwayName;
	}
	/**
	 * @param subwayName the subwayName to set
	 */
	public void setSubwayName(String subwayName) {
		SubwayName = subwayName;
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
	public int getParentId() {
		return ParentId;
	}
	/**
	 * @param parentId the parentId to set
	 */
	public void setParentId(int parentId) {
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
