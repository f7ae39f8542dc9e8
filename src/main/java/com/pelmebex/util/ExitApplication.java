package com.pelmebex.util;

import android.content.Context;

/**
 * Ends the app's process (after the crash handler has logged).
 */
public class ExitApplication {
	private static ExitApplication instance;

	public static synchronized ExitApplication getInstance() {
		if (instance == null) {
			instance = new ExitApplication();
		}
		return instance;
	}

	public void exit(Context context, boolean restart) {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
