/*
 * Carries one property listing together with the search filters and display labels used around it,
 * as a mutable bean of private fields exposed through getter/setter pairs, plus three public
 * fields for the agent user, the images and the comments. No method computes, validates or links
 * anything. Counts, ids, labels and text values are each stored on their own, so callers must keep
 * related fields consistent. It implements Serializable, so an instance can go through Java
 * serialization, which also writes the nested user and both lists.
 */
package com.pelmebex.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HouseBean  implements Serializable{
	/**
	 * Fixed explicitly so the stream class ID stays the same when the class is recompiled; after
	 * fields change, reading older data relies on Java's default handling of added or removed
	 * fields rather than on this ID.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Field names start with a capital letter while the accessors follow bean naming, so
	 * field-based mappers see keys like HouseId and property-based ones see houseId; renaming
	 * either side changes the mapped name.
	 */
	private int HouseId;				//房源id
	private int CityId;					//城市Id
	private int AreaId;					//地区Id
	private String Title;       		//标题
	/**
	 * Kept apart from UserName2; the two are never copied into each other, and their getters
	 * differ only in letter case (getUsername vs getUserName2).
	 */
	private String Username;			//经纪人姓名
	private String Orgname;       		//机构名称	
	private String Mobile;              //电话
	private String Memo;				//备注
	/**
	 * Floor and FloorHighest, like the room counts, price and area below, are Strings, so nothing
	 * is parsed here; empty or non-numeric text is stored as given, and any conversion and its
	 * failure handling fall to the caller.
	 */
	private String Floor;              	//楼层
	private String FloorHighest;        //总楼层
	/**
	 * The 0/1 flags in this block are plain ints: any value is accepted, and an unset flag reads
	 * as 0, the same as the stated "no" value.
	 */
	private int IsNearBy;				//是否临近地铁(0为非临近地铁，1为临近地铁)
	private int IsJingPinFang;			//是否精品房(0为非精品房，1为精品房)	
	private int IsShenHe;				//是否审核(0为未审核，1为已审核)
	private int IsJiMai;				//是否急卖(0为非急卖，1为急卖)
	private int IsWuShui;				//是否五税(0为非五税，1为五税)
	private int IsZhiYing;				//是否直营(0为非直营，1为直营)
	private int IsHezu;				    //是否合租(0为非合租，1为合租)	
	private int LOC_IsShouCang;	    	//是否收藏(0为未收藏，1为已收藏)
	/**
	 * Held alongside LOC_IsShouCang but not tied to it; a FavId of 0 with the flag at 1, or the
	 * reverse, is not prevented.
	 */
	private int FavId;	    			//收藏Id	
	/**
	 * The type field further down uses the same 1/2 coding but is separate; setting one never
	 * updates the other, so a reader must use the same field its writer set.
	 */
	private int DealType;				//买卖类型（1为二手房，2 租房）
	private String Address;				//地址
	private int DicHouseType;			//类型ID
	private String DicName;				//类型名称
	private int BuildYear;				//建造年代
	private String DicFloorType;		//楼栋类型
	private int DicZhuangXiu;			//装修类型ID
	private int DicJieGou;				//结构ID
	private int Line_fenge;				//物业类型(11为住宅)
	private String CountRoom;			//户型第一个参数——室
	private String CountHall;			//户型第二个参数——厅
	private String CountBathroom;		//户型第三个参数——卫
	private String PriceSum;			//价格
	private String PriceUnit;			//价格单位
	/**
	 * Boxed Double, so it stays null until set; unboxing the getter's result into a primitive
	 * double before then throws NullPointerException.
	 */
	private Double Map_BD_Lng;			//经度
	private Double Map_BD_Lat;			//纬度
	private String CoverImg;		    //图片
	private int XqId;					//小区Id
	private String XqName;				//小区名称
	private int SqId;					//商圈ID
	/**
	 * SqIds and, below, SchoolIds, SubwayIds and BusIds each pack a list of ids into one String;
	 * this class defines no separator or parsing, and SqId and subWayId are single ints not kept
	 * in step with them.
	 */
	private String SqIds;				//商圈ID列表
	private int subWayId;				//地铁ID
	/**
	 * Stored counts, not derived: PicCount need not equal ImagesList.size() and CommentCount need
	 * not equal CommentList.size() unless callers keep them matched.
	 */
	private int SellCount;			    //在售数量	
	private int RentCount;			    //在租数量
	private int PicCount;			    //图片数量	
	private int CommentCount;			//评论数量
	private String chaoxiang;			//朝向
	private String SchoolIds;			//学校归属id列表
	private String SubwayIds;			//地铁id列表
	private String BusIds;				//公交id列表
	private String Mianji;				//面积
	private int type;					//	1为二手房，2租房
	/**
	 * Not derived from BuildYear; both are set independently, and houseAgeText is a third,
	 * separate display copy.
	 */
	private int houseAge;				//房龄临时存储
	private int GoTo;					//0为我要买/租，1为我要卖/租
	private int Search;					//0为搜索，1为搜索小区
	private int retInt;					//用于判断我是否在房源列表中编辑过	
	/**
	 * The meaning depends on whichever GoTo value is current when this is read; nothing ties the
	 * two, so changing GoTo afterwards changes how this text is taken.
	 */
	private String fuzzyContent;		//如果GoTo=0，那么这个就是关键词；如果GoTo=1，那么这个就是小区名称
	/**
	 * This range and MinArea/MaxArea and lowestFloor/highestFloor are unchecked Strings; a lower
	 * bound above the upper one, or a null bound, is stored as is.
	 */
	private String highestPrice;		//小于
	private String lowestPrice;			//大于
	private String MinArea;				//面积下限
	private String MaxArea;				//面积上限
	private String lowestFloor;			//楼层下限
	private String highestFloor;		//楼层上限
	/**
	 * The name and text fields from here through houseAgeText are display labels kept apart from
	 * the ids they describe, such as AreaId or subWayId; setting an id does not refresh its label.
	 */
	private String AreaName;			//区域名称	
	private String DicHouseText;		//房型
	private String FloorText;			//楼层
	private String chaoxiangText;		//朝向
	private String MianjiText;			//面积
	private String subwayName;			//地铁名称	
	private String SqName;				//商圈名称 
	private String PriceText;			//价格文字说明	
	private String houseAgeText;		//房龄	
	private String UserName2;           //用于登录注册	
	/**
	 * Public with no accessor, and created eagerly so it stays non-null until reassigned;
	 * serializing the bean also writes it, which throws NotSerializableException unless its class
	 * is serializable.
	 */
	public User_listBean user = new User_listBean();
	/**
	 * Starts as an empty list; getImagesList returns this same object, so adding to the returned
	 * list changes the bean.
	 */
	public List<ImageBean> ImagesList = new ArrayList<ImageBean>();
	/**
	 * getCommentList hands out this live list, and setCommentList replaces the reference without
	 * copying.
	 */
	public List<CommentBean> CommentList = new ArrayList<CommentBean>();


	public int getHouseId() {
		return HouseId;
	}
	public void setHouseId(int houseId) {
		HouseId = houseId;
	}
	public int getCityId() {
		return CityId;
	}
	public void setCityId(int cityId) {
		CityId = cityId;
	}
	public int getAreaId() {
		return AreaId;
	}
	public void setAreaId(int areaId) {
		AreaId = areaId;
	}
	public String getUsername() {
		return Username;
	}
	public void setUsername(String username) {
		Username = username;
	}
	public String getOrgname() {
		return Orgname;
	}
	public void setOrgname(String orgname) {
		Orgname = orgname;
	}
	public String getMemo() {
		return Memo;
	}
	public void setMemo(String memo) {
		Memo = memo;
	}
	public int getIsZhiYing() {
		return IsZhiYing;
	}
	public void setIsZhiYing(int isZhiYing) {
		IsZhiYing = isZhiYing;
	}
	public int getDealType() {
		return DealType;
	}
	public void setDealType(int dealType) {
		DealType = dealType;
	}	
	public int getIsHezu() {
		return IsHezu;
	}
	public void setIsHezu(int isHezu) {
		IsHezu = isHezu;
	}
	public int getDicHouseType() {
		return DicHouseType;
	}
	public void setDicHouseType(int dicHouseType) {
		DicHouseType = dicHouseType;
	}
	public String getCountRoom() {
		return CountRoom;
	}
	public void setCountRoom(String countRoom) {
		CountRoom = countRoom;
	}
	public String getCountHall() {
		return CountHall;
	}
	public void setCountHall(String countHall) {
		CountHall = countHall;
	}
	public String getFloor() {
		return Floor;
	}
	public void setFloor(String floor) {
		Floor = floor;
	}
	public String getFloorHighest() {
		return FloorHighest;
	}
	public void setFloorHighest(String floorHighest) {
		FloorHighest = floorHighest;
	}
	public int getDicZhuangXiu() {
		return DicZhuangXiu;
	}
	public void setDicZhuangXiu(int dicZhuangXiu) {
		DicZhuangXiu = dicZhuangXiu;
	}
	public int getDicJieGou() {
		return DicJieGou;
	}
	public void setDicJieGou(int dicJieGou) {
		DicJieGou = dicJieGou;
	}
	public String getDicFloorType() {
		return DicFloorType;
	}
	public void setDicFloorType(String dicFloorType) {
		DicFloorType = dicFloorType;
	}
	public int getBuildYear() {
		return BuildYear;
	}
	public void setBuildYear(int buildYear) {
		BuildYear = buildYear;
	}
	public int getIsWuShui() {
		return IsWuShui;
	}
	public void setIsWuShui(int isWuShui) {
		IsWuShui = isWuShui;
	}
	public int getIsJiMai() {
		return IsJiMai;
	}
	public void setIsJiMai(int isJiMai) {
		IsJiMai = isJiMai;
	}
	public int getLine_fenge() {
		return Line_fenge;
	}
	public void setLine_fenge(int line_fenge) {
		Line_fenge = line_fenge;
	}
	public int getIsJingPinFang() {
		return IsJingPinFang;
	}
	public void setIsJingPinFang(int isJingPinFang) {
		IsJingPinFang = isJingPinFang;
	}
	public int getIsShenHe() {
		return IsShenHe;
	}
	public void setIsShenHe(int isShenHe) {
		IsShenHe = isShenHe;
	}
	public String getUserName2() {
		return UserName2;
	}
	public void setUserName2(String userName2) {
		UserName2 = userName2;
	}
	public String getMobile() {
		return Mobile;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getXqName() {
		return XqName;
	}
	public void setXqName(String xqName) {
		XqName = xqName;
	}
	public String getCountBathroom() {
		return CountBathroom;
	}
	public void setCountBathroom(String countBathroom) {
		CountBathroom = countBathroom;
	}
	public String getDicName() {
		return DicName;
	}
	public void setDicName(String dicName) {
		DicName = dicName;
	}	
	public String getChaoxiang() {
		return chaoxiang;
	}
	public void setChaoxiang(String chaoxiang) {
		this.chaoxiang = chaoxiang;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getCoverImg() {
		return CoverImg;
	}
	public void setCoverImg(String coverImg) {
		CoverImg = coverImg;
	}
	public String getMianji() {
		return Mianji;
	}
	public void setMianji(String mianji) {
		Mianji = mianji;
	}
	public int getIsNearBy() {
		return IsNearBy;
	}
	public void setIsNearBy(int isNearBy) {
		IsNearBy = isNearBy;
	}
	public String getPriceSum() {
		return PriceSum;
	}
	public void setPriceSum(String priceSum) {
		PriceSum = priceSum;
	}
	public String getPriceUnit() {
		return PriceUnit;
	}
	public void setPriceUnit(String priceUnit) {
		PriceUnit = priceUnit;
	}
	/**
	 * Returns type, not DealType.
	 */
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getXqId() {
		return XqId;
	}
	public void setXqId(int xqId) {
		XqId = xqId;
	}
	public int getSubWayId() {
		return subWayId;
	}
	public void setSubWayId(int subWayId) {
		this.subWayId = subWayId;
	}
	public int getSqId() {
		return SqId;
	}
	public void setSqId(int sqId) {
		SqId = sqId;
	}
	public List<ImageBean> getImagesList() {
		return ImagesList;
	}
	public void setImagesList(List<ImageBean> imagesList) {
		// Accepts null, after which getImagesList returns null rather than an empty list.
		ImagesList = imagesList;
	}
	public String getLowestPrice() {
		return lowestPrice;
	}
	public void setLowestPrice(String lowestPrice) {
		this.lowestPrice = lowestPrice;
	}
	public String getHighestPrice() {
		return highestPrice;
	}
	public void setHighestPrice(String highestPrice) {
		this.highestPrice = highestPrice;
	}
	public String getMinArea() {
		return MinArea;
	}
	public void setMinArea(String minArea) {
		MinArea = minArea;
	}
	public String getMaxArea() {
		return MaxArea;
	}
	public void setMaxArea(String maxArea) {
		MaxArea = maxArea;
	}	
	public int getGoTo() {
		return GoTo;
	}
	public void setGoTo(int goTo) {
		GoTo = goTo;
	}
	public int getLOC_IsShouCang() {
		return LOC_IsShouCang;
	}
	public void setLOC_IsShouCang(int lOC_IsShouCang) {
		LOC_IsShouCang = lOC_IsShouCang;
	}
	public int getSearch() {
		return Search;
	}
	public void setSearch(int search) {
		Search = search;
	}
	public String getFuzzyContent() {
		return fuzzyContent;
	}
	public void setFuzzyContent(String fuzzyContent) {
		this.fuzzyContent = fuzzyContent;
	}
	/**
	 * Only stored: this class never reads or changes it, and it reads 0 until set.
	 */
	public int getRetInt() {
		return retInt;
	}
	public void setRetInt(int retInt) {
		this.retInt = retInt;
	}

	public Double getMap_BD_Lng() {
		return Map_BD_Lng;
	}
	/**
	 * Accepts null, which returns the position to the unset state.
	 */
	public void setMap_BD_Lng(Double map_BD_Lng) {
		Map_BD_Lng = map_BD_Lng;
	}
	public Double getMap_BD_Lat() {
		return Map_BD_Lat;
	}
	public void setMap_BD_Lat(Double map_BD_Lat) {
		Map_BD_Lat = map_BD_Lat;
	}
	public int getSellCount() {
		return SellCount;
	}
	public void setSellCount(int sellCount) {
		SellCount = sellCount;
	}	
	public int getRentCount() {
		return RentCount;
	}
	public void setRentCount(int rentCount) {
		RentCount = rentCount;
	}	
	public int getPicCount() {
		return PicCount;
	}
	public void setPicCount(int picCount) {
		PicCount = picCount;
	}
	public String getSchoolIds() {
		return SchoolIds;
	}
	public void setSchoolIds(String schoolIds) {
		SchoolIds = schoolIds;
	}
	public String getSqIds() {
		return SqIds;
	}
	public void setSqIds(String sqIds) {
		SqIds = sqIds;
	}
	public String getSubwayIds() {
		return SubwayIds;
	}
	public void setSubwayIds(String subwayIds) {
		SubwayIds = subwayIds;
	}
	public String getBusIds() {
		return BusIds;
	}
	public void setBusIds(String busIds) {
		BusIds = busIds;
	}	
	public int getCommentCount() {
		return CommentCount;
	}
	public void setCommentCount(int commentCount) {
		CommentCount = commentCount;
	}
	public int getFavId() {
		return FavId;
	}
	public void setFavId(int favId) {
		FavId = favId;
	}
	public int getHouseAge() {
		return houseAge;
	}
	public void setHouseAge(int houseAge) {
		this.houseAge = houseAge;
	}
	public String getLowestFloor() {
		return lowestFloor;
	}
	public void setLowestFloor(String lowestFloor) {
		this.lowestFloor = lowestFloor;
	}
	public String getHighestFloor() {
		return highestFloor;
	}
	public void setHighestFloor(String highestFloor) {
		this.highestFloor = highestFloor;
	}
	public String getAreaName() {
		return AreaName;
	}
	public void setAreaName(String areaName) {
		AreaName = areaName;
	}
	public String getDicHouseText() {
		return DicHouseText;
	}
	public void setDicHouseText(String dicHouseText) {
		DicHouseText = dicHouseText;
	}
	public String getFloorText() {
		return FloorText;
	}
	public void setFloorText(String floorText) {
		FloorText = floorText;
	}
	public String getChaoxiangText() {
		return chaoxiangText;
	}
	public void setChaoxiangText(String chaoxiangText) {
		this.chaoxiangText = chaoxiangText;
	}
	public String getMianjiText() {
		return MianjiText;
	}
	public void setMianjiText(String mianjiText) {
		MianjiText = mianjiText;
	}
	public String getSubwayName() {
		return subwayName;
	}
	public void setSubwayName(String subwayName) {
		this.subwayName = subwayName;
	}
	public String getSqName() {
		return SqName;
	}
	public void setSqName(String sqName) {
		SqName = sqName;
	}
	public String getPriceText() {
		return PriceText;
	}
	public void setPriceText(String priceText) {
		PriceText = priceText;
	}
	public String getHouseAgeText() {
		return houseAgeText;
	}
	public void setHouseAgeText(String houseAgeText) {
		this.houseAgeText = houseAgeText;
	}
	/**
	 * @return the commentList
	 */
	public List<CommentBean> getCommentList() {
		return CommentList;
	}
	/**
	 * @param commentList the commentList to set
	 */
	public void setCommentList(List<CommentBean> commentList) {
		// Accepts null, after which getCommentList returns null rather than an empty list.
		CommentList = commentList;
	}	
}
