/*
 * Opens the mango.db SQLite file and builds its schema from the column constants in
 * MangoDBManager. SQLiteOpenHelper calls onCreate the first time the file is opened, which runs
 * createTables. It calls onUpgrade when DATABASE_VERSION is higher than the version stored in the
 * file; onUpgrade runs dropTables and then onCreate, so an upgrade leaves the dropped tables
 * rebuilt and empty. getInstance hands out one shared helper held in a static field.
 */
package com.pelmebex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

import com.pelmebex.db.MangoDBManager.TB_H_LISTBEAN1;
import com.pelmebex.db.MangoDBManager.TB_H_LISTBEAN13;
import com.pelmebex.db.MangoDBManager.TB_H_LISTBEAN17;
import com.pelmebex.db.MangoDBManager.TB_H_LISTBEAN18;
import com.pelmebex.db.MangoDBManager.TB_H_LISTBEAN2;
import com.pelmebex.db.MangoDBManager.TB_H_LISTBEAN4;
import com.pelmebex.db.MangoDBManager.TB_H_LISTBEAN5;
import com.pelmebex.db.MangoDBManager.TB_H_SHARE;

public class MangoDatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "mango.db";
    /**
     * Raising this value is the only route by which schema changes reach existing installs,
     * through onUpgrade's drop and rebuild. A table added to createTables without a version bump
     * is never created on a device that already has the file.
     */
    private static final int DATABASE_VERSION = 1;

    private static MangoDatabaseHelper mInstance = null;

    /**
     * Passes a null CursorFactory, so queries get the default cursor. The constructor is public,
     * so other helpers can still be built beside the shared one.
     */
    public MangoDatabaseHelper(Context context){
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
}

    /**
     * Synchronized so that two threads calling at once cannot both see null and build two helpers.
     * Only the first call's context is used; later calls return the cached helper whatever context
     * they pass.
     */
    public static synchronized MangoDatabaseHelper getInstance(Context context) {

        if (mInstance == null)
            mInstance = new MangoDatabaseHelper(context);

        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    /**
     * Builds each CREATE TABLE by concatenating MangoDBManager constants wrapped in single quotes,
     * which SQLite accepts as column names here. The statements have no IF NOT EXISTS, so this
     * must run only on a database that lacks these tables. onCreate and the drop-first order in
     * onUpgrade keep to that.
     */
    private void createTables(SQLiteDatabase db){
        Log.e("MM","createTables......"+db.getPath());

        // AUTOINCREMENT makes _ID values only grow and never be reused after deletes. The declared
        // types int and text give INTEGER and TEXT affinity. For example, a Mianji value inserted
        // as the string "85" is stored as the integer 85, while Floor "12" stays text.
        db.execSQL("CREATE TABLE H_listBean1 ("
                + "'" + BaseColumns._ID + "' INTEGER PRIMARY KEY AUTOINCREMENT,"
                +"'"+ TB_H_LISTBEAN1.HouseId+"' int,"
                +"'"+ TB_H_LISTBEAN1.FavId+"' int,"
                +"'"+ TB_H_LISTBEAN1.LOC_IsShouCang+"' int,"
                +"'"+ TB_H_LISTBEAN1.DateTime+"' text,"
                +"'"+ TB_H_LISTBEAN1.CoverImg+"' text,"
                +"'"+ TB_H_LISTBEAN1.Title+"' text,"
                +"'"+ TB_H_LISTBEAN1.Xqname+"' text,"
                +"'"+ TB_H_LISTBEAN1.IsNearBy+"' int,"
                +"'"+ TB_H_LISTBEAN1.XqID+"' int,"
                +"'"+ TB_H_LISTBEAN1.Mianji+"' int,"
                +"'"+ TB_H_LISTBEAN1.DicChaoXiang+"' int,"
                +"'"+ TB_H_LISTBEAN1.PirceSum+"' int,"
                +"'"+ TB_H_LISTBEAN1.PriceUnit+"' int,"
                +"'"+ TB_H_LISTBEAN1.Address+"' text,"
                +"'"+ TB_H_LISTBEAN1.CountRoom+"' text,"
                +"'"+ TB_H_LISTBEAN1.CountHall+"' text,"
                +"'"+ TB_H_LISTBEAN1.CountBathroom+"' text,"
                +"'"+ TB_H_LISTBEAN1.Floor+"' text,"
                +"'"+ TB_H_LISTBEAN1.FloorHighest+"' text,"
                +"'"+ TB_H_LISTBEAN1.Map_BD_Lat+"' text,"
                +"'"+ TB_H_LISTBEAN1.Map_BD_Lng+"' text,"
                +"'"+ TB_H_LISTBEAN1.vers+"' int"
                +");");
        // The same columns as H_listBean1, in a different order, so column indexes from one table
        // do not fit the other.
        db.execSQL("CREATE TABLE H_listBean2 ("
                + "'" + BaseColumns._ID + "' INTEGER PRIMARY KEY AUTOINCREMENT,"
                +"'"+ TB_H_LISTBEAN2.HouseId+"' int,"
                +"'"+ TB_H_LISTBEAN2.FavId+"' int,"
                +"'"+ TB_H_LISTBEAN2.DateTime+"' text,"
                +"'"+ TB_H_LISTBEAN2.CoverImg+"' text,"
                +"'"+ TB_H_LISTBEAN2.LOC_IsShouCang+"' int,"
                +"'"+ TB_H_LISTBEAN2.Title+"' text,"
                +"'"+ TB_H_LISTBEAN2.Xqname+"' text,"
                +"'"+ TB_H_LISTBEAN2.IsNearBy+"' int,"
                +"'"+ TB_H_LISTBEAN2.XqID+"' int,"
                +"'"+ TB_H_LISTBEAN2.Mianji+"' int,"
                +"'"+ TB_H_LISTBEAN2.DicChaoXiang+"' int,"
                +"'"+ TB_H_LISTBEAN2.PirceSum+"' int,"
                +"'"+ TB_H_LISTBEAN2.PriceUnit+"' int,"
                +"'"+ TB_H_LISTBEAN2.Address+"' text,"
                +"'"+ TB_H_LISTBEAN2.CountRoom+"' text,"
                +"'"+ TB_H_LISTBEAN2.CountHall+"' text,"
                +"'"+ TB_H_LISTBEAN2.CountBathroom+"' text,"
                +"'"+ TB_H_LISTBEAN2.Floor+"' text,"
                +"'"+ TB_H_LISTBEAN2.FloorHighest+"' text,"
                +"'"+ TB_H_LISTBEAN2.Map_BD_Lat+"' text,"
                +"'"+ TB_H_LISTBEAN2.Map_BD_Lng+"' text,"
                +"'"+ TB_H_LISTBEAN2.vers+"' int"
                +");");
        // The SellCount column's declared type is the word SellCount. Under SQLite's affinity
        // rules, a type with none of INT, CHAR, CLOB, TEXT, BLOB, REAL, FLOA or DOUB gets NUMERIC
        // affinity. So "12" is stored as 12 here, while RentCount, declared text, keeps "12" as
        // text.
        db.execSQL("CREATE TABLE H_listBean4 ("
                + "'" + BaseColumns._ID + "' INTEGER PRIMARY KEY AUTOINCREMENT,"
                +"'"+ TB_H_LISTBEAN4.SellCount+"' SellCount,"
                +"'"+ TB_H_LISTBEAN4.Xqname+"' text,"
                +"'"+ TB_H_LISTBEAN4.XqId+"' int,"
                +"'"+ TB_H_LISTBEAN4.FavId+"' int,"
                +"'"+ TB_H_LISTBEAN4.Xqpriceavg+"' int,"
                +"'"+ TB_H_LISTBEAN4.LOC_IsShouCang+"' int,"
                +"'"+ TB_H_LISTBEAN4.Address+"' text,"
                +"'"+ TB_H_LISTBEAN4.RentCount+"' text,"
                +"'"+ TB_H_LISTBEAN4.Map_BD_Lng+"' text,"
                +"'"+ TB_H_LISTBEAN4.Map_BD_Lat+"' text,"
                +"'"+ TB_H_LISTBEAN4.DateTime+"' text,"
                +"'"+ TB_H_LISTBEAN4.vers+"' int,"
                +"'"+ TB_H_LISTBEAN4.ImageUrl+"' text,"
                +"'"+ TB_H_LISTBEAN4.AreaId+"' text"
                +");");
        // dbVerCode is an ordinary text column, separate from DATABASE_VERSION, which
        // SQLiteOpenHelper keeps in the file's own version field.
        db.execSQL("CREATE TABLE H_LISTBEAN5 ("
                + "'" + BaseColumns._ID + "' INTEGER PRIMARY KEY AUTOINCREMENT,"
                +"'"+ TB_H_LISTBEAN5.dbVerCode+"' text "
                +");");
        db.execSQL("CREATE TABLE H_LISTBEAN13 ("
                + "'" + BaseColumns._ID + "' INTEGER PRIMARY KEY AUTOINCREMENT,"
                +"'"+ TB_H_LISTBEAN13.VerID+"' int,"
                +"'"+ TB_H_LISTBEAN13.VerTypeID+"' int,"
                +"'"+ TB_H_LISTBEAN13.CityID+"' int "
                +");");
        // UserId comes first, and there is no orgid column.
        db.execSQL("CREATE TABLE H_LISTBEAN17 ("
                + "'" + BaseColumns._ID + "' INTEGER PRIMARY KEY AUTOINCREMENT,"
                +"'"+ TB_H_LISTBEAN17.UserId+"' int,"
                +"'"+ TB_H_LISTBEAN17.FavId+"' int,"
                +"'"+ TB_H_LISTBEAN17.UserName2+"' text,"
                +"'"+ TB_H_LISTBEAN17.mobile+"' text,"
                +"'"+ TB_H_LISTBEAN17.OrgName+"' text,"
                +"'"+ TB_H_LISTBEAN17.OrgADD+"' text,"
                +"'"+ TB_H_LISTBEAN17.LOC_IsShouCang+"' int,"
                +"'"+ TB_H_LISTBEAN17.UserGrade+"' int,"
                +"'"+ TB_H_LISTBEAN17.DateTime+"' text,"
                +"'"+ TB_H_LISTBEAN17.HeadImg+"' text"
                +");");
        db.execSQL("CREATE TABLE H_LISTBEAN18 ("
                + "'" + BaseColumns._ID + "' INTEGER PRIMARY KEY AUTOINCREMENT,"
                +"'"+ TB_H_LISTBEAN18.SearchName+"' text,"
                +"'"+ TB_H_LISTBEAN18.SearchType+"' int,"
                +"'"+ TB_H_LISTBEAN18.DateTime+"' text"
                +");");
        db.execSQL("CREATE TABLE H_SHARE ("
                + "'" + BaseColumns._ID + "' INTEGER PRIMARY KEY AUTOINCREMENT,"
                +"'"+ TB_H_SHARE.HouseId+"' int,"
                +"'"+ TB_H_SHARE.ShareType+"' int"
                +");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropTables(db);
        onCreate(db);
    }

    /**
     * IF EXISTS lets each statement succeed when its table is absent, as with H_listBean3, which
     * createTables never makes. A table added to createTables needs a matching line here, or the
     * next upgrade's CREATE fails because the table still exists.
     */
    private final void dropTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS H_listBean1;");
        db.execSQL("DROP TABLE IF EXISTS H_listBean2;");
        db.execSQL("DROP TABLE IF EXISTS H_listBean3;");
        db.execSQL("DROP TABLE IF EXISTS H_listBean4;");
        db.execSQL("DROP TABLE IF EXISTS H_LISTBEAN5;");
        db.execSQL("DROP TABLE IF EXISTS H_LISTBEAN13;");
        db.execSQL("DROP TABLE IF EXISTS H_LISTBEAN17;");
        db.execSQL("DROP TABLE IF EXISTS H_LISTBEAN18;");
        db.execSQL("DROP TABLE IF EXISTS H_SHARE;");
    }

}
