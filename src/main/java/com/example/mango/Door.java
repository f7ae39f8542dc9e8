/*
 * Splash screen that prepares the app's storage folder and checks connectivity before moving on to
 * the home screen. With a network, welcome() starts a thread that sleeps two seconds and posts to
 * logHandler, and welcome1() then opens home, records the first launch and finishes. Without one,
 * the timer posts message 1 to handler after one second, which shows a dialog offering the
 * wireless settings or going on anyway. isPause links onPause and onResume, so returning from
 * settings repeats the delayed navigation. The back key ends the whole process.
 */
package com.example.mango;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelmebex.util.Eutils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.taptwo.android.widget.AlertDiaLogActivity;

@SuppressLint("HandlerLeak")
public class Door extends Activity {

	/**
	 * Starts false so the first onResume after onCreate does not call welcome() a second time;
	 * only a resume that follows a pause, such as coming back from the wireless settings, starts
	 * the delayed navigation.
	 */
	private boolean isPause = false;
	Timer timer = new Timer();
	/**
	 * Runs on the main thread that created the activity, so the timer thread can ask for the
	 * dialog through it; only what == 1 is acted on and any other value is ignored.
	 */
	@SuppressLint("HandlerLeak") Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				SetingNetDialog();
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Runs on the Timer's own background thread, so it posts a message instead of building the
	 * dialog directly.
	 */
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			Message message = new Message(); 
			message.what = 1;   
			handler.sendMessage(message); 
		}
	};
	
    @Override       
    protected void onPause() {
             super.onPause();      
             isPause = true;    
    }          
	   @Override      
     protected void onResume() {       
	         super.onResume();        
	 
	          if(isPause) {       
	           welcome();      
	          }    
	    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Eutils.createImageFile(this);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);     
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_door);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int view_w = dm.widthPixels;//用来获得屏幕的宽。像素数   
		int view_h = dm.heightPixels;//用来获得屏幕的高  像素数
		String screenSize = view_w+"*"+view_h;
		
		String sdk = Build.VERSION.SDK;
		String model = Build.MODEL;
		String release = Build.VERSION.RELEASE;//当前版本信息
		TelephonyManager tm = (TelephonyManager)this.getSystemService(TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		String phoneNumber = tm.getLine1Number();
		String dirpath = Environment.getExternalStorageDirectory().getPath() + "/MangoOnline";   
        File dirfile = new File(dirpath);
        // The Database subfolder is created only when MangoOnline itself is missing, so an
        // existing MangoOnline without Database is left as it is.
        if (!dirfile.exists()) {
            dirfile.mkdirs();  
            File dbfiles = new File(dirpath + "/Database");
            dbfiles.mkdirs();  
        }             
		//如果能上网，就两秒后进入主界面
		//如果不能上网，提示用户打开网络设置
		if(isNetworkConnected(this)){
			welcome();
		}else{
			// One-shot delay of 1000 ms; the task then sends message 1 and handler shows
			// SetingNetDialog.
			timer.schedule(task, 1000);
		}
		
	}

	
	private String getIp() {
		WifiManager wifiManager = (WifiManager) this
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		int ipAddress = wifiInfo.getIpAddress();
		String ip = String.format("%d.%d.%d.%d", ipAddress & 0xFF,
				(ipAddress >> 8) & 0xFF, (ipAddress >> 16) & 0xFF,
				(ipAddress >> 24) & 0xFF);
		return ip;
	}

	
	public void welcome(){
		// The two-second wait happens off the main thread, and the hand-off to logHandler brings
		// welcome1 back onto it; every call starts its own thread and posts its own message.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(2000);
					Message m = new Message();
					logHandler.sendMessage(m);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	//两秒后进入主界面
	Handler logHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Any message triggers navigation; none of its fields are read.
			welcome1();
		}
	};
	
	public void welcome1(){
		SharedPreferences firstLand;
		//判断文件中是否存在SharedPreferences
		firstLand = getSharedPreferences("first", 0);
		Intent it = new Intent();
		if(firstLand.getString("first", "").equals(""))
		{
			//第一次登陆之后，进入主界面
			it.setClass(Door.this, home.class);
			//在first文件中存入first值，已经第一次登陆
			firstLand.edit().putString("first","0").commit();
			
		}
		else
		{
			//否则同样进入主界面
			it.setClass(Door.this, home.class);
		}
		//开启intent对应的界面
		startActivity(it);
		//注销当前的界面
	    finish();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Kills the process at once, so the super call below is reached only for other keys.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		return super.onKeyDown(keyCode, event);
	}
	
	// =====================检查网络==========================
	/** 
	* 判断网络连接是否已开开启
	* @param context
	* @return 已打开true,没有打开false
	*/
	public boolean isNetworkConnected(Context context) 
	{
	    // Returns false for a null context or when there is no active network; otherwise it
	    // reports isAvailable() of the active network.
	    if (context != null) 
	    {
	        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
	                .getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
	        if (mNetworkInfo != null) 
	        {
	            return mNetworkInfo.isAvailable();
	        }
	    }
	    return false;
	}
	
	
	
	/**
	 * Turns the text green while pressed and back to grey on release or cancel; returning false
	 * lets the click listener still receive the touch.
	 */
	private View.OnTouchListener ot_textColor = new View.OnTouchListener() {
		public boolean onTouch(View view, MotionEvent event) {
			final TextView v = (TextView) view;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setTextColor(Color.parseColor("#339966"));
			}else if(event.getAction()==MotionEvent.ACTION_UP){
				v.setTextColor(Color.parseColor("#333333"));
			}else if(event.getAction()==MotionEvent.ACTION_CANCEL){
				v.setTextColor(Color.parseColor("#333333"));
			}
			return false;
		}
	};
	
	public void SetingNetDialog(){
		
		final Dialog dialog = new AlertDiaLogActivity(this , R.style.MyDialog);
		dialog.show();
		// Outside touches do not close it, so the user chooses through one of the two buttons.
		dialog.setCanceledOnTouchOutside(false);
		 
		TextView alert_message = (TextView)dialog.findViewById(R.id.alert_message);
		TextView alert_title = (TextView)dialog.findViewById(R.id.alert_title);
		alert_title.setText("网络提示");
		alert_message.setText("你的网络连接有问题，请重新设置网络吗?");
		TextView alert_ok = (TextView)dialog.findViewById(R.id.alert_ok);
		 alert_ok.setText("设置网络");
		 alert_ok.setOnClickListener(new View.OnClickListener() {
		 public void onClick(View v) {
		// 按钮ok的点击事件：打开网络设置
			 startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
			 dialog.dismiss();
		 }});
		 
		 TextView alert_back = (TextView)dialog.findViewById(R.id.alert_back);
		 alert_back.setText("继续访问");
		 alert_back.setOnClickListener(new View.OnClickListener() {
		 public void onClick(View v) {
		// 按钮back的点击事件：继续进入主界面
			 Intent it = new Intent();
			 // Goes to home straight away, without the two-second delay and without writing the
			 // "first" preference.
			 it.setClass(Door.this, home.class);
			 startActivity(it);
			 finish();
			 dialog.dismiss();
		 }});
		 
		 alert_ok.setOnTouchListener(ot_textColor);
		 alert_back.setOnTouchListener(ot_textColor);
		
	}
}
