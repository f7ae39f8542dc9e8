/*
 * Holds one version record with the same fields as VersionBean except the int vers, as a mutable,
 * serializable bean whose getters and setters store and return values unchanged.
 */
package com.pelmebex.data;

import java.io.Serializable;

public class pub_versions implements Serializable{
	
    private static final long serialVersionUID = 1L;

    private int VerID;//版本id
	
	private int VerTypeID;//版本类型
	
	private int CityID;
	
	private String versforshow;  //对外显示版本号
	
	private String versmemo;  //说明（更新日志）
	
	private String IsMustUpdate ;  //Y:必须更新，N:可不更新
	
	private String lasttime;  //最新更新时间

	/**
	 * Reads 0 until setVerTypeID is called, since int fields start at 0.
	 */
	public int getVerTypeID() {
		return VerTypeID;
	}

	
	public int getVerID() {
		return VerID;
	}

	public void setVerID(int verID) {
		VerID = verID;
	}

	public int getCityID() {
		return CityID;
	}

	public void setCityID(int cityID) {
		CityID = cityID;
	}

	public void setVerTypeID(int verTypeID) {
		VerTypeID = verTypeID;
	}

	public String getVersforshow() {
		return versforshow;
	}

	


	/**
	 * The this. is needed because the parameter shares the field's name; a bare assignment would
	 * leave the field null.
	 */
	public void setVersforshow(String versforshow) {
		this.versforshow = versforshow;
	}

	

	public String getIsMustUpdate() {
		return IsMustUpdate;
	}


	public void setIsMustUpdate(String isMustUpdate) {
		IsMustUpdate = isMustUpdate;
	}


	public String getVersmemo() {
		return versmemo;
	}

	public void setVersmemo(String versmemo) {
		this.versmemo = versmemo;
	}

	public String getLasttime() {
		return lasttime;
	}

	public void setLasttime(String lasttime) {
		this.lasttime = lasttime;
	}

}
