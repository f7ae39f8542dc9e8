/*
 * Carries the values of many kinds of rows in one mutable, serializable bean: dictionary entries
 * and classes, areas and cities with map coordinates, version data and advert images. Every field
 * is private and reached only through its own getter and setter, which copy the value in or out
 * with no checks, so null or any string is returned as set. Unset int fields read as 0 and unset
 * String fields as null, so an unset id looks the same as an id of 0. Several fields differ only
 * in letter case and stay fully separate, each with its own accessor pair.
 */
package com.pelmebex.data;

import java.io.Serializable;

public class pubBean implements Serializable{

	/**
	 * A fixed serialVersionUID keeps instances serialized earlier readable when fields are added;
	 * each new field comes back as 0 or null.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Dates are kept as Strings and never parsed here, so their format is whatever the caller
	 * sets.
	 */
	private String CreateDate;
	/**
	 * Coordinates and the map level are Strings; turning them into numbers is left to the caller.
	 */
	private String Map_BD_Lng ;//百度经度
	private String Map_BD_Lat ;//百度纬度
	private int DictUseId ;
	private int DicID ;//消息ID
	/**
	 * ADTYpe is a separate field from ADType below: getADTYpe and setADTYpe touch only this one,
	 * getADType and setADType only the other.
	 */
	private int ADTYpe ; 	//客户标识
	/**
	 * CityID, CityId and cityid are three separate ints; a value stored through setCityID is not
	 * seen by getCityId or getCityid, which stay 0 until set themselves.
	 */
	private int CityID;//城市ID
	private String IsSearchByXQ;
	private String addtime;//广告添加时间
	private int adduserid ;
	private int AreaLevel ;//地区级别
	private int AreaId ;//地区ID
	private String AreaName ;//地区名称
	private String IsSubway ;//地铁类型
	private int ADType ;//广告类型
	private int CityLevel ;//地级市级别
	private String CityName ;//地级市城市名称
	private int CityId ;//地级市ID
	private int SchoolId;//问卷调查
	private int SubwayId;//问卷调查
	private int DicClassID;//字典分类ID
	private int cityid ;
	private String DicName;//消息名称
	private String DominCode;//地区行政编码
	private String FirstCode;//省级行政编码
	private String DicMemo ;//字典说明
	/**
	 * Defaults to 0, so rows whose order was never set all share the same sort value.
	 */
	private int disorder ;//排序
	private int ParentID ;//父类ID
	private String ClassCode ;//分类编码
	private String ClassName ;//分类名称
	private String Map_BD_level ;//百度地图级别
	private String ClassMemo ;//分类说明
	private int VerID;//版本id
	private int VerTypeID;//版本类型
	private int vers ;//版本号
	private int ADId;//广告图web id
	private String ADName ;//广告图名称
	private String ImageUrl ;//广告图片URL
	private String ADUrl;//广告图连接URL
	private String ADMemo ;//广告说明备注
	private String isHidden ;//是否隐藏广告（Y：屏蔽，N:不屏蔽）
	private String isdel;//是否删除（Y：是，N：否；删除后app不能在显示）
	/**
	 * IsHide and isHidden, like IsDel and isdel, are separate Strings with separate accessors;
	 * setting one leaves the other null.
	 */
	private String IsHide;//是否隐藏广告（Y：屏蔽，N:不屏蔽）
	private String IsDel;  //是否删除（Y：是，N：否；删除后app不能在显示）

	private int GoTo ;
	private int XqCount;
	
