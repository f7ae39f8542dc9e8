/*
 * Gives the app one class for two local stores: small tables reached through the ContentResolver
 * at the TB_H_* URIs, holding houses, cells, consultants, search history, share marks and a stored
 * code, and a reference database read with SQL through MangoNetDBManager (areas, cells, schools,
 * subways, xq_dic_shangquan rows, orgs, users, rates, versions, ads, dictionaries and page sizes).
 * Write methods copy bean getters into ContentValues, most with a formatted DateTime stamp. Read
 * methods walk a Cursor row by row into new beans. Methods that use dbHelper call OpenDatabase
 * before their query, and on their normal path most call CloseDatabase after it. Several of them
 * call sibling methods that open and close the same helper while their own cursor is still being
 * read. Most readers catch SQLiteException, print it and return whatever they had built, so
 * callers see null, zero or a default bean rather than an exception.
 */
package com.pelmebex.db.service;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.pelmebex.data.CellBean;
import com.pelmebex.data.H_listBean;
import com.pelmebex.data.HouseBean;
import com.pelmebex.data.InterestBean;
import com.pelmebex.data.OutletBean;
import com.pelmebex.data.Pub_PageSizeBean;
import com.pelmebex.data.Search_bean;
import com.pelmebex.data.User_listBean;
import com.pelmebex.data.VersionBean;
import com.pelmebex.data.pubBean;
import com.pelmebex.data.pub_versions;
import com.pelmebex.data.web_ADbean;
import com.pelmebex.data.xq_dic_busBean;
import com.pelmebex.data.xq_dic_schoolBean;
import com.pelmebex.data.xq_dic_shangquanBean;
import com.pelmebex.data.xq_dic_shequBean;
import com.pelmebex.data.xq_dic_subwayBean;
import com.pelmebex.db.MangoDBManager.TB_H_LISTBEAN1;
import com.pelmebex.db.MangoDBManager.TB_H_LISTBEAN13;
import com.pelmebex.db.MangoDBManager.TB_H_LISTBEAN17;
import com.pelmebex.db.MangoDBManager.TB_H_LISTBEAN18;
import com.pelmebex.db.MangoDBManager.TB_H_LISTBEAN2;
import com.pelmebex.db.MangoDBManager.TB_H_LISTBEAN4;
import com.pelmebex.db.MangoDBManager.TB_H_LISTBEAN5;
import com.pelmebex.db.MangoDBManager.TB_H_LISTBEAN9;
import com.pelmebex.db.MangoDBManager.TB_H_SHARE;
import com.pelmebex.db.MangoNetDBManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * h_listbean business object
 * 
 */
@SuppressLint("SimpleDateFormat")
public class H_LISTBEAN1_DBService {


	/**
	 * Used by every method below that runs SQL directly rather than through a content URI. It is
	 * public, so code outside can reach the same helper. Methods open and close it around each
	 * query instead of keeping it open between calls.
	 */
	public MangoNetDBManager dbHelper ;
	/**
	 * Kept so methods can call getContentResolver for the TB_H_* tables; the constructor also
	 * hands it to the helper.
	 */
	private Context mContext ;

	/**
	 * Each service instance builds its own MangoNetDBManager, so two instances created from the
	 * same context hold two separate helper objects.
	 */
	public H_LISTBEAN1_DBService(Context ctx) {
		mContext = ctx ;
		dbHelper = new MangoNetDBManager(mContext);
	}

	/**
	 * Inserts a house into the TB_H_LISTBEAN1 table and stores entity.getType() as LOC_IsShouCang.
	 * The delete, update and get methods for this table then pick rows by HouseId together with
	 * that type. The method returns true without looking at what insert returned.
	 */
	public boolean add(HouseBean entity) {

		ContentValues values = new ContentValues();
		// The pattern has fixed-width, zero-padded fields from year down to second. Comparing two
		// such strings as text therefore gives the same order as comparing the times, and the
		// DateTime desc sort in getList relies on that to list the newest insert first.
		SimpleDateFormat sDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");     
		String date=sDateFormat.format(new java.util.Date()); 
		// Puts field values into values map 

		values.put("HouseId", entity.getHouseId());
		values.put("CoverImg", entity.getCoverImg());
		values.put("Title",entity.getTitle());
		values.put("LOC_IsShouCang", entity.getType());
		values.put("Xqname", entity.getXqName());
		values.put("IsNearBy", entity.getIsNearBy());
		values.put("XqID", entity.getXqId());
		values.put("Mianji",entity.getMianji());
		values.put("DicChaoXiang", entity.getChaoxiang());
		// The column is spelled PirceSum in every write and read in this class. Renaming it in one
		// place alone would leave the price in a column that the other methods do not read.
		values.put("PirceSum", entity.getPriceSum());
		values.put("PriceUnit", entity.getPriceUnit());
		values.put("Address", entity.getAddress());
		values.put("CountRoom", entity.getCountRoom());
		values.put("CountHall", entity.getCountHall());
		values.put("CountBathroom", entity.getCountBathroom());
		values.put("Floor", entity.getFloor());
		values.put("FloorHighest", entity.getFloorHighest());
		values.put("Map_BD_Lat", entity.getMap_BD_Lat());
		values.put("Map_BD_Lng", entity.getMap_BD_Lng());
		values.put("FavId", entity.getFavId());
		values.put("DateTime", date);
		// Runs synchronously on the caller's thread. The Uri returned by insert is not examined.
		mContext.getContentResolver().insert(TB_H_LISTBEAN1.URI, values);

		return true ;
	}

	/**
	 * Uses the same field mapping as add, but the row goes to TB_H_LISTBEAN2. getList2,
	 * getRenting, updateRenting and DeleteRentingById are the methods that read and change that
	 * table.
	 */
	public boolean add1(HouseBean entity) {

		ContentValues values = new ContentValues();
		SimpleDateFormat sDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");     
		String date=sDateFormat.format(new java.util.Date()); 
		// Puts field values into values map 

		values.put("HouseId", entity.getHouseId());
		values.put("CoverImg", entity.getCoverImg());
		values.put("Title",entity.getTitle());
		values.put("LOC_IsShouCang", entity.getType());
		values.put("Xqname", entity.getXqName());
		values.put("IsNearBy", entity.getIsNearBy());
		values.put("XqID", entity.getXqId());
		values.put("Mianji",entity.getMianji());
		values.put("DicChaoXiang", entity.getChaoxiang());
		values.put("PirceSum", entity.getPriceSum());
		values.put("PriceUnit", entity.getPriceUnit());
		values.put("Address", entity.getAddress());
		values.put("CountRoom", entity.getCountRoom());
		values.put("CountHall", entity.getCountHall());
		values.put("CountBathroom", entity.getCountBathroom());
		values.put("Floor", entity.getFloor());
		values.put("FloorHighest", entity.getFloorHighest());
		values.put("Map_BD_Lat", entity.getMap_BD_Lat());
		values.put("Map_BD_Lng", entity.getMap_BD_Lng());
		values.put("FavId", entity.getFavId());
		values.put("DateTime", date);
		mContext.getContentResolver().insert(TB_H_LISTBEAN2.URI, values);

		return true ;
	}

	/**
	 * Stores a CellBean in TB_H_LISTBEAN4. The cell's latitude and longitude are written to the
	 * Map_BD_Lat and Map_BD_Lng columns, which getList4 reads back into setLatitude and
	 * setLongitude.
	 */
	public boolean add3(CellBean entity) {

		ContentValues values = new ContentValues();
		SimpleDateFormat sDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");     
		String date=sDateFormat.format(new java.util.Date()); 

		values.put("SellCount", entity.getSellCount());
		values.put("Xqname", entity.getXqname());
		// As with houses, the type goes into LOC_IsShouCang. Together with XqId it is what
		// updateCell, DeleteCellById and getCell match on.
		values.put("LOC_IsShouCang", entity.getType());
		values.put("XqId", entity.getXqId());
		values.put("RentCount", entity.getRentCount());
		values.put("DateTime", date);
		values.put("Address", entity.getAddress());
		values.put("ImageUrl", entity.getImageUrl());
		values.put("AreaId", entity.getAreaId());
		values.put("Map_BD_Lat", entity.getLatitude());
		values.put("Map_BD_Lng", entity.getLongitude());
		values.put("FavId", entity.getFavId());
		mContext.getContentResolver().insert(TB_H_LISTBEAN4.URI, values);

		return true ;
	}

	/**
	 * Appends a dbVerCode row to TB_H_LISTBEAN5 without clearing older rows. getDBCode returns the
	 * last row its cursor yields, so clearing first with deleteDBCode or deleteAll4 keeps the
	 * table to one row.
	 */
	public boolean addDBCode(String dbvercode) {

		ContentValues values = new ContentValues();
		// Puts field values into values map 
		values.put("dbVerCode", dbvercode);
		mContext.getContentResolver().insert(TB_H_LISTBEAN5.URI, values);

		return true ;
	}

	/**
	 * Inserts a consultant into TB_H_LISTBEAN17. Unlike the other add methods, any exception
	 * thrown while building or inserting the values is caught and turned into a false result.
	 */
	public boolean add17(User_listBean entity) {

		ContentValues values = new ContentValues();
		SimpleDateFormat sDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");     
		String date=sDateFormat.format(new java.util.Date()); 
		// Puts field values into values map 
		try {
			values.put("UserId", entity.getUserId());
			values.put("LOC_IsShouCang", entity.getType());
			values.put("UserName2",entity.getUserName2());
			values.put("mobile", entity.getMobile());
			values.put("OrgName", entity.getOrgName());
			values.put("OrgADD", entity.getOrgADD());
			values.put("HeadImg", entity.getHeadImg());
			values.put("FavId", entity.getFavId());
			values.put("DateTime", date);
			values.put("UserGrade", entity.getUserGrade());
			mContext.getContentResolver().insert(TB_H_LISTBEAN17.URI, values);
		} catch (Exception e) {
			return false;
		}

		return true ;
	}
	
	/**
	 * Records one search in TB_H_LISTBEAN18 with its type and a timestamp. This method does not
	 * look for an existing row with the same SearchName before inserting.
	 */
	public boolean add18(Search_bean entity) {

		ContentValues values = new ContentValues();
		SimpleDateFormat sDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");     
		String date=sDateFormat.format(new java.util.Date()); 
		// Puts field values into values map 
		values.put("SearchName",entity.getSearchName());
		values.put("SearchType", entity.getSearchType());
		values.put("DateTime", date);
		mContext.getContentResolver().insert(TB_H_LISTBEAN18.URI, values);

		return true ;
	}
	
	/**
	 * Clears the whole search table. It returns true when at least one row was removed, so calling
	 * it on an already empty table yields false.
	 */
	public boolean DeleteAllSearch()
	{
		int i = mContext.getContentResolver().delete(TB_H_LISTBEAN18.URI, null, null);
		if(i>0) {           
            return true;
        }
        else
            return false;
	}
	
	/**
	 * strName is passed as a bound argument, so its text is matched literally. The result is true
	 * only when exactly one row was removed: if the same name was stored twice, both rows are
	 * deleted and the method returns false.
	 */
	public boolean DeleteSearchByName(String strName)
	{
		int i = mContext.getContentResolver().delete(TB_H_LISTBEAN18.URI, "SearchName = ?", new String[]{String.valueOf(strName)});
		if(i==1) {           
            return true;
        }
        else
            return false;
	}

	/**
	 * Deletes the TB_H_LISTBEAN1 row matching both HouseId and type. For example, (1024, 1) builds
	 * the clause HouseId =1024 and LOC_IsShouCang=1. True only when the provider reports exactly
	 * one deleted row.
	 */
	public boolean DeleteResoldById(int entity, int typeid) {
		
		int i = mContext.getContentResolver().delete(TB_H_LISTBEAN1.URI, "HouseId ="+entity +" and LOC_IsShouCang="+typeid, null);
		if(i==1) {
			return true;
		}
		else
		    return false;

	}
	/**
	 * Removes every TB_H_LISTBEAN1 row of one type and leaves rows of other types in place.
	 * Returns false when no row matched.
	 */
	public boolean DeleteAllResold(int typeid) {

		int i = mContext.getContentResolver().delete(TB_H_LISTBEAN1.URI, "LOC_IsShouCang="+typeid, null);
		if(i>0) {           
            return true;
        }
        else
            return false;

	}
	
	
	/**
	 * Mirrors DeleteResoldById against TB_H_LISTBEAN2, matching on HouseId and type.
	 */
	public boolean DeleteRentingById(int entity, int typeid) {
		
		int i = mContext.getContentResolver().delete(TB_H_LISTBEAN2.URI, "HouseId ="+entity +" and LOC_IsShouCang="+typeid, null);
		if(i==1) {           
            return true;
        }
        else
            return false;

	}
	/**
	 * Removes every TB_H_LISTBEAN2 row of the given type. Returns false when the table held none
	 * of that type.
	 */
	public boolean DeleteAllRenting(int typeid) {

		int i = mContext.getContentResolver().delete(TB_H_LISTBEAN2.URI, "LOC_IsShouCang="+typeid, null);
		if(i>0) {           
            return true;
        }
        else
            return false;

	}
	
	
	/**
	 * Matches the cell table on XqId and type, in the same way DeleteResoldById matches houses.
	 */
	public boolean DeleteCellById(int entity, int typeid) {

		int i = mContext.getContentResolver().delete(TB_H_LISTBEAN4.URI, "XqId ="+entity +" and LOC_IsShouCang="+typeid, null);
		if(i==1) {
			return true;
		}
		else
		    return false;

	}
	/**
	 * Clears all cells of one type from TB_H_LISTBEAN4. Returns false when none were there.
	 */
	public boolean DeleteAllCell(int typeid) {

		int i = mContext.getContentResolver().delete(TB_H_LISTBEAN4.URI, "LOC_IsShouCang="+typeid, null);
		if(i>0) {
			return true;
		}
		else
		    return false;

	}
	
	
	/**
	 * Deletes consultants by UserId regardless of LOC_IsShouCang, unlike the house and cell
	 * deletes that also match the type.
	 */
	public boolean DeleteUserById(int entity) {

		int i = mContext.getContentResolver().delete(TB_H_LISTBEAN17.URI, "UserId ="+entity, null);
		if(i==1) {           
            return true;
        }
        else
            return false;

	}
	/**
	 * Deletes by HouseId alone, so rows of every LOC_IsShouCang type for that house are removed.
	 * If two types were stored, the count is 2 and the method returns false even though both rows
	 * are gone.
	 */
	public boolean delete(H_listBean entity) {

		int i = mContext.getContentResolver().delete(TB_H_LISTBEAN1.URI, "HouseId ="+entity.getHouseId(), null);
		if(i==1) {           
            return true;
        }
        else
            return false;

	}
	/**
	 * Same as delete, but against TB_H_LISTBEAN2.
	 */
	public boolean delete2(H_listBean entity) {
	
		int i = mContext.getContentResolver().delete(TB_H_LISTBEAN2.URI, "HouseId ="+entity.getHouseId(), null);
		if(i==1) {           
            return true;
        }
        else
            return false;

	}
	/**
	 * Takes the id from H_listBean.getXqID and deletes the matching cell rows of all types. The
	 * result is true only for a count of exactly one.
	 */
	public boolean delete4(H_listBean entity) {

		int i = mContext.getContentResolver().delete(TB_H_LISTBEAN4.URI, "XqId ="+entity.getXqID(), null);
		if(i==1) {           
            return true;
        }
        else
            return false;

	}
	/**
	 * Clears TB_H_LISTBEAN5 entirely. Returns true only when the table held exactly one row
	 * beforehand.
	 */
	public boolean deleteDBCode() {

		int i = mContext.getContentResolver().delete(TB_H_LISTBEAN5.URI, null, null);
		if(i==1) {           
            return true;
        }
        else
            return false;

	}
	/**
	 * Deletes consultant rows by the bean's UserId, across all types.
	 */
	public boolean delete17(User_listBean entity) {

		int i = mContext.getContentResolver().delete(TB_H_LISTBEAN17.URI, "UserId ="+entity.getUserId(), null);
		if(i==1) {           
            return true;
        }
        else
            return false;

	}

