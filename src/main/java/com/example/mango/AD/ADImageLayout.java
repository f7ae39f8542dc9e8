/*
 * Builds banner views from state the caller sets. lstAd and the index from setPageIndex decide
 * which link a tapped image opens and which dot is highlighted, while setCircleImageLayout only
 * stores the count. getLinearLayout wraps a dot with side margins of half its width.
 */
package com.example.mango.AD;

import java.util.List;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.data.ne.Constants;
import com.example.mango.R;
import com.pelmebex.data.web_ADbean;
import com.selnerel.BitmapManager;

/**
 * Builds the ad banner's pages (a tap opens the current ad's link) and its page dots.
 */
public class ADImageLayout {
	public List<web_ADbean> lstAd;
	private final Context context;
	private int pageIndex;
	private int circleCount;

	public ADImageLayout(Context context) {
		this.context = context;
	}

	public void setCircleImageLayout(int count) {
		circleCount = count;
	}

	public void setPageIndex(int index) {
		pageIndex = index;
	}

	public View getADImageLayout(String imgUrl) {
		ImageView img = new ImageView(context);
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		BitmapManager.getInstance().setDefaultImageId(R.drawable.xxpageimgnone);
		// The placeholder "asd", or image loading turned off, gives an empty address and leaves
		// the default image. Any other value is appended to the image host.
		BitmapManager.getInstance().loadBitmap(
				"asd".equals(imgUrl) || !Constants.isLoadImage ? "" : "http://img.houses.example" + imgUrl, img);
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// pageIndex is read at tap time, not when the view is built, so every banner image
				// opens the link of the page last set with setPageIndex.
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(lstAd.get(pageIndex).getADUrl())));
			}
		});
		return img;
	}

	public ImageView getCircleImageLayout(int index) {
		ImageView dot = new ImageView(context);
		dot.setBackgroundResource(index == pageIndex ? R.drawable.hometuijianfangyuancur : R.drawable.hometuijianfangyuan);
		return dot;
	}

	public View getLinearLayout(ImageView view, int width, int height) {
		LinearLayout box = new LinearLayout(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
		// Half the width goes on each side. For example, a 10 px dot gets 5 px left and 5 px
		// right, so neighbouring dots sit one dot-width apart.
		lp.setMargins(width / 2, 0, width / 2, 0);
		box.addView(view, lp);
		return box;
	}
}
