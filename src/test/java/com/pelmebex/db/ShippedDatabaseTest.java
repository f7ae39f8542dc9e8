/*
 * Robolectric tests of the database the app copies on first run and of
 * MangoAppLocation.setDataBase's choice to keep or replace it. setUp waits for the copy before any
 * test queries it. The update tests insert a marker row into pub_dict, call setDataBase, and count
 * the marker again. It stays when no update is fetched and is gone when the file has been replaced
 * from the server.
 */
package com.pelmebex.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import apistub.ApiServer;

import com.example.mango.AppTestSupport;
import com.example.mango.MangoAppLocation;
import com.pelmebex.data.pubBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

/** The first run copies R.raw.mango to databases/mangonet.db; the lookups the jobs rest on read it. */
@RunWith(RobolectricTestRunner.class)
public class ShippedDatabaseTest {
	private H_LISTBEAN1_DBService service;

	@Before
	public void setUp() throws Exception {
		// Queries must wait until the copied file is in place.
		AppTestSupport.waitForDatabase();
		service = new H_LISTBEAN1_DBService(RuntimeEnvironment.getApplication());
	}

	@Test
	public void districtsCountTheirEstatesThroughANestedQuery() {
		List<pubBean> areas = service.getAreaList(null, null);
		// Six districts; the first has three estates, counted by a nested query.
		assertEquals(6, areas.size());
		assertEquals("和平区", areas.get(0).getAreaName());
		assertEquals(3, areas.get(0).getXqCount());
	}

	/**
	 * Opens the file directly rather than through the service, so the count reads whatever file is
	 * now on disk.
	 */
	private static int markers() {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				RuntimeEnvironment.getApplication().getDatabasePath("mangonet.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		try {
			return db.rawQuery("select * from pub_dict where DicName = ?", new String[] { "marker" }).getCount();
		} finally {
			db.close();
		}
	}

	private static void addMarker() {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				RuntimeEnvironment.getApplication().getDatabasePath("mangonet.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// Adds one row named marker, so its count shows whether the file was replaced.
		db.execSQL("insert into pub_dict(DicID, DicClassID, DicName) values (?, ?, ?)", new Object[] { 999, 3, "marker" });
		db.close();
	}

	@Test
	public void aLaterStartKeepsTheDatabaseUnlessTheServersVersionChanged() throws Exception {
		MangoAppLocation app = (MangoAppLocation) RuntimeEnvironment.getApplication();
		addMarker();
		// External storage is not mounted and no server runs, so this call keeps the file.
		app.setDataBase();
		assertEquals(1, markers());
		// Storage mounted and a running server are both in place for the second call.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ApiServer server = AppTestSupport.startServer();
		try {
			app.setDataBase();
		} finally {
			server.stop();
		}
		// The marker is gone, so the file was replaced by the downloaded copy.
		assertEquals(0, markers());
		assertEquals("20141201", service.getDBCode());
		// The replaced database holds 14 interest rates.
		assertEquals(14, service.getInterestList().size());
	}

	@Test
	public void anUpdateThatCannotBeFetchedKeepsTheDatabase() throws Exception {
		addMarker();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		((MangoAppLocation) RuntimeEnvironment.getApplication()).setDataBase();
		assertEquals(1, markers());
	}
}
