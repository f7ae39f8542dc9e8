/*
 * A LinearLayout with no behavior of its own: its three constructors pass straight to the
 * superclass, and its touch dispatch returns whatever LinearLayout's default dispatch returns.
 */
package org.taptwo.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class LinearlayoutView extends LinearLayout{

	public LinearlayoutView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("NewApi")
	public LinearlayoutView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LinearlayoutView(Context context) {
		super(context);
	}
	
	
	/**
	 * Override point for touch dispatch; as written, events reach the children and this view
	 * exactly as they would in a plain LinearLayout.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}

}
