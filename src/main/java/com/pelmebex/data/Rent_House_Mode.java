/*
 * Serializable holder for one rental-house entry, with each of its five fields read and written
 * only through a direct getter and setter, with no checks.
 */
package com.pelmebex.data;

import java.io.Serializable;

public class Rent_House_Mode
 implements Serializable
{
	private static final long	serialVersionUID	= 1L;
	private int renthouseid;
	private String houseownername;
	/**
	 * A long holds only an integer up to 9223372036854775807, so separators, spaces or a leading
	 * plus in a phone number cannot be stored here.
	 */
	private long telephonenumber;
	private String wuyename;
	private String decriptions;
	
	public int getRenthouseid() {
		return renthouseid;
	}
	public void setRenthouseid(int renthouseid) {
		this.renthouseid = renthouseid;
	}
	public String getHouseownername() {
		return houseownername;
	}
	public void setHouseownername(String houseownername) {
		this.houseownername = houseownername;
	}
	public long getTelephonenumber() {
		return telephonenumber;
	}
	public void setTelephonenumber(long telephonenumber) {
		this.telephonenumber = telephonenumber;
	}
	public String getWuyename() {
		return wuyename;
	}
	public void setWuyename(String wuyename) {
		this.wuyename = wuyename;
	}
	public String getDecriptions() {
		return decriptions;
	}
	public void setDecriptions(String decriptions) {
		this.decriptions = decriptions;
	}

}
