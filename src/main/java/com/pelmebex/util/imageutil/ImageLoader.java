package com.pelmebex.util.imageutil;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;
import java.net.URL;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.example.data.ne.Constants;
import com.example.mango.MangoAppLocation;
import com.pelmebex.util.Eutils;
import com.pelmebex.util.HttpHelper;
import com.selnerel.ThreadPoolFactory;

/**
 * Loads images into views off the UI thread, through the app's memory cache and the image cache
 * folder. Until (or unless) the image arrives the view shows the stub image.
 */
public class ImageLoader {
	private static final Handler ui = new Handler(Looper.getMainLooper());
	private final Context context;
	private int stubId;

	public ImageLoader(Context context) {
		this.context = context;
	}

	public void setStub_id(int stubId) {
		this.stubId = stubId;
	}

	public void DisplayImage(String url, ImageView view) {
		display(context, url, view, stubId);
	}

	/** Agent and user heads; shown the same way. */
	public void DisplayImageproperty(String url, ImageView view, boolean cache, boolean round) {
		display(context, url, view, stubId);
	}

	public static void display(final Context context, final String url, final ImageView view, int stubId) {
		if (stubId != 0) {
			view.setImageResource(stubId);
		}
		if (url == null || url.length() == 0 || !Constants.isLoadImage) {
			return;
		}
		view.setTag(url);
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bm = load(context, url);
				if (bm != null) {
					ui.post(new Runnable() {
						@Override
						public void run() {
							if (url.equals(view.getTag())) {
								view.setImageBitmap(bm);
							}
						}
					});
				}
			}
		});
	}

	/** The image from memory, the cache folder or the network; null when it can't be had. */
	public static Bitmap load(Context context, String url) {
		SoftReference<Bitmap> ref = MangoAppLocation.getImageCache().get(url);
		if (ref != null && ref.get() != null) {
			return ref.get();
		}
		File file = Constants.filePath == null ? null : Eutils.getImageFile(context, url);
		Bitmap bm = file != null && file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
		if (bm == null) {
			try {
				byte[] raw = HttpHelper.read(new URL(url).openStream());
				bm = BitmapFactory.decodeByteArray(raw, 0, raw.length);
				if (bm != null && file != null) {
					FileOutputStream out = null;
					try {
						out = new FileOutputStream(file);
						out.write(raw);
					} catch (Exception e) {
						// the cached copy is optional; keep the decoded image
					} finally {
						if (out != null) {
							try {
								out.close();
							} catch (Exception e) {
							}
						}
					}
				}
			} catch (Exception e) {
				return null;
			}
		}
		if (bm != null) {
			MangoAppLocation.getImageCache().put(url, new SoftReference<Bitmap>(bm));
		}
		return bm;
	}
}
