// Stand-in for the android-viewflow widget library (outside code, served by no registry here).
package org.taptwo.android.widget;

import android.view.View;

/**
 * Shows which page of a ViewFlow is in front.
 */
public interface FlowIndicator {
	void setViewFlow(ViewFlow view);

	void onSwitched(View view, int position);
}
