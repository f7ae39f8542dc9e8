/*
 * Lets the user drag the view held in outlet.rlly_rels up and down by touching this layout. On
 * release it either slides that view out or snaps it back to the top. onInterceptTouchEvent only
 * records where the gesture starts and lets the children have it; onTouchEvent moves the target by
 * each raw pointer delta and decides what happens on release. The screen bounds are static fields
 * filled by the AttributeSet constructor and shared by every instance; lastX and lastY carry the
 * pointer position from one event to the next.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.example.mango.R;
import com.example.mango.mapActivity.outlet;

public class OutLetLinearLayout extends LinearLayout {

	private MotionEvent event;

	private Context context;
	/**
	 * Static and assigned only in the AttributeSet constructor, so an instance made with the
	 * Context-only constructor uses whatever an earlier instance stored, or 0. The lower drag
	 * limit is 500 px past the display height; for example, 1920 becomes 2420.
	 */
	public static int screenWidth;
	public static int screenHeight; 

	public OutLetLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels+500;

	}

	public OutLetLinearLayout(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Raw screen coordinates of the previous pointer position. They are set on down and refreshed
	 * after each move, so every delta is measured from the last event, not from the start of the
	 * gesture.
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
		// Records the start point but returns false, so the child views still receive the down
		// event.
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
	 * Returns true for every action, so this view keeps receiving the move and up events of a
	 * gesture it has begun to handle.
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
			// Example: lastY is 400, the raw Y is now 430 and the current top is 100, so dy is 30
			// and the new top is 130.
			int dx = (int) event.getRawX() - lastX;
			int dy = (int) event.getRawY() - lastY;

			int left = outlet.rlly_rels.getLeft() + dx;
			int top = outlet.rlly_rels.getTop() + dy;
			int right = outlet.rlly_rels.getRight() + dx;
			int bottom = outlet.rlly_rels.getBottom() + dy;

			if (left < 0) {
				right = outlet.rlly_rels.getWidth();
			}

			if (right > screenWidth) {
				right = screenWidth;
				left = right - outlet.rlly_rels.getWidth();
			}

			// Past the top edge, the view is pinned at 0 and given its height plus 20 px. Past the
			// lower limit, bottom is pinned there and top is moved up by the current height.
			if (top < 0) {
				top = 0;
				bottom = outlet.rlly_rels.getHeight()+20;
			}

			if (bottom > screenHeight) {
				bottom = screenHeight;
				top = bottom - outlet.rlly_rels.getHeight();
			}

			// The view is laid out across the full width starting at x 0; only its vertical
			// position follows the drag.
			outlet.rlly_rels.layout(0, top, screenWidth, bottom);

			lastX = (int) event.getRawX();
			lastY = (int) event.getRawY();

			break;
		case MotionEvent.ACTION_UP:

			// If the top is more than 150 px down on release, the view slides out with
			// slide_down_out and rlly_relsp is hidden; if it is less than 150 px, the view snaps
			// back to the top. Both branches reset the four row backgrounds to white. A top of
			// exactly 150 matches neither branch and leaves everything as it was.
			if (outlet.rlly_rels.getTop() > 150) {
				Animation anms = AnimationUtils.loadAnimation(context, R.anim.slide_down_out);
				outlet.rlly_rels.startAnimation(anms);
				outlet.rlly_relsp.setVisibility(View.GONE);
				outlet.lly_relparent.setBackgroundColor(Color.WHITE);
				outlet.lly_relproperty.setBackgroundColor(Color.WHITE);
				outlet.lly_relAddress.setBackgroundColor(Color.WHITE);
				outlet.lly_relCellArea.setBackgroundColor(Color.WHITE);
			} else if (outlet.rlly_rels.getTop() < 150) {
				outlet.lly_relparent.setBackgroundColor(Color.WHITE);
				outlet.lly_relproperty.setBackgroundColor(Color.WHITE);
				outlet.lly_relAddress.setBackgroundColor(Color.WHITE);
				outlet.lly_relCellArea.setBackgroundColor(Color.WHITE);
				
				// 筛选灰色区域恢复原来布局
				outlet.rlly_rels.layout(0, 0, screenWidth,  outlet.rlly_rels.getHeight()+20);
			}
			break;
		}
		return true;
	}

}
