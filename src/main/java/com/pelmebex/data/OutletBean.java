/*
 * Holds one outlet record as a serializable JavaBean. It has about sixty private fields, each read
 * and written through a plain getter and setter, plus a public Manager field holding an embedded
 * User_listBean. No method validates, converts or cross-checks values, so text that looks numeric
 * or date-like stays a String. Unset numbers read as 0 or 0.0 and unset strings read as null.
 * Callers fill the bean field by field and read it back the same way, and no call order is
 * required.
 */
package com.pelmebex.data;

import java.io.Serializable;

public class OutletBean 
	implements Serializable
{
	/**
	 * Fixed at 1, so Java serialization still reads older stored forms when fields are only added
	 * or removed. Added fields come back with their defaults and removed ones are ignored.
	 */
	private static final long	serialVersionUID	= 1L;
	
	/**
	 * Fields keep capitalized names while the accessors follow JavaBeans naming, so introspection
	 * sees different names. For example, getAreaID yields the property areaID and getMap_GG_lat
	 * yields map_GG_lat, while tools that read fields directly see AreaID.
	 */
	private int AreaID;
	private String CWMemo;
	private int CityID;
	/**
	 * Only an int id with no link to the Manager object below, so setting one leaves the other
	 * unchanged.
	 */
	private int		ManagerUserID;
	/**
	 * Map_GG_lat/Map_GG_lng and map_bd_lat/map_bd_lng are two separate coordinate pairs with no
	 * conversion between them, and each setter writes only its own field.
	 */
	private double		Map_GG_lat;
	private double		Map_GG_lng;
	/**
	 * Mianji and MianjiUsed are independent doubles, and nothing checks one against the other.
	 */
	private double		Mianji;
	private double		MianjiUsed;
	private String		MmNum;
	private String		OrgADD;
	/**
	 * OrgBeginDate, OrgCloseTime and addtime are Strings, so no date format is enforced and
	 * whatever text the caller supplies comes back unchanged.
	 */
	private String		OrgBeginDate;
	/**
	 * An int, unlike the double sums below, so a caller holding a fractional value must round it
	 * before calling setOrgCWZuJin.
	 */
	private int			OrgCWZuJin;
	private String		OrgCloseTime;
	private String		OrgCoverBig;
	private String		OrgCoverSmall;
	private int			OrgID;
	private int			OrgIndexShow;
	private String		OrgIntro;
	private int			OrgIsCount;
	private String		OrgJiYu;
	private int			OrgJinPai;
	private String		OrgJoinID;
	private int			OrgLevelKey;
	private String		OrgLevelName;
	private String		OrgMemo;
	private int			OrgMenDian;
	private String		OrgNO;
	private String		OrgName;
	private String		OrgNamePYAllguihedianerzu;
	private String		OrgNamePYFirstg;
	private String		OrgNamePYFirstAllghdez;
	private int			OrgOldID;
	/**
	 * OrgParentID is a single int and OrgParentIDALL is a separate String, and the bean keeps no
	 * relation between them.
	 */
	private int			OrgParentID;
	private String		OrgParentIDALL;
	private String		OrgParentName;
	private String		OrgPhone;
	private int			OrgRank;
	private String		OrgRoleManager;
	private String		OrgTelXiaoHao;
	/**
	 * OrgUserIDs, OrgUserNum and OrgViewTimes are Strings, so callers that need numbers must parse
	 * them and handle null or non-numeric text themselves.
	 */
	private String		OrgUserIDs;
	private String		OrgUserNum;
	private String		OrgViewTimes;
	private int			OrgZhiying;
	private double		OrgZuSum;
	private double		OrgZuSumXZ;
	private String		XqInfo;
	private String		ZlNum;
	private String		addtime;
	private int			adduserid;
	private int			disorder;
	/**
	 * An int flag rather than a boolean that defaults to 0, so a bean never set and one set to 0
	 * look the same.
	 */
	private int			isdel;
	private double		map_bd_lat;
	private double		map_bd_level;
	private double		map_bd_lng;
	private int			vers;
	private int			PropertyCount;
	private String		FuzzyContent;
	private String		xqInfoNearby;
	/**
	 * Public, has no getter, and is created with each bean, so it is non-null unless a caller
	 * assigns null. Because User_listBean is Serializable, it is written along with this bean.
	 */
	public User_listBean Manager = new User_listBean();
	/**
	 * Every accessor below follows one pattern: the getter returns the field and the setter
	 * assigns its argument, with no null, range or format checks. A String set to null is read
	 * back as null.
	 */
	public int getAreaID()
	{
		return AreaID;
	}
	public void setAreaID(int areaID)
	{
		AreaID = areaID;
	}
	public String getCWMemo()
	{
		return CWMemo;
	}
	public void setCWMemo(String cWMemo)
	{
		CWMemo = cWMemo;
	}
	public int getCityID()
	{
		return CityID;
	}
	public void setCityID(int cityID)
	{
		CityID = cityID;
	}
	public int getManagerUserID()
	{
		return ManagerUserID;
	}
	public void setManagerUserID(int managerUserID)
	{
		ManagerUserID = managerUserID;
	}
	public double getMap_GG_lat()
	{
		return Map_GG_lat;
	}
	public void setMap_GG_lat(double map_GG_lat)
	{
		Map_GG_lat = map_GG_lat;
	}
	public double getMap_GG_lng()
	{
		return Map_GG_lng;
	}
	public void setMap_GG_lng(double map_GG_lng)
	{
		Map_GG_lng = map_GG_lng;
	}
	public double getMianji()
	{
		return Mianji;
	}
	public void setMianji(double mianji)
	{
		Mianji = mianji;
	}
	public double getMianjiUsed()
	{
		return MianjiUsed;
	}
	public void setMianjiUsed(double mianjiUsed)
	{
		MianjiUsed = mianjiUsed;
	}
	public String getMmNum()
	{
		return MmNum;
	}
	public void setMmNum(String mmNum)
	{
		MmNum = mmNum;
	}
	public String getOrgADD()
	{
		return OrgADD;
	}
	public void setOrgADD(String orgADD)
	{
		OrgADD = orgADD;
	}
	public String getOrgBeginDate()
	{
		return OrgBeginDate;
	}
	public void setOrgBeginDate(String orgBeginDate)
	{
		OrgBeginDate = orgBeginDate;
	}
	public int getOrgCWZuJin()
	{
		return OrgCWZuJin;
	}
	public void setOrgCWZuJin(int orgCWZuJin)
	{
		OrgCWZuJin = orgCWZuJin;
	}
	public String getOrgCloseTime()
	{
		return OrgCloseTime;
	}
	public void setOrgCloseTime(String orgCloseTime)
	{
		OrgCloseTime = orgCloseTime;
	}
	public String getOrgCoverBig()
	{
		return OrgCoverBig;
	}
	public void setOrgCoverBig(String orgCoverBig)
	{
		OrgCoverBig = orgCoverBig;
	}
	public String getOrgCoverSmall()
	{
		return OrgCoverSmall;
	}
	public void setOrgCoverSmall(String orgCoverSmall)
	{
		OrgCoverSmall = orgCoverSmall;
	}
	public int getOrgID()
	{
		return OrgID;
	}
	public void setOrgID(int orgID)
	{
		OrgID = orgID;
	}
	public int getOrgIndexShow()
	{
		return OrgIndexShow;
	}
	public void setOrgIndexShow(int orgIndexShow)
	{
		OrgIndexShow = orgIndexShow;
	}
	public String getOrgIntro()
	{
		return OrgIntro;
	}
	public void setOrgIntro(String orgIntro)
	{
		OrgIntro = orgIntro;
	}
	public int getOrgIsCount()
	{
		return OrgIsCount;
	}
	public void setOrgIsCount(int orgIsCount)
	{
		OrgIsCount = orgIsCount;
	}
	public String getOrgJiYu()
	{
		return OrgJiYu;
	}
	public void setOrgJiYu(String orgJiYu)
	{
		OrgJiYu = orgJiYu;
	}
	public int getOrgJinPai()
	{
		return OrgJinPai;
	}
	public void setOrgJinPai(int orgJinPai)
	{
		OrgJinPai = orgJinPai;
	}
	public String getOrgJoinID()
	{
		return OrgJoinID;
	}
	public void setOrgJoinID(String orgJoinID)
	{
		OrgJoinID = orgJoinID;
	}
	public int getOrgLevelKey()
	{
		return OrgLevelKey;
	}
	public void setOrgLevelKey(int orgLevelKey)
	{
		OrgLevelKey = orgLevelKey;
	}
	public String getOrgLevelName()
	{
		return OrgLevelName;
	}
	public void setOrgLevelName(String orgLevelName)
	{
		OrgLevelName = orgLevelName;
	}
	public String getOrgMemo()
	{
		return OrgMemo;
	}
	public void setOrgMemo(String orgMemo)
	{
		OrgMemo = orgMemo;
	}
	public int getOrgMenDian()
	{
		return OrgMenDian;
	}
	public void setOrgMenDian(int orgMenDian)
	{
		OrgMenDian = orgMenDian;
	}
	public String getOrgNO()
	{
		return OrgNO;
	}
	public void setOrgNO(String orgNO)
	{
		OrgNO = orgNO;
	}
	public String getOrgName()
	{
		return OrgName;
	}
	public void setOrgName(String orgName)
	{
		OrgName = orgName;
	}
	public String getOrgNamePYAllguihedianerzu()
	{
		return OrgNamePYAllguihedianerzu;
	}
	/**
	 * Accessor names copy the field names exactly, so renaming a field without renaming its getter
	 * and setter changes nothing that JavaBeans introspection sees.
	 */
	public void setOrgNamePYAllguihedianerzu(String orgNamePYAllguihedianerzu)
	{
		OrgNamePYAllguihedianerzu = orgNamePYAllguihedianerzu;
	}
	public String getOrgNamePYFirstg()
	{
		return OrgNamePYFirstg;
	}
	public void setOrgNamePYFirstg(String orgNamePYFirstg)
	{
		OrgNamePYFirstg = orgNamePYFirstg;
	}
	public String getOrgNamePYFirstAllghdez()
	{
		return OrgNamePYFirstAllghdez;
	}
	public void setOrgNamePYFirstAllghdez(String orgNamePYFirstAllghdez)
	{
		OrgNamePYFirstAllghdez = orgNamePYFirstAllghdez;
	}
	public int getOrgOldID()
	{
		return OrgOldID;
	}
	public void setOrgOldID(int orgOldID)
	{
		OrgOldID = orgOldID;
	}
	public int getOrgParentID()
	{
		return OrgParentID;
	}
	public void setOrgParentID(int orgParentID)
	{
		OrgParentID = orgParentID;
	}
	public String getOrgParentIDALL()
	{
		return OrgParentIDALL;
	}
	public void setOrgParentIDALL(String orgParentIDALL)
	{
		OrgParentIDALL = orgParentIDALL;
	}
	public String getOrgParentName()
	{
		return OrgParentName;
	}
	public void setOrgParentName(String orgParentName)
	{
		OrgParentName = orgParentName;
	}
	public String getOrgPhone()
	{
		return OrgPhone;
	}
	public void setOrgPhone(String orgPhone)
	{
		OrgPhone = orgPhone;
	}
	public int getOrgRank()
	{
		return OrgRank;
	}
	public void setOrgRank(int orgRank)
	{
		OrgRank = orgRank;
	}
	public String getOrgRoleManager()
	{
		return OrgRoleManager;
	}
	public void setOrgRoleManager(String orgRoleManager)
	{
		OrgRoleManager = orgRoleManager;
	}
	public String getOrgTelXiaoHao()
	{
		return OrgTelXiaoHao;
	}
	public void setOrgTelXiaoHao(String orgTelXiaoHao)
	{
		OrgTelXiaoHao = orgTelXiaoHao;
	}
	public String getOrgUserIDs()
	{
		return OrgUserIDs;
	}
	public void setOrgUserIDs(String orgUserIDs)
	{
		OrgUserIDs = orgUserIDs;
	}
	public String getOrgUserNum()
	{
		return OrgUserNum;
	}
	public void setOrgUserNum(String orgUserNum)
	{
		OrgUserNum = orgUserNum;
	}
	public String getOrgViewTimes()
	{
		return OrgViewTimes;
	}
	public void setOrgViewTimes(String orgViewTimes)
	{
		OrgViewTimes = orgViewTimes;
	}
	public int getOrgZhiying()
	{
		return OrgZhiying;
	}
	public void setOrgZhiying(int orgZhiying)
	{
		OrgZhiying = orgZhiying;
	}
	public double getOrgZuSum()
	{
		return OrgZuSum;
	}
	public void setOrgZuSum(double orgZuSum)
	{
		OrgZuSum = orgZuSum;
	}
	public double getOrgZuSumXZ()
	{
		return OrgZuSumXZ;
	}
	public void setOrgZuSumXZ(double orgZuSumXZ)
	{
		OrgZuSumXZ = orgZuSumXZ;
	}
	public String getXqInfo()
	{
		return XqInfo;
	}
	public void setXqInfo(String xqInfo)
	{
		XqInfo = xqInfo;
	}
	public String getZlNum()
	{
		return ZlNum;
	}
	public void setZlNum(String zlNum)
	{
		ZlNum = zlNum;
	}
	public String getAddtime()
	{
		return addtime;
	}
	public void setAddtime(String addtime)
	{
		// The lower-case fields are assigned through this. because the parameter has the same
		// name; without it the parameter would be assigned to itself and the field would stay
		// unchanged.
		this.addtime = addtime;
	}
	public int getAdduserid()
	{
		return adduserid;
	}
	public void setAdduserid(int adduserid)
	{
		this.adduserid = adduserid;
	}
	public int getDisorder()
	{
		return disorder;
	}
	public void setDisorder(int disorder)
	{
		this.disorder = disorder;
	}
	public int getIsdel()
	{
		return isdel;
	}
	public void setIsdel(int isdel)
	{
		this.isdel = isdel;
	}
	public double getMap_bd_lat()
	{
		return map_bd_lat;
	}
	public void setMap_bd_lat(double map_bd_lat)
	{
		this.map_bd_lat = map_bd_lat;
	}
	public double getMap_bd_level()
	{
		return map_bd_level;
	}
	public void setMap_bd_level(double map_bd_level)
	{
		this.map_bd_level = map_bd_level;
	}
	public double getMap_bd_lng()
	{
		return map_bd_lng;
	}
	public void setMap_bd_lng(double map_bd_lng)
	{
		this.map_bd_lng = map_bd_lng;
	}
	public int getVers()
	{
		return vers;
	}
	public void setVers(int vers)
	{
		this.vers = vers;
	}
	public int getPropertyCount()
	{
		return PropertyCount;
	}
	public void setPropertyCount(int propertyCount)
	{
		PropertyCount = propertyCount;
	}
	public String getFuzzyContent()
	{
		return FuzzyContent;
	}
	public void setFuzzyContent(String fuzzyContent)
	{
		FuzzyContent = fuzzyContent;
	}
	public String getXqInfoNearby()
	{
		return xqInfoNearby;
	}
	public void setXqInfoNearby(String xqInfoNearby)
	{
		this.xqInfoNearby = xqInfoNearby;
	}
}
