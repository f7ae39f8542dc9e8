/*
 * Exercises the history, favourite and saved-search screens as Robolectric activities, each test
 * starting from the server and database that WithServer's @Before sets up. The view helper opens a
 * house detail through AppTestSupport.openHouse, which writes a history row into the local house
 * table, and clicking the save view adds a favourite row. The history and collect screens then
 * read those rows back. Queries tell the rows apart by LOC_IsShouCang (0 for viewed, 1 for
 * favourited) and treat a row as synced once its FavId is non-zero. Logging in and starting home
 * is what sends unsynced rows to the server, whose favourites, history and conditions lists the
 * tests inspect.
 */
package com.example.mango.historyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.example.mango.AppTestSupport;
import com.example.mango.WithServer;
import com.example.mango.R;
import com.example.mango.home;
import com.example.mango.houseActivity.CustomizeCriterion;
import com.example.mango.houseActivity.CustomizeHouse;
import com.example.mango.houseActivity.CustomizeSetCriterion;
import com.example.mango.houseActivity.HouseDetail;
import com.example.mango.houseActivity.resolds;
import com.example.mango.searchActivity.Search_Resolds;
import com.example.mango.searchActivity.search_cell_subway;
import com.pelmebex.data.CellBean;
import com.pelmebex.data.HouseBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

