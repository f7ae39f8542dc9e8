// Stand-in for the Baidu location SDK (a device service; not served by any registry here).
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
