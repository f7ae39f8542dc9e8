/*
 * Binds a list of HouseBean rows to the large-image rental row layout for a ListView. The
 * constructor loads dictionary entries of class 3 into a map that getView later uses to turn each
 * bean's Chaoxiang code into display text. getView reuses recycled rows through a holder kept in
 * the view tag, fills the text fields, and then shows either a cover image from a built URL or a
 * placeholder drawable. refresh and setBeanList swap the backing list, while setArray appends to
 * it.
 */
package com.example.adapter;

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
 * Renting big image ListView Adapter
 */
public class rentingBigAdapter extends BaseAdapter  {

	private final LayoutInflater mInflater;
	private Activity context;
	private List<HouseBean> beanList;
	/**
	 * Maps a dictionary id, stored as a decimal string, to its name. It stays empty when
	 * getDictList returns null, and then every lookup in getView yields null.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	public ImageLoader imageLoader;
	/**
	 * Rebuilt in getView for each row that has a cover image and read straight away, so no value
	 * carries from one row to the next.
	 */
	private String url = "";
	private GetDistance distance=new GetDistance();
	
	public rentingBigAdapter(List<HouseBean> beanL, Activity context,
			ListView lstView_House) {
		
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.beanList = beanL;
		this.context = context;
		H_LISTBEAN1_DBService dbService = new H_LISTBEAN1_DBService(context);
		// Keys are stored through String.valueOf, so a lookup has to use the code in string form:
		// id 2 is found under "2", not under the number 2.
		List<pubBean> list = dbService.getDictList("DicClassID=?",	new String[] {"3"});
		if (list != null) {
			for (pubBean item : list)
				map.put(String.valueOf(item.getDicID()), item.getDicName());
		}
		// The loader is given the application context rather than the Activity passed in.
		imageLoader = new ImageLoader(context.getApplicationContext());
	}

	public void setArray(List<HouseBean> beanList) {
		// Appends to whatever list the adapter holds now, which may be the caller's own list. It
		// does not call notifyDataSetChanged, so the ListView shows the new rows only once the
		// caller does.
		this.beanList.addAll(beanList);
	}

	public int getCount() {	
		return beanList.size();
	}

	public Object getItem(int position) {		
		return beanList.get(position);
	}

	public long getItemId(int position) {		
		// Ids are just positions, so an item's id changes whenever rows are inserted before it.
		return position;
	}
	
	public List<HouseBean> getBeanList() {
		return beanList;
	}

	public void setBeanList(List<HouseBean> beanList) {
		// Swaps the list without notifying the ListView; refresh does the same swap and also
		// notifies.
		this.beanList = beanList;
	}
	

	public void refresh(List<HouseBean> list) {
		beanList = list;
		notifyDataSetChanged();
	}
	
	/**
	 * Caches the findViewById results for one inflated row, so a recycled row skips the lookups.
	 */
	class ViewHolderrenting{		
		ImageView Icon;
		TextView Title;		
		LinearLayout Comment;	
		TextView DicChaoXiang,HouseId,Mianji,CountRoom,CountHall,CommentCount,ImageCount;			
		TextView CountBathroom,PriceSum,Distance;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolderrenting view;
		HouseBean listBean=beanList.get(position);
		if (convertView == null) {
			view = new ViewHolderrenting();
			convertView = mInflater.inflate(R.layout.list_renting_bigimage,parent, false);

		    view.Comment = (LinearLayout) convertView.findViewById(R.id.list_renting_big_llyt_commentcount);
			view.ImageCount = (TextView) convertView.findViewById(R.id.list_renting_big_txt_imagecount);	
			view.CommentCount = (TextView) convertView.findViewById(R.id.list_renting_big_txt_commentcount);
			
			view.Icon = (ImageView) convertView.findViewById(R.id.list_renting_big_photo);
			view.Mianji = (TextView) convertView.findViewById(R.id.list_renting_big_mianji);
			view.DicChaoXiang = (TextView) convertView.findViewById(R.id.list_renting_big_DicChaoXiang);
			view.Title = (TextView) convertView.findViewById(R.id.list_renting_big_title);

			view.HouseId = (TextView) convertView.findViewById(R.id.list_renting_big_HouseId);
			view.CountRoom = (TextView) convertView.findViewById(R.id.list_renting_big_CountRoom);
			view.CountHall = (TextView) convertView.findViewById(R.id.list_renting_big_CountHall);
			view.CountBathroom = (TextView) convertView.findViewById(R.id.list_renting_big_CountBathroom);
			view.PriceSum = (TextView) convertView.findViewById(R.id.list_renting_big_PriceSum);
			view.Distance = (TextView) convertView.findViewById(R.id.list_renting_big_distance);
			// The holder is stored as the tag; the else branch depends on every view from this
			// adapter carrying one.
			convertView.setTag(view);
		}else{
			view = (ViewHolderrenting) convertView.getTag();
		}	

		
		// Both branches are needed because a recycled row keeps the visibility it had for its
		// previous item. The count text is only updated while the block is shown.
		if (listBean.getCommentCount()> 0) {
			view.Comment.setVisibility(View.VISIBLE);
			// Appending "" makes a String; TextView.setText with a bare int would treat the number
			// as a string resource id.
			view.CommentCount.setText(listBean.getCommentCount()+"");
		} else {
			view.Comment.setVisibility(View.GONE);
		}
		view.ImageCount.setText(listBean.getPicCount() + "");
		view.Mianji.setText(listBean.getMianji());
		// For a code missing from the map, the lookup returns null.
		view.DicChaoXiang.setText(map.get(listBean.getChaoxiang()));			
		view.PriceSum.setText(listBean.getPriceSum());				
	   
		// With XqName "Park" and Title "2BR", the text is "Park-2BR". With an empty title, the
		// text is just "Park".
		if(!listBean.getTitle().equals(""))
			view.Title.setText(listBean.getXqName()+"-"+listBean.getTitle());
		else
		   view.Title.setText(listBean.getXqName());
		
		view.CountRoom.setText(listBean.getCountRoom());
 		view.CountHall.setText(listBean.getCountHall());		
		view.CountBathroom.setText(listBean.getCountBathroom());
		view.HouseId.setText(listBean.getHouseId()+"");
		
		view.Distance.setText(distance.getDistance(Constants.longitude, Constants.latitude,
				listBean.getMap_BD_Lng(), listBean.getMap_BD_Lat()));	
		
		// Lowercasing makes the placeholder check and the substring tests below case-insensitive.
		String imgurl = listBean.getCoverImg().toLowerCase();
		if(!imgurl.equals("images/none.gif"))
	    {
			// Replaces every occurrence anywhere in the path, for example "upload/middle/a.jpg"
			// becomes "upload/big/a.jpg". Paths that already contain "imageupload" get only the
			// host prefix; all others also get "imageupload/" inserted.
			imgurl = imgurl.replace("middle", "big");
			 if(imgurl.contains("imageupload"))
			   url = "http://img.listings.example/" + imgurl;
			 else 
			    url = "http://img.listings.example/imageupload/" + imgurl;
			
			// Setting the placeholder here also clears the image a recycled row showed for its
			// previous item.
			if(Constants.isLoadImage) {
				imageLoader.DisplayImage(url, view.Icon);
			} else {
				view.Icon.setImageResource(R.drawable.xxpageimgnone);
			}				
		} else
			view.Icon.setImageResource(R.drawable.xxpageimgnone);
			
		return convertView;
	}
}
