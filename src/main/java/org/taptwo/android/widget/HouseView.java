/*
 * Builds a white vertical list of picture rows from a list of ImageBean, and each row opens a
 * gallery screen. Every comment call clears the view, keeps the list for the click handler, and
 * adds a row for each shown item with a 135-pixel thumbnail and its title, followed by a one-pixel
 * divider. The flag selects either all items or at most the first four. Thumbnails start as a
 * placeholder and are fetched by ImageDownloader when Constants.isLoadImage is true, while the two
 * shared listeners give press feedback and start HouseGalleryActivity.
 */
package org.taptwo.android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.data.ne.Constants;
import com.example.mango.HouseGalleryActivity;
import com.example.mango.R;
import com.pelmebex.data.ImageBean;
import com.pelmebex.service.ImageDownloader;
import com.pelmebex.service.OnImageDownload;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HouseView extends LinearLayout {

	private LinearLayout body_lly;
	private boolean isAll = false;

	Context contexts;

	URL imageURL;
	Bitmap pngBM = null;
	/**
	 * Replaced by the list passed to comment and read by the click handler when a row is tapped,
	 * so it always holds the latest build's list.
	 */
	private ArrayList<ImageBean> image_lists = new ArrayList<ImageBean>();

	public HouseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		contexts = context;
	}

	public HouseView(Context context) {
		super(context);
		contexts = context;
	}

	public boolean isAll() {
		return isAll;
	}

	/**
	 * One listener serves every row, and it sends the whole list with start index 0 whichever row
	 * was tapped.
	 */
	private OnClickListener oc_HouseGallery = new OnClickListener() {

		@Override
		public void onClick(View v) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("img", image_lists);
			map.put("index", 0);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// The map travels to the gallery as a Serializable extra under the key img.
			bundle.putSerializable("img", map);
			intent.putExtras(bundle);
			intent.setClass(contexts, HouseGalleryActivity.class);
			contexts.startActivity(intent);
		}
	};

	public void setAll(boolean isAll) {
		this.isAll = isAll;
	}

	/**
	 * Shared by all rows: a press paints the row light grey and a release or cancel restores
	 * white, while other actions such as moves leave the colour as it is.
	 */
	private OnTouchListener ot_background = new OnTouchListener() {

		@Override
		@SuppressWarnings("deprecation")
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setBackgroundColor(Color.parseColor("#d3d3d3"));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				v.setBackgroundColor(Color.parseColor("#ffffff"));
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				v.setBackgroundColor(Color.parseColor("#ffffff"));
			}

			// Returning false leaves the event to the row itself, which lets the row's click
			// listener still fire.
			return false;
		}
	};

	@SuppressWarnings("deprecation")
	public void comment(List<ImageBean> image_list, boolean flag,
			final Activity mActivity) {
		this.removeAllViews();
		setAll(flag);
		body_lly = new LinearLayout(contexts);
		body_lly.setOrientation(VERTICAL);
		body_lly.setBackgroundColor(Color.parseColor("#ffffff"));
		LinearLayout.LayoutParams body_lly_params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		body_lly.setLayoutParams(body_lly_params);
		// The cast requires an ArrayList, and any other List type throws ClassCastException.
		image_lists = (ArrayList<ImageBean>) image_list;
		if (isAll) {
			for (int i = 0; i < image_list.size(); i++) {
				LinearLayout lly = new LinearLayout(contexts);
				lly.setOnClickListener(oc_HouseGallery);
				lly.setOnTouchListener(ot_background);
				lly.setPadding(10, 10, 0, 10);

				final ImageView img = new ImageView(contexts);
				// The thumbnail size is in pixels, not scaled by screen density.
				img.setLayoutParams(new LinearLayout.LayoutParams(135, 135));
				String url = "";
				// Every occurrence of the text imageUpload is removed from the stored value before
				// it is appended to the fixed base; a null value leaves url empty and sets no tag.
				if (image_list.get(i).getImageUrl() != null) {
					url = "http://img.housing.example/imageUpload/"
							+ image_list.get(i).getImageUrl()
									.replace("imageUpload", "");
					img.setTag(url);
				}

				// A separate downloader is created for each row.
				final ImageDownloader mDownloader = new ImageDownloader();
				// The global switch is read while the rows are built, and when it is off no
				// download starts and the placeholder stays.
				if (Constants.isLoadImage) {
					img.setImageResource(R.drawable.xxpageimgnone);
					// The placeholder shows until the callback replaces it, and the download is
					// requested even when url is empty.
					mDownloader.imageDownload(url, img, mActivity,
							new OnImageDownload() {

								@Override
								public void onDownloadSucc(Bitmap bitmap,
										String c_url, ImageView mimageView) {
									// A null bitmap from the downloader keeps the placeholder.
									if (bitmap == null) {
										img.setImageResource(R.drawable.xxpageimgnone);
									} else {
										img.setImageBitmap(bitmap);
									}
									// The tag is cleared once a result arrives, whether or not a
									// bitmap came back.
									img.setTag("");
								}
							});
				} else {
					img.setImageResource(R.drawable.xxpageimgnone);
				}
				img.setPadding(5, 5, 5, 5);
				lly.addView(img);
				TextView outletName = new TextView(contexts);
				outletName.setPadding(5, 5, 5, 5);
				outletName.setTextSize(14);
				outletName.setText(image_list.get(i).getImageTitle());
				outletName.setTextColor(Color.parseColor("#666666"));
				lly.addView(outletName);

				TextView line = new TextView(contexts);
				line.setBackgroundColor(Color.parseColor("#cccccc"));
				line.setHeight(1);
				body_lly.addView(lly);
				body_lly.addView(line);
			}
		} else {

			// This mode caps the rows at four: a list of six builds rows 0 to 3, a list of two
			// builds both rows through the branch below, and an empty list builds none.
			if (image_list.size() >= 4) {
				for (int i = 0; i < 4; i++) {
					LinearLayout lly = new LinearLayout(contexts);
					lly.setOnTouchListener(ot_background);
					lly.setOnClickListener(oc_HouseGallery);
					lly.setPadding(10, 10, 0, 10);

					final ImageView img = new ImageView(contexts);
					img.setLayoutParams(new LinearLayout.LayoutParams(135, 135));

					String url = "";
					if (image_list.get(i).getImageUrl() != null) {

						url = "http://img.housing.example/imageUpload/"
								+ image_list.get(i).getImageUrl()
										.replace("imageUpload", "");
						img.setTag(url);
					}

					final ImageDownloader mDownloader = new ImageDownloader();
					if (Constants.isLoadImage) {
						img.setImageResource(R.drawable.xxpageimgnone);
						mDownloader.imageDownload(url, img, mActivity,
								new OnImageDownload() {

									@Override
									public void onDownloadSucc(Bitmap bitmap,
											String c_url, ImageView mimageView) {
										if (bitmap == null) {
											img.setImageResource(R.drawable.xxpageimgnone);
										} else {
											img.setImageBitmap(bitmap);
										}
										img.setTag("");
									}
								});
					} else {
						img.setImageResource(R.drawable.xxpageimgnone);
					}
					img.setPadding(5, 5, 5, 5);
					lly.addView(img);
					TextView outletName = new TextView(contexts);
					outletName.setPadding(5, 5, 5, 5);
					outletName.setTextSize(14);
					outletName.setText(image_list.get(i).getImageTitle());
					outletName.setTextColor(Color.parseColor("#666666"));
					lly.addView(outletName);

					TextView line = new TextView(contexts);
					line.setBackgroundColor(Color.parseColor("#cccccc"));
					line.setHeight(1);
					body_lly.addView(lly);
					body_lly.addView(line);
				}
			} else {
				for (int i = 0; i < image_list.size(); i++) {
					LinearLayout lly = new LinearLayout(contexts);
					lly.setOnTouchListener(ot_background);
					lly.setOnClickListener(oc_HouseGallery);
					lly.setPadding(10, 10, 0, 10);

					final ImageView img = new ImageView(contexts);
					img.setLayoutParams(new LinearLayout.LayoutParams(135, 135));

					String url = "";
					if (image_list.get(i).getImageUrl() != null) {
						url = "http://img.housing.example/imageUpload/"
								+ image_list.get(i).getImageUrl()
										.replace("imageUpload", "");
						img.setTag(url);
					}

					final ImageDownloader mDownloader = new ImageDownloader();
					if (Constants.isLoadImage) {
						img.setImageResource(R.drawable.xxpageimgnone);
						mDownloader.imageDownload(url, img, mActivity,
								new OnImageDownload() {

									@Override
									public void onDownloadSucc(Bitmap bitmap,
											String c_url, ImageView mimageView) {
										if (bitmap == null) {
											img.setImageResource(R.drawable.xxpageimgnone);
										} else {
											img.setImageBitmap(bitmap);
										}
										img.setTag("");
									}
								});
					} else {
						img.setImageResource(R.drawable.xxpageimgnone);
					}
					img.setPadding(5, 5, 5, 5);
					lly.addView(img);
					TextView outletName = new TextView(contexts);
					outletName.setPadding(5, 5, 5, 5);
					outletName.setTextSize(14);
					outletName.setText(image_list.get(i).getImageTitle());
					outletName.setTextColor(Color.parseColor("#666666"));
					lly.addView(outletName);

					TextView line = new TextView(contexts);
					line.setBackgroundColor(Color.parseColor("#cccccc"));
					line.setHeight(1);
					body_lly.addView(lly);
					body_lly.addView(line);
				}
			}

		}
		// 拦截列表区域的触摸事件
		body_lly.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true marks every touch that reaches the body itself as consumed, so it
				// is not passed on to parent views.
				return true;
			}

		});
		// The body is the only child, added after all rows are in place.
		this.addView(body_lly);

	}
}
