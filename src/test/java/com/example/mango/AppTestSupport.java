package com.example.mango;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import apistub.ApiServer;

import com.example.net.WebTask;
import com.example.net.WebTaskListener;

/** Shared steps of the tests: the API stand-in, the shipped database copy, waiting on the app. */
public class AppTestSupport {

	public static ApiServer startServer() throws Exception {
		return new ApiServer().start(ApiServer.PORT);
	}

	/**
	 * Lets an ActivityGroup start its child activities on the host. Robolectric's ActivityThread has no
	 * system context, and its package manager can't answer the SDK-sandbox query that the launch of a
	 * LocalActivityManager child makes on SDK 35; this gives it the application's context and answers
	 * that one query (no SDK sandbox) while passing every other call through.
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

	/** Runs the main looper until the condition holds (at most 10 s). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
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

	/** Waits until MangoAppLocation's start-up thread has copied (and maybe updated) the shipped database. */
	public static void waitForDatabase() throws Exception {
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

	/** Runs one web request the way the screens do (WebTask, then DownUtil) and returns its result. */
	public static Object request(int flag, String url) throws Exception {
		final Object[] result = new Object[1];
		final boolean[] done = new boolean[1];
		WebTask.newTask(flag, new WebTaskListener() {
			public void onTaskComplete(int flags, Object obj) {
				result[0] = obj;
				done[0] = true;
			}

			public void onTaskError(int flags) {
				done[0] = true;
			}

			public void onTaskTimeUp(int flags) {
				done[0] = true;
			}

			public void onTaskCanceled(int flags) {
				done[0] = true;
			}

			public void taskRequst(int requestCode, Object requestStr) {
			}
		}).execute(url, RuntimeEnvironment.getApplication());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return done[0];
			}
		});
		return result[0];
	}
}
