package com.pelmebex.db;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Acts only as a namespace with no fields or methods of its own; callers reach the tables as
 * MangoDBManager.TB_H_... or import the nested interfaces directly, as MangoDatabaseHelper does.
 */
public class MangoDBManager {

    /**
     * Keys for a record identified by XqId, holding area, sale and rent counts, average prices, an
     * image and map coordinates. Its URI path keeps the TB_ prefix, unlike the H_listBean and
     * H_LISTBEAN paths below, so anything that matches URIs by path must use this exact string.
     */
    public interface TB_H_CELL extends BaseColumns {
        String CONTENT_TYPE = "vnd.mango.dir/TB_H_CELL";
        Uri URI = Uri.parse("content://mango/TB_H_CELL");
        String XqId = "XqId";
        String AreaId = "AreaId";
        String AreaName="AreaName";
        String XqName = "XqName";

        //Xq Name pinyin
        String XqPY ="XqPY";

        String BuildingAge = "BuildingAge";
        String SellCount = "SellCount";
        String SellCount_jm = "SellCount_jm";
        String RentCount = "RentCount";
        String RentCount_jm = "RentCount_jm";
        String ImageCount = "ImageCount";
        String ImageUrl = "ImageUrl";
        String XqIndexShow = "XqIndexShow";
        /**
         * Latitude and longitude are two separate keys; the listing tables MangoDatabaseHelper
         * creates declare both as text.
         */
        String Map_BD_Lat = "Map_BD_Lat";
        String Map_BD_Lng = "Map_BD_Lng";
        String Address = "Address";
        String SellAvgPrice = "SellAvgPrice";
        String RentAvgPrice = "RentAvgPrice";

    }

    /**
     * Keys for the H_listBean1 table. MangoDatabaseHelper creates it with exactly these 22 keys
     * plus _ID, combining listing details (price, room counts, floor, coordinates) with FavId,
     * LOC_IsShouCang and DateTime.
     */
    public interface TB_H_LISTBEAN1 extends BaseColumns {

        String CONTENT_TYPE = "vnd.mango.dir/H_listBean1";
        /**
         * The path segment uses the mixed-case spelling H_listBean1. SQLite matches table names
         * regardless of case, but comparing URI strings does not.
         */
        Uri URI = Uri.parse("content://mango/H_listBean1");
        String  HouseId="HouseId";
        String  FavId="FavId";
        String  DateTime="DateTime";
        String  CoverImg="CoverImg";
        String  Title="Title";
        String  Xqname="Xqname";
        String  IsNearBy="IsNearBy";
        String  XqID="XqID";
        String  Mianji="Mianji";
        String  DicChaoXiang="DicChaoXiang";
        String  PirceSum="PirceSum";
        String  PriceUnit="PriceUnit";
        String  Address="Address";
        String  CountRoom="CountRoom";
        String  CountHall="CountHall";
        String  CountBathroom="CountBathroom";
        String  Floor="Floor";
        String  FloorHighest="FloorHighest";
        String  Map_BD_Lng="Map_BD_Lng";
        String  Map_BD_Lat="Map_BD_Lat";
        String  LOC_IsShouCang="LOC_IsShouCang";

        String  vers="vers";
    }

    /**
     * 公用房源字段
     */
    public interface TB_H_LISTBEAN2 extends BaseColumns {

        /**
         * Holds the same 22 keys as TB_H_LISTBEAN1 but backs the separate H_listBean2 table. In
         * MangoDatabaseHelper the column order differs: LOC_IsShouCang follows CoverImg here and
         * FavId there. Code that reads cursors by column index therefore cannot be shared between
         * the two tables.
         */
        String CONTENT_TYPE = "vnd.mango.dir/H_listBean2";
        Uri URI = Uri.parse("content://mango/H_listBean2");
        String  HouseId="HouseId";
        String  FavId="FavId";
        String  DateTime="DateTime";
        String  CoverImg="CoverImg";
        String  Title="Title";
        String  Xqname="Xqname";
        String  IsNearBy="IsNearBy";
        String  XqID="XqID";
        String  Mianji="Mianji";
        String  DicChaoXiang="DicChaoXiang";
        String  PirceSum="PirceSum";
        String  PriceUnit="PriceUnit";
        String  Address="Address";
        String  CountRoom="CountRoom";
        String  CountHall="CountHall";
        String  CountBathroom="CountBathroom";
        String  Floor="Floor";
        String  FloorHighest="FloorHighest";
        String  Map_BD_Lng="Map_BD_Lng";
        String  Map_BD_Lat="Map_BD_Lat";
        String  LOC_IsShouCang="LOC_IsShouCang";

