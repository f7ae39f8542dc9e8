/*
 * Serializable holder for one record's position, bounding coordinates, sale and rent figures, ids,
 * image lists and many descriptive text fields, so all of it can be passed around as one object.
 * Each method only reads or writes one field, with no validation or conversion. Values come back
 * exactly as set, and unset fields keep Java defaults.
 */
package com.pelmebex.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CellBean implements Serializable {
	/**
	 * Java serialization compares this id when reading a copy back. Keeping it fixed at 1 lets
	 * stored or passed copies load after compatible field changes, whereas a computed id would
	 * change with any field edit.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * All coordinates and Growth start at 0.0. Nothing checks that the Min values are below the
	 * Max values, or that the bounds contain Latitude and Longitude.
	 */
	private double Latitude, Longitude, MaxLatitude, MinLatitude, MaxLongitude,
			MinLongitude, Growth;
	/**
	 * Every int starts at 0, so a 0 id or price means either unset or a real zero. ShequIds is an
	 * int, while SqIds and the other id lists are strings.
	 */
	private int Type, AreaId, SellAvgPrice, RentAvgPrice, XqId, RetInt, ShequIds,
			SellCount, RentCount, ImageCount, CityID, FavId;
	/**
	 * Every string starts as null and the setters accept null, so callers must check before using
	 * them.
	 */
	private String AreaName, BuildingAge, XqLevel, Xqname, Address, Introduction,
			ImageUrl, SqIds, BusIds, SubwayIds, SchoolIds, Materials,
			PropertyType, Developers, ConstructionArea, ParkingInformation,
			Floorcondition, Regional, CommunityArea, PropertyCompanies,
			Features, Category, Other, GreeningRate, Households, XqPY,
			Decoration;
	/**
	 * Public and filled with an empty list at construction, so callers may add to it directly
	 * without a null check. It is serialized with the bean, which works only if every ImageBean in
	 * it is serializable.
	 */
	public List<ImageBean> ImagesList = new ArrayList<ImageBean>();
	/**
	 * Same rules as ImagesList; the two lists are independent objects.
	 */
	public List<ImageBean> HouseTypeImages = new ArrayList<ImageBean>();
	private int GoTo = 0;

	private int Search = 0; // 1--查询到的小区
	private String fuzzyContent; // 模糊搜索内容

	public String getSchoolIds() {
		return SchoolIds;
	}

	public void setSchoolIds(String schoolId) {
		SchoolIds = schoolId;
	}

	public String getSubwayIds() {
		return SubwayIds;
	}

	public int getAreaId() {
		return AreaId;
	}

	public void setAreaId(int areaId) {
		AreaId = areaId;
	}

	public int getXqId() {
		return XqId;
	}

	public void setXqId(int xqId) {
		XqId = xqId;
	}

	/**
	 * getXqName and setXqName share the Xqname field with getXqname and setXqname further down, so
	 * a value set through either pair is read back through both.
	 */
	public String getXqName() {
		return Xqname;
	}

	public void setXqName(String xqName) {
		this.Xqname = xqName;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String ImageUrl) {
		this.ImageUrl = ImageUrl;
	}

	public int getSellCount() {
		return SellCount;
	}

	/**
	 * SellCount and RentCount are stored without any range check, so negative values pass through
	 * unchanged.
	 */
	public void setSellCount(int SellCount) {
		this.SellCount = SellCount;
	}

	public int getRentCount() {
		return RentCount;
	}

	public void setRentCount(int RentCount) {
		this.RentCount = RentCount;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String Address) {
		this.Address = Address;
	}

	public String getXqname() {
		return Xqname;
	}

	public void setXqname(String xqname) {
		Xqname = xqname;
	}

	public String getIntroduction() {
		return Introduction;
	}

	public void setIntroduction(String introduction) {
		Introduction = introduction;
	}

	public double getLongitude() {
		return Longitude;
	}

	public void setLongitude(double longitude) {
		Longitude = longitude;
	}

	public double getLatitude() {
		return Latitude;
	}

	public void setLatitude(double latitude) {
		Latitude = latitude;
	}

	/**
	 * GoTo starts at 0 and, being private, changes only through this setter.
	 */
	public int getGoTo() {
		return GoTo;
	}

	public void setGoTo(int goTo) {
		GoTo = goTo;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		this.Type = type;
	}

	public String getAreaName() {
		return AreaName;
	}

	public void setAreaName(String areaName) {
		AreaName = areaName;
	}

	/**
	 * Returns whatever number was set; only the value 1 carries the meaning given in the field
	 * comment, and 0 is the default.
	 */
	public int getSearch() {
		return Search;
	}

	public void setSearch(int search) {
		Search = search;
	}

	public String getFuzzyContent() {
		return fuzzyContent;
	}

	/**
	 * Stored as given, including null or empty text; no trimming happens here.
	 */
	public void setFuzzyContent(String fuzzyContent) {
		this.fuzzyContent = fuzzyContent;
	}

	public String getBuildingAge() {
		return BuildingAge;
	}

	public void setBuildingAge(String buildingAge) {
		this.BuildingAge = buildingAge;
	}

	public int getRetInt() {
		return RetInt;
	}

	public void setRetInt(int retInt) {
		this.RetInt = retInt;
	}

	public int getCityID() {
		return CityID;
	}

	public void setCityID(int cityID) {
		this.CityID = cityID;
	}

	public int getImageCount() {
		return ImageCount;
	}

	public void setImageCount(int imageCount) {
		this.ImageCount = imageCount;
	}

	public String getSqIds() {
		return SqIds;
	}

	public void setSqIds(String sqIds) {
		SqIds = sqIds;
	}

	public int getShequIds() {
		return ShequIds;
	}

	public void setShequIds(int shequIds) {
		ShequIds = shequIds;
	}

	public String getBusIds() {
		return BusIds;
	}

	public void setBusIds(String busIds) {
		BusIds = busIds;
	}

	public String getXqLevel() {
		return XqLevel;
	}

	public void setXqLevel(String xqLevel) {
		XqLevel = xqLevel;
	}

	public String getMaterials() {
		return Materials;
	}

	public void setMaterials(String materials) {
		Materials = materials;
	}

	public String getPropertyType() {
		return PropertyType;
	}

	public void setPropertyType(String propertyType) {
		PropertyType = propertyType;
	}

	public String getDevelopers() {
		return Developers;
	}

	public void setDevelopers(String developers) {
		Developers = developers;
	}

	public String getConstructionArea() {
		return ConstructionArea;
	}

	public void setConstructionArea(String constructionArea) {
		ConstructionArea = constructionArea;
	}

	public String getParkingInformation() {
		return ParkingInformation;
	}

	public void setParkingInformation(String parkingInformation) {
		ParkingInformation = parkingInformation;
	}

	public String getFloorcondition() {
		return Floorcondition;
	}

	public void setFloorcondition(String floorcondition) {
		Floorcondition = floorcondition;
	}

	public String getRegional() {
		return Regional;
	}

	public void setRegional(String regional) {
		Regional = regional;
	}

	public String getCommunityArea() {
		return CommunityArea;
	}

	public void setCommunityArea(String communityArea) {
		CommunityArea = communityArea;
	}

	public String getPropertyCompanies() {
		return PropertyCompanies;
	}

	public void setPropertyCompanies(String propertyCompanies) {
		PropertyCompanies = propertyCompanies;
	}

	public String getFeatures() {
		return Features;
	}

	public void setFeatures(String features) {
		Features = features;
	}

	public String getCategory() {
		return Category;
	}

	public void setCategory(String category) {
		Category = category;
	}

	public String getOther() {
		return Other;
	}

	public void setOther(String other) {
		Other = other;
	}

	/**
	 * Setter for the SubwayIds field, whose getter sits near the top of the class.
	 */
	public void setSubwayIds(String subwayIds) {
		SubwayIds = subwayIds;
	}

	/**
	 * Average prices are held as ints, with no unit or rounding applied here.
	 */
	public int getSellAvgPrice() {
		return SellAvgPrice;
	}

	public void setSellAvgPrice(int sellAvgPrice) {
		SellAvgPrice = sellAvgPrice;
	}

	public int getRentAvgPrice() {
		return RentAvgPrice;
	}

	public void setRentAvgPrice(int rentAvgPrice) {
		RentAvgPrice = rentAvgPrice;
	}

	public double getMaxLongitude() {
		return MaxLongitude;
	}

	public void setMaxLongitude(double maxLongitude) {
		MaxLongitude = maxLongitude;
	}

	public double getMinLongitude() {
		return MinLongitude;
	}

	public void setMinLongitude(double minLongitude) {
		MinLongitude = minLongitude;
	}

	public double getMaxLatitude() {
		return MaxLatitude;
	}

	public void setMaxLatitude(double maxLatitude) {
		MaxLatitude = maxLatitude;
	}

	public double getMinLatitude() {
		return MinLatitude;
	}

	public void setMinLatitude(double minLatitude) {
		MinLatitude = minLatitude;
	}

	public double getGrowth() {
		return Growth;
	}

	public void setGrowth(double growth) {
		Growth = growth;
	}

	public String getDecoration() {
		return Decoration;
	}

	public void setDecoration(String decoration) {
		Decoration = decoration;
	}

	public String getGreeningRate() {
		return GreeningRate;
	}

	public void setGreeningRate(String greeningRate) {
		GreeningRate = greeningRate;
	}

	public String getHouseholds() {
		return Households;
	}

	public void setHouseholds(String households) {
		Households = households;
	}

	public String getXqPY() {
		return XqPY;
	}

	public void setXqPY(String xqPY) {
		XqPY = xqPY;
	}

	public int getFavId() {
		return FavId;
	}

	public void setFavId(int favId) {
		FavId = favId;
	}

}
