package com.selnerel;

import android.widget.ImageView;

import com.pelmebex.util.imageutil.ImageLoader;

/**
 * Gallery image loading: the default image first, the downloaded one when it arrives.
 */
public class BitmapManager {
	private static final BitmapManager instance = new BitmapManager();
	private int defaultImageId;

	public static BitmapManager getInstance() {
		return instance;
	}

	public void setDefaultImageId(int id) {
		defaultImageId = id;
	}

	public void loadBitmap(String url, ImageView view) {
		ImageLoader.display(view.getContext(), url, view, defaultImageId);
	}
}
