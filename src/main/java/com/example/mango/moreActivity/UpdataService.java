/*
 * Bound service for the update download. A client binds and calls startTask on the binder, and the
 * download then runs on its own thread. Progress, completion and failure go to one notification
 * keyed by the task id. The finished file is passed to FileUtils.openFile, and Constants.updating
 * is cleared however the download ends.
 */
package com.example.mango.moreActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLConnection;
import java.net.URL;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import com.example.data.ne.Constants;
import com.pelmebex.service.FileUtils;

/**
 * Downloads the update package in the background, showing its progress as a notification, and
 * hands the finished file to the installer.
 */
public class UpdataService extends Service {
	private static final String CHANNEL = "download";
	private final BackgroundDownloadBinder binder = new BackgroundDownloadBinder();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public class BackgroundDownloadBinder extends Binder {
		/**
		 * Returns at once; the work runs on a new thread, one per call.
		 */
		public void startTask(final Task task) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					download(task);
				}
			}).start();
		}
	}

	private void download(Task task) {
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Channels exist from API 26, and on those versions a notification needs one to be shown.
		if (Build.VERSION.SDK_INT >= 26) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL, task.getName(), NotificationManager.IMPORTANCE_LOW));
		}
		Notification.Builder nb = (Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(this, CHANNEL)
				: new Notification.Builder(this)).setSmallIcon(android.R.drawable.stat_sys_download)
				.setContentTitle(task.getName());
		try {
			File dir = new File(Environment.getExternalStorageDirectory(), "MangoOnline");
			dir.mkdirs();
			// The file name is the text after the last slash; e.g. ".../apk/MangoOnline" gives a
			// file MangoOnline in the MangoOnline folder.
			File file = new File(dir, task.getUriPath().substring(task.getUriPath().lastIndexOf('/') + 1));
			URLConnection conn = new URL(task.getUriPath()).openConnection();
			// This is -1 when the server sends no length.
			int length = conn.getContentLength();
			InputStream in = conn.getInputStream();
			try {
				FileOutputStream out = new FileOutputStream(file);
				try {
					byte[] buf = new byte[8192];
					int n, done = 0;
					while ((n = in.read(buf)) > 0) {
						out.write(buf, 0, n);
						done += n;
						// An unknown length makes the bar indeterminate, with max kept at least 1.
						// For example, a 1000000-byte file after one buffer shows 8192 of 1000000.
						nm.notify(task.getId(), nb.setProgress(Math.max(length, 1), done, length <= 0).build());
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			// A progress of (0, 0, false) removes the bar, leaving only the text.
			nm.notify(task.getId(), nb.setProgress(0, 0, false).setContentText("下载完成").build());
			new FileUtils().openFile(file, this);
		} catch (Exception e) {
			nm.notify(task.getId(), nb.setProgress(0, 0, false).setContentText("下载失败").build());
		} finally {
			// Cleared in finally, so it is false after success and after any failure.
			Constants.updating = false;
		}
	}
}
