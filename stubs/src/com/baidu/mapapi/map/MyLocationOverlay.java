// Stand-in for the Baidu map SDK 2.x (outside SDK, not served by any registry here).
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** The user's position, drawn as a blue dot. */
public class MyLocationOverlay extends Overlay {
	private LocationData data;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyLocationOverlay(MapView mapView) {
		paint.setColor(Color.BLUE);
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	@Override
	protected void draw(Canvas canvas, MapView mapView) {
		if (data != null) {
			Point p = mapView.getProjection().toPixels(
					new GeoPoint((int) (data.latitude * 1e6), (int) (data.longitude * 1e6)), null);
			canvas.drawCircle(p.x, p.y, 8, paint);
		}
	}
}
