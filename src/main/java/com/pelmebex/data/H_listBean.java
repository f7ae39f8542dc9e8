/*
 * Serializable holder for one listing row: ids, flags, price, area, room counts, image and text
 * fields. Most fields are private with a getter and setter. Mianji, DicChaoXiang, Xqname,
 * PriceSum, PriceUnit, Address, CoverImg and IsNearBy are public, so they can be changed directly
 * as well as through accessors. No method checks or converts a value.
 */
package com.pelmebex.data;

import java.io.Serializable;

public class H_listBean implements Serializable {
	/**
	 * Java serialization checks this fixed id when a copy is read back.
	 */
	private static final long serialVersionUID = 1L;
	public String Mianji, DicChaoXiang, Xqname;
	private int vers, HouseMapID, XqId, DicImageType,ImageId,type,FavId;
	/**
	 * Room, hall and bathroom counts and the top floor are kept as strings, so any numeric parsing
	 * happens outside this class.
	 */
	private String CountRoom, CountHall, CountBathroom, FloorHighest;
	public String PriceSum,PriceUnit,Address,CoverImg;
	/**
	 * SellCount and setSellCount are two separate string fields. The latter is reached through
	 * getSetSellCount and setSetSellCount, not through setSellCount.
	 */
	private String ImageUrl,SellCount,RentCount,
	setSellCount,Xqpriceavg,Floor,Memo,Title;
	private String ImageName;
	public int IsNearBy;
	/**
	 * Ints default to 0, so a zero flag or id is indistinguishable from one never set.
	 */
	private int LOC_IsShouCang,HouseId;
	/**
	 * GoTo starts at 0 and changes only through setGoTo.
	 */
	private int GoTo = 0;

	public int getFavId() {
		return FavId;
	}	
	public void setFavId(int favId) {
		FavId = favId;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getMemo() {
		return Memo;
	}
	public void setMemo(String memo) {
		Memo = memo;
	}
	public String getFloor() {
		return Floor;
	}
	public void setFloor(String floor) {
		Floor = floor;
	}
	/**
	 * getXqId and getXqID, with their setters, read and write the same XqId field.
	 */
	public int getXqId() {
		return XqId;
	}
	public void setXqId(int xqId) {
		XqId = xqId;
	}
	public int getLOC_IsShouCang() {
		return LOC_IsShouCang;
	}
	public void setLOC_IsShouCang(int lOC_IsShouCang) {
		LOC_IsShouCang = lOC_IsShouCang;
	}
	public String getImageName() {
		return ImageName;
	}
	public void setImageName(String imageName) {
		ImageName = imageName;
	}
	public int getDicImageType() {
		return DicImageType;
	}
	public void setDicImageType(int dicImageType) {
		DicImageType = dicImageType;
	}
	public int getImageId() {
		return ImageId;
	}
	public void setImageId(int imageId) {
		ImageId = imageId;
	}
	public String getSetSellCount() {
		return setSellCount;
	}
	public void setSetSellCount(String setSellCount) {
		this.setSellCount = setSellCount;
	}
	public String getSellCount() {
		return SellCount;
	}
	public int getVers() {
		return vers;
	}

	/**
	 * vers starts at 0 and changes only through this setter.
	 */
	public void setVers(int vers) {
		this.vers = vers;
	}

	public void setSellCount(String sellCount) {
		SellCount = sellCount;
	}

	public String getRentCount() {
		return RentCount;
	}

	public void setRentCount(String rentCount) {
		RentCount = rentCount;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	/**
	 * Autoboxes the int HouseId, so the returned Integer is never null and is 0 when unset.
	 */
	public Integer getHouseId() {
		return HouseId;
	}

	public String getXqpriceavg() {
		return Xqpriceavg;
	}

	public void setXqpriceavg(String xqpriceavg) {
		Xqpriceavg = xqpriceavg;
	}

	public void setHouseId(int houseId) {
		HouseId = houseId;
	}

	public int getHouseMapID() {
		return HouseMapID;
	}

	public void setHouseMapID(int houseMapID) {
		HouseMapID = houseMapID;
	}

	public String getCoverImg() {
		return CoverImg;
	}

	public void setCoverImg(String coverImg) {
		CoverImg = coverImg;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getXqname() {
		return Xqname;
	}

	public void setXqname(String xqname) {
		Xqname = xqname;
	}

	/**
	 * IsNearBy is public, so this getter and direct field access see the same value.
	 */
	public int getIsNearBy() {
		return IsNearBy;
	}

	public void setIsNearBy(int isNearBy) {
		IsNearBy = isNearBy;
	}

	public int getXqID() {
		return XqId;
	}

	public void setXqID(int xqID) {
		this.XqId = xqID;
	}

	public String getMianji() {
		return Mianji;
	}

	public void setMianji(String mianji) {
		Mianji = mianji;
	}

	public String getDicChaoXiang() {
		return DicChaoXiang;
	}

	public void setDicChaoXiang(String dicChaoXiang) {
		DicChaoXiang = dicChaoXiang;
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

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	/**
	 * Static accessor for the fixed serialization id, always 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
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

	public String getCountBathroom() {
		return CountBathroom;
	}

	public void setCountBathroom(String countBathroom) {
		CountBathroom = countBathroom;
	}

	public String getFloorHighest() {
		return FloorHighest;
	}

	public void setFloorHighest(String floorHighest) {
		FloorHighest = floorHighest;
	}

	public int getGoTo() {
		return GoTo;
	}

	public void setGoTo(int goTo) {
		GoTo = goTo;
	}

}