        String  vers="vers";
    }

    /**
     * Keys for H_listBean4, one row per XqId with sale and rent counts, an average price, an image
     * and coordinates. MangoDatabaseHelper creates all 14 of these keys plus _ID.
     */
    public interface TB_H_LISTBEAN4 extends BaseColumns {

        String CONTENT_TYPE = "vnd.mango.dir/H_listBean4";
        Uri URI = Uri.parse("content://mango/H_listBean4");
        String SellCount="SellCount";
        String Xqname="Xqname";
        String XqId="XqId";
        String FavId="FavId";
        String Xqpriceavg="Xqpriceavg";
        String LOC_IsShouCang="LOC_IsShouCang";
        String Address="Address";
        String RentCount="RentCount";
        String Map_BD_Lng="Map_BD_Lng";
        String Map_BD_Lat="Map_BD_Lat";
        String DateTime="DateTime";
        String ImageUrl="ImageUrl";
        String AreaId="AreaId";

        String vers="vers";
    }

    /**
     * A one-value table: besides _ID its only column is dbVerCode, which MangoDatabaseHelper
     * declares as text.
     */
    public interface TB_H_LISTBEAN5 extends BaseColumns {

        String CONTENT_TYPE = "vnd.mango.dir/H_LISTBEAN5";
        Uri URI = Uri.parse("content://mango/H_LISTBEAN5");
        String dbVerCode="dbVerCode";
    }

    /**
     * Keys for rows pairing CityId and AreaId with their names and levels, coordinates, FirstCode,
     * an IsDel flag and vers.
     */
    public interface TB_H_LISTBEAN6 extends BaseColumns {
        String CONTENT_TYPE = "vnd.mango.dir/H_LISTBEAN6";
        Uri URI = Uri.parse("content://mango/H_LISTBEAN6");
        String CityId = "CityId";
        String CityName ="CityName";
        String AreaId ="AreaId";
        String AreaName ="AreaName";
        /**
         * The stored column name is the string "AreaLeve", not the field name. Raw SQL or
         * ContentValues built from literal strings must use that spelling; using this constant
         * avoids the mismatch.
         */
        String AreaLevel ="AreaLeve";
        String CityLevel ="CityLevel";
        String Map_BD_Lng = "Map_BD_Lng";
        String Map_BD_Lat = "Map_BD_Lat";
        String CreateDate ="CreateDate";
        String FirstCode ="FirstCode";
        String IsDel ="IsDel";
        String vers  ="vers";

    }

    /**
     * LISTBEAN7 through LISTBEAN12 each pair an id column and a name column with CityId, IsDel and
     * vers. Most of them also carry Disorder and a Map_BD_Lat/Map_BD_Lng pair.
     */
    public interface TB_H_LISTBEAN7 extends BaseColumns {
        String CONTENT_TYPE = "vnd.mango.dir/H_LISTBEAN7";
        Uri URI = Uri.parse("content://mango/H_LISTBEAN7");
        String SchoolId ="SchoolId";
        String SchoolName ="SchoolName";
        String CityId ="CityId";
        String AreaId ="AreaId";
        String Disorder ="Disorder";
        String TypeId ="TypeId";
        String IsDel ="IsDel";
        String Map_BD_Lng ="Map_BD_Lng";
        String Map_BD_Lat="Map_BD_Lat";
        String vers="vers";

    }
    public interface TB_H_LISTBEAN8 extends BaseColumns {

        String CONTENT_TYPE = "vnd.mango.dir/H_LISTBEAN8";
        Uri URI = Uri.parse("content://mango/H_LISTBEAN8");