/** History, favourites, their sync with the server, and the saved search criteria. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends WithServer {
	/**
	 * Direct handle on the local house table, so tests can check what the screens wrote rather
	 * than only what they display.
	 */
	private H_LISTBEAN1_DBService db;

	@Before
	public void setUp() {
		// Rebuilt before every test against the Robolectric application, so it reads the database
		// prepared for that test.
		db = new H_LISTBEAN1_DBService(RuntimeEnvironment.getApplication());
	}

	/** Opens a house's detail (which records history) and, if asked, favourites it. */
	private void view(int houseId, boolean favourite) throws Exception {
		// Opening the detail is what records the history row; the returned activity is kept only
		// to reach its favourite button.
		HouseDetail d = AppTestSupport.openHouse(houseId);
		if (favourite) {
			d.findViewById(R.id.save_house_view).performClick();
		}
	}

	@Test
	public void historyListsViewedHousesOpensDeletesAndClears() throws Exception {
		// Two distinct houses give the two history rows counted below.
		view(1004, false);
		view(1006, false);
		history h = Robolectric.buildActivity(history.class).setup().get();
		ListView list = (ListView) h.findViewById(R.id.history_resold_lstView);
		// Counts through the adapter, which holds the data even before any child views exist.
		assertEquals(2, list.getAdapter().getCount());
		// getNextStartedActivity pops the recorded intent, so each later check sees only starts
		// made after this one.
		shadowOf(list).performItemClick(0);
		assertEquals(HouseDetail.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());
		// Invokes the long-click listener directly with a null view instead of sending a gesture;
		// the delete control is expected on the row afterwards.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		// Makes the shadow build child views, so getChildAt(0) returns a real row instead of null.
		shadowOf(list).populateItems();
		list.getChildAt(0).findViewById(R.id.list_resold_delete).performClick();
		// The LOC_IsShouCang = 0 filter counts history rows only: two viewed, one deleted, one
		// left.
		assertEquals(1, db.getList("LOC_IsShouCang = 0").size());
		// Clear removes every remaining history row, so the count drops from 1 to 0.
		h.findViewById(R.id.history_imgbtn_clear).performClick();
		assertEquals(0, db.getList("LOC_IsShouCang = 0").size());
	}

	@Test
	public void searchHistoryRerunsASavedSearch() throws Exception {
		Search_Resolds form = Robolectric.buildActivity(Search_Resolds.class).setup().get();
		((TextView) form.findViewById(R.id.search_resold_resoldEdit)).setText("南湖");
		// Submitting the form runs the search and also stores it, which is the saved entry the
		// history screen lists.
		form.findViewById(R.id.search_resolds_sure).performClick();
		history h = Robolectric.buildActivity(history.class).setup().get();
		// Switches history to its saved-search tab; the main-looper idle then runs the posted work
		// that fills that list before the row is tapped.
		h.findViewById(R.id.history_btn_search).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ListView searches = (ListView) h.findViewById(R.id.history_search_lstView);
		shadowOf(searches).performItemClick(0);
		Intent again = shadowOf(h).getNextStartedActivity();
		assertEquals(resolds.class.getName(), again.getComponent().getClassName());
		// The rerun must carry the keyword typed above as the HouseBean's fuzzy content.
		assertEquals("南湖", ((HouseBean) again.getSerializableExtra("search")).getFuzzyContent());
	}

	@Test
	public void aSavedSubwaySearchRerunsWithItsStation() throws Exception {
		search_cell_subway form = Robolectric.buildActivity(search_cell_subway.class).setup().get();
		// Tapping the first station both runs the search and saves it; the station ids are read
		// from the started intent for comparison after the rerun.
		shadowOf((ListView) form.findViewById(R.id.subwayStation)).performItemClick(0);
		String station = ((CellBean) shadowOf(form).getNextStartedActivity().getSerializableExtra("search")).getSubwayIds();
		history h = Robolectric.buildActivity(history.class).setup().get();
		h.findViewById(R.id.history_btn_search).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		shadowOf((ListView) h.findViewById(R.id.history_search_lstView)).performItemClick(0);
		CellBean again = (CellBean) shadowOf(h).getNextStartedActivity().getSerializableExtra("search");
		assertEquals(station, again.getSubwayIds());
		// An area id of 0 shows the saved subway search came back with its station and no area
		// attached.
		assertEquals(0, again.getAreaId());
	}

	@Test
	public void favouritesListOpensDeletesAndClears() throws Exception {
		// Both houses are favourited, so the collect screen shows two rows.
		view(1004, true);
		view(1008, true);
		collect c = Robolectric.buildActivity(collect.class).setup().get();
		ListView list = (ListView) c.findViewById(R.id.history_resold_lstView);
		assertEquals(2, list.getAdapter().getCount());
		// Taps the second row to show any favourite opens HouseDetail, not only the first.
		shadowOf(list).performItemClick(1);
		assertEquals(HouseDetail.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
		c.findViewById(R.id.collect_imgbtn_clear).performClick();
		// Clear empties the favourites, checked through the LOC_IsShouCang = 1 filter.
		assertEquals(0, db.getList("LOC_IsShouCang = 1").size());
	}

	@Test
	public void syncUploadsUnsyncedRowsAndWritesBackTheServersIds() throws Exception {
		// Viewing 1004 and favouriting it writes a history row and a favourite row; viewing 1006
		// adds a second history row, so after sync there is one favourite and two history rows.
		view(1004, true);
		view(1006, false);
		// Logging in as user 9 and starting home is what sends the unsynced rows; the poll waits
		// for the server's ids to be written back.
		AppTestSupport.logIn(9);
		Robolectric.buildActivity(home.class).setup();
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return db.getList("LOC_IsShouCang = 1 and FavId <> 0").size() == 1
						&& db.getList("LOC_IsShouCang = 0 and FavId <> 0").size() == 2;
			}
		});
		assertEquals(1, server.favourites.size());
		// Index 2 of a server favourite entry holds the house id, here 1004.
		assertEquals(1004, server.favourites.get(0)[2]);
		// Index 0 holds the id the server assigned, which the sync must store locally as FavId.
		assertEquals(server.favourites.get(0)[0], db.getList("LOC_IsShouCang = 1").get(0).getFavId());
		assertEquals(2, server.history.size());
	}

	@Test
	public void savedCriterionListsItsHousesWithACount() throws Exception {
		AppTestSupport.logIn(9);
		CustomizeSetCriterion set = Robolectric.buildActivity(CustomizeSetCriterion.class).setup().get();
		// Confirming with no condition chosen must only show the toast and send nothing.
		set.findViewById(R.id.custormize_imgView_sure).performClick();
		assertEquals("请选择定制条件！", ShadowToast.getTextOfLatestToast());
		// Chooses the option at index 2 of the area menu, giving the criterion one condition.
		AppTestSupport.pick(set, R.id.customize_set_llyt_area, 2);
		((TextView) set.findViewById(R.id.customize_set_edt_title)).setText("沈河二手");
		set.findViewById(R.id.custormize_imgView_sure).performClick();
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return server.conditions.size() == 1;
			}
		});
		// ConditionUrl is itself a JSON string, parsed again to check that the area choice went
		// in.
		assertTrue(new JSONObject(server.conditions.get(0).getString("ConditionUrl")).has("AreaId"));
		CustomizeCriterion list = Robolectric.buildActivity(CustomizeCriterion.class).setup().get();
		final ListView rows = (ListView) list.findViewById(R.id.customize_lstview_condition);
		// Waits for the single saved criterion, then builds its row view so its fields can be read
		// and clicked.
		AppTestSupport.waitForRows(rows, 1);
		shadowOf(rows).populateItems();
		android.view.View row = rows.getChildAt(0);
		// The count text must say 3 houses, matching the three rows the opened list is expected to
		// load below.
		assertEquals("找到了3 套房源适合您", ((TextView) row.findViewById(R.id.criterion_item_txt_housecount)).getText().toString());
		row.findViewById(R.id.criterion_item_txt_all).performClick();
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(CustomizeHouse.class.getName(), open.getComponent().getClassName());
		CustomizeHouse houses = Robolectric.buildActivity(CustomizeHouse.class, open).setup().get();
		AppTestSupport.waitForRows(AppTestSupport.firstList(houses), 3);
		// The edit link reopens the criterion form with the saved criterion under the "editor"
		// extra.
		row.findViewById(R.id.txt_Editor).performClick();
		Intent edit = shadowOf(list).getNextStartedActivity();
		assertEquals(CustomizeSetCriterion.class.getName(), edit.getComponent().getClassName());
		assertNotNull(edit.getSerializableExtra("editor"));
	}
}
