// Stand-in for the Baidu map SDK 2.x (outside SDK, not served by any registry here).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** Converts between screen pixels and map points for the map's centre and zoom. */
public class Projection {
	private final MapView map;

	Projection(MapView map) {
		this.map = map;
	}

	public GeoPoint fromPixels(int x, int y) {
		double perPixel = map.microdegreesPerPixel();
		GeoPoint c = map.getMapCenter();
		return new GeoPoint((int) (c.getLatitudeE6() - (y - map.height() / 2.0) * perPixel),
				(int) (c.getLongitudeE6() + (x - map.width() / 2.0) * perPixel));
	}

	public Point toPixels(GeoPoint p, Point out) {
		double perPixel = map.microdegreesPerPixel();
		GeoPoint c = map.getMapCenter();
		if (out == null) {
			out = new Point();
		}
		out.x = (int) Math.round(map.width() / 2.0 + (p.getLongitudeE6() - c.getLongitudeE6()) / perPixel);
		out.y = (int) Math.round(map.height() / 2.0 - (p.getLatitudeE6() - c.getLatitudeE6()) / perPixel);
		return out;
	}
}
