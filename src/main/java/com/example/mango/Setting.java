/*
 * Drives the settings screen: a cache-size readout and cache clearing, an image-loading switch, a
 * share page, an account entry, and an app update check. When created, it binds to UpdataService
 * to get the download binder and unbinds in onDestroy. A one-second delayed message then measures
 * the cache folder and shows its size. Clearing runs through a confirmation dialog, a wait dialog,
 * and a three-second delayed message, and the colsedialog flag blocks leaving the screen until
 * that message has finished. Updates compare the version stored in the local database with the
 * installed version name, then hand a download Task to the bound service.
 */
package com.example.mango;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.data.ne.Constants;
import com.example.mango.moreActivity.Task;
import com.example.mango.moreActivity.UpdataService;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

import java.io.File;
import java.text.DecimalFormat;

import org.taptwo.android.widget.AlertDiaLogActivity;
import org.taptwo.android.widget.BackButton;
import org.taptwo.android.widget.MessageDiaLogActivity;
import org.taptwo.android.widget.SearchButton;
import org.taptwo.android.widget.UpdateAlertDiaLogActivity;

/***
 * 功能描述： 设置界面
 */
@SuppressLint("all")
public class Setting extends BaseActivity {
	/**
	 * Created later in onCreate than the delayed runnable that uses it; this works because the
	 * runnable reads the field only when it runs, one second later, by which time it has been
	 * assigned.
	 */
	Handler shandler = null;
	private TextView txt_Size, txt_update;// 当前应用程序的缓存大小
	private SearchButton btn_Share, btn_UserPage, btn_ClearMemory;
	private BackButton btn_Back;
	private ImageView btn_NewWork;
	/**
	 * Cache folder at Constants.path, set by the delayed size pass; the clearing handler deletes
	 * through this same reference.
	 */
	private File sdFile;
	/**
	 * True while no cache clearing is running; the back button and the back key both finish the
	 * screen only when it is true.
	 */
	private boolean colsedialog = true;
	private RelativeLayout rlly_update;
	private ImageView imgView_Updata;

	public Setting() {

	}

