/*
 * Keeps one LocationData, created by the constructor, and an inner Baidu location listener
 * overwrites it in place with the latitude, longitude, accuracy radius and direction of each
 * non-null fix.
 */
package com.pelmebex.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.LocationData;

/*
 * 实时获得用户的地理位置
 */
public class PhoneLocation {

	private LocationData locData = null;

	public PhoneLocation() {
		locData = new LocationData();
	}

	/**
	 * A non-static inner class, so it is created through an existing PhoneLocation instance and
	 * writes to that instance's locData.
	 */
	public class PhoneLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null)
				return;

			locData.latitude = location.getLatitude();
			locData.longitude = location.getLongitude();
			// 如果不显示定位精度圈，将accuracy赋值为0即可
			locData.accuracy = location.getRadius();
			// 此处可以设置 locData的方向信息，如果定位 SDK未返回方向信息，用户可以自己实现罗盘功能添加方向信息。
			locData.direction = location.getDerect();

		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

}
