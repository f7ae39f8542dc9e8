/*
 * Exposes nine SQLite tables through a ContentProvider under the authority "mango", where each URI
 * path segment is also the table name. A UriMatcher turns the path into an int code. Every CRUD
 * method switches on that code to pick the table, then calls the SQLiteDatabase from the helper
 * that onCreate obtains. Writes that change rows notify observers of the URI, and query cursors
 * are registered on their URI so they hear about those writes. Inserts go through simpleInsert,
 * which also builds the returned row URI.
 */
package com.pelmebex.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class MangoProvider extends ContentProvider {

	/**
	 * Shared database helper set in onCreate; every CRUD method dereferences it, so onCreate must
	 * have run first.
	 */
	private SQLiteOpenHelper mOpenHelper;

	public static final String AUTH = "mango";

	public static final String H_LISTBEAN1 = "H_listBean1";

	public static final String H_LISTBEAN2 = "H_listBean2";

	public static final String H_LISTBEAN3 = "H_listBean3";

	public static final String H_LISTBEAN4 = "H_listBean4";
	
	public static final String H_SHARE = "H_SHARE";

	/**
	 * The string value, not the field name, is what is both the path segment and the table name;
	 * URI_H_LISTBEAN5 is the code it maps to.
	 */
	public static final String dbVersion = "H_LISTBEAN5";

	public static final String pub_versions = "H_LISTBEAN13";
	public static final String User_listBean ="H_LISTBEAN17";
	public static final String search = "H_LISTBEAN18";

	/**
	 * Constructed with -1, which is what match returns for an unregistered URI, so such URIs fall
	 * through to each switch's default branch.
	 */
	private static final UriMatcher sURLMatcher = new UriMatcher(-1);

	/**
	 * The codes only need to be distinct and different from the -1 no-match value; their sizes
	 * carry no meaning.
	 */
	private static final int URI_H_LISTBEAN1 = 100;

	private static final int URI_H_LISTBEAN2 = 200;

	private static final int URI_H_LISTBEAN3 = 300;

	private static final int URI_H_LISTBEAN4 = 400;
	
	private static final int URI_H_SHARE = 1900;

	private static final int URI_H_LISTBEAN5 = 500;

	private static final int URI_H_LISTBEAN13 = 1300;
	private static final int URI_H_LISTBEAN17 = 1700;
	private static final int URI_H_LISTBEAN18 = 1800;
	static {
		sURLMatcher.addURI(AUTH, H_LISTBEAN1, URI_H_LISTBEAN1);
		sURLMatcher.addURI(AUTH, H_LISTBEAN2, URI_H_LISTBEAN2);
		sURLMatcher.addURI(AUTH, H_LISTBEAN3, URI_H_LISTBEAN3);
		sURLMatcher.addURI(AUTH, H_LISTBEAN4, URI_H_LISTBEAN4);
		sURLMatcher.addURI(AUTH, dbVersion, URI_H_LISTBEAN5);
		sURLMatcher.addURI(AUTH, pub_versions, URI_H_LISTBEAN13);
		sURLMatcher.addURI(AUTH, User_listBean, URI_H_LISTBEAN17);
		sURLMatcher.addURI(AUTH, search, URI_H_LISTBEAN18);
		sURLMatcher.addURI(AUTH, H_SHARE, URI_H_SHARE);
	}

	@Override
	public final boolean onCreate() {
		// Returning false when the helper is null tells the platform the provider failed to load.
		this.mOpenHelper = MangoDatabaseHelper.getInstance(getContext());
		return this.mOpenHelper != null;
	}

	@Override
	public final String getType(Uri uri) {
		// Every known code yields a directory type, e.g. the dbVersion URI gives
		// "vnd.mango.dir/H_LISTBEAN5"; an unmatched URI throws.
		int match = sURLMatcher.match(uri);
		String ret;
		switch (match) {
		case URI_H_LISTBEAN1:
			ret = "vnd.mango.dir/" + H_LISTBEAN1;
			break;
		case URI_H_LISTBEAN2:
			ret = "vnd.mango.dir/" + H_LISTBEAN2;
			break;
		case URI_H_LISTBEAN3:
			ret = "vnd.mango.dir/" + H_LISTBEAN3;
			break;
		case URI_H_LISTBEAN4:
			ret = "vnd.mango.dir/" + H_LISTBEAN4;
			break;
		case URI_H_LISTBEAN5:
			ret = "vnd.mango.dir/" +dbVersion;
			break;
		case URI_H_LISTBEAN13:
			ret = "vnd.mango.dir/" + pub_versions;
			break;
		case URI_H_LISTBEAN17:
			ret = "vnd.mango.dir/" + User_listBean;
			break;
		case URI_H_LISTBEAN18:
			ret = "vnd.mango.dir/" + search;
			break;
		case URI_H_SHARE:
			ret = "vnd.mango.dir/" + H_SHARE;
			break;
		default:
			throw new IllegalArgumentException("Unknown URI");
		}
		return ret;
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		Uri newInsertUri = null;
		// Unlike query, an unmatched URI here throws instead of running against no table.
		int match = sURLMatcher.match(uri);
		switch (match) {
		case URI_H_LISTBEAN1:
			newInsertUri = simpleInsert(H_LISTBEAN1, uri, initialValues);
			break;
		case URI_H_LISTBEAN2:
			newInsertUri = simpleInsert(H_LISTBEAN2, uri, initialValues);
			break;
		case URI_H_LISTBEAN3:
			newInsertUri = simpleInsert(H_LISTBEAN3, uri, initialValues);
			break;
		case URI_H_LISTBEAN4:
			newInsertUri = simpleInsert(H_LISTBEAN4, uri, initialValues);
			break;
		case URI_H_LISTBEAN13:
			newInsertUri = simpleInsert(pub_versions, uri, initialValues);
			break;
		case URI_H_LISTBEAN17:
			newInsertUri = simpleInsert(User_listBean, uri, initialValues);
			break;
		case URI_H_LISTBEAN18:
			newInsertUri = simpleInsert(search, uri, initialValues);
			break;
		case URI_H_LISTBEAN5:
			newInsertUri = simpleInsert(dbVersion,uri,initialValues);
			break;
		case URI_H_SHARE:
			newInsertUri = simpleInsert(H_SHARE,uri,initialValues);
			break;
		default:
			throw new IllegalArgumentException("Invalid request: " + uri);
		}
		return newInsertUri;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int ret = 0;
		int match = sURLMatcher.match(uri);
		// The writable database is opened before the switch, so it is opened even when the URI
		// turns out to be invalid and the method throws.
		SQLiteDatabase database = this.mOpenHelper.getWritableDatabase();
		switch (match) {
		case URI_H_LISTBEAN1:
			// A null selection makes SQLiteDatabase.delete remove every row of the table and
			// return that count.
			ret = database.delete(H_LISTBEAN1, selection, selectionArgs);
			break;
		case URI_H_LISTBEAN2:
			ret = database.delete(H_LISTBEAN2, selection, selectionArgs);
			break;
		case URI_H_LISTBEAN3:
			ret = database.delete(H_LISTBEAN3, selection, selectionArgs);
			break;
		case URI_H_LISTBEAN4:
			ret = database.delete(H_LISTBEAN4, selection, selectionArgs);
			break;
		case URI_H_LISTBEAN13:
			ret = database.delete(pub_versions, selection, selectionArgs);
			break;
		case URI_H_LISTBEAN17:
			ret = database.delete(User_listBean, selection, selectionArgs);
			break;
		case URI_H_LISTBEAN18:
			ret = database.delete(search, selection, selectionArgs);
			break;
		case URI_H_LISTBEAN5:
			ret = database.delete(dbVersion,selection,selectionArgs);
			break;
		case URI_H_SHARE:
			ret = database.delete(H_SHARE, selection, selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Invalid request: " + uri);
		}
		// Observers are only woken when at least one row actually changed; a delete or update that
		// matches nothing stays silent.
		if (ret > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return ret;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int ret = 0;
		int match = sURLMatcher.match(uri);
		SQLiteDatabase database = this.mOpenHelper.getWritableDatabase();
		switch (match) {
		case URI_H_LISTBEAN1:
			ret = database.update(H_LISTBEAN1, values, selection, selectionArgs);
			break;
		case URI_H_LISTBEAN2:
			ret = database.update(H_LISTBEAN2, values, selection, selectionArgs);
			break;
		case URI_H_LISTBEAN3:
			ret = database.update(H_LISTBEAN3, values, selection, selectionArgs);
			break;
		case URI_H_LISTBEAN4:
			ret = database.update(H_LISTBEAN4, values, selection, selectionArgs);
			break;
		case URI_H_LISTBEAN13:
			ret = database.update(pub_versions, values, selection, selectionArgs);
			break;
		case URI_H_LISTBEAN17:
			ret = database.update(User_listBean, values, selection, selectionArgs);
			break;
		case URI_H_LISTBEAN18:
			ret = database.update(search, values, selection, selectionArgs);
			break;
		case URI_H_LISTBEAN5:
			ret = database.update(dbVersion,values,selection,selectionArgs);
			break;
		case URI_H_SHARE:
			ret = database.update(H_SHARE,values,selection,selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Invalid request: " + uri);
		}
		if (ret > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return ret;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor ret;
		int match = sURLMatcher.match(uri);
		SQLiteQueryBuilder qb;
		qb = new SQLiteQueryBuilder();
		// Reads use the readable database; selection, its arguments and sortOrder are passed to
		// SQLite unchanged, with no grouping or having clause.
		SQLiteDatabase db = this.mOpenHelper.getReadableDatabase();
		switch (match) {
		case URI_H_LISTBEAN1:
			qb.setTables(H_LISTBEAN1);
			break;
		case URI_H_LISTBEAN2:
			qb.setTables(H_LISTBEAN2);
			break;
		case URI_H_LISTBEAN3:
			qb.setTables(H_LISTBEAN3);
			break;
		case URI_H_LISTBEAN4:
			qb.setTables(H_LISTBEAN4);
			break;
		case URI_H_LISTBEAN13:
			qb.setTables(pub_versions);
			break;
		case URI_H_LISTBEAN17:
			qb.setTables(User_listBean);
			break;
		case URI_H_LISTBEAN18:
			qb.setTables(search);
			break;
		case URI_H_LISTBEAN5:
			qb.setTables(dbVersion);
			break;
		case URI_H_SHARE:
			qb.setTables(H_SHARE);
			break;
		default:break;
		}
		ret = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
		// Registering the cursor on the request URI lets the notifyChange calls in delete and
		// update for that same URI reach it.
		ret.setNotificationUri(this.getContext().getContentResolver(), uri);
		return ret;
	}

	private Uri simpleInsert(String table, Uri uri, ContentValues initialValues) {
		Uri myReturn = null;
		SQLiteDatabase database = this.mOpenHelper.getWritableDatabase();
		// With no null-column hack, an empty ContentValues cannot be inserted; insert then reports
		// failure as -1 and the method returns null.
		long rowId = database.insert(table, null, initialValues);
		// SQLiteDatabase.insert returns -1 on failure; requiring a value above zero also treats a
		// row id of 0 as failure.
		if (rowId > 0L) {
			myReturn = ContentUris.withAppendedId(uri, rowId);
			getContext().getContentResolver().notifyChange(myReturn, null);
		}
		return myReturn;
	}
}
