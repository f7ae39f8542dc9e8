// Stand-in for the Baidu location SDK (a device service; not served by any registry here).
package com.baidu.location;

public class LocationClientOption {
	public void setOpenGps(boolean open) {
	}

	public void setCoorType(String type) {
	}
}
