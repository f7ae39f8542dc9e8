/*
 * Holds one version record as a mutable, serializable bean: every private field has a getter and a
 * setter that return or store the value unchanged, with no checks.
 */
package com.pelmebex.data;

import java.io.Serializable;

public class VersionBean implements Serializable {
 
    /**
     * A fixed serialVersionUID keeps instances serialized earlier readable after a field is added;
     * the new field then comes back as its default.
     */
    private static final long serialVersionUID = 1L;

    private int VerID;//版本id
	
	private int VerTypeID;//版本类型
	
	private int CityID;
	
	/**
	 * An int, so two versions compare with plain < or >, unlike the String versforshow below.
	 */
	private int vers ;  //版本号
	
	private String versforshow;  //对外显示版本号
	
	private String versmemo;  //说明（更新日志）
	
	private String IsMustUpdate ;  //Y:必须更新，N:可不更新
	
	private String lasttime;  //最新更新时间

	
	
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

	public int getCityID() {
		return CityID;
	}

	public void setCityID(int cityID) {
		CityID = cityID;
	}

	public int getVers() {
		return vers;
	}

	public void setVers(int vers) {
		this.vers = vers;
	}

	public String getVersforshow() {
		return versforshow;
	}

	public void setVersforshow(String versforshow) {
		this.versforshow = versforshow;
	}

	public String getVersmemo() {
		return versmemo;
	}

	public void setVersmemo(String versmemo) {
		this.versmemo = versmemo;
	}

	public String getIsMustUpdate() {
		return IsMustUpdate;
	}

	public void setIsMustUpdate(String isMustUpdate) {
		IsMustUpdate = isMustUpdate;
	}

	public String getLasttime() {
		return lasttime;
	}

	public void setLasttime(String lasttime) {
		this.lasttime = lasttime;
	}

}
