// Stand-in for Baidu mobile statistics (an analytics service): records nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
	public static void onEventDuration(Context context, String eventId, String label, long milliseconds) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
