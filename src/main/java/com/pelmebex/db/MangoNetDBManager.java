package com.pelmebex.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Read access to the shipped reference database databases/mangonet.db (copied from R.raw.mango by
 * MangoAppLocation). Opens nest: a query may run while an outer one is still being read, so the
 * connection is shared and closed when the last open is matched by a close.
 */
public class MangoNetDBManager {
	public static final String DB_NAME = "mangonet.db";
	private static SQLiteDatabase db;
	private static int opens;
	private final Context context;

	public MangoNetDBManager(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public void OpenDatabase() {
		synchronized (MangoNetDBManager.class) {
			String path = context.getDatabasePath(DB_NAME).getPath();
			if (db == null || !db.isOpen() || !db.getPath().equals(path)) {
				if (db != null) {
					db.close();
				}
				db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
				opens = 0;
			}
			opens++;
		}
	}

	public void CloseDatabase() {
		synchronized (MangoNetDBManager.class) {
			if (db != null && --opens <= 0) {
				db.close();
				db = null;
				opens = 0;
			}
		}
	}

	public Cursor rawQuery(String sql, String[] args) {
		return db.rawQuery(sql, args);
	}

	public Cursor query(String table, String[] columns, String selection, String[] args, String groupBy,
			String having, String orderBy) {
		return db.query(table, columns, selection, args, groupBy, having, orderBy);
	}
}
