// Stand-in for the Baidu map SDK 2.x (outside SDK, not served by any registry here).
package com.baidu.mapapi.map;

import android.graphics.Canvas;

/** Something drawn over the map. */
public class Overlay {
	protected void draw(Canvas canvas, MapView mapView) {
	}
}
