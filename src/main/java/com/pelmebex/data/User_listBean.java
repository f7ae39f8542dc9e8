/*
 * Serializable holder for one user entry, also embedded as the Manager field of OutletBean. Every
 * field is read and written through a direct getter and setter with no checks.
 */
package com.pelmebex.data;

import java.io.Serializable;

public class User_listBean
 implements Serializable
{
	private static final long	serialVersionUID	= 1L;
	
	private int UserId;
	private String UserName2;
	private String mobile;
	private String HeadImg;
	private String OrgName;
	private String OrgADD;
	private int RetInt;
	/**
	 * An int flag rather than a boolean, so any int is accepted.
	 */
	private int LOC_IsShouCang;
	/**
	 * The explicit 0 matches Java's default, so an unset GoTo and one set to 0 cannot be told
	 * apart.
	 */
	private int GoTo = 0;
	/**
	 * Created with each bean, so getPub returns a live object that callers can fill in place.
	 * setPub can replace it, including with null, after which getPub returns null. Java
	 * serialization writes this field too, which works only when its class is serializable or the
	 * field is null.
	 */
	private pubBean pub = new pubBean();
	private  int OrgID;
	private int type;
	private String qq;
	private int IsJYH;
	/**
	 * UserGrade, RentCount and SellCount are plain ints with no range check, so negative values
	 * are stored as given.
	 */
	private int UserGrade;
	private String Jianjie;
	private int  RentCount;
	private int SellCount;
	private String  FuzzyContent;
	private int FavId;
	
	
	public int getUserId()
	{
		return UserId;
	}
	public void setUserId(int userId)
	{
		UserId = userId;
	}
	public String getUserName2()
	{
		return UserName2;
	}
	public void setUserName2(String userName2)
	{
		UserName2 = userName2;
	}
	public String getMobile()
	{
		return mobile;
	}
	public void setMobile(String mobile)
	{
		this.mobile = mobile;
	}
	public String getHeadImg()
	{
		return HeadImg;
	}
	public void setHeadImg(String headImg)
	{
		HeadImg = headImg;
	}
	public int getType()
	{
		return type;
	}
	public void setType(int type)
	{
		this.type = type;
	}
	public String getOrgName()
	{
		return OrgName;
	}
	public void setOrgName(String orgName)
	{
		OrgName = orgName;
	}
	public String getOrgADD()
	{
		return OrgADD;
	}
	public void setOrgADD(String orgADD)
	{
		OrgADD = orgADD;
	}
	public int getLOC_IsShouCang()
	{
		return LOC_IsShouCang;
	}
	public void setLOC_IsShouCang(int lOC_IsShouCang)
	{
		LOC_IsShouCang = lOC_IsShouCang;
	}
	public int getGoTo()
	{
		return GoTo;
	}
	public void setGoTo(int goTo)
	{
		GoTo = goTo;
	}
	public pubBean getPub()
	{
		return pub;
	}
	public void setPub(pubBean pub)
	{
		this.pub = pub;
	}
	public int getRetInt()
	{
		return RetInt;
	}
	public void setRetInt(int retInt)
	{
		RetInt = retInt;
	}
	public int getOrgID()
	{
		return OrgID;
	}
	public void setOrgID(int orgID)
	{
		OrgID = orgID;
	}
	public String getQq()
	{
		return qq;
	}
	public void setQq(String qq)
	{
		this.qq = qq;
	}
	public int getIsJYH()
	{
		return IsJYH;
	}
	public void setIsJYH(int isJYH)
	{
		IsJYH = isJYH;
	}
	public int getUserGrade()
	{
		return UserGrade;
	}
	public void setUserGrade(int userGrade)
	{
		UserGrade = userGrade;
	}
	public String getJianjie()
	{
		return Jianjie;
	}
	public void setJianjie(String jianjie)
	{
		Jianjie = jianjie;
	}
	public int getRentCount()
	{
		return RentCount;
	}
	public void setRentCount(int rentCount)
	{
		RentCount = rentCount;
	}
	public int getSellCount()
	{
		return SellCount;
	}
	public void setSellCount(int sellCount)
	{
		SellCount = sellCount;
	}
	public String getFuzzyContent()
	{
		return FuzzyContent;
	}
	public void setFuzzyContent(String fuzzyContent)
	{
		FuzzyContent = fuzzyContent;
	}
	public int getFavId()
	{
		return FavId;
	}
	public void setFavId(int favId)
	{
		FavId = favId;
	}
}
