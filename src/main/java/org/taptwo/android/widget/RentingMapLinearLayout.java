/*
 * Lets the user drag SearchHouseForMap.rlly_child_window vertically by touching this layout. On
 * release it either hides rlly_parent_window and calls SearchHouseForMap.toPoint(), or snaps the
 * child back to the top. Interception only records the down position; onTouchEvent moves the child
 * by each raw pointer delta. The screen bounds are static fields filled by the AttributeSet
 * constructor and shared across instances, and lastX and lastY carry the pointer between events.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.example.mango.R;
import com.example.mango.houseActivity.SearchHouseForMap;

public class RentingMapLinearLayout extends LinearLayout {

	private MotionEvent event;

	private Context context;
	/**
	 * Static and set only in the AttributeSet constructor. screenHeight is the display height plus
	 * 500 px (for example, 1920 becomes 2420) and bounds the drag; bottmHeight keeps the plain
	 * display height.
	 */
	public static int screenWidth;
	public static int screenHeight;
	public static int bottmHeight;

	public RentingMapLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels + 500;
		bottmHeight = dm.heightPixels;

	}

	public RentingMapLinearLayout(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Raw coordinates of the previous pointer event, refreshed after each move so that each delta
	 * is measured from the last event only.
	 */
	int lastX;
	int lastY;
	int lastxs;
	int lastys;

	public boolean isflag;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		int ys = (int) ev.getY();

		boolean ischild = false;
		switch (ev.getAction()) {
			// Records the start point and returns false so the children still get the down event.
			case MotionEvent.ACTION_DOWN:
				lastX = (int) ev.getRawX();
				lastY = (int) ev.getRawY();
				lastys = ys;
				event = ev;
				ischild = false;
				break;
			case MotionEvent.ACTION_UP:
				ischild = super.onInterceptTouchEvent(ev);
				break;
			default:
				ischild = super.onInterceptTouchEvent(ev);

				break;
		}

		return ischild;
	}

	/**
	 * Returns true for every action so that the move and up events of the gesture keep arriving
	 * here.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		MotionEvent event = null;

		int ys = (int) ev.getY();

		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:

				lastX = (int) ev.getRawX();
				lastY = (int) ev.getRawY();

				lastys = ys;
				break;
			case MotionEvent.ACTION_MOVE:

				event = ev;
				// Example: lastY is 500, the raw Y is now 470 and the child's top is 200, so dy is
				// -30 and the new top is 170.
				int dx = (int) event.getRawX() - lastX;
				int dy = (int) event.getRawY() - lastY;

				int left = SearchHouseForMap.rlly_child_window.getLeft() + dx;
				int top = SearchHouseForMap.rlly_child_window.getTop() + dy;
				int right = SearchHouseForMap.rlly_child_window.getRight() + dx;
				int bottom = SearchHouseForMap.rlly_child_window.getBottom() + dy;

				if (left < 0) {
					left = 0;
					right = left + SearchHouseForMap.rlly_child_window.getWidth();
				}

				if (right > screenWidth) {
					right = screenWidth;
					left = right - SearchHouseForMap.rlly_child_window.getWidth();
				}

				// Clamping keeps the child's current height. A top below 0 becomes 0 with bottom
				// at the height; a bottom past screenHeight is pinned there and top is moved up by
				// the height.
				if (top < 0) {
					top = 0;
					bottom = top + SearchHouseForMap.rlly_child_window.getHeight();
				}

				if (bottom > screenHeight) {
					bottom = screenHeight;
					top = bottom - SearchHouseForMap.rlly_child_window.getHeight();
				}

				// The child is laid out across the full width from x 0; only its vertical position
				// follows the drag.
				SearchHouseForMap.rlly_child_window.layout(0, top, screenWidth, bottom);

				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();

				break;
			case MotionEvent.ACTION_UP:

				Log.i("TAG", "MSG" + ev + "1");

				// The dismiss check reads the top of rlly_parent_window, which this method never
				// moves, while the snap-back check reads the dragged child's top. On dismiss, the
				// child animates out, the parent is hidden, lly_title is shown, txt_being_loaded
				// is hidden and toPoint() is called.
				if (SearchHouseForMap.rlly_parent_window.getTop() > 150) {
					Animation anms = AnimationUtils.loadAnimation(context, R.anim.slide_down_out);
					SearchHouseForMap.rlly_child_window.startAnimation(anms);
					SearchHouseForMap.rlly_parent_window.setVisibility(View.GONE);
					SearchHouseForMap.lly_title.setVisibility(View.VISIBLE);
					SearchHouseForMap.txt_being_loaded.setVisibility(View.GONE);
					SearchHouseForMap.toPoint();
				} else if (SearchHouseForMap.rlly_child_window.getTop() < 150) {

					// Snaps the child to the top with its height plus 100 px. If neither condition
					// holds, the child stays where the drag left it.
					SearchHouseForMap.rlly_child_window.layout(0, 0, screenWidth, SearchHouseForMap.rlly_child_window.getHeight() + 100);
				}
				break;
		}
		return true;
	}

}
