// Stand-in for the Baidu map SDK 2.x (outside SDK, not served by any registry here).
// A plain map: it keeps its centre, zoom and overlays, draws the overlays on a blank ground,
// pans on a drag and hands taps to the overlays' markers.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Draws only its background colour and its overlays, with no base map beneath them, unlike the
 * Baidu SDK's MapView, which renders map tiles; the BMapManager passed to regMapViewListener is
 * ignored, and onPause, onResume and setBuiltInZoomControls do nothing here.
 */
public class MapView extends ViewGroup {
	private static final int DEFAULT_WIDTH = 480, DEFAULT_HEIGHT = 800;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private final Projection projection = new Projection(this);
	private GeoPoint center = new GeoPoint(41805700, 123431500);
	private float zoom = 12;
	private MKMapViewListener listener;
	private float downX, downY;
	private boolean dragged;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setBackgroundColor(Color.parseColor("#E8E4D8"));
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public static final int BOTTOM_CENTER = 81;
		final GeoPoint point;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
		}
	}

	public MapController getController() {
		return controller;
	}

	public Projection getProjection() {
		return projection;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public float getZoomLevel() {
		return zoom;
	}

	/** Microdegrees covered by the view's height. */
	public int getLatitudeSpan() {
		return (int) (height() * microdegreesPerPixel());
	}

	public int getLongitudeSpan() {
		return (int) (width() * microdegreesPerPixel());
	}

	double microdegreesPerPixel() {
		return 360e6 / (256 * Math.pow(2, zoom));
	}

	int width() {
		return getWidth() > 0 ? getWidth() : DEFAULT_WIDTH;
	}

	int height() {
		return getHeight() > 0 ? getHeight() : DEFAULT_HEIGHT;
	}

	void setZoom(float zoom) {
		this.zoom = Math.max(3, Math.min(19, zoom));
		refresh();
	}

	void setCenter(GeoPoint center) {
		this.center = center;
		refresh();
	}

	void moved(boolean animated) {
		requestLayout();
		if (listener != null) {
			if (animated) {
				listener.onMapAnimationFinish();
			} else {
				listener.onMapMoveFinish();
			}
		}
	}

	public void regMapViewListener(BMapManager manager, MKMapViewListener listener) {
		this.listener = listener;
	}

	public void setBuiltInZoomControls(boolean on) {
	}

	public void refresh() {
		requestLayout();
		invalidate();
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
		overlays.clear();
	}

	public void onSaveInstanceState(Bundle state) {
		state.putInt("map_lat", center.getLatitudeE6());
		state.putInt("map_lng", center.getLongitudeE6());
		state.putFloat("map_zoom", zoom);
	}

	public void onRestoreInstanceState(Bundle state) {
		center = new GeoPoint(state.getInt("map_lat", center.getLatitudeE6()), state.getInt("map_lng", center.getLongitudeE6()));
		zoom = state.getFloat("map_zoom", zoom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			ViewGroup.LayoutParams lp = getChildAt(i).getLayoutParams();
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(Math.max(lp.width, 0), MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(Math.max(lp.height, 0), MeasureSpec.AT_MOST));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			android.view.View child = getChildAt(i);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			Point p = lp instanceof LayoutParams && ((LayoutParams) lp).point != null
					? projection.toPixels(((LayoutParams) lp).point, null) : new Point(width() / 2, height() / 2);
			int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
			child.layout(p.x - w / 2, p.y - h, p.x - w / 2 + w, p.y);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Overlay o : new ArrayList<Overlay>(overlays)) {
			o.draw(canvas, this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragged = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - downX) + Math.abs(ev.getY() - downY) > 10) {
				GeoPoint from = projection.fromPixels((int) downX, (int) downY);
				GeoPoint to = projection.fromPixels((int) ev.getX(), (int) ev.getY());
				center = new GeoPoint(center.getLatitudeE6() + from.getLatitudeE6() - to.getLatitudeE6(),
						center.getLongitudeE6() + from.getLongitudeE6() - to.getLongitudeE6());
				downX = ev.getX();
				downY = ev.getY();
				dragged = true;
				refresh();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragged) {
				moved(false);
			} else {
				tap((int) ev.getX(), (int) ev.getY());
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void tap(int x, int y) {
		for (int i = overlays.size() - 1; i >= 0; i--) {
			Overlay o = overlays.get(i);
			if (o instanceof ItemizedOverlay && ((ItemizedOverlay<?>) o).tap(x, y, this)) {
				return;
			}
		}
	}
}
