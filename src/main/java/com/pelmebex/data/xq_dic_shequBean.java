package com.pelmebex.data;

//问卷调查表社区表
public class xq_dic_shequBean {

	/**
	 * Not Serializable, unlike the school, street and subway beans; writing it through Java
	 * serialization throws NotSerializableException.
	 */
	private  int CityId;//所在城市ID
	private  int AreaId;//所在区域ID
	private String ShequName;//社区名称
	private int ShequId;//社区ID
	private String Map_BD_Lat ;//百度纬度 
	private String Map_BD_Lng;//百度经度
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
	 * @return the shequId
	 */
	public int getShequId() {
		return ShequId;
	}
	/**
	 * @param shequId the shequId to set
	 */
	public void setShequId(int shequId) {
		ShequId = shequId;
	}
	/**
	 * @return the shequName
	 */
	public String getShequName() {
		return ShequName;
	}
	/**
	 * @param shequName the shequName to set
	 */
	public void setShequName(String shequName) {
		ShequName = shequName;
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
	 * @return the lsDel
	 */
	public int getLsDel() {
		// The accessors are named lsDel, so bean introspection exposes this flag as the property
		// lsDel. There is no getIsDel or setIsDel.
		return IsDel;
	}
	/**
	 * @param lsDel the lsDel to set
	 */
	public void setLsDel(int lsDel) {
		this.IsDel = lsDel;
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
