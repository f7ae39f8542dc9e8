/*
 * Plain holder of seven int fields and two string names, each reached by one getter and setter
 * with no checks or conversion. It is not Serializable.
 */
package com.pelmebex.data;

public class xq_dic_busBean {
	private int vers,Disorder,CityId,BusId,XqId,IsDel,TypeId;
	public int getVers() {
		return vers;
	}
	public void setVers(int vers) {
		this.vers = vers;
	}
	public int getDisorder() {
		return Disorder;
	}
	public void setDisorder(int disorder) {
		Disorder = disorder;
	}
	public int getCityId() {
		return CityId;
	}
	public void setCityId(int cityId) {
		CityId = cityId;
	}
	public int getBusId() {
		return BusId;
	}
	public void setBusId(int busId) {
		BusId = busId;
	}
	public int getXqId() {
		return XqId;
	}
	public void setXqId(int xqId) {
		XqId = xqId;
	}
	public String getBusName() {
		return BusName;
	}
	public void setBusName(String busName) {
		BusName = busName;
	}
	public String getBusNameFirst() {
		return BusNameFirst;
	}
	public void setBusNameFirst(String busNameFirst) {
		BusNameFirst = busNameFirst;
	}
	public int getIsDel() {
		return IsDel;
	}
	public void setIsDel(int isDel) {
		IsDel = isDel;
	}
	public int getTypeId() {
		return TypeId;
	}
	public void setTypeId(int typeId) {
		TypeId = typeId;
	}
	/**
	 * Declared after the accessors that use them, which Java allows because field order does not
	 * matter to method bodies. Both start as null.
	 */
	private String BusName, BusNameFirst;

}
