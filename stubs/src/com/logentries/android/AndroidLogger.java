// Stand-in for the Logentries Android logger (a log upload service): writes to android.util.Log
// and uploads nothing.
package com.logentries.android;

import android.content.Context;
import android.util.Log;

public class AndroidLogger {
	private final String tag;

	private AndroidLogger(String tag) {
		this.tag = tag;
	}

	public static AndroidLogger getLogger(Context context, String token) {
		return new AndroidLogger("Logentries");
	}

	public void error(String message) {
		Log.e(tag, message);
	}

	public void uploadAllLogs() {
	}
}
