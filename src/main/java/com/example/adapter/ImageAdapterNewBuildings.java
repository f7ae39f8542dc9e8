/*
 * Feeds a photo gallery: each row inflates image_item, builds a photo url from the matching
 * ImageBean and shows it through the one ImageLoader this adapter creates. Tapping a photo starts
 * HouseGalleryActivity with the full list and the tapped position, so the gallery opens at that
 * image.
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
import com.example.mango.HouseGalleryActivity;
import com.example.mango.R;
import com.pelmebex.data.ImageBean;
import com.pelmebex.util.imageutil.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageAdapterNewBuildings extends BaseAdapter{
	private LayoutInflater mInflater;	
	private ArrayList<ImageBean> lstImageBean;
	private Context mContext;
	private ImageLoader imageLoader;
	/**
	 *   点击当前在哪个图片
	 */
	private int ownposition;
	
	
	public int getOwnposition() {
		return ownposition;
	}

	public void setOwnposition(int ownposition) {
		this.ownposition = ownposition;
	}

	public ImageAdapterNewBuildings(Context context,ArrayList<ImageBean> mlstImageBean ){
		this.mContext = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		lstImageBean = mlstImageBean;
	    imageLoader = new ImageLoader(mContext);
	}

	@Override
	public int getCount() {	
		return lstImageBean.size();
	}

	@Override
	public Object getItem(int position) {
		
		// Returns the position itself as an Integer, not the ImageBean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.image_item, null);			
		}
		
		ImageView img = (ImageView)convertView.findViewById(R.id.imgView);
		String strUrl = "";
		// The url is built only when the list has items, the stored url differs from the literal
		// compared here and image loading is on; otherwise an empty url goes to DisplayImage.
		if(lstImageBean.size() > 0 && !lstImageBean.get(position).getImageUrl().equals("asd") && Constants.isLoadImage){
			strUrl += "http://img.houses.example/imageUpload/";
			strUrl += lstImageBean.get(position).getImageUrl().replace("imageUpload", "");
		}
	
		imageLoader.DisplayImage(strUrl, img);
		// A new listener is set on every bind, so a recycled view always opens the position it now
		// shows, held by the final parameter.
		img.setOnClickListener(new View.OnClickListener(){
             @Override
            public void onClick(View v) {
            HashMap<String, Object> mapImage = new HashMap<String, Object>();
            mapImage.put("img", lstImageBean);
                        mapImage.put("index", position);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("img", mapImage);
            intent.putExtras(bundle);
            intent.setClass(mContext, HouseGalleryActivity.class);
            mContext.startActivity(intent);
            }});
                    return convertView;
			
	}
}