	/** 当Activity被第一次创建时回调 **/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取消程序标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.set_page);
		
		btn_Share = (SearchButton) findViewById(R.id.set_page_btn_share);
		btn_UserPage = (SearchButton) findViewById(R.id.set_page_btn_user_page);
		btn_Back = (BackButton) findViewById(R.id.set_page_btn_back);
		btn_NewWork = (ImageView) findViewById(R.id.set_page_btn_new_work);
		btn_ClearMemory = (SearchButton) findViewById(R.id.set_page_btn_clear_memory);
		txt_Size = (TextView) findViewById(R.id.set_page_txt_size);
		
		txt_update = (TextView) findViewById(R.id.txt_update);
		rlly_update = (RelativeLayout) findViewById(R.id.rlly_update);
		imgView_Updata = (ImageView) findViewById(R.id.imgview_updata);
		rlly_update.setOnClickListener(to_update_mango);
		// A stored version that differs from the installed version name shows the update badge in
		// place of the update text.
		if (!getVersions().equals(getVerName(mContext))) {
			imgView_Updata.setVisibility(View.VISIBLE);
			txt_update.setVisibility(View.GONE);
		}
		// The binder stays unset until the service connects; the update dialog's confirm button
		// later calls startTask on it.
		connection = new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				binder = (UpdataService.BackgroundDownloadBinder) service;
			}
		};
		Intent myIntent = new Intent(mContext, UpdataService.class);
		mContext.bindService(myIntent, connection, Context.BIND_AUTO_CREATE);
		// The switch layout defaults to the on image, so only the off state needs setting here,
		// from the shared global flag.
		if (!Constants.isLoadImage) {
			btn_NewWork.setImageResource(R.drawable.kaiguanoff);
		}
		// 加载，延时执行
		new Handler().postDelayed(new Runnable() {
			public void run() {
				shandler.sendEmptyMessage(0);  
			}
		}, 1000L);

		// Message 0 makes sure the cache folder exists, creating one level with mkdir, and then
		// writes its formatted size into the size label.
		shandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					try {
						sdFile = new File(Constants.path);
						if (!sdFile.exists()) {
							sdFile.mkdir();// 创建文件夹
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					// 计算缓存大小
					txt_Size.setText(GetCacheSize(sdFile));
					break;
				}

			}
		};
		btn_Back.setOnClickListener(ocBack);// 返回
		btn_Share.setOnClickListener(ocSharePage);// 分享设置
		btn_ClearMemory.setOnClickListener(ocMemory);// 清除缓存
		btn_UserPage.setOnClickListener(ocUserPage);// 用户界面登陆
		btn_NewWork.setOnClickListener(ocNewWork);// 图片加载开关
	}

	// /*********版本更新*****************//
	private String newVerCode = "";
	private String strURL = "";
	private UpdataService.BackgroundDownloadBinder binder;
	private ServiceConnection connection;

	// /***********读取最新版本号**********//
	private boolean getServerVerCode() {
		boolean isNewVer = false;
		try {
			newVerCode = getVersions();
			isNewVer = true;
		} catch (Exception e) {
		}
		return isNewVer;
	}

	// /*****更新*****//
	private final String uriPath = "http://app.host.example/apk/MangoOnline";
	private final String oldUriPath = "http://app.host.example/apk/MangoOnline1.1.0.apk";
	/**
	 * Offers a download only when the stored version differs from the installed version name;
	 * otherwise it shows a single-button message that the app is current.
	 */
	private OnClickListener to_update_mango = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			if (getServerVerCode()) {
				String vercode = String.valueOf(getVerName(mContext));
				if (!newVerCode.equals(vercode)) {
					String context = "当前版本：" + getVerName(mContext)
							+ " \n最新版本：" + newVerCode + " \n发现最新版本，是否更新？";
					final Dialog dialog = new UpdateAlertDiaLogActivity(
							mContext, R.style.MyDialog, false, context);
					dialog.show();
					dialog.setCanceledOnTouchOutside(false);
					TextView alert_ok = (TextView) dialog
							.findViewById(R.id.alert_ok);
					alert_ok.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							imgView_Updata.setVisibility(View.GONE);
							txt_update.setVisibility(View.VISIBLE);
							// 更新上一个版本
							if (getVerCode(mContext) == 1) {
								strURL = oldUriPath;
							} else {
								// 更新最新的版本
								strURL = uriPath + getVersions() + ".apk";
							}

							// The global updating flag keeps a second click from queuing a
							// duplicate download while one is already started.
							if (!Constants.updating) {
								Task task = new Task();
								task.setUriPath(strURL);
								task.setName("掌上芒果");
								task.setId(1);

								binder.startTask(task);

								Constants.updating = true;
							}
							dialog.dismiss();

						}
					});
					TextView alert_back = (TextView) dialog
							.findViewById(R.id.alert_back);
					alert_back.setOnClickListener(new android.view.View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
						}
					});
					alert_ok.setOnTouchListener(ot_textColor);
					alert_back.setOnTouchListener(ot_textColor);
				} else {
					// 当前已是最新版本，提示用户
					String message = "当前已是最新版本";
					final Dialog dialog = new MessageDiaLogActivity(
							mContext, R.style.MyDialog, message);
					dialog.show();
					dialog.setCanceledOnTouchOutside(false);
					TextView bt_ok = (TextView) dialog.findViewById(R.id.bt_ok);
					// Same press feedback as ot_textColor: one colour on press, the normal colour
					// on release or cancel. It returns false so the click listener still fires.
					bt_ok.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							TextView bt = (TextView) v;
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								bt.setTextColor(Color.parseColor("#339966"));
							} else if (event.getAction() == MotionEvent.ACTION_UP) {
								bt.setTextColor(Color.parseColor("#333333"));
							} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
								bt.setTextColor(Color.parseColor("#333333"));
							}
							return false;
						}
					});
					bt_ok.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
						}
					});
				}
			}
		}
	};

	/*** 图片加载开关 **/
	private OnClickListener ocNewWork = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Inverts the global image-loading flag and shows the matching switch icon; both
			// branches store the new value.
			boolean isChecked = !Constants.isLoadImage;
			// 开启加载图片
			if (isChecked) {
				btn_NewWork.setImageResource(R.drawable.kaiguanon);
				Constants.isLoadImage = isChecked;
			} else {
				// 关闭加载图片
				btn_NewWork.setImageResource(R.drawable.kaiguanoff);
				Constants.isLoadImage = isChecked;
			}
		}
	};

	// 在dialog控件上的触摸
	private OnTouchListener ot_textColor = new OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			TextView v = (TextView) view;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setTextColor(Color.parseColor("#339966"));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				v.setTextColor(Color.parseColor("#333333"));
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				v.setTextColor(Color.parseColor("#333333"));
			}
			return false;
		}
	};

	/** 设置界面清除缓存事件 **/
	private OnClickListener ocMemory = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// Blocks clearing while the size label still shows the calculating placeholder, that
			// is, before the delayed size pass has written a value.
			if (!txt_Size.getText().toString().equals("计算中...")) {
				ExitDialog();
			} else {
				Toast.makeText(Setting.this, "缓存正在计算中...", Toast.LENGTH_SHORT)
						.show();
			}
		}
	};

	/** 设置界面个人中心 **/
	private OnClickListener ocUserPage = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// The stored "userLogin" preferences treat a missing "userName" as "none", meaning no
			// user is logged in; any other value opens the account page directly.
			SharedPreferences sharedPreferences = getSharedPreferences(
					"userLogin", 0);
			String userName = sharedPreferences.getString("userName", "none");
			// 如何已经登陆则跳转到个人中心界面
			if (!userName.equals("none")) {
				Intent uAccount = new Intent();
				uAccount.setClass(Setting.this, UserAccount.class);
				startActivityForResult(uAccount, 0);
			} else {
				final Dialog dialog = new AlertDiaLogActivity(Setting.this,
						R.style.MyDialog);
				dialog.show();
				dialog.setCanceledOnTouchOutside(false);
				TextView txt_Mag = (TextView) dialog
						.findViewById(R.id.alert_message);
				txt_Mag.setText("您尚未登录,是否前去登陆?");
				TextView alert_ok = (TextView) dialog
						.findViewById(R.id.alert_ok);
				alert_ok.setText("去登陆");
				alert_ok.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent uLogin = new Intent();
						uLogin.setClass(mContext, UserLogin.class);
						startActivityForResult(uLogin, 0);
						dialog.dismiss();
					}
				});

				TextView alert_back = (TextView) dialog
						.findViewById(R.id.alert_back);
				alert_back.setText("不,谢谢亲");
				alert_back.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
				alert_ok.setOnTouchListener(ot_textColor);
				alert_back.setOnTouchListener(ot_textColor);
			}
		}
	};

	/** 清除缓存方法 **/
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				cleanExternalCache(mContext);
				// Returns at once if the size pass has not yet set sdFile.
				RecursionDeleteFile(sdFile);
				txt_Size.setText("0B");
				finishWaitDialog();
				colsedialog = true;
				Toast.makeText(Setting.this, "清除缓存完成！", Toast.LENGTH_SHORT)
						.show();
				break;

			}
		}
	};

	private OnClickListener ocBack = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			if (colsedialog) {
				finish();
			} else {
				Toast.makeText(mContext, "请稍等，正在为您清空掌上芒果缓存！",
						Toast.LENGTH_SHORT).show();
			}

		}
	};

	/** 清除缓存确认对话框 **/
	private void ExitDialog() {
		final Dialog dialog = new AlertDiaLogActivity(Setting.this,
				R.style.MyDialog);
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		TextView txt_Mag = (TextView) dialog.findViewById(R.id.alert_message);
		txt_Mag.setText("确定要清除缓存吗?");
		TextView alert_ok = (TextView) dialog.findViewById(R.id.alert_ok);
		alert_ok.setText("确定");

		alert_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Set before the wait dialog appears so that back presses during the three-second
				// delay and the deletion are refused.
				colsedialog = false;
				dialog.dismiss();
				// 等待窗体
				startWaitDialog();
				new Handler().postDelayed(new Runnable() {
					public void run() {
						handler.sendEmptyMessage(0);
					}
				}, 3000L);
			}
		});

		TextView alert_back = (TextView) dialog.findViewById(R.id.alert_back);
		alert_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		alert_ok.setOnTouchListener(ot_textColor);
		alert_back.setOnTouchListener(ot_textColor);
	}

	/***
	 * 功能描述：清除缓存
	 * 
	 * **/
	public static void cleanExternalCache(Context context) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			deleteFilesByDirectory(context.getCacheDir());
		}
	}

	@SuppressLint({ "NewApi", "NewApi", "NewApi" })
	@TargetApi(8)
	private static void deleteFilesByDirectory(File directory) {
		// Deletes only the direct children. File.delete fails without error on a non-empty
		// subfolder, so such folders stay in place.
		if (directory != null && directory.exists() && directory.isDirectory()) {
			for (File item : directory.listFiles()) {
				item.delete();
			}
		}
	}

	/*** 功能描述：清除缓存 **/
	private void RecursionDeleteFile(File file) {
		if (null == file) {
			return;
		} else if (file.isFile()) {
			file.delete();
			return;
		} else if (file.isDirectory()) {
			File[] childFile = file.listFiles();
			if (childFile == null || childFile.length == 0) {
				file.delete();
				return;
			}

			for (File f : childFile) {
				RecursionDeleteFile(f);
				f.delete();
			}
		}

	}

	/**
	 * 功能描述：计算缓存.
	 * 
	 * **/
	private String GetCacheSize(File file) {
		long size = 0;
		String result = "";
		DecimalFormat df = new DecimalFormat("#.00");
		try {
			if (file.isDirectory()) {
				File[] childFile = file.listFiles();
				if (childFile == null || childFile.length == 0) {
					size += file.length();
				} else {
					for (File f : childFile) {
						size += getFolderSize(f);
					}
				}
			}
			// 计算log文件
			File file2 = new File(Environment.getExternalStorageDirectory()
					+ Constants.LogPath);
			double temp = (double) file2.length() + (double) size; 
			// Exactly 1024 bytes still counts as bytes and shows "1024.00B"; the "#.00" pattern
			// prints 0 as ".00".
			if (temp <= 1024) {
				result = df.format(temp).toString() + "B";
			} else if (temp / 1024 < 1024) {
				temp = temp / 1024;
				result = df.format(temp).toString() + "KB";
			} else if (temp / 1024 / 1024 < 1024) {
				temp = temp / 1024 / 1024;
				result = df.format(temp).toString() + "MB";
			} else {
				temp = temp / 1024 / 1024 / 1024;
				result = df.format(temp).toString() + "GB";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private OnClickListener ocSharePage = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			Intent share = new Intent();
			share.setClass(Setting.this, SetShare.class);
			startActivity(share);
		}
	};

	/**
	 * Reads the display version from the local database; both the startup badge check and the
	 * update dialog compare it with the installed version name.
	 */
	public String getVersions() {
		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(mContext);
		return service.getVersion().getVersforshow();
	}

	/**
	 * Recursive byte total. A file returns its length, and a folder sums its children; a folder
	 * that cannot be listed counts as 0.
	 */
	private long getFolderSize(File file) {
		if (file.isFile()) {
			return file.length();
		}
		long total = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File c : children) {
				total += getFolderSize(c);
			}
		}
		return total;
	}

	@Override
	protected void onDestroy() {
		// Matches the bindService call made in onCreate, so the service connection is released
		// along with the screen.
		if (connection != null) {
			mContext.unbindService(connection);
		}
		super.onDestroy();
	}

	/******* 物理按键返回 **********/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Like the on-screen back button, it finishes only when no clearing is in progress and
		// otherwise shows a wait message. The method returns false for every key.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {// 按下返回键退出
			if (colsedialog) {
				finish();
			} else {
				Toast.makeText(mContext, "请稍等，正在为您清空掌上芒果缓存！",
						Toast.LENGTH_SHORT).show();
			}
		}
		return false;
	}
}