	/**
	 * Rewrites the TB_H_LISTBEAN1 row for this HouseId and type with the bean's current fields and
	 * a fresh DateTime, which moves the row to the front of getList's newest-first order. It never
	 * inserts: when no row matches, the count is 0 and false is returned, so an upsert has to
	 * follow a false result with add.
	 */
	public boolean updateResold(HouseBean entity, int type) {

		SimpleDateFormat sDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");     
		String date=sDateFormat.format(new java.util.Date()); 
		ContentValues values = new ContentValues();
		values.put("HouseId", entity.getHouseId());
		values.put("DateTime", date);
		values.put("CoverImg", entity.getCoverImg());
		values.put("Title",entity.getTitle());
		values.put("Xqname", entity.getXqName());
		values.put("IsNearBy", entity.getIsNearBy());
		values.put("XqID", entity.getXqId());
		values.put("Mianji",entity.getMianji());
		values.put("DicChaoXiang", entity.getChaoxiang());
		values.put("PirceSum", entity.getPriceSum());
		values.put("PriceUnit", entity.getPriceUnit());
		values.put("Address", entity.getAddress());
		values.put("CountRoom", entity.getCountRoom());
		values.put("CountHall", entity.getCountHall());
		values.put("CountBathroom", entity.getCountBathroom());
		values.put("Floor", entity.getFloor());
		values.put("FloorHighest", entity.getFloorHighest());
		values.put("Map_BD_Lat", entity.getMap_BD_Lat());
		values.put("Map_BD_Lng", entity.getMap_BD_Lng());
		values.put("FavId", entity.getFavId());
		// The same type value is both matched in the where clause and written here, so this update
		// cannot move a row from one type to another.
		values.put("LOC_IsShouCang",type);
		String where = "HouseId ="+entity.getHouseId()+" and LOC_IsShouCang = "+type;
		int i = mContext.getContentResolver().update(TB_H_LISTBEAN1.URI,values, where,null);
		if(i==1)
            return true;
        else
            return false;
	}

	/**
	 * Performs the same update as updateResold, applied to TB_H_LISTBEAN2. It also refreshes
	 * DateTime, so the row becomes the newest in getList2.
	 */
	public boolean updateRenting(HouseBean entity, int type) {

		ContentValues values = new ContentValues();
		SimpleDateFormat sDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");     
		String date=sDateFormat.format(new java.util.Date()); 
		values.put("HouseId", entity.getHouseId());
		values.put("DateTime", date);
		values.put("CoverImg", entity.getCoverImg());
		values.put("Title",entity.getTitle());
		values.put("Xqname", entity.getXqName());
		values.put("IsNearBy", entity.getIsNearBy());
		values.put("XqID", entity.getXqId());
		values.put("Mianji",entity.getMianji());
		values.put("DicChaoXiang", entity.getChaoxiang());
		values.put("PirceSum", entity.getPriceSum());
		values.put("PriceUnit", entity.getPriceUnit());
		values.put("Address", entity.getAddress());
		values.put("CountRoom", entity.getCountRoom());
		values.put("CountHall", entity.getCountHall());
		values.put("CountBathroom", entity.getCountBathroom());
		values.put("Floor", entity.getFloor());
		values.put("FloorHighest", entity.getFloorHighest());
		values.put("Map_BD_Lat", entity.getMap_BD_Lat());
		values.put("Map_BD_Lng", entity.getMap_BD_Lng());
		values.put("FavId", entity.getFavId());
		values.put("LOC_IsShouCang",type);
		String where = "HouseId ="+entity.getHouseId()+" and LOC_IsShouCang = "+type;
		int i = mContext.getContentResolver().update(TB_H_LISTBEAN2.URI,values,where,null);
		if(i==1)
            return true;
        else
            return false;
	}

	/**
	 * Updates a stored cell matched on XqId and type. No DateTime is written, so unlike the house
	 * updates the row keeps its place in getList4's newest-first order.
	 */
	public boolean updateCell(CellBean entity, int type) {

		ContentValues values = new ContentValues();

		values.put("SellCount", entity.getSellCount());
		values.put("XqId", entity.getXqId());
		values.put("RentCount", entity.getRentCount());
		values.put("Xqname", entity.getXqname());
		values.put("ImageUrl",entity.getImageUrl());
		values.put("Address", entity.getAddress());
		values.put("AreaId", entity.getAreaId());
		values.put("Map_BD_Lat", entity.getLatitude());
		values.put("Map_BD_Lng", entity.getLongitude());
		values.put("FavId", entity.getFavId());
		values.put("LOC_IsShouCang",type);
		String where = "XqId ="+entity.getXqId()+" and LOC_IsShouCang = "+type;
		int i = mContext.getContentResolver().update(TB_H_LISTBEAN4.URI,values,where,null);
		if(i==1)
            return true;
        else
            return false;
	}

	/**
	 * Updates the consultant row by UserId only. LOC_IsShouCang is taken from the bean and
	 * overwritten rather than matched. True only when exactly one row changed.
	 */
	public boolean updateUserInfo(User_listBean entity) {

		ContentValues values = new ContentValues();
		values.put("UserId", entity.getUserId());
		values.put("UserName2", entity.getUserName2());
		values.put("mobile", entity.getMobile());
		values.put("LOC_IsShouCang", entity.getType());
		values.put("OrgName", entity.getOrgName());
		values.put("OrgADD", entity.getOrgADD());
		values.put("HeadImg", entity.getHeadImg());
		values.put("FavId", entity.getFavId());
		values.put("UserGrade", entity.getUserGrade());
		
		
		int i = mContext.getContentResolver().update(TB_H_LISTBEAN17.URI, values, "UserId = "+entity.getUserId(), null);
		if(i==1) {          
            return true;
        }
        else
            return false;

	}


