// Stand-in for the SlideMenu library's ScrollDetectors (outside code, served by no registry here).
package org.taptwo.android.widget;

import android.view.View;

public class ScrollDetectors {
	/** Tells whether a view can scroll further in a direction (dx or dy sign). */
	public interface ScrollDetector {
		boolean canScrollHorizontal(View v, int direction);

		boolean canScrollVertical(View v, int direction);
	}
}
