// Stand-in for the Baidu map SDK 2.x (outside SDK, not served by any registry here).
package com.baidu.mapapi.map;

public class LocationData {
	public double latitude;
	public double longitude;
	public float accuracy;
	public float direction;
}