	/**
	 * Reads TB_H_LISTBEAN1 rows matching the caller's raw where clause, newest DateTime first,
	 * into HouseBeans; a null where reads every row. Returns null when the provider gives no
	 * cursor or a SQLiteException is thrown before the list is created. Returns an empty list when
	 * nothing matches.
	 */
	public List<HouseBean> getList(String where) {
		List<HouseBean> lst = null ;
		HouseBean item ;
		try {
			Cursor c = mContext.getContentResolver().query(TB_H_LISTBEAN1.URI, null, where, null, "DateTime "+" "+" desc ");


			if (c != null) {
				lst = new ArrayList<HouseBean>();
				while (c.moveToNext()) {
					item = new HouseBean();
					// Each column is looked up by name on every row, so these names must match the
					// keys used in add and updateResold.
					item.setLOC_IsShouCang(c.getInt(c.getColumnIndex("LOC_IsShouCang")));
					item.setHouseId(c.getInt(c.getColumnIndex("HouseId")));

					item.setCoverImg(c.getString(c
							.getColumnIndex("CoverImg")));
					item.setTitle(c.getString(c
							.getColumnIndex("Title")));
					item.setXqName(c.getString(c
							.getColumnIndex("Xqname")));
					item.setIsNearBy(c.getInt(c
							.getColumnIndex("IsNearBy")));
					item.setMianji(c.getString(c
							.getColumnIndex("Mianji")));
					item.setChaoxiang(c.getString(c
							.getColumnIndex("DicChaoXiang")));
					item.setPriceSum(c.getString(c
							.getColumnIndex("PirceSum")));
					item.setPriceUnit(c.getString(c.getColumnIndex("PriceUnit")));
					item.setAddress(c.getString(c
							.getColumnIndex("Address")));
					item.setCountRoom(c.getString(c
							.getColumnIndex("CountRoom")));
					item.setCountHall(c.getString(c
							.getColumnIndex("CountHall")));
					item.setCountBathroom(c.getString(c
							.getColumnIndex("CountBathroom")));
					item.setFloor(c.getString(c.getColumnIndex("Floor")));
					item.setFloorHighest((c.getString((c
							.getColumnIndex("FloorHighest")))));
					item.setMap_BD_Lat(c.getDouble((c
							.getColumnIndex("Map_BD_Lat"))));
					item.setMap_BD_Lng(c.getDouble((c
							.getColumnIndex("Map_BD_Lng"))));
					item.setFavId(c.getInt(c.getColumnIndex("FavId")));

					lst.add(item);
				}

				c.close();
			}

		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;

	}

	/**
	 * 取得浏览二手房数目
	 * @return
	 */
	public int getBrowseResoldCount(int type)
	{
		// Asks the provider for a single count(*) aliased a over rows of one type, so no house
		// rows are loaded. The count stays 0 if the cursor is null or empty, or if a
		// SQLiteException occurs.
		int count =0;
		try {
			String where = "LOC_IsShouCang = "+type;
			Cursor c = mContext.getContentResolver().query(TB_H_LISTBEAN1.URI, new String[] { " count(*) as a " }, where, null, null);

			if (c != null) {
				if(c.moveToNext())
				{
					count = c.getInt(c.getColumnIndex("a"));
				}
				c.close();
			}

		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * Uses the same mapping as getList, but over TB_H_LISTBEAN2. The sort string differs from
	 * getList's only in spacing; both sort by DateTime descending.
	 */
	public List<HouseBean> getList2(String where) {
		List<HouseBean> lst = null ;
		HouseBean item ;
		try {
			Cursor c = mContext.getContentResolver().query(TB_H_LISTBEAN2.URI, null, where, null, "DateTime"+" "+"desc ");


			if (c != null) {
				lst = new ArrayList<HouseBean>();
				while (c.moveToNext()) {
					item = new HouseBean();
					item.setLOC_IsShouCang(c.getInt(c.getColumnIndex("LOC_IsShouCang")));
					item.setHouseId(c.getInt(c.getColumnIndex("HouseId")));

					item.setCoverImg(c.getString(c
							.getColumnIndex("CoverImg")));
					item.setTitle(c.getString(c
							.getColumnIndex("Title")));
					item.setXqName(c.getString(c
							.getColumnIndex("Xqname")));
					item.setIsNearBy(c.getInt(c
							.getColumnIndex("IsNearBy")));
					item.setMianji(c.getString(c
							.getColumnIndex("Mianji")));
					item.setChaoxiang(c.getString(c
							.getColumnIndex("DicChaoXiang")));
					item.setPriceSum(c.getString(c
							.getColumnIndex("PirceSum")));
					item.setPriceUnit(c.getString(c.getColumnIndex("PriceUnit")));
					item.setAddress(c.getString(c
							.getColumnIndex("Address")));
					item.setCountRoom(c.getString(c
							.getColumnIndex("CountRoom")));
					item.setCountHall(c.getString(c
							.getColumnIndex("CountHall")));
					item.setCountBathroom(c.getString(c
							.getColumnIndex("CountBathroom")));
					item.setFloor(c.getString(c.getColumnIndex("Floor")));
					item.setFloorHighest((c.getString((c
							.getColumnIndex("FloorHighest")))));
					item.setMap_BD_Lat(c.getDouble((c
							.getColumnIndex("Map_BD_Lat"))));
					item.setMap_BD_Lng(c.getDouble((c
							.getColumnIndex("Map_BD_Lng"))));
					item.setFavId(c.getInt(c.getColumnIndex("FavId")));

					lst.add(item);
				}

				c.close();
			}

		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;

	}

	/**
	 * 取得浏览租房数目
	 * @return
	 */
	public int getBrowseRentingCount(int type)
	{
		// Counts TB_H_LISTBEAN2 rows of the given type with the same count(*) as a projection as
		// getBrowseResoldCount. Returns 0 on a null cursor or a failure.
		int count =0;
		try {
			String where = "LOC_IsShouCang = "+type;
			Cursor c = mContext.getContentResolver().query(TB_H_LISTBEAN2.URI, new String[] { " count(*) as a " }, where, null, null);

			if (c != null) {
				if(c.moveToNext())
				{
					count = c.getInt(c.getColumnIndex("a"));

				}
				c.close();
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * Maps TB_H_LISTBEAN4 rows into CellBeans, newest first. LOC_IsShouCang and DateTime are used
	 * for filtering and sorting but are not copied into the beans.
	 */
	public List<CellBean> getList4(String where) {
		List<CellBean> lst = null ;
		CellBean item ;
		try {
			Cursor c = mContext.getContentResolver().query(TB_H_LISTBEAN4.URI, null, where, null, "DateTime "+" desc ");


			if (c != null) {
				lst = new ArrayList<CellBean>();
				while (c.moveToNext()) {
					item = new CellBean();
					item.setImageUrl(c.getString(c
							.getColumnIndex("ImageUrl")));
					item.setXqId(c.getInt(c
							.getColumnIndex("XqId")));
					item.setSellCount(c.getInt(c
							.getColumnIndex("SellCount")));
					item.setXqname(c.getString(c
							.getColumnIndex("Xqname")));
					item.setRentCount((c.getInt(c
							.getColumnIndex("RentCount"))));
					item.setAddress(c.getString(c
							.getColumnIndex("Address")));
					item.setAreaId((c.getInt(c
							.getColumnIndex("AreaId"))));
					item.setLatitude((c.getDouble(c
							.getColumnIndex("Map_BD_Lat"))));
					item.setLongitude((c.getDouble(c
							.getColumnIndex("Map_BD_Lng"))));
					item.setFavId(c.getInt(c.getColumnIndex("FavId")));

					lst.add(item);
				}

				c.close();
			}

		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;

	}

	/**
	 * 取得浏览小区数目
	 * @return
	 */
	public int getBrowseCellCount(int type)
	{
		// Counts stored cells of one type. The result falls back to 0 on any SQLiteException or a
		// null cursor.
		int count =0;
		try {
			String where = "LOC_IsShouCang = "+type;
			Cursor c = mContext.getContentResolver().query(TB_H_LISTBEAN4.URI, new String[] { " count(*) as a " }, where, null, null);



			if (c != null) {
				if(c.moveToNext())
				{
					count = c.getInt(c.getColumnIndex("a"));
				}
				c.close();
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * Walks every row of TB_H_LISTBEAN5 and overwrites code each time, so the last row the cursor
	 * yields wins. With an empty table or a failed query the result is null.
	 */
	public String getDBCode() {
		String code = null ;
		try {
			Cursor c = mContext.getContentResolver().query(TB_H_LISTBEAN5.URI, null, null, null, null);


			if (c != null) {
				while (c.moveToNext()) {
					code = c.getString(c.getColumnIndex("dbVerCode"));
				}

				c.close();
			}

		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return code;

	}

	/**
	 * 取得地图板块模式board entry list
	 * @return
	 */
	public List<pubBean> getAreaforMap()
	{
		// Returns every pub_Area row except three areas excluded by name. Each row carries an
		// extra xqCount column, computed by a correlated subquery that counts the xq_List rows
		// sharing the area's areaid. Counting inside one statement takes a single query, whereas
		// getAreaList runs one extra query per area.
		List<pubBean> lst = null;
		pubBean item;
		try {

			dbHelper.OpenDatabase();
			// Names are compared as whole strings with <>. Excluding another area means adding
			// another AND A.AreaName <> clause to this statement.
			Cursor c = dbHelper.rawQuery("select A.*,(select count(*)  from xq_List where A.areaid = areaid) as xqCount from pub_Area as A where A.AreaName <> '其他' AND A.AreaName <> '新民' AND A.AreaName <> '法库'",null);

			if (c != null) {
				lst = new ArrayList<pubBean>();

				while (c.moveToNext()) {
					item = new pubBean();
					item.setCityId(c.getInt(c.getColumnIndex("CityId")));

					item.setAreaName(c.getString(c
							.getColumnIndex("AreaName")));
					item.setMap_BD_Lat(c.getString(c
							.getColumnIndex("Map_BD_Lat")));
					item.setMap_BD_Lng(c.getString(c
							.getColumnIndex("Map_BD_Lng")));

					item.setIsDel(c.getString(c
							.getColumnIndex("IsDel")));
					item.setAreaId(c.getInt(c.getColumnIndex("AreaId")));
					item.setXqCount(c.getInt(c.getColumnIndex("xqCount")));

					lst.add(item);
				}

				c.close();
			}
			dbHelper.CloseDatabase();

		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;
	}


	/**
	 * 取得地图板块list
	 * @return
	 */
	public List<pubBean> getAreaList(String selection,String[] selectionArgs)
	{
		// Lists pub_Area rows filtered by the caller's selection and bound arguments, ordered by
		// disorder descending. Each area's count is filled in through getXqCount, using an AreaId=
		// filter built from the row.
		List<pubBean> lst = null;
		pubBean item;
		try {
			String orderBy = "disorder desc";
			dbHelper.OpenDatabase();
			Cursor cur = dbHelper.query("pub_Area", null, selection, selectionArgs, null, null, orderBy);

			if (cur != null) {
				lst = new ArrayList<pubBean>();

				while (cur.moveToNext()) {
					item = new pubBean();
					item.setCityId(cur.getInt(cur.getColumnIndex("CityId")));

					item.setAreaName(cur.getString(cur
							.getColumnIndex("AreaName")));
					item.setMap_BD_Lat(cur.getString(cur
							.getColumnIndex("Map_BD_Lat")));
					item.setMap_BD_Lng(cur.getString(cur
							.getColumnIndex("Map_BD_Lng")));

					item.setIsDel(cur.getString(cur
							.getColumnIndex("IsDel")));
					item.setAreaId(cur.getInt(cur.getColumnIndex("AreaId")));
					// getXqCount opens and closes dbHelper itself while cur is still being read,
					// so the remaining loop iterations run after that inner CloseDatabase call. It
					// returns a one-element array, and element 0 holds the count.
					item.setXqCount(getXqCount("AreaId="+cur.getInt(cur.getColumnIndex("AreaId")), null)[0]);

					lst.add(item);
				}
				cur.close();
			}
			dbHelper.CloseDatabase();

		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;
	}

	/**
	 * 获取该地区下的小区数目
	 * @param selection
	 * @param selectionArgs
	 * @return
	 */
	public int[] getXqCount(String selection,String[] selectionArgs)
	{
		// Counts xq_List rows matching selection and returns the number in a one-element int
		// array. Element 0 stays 0 when the cursor is null or has no row. The XqId ordering has no
		// effect on a single aggregate row.
		int[] count = new int[1];
		try {
			String orderBy = "XqId ASC";
			dbHelper.OpenDatabase();
			Cursor c = dbHelper.query("xq_List", new String[]{" Count(*) as xqcount "}, selection, selectionArgs, null, null, orderBy);

			if (c != null) {
				while(c.moveToNext())
				{
					count[0] = c.getInt(c.getColumnIndex("xqcount"));
				}
				c.close();
			}

			dbHelper.CloseDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * 取得地图学区list
	 * @return
	 */
	public List<xq_dic_schoolBean> getSchoolList(String selection,String[] selectionArgs)
	{
		// Maps xq_dic_school rows matching selection, ordered by SchoolId ascending. SchoolId is
		// read as a string here, which matches getSchoolBySchoolId taking a string id.
		List<xq_dic_schoolBean> lst = null;
		try {
			String orderBy = "SchoolId ASC";
			dbHelper.OpenDatabase();
			Cursor c = dbHelper.query("xq_dic_school", null, selection, selectionArgs, null, null, orderBy);


			if (c != null) {
				lst = new ArrayList<xq_dic_schoolBean>();

				while (c.moveToNext()) {
					xq_dic_schoolBean item = new xq_dic_schoolBean();

					item.setSchoolId(c.getString(c
							.getColumnIndex("SchoolId")));	
					item.setAreaId(c.getInt(c
							.getColumnIndex("AreaId")));
					item.setCityId(c.getInt(c
							.getColumnIndex("CityId")));
					item.setSchoolName(c.getString(c
							.getColumnIndex("SchoolName")));
					item.setDisorder(c.getInt(c
							.getColumnIndex("Disorder")));
					item.setMap_BD_Lng(c.getString(c
							.getColumnIndex("Map_BD_Lng")));
					item.setMap_BD_Lat(c.getString(c
							.getColumnIndex("Map_BD_Lat")));
					item.setTypeId(c.getInt(c
							.getColumnIndex("TypeId")));
					item.setIsDel(c.getInt(c
							.getColumnIndex("IsDel")));

					lst.add(item);
				}

				c.close();
			}
			dbHelper.CloseDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;
	}

	/**
	 * 根据学区id取得学区信息
	 * @return
	 */
	public xq_dic_schoolBean getSchoolBySchoolId(String schoolId)
	{
		// schoolId is bound as an argument, so it is compared as text. If more than one row
		// matches, the loop overwrites item and the last row is returned; null is returned when
		// none match.
		xq_dic_schoolBean item = null;
		try {
			String selection = "SchoolId = ?";
			dbHelper.OpenDatabase();
			Cursor c = dbHelper.query("xq_dic_school", null, selection, new String[]{schoolId}, null, null, null);

			if (c != null) {
				while (c.moveToNext()) {
					item = new xq_dic_schoolBean();

					item.setSchoolId(c.getString(c
							.getColumnIndex("SchoolId")));	
					item.setAreaId(c.getInt(c
							.getColumnIndex("AreaId")));
					item.setCityId(c.getInt(c
							.getColumnIndex("CityId")));
					item.setSchoolName(c.getString(c
							.getColumnIndex("SchoolName")));
					item.setDisorder(c.getInt(c
							.getColumnIndex("Disorder")));
					item.setMap_BD_Lng(c.getString(c
							.getColumnIndex("Map_BD_Lng")));
					item.setMap_BD_Lat(c.getString(c
							.getColumnIndex("Map_BD_Lat")));
					item.setTypeId(c.getInt(c
							.getColumnIndex("TypeId")));
					item.setIsDel(c.getInt(c
							.getColumnIndex("IsDel")));
				}
				c.close();
			}
			dbHelper.CloseDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return item;
	}

	/**
	 * 取得地图商圈list
	 * @return
	 */
	public List<xq_dic_shangquanBean> getSQforMap(String selection)
	{
		// Counts, for each xq_dic_shangquan row, the sqlink rows carrying the same sqid, and
		// returns that count as xqCount.
		List<xq_dic_shangquanBean> lst = null;
		try {
			dbHelper.OpenDatabase();
			// selection is appended directly after where 1=1, so it must be empty or start with
			// and. For example, " and AreaId = 5" produces where 1=1 and AreaId = 5.
			Cursor c = dbHelper.rawQuery("select A.*,(select count(*) from sqlink where a.sqid = sqid) as xqCount from xq_dic_shangquan as A where 1=1 "+selection,null);


			if (c != null) {
				lst = new ArrayList<xq_dic_shangquanBean>();

				while (c.moveToNext()) {
					xq_dic_shangquanBean item = new xq_dic_shangquanBean();
					item.setCityId(c.getInt(c.getColumnIndex("CityId")));
					item.setSqId(c.getInt(c.getColumnIndex("SqId")));
					item.setAreaId(c.getInt(c.getColumnIndex("AreaId")));
					item.setSqName(c.getString(c
							.getColumnIndex("SqName")));
					item.setDisorder(c.getInt(c
							.getColumnIndex("Disorder")));
					item.setMap_BD_Lat(c.getString(c
							.getColumnIndex("Map_BD_Lat")));
					item.setMap_BD_Lng(c.getString(c
							.getColumnIndex("Map_BD_Lng")));	
					item.setIsDel(c.getInt(c.getColumnIndex("IsDel")));
					item.setXqcount(c.getInt(c.getColumnIndex("xqCount")));

					lst.add(item);
				}

				c.close();
			}
			dbHelper.CloseDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;
	}

	/**
	 * 取得商圈list
	 * @return
	 */
	public List<xq_dic_shangquanBean> getShangquanList(String selection,String[] selectionArgs)
	{
		// Reads xq_dic_shangquan rows ordered by SqId. For each row it asks getXqCountBysqid how
		// many sqlink rows share its SqId.
		List<xq_dic_shangquanBean> lst = null;
		try {
			String orderBy = "SqId ASC";
			dbHelper.OpenDatabase();
			Cursor c = dbHelper.query("xq_dic_shangquan", null, selection, selectionArgs, null, null, orderBy);


			if (c != null) {
				lst = new ArrayList<xq_dic_shangquanBean>();

				while (c.moveToNext()) {
					xq_dic_shangquanBean item = new xq_dic_shangquanBean();
					item.setCityId(c.getInt(c.getColumnIndex("CityId")));
					item.setSqId(c.getInt(c.getColumnIndex("SqId")));
					item.setAreaId(c.getInt(c.getColumnIndex("AreaId")));
					item.setSqName(c.getString(c
							.getColumnIndex("SqName")));
					item.setDisorder(c.getInt(c
							.getColumnIndex("Disorder")));
					item.setMap_BD_Lat(c.getString(c
							.getColumnIndex("Map_BD_Lat")));
					item.setMap_BD_Lng(c.getString(c
							.getColumnIndex("Map_BD_Lng")));	
					item.setIsDel(c.getInt(c.getColumnIndex("IsDel")));

					// getXqCountBysqid opens and closes dbHelper on its own while c is still open,
					// so this loop continues after each inner close.
					int count = getXqCountBysqid(c.getString(c.getColumnIndex("SqId")));
					item.setXqcount(count);


					lst.add(item);
				}

				c.close();
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		// Placed after the try block, so this close also runs when a SQLiteException ended the try
		// block early.
		dbHelper.CloseDatabase();
		return lst;
	}

	private int getXqCountBysqid(String sqid)
	{
		// Counts sqlink rows for one SqId using a bound argument. The count is 0 when nothing
		// matches or the query fails.
		int count = 0;
		try {
			String sql = " select count(*) as A from sqlink where  SqId = ?";
			dbHelper.OpenDatabase();
			Cursor c = dbHelper.rawQuery(sql, new String[]{sqid});

			if (c != null) {
				while (c.moveToNext()) {
					count = c.getInt(c.getColumnIndex("A"));
				}
				c.close();
			}
			dbHelper.CloseDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * 根据商圈id取得商圈信息
	 * @return
	 */
	public xq_dic_shangquanBean getShangquanBySqId(String sqId)
	{
		// Looks up one xq_dic_shangquan row by SqId. AreaId is not read here, unlike in
		// getShangquanList. Returns null when no row matches and the last row when several do.
		xq_dic_shangquanBean item = null;
		try {
			String selection = "SqId = ?";
			dbHelper.OpenDatabase();
			Cursor c = dbHelper.query("xq_dic_shangquan", null, selection, new String[]{sqId}, null, null, null);

			if (c != null) {
				while (c.moveToNext()) {
					item = new xq_dic_shangquanBean();
					item.setCityId(c.getInt(c.getColumnIndex("CityId")));
					item.setSqId(c.getInt(c.getColumnIndex("SqId")));
					item.setSqName(c.getString(c
							.getColumnIndex("SqName")));
					item.setDisorder(c.getInt(c
							.getColumnIndex("Disorder")));
					item.setMap_BD_Lat(c.getString(c
							.getColumnIndex("Map_BD_Lat")));
					item.setMap_BD_Lng(c.getString(c
							.getColumnIndex("Map_BD_Lng")));	
					item.setIsDel(c.getInt(c.getColumnIndex("IsDel")));

				}
				c.close();
			}
			dbHelper.CloseDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return item;
	}


	/**
	 * 取得cell list
	 * @return
	 */
	public List<CellBean> getCellList(String selection,String[] selectionArgs)
	{
		// Maps xq_List rows matching selection into CellBeans, ordered by RentCount ascending so
		// the lowest counts come first.
		List<CellBean> lst = null;
		CellBean item ;
		try {
			String orderBy = "RentCount "+" "+"ASC";
			dbHelper.OpenDatabase();
			Cursor c = dbHelper.query("xq_List", null, selection, selectionArgs, null, null, orderBy);

			if (c != null) {
				lst = new ArrayList<CellBean>();
				while (c.moveToNext()) {
					item = new CellBean();
					item.setXqId(c.getInt(c.getColumnIndex("XqId")));

					item.setXqName(c.getString(c
							.getColumnIndex("XqName")));
					item.setAreaId(c.getInt(c
							.getColumnIndex("AreaId")));
					item.setLatitude(c.getDouble(c
							.getColumnIndex("Map_BD_Lat")));
					item.setLongitude(c.getDouble(c
							.getColumnIndex("Map_BD_Lng")));

					int rent = (c.getInt(c
							.getColumnIndex("RentCount")));

					int sell = (c.getInt(c
							.getColumnIndex("SellCount")));

					item.setRentCount(rent);
					item.setSellCount(sell);

					item.setAddress(c.getString(c
							.getColumnIndex("Address")));
					item.setBuildingAge(c.getString(c
							.getColumnIndex("BuildingAge")));
					item.setImageUrl(c.getString(c
							.getColumnIndex("ImageUrl")));

					item.setSellAvgPrice(c.getInt(c.getColumnIndex("SellAvgPrice")));

					lst.add(item);
				}
				c.close();
			}
			dbHelper.CloseDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;

	}

	/**
	 * 获取cell by xqId
	 * @param xqid
	 * @return
	 */
	public CellBean getCellById(int xqid)
	{
		// Joins xq_List to pub_Area on AreaId to pick up AreaName, and returns only cells with
		// XqIndexShow=1. A hidden cell, an unknown id, or a cell whose AreaId has no pub_Area row
		// all give null. xqid is an int, so concatenating it keeps the clause numeric.
		CellBean cellinfo = null;

		try {

			dbHelper.OpenDatabase();
			Cursor c = dbHelper.rawQuery("select a.*,b.AreaName from xq_List as a, pub_Area as b where (a.AreaId = b.AreaId) and a.XqIndexShow=1 and a.XqId = "+xqid,null);
			if (c != null) {
				while (c.moveToNext()) {
					cellinfo = new CellBean();

					cellinfo.setXqId(c.getInt(c
							.getColumnIndex("XqId")));
					cellinfo.setXqName(c.getString(c
							.getColumnIndex("XqName")));

					cellinfo.setAreaId(c.getInt(c
							.getColumnIndex("AreaId")));


					cellinfo.setLatitude(c.getDouble(c
							.getColumnIndex("Map_BD_Lat")));
					cellinfo.setLongitude(c.getDouble(c
							.getColumnIndex("Map_BD_Lng")));

					cellinfo.setRentCount(c.getInt(c
							.getColumnIndex("RentCount")));
					cellinfo.setSellCount(c.getInt(c
							.getColumnIndex("SellCount")));

					cellinfo.setAddress(c.getString(c
							.getColumnIndex("Address")));
					cellinfo.setBuildingAge(c.getString(c
							.getColumnIndex("BuildingAge")));
					cellinfo.setImageCount(c.getInt(c.getColumnIndex("ImageCount")));
					cellinfo.setImageUrl(c.getString(c
							.getColumnIndex("ImageUrl")));

					cellinfo.setSellAvgPrice(c.getInt(c.getColumnIndex("SellAvgPrice")));
					cellinfo.setRentAvgPrice(c.getInt(c.getColumnIndex("RentAvgPrice")));

					cellinfo.setAreaName(c.getString(c
							.getColumnIndex("AreaName")));
					cellinfo.setXqPY(c.getString(c.getColumnIndex("XqPY")));

				}
				c.close();
			}

			dbHelper.CloseDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}

		return cellinfo;
	}

	/**
	 * 取得关键词附近的小区
	 * @return
	 */
	public List<CellBean> getCellByKeyword(String keyword)
	{
		// Wraps keyword in % on both sides and binds it twice, matching cells whose XqName or
		// Address contains it; for example, keyword 12 becomes %12%. Any % or _ inside keyword
		// still acts as a LIKE wildcard. XqIndexShow is not tested here, so hidden cells are
		// included.
		List<CellBean> lst = null;
		CellBean cellinfo ;
		try {

			dbHelper.OpenDatabase();
			String pattern = "%"+keyword+"%";
			Cursor c = dbHelper.query("xq_List", null, "XqName like ? or Address like ? ", new String[]{pattern, pattern}, null, null, null);

			if (c != null) {
				lst = new ArrayList<CellBean>();
				while (c.moveToNext()) {
					cellinfo = new CellBean();
					cellinfo.setXqId(c.getInt(c
							.getColumnIndex("XqId")));
					cellinfo.setXqName(c.getString(c
							.getColumnIndex("XqName")));
					cellinfo.setAreaId(c.getInt(c
							.getColumnIndex("AreaId")));
					cellinfo.setLatitude(c.getDouble(c
							.getColumnIndex("Map_BD_Lat")));
					cellinfo.setLongitude(c.getDouble(c
							.getColumnIndex("Map_BD_Lng")));

					int rent = (c.getInt(c
							.getColumnIndex("RentCount")));

					int sell = (c.getInt(c
							.getColumnIndex("SellCount")));

					cellinfo.setRentCount(rent);
					cellinfo.setSellCount(sell);

					cellinfo.setAddress(c.getString(c
							.getColumnIndex("Address")));
					cellinfo.setBuildingAge(c.getString(c
							.getColumnIndex("BuildingAge")));
					cellinfo.setImageUrl(c.getString(c
							.getColumnIndex("ImageUrl")));

					lst.add(cellinfo);
				}
				c.close();
			}

			dbHelper.CloseDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}

		return lst;
	}

	/**
	 * 取得社区list
	 * @return
	 */
	public List<xq_dic_shequBean> getList9(String where) {
		// Reads TB_H_LISTBEAN9 through the ContentResolver, ordered by ShequId ascending. The
		// IsDel column goes into setLsDel.
		List<xq_dic_shequBean> lst = null ;
		xq_dic_shequBean item ;
		String orderBy = "ShequId"+" "+"ASC";
		try {
			Cursor c = mContext.getContentResolver().query(TB_H_LISTBEAN9.URI, null, where, null, orderBy);


			if (c != null) {
				lst = new ArrayList<xq_dic_shequBean>();
				while (c.moveToNext()) {
					item = new xq_dic_shequBean();

					item.setCityId(c.getInt(c.getColumnIndex("CityId")));
					item.setDisorder(c.getInt(c
							.getColumnIndex("Disorder")));

					item.setShequName(c.getString(c
							.getColumnIndex("ShequName")));
					item.setShequId(c.getInt(c
							.getColumnIndex("ShequId")));
					item.setAreaId(c.getInt(c.getColumnIndex("AreaId")));
					item.setMap_BD_Lat(c.getString(c
							.getColumnIndex("Map_BD_Lat")));
					item.setMap_BD_Lng(c.getString(c
							.getColumnIndex("Map_BD_Lng")));

					item.setLsDel(c.getInt(c
							.getColumnIndex("IsDel")));		
					item.setVers(c.getInt(c
							.getColumnIndex("vers")));

					lst.add(item);
				}

				c.close();
				// Returns the filled list from inside the null check. Only a null cursor or an
				// exception reaches the final return, which then yields null.
				return lst;
			}

		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;
	}

	/**
	 * 取得地铁list
	 * @return
	 */
	public List<xq_dic_subwayBean> getSubwayList(String selection,String[] selectionArgs)
	{
		// Lists xq_dic_subway rows matching selection, ordered by Disorder ascending. ParentId is
		// copied along with the id, name and coordinates.
		List<xq_dic_subwayBean> lst = null;
		xq_dic_subwayBean item;
		try {
			String orderBy = "Disorder ASC";
			dbHelper.OpenDatabase();
			Cursor c = dbHelper.query("xq_dic_subway", null, selection, selectionArgs, null, null, orderBy);

			if (c != null) {
				lst = new ArrayList<xq_dic_subwayBean>();

				while (c.moveToNext()) {
					item = new xq_dic_subwayBean();
					item.setCityId(c.getInt(c.getColumnIndex("CityId")));
					item.setParentId(c.getInt(c.getColumnIndex("ParentId")));

					item.setSubwayId(c.getInt(c
							.getColumnIndex("SubwayId")));
					item.setSubwayName(c.getString(c
							.getColumnIndex("SubwayName")));
					item.setMap_BD_Lat(c.getString(c
							.getColumnIndex("Map_BD_Lat")));
					item.setMap_BD_Lng(c.getString(c
							.getColumnIndex("Map_BD_Lng")));

					item.setIsDel(c.getInt(c.getColumnIndex("IsDel")));

					lst.add(item);
				}
				c.close();
			}
			dbHelper.CloseDatabase();

		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;
	}

	/**
	 * 获取地铁 by subwayId
	 * @param subwayId
	 * @return
	 */
	public xq_dic_subwayBean getSubwayBySubwayId(String subwayId)
	{
		// Fetches a subway row by its id, bound as text. The last match wins, and null is returned
		// when there is none.
		xq_dic_subwayBean item = null;

		try {
			String selection = " SubwayId = ?";
			dbHelper.OpenDatabase();
			Cursor c = dbHelper.query("xq_dic_subway", null, selection, new String[]{subwayId}, null, null, null);

			if (c != null) {
				while (c.moveToNext()) {
					item = new xq_dic_subwayBean();
					item.setCityId(c.getInt(c.getColumnIndex("CityId")));
					item.setParentId(c.getInt(c.getColumnIndex("ParentId")));
					item.setSubwayId(c.getInt(c
							.getColumnIndex("SubwayId")));
					item.setSubwayName(c.getString(c
							.getColumnIndex("SubwayName")));
					item.setMap_BD_Lat(c.getString(c
							.getColumnIndex("Map_BD_Lat")));
					item.setMap_BD_Lng(c.getString(c
							.getColumnIndex("Map_BD_Lng")));

					item.setIsDel(c.getInt(c.getColumnIndex("IsDel")));
				}
				c.close();
			}
			dbHelper.CloseDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}

		return item;
	}

	/**
	 * 根据cellid取得小区的buslist
	 * @param cellId
	 * @return
	 */
	public List<xq_dic_busBean> getBusLineByCellId(String cellId)
	{
		// Finds buses linked to a cell through the buslink table. The subquery collects busid
		// values for the xqid, and the outer select returns those xq_dic_bus rows, copying only
		// BusId and BusName. Each bus appears once even if buslink lists it twice, because IN
		// tests membership.
		List<xq_dic_busBean> lst = null;
		try {

			String sql = "select * from xq_dic_bus where busid in (select busid from buslink where xqid = ?)";
			dbHelper.OpenDatabase();
			Cursor c = dbHelper.rawQuery(sql, new String[]{cellId});

			if (c != null) {
				lst = new ArrayList<xq_dic_busBean>();
				while (c.moveToNext()) {
					xq_dic_busBean item = new xq_dic_busBean();
					item.setBusId(c.getInt(c.getColumnIndex("BusId")));
					item.setBusName(c.getString(c.getColumnIndex("BusName")));

					lst.add(item);
				}
				c.close();
			}
			dbHelper.CloseDatabase();

		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;
	}

	/**
	 * 根据cellid取得小区对应的schoollist
	 * @param cellId
	 * @return
	 */
	public List<xq_dic_schoolBean> getSchoolCellId(String cellId)
	{
		// Uses the same pattern as getBusLineByCellId through schoollink. Only SchoolId and
		// SchoolName are filled, so the beans lack coordinates and area.
		List<xq_dic_schoolBean> lst = null;
		try {

			String sql = "select * from xq_dic_school where schoolid in (select schoolid from schoollink where xqid = ?)";
			dbHelper.OpenDatabase();
			Cursor c = dbHelper.rawQuery(sql, new String[]{cellId});

			if (c != null) {
				lst = new ArrayList<xq_dic_schoolBean>();
				while (c.moveToNext()) {
					xq_dic_schoolBean item = new xq_dic_schoolBean();
					item.setSchoolId(c.getString(c.getColumnIndex("SchoolId")));
					item.setSchoolName(c.getString(c.getColumnIndex("SchoolName")));

					lst.add(item);
				}
				c.close();
			}
			dbHelper.CloseDatabase();

		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;
	}

	/**
	 * 获取小区 nearby
	 * @return
	 */
	public List<CellBean> getCellListNearbyCell(String where)
	{
		// where is placed first in the where clause, so it must be a complete condition such as
		// AreaId=3. The query keeps cells with SellAvgPrice>0 and XqIndexShow=1 and picks one at
		// random, so the list has at most one element and can differ between calls.
		List<CellBean> lst = null;
		CellBean item ;
		try {
			String sql = "select * from xq_list where "+where+" and SellAvgPrice>0 and XqIndexShow=1 order by RANDOM() limit 1";
			dbHelper.OpenDatabase();
			Cursor c = dbHelper.rawQuery(sql, null);

			if (c != null) {
				lst = new ArrayList<CellBean>();
				while (c.moveToNext()) {
					item = new CellBean();
					item.setXqId(c.getInt(c.getColumnIndex("XqId")));

					item.setXqName(c.getString(c
							.getColumnIndex("XqName")));
					item.setAreaId(c.getInt(c
							.getColumnIndex("AreaId")));
					item.setLatitude(c.getDouble(c
							.getColumnIndex("Map_BD_Lat")));
					item.setLongitude(c.getDouble(c
							.getColumnIndex("Map_BD_Lng")));

					int rent = (c.getInt(c
							.getColumnIndex("RentCount")));

					int sell = (c.getInt(c
							.getColumnIndex("SellCount")));

					item.setRentCount(rent);
					item.setSellCount(sell);

					item.setAddress(c.getString(c
							.getColumnIndex("Address")));
					item.setBuildingAge(c.getString(c
							.getColumnIndex("BuildingAge")));
					item.setImageUrl(c.getString(c
							.getColumnIndex("ImageUrl")));
					item.setImageCount(c.getInt(c.getColumnIndex("ImageCount")));
					item.setSellAvgPrice(c.getInt(c.getColumnIndex("SellAvgPrice")));
					lst.add(item);
				}
				c.close();
				return lst;
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;

	}

	/**
	 * 获取小区 hotcell(no nearby)
	 * @return
	 */
	public List<CellBean> getCellList()
	{
		// Makes the same random pick as getCellListNearbyCell without a caller condition: one
		// shown cell with a positive SellAvgPrice, chosen anew on each call.
		List<CellBean> lst = null;
		CellBean item ;
		String sql = "select * from xq_list where SellAvgPrice>0 and XqIndexShow=1 order by RANDOM() limit 1";
		try {
			dbHelper.OpenDatabase();
			Cursor c = dbHelper.rawQuery(sql, null);

			if (c != null) {
				lst = new ArrayList<CellBean>();
				while (c.moveToNext()) {
					item = new CellBean();
					item.setXqId(c.getInt(c.getColumnIndex("XqId")));

					item.setXqName(c.getString(c
							.getColumnIndex("XqName")));
					item.setAreaId(c.getInt(c
							.getColumnIndex("AreaId")));
					item.setLatitude(c.getDouble(c
							.getColumnIndex("Map_BD_Lat")));
					item.setLongitude(c.getDouble(c
							.getColumnIndex("Map_BD_Lng")));

					int rent = (c.getInt(c
							.getColumnIndex("RentCount")));

					int sell = (c.getInt(c
							.getColumnIndex("SellCount")));

					item.setRentCount(rent);
					item.setSellCount(sell);

					item.setAddress(c.getString(c
							.getColumnIndex("Address")));
					item.setBuildingAge(c.getString(c
							.getColumnIndex("BuildingAge")));
					item.setImageUrl(c.getString(c
							.getColumnIndex("ImageUrl")));
					item.setImageCount(c.getInt(c.getColumnIndex("ImageCount")));
					item.setSellAvgPrice(c.getInt(c.getColumnIndex("SellAvgPrice")));
					lst.add(item);
				}
				c.close();
				return lst;
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;

	}

	/**
	 * 根据cellid取得小区的附近地铁list
	 * @param cellId
	 * @return
	 */
	public List<xq_dic_subwayBean> getSubwayByCellId(String cellId)
	{
		// Returns the xq_dic_subway rows linked to the cell through subwaylink, copying only the
		// id and name.
		List<xq_dic_subwayBean> lst = null;
		try {

			String sql = "select * from xq_dic_subway where subwayid in (select subwayid from subwaylink where xqid = ?)";
			dbHelper.OpenDatabase();
			Cursor c = dbHelper.rawQuery(sql, new String[]{cellId});

			if (c != null) {
				lst = new ArrayList<xq_dic_subwayBean>();
				while (c.moveToNext()) {
					xq_dic_subwayBean item = new xq_dic_subwayBean();
					item.setSubwayId(c.getInt(c.getColumnIndex("SubwayId")));
					item.setSubwayName(c.getString(c.getColumnIndex("SubwayName")));

					lst.add(item);
				}
				c.close();
			}
			dbHelper.CloseDatabase();

		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;
	}

	/**
	 * 根据cellid取得小区的附近商圈list
	 * @param cellId
	 * @return
	 */
	public List<xq_dic_shangquanBean> getSQByCellId(String cellId)
	{
		// Returns the xq_dic_shangquan rows linked to the cell through sqlink, with only SqId and
		// SqName set.
		List<xq_dic_shangquanBean> lst = null;
		try {

			String sql = "select * from xq_dic_shangquan where sqid in (select sqid from sqlink where xqid = ?)";
			dbHelper.OpenDatabase();
			Cursor c = dbHelper.rawQuery(sql, new String[]{cellId});

			if (c != null) {
				lst = new ArrayList<xq_dic_shangquanBean>();
				while (c.moveToNext()) {
					xq_dic_shangquanBean item = new xq_dic_shangquanBean();
					item.setSqId(c.getInt(c.getColumnIndex("SqId")));
					item.setSqName(c.getString(c.getColumnIndex("SqName")));

					lst.add(item);
				}
				c.close();
			}
			dbHelper.CloseDatabase();

		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;
	}

	/**
	 * 查询该商圈下的小区 list
	 * @param sqId
	 * @return
	 */
	public List<CellBean> getXQBySqId(String sqId)
	{
		// Works in the opposite direction to getSQByCellId: it returns cells whose xqid appears in
		// sqlink for the given sqid, limited to XqIndexShow=1.
		List<CellBean> lst = null;
		try {

			String sql = "select * from xq_list where XqIndexShow=1 and xqid in (select xqid from sqlink where sqid = ?)";
			dbHelper.OpenDatabase();
			Cursor c = dbHelper.rawQuery(sql, new String[]{sqId});

			if (c != null) {
				lst = new ArrayList<CellBean>();
				while (c.moveToNext()) {
					CellBean item = new CellBean();
					item.setXqId(c.getInt(c.getColumnIndex("XqId")));
					item.setXqName(c.getString(c.getColumnIndex("XqName")));
					item.setAreaId(c.getInt(c
							.getColumnIndex("AreaId")));
					item.setLatitude(c.getDouble(c
							.getColumnIndex("Map_BD_Lat")));
					item.setLongitude(c.getDouble(c
							.getColumnIndex("Map_BD_Lng")));
					item.setRentCount(c.getInt(c.getColumnIndex("RentCount")));
					item.setSellCount(c.getInt(c.getColumnIndex("SellCount")));
					item.setAddress(c.getString(c.getColumnIndex("Address")));
					item.setImageCount(c.getInt(c.getColumnIndex("ImageCount")));
					item.setBuildingAge(c.getString(c
							.getColumnIndex("BuildingAge")));
					item.setImageUrl(c.getString(c.getColumnIndex("ImageUrl")));

					lst.add(item);
				}
				c.close();
			}
			dbHelper.CloseDatabase();

		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;
	}

	/**
	 * 获取网点list
	 * @return
	 */
	public List<OutletBean> getOutletList(String selection, String[] selectionArgs)
	{
		// For each Org row matching selection, it also loads the manager through getUserById and
		// the staff count through getUserCountByOrgId, so each outlet costs three queries. Both
		// helpers open and close dbHelper themselves while c is still open.
		List<OutletBean> lst = null;
		try {

			dbHelper.OpenDatabase();
			Cursor c = dbHelper.query("Org", null, selection, selectionArgs, null, null, null);

			if (c != null) {
				lst = new ArrayList<OutletBean>();

				while (c.moveToNext()) {
					OutletBean item = new OutletBean();

					item.setAreaID(c.getInt(c.getColumnIndex("AreaID")));
					item.setOrgName(c.getString(c.getColumnIndex("OrgName")));
					item.setMap_bd_lat(c.getDouble(c
							.getColumnIndex("map_bd_lat")));
					item.setMap_bd_lng(c.getDouble(c
							.getColumnIndex("map_bd_lng")));
					item.setOrgID(c.getInt(c.getColumnIndex("OrgID")));
					item.setMmNum(c.getString(c.getColumnIndex("MmNum")));
					item.setZlNum(c.getString(c.getColumnIndex("ZlNum")));
					item.setOrgPhone(c.getString(c.getColumnIndex("OrgPhone")));
					item.setOrgADD(c.getString(c.getColumnIndex("OrgADD")));

					String userId = c.getString(c.getColumnIndex("ManagerUserID"));
					// Assigns the public Manager field directly. getUserById returns null when no
					// user has that id, in which case Manager is null.
					item.Manager = this.getUserById(userId);
					// The int id is turned into a string by appending an empty string, because
					// getUserCountByOrgId binds it as a query argument.
					item.setPropertyCount(this.getUserCountByOrgId(item.getOrgID()+""));

					lst.add(item);
				}
				c.close();
			}
			dbHelper.CloseDatabase();

		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;
	}

	/**
	 * 取得地图可见范围内网点
	 * @param minlat
	 * @param maxlat
	 * @param minlon
	 * @param maxlon
	 * @return
	 */
	public List<OutletBean> getOutletList(double minlat, double maxlat, double minlon, double maxlon)
	{
		// Returns outlets strictly inside a latitude and longitude box, each joined to its manager
		// in user_List. Only orgs with OrgIndexShow = 1, OrgMenDian = 1 and OrgLevelKey = 800 are
		// included. Bounds are compared with > and <, so an outlet exactly on an edge is left out;
		// for example, minlat 41.7 and maxlat 41.8 keep 41.75 but not 41.8.
		List<OutletBean> lst = null;
		try {
			dbHelper.OpenDatabase();
			String sql=" select A.*,B.* from Org as A,user_List as B where "+
					"A.ManagerUserID = B.UserId and A.OrgIndexShow = 1 and A.OrgMenDian = 1 and A.OrgLevelKey = 800  and A.map_bd_lat > "+minlat+" and A.map_bd_lat < "+maxlat+" and A.map_bd_lng > "+minlon+" and A.map_bd_lng < "+maxlon;
			Cursor c = dbHelper.rawQuery(sql, null);

			if (c != null) {
				lst = new ArrayList<OutletBean>();

				while (c.moveToNext()) {
					OutletBean item = new OutletBean();

					item.setAreaID(c.getInt(c.getColumnIndex("AreaID")));
					item.setOrgName(c.getString(c.getColumnIndex("OrgName")));
					item.setMap_bd_lat(c.getDouble(c
							.getColumnIndex("map_bd_lat")));
					item.setMap_bd_lng(c.getDouble(c
							.getColumnIndex("map_bd_lng")));
					item.setOrgID(c.getInt(c.getColumnIndex("OrgID")));
					item.setMmNum(c.getString(c.getColumnIndex("MmNum")));
					item.setZlNum(c.getString(c.getColumnIndex("ZlNum")));
					item.setOrgPhone(c.getString(c.getColumnIndex("OrgPhone")));
					item.setOrgADD(c.getString(c.getColumnIndex("OrgADD")));


					// Manager fields come from the joined user_List columns of the same row, so no
					// extra query per outlet is made, unlike the selection-based overload. This
					// depends on OutletBean having created Manager itself.
					item.Manager.setUserId(c.getInt((c.getColumnIndex("UserId"))));
					item.Manager.setUserName2(c.getString((c.getColumnIndex("UserName2"))));
					item.Manager.setMobile(c.getString(c.getColumnIndex("mobile")));
					item.Manager.setHeadImg(c.getString(c.getColumnIndex("HeadImg")));

					item.setXqInfoNearby(c.getString(c.getColumnIndex("XqInfoNearby")));

					lst.add(item);
				}
			}
			c.close();
			dbHelper.CloseDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;
	}


	/**
	 * 获取关键词附近的网点list
	 * @param keyword
	 * @return
	 */
	public List<OutletBean> getOutletByKeyword(String keyword)
	{
		// Matches orgs whose name or address contains the keyword, with the same three visibility
		// filters as the map box query. Manager and the staff count are not filled in here.
		List<OutletBean> lst = null;
		try {

			dbHelper.OpenDatabase();
			String pattern = "%"+keyword+"%";
			Cursor c = dbHelper.query("Org", null, " ( OrgName like ? or OrgADD like ? ) and OrgLevelKey = 800 and OrgIndexShow = 1 and OrgMenDian = 1   ", new String[]{pattern, pattern}, null, null, null);

			if (c != null) {
				lst = new ArrayList<OutletBean>();

				while (c.moveToNext()) {
					OutletBean item = new OutletBean();

					item.setAreaID(c.getInt(c.getColumnIndex("AreaID")));
					item.setOrgName(c.getString(c.getColumnIndex("OrgName")));
					item.setMap_bd_lat(c.getDouble(c
							.getColumnIndex("map_bd_lat")));
					item.setMap_bd_lng(c.getDouble(c
							.getColumnIndex("map_bd_lng")));
					item.setOrgID(c.getInt(c.getColumnIndex("OrgID")));
					item.setMmNum(c.getString(c.getColumnIndex("MmNum")));
					item.setZlNum(c.getString(c.getColumnIndex("ZlNum")));
					item.setOrgPhone(c.getString(c.getColumnIndex("OrgPhone")));
					item.setOrgADD(c.getString(c.getColumnIndex("OrgADD")));

					lst.add(item);
				}
				c.close();
			}
			dbHelper.CloseDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;
	}

	/**
	 * 获取网点 by orgid
	 * @param orgid
	 * @return
	 */
	public OutletBean getOutletById(String orgid)
	{
		// Always returns an OutletBean. With no matching OrgID its fields keep their defaults, so
		// a caller cannot tell a miss from a found row by checking for null.
		OutletBean item = new OutletBean();
		try {

			dbHelper.OpenDatabase();
			Cursor c = dbHelper.query("Org", null, " OrgID = ?", new String[]{orgid}, null, null, null);

			if (c != null) {

				while (c.moveToNext()) {


					item.setAreaID(c.getInt(c.getColumnIndex("AreaID")));
					item.setOrgName(c.getString(c.getColumnIndex("OrgName")));
					item.setMap_bd_lat(c.getDouble(c
							.getColumnIndex("map_bd_lat")));
					item.setMap_bd_lng(c.getDouble(c
							.getColumnIndex("map_bd_lng")));
					item.setOrgID(c.getInt(c.getColumnIndex("OrgID")));
					item.setMmNum(c.getString(c.getColumnIndex("MmNum")));
					item.setZlNum(c.getString(c.getColumnIndex("ZlNum")));
					item.setOrgPhone(c.getString(c.getColumnIndex("OrgPhone")));
					item.setOrgADD(c.getString(c.getColumnIndex("OrgADD")));

				}
				c.close();
			}

			dbHelper.CloseDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return item;
	}

	/**
	 * 获取利率list
	 * @return
	 */
	public List<InterestBean> getInterestList()
	{
		// Reads every LIlv row, with no filter or ordering.
		List<InterestBean> lst = null;
		InterestBean item;
		try {

			dbHelper.OpenDatabase();
			Cursor c = dbHelper.query("LIlv", null, null, null, null, null, null);

			if (c != null) {
				lst = new ArrayList<InterestBean>();

				while (c.moveToNext()) {
					item = new InterestBean();
					item.setCityID(c.getInt(c.getColumnIndex("CityID")));
					item.setInterestID(c.getInt(c.getColumnIndex("InterestID")));
					item.setInterestName(c.getString(c.getColumnIndex("InterestName")));
					item.setInterestParent(c.getInt(c.getColumnIndex("InterestParent")));
					item.setInterestType(c.getInt(c.getColumnIndex("InterestType")));
					item.setInterestNianStart(c.getInt(c.getColumnIndex("InterestNianStart")));
					item.setInterestNianEnd(c.getInt(c.getColumnIndex("InterestNianEnd")));
					// The text form is checked first because the column can hold an empty string.
					// Such a value becomes 0.0, and getDouble runs only for non-empty values.
					if(c.getString(c.getColumnIndex("InterestValue")).equals(""))
					{
						item.setInterestValue(0.0);
					}
					else{
						item.setInterestValue(c.getDouble(c.getColumnIndex("InterestValue")));
					}
					lst.add(item);
				}
				c.close();
			}
			dbHelper.CloseDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;
	}

	/**
	 * 获取pub_versions list
	 * @param selection
	 * @param selectionArgs
	 * @return
	 */
	public List<pub_versions> getVersionsList(String selection, String[] selectionArgs)
	{
		// Maps pub_versions rows matching the caller's selection. IsMustUpdate and lasttime are
		// kept as strings, exactly as stored.
		List<pub_versions> lst = null;
		pub_versions item;
		try {

			dbHelper.OpenDatabase();
			Cursor c = dbHelper.query("pub_versions", null, selection, selectionArgs, null, null, null);

			if (c != null) {
				lst = new ArrayList<pub_versions>();

				while (c.moveToNext()) {
					item = new pub_versions();
					item.setVerID(c.getInt(c.getColumnIndex("VerID")));
					item.setCityID(c.getInt(c.getColumnIndex("CityID")));
					item.setVerTypeID(c.getInt(c.getColumnIndex("VerTypeID")));
					item.setVersforshow(c.getString(c.getColumnIndex("versforshow")));
					item.setVersmemo(c.getString(c.getColumnIndex("versmemo")));
					item.setIsMustUpdate(c.getString(c.getColumnIndex("IsMustUpdate")));
					item.setLasttime(c.getString(c.getColumnIndex("lasttime")));
					lst.add(item);
				}
				c.close();
			}
			dbHelper.CloseDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;
	}

	public List<web_ADbean> getADList(String where)
	{
		// where is passed with no bound arguments, so any values must already be written into the
		// clause text.
		List<web_ADbean> lst = null;
		web_ADbean item;
		try {

			String orderBy ="";
			dbHelper.OpenDatabase();
			Cursor c = dbHelper.query("web_AD", null, where, null, null, null, orderBy);

			if (c != null) {
				lst = new ArrayList<web_ADbean>();

				while (c.moveToNext()) {
					item = new web_ADbean();
					item.setADID(c.getInt(c.getColumnIndex("ADId")));
					item.setADMemo(c.getString(c.getColumnIndex("ADMemo")));
					item.setADName(c.getString(c.getColumnIndex("ADName")));
					item.setADType(c.getInt(c.getColumnIndex("ADType")));
					item.setADDataSouce(c.getInt(c.getColumnIndex("ADDataSouce")));
					item.setADUrl(c.getString(c.getColumnIndex("ADUrl")));
					item.setCityID(c.getInt(c.getColumnIndex("isdel")));
					item.setImageUrl(c.getString(c.getColumnIndex("ImageUrl")));
					lst.add(item);
				}
				c.close();
			}
			dbHelper.CloseDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;
	}

	/**
	 * 根据条件获取各类dict信息
	 * @param selection
	 * @param selectionArgs
	 * @return
	 */
	public List<pubBean> getDictList(String selection, String[] selectionArgs)
	{
		// Reads pub_dict rows matching selection, sorted by disorder ascending. cityid and
		// DictUseId are copied along with the dictionary id, class, name and memo.
		String orderBy = " disorder ";
		List<pubBean> lst = null;
		pubBean item;
		try {

			dbHelper.OpenDatabase();
			Cursor c = dbHelper.query("pub_dict", null, selection, selectionArgs, null, null, orderBy);

			if (c != null) {
				lst = new ArrayList<pubBean>();

				while (c.moveToNext()) {
					item = new pubBean();
					item.setDicClassID(c.getInt(c.getColumnIndex("DicClassID")));
					item.setDicID(c.getInt(c.getColumnIndex("DicID")));
					item.setDicMemo(c.getString(c.getColumnIndex("DicMemo")));
					item.setDisorder(c.getInt(c.getColumnIndex("disorder")));
					item.setDicName(c.getString(c.getColumnIndex("DicName")));
					item.setCityId(c.getInt(c.getColumnIndex("cityid")));
					item.setDicID(c.getInt(c.getColumnIndex("DicID")));
					item.setDictUseId(c.getInt(c.getColumnIndex("DictUseId")));
					lst.add(item);
				}
				c.close();
			}
			dbHelper.CloseDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;
	}

	/**
	 * 取得consultant list
	 * @param selection
	 * @return
	 */
	public List<User_listBean> getUserList(User_listBean selection , int pageIndex, int pageSize) {
		// Builds a paged user query and a matching count query from the same filter text and
		// arguments. It runs the count first and stores the total in every returned bean through
		// setRetInt, so a single page carries the overall size. pageIndex is 1-based: pageIndex 3
		// with pageSize 20 gives limit 20 offset 40.
		List<User_listBean> lst = null ;
		// UserIndexShow =1 sits in the LEFT JOIN's ON clause, so it only decides whether the Org
		// columns are filled. It does not remove any user row.
		String sql = " select UserId,UserName2,a.OrgID,mobile,qq,OrgName,OrgADD,HeadImg,UserGrade from user_List as a left join Org as b on a.orgid = b.OrgId and a.UserIndexShow =1 ";
		String sqlRec = "select count(a.UserId) from user_List as a left join Org as b on a.orgid = b.OrgId and a.UserIndexShow =1 ";
		List<String> args = new ArrayList<String>();
		if(selection != null)
		{
			// Starts with where 1=1 so that each optional filter can be appended as and .... The
			// same text and arguments go to both queries, which keeps the count aligned with the
			// page.
			String select = " where 1=1  ";
			if(selection.getUserName2() != null || selection.getOrgADD() != null)
			{
				// The name and org address share one clause with two LIKE arguments, added in the
				// same order as the two ? marks; the mobile filter adds a third. The argument list
				// must stay in step with the placeholder order.
				select += " and  (a.UserName2 like ? or b.OrgADD like ?  )";
				args.add("%"+selection.getUserName2()+"%");
				args.add("%"+selection.getOrgADD()+"%");
			}
			if(selection.getMobile() != null)
			{
				select += " and a.mobile like ?";
				args.add("%"+selection.getMobile()+"%");
			}
			sql += select;
			sqlRec +=select;
		}

		// Sorts by IsJYH ascending, then by UserGrade descending within each IsJYH value.
		sql+=" order by a.IsJYH ,a.UserGrade desc limit "+pageSize+" offset "+((pageIndex-1) * pageSize);
		String[] selectionArgs = args.toArray(new String[0]);
		User_listBean item ;
		try {
			dbHelper.OpenDatabase();
			Cursor rec = dbHelper.rawQuery(sqlRec,selectionArgs);
			// A count without group by yields exactly one row, so moving to the last row lands on
			// the total.
			rec.moveToLast();
			int RecInt =rec.getInt(0);
			rec.close();
			Cursor c = dbHelper.rawQuery(sql, selectionArgs);

			if (c != null) {
				lst = new ArrayList<User_listBean>();
				while (c.moveToNext()) {
					item = new User_listBean();
					item.setRetInt(RecInt);
					item.setUserId(c.getInt(c
							.getColumnIndex("UserId")));

					item.setUserName2(c.getString(c
							.getColumnIndex("UserName2")));
					item.setMobile(c.getString(c
							.getColumnIndex("mobile")));
					item.setOrgName(c.getString(c
							.getColumnIndex("OrgName")));
					item.setOrgADD(c.getString(c
							.getColumnIndex("OrgADD")));	
					item.setHeadImg(c.getString(c
							.getColumnIndex("HeadImg")));
					item.setUserGrade(c.getInt(c
							.getColumnIndex("UserGrade")));


					lst.add(item);
				}

				c.close();
			}
			dbHelper.CloseDatabase();

		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;
	}

	/**
	 * 获取consultant by keyword(name,orgname,mobilephone)
	 * @param keyword
	 * @return
	 */
	public List<User_listBean> getUserByKeyword(String keyword)
	{
		// Returns null without opening the database when keyword is null. Otherwise the user and
		// org join is wrapped in a subquery aliased A, so the where clause can test name, org name
		// and mobile by column name alone, each against the same %keyword% pattern.
		List<User_listBean> lst = null;
		User_listBean item;
		if(keyword != null)
		{
			try {
				String sql = " select * from (select a.UserId,a.UserName2,a.mobile,a.qq,a.HeadImg,b.OrgName,b.OrgADD,a.UserGrade from user_List as a left join Org as b on a.orgid = b.OrgID and a.UserIndexShow =1) as A Where A.UserName2 like ? or A.OrgName like ? or A.mobile like ?";
				String pattern = "%"+keyword+"%";

				dbHelper.OpenDatabase();
				Cursor c = dbHelper.rawQuery(sql, new String[]{pattern, pattern, pattern});


				if (c != null) {
					lst = new ArrayList<User_listBean>();
					while (c.moveToNext()) {
						item = new User_listBean();

						item.setUserId(c.getInt(c
								.getColumnIndex("UserId")));

						item.setUserName2(c.getString(c
								.getColumnIndex("UserName2")));
						item.setMobile(c.getString(c
								.getColumnIndex("mobile")));
						item.setOrgName(c.getString(c
								.getColumnIndex("OrgName")));
						item.setOrgADD(c.getString(c
								.getColumnIndex("OrgADD")));	
						item.setHeadImg(c.getString(c
								.getColumnIndex("HeadImg")));
						item.setUserGrade(c.getInt(c
								.getColumnIndex("UserGrade")));

						lst.add(item);
					}
					c.close();
				}

				dbHelper.CloseDatabase();
			} catch (SQLiteException e) {
				e.printStackTrace();
			}
		}
		return lst;
	}



	/**
	 * 取得orgid网点下的经纪人list
	 * @param orgId
	 * @return
	 */
	public List<User_listBean> getUserByOrgId(int orgId) {
		// Returns the users of one org, highest UserGrade first. Only the id, name, mobile and
		// head image are copied into each bean.
		List<User_listBean> lst = null;
		try {
			dbHelper.OpenDatabase();
			Cursor c = dbHelper.query("user_list",null," orgid = "+orgId,null,null,null," UserGrade Desc ");

			if (c != null) {
				lst = new ArrayList<User_listBean>();
				while (c.moveToNext()) {
					User_listBean item = new User_listBean();

					item.setUserId(c.getInt(c.getColumnIndex("UserId")));
					item.setUserName2(c.getString(c.getColumnIndex("UserName2")));
					item.setMobile(c.getString(c.getColumnIndex("mobile")));
					item.setHeadImg(c.getString(c.getColumnIndex("HeadImg")));
					lst.add(item);
				}

				c.close();
			}
			dbHelper.CloseDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;
	}

	/**
	 * Reads stored consultants from TB_H_LISTBEAN17, newest DateTime first, including FavId and
	 * LOC_IsShouCang. Returns null only on a null cursor or an exception.
	 */
	public List<User_listBean> getList17(String where) {
		List<User_listBean> lst = null ;
		User_listBean item ;
		try {
			Cursor c = mContext.getContentResolver().query(TB_H_LISTBEAN17.URI, null, where, null, "DateTime "+" desc ");


			if (c != null) {
				lst = new ArrayList<User_listBean>();
				while (c.moveToNext()) {
					item = new User_listBean();

					item.setUserId(c.getInt(c
							.getColumnIndex("UserId")));

					item.setUserName2(c.getString(c
							.getColumnIndex("UserName2")));
					item.setMobile(c.getString(c
							.getColumnIndex("mobile")));
					item.setOrgName(c.getString(c
							.getColumnIndex("OrgName")));
					item.setOrgADD(c.getString(c
							.getColumnIndex("OrgADD")));	
					item.setHeadImg(c.getString(c
							.getColumnIndex("HeadImg")));
					item.setFavId(c.getInt(c.getColumnIndex("FavId")));
					item.setUserGrade(c.getInt(c
							.getColumnIndex("UserGrade")));
					item.setLOC_IsShouCang(c.getInt(c
							.getColumnIndex("LOC_IsShouCang")));

					lst.add(item);
				}

				c.close();
				return lst;
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;

	}

	/**
	 * 取得经济人数目
	 * @return
	 */
	public int getBrowsePropertyCount()
	{
		// Counts every TB_H_LISTBEAN17 row. The empty where string applies no filter, so all
		// LOC_IsShouCang types are included.
		int count =0;
		try {
			String where = "";
			Cursor c = mContext.getContentResolver().query(TB_H_LISTBEAN17.URI, new String[] { "count(*) as a" }, where, null, null);

			if (c != null) {
				if(c.moveToNext())
				{
					count = c.getInt(c.getColumnIndex("a"));
				}
				c.close();
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * 根据orgId取得该网点下的经纪人数目（店铺、合伙人两种类型）
	 * @param orgId
	 * @return
	 */
	public int getUserCountByOrgId(String orgId) {
		// Counts users whose orgid equals orgId. For example, an org with one user of its own
		// yields 1, and the counts of its child orgs are not added. An org with no users of its
		// own and child orgs of 3 and 2 users yields 5 through the second query.
		int count = 0;
		try {
			String sql = " select count(*) as a from user_list where orgid = ?";
			dbHelper.OpenDatabase();
			Cursor rec = dbHelper.rawQuery(sql, new String[]{orgId});
			rec.moveToLast();
			count = rec.getInt(0);
			rec.close();
			//如果在总店下没有员工则查询分店下的员工
			if(count<=0)
			{
				// The fallback runs on the same open database, before the single CloseDatabase
				// call that follows.
				sql = "select count(*) from user_List where orgid in (select orgid from org where OrgParentID = ? )";
				Cursor recs = dbHelper.rawQuery(sql, new String[]{orgId});
				recs.moveToLast();
				count = recs.getInt(0);
				recs.close();
			}
			dbHelper.CloseDatabase();

		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return count;

	}

	/**
	 * Reads the search history from TB_H_LISTBEAN18, newest first, returning only the name and
	 * type of each entry.
	 */
	public List<Search_bean> getList18(String where) {
		List<Search_bean> lst = null ;
		Search_bean item ;
		try {
			Cursor c = mContext.getContentResolver().query(TB_H_LISTBEAN18.URI, null, where, null, "DateTime "+" desc ");


			if (c != null) {
				lst = new ArrayList<Search_bean>();
				while (c.moveToNext()) {
					item = new Search_bean();

					item.setSearchName(c.getString(c
							.getColumnIndex("SearchName")));

					item.setSearchType(c.getInt(c
							.getColumnIndex("SearchType")));					

					lst.add(item);
				}

				c.close();
				return lst;
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;

	}

	/**
	 * 获取分页page size
	 * @param selection
	 * @param selectionArgs
	 * @return
	 */
	public Pub_PageSizeBean getPageSizeList(String selection,String[] selectionArgs)
	{
		// Always returns a Pub_PageSizeBean. With several matching rows the last one overwrites
		// the rest; with none the bean keeps its defaults.
		Pub_PageSizeBean item = new Pub_PageSizeBean();
		try {

			dbHelper.OpenDatabase();
			Cursor c = dbHelper.query("pub_PageSize", null, selection, selectionArgs, null, null, null);

			if (c != null) {

				while (c.moveToNext()) {


					item.setFarmkey(c.getString(c.getColumnIndex("Farmkey")));
					item.setIsdel(c.getInt(c.getColumnIndex("isdel")));
					item.setMPID(c.getInt(c.getColumnIndex("MPID")));
					item.setOrderby(c.getString(c.getColumnIndex("orderby")));
					item.setPageName(c.getString(c.getColumnIndex("PageName")));
					item.setPagesize(c.getInt(c.getColumnIndex("pagesize")));


				}
				c.close();
			}
			dbHelper.CloseDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return item;
	}

	/**
	 * Looks up a house in TB_H_LISTBEAN1 by HouseId only, across all types, and copies the first
	 * row into an H_listBean. Returns null when the house is absent. Floor, room counts and
	 * coordinates are not read.
	 */
	public H_listBean getEntity(long _id) {
		H_listBean item = null ;
		try {
			Cursor c = mContext.getContentResolver().query(TB_H_LISTBEAN1.URI, null, "HouseId =" + _id, null, null);

			if (c != null) {
				if (c.moveToNext()){
					item = new H_listBean();
					item.setHouseId(c.getInt(c.getColumnIndex("HouseId")));

					item.setCoverImg(c.getString(c
							.getColumnIndex("CoverImg")));
					item.setTitle(c.getString(c
							.getColumnIndex("Title")));
					item.setXqname(c.getString(c
							.getColumnIndex("Xqname")));
					item.setIsNearBy(c.getInt(c
							.getColumnIndex("IsNearBy")));
					item.setMianji(c.getString(c
							.getColumnIndex("Mianji")));
					item.setDicChaoXiang(c.getString(c
							.getColumnIndex("DicChaoXiang")));
					item.setPriceSum(c.getString(c
							.getColumnIndex("PirceSum")));
					item.setPriceUnit(c.getString(c.getColumnIndex("PriceUnit")));
					item.setAddress(c.getString(c
							.getColumnIndex("Address")));
				}
				c.close();
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return item;

	}
	
	/**
	 * Fetches the first TB_H_LISTBEAN1 row matching both HouseId and type as a HouseBean. A null
	 * result means the house is not stored under that type, so a caller can choose between add and
	 * updateResold by this check.
	 */
	public HouseBean getResold(long _id,int _typeid) {
		HouseBean item = null ;
		
		try {
			Cursor c = mContext.getContentResolver().query(TB_H_LISTBEAN1.URI, null,
					"HouseId ="+_id+" and LOC_IsShouCang="+_typeid, null, null);

			if (c != null) {
				if (c.moveToNext()){
					item = new HouseBean();
					item.setHouseId(c.getInt(c.getColumnIndex("HouseId")));

					item.setCoverImg(c.getString(c
							.getColumnIndex("CoverImg")));
					item.setTitle(c.getString(c
							.getColumnIndex("Title")));
					item.setXqName(c.getString(c
							.getColumnIndex("Xqname")));
					item.setIsNearBy(c.getInt(c
							.getColumnIndex("IsNearBy")));
					item.setMianji(c.getString(c
							.getColumnIndex("Mianji")));
					item.setChaoxiang(c.getString(c
							.getColumnIndex("DicChaoXiang")));
					item.setPriceSum(c.getString(c
							.getColumnIndex("PirceSum")));
					item.setPriceUnit(c.getString(c.getColumnIndex("PriceUnit")));
					item.setAddress(c.getString(c
							.getColumnIndex("Address")));
				}
				c.close();
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return item;

	}
	
	/**
	 * Works like getResold against TB_H_LISTBEAN2, returning the first row for the id and type, or
	 * null.
	 */
	public HouseBean getRenting(long _id,int _typeid) {
		HouseBean item = null ;
		
		try {
			Cursor c = mContext.getContentResolver().query(TB_H_LISTBEAN2.URI, null,
					"HouseId ="+_id+" and LOC_IsShouCang="+_typeid, null, null);

			if (c != null) {
				if (c.moveToNext()){
					item = new HouseBean();
					item.setHouseId(c.getInt(c.getColumnIndex("HouseId")));

					item.setCoverImg(c.getString(c
							.getColumnIndex("CoverImg")));
					item.setTitle(c.getString(c
							.getColumnIndex("Title")));
					item.setXqName(c.getString(c
							.getColumnIndex("Xqname")));
					item.setIsNearBy(c.getInt(c
							.getColumnIndex("IsNearBy")));
					item.setMianji(c.getString(c
							.getColumnIndex("Mianji")));
					item.setChaoxiang(c.getString(c
							.getColumnIndex("DicChaoXiang")));
					item.setPriceSum(c.getString(c
							.getColumnIndex("PirceSum")));
					item.setPriceUnit(c.getString(c.getColumnIndex("PriceUnit")));
					item.setAddress(c.getString(c
							.getColumnIndex("Address")));
				}
				c.close();
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return item;

	}
	
	/**
	 * Reads a stored cell from TB_H_LISTBEAN4 by XqId and type into an H_listBean. SellCount and
	 * RentCount are read as strings here, whereas getList4 reads them as ints.
	 */
	public H_listBean getCell(long _id,int _typeid) {
		H_listBean item = null ;

		try {
			Cursor c = mContext.getContentResolver().query(TB_H_LISTBEAN4.URI, null, "XqId =" + _id+" and LOC_IsShouCang="+_typeid, null, null);

			if (c != null) {
				if (c.moveToNext()){
					item = new H_listBean();
					item.setSellCount(c.getString(c
							.getColumnIndex("SellCount")));
					item.setXqID(c.getInt(c
							.getColumnIndex("XqId")));
					item.setVers(c.getInt(c
							.getColumnIndex("vers")));
					item.setXqname(c.getString(c
							.getColumnIndex("Xqname")));
					item.setRentCount(c.getString(c
							.getColumnIndex("RentCount")));
					item.setXqpriceavg(c.getString(c
							.getColumnIndex("Xqpriceavg")));
					item.setAddress(c.getString(c
							.getColumnIndex("Address")));
					item.setImageUrl(c.getString(c
							.getColumnIndex("ImageUrl")));

					item.setFavId(c.getInt(c
							.getColumnIndex("FavId")));
				}
				c.close();
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return item;

	}
	
	/**
	 * The UserId filter is added only when userid is non-empty. With null or an empty string the
	 * query covers every user, and because the loop overwrites item on each row, the last row is
	 * returned. With no rows at all the result is null.
	 */
	public User_listBean getUserById(String userid) {
		User_listBean item = null ;
		String sql = " select UserId,UserName2,a.OrgID,mobile,qq,OrgName,OrgADD,HeadImg,UserGrade from user_List as a left join Org as b on a.orgid = b.OrgID  where 1=1 ";
		String[] args = null;
		if(userid != null && !userid.equals(""))
		{
			sql += " and UserId = ?";
			args = new String[]{userid};
		}
		try {
			dbHelper.OpenDatabase();
			Cursor c = dbHelper.rawQuery(sql, args);

			if (c != null) {

				while (c.moveToNext()){
					item = new User_listBean();
					item.setUserId(c.getInt(c
							.getColumnIndex("UserId")));

					item.setUserName2(c.getString(c
							.getColumnIndex("UserName2")));
					item.setMobile(c.getString(c
							.getColumnIndex("mobile")));
					item.setOrgName(c.getString(c
							.getColumnIndex("OrgName")));
					item.setOrgADD(c.getString(c
							.getColumnIndex("OrgADD")));
					item.setHeadImg(c.getString(c
							.getColumnIndex("HeadImg")));
					item.setUserGrade(c.getInt(c
							.getColumnIndex("UserGrade")));
				}

				c.close();
			}
			dbHelper.CloseDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return item;

	}

	/**
	 * Records that a house was shared with a given type. It inserts unconditionally and returns
	 * true; isExsitShare is the check that avoids inserting the same pair twice.
	 */
	public boolean addShare(int houseId,int type) {
		ContentValues values = new ContentValues();
		values.put("HouseId", houseId);
		values.put("ShareType", type);
		mContext.getContentResolver().insert(TB_H_SHARE.URI, values);

		return true ;

	}
	
	/**
	 * Returns true as soon as one row matches both HouseId and ShareType; further rows are not
	 * counted.
	 */
	public boolean isExsitShare(int houseId,int type)
	{
		boolean isExsit = false;
		try {
			Cursor c = mContext.getContentResolver().query(TB_H_SHARE.URI, null, "HouseId = "+houseId+" and ShareType = "+type, null, null);

			if (c != null) {
				if (c.moveToNext()){
					isExsit = true;
				}
				c.close();
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return isExsit ;
	}
	
	/**
	 * Returns a single stored consultant by UserId, taking only the first row. Here any Exception,
	 * not only SQLiteException, is caught and leaves the result null.
	 */
	public User_listBean getEntity17(long _id) {
	
		User_listBean item = null ;
		try {
			Cursor c = mContext.getContentResolver().query(TB_H_LISTBEAN17.URI, null, "UserId =" + _id, null, null);

			if (c != null) {

				if (c.moveToNext()){
					item = new User_listBean();
					item.setLOC_IsShouCang(c.getInt(c
							.getColumnIndex("LOC_IsShouCang")));
					item.setUserId(c.getInt(c
							.getColumnIndex("UserId")));

					item.setUserName2(c.getString(c
							.getColumnIndex("UserName2")));
					item.setMobile(c.getString(c
							.getColumnIndex("mobile")));
					item.setOrgName(c.getString(c
							.getColumnIndex("OrgName")));
					item.setOrgADD(c.getString(c
							.getColumnIndex("OrgADD")));	
					item.setHeadImg(c.getString(c
							.getColumnIndex("HeadImg")));
					item.setUserGrade(c.getInt(c
							.getColumnIndex("UserGrade")));


				}

				c.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return item;
	}

	/**
	 * Clears TB_H_LISTBEAN5, the same table deleteDBCode clears, but without reporting a count.
	 */
	public void deleteAll4() {


		mContext.getContentResolver().delete(TB_H_LISTBEAN5.URI, null, null);


	}
	
	/**
	 * Clears every row of TB_H_LISTBEAN13; no other method in this class reads or writes that
	 * table.
	 */
	public void deleteAll12() {


		mContext.getContentResolver().delete(TB_H_LISTBEAN13.URI, null, null);


	}
	
	/**
	 * Empties TB_H_LISTBEAN17 of every type, whereas the house and cell bulk deletes take a type.
	 */
	public void deleteAllConsultant() {


		mContext.getContentResolver().delete(TB_H_LISTBEAN17.URI, null, null);


	}

	/**
	 * Pages through the users of property.getOrgID() with 1-based paging. Org name and address
	 * come from the bean passed in rather than from the database, so every item carries the
	 * caller's org text.
	 */
	public List<User_listBean> getPropertyList_local_data(User_listBean property,int pageIndex,int pageSize) {
		List<User_listBean> lst = null ;
		User_listBean item ;
		try {
			dbHelper.OpenDatabase();

			Cursor c = dbHelper.rawQuery
					("select * from user_List where orgid ="
							+property.getOrgID()+" limit "+pageSize+" offset "+ (pageIndex-1)*pageSize,new String[]{});
			if (c != null) {
				//if c.getCount()<=0即表示在用户所在网点下没有经纪人
				//使用分店网点查询经纪人在此处为自营店查询子店铺的员工
				//如果子店铺也没有员工则返回空
				if(c.getCount()<=0)
				{
					c.close();
					c = dbHelper.rawQuery
							("select * from user_List where orgid in ( select orgid from org where OrgParentID =  "
									+property.getOrgID()+")  limit "+pageSize+" offset "+ (pageIndex-1)*pageSize,new String[]{});
				}
				lst = new ArrayList<User_listBean>();
				while (c.moveToNext()) {
					item = new User_listBean();

					item.setUserId(c.getInt(c
							.getColumnIndex("UserId")));

					item.setUserName2(c.getString(c
							.getColumnIndex("UserName2")));
					item.setMobile(c.getString(c
							.getColumnIndex("mobile")));
					item.setOrgName(property.getOrgName());
					item.setOrgADD(property.getOrgADD());	
					item.setHeadImg(c.getString(c
							.getColumnIndex("HeadImg")));
					item.setUserGrade(c.getInt(c
							.getColumnIndex("UserGrade")));


					lst.add(item);
				}

				c.close();
			}
			dbHelper.CloseDatabase();

		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;
	}
	
	/**
	 * Turns the id list into an OR group appended after XqIndexShow=1; ids 12 and 15 give and (
	 * XqId = '12' or XqId = '15' ). An empty list appends nothing, so every shown cell is paged.
	 */
	public List<CellBean> getCellList_local_data(List<String> xqIdList,int pageIndex,int pageSize) {
		List<CellBean> lst = null ;
		CellBean item ;
		String sql = "";
		for(int i=0;i<xqIdList.size();i++)
		{
			if(i==0)
			{
				sql += " and ( XqId = '"+xqIdList.get(i)+"' ";
			}
			else{
				sql += " or XqId = '"+xqIdList.get(i)+"' ";
			}			
		}
		// The closing parenthesis is added only when the opening one was, that is, when the list
		// has at least one id.
		if(xqIdList.size()>0)
			sql += ") ";
		try {
			dbHelper.OpenDatabase();
			Cursor c = dbHelper.rawQuery("select * from xq_List where XqIndexShow=1 "+sql+" limit "+pageSize+" offset "+ (pageIndex-1)*pageSize,new String[]{});
			
			if (c != null) {
				lst = new ArrayList<CellBean>();
				while (c.moveToNext()) {
					item = new CellBean();
					item.setXqId(c.getInt(c
							.getColumnIndex("XqId")));
					item.setXqName(c.getString(c
							.getColumnIndex("XqName")));
					item.setAreaId(c.getInt(c
							.getColumnIndex("AreaId")));
					item.setLatitude(c.getDouble(c
							.getColumnIndex("Map_BD_Lat")));
					item.setLongitude(c.getDouble(c
							.getColumnIndex("Map_BD_Lng")));

					int rent = (c.getInt(c
							.getColumnIndex("RentCount")));

					int sell = (c.getInt(c
							.getColumnIndex("ImageCount")));

					int salecount = (c.getInt(c
							.getColumnIndex("SellCount")));

					item.setRentCount(rent);
					item.setImageCount(sell);
					item.setSellCount(salecount);

					item.setAddress(c.getString(c
							.getColumnIndex("Address")));
					item.setBuildingAge(c.getString(c
							.getColumnIndex("BuildingAge")));					
					item.setImageUrl(c.getString(c
							.getColumnIndex("ImageUrl")));

					lst.add(item);
				}
				c.close();
			}
			dbHelper.CloseDatabase();

		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;

	}
	
	 /**
	  * orders is appended to both the page query and the count query, so it may carry extra
	  * and-conditions on alias b as well as an order by. The count then reports the total for the
	  * same filter and is copied into each item's RetInt. Null string columns become empty
	  * strings.
	  */
	 public List<CellBean> getNearByCellBean(String orders, int pageIndex, int pageSize) {
	        List<CellBean> lst = null;
	        CellBean item;
	        try {
	            dbHelper.OpenDatabase();
	            // Uses 1-based paging: pageIndex 1 with pageSize 15 gives limit 15 offset 0, and
	            // pageIndex 2 gives offset 15.
	            String sql_cell = " select * from xq_List as b where  b.XqIndexShow=1 "+orders+" limit "+pageSize+" offset "+ (pageIndex-1)*pageSize;
	            String cellCount = "select count(*) from xq_List as b where b.XqIndexShow=1 "+orders;
	            Cursor c = dbHelper.rawQuery(sql_cell, new String[]{});
	            Cursor cursor_cellCount = dbHelper.rawQuery(cellCount, new String[]{});
	            // The count cursor holds a single row. Positioning it once lets every loop
	            // iteration read the same total with getInt(0).
	            cursor_cellCount.moveToLast();
	            
	            if (c != null) {
	                lst = new ArrayList<CellBean>();
	                while (c.moveToNext()) {
	                    item = new CellBean();
	                    item.setXqId(c.getInt(c
	                            .getColumnIndex("XqId")));
	                    
	                    item.setXqName(c.getString(c
	                            .getColumnIndex("XqName")) !=null ? c.getString(c
	                            .getColumnIndex("XqName")) : "");
	                    item.setAreaId(c.getInt(c
	                            .getColumnIndex("AreaId")));
	                    
	                    item.setLatitude(c.getDouble(c
	                            .getColumnIndex("Map_BD_Lat")));
	                    item.setLongitude(c.getDouble(c
	                            .getColumnIndex("Map_BD_Lng")));

	                    int rent = (c.getInt(c
	                            .getColumnIndex("RentCount")));
	                    int salecount = (c.getInt(c
	                            .getColumnIndex("SellCount")));

	                    item.setRentCount(rent);
	                    item.setSellCount(salecount);
	                    
	                    item.setAddress(c.getString(c
	                            .getColumnIndex("Address")) !=null ? c.getString(c
	                            .getColumnIndex("Address")) : "");
	                   
	                    item.setBuildingAge(c.getString(c
	                            .getColumnIndex("BuildingAge")) !=null ? c.getString(c
	                            .getColumnIndex("BuildingAge")) : "");					
	                    item.setImageCount(c.getInt(c
	                            .getColumnIndex("ImageCount")));
	                    
	                    item.setImageUrl(c.getString(c
	                            .getColumnIndex("ImageUrl")) !=null ? c.getString(c
	                            .getColumnIndex("ImageUrl")) : "");

	                    item.setRetInt(cursor_cellCount.getInt(0));
	                    lst.add(item);
	                }
	                c.close();
	            }
	            cursor_cellCount.close();
	            dbHelper.CloseDatabase();

	        } catch (SQLiteException e) {
	            e.printStackTrace(); 
	        }
	        return lst;
	    }

	/**
	 * Chooses one filter in fixed priority: a non-zero AreaId wins, then SqIds, then SchoolIds,
	 * then SubwayIds; otherwise nothing beyond XqIndexShow=1 is applied. Each branch builds a page
	 * query and a count query with the same filter and orders text, and the total goes into every
	 * item's RetInt.
	 */
	public List<CellBean> getCellList_local(CellBean cell,int pageIndex,int pageSize,String orders) {
		List<CellBean> lst = null ;
		CellBean item ;
		try {
			dbHelper.OpenDatabase();
			String sql_cell;
			String cellCount;
			if(cell.getAreaId()!=0)
			{
				// orders follows the AreaId number with no space in between, so in this branch it
				// must be empty or start with a space. For example, AreaId 7 with orders " order
				// by SellCount desc" gives b.AreaId=7 order by SellCount desc.
				sql_cell = "select * from xq_list as b where b.XqIndexShow=1 and  b.AreaId="+cell.getAreaId()+orders+" limit "+pageSize+" offset "+ (pageIndex-1)*pageSize;
				cellCount="select count(*) from xq_list as b where b.XqIndexShow=1 and  b.AreaId="+cell.getAreaId()+ " "+orders;
			}
			else if(cell.getSqIds()!=null)
			{
				// The link-table branches join xq_list to sqlink, schoollink or subwaylink on xqid
				// and compare the link column with the concatenated id value, so that value must
				// be written as SQL that compares directly.
				sql_cell = "select * from xq_list as b,sqlink as a where b.XqIndexShow=1 and  a.xqid=b.xqid and a.sqid= "+cell.getSqIds() +" "+orders+" limit "+pageSize+" offset "+ (pageIndex-1)*pageSize;
				cellCount = "select count(*) from xq_list as b,sqlink as a where b.XqIndexShow=1 and  a.xqid=b.xqid and a.sqid= "+cell.getSqIds()+" "+orders;
			}
			else if(cell.getSchoolIds()!=null)
			{
				sql_cell = "select * from xq_list as b,schoollink as a where b.XqIndexShow=1 and  a.xqid=b.xqid and a.SchoolId= "+cell.getSchoolIds() +" "+orders+" limit "+pageSize+" offset "+ (pageIndex-1)*pageSize;
				cellCount = "select count(*) from xq_list as b,schoollink as a where b.XqIndexShow=1 and  a.xqid=b.xqid and a.SchoolId= "+cell.getSchoolIds()+" "+orders;
			}
			else if(cell.getSubwayIds()!=null)
			{
				sql_cell = "select * from xq_list as b,subwaylink as a where b.XqIndexShow=1 and  a.xqid=b.xqid and a.SubwayId="+cell.getSubwayIds()+" "+orders+" limit "+pageSize+" offset "+ (pageIndex-1)*pageSize;
				cellCount = "select count(*) from xq_list as b,subwaylink as a where b.XqIndexShow=1 and a.xqid=b.xqid and a.SubwayId="+cell.getSubwayIds()+" "+orders+" ";
			}
			else{
				// The fallback query is the same as getNearByCellBean's, so both methods page
				// identically when no filter is set.
				sql_cell = " select * from xq_List as b where b.XqIndexShow=1 "+orders+" limit "+pageSize+" offset "+ (pageIndex-1)*pageSize;
				cellCount = "select count(*) from xq_List as b where b.XqIndexShow=1 "+orders;
			}
			Cursor c = dbHelper.rawQuery(sql_cell, new String[]{});
			Cursor cursor_cellCount = dbHelper.rawQuery(cellCount, new String[]{});
			cursor_cellCount.moveToLast();
			if (c != null) {
				lst = new ArrayList<CellBean>();
				while (c.moveToNext()) {
					item = new CellBean();
					item.setXqId(c.getInt(c
							.getColumnIndex("XqId")));
					item.setXqName(c.getString(c
							.getColumnIndex("XqName")) !=null ? c.getString(c
							.getColumnIndex("XqName")) : "");
					item.setAreaId(c.getInt(c
							.getColumnIndex("AreaId")));
					item.setLatitude(c.getDouble(c
							.getColumnIndex("Map_BD_Lat")));
					item.setLongitude(c.getDouble(c
							.getColumnIndex("Map_BD_Lng")));

					int rent = (c.getInt(c
							.getColumnIndex("RentCount")));
					int salecount = (c.getInt(c
							.getColumnIndex("SellCount")));

					item.setRentCount(rent);
					item.setSellCount(salecount);
					
					item.setAddress(c.getString(c
							.getColumnIndex("Address")) !=null ? c.getString(c
							.getColumnIndex("Address")) : "");
					item.setBuildingAge(c.getString(c
							.getColumnIndex("BuildingAge")) !=null ? c.getString(c
							.getColumnIndex("BuildingAge")) : "");					
					item.setImageCount(c.getInt(c
							.getColumnIndex("ImageCount")));
					item.setImageUrl(c.getString(c
							.getColumnIndex("ImageUrl")) !=null ? c.getString(c
							.getColumnIndex("ImageUrl")) : "");

					item.setRetInt(cursor_cellCount.getInt(0));
					lst.add(item);
				}
				c.close();
			}
			cursor_cellCount.close();
			dbHelper.CloseDatabase();

		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return lst;

	}
	
	/**
	 * Works like getUserById but filters on an exact mobile match. With a null or empty phone no
	 * filter is added, and the last user row of the whole join is returned.
	 */
	public User_listBean getUserByPhone(String phone) {
		User_listBean item = null ;
		String sql = " select UserId,UserName2,a.OrgID,mobile,qq,OrgName,OrgADD,HeadImg,UserGrade from user_List as a left join Org as b on a.orgid = b.OrgID where 1=1 ";
		String[] args = null;
		if(phone != null && !phone.equals(""))
		{
			sql += " and mobile = ?";
			args = new String[]{phone};
		}
		try {
			dbHelper.OpenDatabase();
			Cursor c = dbHelper.rawQuery(sql, args);

			if (c != null) {

				while (c.moveToNext()){
					item = new User_listBean();
					item.setUserId(c.getInt(c
							.getColumnIndex("UserId")));

					item.setUserName2(c.getString(c
							.getColumnIndex("UserName2")));
					item.setMobile(c.getString(c
							.getColumnIndex("mobile")));
					item.setOrgName(c.getString(c
							.getColumnIndex("OrgName")));
					item.setOrgADD(c.getString(c
							.getColumnIndex("OrgADD")));
					item.setHeadImg(c.getString(c
							.getColumnIndex("HeadImg")));
					item.setUserGrade(c.getInt(c
							.getColumnIndex("UserGrade")));
				}

				c.close();
			}
			dbHelper.CloseDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return item;

	}
	
	/**
	 * Reads pub_versions rows with VerTypeID 2 and keeps the display version and memo of the last
	 * row. When nothing matches, it still returns a non-null VersionBean whose fields were never
	 * set.
	 */
	@SuppressLint("NewApi")
	public VersionBean getVersion() {
		
		
		VersionBean versions = new VersionBean();
		try {
				String sql = "select * from pub_versions where VerTypeID = 2 ";
				dbHelper.OpenDatabase();
				Cursor c = dbHelper.rawQuery(sql, null);

				if (c != null) {

					while (c.moveToNext()){
						
						versions.setVersforshow(c.getString(c
								.getColumnIndex("versforshow")));
						versions.setVersmemo(c.getString(c
								.getColumnIndex("versmemo")));
					}

					c.close();
				}
				dbHelper.CloseDatabase();
			} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return versions;

	}
}
