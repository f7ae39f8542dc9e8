/*
 * Full-screen pager over a list of images passed in the "img" extra, a map that holds the
 * ImageBean list under "img" and the starting position under "index". onCreate builds one
 * DragImageView per image, asks BitmapManager to load each URL into it, and gives the views to
 * GuidePagerAdapter in list order, so page number equals list index. The pager opens at the given
 * index, and SetTitle shows the image name and a "position/total" counter on start and on every
 * page change.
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

public class GalleryActivity extends BaseActivity {
	private ViewPager pager;
	private TextView gallerTitle;
	private TextView gallerIndex;
	private LinearLayout gallerBack;
	
	@SuppressWarnings("rawtypes")
	private HashMap map ; 
	private List<ImageBean> lstImage = new ArrayList<ImageBean>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mangogallery);
		//获取传来的图片集合，和点击的图片索引
		map =(HashMap)getIntent().getSerializableExtra("img");
		lstImage = (List<ImageBean>)map.get("img");
		// Unboxing fails if "index" is absent, and the value must be a valid list position because
		// SetTitle reads lstImage.get(index).
		int index = (Integer)map.get("index");
		for(int i =0;i<lstImage.size(); i++){
			DragImageView img = new DragImageView(mContext);
			BitmapManager.getInstance().setDefaultImageId(R.drawable.xxpageimgnone);
			String strUrl = "";
			// strUrl stays empty when the URL is "asd" or Constants.isLoadImage is false.
			if(!lstImage.get(i).getImageUrl().equals("asd")){
				if(Constants.isLoadImage){
					// Case-insensitive check: "/imageUpload/a.jpg" gets only the host prepended,
					// while "a.jpg" becomes the host plus "/imageupload/a.jpg".
					if(lstImage.get(i).getImageUrl().toLowerCase().contains("imageupload")){
						strUrl = "http://img.photos.example" + lstImage.get(i).getImageUrl();
					}else{
						strUrl = "http://img.photos.example/imageupload/" + lstImage.get(i).getImageUrl();
					}
				}
			}
			// Any exception from one load is only printed, so its view is still added and later
			// images still load.
			try {
				BitmapManager.getInstance().loadBitmap(strUrl, img);
			} catch (Exception e) {
				e.printStackTrace();
			}
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			img.setLayoutParams(params);
			// guides is initialized as a field before onCreate runs, so it is non-null here even
			// though it is declared at the end of the class.
			guides.add(img);
		}
		
		
		GuidePagerAdapter adapter = new GuidePagerAdapter(guides);
		pager = (ViewPager) findViewById(R.id.gallerPager);
		pager.setAdapter(adapter);
		// Set before the listener is attached, so the first title is written explicitly at the end
		// of onCreate, once the TextViews have been found.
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
		gallerTitle = (TextView)findViewById(R.id.gallerTitle);
		gallerIndex = (TextView)findViewById(R.id.gallerIndex);
		gallerBack = (LinearLayout)findViewById(R.id.gallerBack);
		gallerBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GalleryActivity.this.finish();
			}
		});
		SetTitle(index,lstImage.size());
	}
	
	/**
	 * index is zero-based; index 2 with size 5 shows "3/5".
	 */
	private void SetTitle(int index,int size){
		gallerTitle.setText(lstImage.get(index).getImageName());
		gallerIndex.setText(String.valueOf(index+1)+"/"+String.valueOf(size));
	}
	
	private List<View> guides = new ArrayList<View>();
}
