/*
 * Callback that receives a loaded bitmap together with its source URL and target view.
 */
package com.pelmebex.service;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface OnImageDownload {
	public void onDownloadSucc(Bitmap bm,String url,ImageView img);
}
