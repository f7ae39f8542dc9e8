package com.example.data.ne;

import java.io.File;

import com.pelmebex.data.DeviceInfo;
import com.pelmebex.data.HouseBean;

/**
 * App-wide state shared by the screens: the web API address, screen metrics, the current
 * location, badge baselines, the image cache folder and the saved search forms.
 */
public class Constants {
	/** Base address of the web API; every HousexxData URL starts with it. Set the system property mango.api to point elsewhere. */
	public static String API_BASE = System.getProperty("mango.api", "http://127.0.0.1:51707/");

	/** Set by a request that ran out of time; the screens read it in onTaskComplete and reset it. */
	public static boolean timeout = false;
	public static boolean isLoadImage = true;
	public static boolean showlocalmessage = true;
	public static boolean showUpdateWindow = true;
	public static boolean updating = false;

	/** Current location; the city centre until a fix arrives. */
	public static double latitude = 41.7960;
	public static double longitude = 123.4045;

	public static int myHistory = 0;
	public static int collect = 0;
	public static int myHouse = 0;

	public static int TARGET_HEIGHT;
	public static int TARGET_WIDTH;
	public static int DENSITYDPI;
	public static DeviceInfo deviceInfo = new DeviceInfo();

	public static File filePath;
	public static String path;
	public static String ImageCachePath = "/MangoOnline/ImageCache";
	public static String LogPath = "/MangoOnline/Log";
	public static String updateApkPath = API_BASE + "apk/MangoOnline";

	public static HouseBean QueryRentingHouse;
	public static HouseBean QueryResoldsHouse;
}
