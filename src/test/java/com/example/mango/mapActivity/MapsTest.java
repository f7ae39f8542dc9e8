/*
 * Drives the Baidu map screens and checks their markers, overlays and taps against the test data
 * and server. tap converts a GeoPoint to screen pixels through the map's projection and sends a
 * down and up there; waitForOverlay looks for an overlay by class simple name, and markers counts
 * the itemized overlays. searchAndPick opens a screen's search activity, picks the first result
 * and hands that activity's result back to the map. The house-map test follows district, business
 * area, estate and house taps in that order, each tap needing the overlay the previous one
 * produced.
 */
package com.example.mango.mapActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.concurrent.Callable;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.example.mango.AppTestSupport;
import com.example.mango.WithServer;
import com.example.mango.GeoPosition;
import com.example.mango.R;
import com.pelmebex.data.HouseBean;
import com.pelmebex.data.MapMessageBean;
import com.example.mango.houseActivity.HouseDetail;
import com.example.mango.houseActivity.SearchHouseForMap;

/** The map screens on the map stand-in: overlays computed from the shipped data, taps reaching the app. */
@RunWith(RobolectricTestRunner.class)
public class MapsTest extends WithServer {

	/** Taps the map where the point is drawn. */
	static void tap(MapView map, GeoPoint at) {
		// GeoPoints are in microdegrees, so 41795000 is 41.795 degrees latitude.
		Point p = map.getProjection().toPixels(at, null);
		long t = SystemClock.uptimeMillis();
		// The down and up events land 2 pixels above the projected point.
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 2, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 2, 0));
	}

	static void waitForOverlay(final MapView map, final String kind) throws Exception {
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (Overlay o : map.getOverlays()) {
					// Matches by simple name alone, so any overlay class with that name counts.
					if (o.getClass().getSimpleName().equals(kind)) {
						return true;
					}
				}
				return false;
			}
		});
	}

	static int markers(MapView map) {
		int n = 0;
		for (Overlay o : map.getOverlays()) {
			// Only itemized overlays count, so route overlays never raise the marker count.
			if (o instanceof ItemizedOverlay) {
				n++;
			}
		}
		return n;
	}

	/** Opens the map's search, types the keyword, taps the one result and hands it back to the map. */
	static void searchAndPick(Activity map, Class<? extends Activity> screen, int keyword, String text, int results)
			throws Exception {
		map.findViewById(R.id.img_btn_Search).performClick();
		Intent started = shadowOf(map).getNextStartedActivity();
		// The search screen is built with the exact intent the map started.
		Activity search = Robolectric.buildActivity(screen, started).setup().get();
		((EditText) search.findViewById(keyword)).setText(text);
		ListView found = (ListView) search.findViewById(results);
		AppTestSupport.waitForRows(found, 1);
		shadowOf(found).performItemClick(0);
		// Feeds the search's result code and data to the map's activity-result handling, since the
		// two activities were built apart.
		shadowOf(map).receiveResult(started, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
	}

	@Test
	public void outletsInViewAreMarkedAndATapShowsTheBranch() throws Exception {
		final outlet a = Robolectric.buildActivity(outlet.class).setup().get();
		final MapView map = (MapView) a.findViewById(R.id.bmapsView_outlet);
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return markers(map) > 0;
			}
		});
		// Taps the branch at latitude 41.795, longitude 123.4045, which fills the bottom panel
		// with its shop name and phones.
		tap(map, new GeoPoint(41795000, 123404500));
		assertEquals("太原街店", ((TextView) a.findViewById(R.id.txt_ShopName)).getText().toString());
		// The phone numbers are joined with two spaces after each, including the last.
		assertEquals("024-23450001  024-23450002  ", ((TextView) a.findViewById(R.id.txt_TelNumber)).getText().toString());
		a.findViewById(R.id.lly_relCellArea).performClick();
		Intent estates = shadowOf(a).getNextStartedActivity();
		assertEquals(OutLetAreaStoreListInfoActivity.class.getName(), estates.getComponent().getClassName());
		Activity list = Robolectric.buildActivity(OutLetAreaStoreListInfoActivity.class, estates).setup().get();
		// The branch's estate list shows two estates.
		AppTestSupport.waitForRows(AppTestSupport.firstList(list), 2);
		// The address button draws a route, added as a TransitOverlay.
		a.findViewById(R.id.img_Address).performClick();
		waitForOverlay(map, "TransitOverlay");
	}

	@Test
	public void outletSearchShowsTheFoundBranch() throws Exception {
		final outlet a = Robolectric.buildActivity(outlet.class).setup().get();
		searchAndPick(a, Outlet_search.class, R.id.outlet_search_keyword, "太原街", R.id.outlet_search_result);
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "太原街店".equals(((TextView) a.findViewById(R.id.txt_ShopName)).getText().toString());
			}
		});
	}

	@Test
	public void houseMapDrillsDownFromDistrictToAnEstatesHouses() throws Exception {
		final SearchHouseForMap a = Robolectric.buildActivity(SearchHouseForMap.class).setup().get();
		final MapView map = (MapView) a.findViewById(R.id.bmapsView_renting);
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return markers(map) > 0;
			}
		});
		tap(map, new GeoPoint(41789000, 123395000));
		// The district tap must bring up the business-area overlay before the area tap below has
		// anything to hit.
		waitForOverlay(map, "Overlayshangquan");
		tap(map, new GeoPoint(41796000, 123403000));
		// The area tap opens the estate overlay and zooms in; the house tap waits until the zoom
		// passes 17.9.
		waitForOverlay(map, "OverlayGeoFinish");
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return map.getZoomLevel() >= 17.9f;
			}
		});
		tap(map, new GeoPoint(41795500, 123404000));
		ListView houses = (ListView) a.findViewById(R.id.cell_housing);
		// The estate tap lists its three houses, and the first house-type menu row narrows them to
		// 2.
		AppTestSupport.waitForRows(houses, 3);
		AppTestSupport.tapMenuRow(a.findViewById(R.id.txt_houseType), 0);
		AppTestSupport.waitForRows(houses, 2);
		// Searching "中街" moves the map to that estate, whose list must lead with house 2005.
		searchAndPick(a, Map_Search.class, R.id.map_search_keyword, "中街", R.id.map_search_result);
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "中街名苑".equals(((TextView) a.findViewById(R.id.txt_title)).getText().toString());
			}
		});
		AppTestSupport.waitForRows(houses, 2);
		assertEquals(2005, ((HouseBean) houses.getAdapter().getItem(0)).getHouseId());
	}

	@Test
	public void aRouteFromFarAwayZoomsOutNoFurtherThanTheMapAllows() throws Exception {
		// Sets the mango.lat system property to 39.9, far from the 41.8 latitude of the houses;
		// the finally block clears it so later tests see no such property.
		System.setProperty("mango.lat", "39.9");
		try {
			HouseDetail d = AppTestSupport.openHouse(1001);
			d.findViewById(R.id.housedetail_btn_map).performClick();
			GeoPosition a = Robolectric.buildActivity(GeoPosition.class, shadowOf(d).getNextStartedActivity()).setup().get();
			MapView map = (MapView) a.findViewById(R.id.geo_position_wv_map);
			a.findViewById(R.id.geo_position_txt_busline).performClick();
			waitForOverlay(map, "TransitOverlay");
			// Advances the main looper by 2 seconds so the route's zoom changes finish before the
			// level is read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			// The route's zoom-out must stop at level 12 or above, however far apart the two ends
			// are.
			assertTrue(map.getZoomLevel() >= 12);
		} finally {
			System.clearProperty("mango.lat");
		}
	}

	@Test
	public void surroundingsShowNearbyBusStopsFromThePoiSearch() throws Exception {
		HouseDetail d = AppTestSupport.openHouse(1001);
		d.findViewById(R.id.housedetail_btn_map).performClick();
		final GeoPosition a = Robolectric.buildActivity(GeoPosition.class, shadowOf(d).getNextStartedActivity()).setup().get();
		// The bus button starts a POI search and fills the activity's private lst_bus list, read
		// by reflection.
		a.findViewById(R.id.geo_position_txt_bus).performClick();
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((java.util.List<?>) ReflectionHelpers.getField(a, "lst_bus")).size() > 0;
			}
		});
		java.util.List<MapMessageBean> stops = ReflectionHelpers.getField(a, "lst_bus");
		assertEquals("太原街公交站", stops.get(0).getMap_Name());
		// The search yields four stops, the first named "太原街公交站".
		assertEquals(4, stops.size());
	}
}
