/*
 * Drives each house list screen against the test server and checks paging, sorting, view toggles,
 * row taps and the empty and offline panels. row reads a data row from the adapter by skipping its
 * header views, and opened pops the next intent an activity started. pullToRefresh and loadMore
 * feed scroll callbacks and touch events straight into the pull-to-refresh ListView, which must
 * implement OnScrollListener for their casts to work. Pagination assertions rely on the server
 * returning pages of 10 rows, as the first page and its 12-row total show.
 */
package com.example.mango.houseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.example.mango.AppTestSupport;
import com.example.mango.HouseGalleryActivity;
import com.example.mango.WithServer;
import com.example.mango.R;
import com.example.mango.cellActivity.CellDetail;
import com.pelmebex.data.CellBean;
import com.pelmebex.data.HouseBean;

/** The house lists, each fed by the stand-in server: paging, sorting, views, rows, empty and offline panels. */
@RunWith(RobolectricTestRunner.class)
public class HouseListsTest extends WithServer {

	/**
	 * Adapter positions count header views first, so data row i is adapter item i plus the header
	 * count; with two headers, row 0 is item 2.
	 */
	static HouseBean row(ListView list, int i) {
		return (HouseBean) list.getAdapter().getItem(i + list.getHeaderViewsCount());
	}

	/**
	 * Pops the recorded intent, so a second call returns the next start, not the same one.
	 */
	static Intent opened(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/** Pulls the list down from its top, as a finger does, and waits for the refresh to answer. */
	static void pullToRefresh(final ListView list) throws Exception {
		((AbsListView.OnScrollListener) list).onScroll(list, 0, 5, list.getAdapter().getCount());
		// Both events share one down time so they form a single gesture, and the drag from y 10 to
		// y 300 supplies the pull distance.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 10, 300, 0));
		// Reads the private "refreshing" field by reflection; the refresh has finished once it is
		// false.
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !(Boolean) ReflectionHelpers.getField(list, "refreshing");
			}
		});
	}

	/**
	 * First visible 5 plus 9 visible reaches 14, at or past the adapter count for a 10-row page,
	 * and going idle at the bottom is what starts the next page's load.
	 */
	static void loadMore(ListView list) {
		((AbsListView.OnScrollListener) list).onScroll(list, 5, 9, list.getAdapter().getCount());
		((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void resaleListPagesSortsAndOpensAHouse() throws Exception {
		resolds a = Robolectric.buildActivity(resolds.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.resoldl_lstview_resoldlist);
		// The first page holds 10 rows of the 12 the search matches, the total shown in the count
		// view.
		AppTestSupport.waitForRows(list, 10);
		assertEquals("260", row(list, 0).getPriceSum());
		assertEquals("12", ((TextView) a.findViewById(R.id.resoldl_RetInt)).getText().toString());
		// Builds a row view for the first data item to check its photo directly.
		final ImageView photo = (ImageView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list)
				.findViewById(R.id.list_resold_photo);
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// A width of 64 shows the photo was downloaded from the server and decoded.
				return photo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 64;
			}
		});
		loadMore(list);
		// The next page adds the remaining 2, giving 12, with the cheapest house, 55, last.
		AppTestSupport.waitForRows(list, 12);
		assertEquals("55", row(list, 11).getPriceSum());
		// Refreshing reloads page one, dropping back from 12 rows to 10 with the same first price.
		pullToRefresh(list);
		AppTestSupport.waitForRows(list, 10);
		assertEquals("260", row(list, 0).getPriceSum());
		loadMore(list);
		AppTestSupport.waitForRows(list, 12);
		// Sorting by area resets paging to the first 10 rows, led by the 180 area.
		a.findViewById(R.id.paixu_btn_mianji).performClick();
		AppTestSupport.waitForRows(list, 10);
		assertEquals("180", row(list, 0).getMianji());
		// Position 2 counts the header views, so it must open the same house as data row 0.
		shadowOf(list).performItemClick(2);
		Intent it = opened(a);
		assertEquals(HouseDetail.class.getName(), it.getComponent().getClassName());
		assertEquals(row(list, 0).getHouseId(), ((HouseBean) it.getSerializableExtra("GoodObj")).getHouseId());
		// The sort bar shows until the right button is tapped, which hides it.
		assertTrue(a.findViewById(R.id.paixu_btn_zongjia).isShown());
		a.findViewById(R.id.resold_imgView_right).performClick();
		assertFalse(a.findViewById(R.id.paixu_btn_zongjia).isShown());
	}

	@Test
	public void rentingListTogglesBigViewAndOpensARental() throws Exception {
		renting a = Robolectric.buildActivity(renting.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.renting_lstview_house);
		AppTestSupport.waitForRows(list, 10);
		pullToRefresh(list);
		AppTestSupport.waitForRows(list, 10);
		// Keeps the current adapter to prove the big-view toggle installs a different one.
		Object small = list.getAdapter();
		a.findViewById(R.id.renting_imgView_right).performClick();
		assertEquals(false, small == list.getAdapter());
		// The new adapter must also end up with 10 rows before a row can be tapped.
		AppTestSupport.waitForRows(list, 10);
		shadowOf(list).performItemClick(2);
		assertEquals(RentingDetail.class.getName(), opened(a).getComponent().getClassName());
	}

	@Test
	public void goodAndRecommendedHouses() throws Exception {
		// flag false and flag true open the two variants; each must load 6 rows into the big list
		// even while hidden.
		Activity good = Robolectric.buildActivity(goodhouse.class, new Intent().putExtra("flag", false)).setup().get();
		ListView list = (ListView) good.findViewById(R.id.goodhouse_gv_house_big);
		AppTestSupport.waitForRows(list, 6);
		View grid = good.findViewById(R.id.goodhouse_gv_house);
		// The grid is shown first; the right button swaps it for the big list.
		assertTrue(grid.isShown() && !list.isShown());
		good.findViewById(R.id.imgView_right).performClick();
		assertTrue(list.isShown() && !grid.isShown());
		Activity recommended = Robolectric.buildActivity(goodhouse.class, new Intent().putExtra("flag", true)).setup().get();
		AppTestSupport.waitForRows((ListView) recommended.findViewById(R.id.goodhouse_gv_house_big), 6);
	}

	@Test
	public void newBuildingsOpenTheirDetail() throws Exception {
		NewBuildings a = Robolectric.buildActivity(NewBuildings.class).setup().get();
		View detail = a.findViewById(R.id.img_detail);
		detail.performClick();
		Intent it = opened(a);
		assertEquals(NewBuildingsDetail.class.getName(), it.getComponent().getClassName());
		Activity d = Robolectric.buildActivity(NewBuildingsDetail.class, it).setup().get();
		// The detail's title comes from the xqName extra that the list put in the intent.
		assertEquals(it.getStringExtra("xqName"), ((TextView) d.findViewById(R.id.new_buildings_detail_title)).getText().toString());
		final GridView photos = (GridView) d.findViewById(R.id.new_buildings_detail_photos);
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The photo grid gets an adapter only once its photos arrive.
				return photos.getAdapter() != null;
			}
		});
		int n = photos.getAdapter().getCount();
		// More than two photos make the first and last gallery positions different.
		assertTrue(n > 2);
		photos.getAdapter().getView(1, null, photos).findViewById(R.id.imgView).performClick();
		Intent gallery = opened(d);
		Activity g = Robolectric.buildActivity(HouseGalleryActivity.class, gallery).setup().get();
		// Tapping grid item 1 opens the gallery at its one-based position; with n = 5 the text
		// reads "2/5", and item n - 1 reads "5/5".
		assertEquals("2/" + n, ((TextView) g.findViewById(R.id.gallerIndex)).getText().toString());
		((ViewPager) g.findViewById(R.id.gallerPager)).setCurrentItem(n - 1);
		assertEquals(n + "/" + n, ((TextView) g.findViewById(R.id.gallerIndex)).getText().toString());
		// The message link opens the estate detail, whose developer name arrives later, so its
		// text is polled.
		d.findViewById(R.id.new_buildings_detail_message).performClick();
		CellDetail estate = Robolectric.buildActivity(CellDetail.class, opened(d)).setup().get();
		final TextView developer = (TextView) estate.findViewById(R.id.celldetail_txt_developers);
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return developer.getText().toString().endsWith("公司");
			}
		});
	}

	@Test
	public void oneEstatesHousesForSaleAndForRent() throws Exception {
		CellBean cell = new CellBean();
		cell.setXqId(101);
		// The per-estate lists take their CellBean from the "search" extra; estate 101 has 3
		// houses for sale and 2 for rent.
		Activity sale = Robolectric.buildActivity(ResoldForCell.class, new Intent().putExtra("search", cell)).setup().get();
		AppTestSupport.waitForRows((ListView) sale.findViewById(R.id.resoldList), 3);
		Activity rent = Robolectric.buildActivity(RentingForCell.class, new Intent().putExtra("search", cell)).setup().get();
		AppTestSupport.waitForRows((ListView) rent.findViewById(R.id.cell), 2);
	}

	@Test
	public void emptyResultAndOfflinePanels() throws Exception {
		HouseBean none = new HouseBean();
		// No house matches a lowest price of 1000, so the list stays empty and the no-result panel
		// appears.
		none.setLowestPrice("1000");
		resolds empty = Robolectric.buildActivity(resolds.class, new Intent().putExtra("search", none)).setup().get();
		final View noResult = empty.findViewById(R.id.search_noresult);
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return noResult.getVisibility() == View.VISIBLE;
			}
		});
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the offline panel is visible as soon as setup returns, without
		// waiting.
		shadowOf(cm).setActiveNetworkInfo(null);
		renting offline = Robolectric.buildActivity(renting.class).setup().get();
		assertEquals(View.VISIBLE, offline.findViewById(R.id.no_wif).getVisibility());
	}
}
