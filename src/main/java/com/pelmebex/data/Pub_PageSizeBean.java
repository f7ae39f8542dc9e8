/*
 * Plain holder for one page-size setting, with six private fields behind direct getters and
 * setters. It is not Serializable and does no validation, so pagesize may be 0 or negative.
 */
package com.pelmebex.data;

public class Pub_PageSizeBean
{
	private int pagesize;
	private String PageName;
	private String Farmkey;
	private int isdel;
	private String orderby;
	private int MPID;
	
	public int getPagesize()
	{
		return pagesize;
	}
	public void setPagesize(int pagesize)
	{
		this.pagesize = pagesize;
	}
	public String getPageName()
	{
		return PageName;
	}
	public void setPageName(String pageName)
	{
		PageName = pageName;
	}
	public String getFarmkey()
	{
		return Farmkey;
	}
	public void setFarmkey(String farmkey)
	{
		Farmkey = farmkey;
	}
	public int getIsdel()
	{
		return isdel;
	}
	public void setIsdel(int isdel)
	{
		this.isdel = isdel;
	}
	public String getOrderby()
	{
		return orderby;
	}
	public void setOrderby(String orderby)
	{
		this.orderby = orderby;
	}
	public int getMPID()
	{
		return MPID;
	}
	/**
	 * Because getMPID starts with two capitals, JavaBeans introspection keeps the property name as
	 * MPID rather than mPID.
	 */
	public void setMPID(int mPID)
	{
		MPID = mPID;
	}
}
