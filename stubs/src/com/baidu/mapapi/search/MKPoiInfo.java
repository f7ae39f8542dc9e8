// Stand-in for the Baidu map search SDK 2.x (outside SDK, not served by any registry here).
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPoiInfo {
	public GeoPoint pt;
	public String name;
	public String address;
}
