/*
 * An ImageView that shows the image for a URL. It looks first in a shared in-memory cache of soft
 * references, then in a cache file on disk, and otherwise downloads on the shared thread pool. A
 * download is written back to the file as JPEG and added to the memory cache, and a default
 * resource is shown while loading or on failure. currentUrl, loadingUrl and isLoading are shared
 * between the UI thread and the download callbacks. They stop a late download from replacing the
 * image for a newer URL and skip starting a second download of the URL already in flight.
 */
package com.selnerel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.example.data.ne.Constants;
import com.example.mango.MangoAppLocation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.URL;

public class LjwImageView extends ImageView {

    /**
     * Bound to the constructing thread's looper; download results are posted back through it.
     */
    private Handler handler = new Handler();

    private boolean isLoading;

    private String loadingUrl;

    /**
     * The URL most recently requested; only a result for this URL may change the displayed image.
     */
    private String currentUrl;

    /**
     * Default drawable shown while loading or on failure; 0 leaves the current image as it is.
     */
    int resource;

    private MangoAppLocation mango;

    public LjwImageView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        // The application context must be a MangoAppLocation, otherwise the cast throws
        // ClassCastException.
        mango = (MangoAppLocation) context.getApplicationContext();
    }

    public LjwImageView(Context context, AttributeSet attrs) {

        super(context, attrs);
        mango = (MangoAppLocation) context.getApplicationContext();
    }

    public LjwImageView(Context context) {

        super(context);
        mango = (MangoAppLocation) context.getApplicationContext();
    }

    public void setImageUrl(File file, final String url, int defoutResourceId) {
        currentUrl = url;

        // With no cache file there is no disk or network step; only the default resource is shown.
        if (file == null) {
            setImageResource(defoutResourceId);
        } else {
            resource = defoutResourceId;
            boolean cacheNotExists = true;
            // A cached entry whose bitmap has been reclaimed falls through to the disk and network
            // steps.
            if (MangoAppLocation.getImageCache().containsKey(url)) {
                //缓存中存在
                SoftReference<Bitmap> softReference = MangoAppLocation.getImageCache().get(url);
                Bitmap bm = softReference.get();
                if (bm != null) {
                    setImageBitmap(bm);
                    return;
                }
            }
            if (cacheNotExists) {
                if (file != null) {
                    if (file.exists()) {
                        // If the sampled decode fails, the default is shown and the two-argument
                        // overload decodes the file again at full size or downloads it.
                        Bitmap bm = decodeSampledBitmap(file.getAbsoluteFile());
                        if (null != bm) {
                            MangoAppLocation.getImageCache().put(url, new SoftReference<Bitmap>(bm));
                            setImageBitmap(bm);
                        } else {
                            setImageResourceById(resource);
                            setImageUrl(url, file);
                        }

                    } else {
                        setImageUrl(url, file);
                    }
                } else {
                    setImageUrl(url, file);
                }
            }
        }
    }


    /**
     * Decodes the file downscaled toward Constants.TARGET_WIDTH and TARGET_HEIGHT, returning null
     * when its bounds cannot be read.
     */
    public Bitmap decodeSampledBitmap(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions; outWidth and outHeight stay -1 when the file
        // cannot be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outHeight != -1 && options.outWidth != -1) {
            // 高度更接近目标时按宽度缩放，否则按高度缩放
            Boolean scaleByHeight = Math.abs(options.outHeight - Constants.TARGET_HEIGHT) < Math.abs(options.outWidth - Constants.TARGET_WIDTH);
            if (options.outHeight > 0 && options.outWidth > 0) {
                double size = scaleByHeight ? options.outHeight / Constants.TARGET_HEIGHT : options.outWidth / Constants.TARGET_WIDTH;
                // Rounds the ratio down to a power of two: a ratio of 5 gives log2 of about 2.32,
                // floored to 2, so a sample size of 4. Ratios below 1 give 0, which BitmapFactory
                // treats as 1.
                options.inSampleSize = (int) Math.pow(2, Math.floor(Math.log(size) / Math.log(2)));
                options.inJustDecodeBounds = false;
                Bitmap img = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                return img;
            }
        }
        return null;
    }

    public void setImageUrl(final String url, final File cacheFile) {

        currentUrl = url;
        // Skips the work only when this same URL is already downloading.
        if (!isLoading || !TextUtils.equals(url, loadingUrl)) {
            if (cacheFile.exists()) {
                // Decodes at full size, without the sampling used by decodeSampledBitmap.
                final Bitmap bm = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
                if (bm != null) {
                    setImageBitmap(bm);
                } else {
                    loadImage(url, cacheFile);
                }
            } else {

                setImageResourceById(resource);
                loadImage(url, cacheFile);
            }
        }
    }


    private void loadImage(final String url, final File cacheFile) {

        // The flags are set before the task is queued, so a repeat call made before it runs is
        // already skipped.
        isLoading = true;
        loadingUrl = url;
        ThreadPoolFactory.getInstance().execute(new Runnable() {

            @Override

            public void run() {

                try {
                    isLoading = true;
                    URL imageurl = new URL(url);

                    InputStream stream = imageurl.openStream();

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();

                    // Reads the whole response into memory in 1024-byte chunks before decoding.
                    byte[] b = new byte[1024];

                    int len = -1;
                    try {
                        while ((len = stream.read(b, 0, 1024)) != -1) {
                            baos.write(b, 0, len);
                            baos.flush();
                        }
                    } finally {
                        stream.close();
                    }
                    final byte[] raw = baos.toByteArray();

                    final Bitmap bm = BitmapFactory.decodeByteArray(raw, 0,

                            raw.length);

                    // Bytes that are not an image: any old cache file is removed and the default
                    // is shown if this URL is still current.
                    if (bm == null) {
                        if (cacheFile.exists()) {
                            cacheFile.delete();
                        }
                        handler.post(new Runnable() {

                            @Override

                            public void run() {
                                if (TextUtils.equals(url, currentUrl)) {
                                    setImageResourceById(resource);
                                }
                            }
                        });
                    } else {
                        //保存到缓存路径
                        try {
                            if (!cacheFile.exists()) {
                                cacheFile.createNewFile();
                            }
                            OutputStream outStream = new FileOutputStream(cacheFile);
                            try {
                                // Saves as JPEG at quality 25. A false return is treated as an
                                // IOException so the partial file is deleted.
                                if (!bm.compress(Bitmap.CompressFormat.JPEG, 25, outStream)) {
                                    throw new IOException("compress failed");
                                }
                                outStream.flush();
                            } finally {
                                outStream.close();
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            cacheFile.delete();
                        } catch (IOException e) {
                            e.printStackTrace();
                            cacheFile.delete();
                        }
                    }
                    // Runs on the handler thread. It caches and shows the bitmap only if this URL
                    // is still current, and clears isLoading only if no newer load has since
                    // replaced loadingUrl.
                    handler.post(new Runnable() {

                        @Override

                        public void run() {
                            if (null != bm) {
                                MangoAppLocation.getImageCache().put(url, new SoftReference<Bitmap>(bm));
                                if (TextUtils.equals(url, currentUrl)) {
                                    setImageBitmap(bm);
                                }
                            }
                            if (TextUtils.equals(url, loadingUrl)) {
                                isLoading = false;
                            }
                        }
                    });

                } catch (Exception e) {
                    // Any failure, such as a malformed URL or a network error, deletes the cache
                    // file and falls back to the default image.
                    e.printStackTrace();
                    if (cacheFile.exists()) {
                        cacheFile.delete();
                    }
                    handler.post(new Runnable() {

                        @Override

                        public void run() {
                            if (TextUtils.equals(url, currentUrl)) {
                                setImageResourceById(resource);
                            }
                            if (TextUtils.equals(url, loadingUrl)) {
                                isLoading = false;
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Ignores 0, so a view without a default resource keeps whatever it currently shows.
     */
    public void setImageResourceById(int resoureID) {
        if (resoureID != 0)
            setImageResource(resoureID);
    }
}
