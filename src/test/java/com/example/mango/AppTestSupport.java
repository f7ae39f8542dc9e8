package com.example.mango;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.time.Duration;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import apistub.ApiServer;

import com.example.data.ne.Constants;
import com.example.mango.houseActivity.HouseDetail;
import com.example.mango.moreActivity.UpdataService;
import com.example.xinlang.util.WeiboConstant;
import com.pelmebex.data.HouseBean;
import com.pelmebex.db.MangoDatabaseHelper;
import com.pelmebex.db.MangoProvider;

/** Shared steps of the tests: the API stand-in, the shipped database copy, waiting on the app. */
public class AppTestSupport {
	static {
		// The Weibo stand-in lives in the API stand-in server.
		System.setProperty("mango.weibo", Constants.API_BASE + "weibo/");
	}

	public static ApiServer startServer() throws Exception {
		return new ApiServer().start(ApiServer.PORT);
	}

	/**
	 * Lets an ActivityGroup start its children on the host: gives Robolectric's ActivityThread a system
	 * context and answers the SDK-sandbox query of SDK 35's LocalActivityManager.
	 */
	public static void allowActivityGroups() throws Exception {
		Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
		ReflectionHelpers.setField(thread, "mSystemContext", RuntimeEnvironment.getApplication().getBaseContext());
		Object packageManager = RuntimeEnvironment.getApplication().getBaseContext().getPackageManager();
		final Object binder = ReflectionHelpers.getField(packageManager, "mPM");
		Class<?> api = Class.forName("android.content.pm.IPackageManager");
		ReflectionHelpers.setField(packageManager, "mPM", Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[] { api },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						if (method.getName().equals("getSdkSandboxPackageName")) {
							return "com.android.sdksandbox";
						}
						try {
							return method.invoke(binder, args);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
					}
				}));
	}

	/** Runs the main looper, its clock moving with real time, until the condition holds (at most 10 s). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/** Opens the picker the click started, taps a row and hands its answer back. */
	public static void pick(Activity form, int field, int row) {
		form.findViewById(field).performClick();
		Intent started = shadowOf(form).getNextStartedActivity();
		Activity picker = Robolectric.buildActivity(classOf(started), started).setup().get();
		ListView list = firstList(picker);
		shadowOf(list).performItemClick(row);
		shadowOf(form).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	public static Class<? extends Activity> classOf(Intent it) {
		try {
			return Class.forName(it.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	public static ListView firstList(Activity a) {
		java.util.ArrayDeque<android.view.View> todo = new java.util.ArrayDeque<android.view.View>();
		todo.add(a.getWindow().getDecorView());
		while (!todo.isEmpty()) {
			android.view.View v = todo.poll();
			if (v instanceof ListView) {
				return (ListView) v;
			}
			if (v instanceof android.view.ViewGroup) {
				for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
					todo.add(((android.view.ViewGroup) v).getChildAt(i));
				}
			}
		}
		return null;
	}

	/** Opens a house's detail page and waits until the stand-in's record is shown. */
	public static HouseDetail openHouse(int houseId) throws Exception {
		HouseBean h = new HouseBean();
		h.setHouseId(houseId);
		final HouseDetail d = Robolectric.buildActivity(HouseDetail.class, new Intent().putExtra("GoodObj", h)).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) d.findViewById(R.id.PriceSumxx)).getText().length() > 0;
			}
		});
		return d;
	}

	/** Waits until the latest toast reads this text. */
	public static void waitForToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Opens the drop-down menu that the view opens and taps its row. */
	public static void tapMenuRow(View opener, int row) {
		opener.performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		shadowOf((ListView) menu.getContentView()).performItemClick(row);
	}

	/** Puts a newer app version in the shipped database and lets screens bind UpdataService. */
	public static void publishVersion(String version) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				RuntimeEnvironment.getApplication().getDatabasePath("mangonet.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		ContentValues v = new ContentValues();
		v.put("versforshow", version);
		v.put("versmemo", "新版本");
		db.update("pub_versions", v, "VerTypeID = ?", new String[] { "2" });
		db.close();
		UpdataService service = Robolectric.setupService(UpdataService.class);
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), UpdataService.class), service.onBind(null));
	}

	/** Waits until the downloaded package is handed to the installer. */
	public static void waitForInstaller(String file) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
			}
		});
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().getPath().endsWith(file));
		assertTrue(new File(install.getData().getPath()).length() > 0);
	}

	/** Stores a login as UserLogin does, by the user's id. */
	public static void logIn(int userId) {
		RuntimeEnvironment.getApplication().getSharedPreferences("userLogin", Context.MODE_PRIVATE).edit()
				.putInt("userId", userId).commit();
	}

	/** Waits until a list holds this many data rows (headers and footers aside). */
	public static void waitForRows(final ListView list, final int rows) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount()
						- list.getFooterViewsCount() == rows;
			}
		});
	}

	/**
	 * Waits until MangoAppLocation's start-up thread has copied (and maybe updated) the shipped
	 * database. Each test is a fresh install: the provider is set up again to open this install's
	 * mango.db (MangoDatabaseHelper keeps one helper per process), and Constants start afresh.
	 */
	public static void waitForDatabase() throws Exception {
		Constants.QueryResoldsHouse = null;
		Constants.QueryRentingHouse = null;
		Constants.timeout = false;
		Constants.isLoadImage = true;
		Constants.showUpdateWindow = true;
		Constants.updating = false;
		WeiboConstant.ACCESS_TOKEN = "";
		ReflectionHelpers.setStaticField(MangoDatabaseHelper.class, "mInstance", null);
		Robolectric.setupContentProvider(MangoProvider.class, MangoProvider.AUTH);
		final File db = RuntimeEnvironment.getApplication().getDatabasePath("mangonet.db");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
					for (StackTraceElement frame : stack) {
						if (frame.getMethodName().equals("setDataBase")) {
							return false;
						}
					}
				}
				if (!db.exists()) {
					return false;
				}
				try {
					SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
					try {
						return d.rawQuery("select * from pub_PageSize", null).getCount() == 4;
					} finally {
						d.close();
					}
				} catch (Exception e) {
					return false;
				}
			}
		});
	}
}
