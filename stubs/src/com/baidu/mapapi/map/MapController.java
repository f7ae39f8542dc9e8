// Stand-in for the Baidu map SDK 2.x (outside SDK, not served by any registry here).
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private final MapView map;

	MapController(MapView map) {
		this.map = map;
	}

	public void setZoom(float zoom) {
		map.setZoom(zoom);
	}

	public void setCenter(GeoPoint center) {
		map.setCenter(center);
	}

	/** Moves to the point; the map's listener hears that the move finished. */
	public void animateTo(GeoPoint center) {
		map.setCenter(center);
		map.moved(true);
	}

	public void enableClick(boolean enable) {
	}

	public void setOverlookingGesturesEnabled(boolean enable) {
	}

	public void setRotationGesturesEnabled(boolean enable) {
	}
}
