/*
 * Single-method factory that returns a ScrollDetectors.ScrollDetector for the given view.
 */
package org.taptwo.android.widget;

import android.view.View;

public interface ScrollDetectorFactory {
	ScrollDetectors.ScrollDetector newScrollDetector(View view);
}
