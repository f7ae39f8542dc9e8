/*
 * Sets up the process-wide application object. On creation it installs itself as the default
 * uncaught exception handler, starts the map engine, records screen metrics and phone identifiers
 * into Constants, and starts a background thread that prepares the local SQLite database. That
 * thread first unpacks a bundled zipped copy from a raw resource if no readable database exists.
 * When a network is up, external storage is mounted and the remote version text differs from the
 * stored code, it downloads a zip, unpacks it with that text as password, and swaps the result in
 * through a temporary file. On a crash it waits, uploads a report with device details and the
 * saved user name, then exits.
 */
package com.example.mango;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.example.data.ne.Constants;
import com.logentries.android.AndroidLogger;
import com.pelmebex.data.HousexxData;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;
import com.pelmebex.service.DownloadService;
import com.pelmebex.service.ZipService;
import com.pelmebex.util.ExitApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.lingala.zip4j.exception.ZipException;

/**
 * The application object also acts as the crash handler, so after onCreate registers it, it
 * receives uncaught exceptions from any thread that has no handler of its own.
 */
public class MangoAppLocation extends Application implements
		Thread.UncaughtExceptionHandler {

	public static final String TAG = "CrashHandler";
	public String imei;// 设备IMEI序列号
	public String imsi;// 设备IMSI
	public String phoneImei;// 手机IMEI号
	public String phoneImsi;// 手机IMSI号
	/**
	 * Handler that was installed before this one; uncaughtException hands off to it only when
	 * handleException returns false, which happens only for a null throwable.
	 */
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	/**
	 * Set by MyGeneralListener's permission callback: false after a non-zero result, true after
	 * zero; it keeps whatever was last reported.
	 */
	public boolean m_bKeyRight = true;
	public String localVersionName; // 当前版本名称
	public int localVersionCode;// 当前版本号

	/**
	 * Assigned in onCreate; before that getInstance returns null, and the listener callbacks and
	 * the init-failure Toast dereference it.
	 */
	private static MangoAppLocation mInstance = null;
	public BMapManager mBMapManager = null;
	public String searchKey;// 检索关键字
	public boolean fromMainSearchTo;// 是否从首页跳入检索页面

	@SuppressLint("SimpleDateFormat")
	SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSSS");// 时间格式
                                                                            // 到毫秒

	private static HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();

	/**
	 * Hands out the shared static map itself, so callers add and remove entries directly; soft
	 * references let the collector reclaim bitmaps, so a present key can still yield a reference
	 * whose get() returns null.
	 */
	public static HashMap<String, SoftReference<Bitmap>> getImageCache() {
		return imageCache;

	}

    /**
     * Zip password for the downloaded archive; IsUpdate sets it to the newly read version text,
     * and setDataBase later stores that same value as the current database code.
     */
    private String dbpassword = "";
    public static String dbName = "mangonet.db";
    @SuppressLint("SdCardPath")
    private static String DATABASE_PATH = "/data/data/com.example.mango/databases/";
    /**
     * Created inside IsUpdate; setDataBase uses it only after IsUpdate has returned true, since
     * the && chain evaluates IsUpdate last.
     */
    private H_LISTBEAN1_DBService service = null;
    private DownloadService down;

	/**
	 * 当程序初始化工作
	 */
	@Override
	public void onCreate() {
		super.onCreate();

		getApplicationContext();
		// 获取默认的UncaughtException处理器
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		// 设置该CrashHandler为程序的默认处理器
		Thread.setDefaultUncaughtExceptionHandler(this);

		// Must be set before initEngineManager, because an init failure shows a Toast through
		// getInstance().
		this.mInstance = this;
		initEngineManager(this);

		// An exception while reading display metrics is printed and the rest of onCreate still
		// runs, leaving the Constants fields at their earlier values.
		try {
			// 获取屏幕的实际尺寸
			Constants.TARGET_HEIGHT =
					getResources().getDisplayMetrics().heightPixels;
			Constants.TARGET_WIDTH =
					getResources().getDisplayMetrics().widthPixels;
			Constants.DENSITYDPI =
					getResources().getDisplayMetrics().densityDpi;
			Constants.deviceInfo.setHeightPixels(getResources()
					.getDisplayMetrics().heightPixels);// 物理设备
			Constants.deviceInfo.setWidthPixels(getResources()
					.getDisplayMetrics().widthPixels);
			Constants.deviceInfo.setDensityDpi(getResources()
					.getDisplayMetrics().densityDpi);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 当前手机IMEI和IMSI
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		Constants.deviceInfo.setDeviceId(tm.getDeviceId());
		imei = tm.getDeviceId();
		phoneImei = imei;
		phoneImsi = tm.getSubscriberId();

        // Has to run before the thread starts, because checkDataBase, copyDataBase and setDataBase
        // all build paths from DATABASE_PATH.
        DATABASE_PATH = getDatabasePath(dbName).getParent() + File.separator;
        // Database work runs off the main thread since it may copy the bundled file and download
        // over the network; onCreate returns without waiting for it.
        new Thread(new Runnable(){
            @Override
            public void run(){
                setDataBase();
            }
        }).start();
	}


	@Override
	public void onTerminate() {
		// 释放BMapManager
		if (mBMapManager != null) {
			mBMapManager.destroy();
			// Cleared after destroy so a later initEngineManager call builds a fresh manager
			// instead of reusing the destroyed one.
			mBMapManager = null;
		}
		super.onTerminate();
	}

	/**
	 * Reuses an existing manager when there is one, but calls init every time; a false result only
	 * shows a Toast and leaves mBMapManager set.
	 */
	public void initEngineManager(Context context) {
		if (mBMapManager == null) {
			mBMapManager = new BMapManager(context);
		}

		if (!mBMapManager.init(new MyGeneralListener())) {
			Toast.makeText(
					MangoAppLocation.getInstance().getApplicationContext(),
					"BMapManager  初始化错误!", Toast.LENGTH_LONG).show();
		}
	}

	public static MangoAppLocation getInstance() {
		return mInstance;
	}

	// 网络权限监听
	public static class MyGeneralListener implements MKGeneralListener {

		@Override
		public void onGetNetworkState(int iError) {
			// Only codes 2 and 3 show a message; any other network state code is ignored.
			if (iError == 2) {
				Toast.makeText(
						MangoAppLocation.getInstance().getApplicationContext(),
						"您的网络出错啦！", Toast.LENGTH_LONG).show();
			} else if (iError == 3) {
				Toast.makeText(
						MangoAppLocation.getInstance().getApplicationContext(),
						"输入正确的检索条件！", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onGetPermissionState(int iError) {
			// Any non-zero permission code marks the key as wrong and shows the code in the
			// message.
			if (iError != 0) {
				Toast.makeText(
						MangoAppLocation.getInstance().getApplicationContext(),
						"请在 DemoApplication.java文件输入正确的授权Key,并检查您的网络连接是否正常！error: "
								+ iError, Toast.LENGTH_LONG).show();
				MangoAppLocation.getInstance().m_bKeyRight = false;
			} else {
				MangoAppLocation.getInstance().m_bKeyRight = true;
				Toast.makeText(
						MangoAppLocation.getInstance().getApplicationContext(),
						"key认证成功", Toast.LENGTH_LONG).show();
			}
		}
	}

    public void setDataBase(){
        boolean dbExist = checkDataBase();
        if (dbExist) {
            // do nothing database already exist
        } else {
            // A copy failure ends the background thread with an Error, which then reaches
            // uncaughtException on this class.
            try {
                // Copy db
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }

        // Order matters: IsUpdate runs only when both earlier checks pass, and it both creates
        // service and sets dbpassword, which the rest of this branch relies on.
        if(isNetworkConnected(this) && ExistSDCard() && IsUpdate()) {
            down = new DownloadService();
            down.downfile(Constants.API_BASE + "db/sqlite.zip","MangoOnline" + File.separator + "Database" + File.separator,"sqlite.zip");
            String path = down.getFilePath();
            File file = new File(path + File.separator + "sqlite.zip");
            ZipService zip = new ZipService();
            try{
                // A wrong password or damaged archive throws ZipException, and the method returns
                // with the existing database and stored code untouched.
                zip.unZip(file,dbpassword);
            } catch(ZipException e){
                e.printStackTrace();
                return;
            }
            // After unzipping, the file taken as the new database is mango.sqlite in the same
            // directory the archive was downloaded to.
            String dbPath = path + File.separator + "mango.sqlite";
            String dbPathname = DATABASE_PATH + dbName;
            File dir = new File(DATABASE_PATH);
            if (!dir.exists()) {
                dir.mkdir();
            }
            FileOutputStream os = null;
            InputStream is = null;
            // Copying into a ".tmp" sibling and renaming afterwards replaces the live database
            // only once the whole copy has succeeded; a partial copy is deleted instead.
            File tmpFile = new File(dbPathname + ".tmp");
            try {
                is = new FileInputStream(dbPath);
                os = new FileOutputStream(tmpFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // One of the streams failed to open; whichever did open is closed and the update is
            // abandoned without touching the database or the stored code.
            if (is == null || os == null) {
                try {
                    if (is != null) is.close();
                    if (os != null) os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
            }
            byte[] buffer = new byte[8192];
            int count = 0;
            boolean copied = true;
            try {
                while ((count = is.read(buffer)) > 0) {
                    os.write(buffer, 0, count);
                    os.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
                copied = false;
            }
            try {
                is.close();
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
                copied = false;
            }
            // A failed read, write or close, or a false result from renameTo, removes the temp
            // file and leaves the stored version code unchanged.
            if (!copied || !tmpFile.renameTo(new File(dbPathname))) {
                tmpFile.delete();
                return;
            }
            // The stored code changes only after a successful swap, so a failed update is tried
            // again on a later start because IsUpdate will still see a different code.
            service.deleteDBCode();
            service.addDBCode(dbpassword);
        }
    }
    //检查是否存在数据库
    public boolean checkDataBase(){
        SQLiteDatabase checkDB = null;
        try {
            String dbPathname = DATABASE_PATH + dbName;
            // Opening read-only throws SQLiteException when the file is absent or not a database;
            // it is swallowed and checkDB stays null, so either case returns false and leads to a
            // copy.
            checkDB = SQLiteDatabase.openDatabase(dbPathname, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {}

        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB != null ? true : false;
    }
    //raw文件的解压并赋值数据库
    public void copyDataBase() throws IOException {
        String dbPathname = DATABASE_PATH + dbName;
        File dir = new File(DATABASE_PATH);//如果该目录不存在则创建一个
        if (!dir.exists()) {
            dir.mkdir();
        }
        File file = null;
        FileOutputStream out = null;
        // The raw resource is read as a zip archive, not as a plain database file.
        InputStream is = getResources().openRawResource(R.raw.mango);
        ZipInputStream in = null;
        try {
            in = new ZipInputStream(is);
            ZipEntry ze = in.getNextEntry();
            // Each entry is written to the same dbPathname through a new FileOutputStream that
            // truncates it, so with several entries only the last one's bytes remain.
            while (ze != null) {
                byte[] buffer = new byte[8192];
                int count = 0;
                file = new File(dbPathname);
                out = new FileOutputStream(file);
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                    out.flush();
                }
                out.close();
                ze = in.getNextEntry();
            }
            in.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Rethrown so setDataBase turns it into an Error.
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                // Closing the ZipInputStream also closes the raw stream it wraps, so is is closed
                // directly only when the wrapper was never created.
                if (in != null) in.close(); else is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    //判断是否是最新数据库
    public boolean IsUpdate(){
        service = new H_LISTBEAN1_DBService(getApplicationContext());
        String newCode;
        String oldCode;
        boolean isUpdate = false;
        down = new DownloadService();
        try {
            // Download failures are printed and ignored; the method still reads UpdateTime.txt,
            // which may be left over from an earlier download.
            down.downfile(HousexxData.getDBVersions().toString(), "MangoOnline" + File.separator + "Database" + File.separator,"UpdateTime.txt");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read from external storage under the same MangoOnline/Database folder passed to
        // downfile; a fixed character sequence is stripped before comparing.
        newCode = down.ReadTxtFile(Environment.getExternalStorageDirectory() + File.separator + "MangoOnline" + File.separator + "Database" + File.separator + "UpdateTime.txt").replace("\u9518\ufffd","");
        oldCode = service.getDBCode();
        // Any difference counts as an update, not only a newer value: stored "A" against
        // downloaded "B" returns true, and so does a null stored code.
        if(!newCode.equals(oldCode)) {
            dbpassword = newCode;
            isUpdate = true;
        }
        return isUpdate;
    }
    //判断是否有SD卡
    private boolean ExistSDCard(){
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
    //判断有网络连接
    public boolean isNetworkConnected(Context context) {
        // A null context or no active network gives false; otherwise the result is isAvailable of
        // the active network.
        if(context != null)
        {
            ConnectivityManager mConnectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if(mNetworkInfo != null)
            {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 当发生未被捕捉的异常时会调用此方法
     *
     * @param thread
     *            出现未捕获异常的线程
     * @param ex
     *            未捕获的异常
     */
    @SuppressLint({"NewApi", "SimpleDateFormat"})
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // For any non-null throwable the else branch runs, so the previously installed handler is
        // not called for it.
        if (!handleException(ex) && mDefaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            // 等待一会后上报日志并结束程序
            try {
                // Pauses 2000 ms on the crashing thread before building the report; an
                // interruption is only logged and the report still goes out.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                Log.e(TAG, "error : ", e);
            }

            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw, true);// 打印错误栈
            ex.printStackTrace(pw);
            // 日志元素
            AndroidLogger logger = AndroidLogger.getLogger(
                    getApplicationContext(),
                    "YOUR_LOGENTRIES_TOKEN");
            // 系统版本号 例如：8
            String sdk = Build.VERSION.SDK;
            String Model = Build.MODEL; // 手机型号
            String S = Build.VERSION.RELEASE; // Android系统版本号
            SharedPreferences sp = getApplicationContext().getSharedPreferences("userLogin", Context.MODE_PRIVATE);
            // "none" is the default for a missing key, so a saved name of exactly "none" is
            // reported as if no user were logged in.
            if (sp.getString("userName", "none").equals("none")) {
                logger.error("手机型号：" + Model + ",Android系统版本号" + S
                        + ",Sdk号：" + sdk + ",掌上芒果版本号"+ getVerName(getApplicationContext())+ "," + sw.getBuffer().toString());
            } else {
                logger.error("手机型号：" + Model + ",Android系统版本号" + S
                        + ",Sdk号：" + sdk + ",掌上芒果版本号"+ getVerName(getApplicationContext()) + "," + "账户：" + sp.getString("userName", "none") +"," + sw.getBuffer().toString());
            }
            // Upload and exit both run on the crashing thread, after the pause and the logging
            // above.
            logger.uploadAllLogs();
            ExitApplication.getInstance().exit(getApplicationContext(),
                    false);

        }
    }

    /**
     * 判断异常是否由本处理器处理
     *
     * @param ex
     *            产生的异常信息
     * @return true 如果异常不为空;否则返回false
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        return true;
    }

    // 获取app版本名
    private String getVerName(Context context) {
        // Stays empty when the package lookup fails, so the report then shows an empty version
        // name.
        String verName = "";
        try {
            // Looks the package up by this literal name, not by context.getPackageName().
            verName = context.getPackageManager().getPackageInfo(
                    "com.example.mango", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return verName;
    }
}
