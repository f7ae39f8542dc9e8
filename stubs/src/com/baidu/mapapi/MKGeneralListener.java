// Stand-in for the Baidu map SDK 2.x (outside SDK, not served by any registry here).
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
