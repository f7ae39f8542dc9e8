// Stand-in for the Baidu map search SDK 2.x (outside SDK, not served by any registry here).
// Searches answer from the small place list stubs/resources/baidu-pois.tsv (kind, name, address,
// latitude, longitude): nearby search by kind or name within the radius, nearest first; reverse
// geocoding from the nearest district and street. A transit search answers one plan, the straight
// way from the start node's point to the end node's; without both points it finds none (error 4).
// Results reach the listener on the main thread, after the call returns, as the SDK's do.
package com.baidu.mapapi.search;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKSearch {
	public static final int ERROR_RESULT_NOT_FOUND = 4;
	private static final Handler main = new Handler(Looper.getMainLooper());
	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	public int setTransitPolicy(int policy) {
		return 0;
	}

	public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
		final MKTransitRouteResult result = start.pt == null || end.pt == null ? null
				: new MKTransitRouteResult(new MKTransitRoutePlan(start.pt, end.pt, (int) Math.round(meters(start.pt, end.pt))));
		main.post(new Runnable() {
			public void run() {
				listener.onGetTransitRouteResult(result, result == null ? ERROR_RESULT_NOT_FOUND : 0);
			}
		});
		return 0;
	}

	public int poiSearchNearBy(final String key, final GeoPoint center, final int radius) {
		final List<String[]> found = new ArrayList<String[]>();
		for (String[] p : places()) {
			if ((p[0].contains(key) || p[1].contains(key)) && meters(center, p) <= radius) {
				found.add(p);
			}
		}
		Collections.sort(found, new Comparator<String[]>() {
			public int compare(String[] a, String[] b) {
				return Double.compare(meters(center, a), meters(center, b));
			}
		});
		final List<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();
		for (String[] p : found) {
			MKPoiInfo info = new MKPoiInfo();
			info.name = p[1];
			info.address = p[2];
			info.pt = new GeoPoint((int) (Double.parseDouble(p[3]) * 1e6), (int) (Double.parseDouble(p[4]) * 1e6));
			pois.add(info);
		}
		main.post(new Runnable() {
			public void run() {
				listener.onGetPoiResult(pois.isEmpty() ? null : new MKPoiResult(pois), 0,
						pois.isEmpty() ? ERROR_RESULT_NOT_FOUND : 0);
			}
		});
		return 0;
	}

	public int reverseGeocode(GeoPoint point) {
		final MKAddrInfo info = new MKAddrInfo();
		info.addressComponents.province = "辽宁省";
		info.addressComponents.city = "沈阳市";
		info.addressComponents.district = nearest(point, "区")[1];
		String[] street = nearest(point, "街道");
		info.addressComponents.street = street[1];
		info.addressComponents.streetNumber = "";
		info.strAddr = info.addressComponents.province + info.addressComponents.city
				+ info.addressComponents.district + street[1];
		main.post(new Runnable() {
			public void run() {
				listener.onGetAddrResult(info, 0);
			}
		});
		return 0;
	}

	private static String[] nearest(GeoPoint point, String kind) {
		String[] best = null;
		for (String[] p : places()) {
			if (p[0].equals(kind) && (best == null || meters(point, p) < meters(point, best))) {
				best = p;
			}
		}
		return best;
	}

	static double meters(GeoPoint a, String[] place) {
		return meters(a, new GeoPoint((int) (Double.parseDouble(place[3]) * 1e6), (int) (Double.parseDouble(place[4]) * 1e6)));
	}

	/** Distance in metres on a sphere. */
	static double meters(GeoPoint a, GeoPoint b) {
		double lat1 = Math.toRadians(a.getLatitudeE6() / 1e6), lat2 = Math.toRadians(b.getLatitudeE6() / 1e6);
		double dLng = Math.toRadians((b.getLongitudeE6() - a.getLongitudeE6()) / 1e6);
		double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	private static List<String[]> places;

	private static synchronized List<String[]> places() {
		if (places == null) {
			places = new ArrayList<String[]>();
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(
						MKSearch.class.getResourceAsStream("/baidu-pois.tsv"), "UTF-8"));
				String line;
				while ((line = in.readLine()) != null) {
					if (line.length() > 0 && !line.startsWith("#")) {
						places.add(line.split("\t"));
					}
				}
				in.close();
			} catch (java.io.IOException e) {
				throw new RuntimeException(e);
			}
		}
		return places;
	}
}
