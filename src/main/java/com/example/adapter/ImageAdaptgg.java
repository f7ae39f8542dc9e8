/*
 * Binds advertising banners: each row shows an ad image stretched to fill its view, loaded through
 * the shared BitmapManager singleton, and a tap opens the ad's link with an ACTION_VIEW intent.
 * Rows are only inflated and bound while the ad list has entries.
 */
package com.example.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.data.ne.Constants;
import com.example.mango.R;
import com.selnerel.BitmapManager;
import com.pelmebex.data.web_ADbean;

import java.util.ArrayList;

public class ImageAdaptgg extends BaseAdapter{
	private LayoutInflater mInflater;	
	private ArrayList<web_ADbean> lst_AdBean; 
	private Context mContext;
	/**
	 * Overwritten on every bind, so it holds the link of the last row bound.
	 */
	String adurl=null;

	public ImageAdaptgg(Context context,ArrayList<web_ADbean> bean){
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mContext = context;
		lst_AdBean = bean;
		
	}

	@Override
	public int getCount() {
		
		return lst_AdBean.size();
	}

	@Override
	public Object getItem(int position) {
		
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String strUrl = "";
		if(lst_AdBean.size()>0){
			adurl = lst_AdBean.get(position).getADUrl();
			// the click must open this item's link, not the last bound one
			final String clickUrl = adurl;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.image_item, null);			
		}
		ImageView img = (ImageView)convertView.findViewById(R.id.imgView);
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		// The placeholder id is set on the shared singleton before each load, so it applies to
		// loads made through that instance, not just this row.
		BitmapManager.getInstance().setDefaultImageId(R.drawable.xxpageimgnone);		

		if(!lst_AdBean.get(position).getImageUrl().equals("asd") && Constants.isLoadImage){			
			strUrl += "http://img.houses.example";
			strUrl += lst_AdBean.get(position).getImageUrl();		
			BitmapManager.getInstance().loadBitmap(strUrl, img);
		} else {
			// Setting the placeholder here also replaces a picture left over from the ad a
			// recycled view showed before.
			img.setImageResource(R.drawable.xxpageimgnone);
		}
		
		
		img.setOnClickListener(new View.OnClickListener() {  
            
            @Override  
            public void onClick(View v) {  
				
                Uri uri = Uri.parse(clickUrl);   
			    Intent it = new Intent(Intent.ACTION_VIEW, uri);   
			    try {
			        mContext.startActivity(it);
			    } catch (ActivityNotFoundException e) {
			        // no app can open this link; the tap is ignored
			    }
                }});
        }     
        return convertView;

	}
     
}