        String SqId ="SqId";
        String SqName ="SqName";
        String CityId ="CityId";
        String AreaId ="AreaId";
        String IsDel ="IsDel";
        String Disorder ="Disorder";
        String Map_BD_Lng ="Map_BD_Lng";
        String Map_BD_Lat="Map_BD_Lat";
        String vers ="vers";

    }
    public interface TB_H_LISTBEAN9 extends BaseColumns {

        String CONTENT_TYPE = "vnd.mango.dir/H_LISTBEAN9";
        Uri URI = Uri.parse("content://mango/H_LISTBEAN9");

        String ShequId   ="ShequId";
        String ShequName ="ShequName";
        String CityId ="CityId";
        String AreaId ="AreaId";
        String IsDel ="IsDel";
        String Disorder ="Disorder";
        String Map_BD_Lng ="Map_BD_Lng";
        String Map_BD_Lat="Map_BD_Lat";
        String vers ="vers";
    }
    /**
     * Unlike its neighbours, this interface has no Disorder key; it has IsParent and ParentId
     * instead.
     */
    public interface TB_H_LISTBEAN10 extends BaseColumns {
        String CONTENT_TYPE = "vnd.mango.dir/H_LISTBEAN10";
        Uri URI = Uri.parse("content://mango/H_LISTBEAN10");

        String StreetId   ="StreetId";
        String StreetName ="StreetName";
        String StreetPy ="StreetPy";
        String StreetPYFirst ="StreetPYFirst";
        String IsParent ="IsParent";
        String ParentId ="ParentId";
        String CityId ="CityId";
        String IsDel ="IsDel";
        String Map_BD_Lng ="Map_BD_Lng";
        String Map_BD_Lat="Map_BD_Lat";
        String vers ="vers";

    }
    public interface TB_H_LISTBEAN11 extends BaseColumns {
        String CONTENT_TYPE = "vnd.mango.dir/H_LISTBEAN11";
        Uri URI = Uri.parse("content://mango/H_LISTBEAN11");

        String SubwayId   ="SubwayId";
        String SubwayName ="SubwayName";
        String TypeId ="TypeId";
        String ParentId ="ParentId";
        String CityId ="CityId";
        String IsDel ="IsDel";
        String Disorder ="Disorder";
        String Map_BD_Lng ="Map_BD_Lng";
        String Map_BD_Lat="Map_BD_Lat";
        String vers ="vers";

    }
    /**
     * The only interface in the LISTBEAN7 to LISTBEAN12 run without coordinates; it links to a
     * record through XqId.
     */
    public interface TB_H_LISTBEAN12 extends BaseColumns {
        String CONTENT_TYPE = "vnd.mango.dir/H_LISTBEAN12";
        Uri URI = Uri.parse("content://mango/H_LISTBEAN12");

        String BusId   ="BusId";
        String BusName ="BusName";
        String BusNameFirst="BusNameFirst";
        String TypeId ="TypeId";
        String XqId ="XqId";
        String CityId ="CityId";
        String IsDel ="IsDel";
        String Disorder ="Disorder";
        String vers ="vers";

    }

    /**
     * Version keys. The H_LISTBEAN13 table that MangoDatabaseHelper creates has columns only for
     * VerID, VerTypeID and CityID. The other four keys have no column there, so writes to that
     * table may use only those three.
     */
    public interface TB_H_LISTBEAN13 extends BaseColumns {
        String CONTENT_TYPE = "vnd.mango.dir/H_LISTBEAN13";
        Uri URI = Uri.parse("content://mango/H_LISTBEAN13");

        String VerID = "VerID";
        String VerTypeID = "VerTypeID";
        String CityID = "CityID";
        String lasttime = "lasttime";
        String IsMustUpdate="IsMustUpdate";
        String versforshow = "versforshow";
        String versmemo = "versmemo";
    }
    /**
     * Dictionary-style keys: each row carries an id, a class and a name, plus ParentID, disorder,
     * isdel and cityid.
     */
    public interface TB_H_LISTBEAN14 extends BaseColumns {
        String CONTENT_TYPE = "vnd.mango.dir/H_LISTBEAN14";
        Uri URI = Uri.parse("content://mango/H_LISTBEAN14");

