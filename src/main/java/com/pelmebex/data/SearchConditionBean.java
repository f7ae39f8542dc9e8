/*
 * Holds one saved set of house-search criteria as a serializable bean. Most criteria come in
 * pairs, either a String label with an int value or an int Min with a Max, and each half is set on
 * its own with no cross-check. The two deal-type fields and ConditionCount start with preset
 * values, and everything else starts at null or 0 until a caller sets it. No method computes
 * anything; callers load the bean field by field and read it back the same way.
 */
package com.pelmebex.data;

import java.io.Serializable;
import java.util.Date;

public class SearchConditionBean
    implements Serializable
{
	/**
	 * Fixed version id, so stored objects stay readable when fields are only added or removed.
	 */
	private static final long	serialVersionUID	= 1L;

    /**
     * SearchConditionId and UserId default to 0, so 0 is also what a condition never given an id
     * reports.
     */
    private int              SearchConditionId;                           //主键
    private int              UserId;                       //UserId
    private String           Title;                        //Title
    /**
     * Each Text/Value criterion is stored as two separate fields, so setting AreaText does not
     * change AreaValue and callers must update both to keep them matching.
     */
    private String           AreaText;                      //行政区Text
    private int              AreaValue;                 //行政区Value
    private String           SqText;                        //商圈Text
    private int              SqValue;                   //商圈Value
    private String           PriceSumText;                 //总价Text
    /**
     * Min and Max are accepted in any order: setting PriceSumMin to 500 and PriceSumMax to 200
     * returns exactly 500 and 200. The same holds for the floor and Mianji ranges, so any swapping
     * or rejection must happen before the setters.
     */
    private int              PriceSumMin;                  //总价Min
    private int              PriceSumMax;                  //总价Max
    private String           CountRoomText;                //户型Text
    private int              CountRoomValue;               //户型Value
    private String           FloorText;                    //楼层Text
    private int              FloorMin;                     //楼层Min
    private int              FloorMax;                     //楼层Max
    private String           BuildYearText;                //建筑年代Text
    private int              BuildYearValue;               //建筑年代Value
    /**
     * Declared before its Text field, unlike the other pairs, which has no effect because default
     * Java serialization matches fields by name.
     */
    private int              DicHouseTypeValue;            //房屋类型Value
    private String           DicHouseTypeText;             //房屋类型Text
    /**
     * Mianji is a String while MianjiMin and MianjiMax are ints, and the bean never parses one
     * into the other.
     */
    private String           Mianji;                       //面积
    private int              MianjiMin;                    //面积Min
    private int              MianjiMax;                    //面积Max
    private String           CityText;                      //城市
    private int              CityValue;                    //城市Value
    /**
     * A new bean starts with this label and the value 77 set together, so a caller that changes
     * only one of the two leaves label and value out of step.
     */
    private String           DealTypeText                    = "二手房";    //房源类型
    private int              DealTypeValue                   = 77;          //房源类型Value
    /**
     * java.util.Date is mutable, and setAddTime and getAddTime pass the same object through.
     * Changing a Date the caller passed in or received therefore also changes this bean's time.
     */
    private Date             addTime;                      //保存时间
    /**
     * Only stored; nothing here counts houses or updates the value when criteria change.
     */
    private int              houseCount;                   //房源数量
    private String           SubwayNameText;               //地铁名称
    private int              SubwayNameValue;              //地铁名称Value
    /**
     * Starts at 0 and changes only through setConditionCount, since no other setter increments it,
     * so callers must keep it in step with the criteria they fill.
     */
    private int              ConditionCount                 = 0;                //搜索过的条件个数
    

    /**
     * set:设置主键                     
     */
    public void setSearchConditionId(int SearchConditionId)
    {
        // Assigns through this. because the parameter shares the field's name; without it the
        // field would stay unchanged.
        this.SearchConditionId = SearchConditionId;
    }
    /**
     * get:获取主键                    
     */
    public int getSearchConditionId()
    {
        return this.SearchConditionId;
    }

    /**
     * set:设置行政区Text                     
     */
    public void setAreaText(String AreaText)
    {
        this.AreaText = AreaText;
    }
    /**
     * get:获取行政区Text                    
     */
    public String getAreaText()
    {
        return this.AreaText;
    }

    /**
     * set:设置行政区Value                     
     */
    public void setAreaValue(int AreaValue)
    {
        this.AreaValue = AreaValue;
    }
    /**
     * get:获取行政区Value                    
     */
    public int getAreaValue()
    {
        return this.AreaValue;
    }

    /**
     * set:设置商圈Text                     
     */
    public void setSqText(String SqText)
    {
        this.SqText = SqText;
    }
    /**
     * get:获取商圈Text                    
     */
    public String getSqText()
    {
        return this.SqText;
    }

    /**
     * set:设置商圈Value                     
     */
    public void setSqValue(int SqValue)
    {
        this.SqValue = SqValue;
    }
    /**
     * get:获取商圈Value                    
     */
    public int getSqValue()
    {
        return this.SqValue;
    }

    /**
     * set:设置户型Text                     
     */
    public void setCountRoomText(String CountRoomText)
    {
        this.CountRoomText = CountRoomText;
    }
    /**
     * get:获取户型Text                    
     */
    public String getCountRoomText()
    {
        return this.CountRoomText;
    }

    /**
     * set:设置户型Value                     
     */
    public void setCountRoomValue(int CountRoomValue)
    {
        this.CountRoomValue = CountRoomValue;
    }
    /**
     * get:获取户型Value                    
     */
    public int getCountRoomValue()
    {
        return this.CountRoomValue;
    }

    /**
     * set:设置楼层Text                     
     */
    public void setFloorText(String FloorText)
    {
        this.FloorText = FloorText;
    }
    /**
     * get:获取楼层Text                    
     */
    public String getFloorText()
    {
        return this.FloorText;
    }

    /**
     * set:设置房屋类型Text                     
     */
    public void setDicHouseTypeText(String DicHouseTypeText)
    {
        this.DicHouseTypeText = DicHouseTypeText;
    }
    /**
     * get:获取房屋类型Text                    
     */
    public String getDicHouseTypeText()
    {
        return this.DicHouseTypeText;
    }

    /**
     * set:设置房屋类型Value                     
     */
    public void setDicHouseTypeValue(int DicHouseTypeValue)
    {
        this.DicHouseTypeValue = DicHouseTypeValue;
    }
    /**
     * get:获取房屋类型Value                    
     */
    public int getDicHouseTypeValue()
    {
        return this.DicHouseTypeValue;
    }

    /**
     * set:设置建筑年代Text                     
     */
    public void setBuildYearText(String BuildYearText)
    {
        this.BuildYearText = BuildYearText;
    }
    /**
     * get:获取建筑年代Text                    
     */
    public String getBuildYearText()
    {
        return this.BuildYearText;
    }

    /**
     * set:设置建筑年代Value                     
     */
    public void setBuildYearValue(int BuildYearValue)
    {
        this.BuildYearValue = BuildYearValue;
    }
    /**
     * get:获取建筑年代Value                    
     */
    public int getBuildYearValue()
    {
        return this.BuildYearValue;
    }

    /**
     * set:设置城市                     
     */
    public void setCityText(String CityText)
    {
        this.CityText = CityText;
    }
    /**
     * get:获取城市                    
     */
    public String getCityText()
    {
        return this.CityText;
    }

    /**
     * set:设置城市Value                     
     */
    public void setCityValue(int CityValue)
    {
        this.CityValue = CityValue;
    }
    /**
     * get:获取城市Value                    
     */
    public int getCityValue()
    {
        return this.CityValue;
    }

    /**
     * set:设置房源类型                     
     */
    public void setDealTypeText(String DealTypeText)
    {
        this.DealTypeText = DealTypeText;
    }
    /**
     * get:获取房源类型                    
     */
    public String getDealTypeText()
    {
        // Returns the preset label until setDealTypeText is called, and null if a caller passes
        // null.
        return this.DealTypeText;
    }

    /**
     * set:设置房源Value                     
     */
    public void setDealTypeValue(int DealTypeValue)
    {
        this.DealTypeValue = DealTypeValue;
    }
    /**
     * get:获取房源Value                    
     */
    public int getDealTypeValue()
    {
        // Returns 77 on a new bean, not 0 like the other int values.
        return this.DealTypeValue;
    }

    /**
     * set:设置UserId                     
     */
    public void setUserId(int UserId)
    {
        this.UserId = UserId;
    }
    /**
     * get:获取UserId                    
     */
    public int getUserId()
    {
        return this.UserId;
    }

    /**
     * set:设置总价Text                     
     */
    public void setPriceSumText(String PriceSumText)
    {
        this.PriceSumText = PriceSumText;
    }
    /**
     * get:获取总价Text                    
     */
    public String getPriceSumText()
    {
        return this.PriceSumText;
    }

    /**
     * set:设置总价Min                     
     */
    public void setPriceSumMin(int PriceSumMin)
    {
        this.PriceSumMin = PriceSumMin;
    }
    /**
     * get:获取总价Min                    
     */
    public int getPriceSumMin()
    {
        return this.PriceSumMin;
    }

    /**
     * set:设置总价Max                     
     */
    public void setPriceSumMax(int PriceSumMax)
    {
        this.PriceSumMax = PriceSumMax;
    }
    /**
     * get:获取总价Max                    
     */
    public int getPriceSumMax()
    {
        return this.PriceSumMax;
    }

    /**
     * set:设置楼层Min                     
     */
    public void setFloorMin(int FloorMin)
    {
        this.FloorMin = FloorMin;
    }
    /**
     * get:获取楼层Min                    
     */
    public int getFloorMin()
    {
        return this.FloorMin;
    }

    /**
     * set:设置楼层Max                     
     */
    public void setFloorMax(int FloorMax)
    {
        this.FloorMax = FloorMax;
    }
    /**
     * get:获取楼层Max                    
     */
    public int getFloorMax()
    {
        return this.FloorMax;
    }

    /**
     * set:设置面积                     
     */
    public void setMianji(String Mianji)
    {
        this.Mianji = Mianji;
    }
    /**
     * get:获取面积                    
     */
    public String getMianji()
    {
        // Returns the raw String as given, so callers comparing it with MianjiMin or MianjiMax
        // must parse it and handle null.
        return this.Mianji;
    }

    /**
     * set:设置面积Min                     
     */
    public void setMianjiMin(int MianjiMin)
    {
        this.MianjiMin = MianjiMin;
    }
    /**
     * get:获取面积Min                    
     */
    public int getMianjiMin()
    {
        return this.MianjiMin;
    }

    /**
     * set:设置面积Max                     
     */
    public void setMianjiMax(int MianjiMax)
    {
        this.MianjiMax = MianjiMax;
    }
    /**
     * get:获取面积Max                    
     */
    public int getMianjiMax()
    {
        return this.MianjiMax;
    }

    /**
     * set:设置地铁名称                     
     */
    public void setSubwayNameText(String SubwayNameText)
    {
        this.SubwayNameText = SubwayNameText;
    }
    /**
     * get:获取地铁名称                    
     */
    public String getSubwayNameText()
    {
        return this.SubwayNameText;
    }

    /**
     * set:设置地铁名称Value                     
     */
    public void setSubwayNameValue(int SubwayNameValue)
    {
        this.SubwayNameValue = SubwayNameValue;
    }
    /**
     * get:获取地铁名称Value                    
     */
    public int getSubwayNameValue()
    {
        // Defaults to 0, the same as an explicit 0, so the bean cannot tell an unset subway value
        // from one set to 0.
        return this.SubwayNameValue;
    }

    /**
     * set:设置保存时间                     
     */
    public void setAddTime(Date addTime)
    {
        this.addTime = addTime;
    }
    /**
     * get:获取保存时间                    
     */
    public Date getAddTime()
    {
        // Returns null on a new bean because addTime has no initializer.
        return this.addTime;
    }

    /**
     * set:设置房源数目                    
     */
    public void setHouseCount(int houseCount)
    {
        this.houseCount = houseCount;
    }
    /**
     * get:获取房源数目                    
     */
    public int getHouseCount()
    {
        return this.houseCount;
    }

    /**
     * set:设置Title                     
     */
    public void setTitle(String Title)
    {
        this.Title = Title;
    }
    /**
     * get:获取Title                    
     */
    public String getTitle()
    {
        return this.Title;
    }
	public int getConditionCount() {
		// Unlike the other accessors here, this pair names its parameter conditionCount, so the
		// assignment needs no this. prefix.
		return ConditionCount;
	}
	public void setConditionCount(int conditionCount) {
		ConditionCount = conditionCount;
	}
}
