/*
 * Static helpers for an Android app: hiding the keyboard, probing connectivity and storage,
 * choosing image cache paths, validating input strings with regexes, opening HTTP connections
 * through the system proxy, showing alert dialogs, launching SMS and dialer screens, and copying
 * streams or log lines to files. createImageFile chooses the image directory and stores it in
 * Constants.filePath and Constants.path. getImageFile later resolves cached images against
 * Constants.filePath, so createImageFile must run first. The dialog helpers all funnel into
 * showDialog. Most file helpers catch and print exceptions, while LogL and getURLConnection pass
 * them to the caller.
 */
package com.pelmebex.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.example.data.ne.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint({"SdCardPath", "SimpleDateFormat"})
public class Eutils {

	// Hides the soft keyboard for the activity's window. It does nothing when the decor view has
	// not been created or is not attached, because no window token exists then.
	public static void inputHint(final Activity a, final Context c) {
		View view = a.getWindow().peekDecorView();
		if (view != null && view.getWindowToken() != null) {
			InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	
	// Connected Wi-Fi counts, and so does connected UMTS mobile data when not roaming. Any other
	// active network, including roaming UMTS, is judged by isAvailable instead. Without an active
	// network the result is false.
	public static boolean CheckNetwork(Context context) {
		boolean flag = false;
		// 获取手机所有连接管理对象（包括WI-FI，GPRS，UMTS等）
		ConnectivityManager mConnectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		NetworkInfo info = mConnectivity.getActiveNetworkInfo();
		if (info != null) {
			int nType = info.getType();
			int nSubType = info.getSubtype();
			if (nType == ConnectivityManager.TYPE_WIFI) {
				flag = info.isConnected();
			} else if (nType == ConnectivityManager.TYPE_MOBILE && nSubType == TelephonyManager.NETWORK_TYPE_UMTS && !mTelephony.isNetworkRoaming()) {
				flag = info.isConnected();
			} else if (info != null) {
				flag = info.isAvailable();
			}
		}
		return flag;
	}

	/**
	 * 创建文件夹和文件
	 * @param filePath
	 * @param fileName
	 * @param fileContent
	 */
	public static void createAndWriteFile(String filePath, String fileName, String fileContent) {
		try {
			// Nothing is created unless external storage is mounted read-write.
			if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
				File path = new File(filePath);
				File file = null;
				if (!TextUtils.isEmpty(filePath)) {
					if (!path.exists()) {
						path.mkdirs();
					}
					if (!TextUtils.isEmpty(fileName)) {
						// fileName is appended directly to filePath, so filePath must end with a
						// separator: "/sdcard/app/" plus "a.txt" gives "/sdcard/app/a.txt", while
						// "/sdcard/app" would give "/sdcard/appa.txt".
						file = new File(filePath + fileName);
						if (!file.exists()) {
							file.createNewFile();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	// Uses the external storage root plus Constants.ImageCachePath when the card is mounted,
	// otherwise the app's internal cache dir. The choice is published in Constants.filePath and
	// Constants.path for later lookups.
	public static void  createImageFile(Context con){
		try{
		if(avaiableSDCard()){
			File sdFile = new File(Environment.getExternalStorageDirectory()+Constants.ImageCachePath);
			if(!sdFile.exists()){sdFile.mkdirs();}
			Constants.filePath=sdFile.getAbsoluteFile();
			Constants.path=sdFile.getAbsolutePath();
			}else{
				Constants.filePath=con.getCacheDir();
				Constants.path=con.getCacheDir().getAbsolutePath();
			}
		}catch(Exception e){e.printStackTrace();}
	}
	public static File getImageFile(Context context,String url){
		Log.i("tag", "tag"+url);
		File sdFile;
		try{
		sdFile = new File(Constants.filePath,url.substring(url.lastIndexOf("/")));
		}catch(Exception e){sdFile=null;e.printStackTrace();};
		return sdFile;
	
		
	}
	
	
	/**
	 * 获得屏幕分辨率
	 * 
	 * @param context
	 * @return
	 */
	public static DisplayMetrics getScreenMetrics(Context context) {
		// The WindowManager comes from the application context, and the metrics describe the
		// default display.
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager winman = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		winman.getDefaultDisplay().getMetrics(dm);
		return dm;
	}
	
	
	public static void sendMsg(Activity a,String message){
		// "smsto:" with no number opens the messaging app with the body prefilled and leaves the
		// recipient for the user to pick.
		Uri uri=Uri.parse("smsto:");
		Intent it=new Intent(Intent.ACTION_SENDTO, uri);
		it.putExtra("sms_body", message);
		a.startActivity(it);
	}

	public static boolean isEmail(String s) {
		boolean result = false;
		if (s.equals("") || s.matches("[a-zA-Z0-9]{1,}[@][a-z0-9]{1,}[.]\\p{Lower}{2,}([.]\\p{Lower}{2,})?")) {
			result = true;
		}
		return result;
	}

	// Removes every character listed in the bracket class, then trims surrounding whitespace; for
	// example "a!b(c) " becomes "abc".
	public static String checkTeShu(String string) {
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\ufffd?\u2026\ufffd?&*\uff08\uff09\u2014\ufffd?+|{}\u3010\ufffd?\u2018\uff1b\uff1a\ufffd?\u201c\ufffd?\u3002\uff0c\u3001\uff1f]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(string);
		String str = m.replaceAll("").trim();
		return str;
	}

	public static boolean isNumber(String s) {
		// Needs one or more digits, so the empty string gives false.
		return s.matches("^\\d+$");
	}

	public static boolean isMobileNumber(String s) {
		// matches() must consume the whole string, so only exactly 11 digits pass; the trailing $
		// adds nothing.
		return s.matches("\\d{11}$");
	}

	public static boolean isTelNumber(String s) {
		// Because matches() requires the whole input, this accepts exactly six or exactly eleven
		// digits.
		return s.matches("^(\\d{6})|(\\d{11})$");
	}

	public static boolean isName(String s) {
		// Accepts one or more ASCII letters, digits or characters between 一 and 龥. Spaces,
		// punctuation and the empty string fail.
		return s.matches("^(([A-Za-z])|([一-龥])|(\\d))+$");
	}

	/***
	 * 取得一个与服务器的链接
	 * 
	 * @param url
	 * @return
	 * @throws Exception
	 */
	public static HttpURLConnection getURLConnection(URL url) throws Exception {
		// Returns an unconnected connection. When the system reports a default proxy host, traffic
		// goes through it as an HTTP proxy on the system's default proxy port. Nothing is sent
		// until the caller connects or reads.
		HttpURLConnection connection;
		String proxyHost;
		proxyHost = android.net.Proxy.getDefaultHost();
		if (proxyHost != null) {
			java.net.Proxy p = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(android.net.Proxy.getDefaultHost(), android.net.Proxy.getDefaultPort()));
			connection = (HttpURLConnection) url.openConnection(p);
		} else {
			connection = (HttpURLConnection) url.openConnection();
		}
		return connection;
	}

	public static void downApk(Context context, String apkUrl) {

	}

	/**
	 * 显示提示信息对话框
	 * 
	 * @param view
	 * @param strTitle
	 * @param strMessage
	 */
	public static void showInformation(Context view, String strTitle, String strMessage) {
		// Shows a single positive button labelled "提示" with no listener, so tapping it only closes
		// the dialog.
		showDialog(view, strTitle, strMessage, "提示", null, null, null, null);
	}

	/**
	 * 显示对话框消息,两个按钮
	 * 
	 * @param context
	 * @param strTitle
	 * @param strMessage
	 * @param btnLeftListener
	 * @param btnRightListener
	 */
	public static void showQueryDialog(Context context, String strTitle, String strMessage, DialogInterface.OnClickListener btnLeftListener, DialogInterface.OnClickListener btnRightListener) {
		// "确定" becomes the positive button with btnLeftListener, and "取消" the negative button with
		// btnRightListener.
		showDialog(context, strTitle, strMessage, "确定", null, "取消", btnLeftListener, btnRightListener);
	}

	/**
	 * 显示对话框消息,两个按钮
	 * 
	 * @param context
	 * @param strTitle
	 * @param strMessage
	 * @param btnLeftListener
	 * @param btnRightListener
	 */
	public static void showQueryDialog2(Context context, String strTitle, String strMessage, DialogInterface.OnClickListener btnLeftListener, DialogInterface.OnClickListener btnRightListener) {
		// Behaves the same as showQueryDialog.
		showDialog(context, strTitle, strMessage, "确定", null, "取消", btnLeftListener, btnRightListener);
	}

	/**
	 * 显示对话框消息
	 * 
	 * @param context
	 * @param strTitle
	 * @param strMessage
	 * @param textLeft
	 * @param textMiddle
	 * @param textRight
	 * @param btnLeftListener
	 * @param btnRightListener
	 */
	public static void showDialog(Context context, String strTitle, String strMessage, String textLeft, String textMiddle, String textRight, DialogInterface.OnClickListener btnLeftListener,
			DialogInterface.OnClickListener btnRightListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(strTitle);
		builder.setMessage(strMessage);
		// A button is added only when its label is non-null. A null listener still shows the
		// button, which then just dismisses the dialog.
		if (textLeft != null)
			builder.setPositiveButton(textLeft, btnLeftListener);
		if (textRight != null)
			builder.setNegativeButton(textRight, btnRightListener);
		builder.show();
	}

	public static void callDial(Context context,String tel){
		// Null, empty or the literal text "null" are ignored, so the dialer never opens with a
		// blank or placeholder number.
		if(tel==null||tel.equals("")||tel.equals("null"))
			return;
		Intent intent = new Intent();
		// ACTION_DIAL only fills the number into the dialer, and the user must place the call.
		intent.setAction(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + tel));
		context.startActivity(intent);
	}
	
	// Copies the stream byte by byte into desPath, replacing any existing file, and returns 0 on
	// success or -1 on an IOException. The input stream is not closed here, so the caller keeps
	// ownership of it. The parent directory must already exist, or createNewFile fails.
	public static int saveFile(String desPath, InputStream con) {
		File savefile = new File(desPath);
		if (savefile.exists()) {
			savefile.delete();
		}
		try {
			savefile.createNewFile();
			// Append mode changes nothing here because the file was just recreated empty.
			FileOutputStream fout = new FileOutputStream(desPath, true);
			try {
				int next = 0;
				next = con.read();
				while (next != -1) {
					fout.write(next);
					next = con.read();
				}
			} finally {
				fout.close();
			}

			return 0;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return -1;
	}

	/**
	 * ****************************************************************** 方法名：avaiableSDCard 说明：判断SD卡是否可用 参数：无 返回值：boolean
	 * ******************************************************************
	 */
	public static boolean avaiableSDCard() {
		// Only read-write mounting counts, so read-only media give false.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	
		
	}

	public static NetworkInfo checkNetwork(Context context) {
		ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when no network is active, so callers must check before use.
		NetworkInfo net = conn.getActiveNetworkInfo();
		return net;
		
	}

	public static void LogL(String str) throws IOException {
		// Each call appends one line such as "yyyy-MM-dd HH:mm:ss > message" plus CRLF to Log.txt
		// at the card root. The file is opened and closed every time, and I/O errors reach the
		// caller.
		File f = new File("/sdcard/Log.txt");
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss > ");
		Date curDate = new Date(System.currentTimeMillis());
		String timeFormat = formatter.format(curDate);

		FileOutputStream fos = new FileOutputStream(f, true);
		try {
			fos.write(new StringBuilder(timeFormat).append(str).append("\r\n").toString().getBytes());
		} finally {
			fos.close();
		}
	}

	public String String(String str) {
		// Instance method that turns null or the literal string "null" into "" and returns any
		// other value unchanged.
		return (str == null || "null".equals(str)) ? "" : str;
	}

	


}
