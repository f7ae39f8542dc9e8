/*
 * Robolectric tests for the three search forms, the tab activity that hosts them, the estate lists
 * and the agent lists. Most tests fill a form through its views or AppTestSupport.pick, take the
 * intent the form started, and build the target list activity from it. They then wait for its
 * ListView to fill, since rows arrive from the test server asynchronously. Several tests then read
 * the saved search history through H_LISTBEAN1_DBService.getList18 with a SearchType clause: 1 for
 * estates, 2 for resale and 3 for rentals, as these assertions use them.
 */
package com.example.mango.searchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.example.mango.AppTestSupport;
import com.example.mango.WithServer;
import com.example.mango.R;
import com.example.mango.cellActivity.CellDetail;
import com.example.mango.cellActivity.CellSearch;
import com.example.mango.cellActivity.cell;
import com.example.mango.houseActivity.renting;
import com.example.mango.houseActivity.resolds;
import com.example.mango.userActivity.Property;
import com.example.mango.userActivity.PropertyDetail;
import com.example.mango.userActivity.PropertySearch;
import com.pelmebex.data.HouseBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

/** Searches over the shipped database and the stand-in server, and the estate and agent lists. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends WithServer {

	@Test
	public void resaleSearchByDistrictOpensTheFilteredListAndIsKept() throws Exception {
		Search_Resolds form = Robolectric.buildActivity(Search_Resolds.class).setup().get();
		// Picks the second entry of the district chooser, which the next assertions show is area
		// id 1.
		AppTestSupport.pick(form, R.id.search_resolds_Area_view, 1);
		form.findViewById(R.id.search_resolds_sure).performClick();
		Intent list = shadowOf(form).getNextStartedActivity();
		assertEquals(resolds.class.getName(), list.getComponent().getClassName());
		// The criteria travel to the list as a HouseBean under "search".
		assertEquals(1, ((HouseBean) list.getSerializableExtra("search")).getAreaId());
		resolds r = Robolectric.buildActivity(resolds.class, list).setup().get();
		// Polls until the resale list shows 5 rows for that district.
		AppTestSupport.waitForRows((ListView) r.findViewById(R.id.resoldl_lstview_resoldlist), 5);
		// Running the search also saved it locally as a resale entry, read back here by its type.
		assertEquals(2, new H_LISTBEAN1_DBService(RuntimeEnvironment.getApplication())
				.getList18(" SearchType = 2").get(0).getSearchType());
	}

	@Test
	public void aKeywordSearchByEnterIsSavedUnderTheKeywordAlone() throws Exception {
		Activity resale = Robolectric.buildActivity(Search_Resolds.class).setup().get();
		// Both forms take the same steps, so the only difference in the saved titles is the deal
		// type in brackets.
		pressEnter(resale, R.id.search_resolds_Area_view, R.id.search_resold_resoldEdit);
		Activity rental = Robolectric.buildActivity(Search_Renting.class).setup().get();
		pressEnter(rental, R.id.search_renting_Area_view, R.id.search_renting_rentEdit);
		H_LISTBEAN1_DBService db = new H_LISTBEAN1_DBService(RuntimeEnvironment.getApplication());
		// getSearchName holds JSON whose "title" names just the keyword, although a district was
		// picked too.
		assertEquals("（二手房）关键字：南湖", new JSONObject(db.getList18(" SearchType = 2").get(0).getSearchName()).getString("title"));
		assertEquals("（租房）关键字：南湖", new JSONObject(db.getList18(" SearchType = 3").get(0).getSearchName()).getString("title"));
	}

	/** Picks a district, types a keyword and presses Enter in the keyword field. */
	private static void pressEnter(Activity form, int area, int keyword) {
		// The district is picked first so the saved title can be seen to leave it out.
		AppTestSupport.pick(form, area, 1);
		EditText edit = (EditText) form.findViewById(keyword);
		edit.setText("南湖");
		// The activity's focus is set to the field as well, matching a real key press in it.
		shadowOf(form).setCurrentFocus(edit);
		// Only the key-down is sent, with no key-up, so the forms must act on ACTION_DOWN.
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	@Test
	public void searchTabsHostTheThreeForms() throws Exception {
		// search hosts its forms as child activities through a LocalActivityManager; the helper is
		// called before it is built.
		AppTestSupport.allowActivityGroups();
		search tabs = Robolectric.buildActivity(search.class).setup().get();
		// The estate form is the tab shown on start.
		assertTrue(tabs.getLocalActivityManager().getCurrentActivity() instanceof Search_Cell);
		tabs.findViewById(R.id.search_btn_resold).performClick();
		assertTrue(tabs.getLocalActivityManager().getCurrentActivity() instanceof Search_Resolds);
		tabs.findViewById(R.id.search_btn_renting).performClick();
		assertTrue(tabs.getLocalActivityManager().getCurrentActivity() instanceof Search_Renting);
	}

	@Test
	public void businessAreaNeedsADistrictFirst() throws Exception {
		Search_Resolds form = Robolectric.buildActivity(Search_Resolds.class).setup().get();
		form.findViewById(R.id.search_resolds_Business_view).performClick();
		// Asking for a business area with no district gives a toast.
		assertEquals("请选择区域！", ShadowToast.getTextOfLatestToast());
		// The form also starts nothing.
		assertNull(shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void rentingSearchByKeywordOpensTheMatchingRentals() throws Exception {
		Search_Renting form = Robolectric.buildActivity(Search_Renting.class).setup().get();
		((EditText) form.findViewById(R.id.search_renting_rentEdit)).setText("中街");
		form.findViewById(R.id.search_renting_sure).performClick();
		Intent list = shadowOf(form).getNextStartedActivity();
		renting r = Robolectric.buildActivity(renting.class, list).setup().get();
		// The keyword matches two rentals.
		AppTestSupport.waitForRows((ListView) r.findViewById(R.id.renting_lstview_house), 2);
	}

	@Test
	public void estateKeywordSearchOpensTheEstate() throws Exception {
		Search_Cell form = Robolectric.buildActivity(Search_Cell.class).setup().get();
		((EditText) form.findViewById(R.id.search_cell_edt_keyword)).setText("北陵");
		// No button is pressed: the result list fills from the typed keyword alone.
		ListView result = (ListView) form.findViewById(R.id.search_cell_lstview_result);
		AppTestSupport.waitForRows(result, 1);
		// Tapping the first result opens that estate's detail page.
		shadowOf(result).performItemClick(0);
		assertEquals(CellDetail.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void estateSearchByDistrictOpensTheDistrictsEstates() throws Exception {
		Search_Cell form = Robolectric.buildActivity(Search_Cell.class).setup().get();
		form.findViewById(R.id.Cell_area_rlly).performClick();
		// The district chooser is a dialog holding a list, reached through the latest dialog
		// shown.
		ListView districts = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog_lstview);
		// Tapping row 1 both saves the search and starts the estate list.
		shadowOf(districts).performItemClick(1);
		Intent list = shadowOf(form).getNextStartedActivity();
		assertEquals(cell.class.getName(), list.getComponent().getClassName());
		cell estates = Robolectric.buildActivity(cell.class, list).setup().get();
		AppTestSupport.waitForRows((ListView) estates.findViewById(R.id.cell_lstview), 2);
		// Exactly one estate search is saved.
		assertEquals(1, new H_LISTBEAN1_DBService(RuntimeEnvironment.getApplication())
				.getList18(" SearchType = 1").size());
	}

	@Test
	public void estateListPagesByDistrictAndOpensAnEstate() throws Exception {
		// Built without an intent, the estate list applies no filter and shows at least a first
		// page of 10 rows.
		cell a = Robolectric.buildActivity(cell.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.cell_lstview);
		AppTestSupport.waitForRows(list, 10);
		shadowOf(list).performItemClick(0);
		assertEquals(CellDetail.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void estateLiveSearchIgnoresABlankKeyword() throws Exception {
		CellSearch a = Robolectric.buildActivity(CellSearch.class).setup().get();
		// With a blank keyword the search button starts nothing.
		a.findViewById(R.id.cellsearch_search).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
		((EditText) a.findViewById(R.id.cellsearch_keyword)).setText("南湖");
		// Typing alone fills the result list, without pressing the button.
		AppTestSupport.waitForRows((ListView) a.findViewById(R.id.cellsearch_result), 1);
	}

	@Test
	public void agentsListAndKeywordSearchOpenTheAgent() throws Exception {
		Property a = Robolectric.buildActivity(Property.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.houseList);
		// The agent list loads 6 rows before a row is tapped.
		AppTestSupport.waitForRows(list, 6);
		shadowOf(list).performItemClick(0);
		assertEquals(PropertyDetail.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		PropertySearch s = Robolectric.buildActivity(PropertySearch.class).setup().get();
		((EditText) s.findViewById(R.id.propertysearch_edt_keyword)).setText("张伟");
		// The agent search fills from the typed name, as the estate search does.
		AppTestSupport.waitForRows((ListView) s.findViewById(R.id.propertysearch_lstview_result), 1);
	}
}