        String DicID = "DicID";
        String ClassCode = "ClassCode";
        String DicName = "DicName";
        String DicClassID = "DicClassID";
        String DicMemo = "DicMemo";
        String ParentID = "ParentID";
        String disorder = "disorder";
        String vers = "vers";
        String isdel = "isdel";
        String cityid = "cityid";
    }
    /**
     * Keys for rows with a name, image, memo, target URL and type; visibility is kept in both
     * isdel and isHidden.
     */
    public interface TB_H_LISTBEAN15 extends BaseColumns {
        String CONTENT_TYPE = "vnd.mango.dir/H_LISTBEAN15";
        Uri URI = Uri.parse("content://mango/H_LISTBEAN15");

        String ADId  ="ADId";
        String ADName="ADName";
        String ImageUrl      ="ImageUrl";
        String ADMemo        ="ADMemo";
        String ADDataSouce   ="ADDataSouce";
        String disorder      ="disorder";
        String vers          ="vers";
        String addtime       ="addtime";
        String adduserid     ="adduserid";
        String isdel         ="isdel";
        String isHidden         ="isHidden";
        String CityID        ="CityID";
        String ADType        ="ADType";
        String ADUrl         ="ADUrl";
    }
    /**
     * Overlaps TB_H_LISTBEAN14 but has DictUseId in place of ClassCode and ParentID.
     */
    public interface TB_H_LISTBEAN16 extends BaseColumns {
        String CONTENT_TYPE = "vnd.mango.dir/H_LISTBEAN16";
        Uri URI = Uri.parse("content://mango/H_LISTBEAN16");

        String DicID = "DicID";
        String DictUseId = "DictUseId";
        String DicName = "DicName";
        String DicClassID = "DicClassID";
        String DicMemo = "DicMemo";
        String disorder = "disorder";
        /**
         * The Java name is capitalised, but the stored string is "vers", the same as the other
         * interfaces' vers key.
         */
        String Vers = "vers";
        String isdel = "isdel";
        /**
         * The stored string is "cityid" despite the field name cityID.
         */
        String cityID = "cityid";
    }

    public interface TB_H_LISTBEAN17 extends BaseColumns {
        String CONTENT_TYPE = "vnd.mango.dir/H_LISTBEAN17";
        Uri URI = Uri.parse("content://mango/H_LISTBEAN17");

        /**
         * The stored name is lower-case "orgid", matching TB_H_USER.orgid. It is not among the
         * columns MangoDatabaseHelper gives H_LISTBEAN17.
         */
        String OrgID = "orgid";
        String FavId = "FavId";
        String UserName2 = "UserName2";
        String mobile = "mobile";
        String OrgName = "OrgName";
        String OrgADD = "OrgADD";
        String LOC_IsShouCang = "LOC_IsShouCang";
        String UserGrade = "UserGrade";
        String DateTime = "DateTime";
        String HeadImg = "HeadImg";
        String UserId = "UserId";
    }
    /**
     * Keys for H_LISTBEAN18, which MangoDatabaseHelper creates with SearchName as text, SearchType
     * as int and DateTime as text.
     */
    public interface TB_H_LISTBEAN18 extends BaseColumns {
        String CONTENT_TYPE = "vnd.mango.dir/H_LISTBEAN18";
        Uri URI = Uri.parse("content://mango/H_LISTBEAN18");

        String SearchName = "SearchName";
        String SearchType = "SearchType";
        String DateTime = "DateTime";
    }
    /**
     * Keys for rows holding an HTML id, a code, the content itself and a DataSource.
     */
    public interface TB_H_LISTBEAN19 extends BaseColumns {
        String CONTENT_TYPE = "vnd.mango.dir/H_LISTBEAN19";
        Uri URI = Uri.parse("content://mango/H_LISTBEAN19");

