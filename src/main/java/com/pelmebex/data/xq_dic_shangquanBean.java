package com.pelmebex.data;

//问卷调查表商圈表
public class xq_dic_shangquanBean {

	/**
	 * Not Serializable, unlike the school, street and subway beans; writing it through Java
	 * serialization throws NotSerializableException.
	 */
	private  int CityId;//所在城市ID
	private  int AreaId;//所在区域ID
	private String SqName;//商圈名称
	private int SqId;//商圈ID
	private String Map_BD_Lat ;//百度纬度 
	private String Map_BD_Lng;//百度经度
	private int IsDel;//是否删除
	private int Disorder;//排序
	private int vers;//版本号
	private int xqcount;//小区数量
   /**
    * This public String field is separate from the int AreaId. setAreaId(int) writes AreaId, while
    * setSetAreaId writes this field, so the two can hold different values.
    */
   public String setAreaId;//区域ID
	/**
	 * @return the xqcount
	 */
	public int getXqcount() {
		return xqcount;
	}
	/**
	 * @param xqcount the xqcount to set
	 */
	public void setXqcount(int xqcount) {
		this.xqcount = xqcount;
	}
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
	 * @return the sqId
	 */
	public int getSqId() {
		return SqId;
	}
	/**
	 * @param sqId the sqId to set
	 */
	public void setSqId(int sqId) {
		SqId = sqId;
	}
	/**
	 * @return the sqName
	 */
	public String getSqName() {
		return SqName;
	}
	/**
	 * @param sqName the sqName to set
	 */
	public void setSqName(String sqName) {
		SqName = sqName;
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
	public String getSetAreaId() {
		return setAreaId;
	}
	public void setSetAreaId(String setAreaId) {
		this.setAreaId = setAreaId;
	}
	

}
