// Stand-in for the Baidu map search SDK 2.x (outside SDK, not served by any registry here).
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** One way from a start point to an end point, its length in metres. */
public class MKTransitRoutePlan {
	public final GeoPoint start, end;
	private final int distance;

	MKTransitRoutePlan(GeoPoint start, GeoPoint end, int distance) {
		this.start = start;
		this.end = end;
		this.distance = distance;
	}

	public int getDistance() {
		return distance;
	}
}
