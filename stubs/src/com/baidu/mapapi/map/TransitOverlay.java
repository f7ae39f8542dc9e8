// Stand-in for the Baidu map SDK 2.x (outside SDK, not served by any registry here).
package com.baidu.mapapi.map;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.search.MKTransitRoutePlan;

/** A transit route on the map: the plan's line from its start to its end, and the end marker. */
public class TransitOverlay extends Overlay {
	private MKTransitRoutePlan plan;
	private Drawable endMarker;

	public TransitOverlay(Activity activity, MapView mapView) {
	}

	public void setData(MKTransitRoutePlan plan) {
		this.plan = plan;
	}

	public void setEnMarker(Drawable marker) {
		endMarker = marker;
	}

	@Override
	protected void draw(Canvas canvas, MapView mapView) {
		if (plan == null) {
			return;
		}
		Point a = mapView.getProjection().toPixels(plan.start, null), b = mapView.getProjection().toPixels(plan.end, null);
		Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
		line.setColor(Color.rgb(51, 102, 204));
		line.setStrokeWidth(6);
		canvas.drawLine(a.x, a.y, b.x, b.y, line);
		if (endMarker != null) {
			drawMarker(canvas, endMarker, b);
		}
	}
}
