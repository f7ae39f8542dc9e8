/*
 * Pager for floor-plan images, laid out like the general gallery, with a fixed header text. The
 * "img" extra is a map holding the ImageBean list under "img" and the starting position under
 * "index". One DragImageView per image is loaded through BitmapManager and handed to
 * GuidePagerAdapter in list order. SetTitle shows the image's title and a "position/total" counter
 * on start and on every page change.
 */
package com.example.mango;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.adapter.GuidePagerAdapter;
import com.example.data.ne.Constants;
import com.selnerel.BitmapManager;
import com.pelmebex.data.ImageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.taptwo.android.widget.DragImageView;

public class HouseGalleryActivity extends BaseActivity {
	private ViewPager pager;
	private TextView gallerTitle;
	private TextView gallerIndex;
	private LinearLayout gallerBack;
	private TextView mangogallery_title;
	@SuppressWarnings("rawtypes")
	private HashMap map ; 
	private List<ImageBean> lstImage = new ArrayList<ImageBean>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mangogallery);
		
		// gallerTitle is looked up here and gallerIndex further down; both exist before SetTitle
		// first runs at the end of onCreate.
		gallerTitle = (TextView)findViewById(R.id.gallerTitle);
		mangogallery_title = (TextView)findViewById(R.id.mangogallery_title);
		mangogallery_title.setText("户型图展示");
		map =(HashMap)getIntent().getSerializableExtra("img");
		lstImage = (List<ImageBean>)map.get("img");
		// Unboxing fails if "index" is missing, and it must be a valid position in lstImage.
		int index = (Integer)map.get("index");
		for(int i =0;i<lstImage.size(); i++){
			DragImageView img = new DragImageView(mContext);
			BitmapManager.getInstance().setDefaultImageId(R.drawable.xxpageimgnone);
			String strUrl = "";
			// strUrl stays empty when the URL is "asd" or Constants.isLoadImage is false.
			if(!lstImage.get(i).getImageUrl().equals("asd")){
				if(Constants.isLoadImage){
					//筛选户型图网络数据时要加个"/imageUpload/"
					System.out.println(lstImage.get(i).getImageUrl());
					// The case-sensitive replace removes every "imageUpload" and the host plus
					// "/imageUpload/" is put in front; "b.jpg" becomes ".../imageUpload/b.jpg",
					// while a lowercase "imageupload" is kept as it is.
					strUrl = strUrl+ "http://img.photos.example/imageUpload/"+lstImage.get(i).getImageUrl().replace("imageUpload", "");
				}
			}
			try {
				BitmapManager.getInstance().loadBitmap(strUrl, img);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			img.setLayoutParams(params);
			guides.add(img);
		}
		 
		
		
		GuidePagerAdapter adapter = new GuidePagerAdapter(guides);
		pager = (ViewPager) findViewById(R.id.gallerPager);
		pager.setAdapter(adapter);
		// Set before the listener is attached, so the first title comes from the explicit SetTitle
		// call below.
		pager.setCurrentItem(index);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageScrollStateChanged(int arg0) {
			}
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			public void onPageSelected(int arg0) {
				SetTitle(arg0, lstImage.size());
			}
			
		});
		gallerIndex = (TextView)findViewById(R.id.gallerIndex);
		gallerBack = (LinearLayout)findViewById(R.id.gallerBack);
		gallerBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HouseGalleryActivity.this.finish();
			}
		});
		SetTitle(index,lstImage.size());
	}
	
	/**
	 * Unlike the general gallery this shows getImageTitle; index 0 with size 4 shows "1/4".
	 */
	private void SetTitle(int index,int size){
		gallerTitle.setText(lstImage.get(index).getImageTitle());
		gallerIndex.setText(String.valueOf(index+1)+"/"+String.valueOf(size));
	}
	
	private List<View> guides = new ArrayList<View>();
}
