/*
 * ListView subclass whose touch dispatch only delegates to ListView, so it behaves like a plain
 * list.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class CellHouseListView extends ListView{

	/**
	 * Public static fields shared by all instances; nothing in this class assigns or reads them.
	 */
	public static int screenHeight;
	public static int screenWidth;

	public CellHouseListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs,defStyle);
	}

	public CellHouseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CellHouseListView(Context context) {
		super(context);
	}

	int lastX;
	int lastY;
	int lastxs;
	int lastys;
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}

}
