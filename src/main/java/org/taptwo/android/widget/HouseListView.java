/*
 * A ListView with no behaviour of its own; it only passes layout attributes on.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The house lists' ListView.
 */
public class HouseListView extends ListView {
	public HouseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
