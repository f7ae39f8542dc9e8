// Stand-in for the Baidu map SDK 2.x (outside SDK, not served by any registry here).
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

/** Something drawn over the map. */
public class Overlay {
	protected void draw(Canvas canvas, MapView mapView) {
	}

	/** Draws a marker standing on the point, at least 16 px each way. */
	static void drawMarker(Canvas canvas, Drawable marker, Point p) {
		int w = Math.max(marker.getIntrinsicWidth(), 16), h = Math.max(marker.getIntrinsicHeight(), 16);
		marker.setBounds(p.x - w / 2, p.y - h, p.x + w / 2, p.y);
		marker.draw(canvas);
	}
}
