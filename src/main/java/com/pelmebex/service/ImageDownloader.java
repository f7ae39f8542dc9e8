package com.pelmebex.service;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.pelmebex.util.imageutil.ImageLoader;
import com.selnerel.ThreadPoolFactory;

/**
 * Fetches one image off the UI thread and reports it (or null) on the UI thread.
 */
public class ImageDownloader {
	public void imageDownload(final String url, final ImageView view, final Activity activity,
			final OnImageDownload callback) {
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bm = ImageLoader.load(activity, url);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						callback.onDownloadSucc(bm, url, view);
					}
				});
			}
		});
	}
}
