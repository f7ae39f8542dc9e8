/*
 * Binds HouseBean rows to the large-image resold row layout for a ListView. The constructor fills
 * a map with dictionary entries of class 3, and getView uses it to show the bean's Chaoxiang code
 * as a name. getView recycles rows through a holder kept in the view tag, toggles a comment block,
 * writes the counts, price and floor text, and loads a large cover image or a placeholder. Callers
 * change the data with refresh, which notifies the ListView, or with setBeanList and setArray,
 * which do not.
 */
package com.example.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.data.ne.Constants;
import com.example.mango.R;
import com.pelmebex.data.HouseBean;
import com.pelmebex.data.pubBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;
import com.pelmebex.util.GetDistance;
import com.pelmebex.util.imageutil.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Esf BigImage  ListView Adapter
 */
@SuppressLint("DefaultLocale") 
public class resoldBigAdapter extends BaseAdapter{

	private final LayoutInflater mInflater;
	private Activity contxt;
	private List<HouseBean> beanList;
	/**
	 * Dictionary id string to name. It is filled only in the constructor and stays empty if the
	 * query returns null.
	 */
	private Map<String,String> map=new HashMap<String, String>();	
	public ImageLoader imageLoader;
	private String url="";
	private GetDistance distance=new GetDistance();
	
	
	public resoldBigAdapter(List<HouseBean> beanL, Activity context,
			ListView lstView_House) {
		
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.beanList = beanL;
		this.contxt =context;	
		H_LISTBEAN1_DBService dbService=new H_LISTBEAN1_DBService(contxt);
		// Ids are keyed via String.valueOf, so id 4 is looked up as "4".
		List<pubBean> list=dbService.getDictList("DicClassID=?", new String[]{"3"});
		if(list!=null){
			for(pubBean item:list)
				map.put(String.valueOf(item.getDicID()), item.getDicName());
		}		
		// Built from the application context rather than the Activity that is held in contxt.
		imageLoader = new ImageLoader(contxt.getApplicationContext());
	}

	
	public List<HouseBean> getBeanList() {
		return beanList;
	}
	
	public void setBeanList(List<HouseBean> beanList) {
		this.beanList = beanList;
	}
	
	public void setArray(List<HouseBean> beanList) {
		// Mutates the held list, which may be the one the caller passed in, and leaves the redraw
		// to the caller.
		this.beanList.addAll(beanList);
	}

	@Override
	public int getCount() {
		return beanList.size();
	}

	@Override
	public Object getItem(int position) {
		return beanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids shift when rows are added ahead of an item.
		return position;
	}

	/**
	 * Replaces the list and redraws; setBeanList replaces it without a redraw.
	 */
	public void refresh(List<HouseBean> list) {
		beanList = list;
		notifyDataSetChanged();
	}

	/**
	 * Per-row cache of child views, so recycled rows avoid repeated findViewById calls.
	 */
	class ViewHolderre {
		ImageView Icon;
		TextView Title,Address;		
		TextView HouseId,Mianji,DicChaoXiang,CommentCount,ImageCount;
		
		TextView CountRoom,CountHall,CountBathroom,Floor;		
		TextView PriceSum,PriceUnit,Distance;
		
		LinearLayout Comment;	
	}
	

	@SuppressLint("DefaultLocale") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderre view;
		HouseBean bean=beanList.get(position);
		
