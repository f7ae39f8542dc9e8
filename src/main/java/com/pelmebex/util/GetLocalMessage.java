/*
 * Requests the device position through a Baidu LocationClient, turns each fix into a street
 * address by reverse geocoding, and can show that address in a toast. getUserLocalMessage must run
 * first, because it stores the context, the application and the toast flag in static fields that
 * both listeners read later. On each fix, control passes from MyLocationListenner to a new
 * MKSearch, whose MySearchListener receives the address. Results land in static fields here and in
 * Constants.latitude and Constants.longitude.
 */
package com.pelmebex.util;

import android.content.Context;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.example.data.ne.Constants;
import com.example.mango.MangoAppLocation;

public class GetLocalMessage {

	/**
	 * Static and overwritten on each call, so every toast uses the context passed most recently.
	 */
	private static Context mcontext = null;
	private static MangoAppLocation app;

	public static LocationClient mLocClient;
	/**
	 * Replaced by a new object on every non-null fix rather than updated in place.
	 */
	private static LocationData locData = null;
	private static String dingweiMessage = "";
	/**
	 * Shared by every listener, so the flag from the latest call decides whether any later address
	 * result is toasted, including results of searches already under way.
	 */
	private static boolean showUserLocal = true;
	/**
	 * 获取用户当前位置，结果通过监听异步返回
	 * 
	 * @param context
	 * @return 始终为null
	 */
	public String getUserLocalMessage(Context context, boolean showOrNO) {
		showUserLocal = showOrNO;

		mcontext = context;
		// Throws ClassCastException unless the application object is a MangoAppLocation; both
		// listeners rely on app being set here.
		app = (MangoAppLocation) context.getApplicationContext();
		// The manager is created and initialised once per application and reused on later calls.
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(context.getApplicationContext());
			/**
			 * 如果BMapManager没有初始化则初始化BMapManager
			 */
			app.mBMapManager.init(new MangoAppLocation.MyGeneralListener());
		}

		// Each call stops the previous client, then builds and starts a new client and overwrites
		// mLocClient with it.
		if (mLocClient != null) {
			mLocClient.stop();
		}
		mLocClient = new LocationClient(context);
		mLocClient.registerLocationListener(new MyLocationListenner());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll"); // 设置坐标类型
		mLocClient.setLocOption(option);
		mLocClient.start();

		return (null);
	}

	/**
	 * 
	 * 监听函数，有更新位置的时候，反查地址并显示到屏幕中
	 */
	public static class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {

			if (location == null) {
				return;
			} else {
				locData = new LocationData();
				locData.latitude = location.getLatitude();
				locData.longitude = location.getLongitude();

				// 如果不显示定位精度圈，将accuracy赋值为0即可
				locData.accuracy = location.getRadius();
				locData.direction = location.getDerect();
				// 定位失败时返回4.9E-324，此时沿用上次保存的坐标
				if (String.valueOf(locData.latitude).equals("4.9E-324")
						&& String.valueOf(locData.longitude)
								.equals("4.9E-324")) {
					locData.latitude = Constants.latitude;
					locData.longitude = Constants.longitude;
				} else {
					Constants.latitude = locData.latitude;
					Constants.longitude = locData.longitude;
				}

				// GeoPoint takes microdegrees, so each coordinate is scaled by one million and
				// truncated toward zero: a latitude of 39.9151237 becomes 39915123.
				int lon_i = (int) (locData.longitude * 1e6);
				int lat_i = (int) (locData.latitude * 1e6);

				app.mBMapManager.start();// 可以使用地图相关服务
				// A fresh MKSearch is built for every fix, and its listener receives the address
				// asynchronously.
				MKSearch mMKSearch = new MKSearch();
				mMKSearch.init(app.mBMapManager, new MySearchListener());
				mMKSearch.reverseGeocode(new GeoPoint(lat_i, lon_i));

			}
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	public static class MySearchListener implements MKSearchListener {

		@Override
		public void onGetAddrResult(MKAddrInfo res, int error) {

			// A null result is ignored, which leaves the previous address in dingweiMessage.
			if (null != res) {
				StringBuffer sb = new StringBuffer();
				sb.append(res.strAddr).append("/n"); // 地点
				StringBuffer temp = new StringBuffer();
				// The five parts are joined with no separator, and StringBuffer.append writes the
				// text null for any part that is null.
				temp.append(res.addressComponents.province);
				temp.append(res.addressComponents.city);
				temp.append(res.addressComponents.district);
				temp.append(res.addressComponents.street);
				temp.append(res.addressComponents.streetNumber);
				dingweiMessage = temp.toString();
				if (showUserLocal) {
					// Cleared only when the toast is actually shown.
					Constants.showlocalmessage = false;
					Toast.makeText(mcontext, "当前位置：" + dingweiMessage,
							Toast.LENGTH_LONG).show();
				}

			}
		}

		@Override
		public void onGetBusDetailResult(MKBusLineResult res, int error) {

		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {

		}

		@Override
		public void onGetPoiDetailSearchResult(int arg0, int arg1) {

		}

		@Override
		public void onGetPoiResult(MKPoiResult res, int arg1, int error) {

		}

		@Override
		public void onGetShareUrlResult(MKShareUrlResult arg0, int arg1,
				int arg2) {

		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {

		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {

		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {

		}
	}

}
