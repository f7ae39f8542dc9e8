// Stand-in for the Baidu map SDK 2.x (outside SDK, not served by any registry here).
// The map engine runs locally; it never grants a key and so reports no permission state.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	public BMapManager(Context context) {
	}

	public boolean init(MKGeneralListener listener) {
		return true;
	}

	public void start() {
	}

	public void stop() {
	}

	public void destroy() {
	}
}
