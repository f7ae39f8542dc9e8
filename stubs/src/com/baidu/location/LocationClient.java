// Stand-in for the Baidu location SDK (a device service; not served by any registry here).
// After start() it reports one fix to each registered listener, on the main thread. The fix is
// the system properties mango.lat / mango.lng, by default a point in the shipped city's centre.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler main = new Handler(Looper.getMainLooper());
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		started = true;
		final BDLocation fix = new BDLocation(Double.parseDouble(System.getProperty("mango.lat", "41.7960")),
				Double.parseDouble(System.getProperty("mango.lng", "123.4045")), 30f);
		main.post(new Runnable() {
			public void run() {
				for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
					if (started) {
						l.onReceiveLocation(fix);
					}
				}
			}
		});
	}

	public void stop() {
		started = false;
	}
}
