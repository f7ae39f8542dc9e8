// Stand-in for the Baidu map SDK 2.x (outside SDK, not served by any registry here).
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** Markers on the map; a tap on one reaches onTap(index), a tap elsewhere onTap(point, map). */
public class ItemizedOverlay<T extends OverlayItem> extends Overlay {
	private final Drawable defaultMarker;
	private final List<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		this.defaultMarker = defaultMarker;
	}

	public void addItem(OverlayItem item) {
		items.add(item);
	}

	protected boolean onTap(int index) {
		return false;
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}

	private Drawable marker(OverlayItem item) {
		return item.getMarker() != null ? item.getMarker() : defaultMarker;
	}

	@Override
	protected void draw(Canvas canvas, MapView mapView) {
		for (OverlayItem item : items) {
			Drawable d = marker(item);
			if (d == null) {
				continue;
			}
			drawMarker(canvas, d, mapView.getProjection().toPixels(item.getPoint(), null));
		}
	}

	/** The tap at (x, y): the marker under it, topmost first, else the map point. */
	boolean tap(int x, int y, MapView mapView) {
		for (int i = items.size() - 1; i >= 0; i--) {
			Drawable d = marker(items.get(i));
			Point p = mapView.getProjection().toPixels(items.get(i).getPoint(), null);
			int w = d == null ? 16 : Math.max(d.getIntrinsicWidth(), 16), h = d == null ? 16 : Math.max(d.getIntrinsicHeight(), 16);
			if (x >= p.x - w / 2 && x <= p.x + w / 2 && y >= p.y - h && y <= p.y) {
				return onTap(i);
			}
		}
		return onTap(mapView.getProjection().fromPixels(x, y), mapView);
	}
}
