/*
 * Shows one image per ImageBean, loading each from a URL built from getImageUrl(). Tapping an
 * image opens GalleryActivity with the whole list and the tapped index. The URL is built only when
 * Constants.isLoadImage is set and the stored URL isn't "asd"; otherwise an empty string goes to
 * the loader.
 */
package com.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.data.ne.Constants;
import com.example.mango.GalleryActivity;
import com.example.mango.R;
import com.pelmebex.data.ImageBean;
import com.pelmebex.util.imageutil.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 详情图片Adapter，点击图片打开 GalleryActivity
 */
public class ImageAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<ImageBean> lstImageBean;
	private LayoutInflater mInflater;

	private ImageLoader imageLoader;
	private int ownposition;

	public int getOwnposition() {
		return ownposition;
	}

	public void setOwnposition(int ownposition) {
		this.ownposition = ownposition;
	}

	public ImageAdapter(Context c, ArrayList<ImageBean> lstBean) {
		mContext = c;
		mInflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		lstImageBean = lstBean;
		imageLoader = new ImageLoader(mContext.getApplicationContext());
	}

	public int getCount() {
		return lstImageBean.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, not the ImageBean.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertview, ViewGroup parent) {
		if (convertview == null) {
			// Inflated without a parent and reused as is; there is no holder, so findViewById runs
			// on every bind.
			convertview = mInflater.inflate(R.layout.image_item, null);
		}

		ImageView img = (ImageView) convertview.findViewById(R.id.imgView);
		String strUrl = "";
		if (lstImageBean.size() > 0) {
			if (!lstImageBean.get(position).getImageUrl().equals("asd")) {
				if(Constants.isLoadImage){
					if(lstImageBean.get(position).getImageUrl().toLowerCase().contains("imageupload")){						
						strUrl = "http://img.house.example" + 
								lstImageBean.get(position).getImageUrl();
					}else{
						strUrl = "http://img.house.example/imageupload/" + 
								lstImageBean.get(position).getImageUrl();
					}
				}
			}
		}
		// A failure inside the loader is printed, and the row is still returned.
		try {
			imageLoader.DisplayImage(strUrl, img);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A HashMap holding the full list under "img" and this position under "index" goes
				// into the extras as one Serializable, under the key "img".
				HashMap mapImage = new HashMap();
				mapImage.put("img", lstImageBean);
				mapImage.put("index", position);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("img", mapImage);
				intent.putExtras(bundle);
				intent.setClass(mContext,GalleryActivity.class);
				mContext.startActivity(intent);
			}
		});
		return convertview;
	}
}