		if (convertView == null) {
			view = new ViewHolderre();
			convertView = mInflater.inflate(R.layout.list_resold_bigimage, parent, false);
			
		    view.Comment = (LinearLayout) convertView.findViewById(R.id.list_resold_big_llyt_comment);	
			view.ImageCount =(TextView) convertView.findViewById(R.id.list_resold_big_txt_imagecount);	
			view.CommentCount =(TextView) convertView.findViewById(R.id.list_resold_big_txt_commentcount);	
			
		    view.Icon =(ImageView) convertView.findViewById(R.id.list_resold_big_photo);
		    view.Title =(TextView) convertView.findViewById(R.id.list_resold_big_title);
		    view.DicChaoXiang =(TextView) convertView.findViewById(R.id.list_resold_big_DicChaoXiang);
		    view.PriceUnit =(TextView) convertView.findViewById(R.id.list_resold_big_PriceUnit);
		    
		    view.Mianji =(TextView) convertView.findViewById(R.id.list_resold_big_mianji);		
		 
		    view.HouseId =(TextView) convertView.findViewById(R.id.list_resold_big_HouseId);	
		    view.CountRoom =(TextView) convertView.findViewById(R.id.list_resold_big_CountRoom);	
		    view.CountHall =(TextView) convertView.findViewById(R.id.list_resold_big_CountHall);
		    view.CountBathroom = (TextView) convertView.findViewById(R.id.list_resold_big_CountBathroom);
		    view.PriceSum =(TextView) convertView.findViewById(R.id.list_resold_big_PriceSum);

		    view.Distance=(TextView) convertView.findViewById(R.id.list_resold_big_distance);
		    view.Floor = (TextView) convertView.findViewById(R.id.list_resold_big_floor);
			// Every row inflated here is tagged, which the getTag cast below depends on.
			convertView.setTag(view);
		}
		else
		{
			view = (ViewHolderre) convertView.getTag();
		}
		
		// Visibility is set in both branches because a recycled row keeps its previous state. The
		// count text changes only while the block is visible.
		if(bean.getCommentCount()> 0){
			view.Comment.setVisibility(View.VISIBLE);
			view.CommentCount.setText(bean.getCommentCount()+"");
		} else {
			view.Comment.setVisibility(View.GONE);
		}
		
	   // XqName "Park" with Title "2BR" shows "Park-2BR"; an empty title shows "Park".
	   if(!bean.getTitle().equals(""))
		  view.Title.setText(bean.getXqName()+"-"+bean.getTitle());
	   else
		  view.Title.setText(bean.getXqName());
	    		    
	    // The number is turned into a String first, because setText with an int would look it up
	    // as a string resource id.
	    view.ImageCount.setText(bean.getPicCount()+"");
	    view.Mianji.setText(bean.getMianji());
	    view.CountRoom.setText(bean.getCountRoom());
	    view.CountHall.setText(bean.getCountHall());
	    view.CountBathroom.setText(bean.getCountBathroom());
	    view.HouseId.setText(bean.getHouseId()+"");
	    
	    view.PriceSum.setText(bean.getPriceSum());	    
	    // The result is null for a code that has no dictionary entry.
	    view.DicChaoXiang.setText(map.get(bean.getChaoxiang()));
	    view.PriceUnit.setText(bean.getPriceUnit());		    
	    // Floor 3 of 18 is shown as "3F/18F".
	    view.Floor.setText(bean.getFloor()+"F/"+bean.getFloorHighest()+"F");
	    
		// The first pair is the current longitude and latitude from Constants; the second pair is
		// the bean's Map_BD longitude and latitude.
		view.Distance.setText(distance.getDistance(Constants.longitude, Constants.latitude,
				bean.getMap_BD_Lng(), bean.getMap_BD_Lat()));	
		
	    
	    // Lowercased with the default locale before the placeholder check and the substring tests.
	    String imgurl = bean.getCoverImg().toLowerCase();
	    if(!imgurl.equals("images/none.gif")) {
	    	// Every "middle" in the path becomes "big", for example "upload/middle/a.jpg" becomes
	    	// "upload/big/a.jpg". The host prefix is then added, and "imageupload/" is inserted
	    	// only when the path lacks it.
	    	imgurl = imgurl.replace("middle", "big");
	    	if(imgurl.contains("imageupload"))
	    	    url = "http://img.listings.example/" + imgurl;
	    	else
	    	    url = "http://img.listings.example/imageupload/" + imgurl;
	    	
	    	// The placeholder branches also overwrite a recycled row's old picture when no image
	    	// is loaded.
	    	if (Constants.isLoadImage) {
	    		imageLoader.DisplayImage(url, view.Icon);
			} else {
				view.Icon.setImageResource(R.drawable.xxpageimgnone);
			}	   
	     
	    }
	    else
	    	view.Icon.setImageResource(R.drawable.xxpageimgnone);
	    
		return convertView;
	}  
	 
}