        String HtmlID  ="HtmlID";
        String HtmlCode="HtmlCode";
        String HtmlContent      ="HtmlContent";
        String DataSource   ="DataSource";
    }
    /**
     * Keys for rows describing a page by name, with Farmkey, orderby and pagesize settings.
     */
    public interface TB_H_LISTBEAN20 extends BaseColumns {
        String CONTENT_TYPE = "vnd.mango.dir/H_LISTBEAN20";
        Uri URI = Uri.parse("content://mango/H_LISTBEAN20");

        String MPID  ="MPID";
        String PageName="PageName";
        String Farmkey      ="Farmkey";
        String orderby   ="orderby";
        String pagesize ="pagesize";
        String addtime ="addtime";
        String adduserid= "adduserid";
        String isdel ="isdel";
        String vers ="vers";
    }

    /**
     * User keys. The UserName2 and mobile strings are the same as in TB_H_LISTBEAN17, and orgid
     * matches its OrgID string.
     */
    public interface TB_H_USER extends BaseColumns {
        String CONTENT_TYPE = "vnd.mango.dir/TB_H_USER";
        Uri URI = Uri.parse("content://mango/TB_H_USER");
        String UserId = "UserId";
        String UserName2 = "UserName2";
        String orgid = "orgid";
        String mobile = "mobile";
        String qq = "qq";
    }

    /**
     * Keys for rows carrying organisation data, counts, a rank and map coordinates. Here
     * map_bd_lat, map_bd_lng and map_bd_level are lower case, while other interfaces use
     * Map_BD_Lat.
     */
    public interface TB_H_OUTLET extends BaseColumns {
        String CONTENT_TYPE = "vnd.mango.dir/TB_H_OUTLET";
        Uri URI = Uri.parse("content://mango/TB_H_OUTLET");
        String AreaID = "AreaID";
        String CityID = "CityID";
        String ManagerUserID = "ManagerUserID";
        String OrgADD = "OrgADD";
        String OrgADDDesc = "OrgADDDesc";
        String OrgID = "OrgID";
        String OrgIndexShow = "OrgIndexShow";
        String OrgIntro = "OrgIntro";
        String OrgNO = "OrgNO";
        String OrgName = "OrgName";//company name
        String OrgParentID = "OrgParentID";
        String OrgPhone = "OrgPhone";
        String OrgRank = "OrgRank";
        String ZlNum = "ZlNum";//出租房源
        String MmNum = "MmNum";//出售房源
        String map_bd_lat = "map_bd_lat";
        String map_bd_lng = "map_bd_lng";
        String map_bd_level = "map_bd_level";
        String isdel = "isdel";
        String disorder = "disorder";
        /**
         * The only key in this interface whose Java name and stored string differ: the field is
         * xqInfoNearby, the string is "XqInfoNearby".
         */
        String xqInfoNearby = "XqInfoNearby";
    }

    /**
     * Keys for rows with an id, a name, a parent, a type, a value and a start/end pair, scoped by
     * CityID.
     */
    public interface TB_H_INTEREST extends BaseColumns {
        String CONTENT_TYPE = "vnd.mango.dir/TB_H_INTEREST";
        Uri URI = Uri.parse("content://mango/TB_H_INTEREST");
        String InterestID = "InterestID";
        String InterestName = "InterestName";
        String InterestParent = "InterestParent";
        String InterestType = "InterestType";
        String CityID = "CityID";
        String InterestValue = "InterestValue";
        String disorder = "disorder";
        String IsDel = "IsDel";
        String InterestNianStart = "InterestNianStart";
        String InterestNianEnd = "InterestNianEnd";
    }

    /**
     * Keys for H_SHARE, which MangoDatabaseHelper creates with HouseId and ShareType as int
     * columns. Like the listing tables, its URI path has no TB_ prefix, unlike TB_H_CELL,
     * TB_H_USER, TB_H_OUTLET and TB_H_INTEREST.
     */
    public interface TB_H_SHARE extends BaseColumns{
        String CONTENT_TYPE = "vnd.mango.dir/H_SHARE";
        Uri URI = Uri.parse("content://mango/H_SHARE");
        String ShareType = "ShareType";
        String HouseId="HouseId";
    }

}