	public int getDictUseId() {
		return DictUseId;
	}
	public void setDictUseId(int dictUseId) {
		DictUseId = dictUseId;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public int getDicID() {
		return DicID;
	}
	/**
	 * Written with this. because the parameter has the field's exact name; without it the
	 * parameter would be assigned to itself and the field would stay 0.
	 */
	public void setDicID(int DicID) {
		this.DicID = DicID;
	}
	public String getAddtime() {
		return addtime;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public int getADType() {
		return ADType;
	}
	public void setADType(int aDType) {
		ADType = aDType;
	}
	public int getCityID() {
		return CityID;
	}
	public void setCityID(int cityID) {
		CityID = cityID;
	}
	public int getAdduserid() {
		return adduserid;
	}
	public void setAdduserid(int adduserid) {
		this.adduserid = adduserid;
	}

	
	
	
	
	public String getMap_BD_Lat() {
		return Map_BD_Lat;
	}
	public void setMap_BD_Lat(String map_BD_Lat) {
		Map_BD_Lat = map_BD_Lat;
	}
	public int getAreaLevel() {
		return AreaLevel;
	}
	public String getAreaName() {
		return AreaName;
	}
	public void setAreaName(String areaName) {
		AreaName = areaName;
	}
	public void setAreaLevel(int areaLevel) {
		AreaLevel = areaLevel;
	}
	public int getAreaId() {
		return AreaId;
	}
	public void setAreaId(int areaId) {
		AreaId = areaId;
	}
	public String getIsSubway() {
		return IsSubway;
	}
	public void setIsSubway(String isSubway) {
		IsSubway = isSubway;
	}
	

	
	public String getMap_BD_Lng() {
		return Map_BD_Lng;
	}
	public void setMap_BD_Lng(String map_BD_Lng) {
		Map_BD_Lng = map_BD_Lng;
	}
	public String getMap_BD_level() {
		return Map_BD_level;
	}
	public void setMap_BD_level(String map_BD_level) {
		Map_BD_level = map_BD_level;
	}

	public String getDominCode() {
		return DominCode;
	}
	public String getIsSearchByXQ() {
		return IsSearchByXQ;
	}
	public void setIsSearchByXQ(String isSearchByXQ) {
		IsSearchByXQ = isSearchByXQ;
	}
	public void setDominCode(String dominCode) {
		DominCode = dominCode;
	}
	public String getFirstCode() {
		return FirstCode;
	}
	public void setFirstCode(String firstCode) {
		FirstCode = firstCode;
	}
	public String getIsHide() {
		return IsHide;
	}
	public void setIsHide(String isHide) {
		IsHide = isHide;
	}
	public String getIsDel() {
		return IsDel;
	}
	public void setIsDel(String isDel) {
		IsDel = isDel;
	}
	public int getCityLevel() {
		return CityLevel;
	}
	public void setCityLevel(int cityLevel) {
		CityLevel = cityLevel;
	}
	public String getCityName() {
		return CityName;
	}
	public void setCityName(String cityName) {
		CityName = cityName;
	}
	public int getCityId() {
		return CityId;
	}
	public void setCityId(int cityId) {
		CityId = cityId;
	}
	public int getDicClassID() {
		return DicClassID;
	}
	public void setDicClassID(int dicClassID) {
		DicClassID = dicClassID;
	}
	/**
	 * Returns only the lower-case cityid field, not CityID or CityId.
	 */
	public int getCityid() {
		return cityid;
	}
	public void setCityid(int cityid) {
		this.cityid = cityid;
	}
	public String getDicName() {
		return DicName;
	}
	public void setDicName(String dicName) {
		DicName = dicName;
	}
	public String getDicMemo() {
		return DicMemo;
	}
	public void setDicMemo(String dicMemo) {
		DicMemo = dicMemo;
	}
	public int getDisorder() {
		return disorder;
	}
	public void setDisorder(int disorder) {
		this.disorder = disorder;
	}
	public int getParentID() {
		return ParentID;
	}
	public void setParentID(int parentID) {
		ParentID = parentID;
	}
	public String getClassCode() {
		return ClassCode;
	}
	public void setClassCode(String classCode) {
		ClassCode = classCode;
	}
	public String getClassName() {
		return ClassName;
	}
	public void setClassName(String className) {
		ClassName = className;
	}
	public String getClassMemo() {
		return ClassMemo;
	}
	public void setClassMemo(String classMemo) {
		ClassMemo = classMemo;
	}
	/**
	 * Returns isdel only; a value set through setIsDel lands in IsDel and is not seen here.
	 */
	public String getIsdel() {
		return isdel;
	}
	public void setIsdel(String isdel) {
		this.isdel = isdel;
	}
	public int getVerID() {
		return VerID;
	}
	public void setVerID(int verID) {
		VerID = verID;
	}
	public int getVerTypeID() {
		return VerTypeID;
	}
	public void setVerTypeID(int verTypeID) {
		VerTypeID = verTypeID;
	}
	public int getVers() {
		return vers;
	}
	public void setVers(int vers) {
		this.vers = vers;
	}
	public int getADId() {
		return ADId;
	}
	public void setADId(int aDId) {
		ADId = aDId;
	}
	public String getADName() {
		return ADName;
	}
	public void setADName(String aDName) {
		ADName = aDName;
	}
	/**
	 * Returns the ADTYpe field, which getADType does not read.
	 */
	public int getADTYpe() {
		return ADTYpe;
	}
	public void setADTYpe(int aDTYpe) {
		ADTYpe = aDTYpe;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	public String getADUrl() {
		return ADUrl;
	}
	public void setADUrl(String aDUrl) {
		ADUrl = aDUrl;
	}
	public String getADMemo() {
		return ADMemo;
	}
	public void setADMemo(String aDMemo) {
		ADMemo = aDMemo;
	}
	/**
	 * Returns the lower-case isHidden field; getIsHide reads the separate IsHide field.
	 */
	public String getIsHidden() {
		return isHidden;
	}
	public void setIsHidden(String isHidden) {
		this.isHidden = isHidden;
	}
	public int getSchoolId() {
		return SchoolId;
	}
	public void setSchoolId(int schoolId) {
		SchoolId = schoolId;
	}
	public int getSubwayId() {
		return SubwayId;
	}
	public void setSubwayId(int subwayId) {
		SubwayId = subwayId;
	}
	/**
	 * GoTo and XqCount are plain ints that read as 0 until their setters are called.
	 */
	public int getGoTo() {
		return GoTo;
	}
	public void setGoTo(int goTo) {
		GoTo = goTo;
	}
	public int getXqCount() {
		return XqCount;
	}
	public void setXqCount(int xqCount) {
		XqCount = xqCount;
	}
	  
}
