/*
 * Binds HouseBean rows to the resold list row layout, which has a small image. Dictionary entries
 * of class 3 are loaded once in the constructor into a map from id string to name, so getView can
 * show each bean's Chaoxiang code as text. getView reuses recycled rows through a holder kept in
 * the view tag, writes the text fields including a floor string, and loads a small cover image or
 * a placeholder. The backing list is swapped by refresh and setBeanList and extended by setArray.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
 * Esf Listview Adapter
 */
public class resoldAdapter extends BaseAdapter {

	private final LayoutInflater mInflater;
	private Activity contxt;
	private List<HouseBean> beanList;
	/**
	 * Id strings to names. It is empty when getDictList returns null, and then getView shows no
	 * text for any code.
	 */
	private Map<String, String> map = new HashMap<String, String>();	
	public ImageLoader imageLoader;
	private String url="";
	private GetDistance distance=new GetDistance();
	
	public resoldAdapter(List<HouseBean> beanL, Activity context,
			ListView lstView_House) {
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.beanList = beanL;
		this.contxt = context;
		
		H_LISTBEAN1_DBService dbService = new H_LISTBEAN1_DBService(contxt);
		// Because each id is stored via String.valueOf, the code passed to map.get must be the
		// same decimal string, for example "5".
		List<pubBean> list = dbService.getDictList("DicClassID=?",	new String[] { "3" });
		if (list != null) {
			for (pubBean item : list)
				map.put(String.valueOf(item.getDicID()), item.getDicName());
		}
		// The image loader receives the application context, not the Activity.
		imageLoader =new ImageLoader(contxt.getApplicationContext());
	}

	public List<HouseBean> getBeanList() {
		return beanList;
	}

	public void setBeanList(List<HouseBean> beanList) {
		this.beanList = beanList;
	}

	public void setArray(List<HouseBean> beanList) {
		// Adds to the list the adapter currently holds, which can be the caller's list. Nothing is
		// redrawn until notifyDataSetChanged is called afterwards.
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
		// The id is the position itself, so it is not stable when rows are inserted earlier in the
		// list.
		return position;
	}
	
	/**
	 * The only list setter here that triggers a redraw.
	 */
	public void refresh(List<HouseBean> list) {
		beanList = list;
		notifyDataSetChanged();
	}

	
	/**
	 * Holds the row's child views so a recycled row skips findViewById.
	 */
	class ViewHolderre {
		ImageView icon;
		TextView title,houseid;			
		TextView  mianji,address,DicChaoXiang;		
		TextView CountRoom,CountHall,CountBathroom,Floor;		
		TextView PriceSum,priceunit,Distance;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderre view;
		
		HouseBean listBean=beanList.get(position);
		if (convertView == null) {
			view = new ViewHolderre();
			convertView = mInflater.inflate(R.layout.list_resold, parent, false);
			view.icon = (ImageView) convertView.findViewById(R.id.list_resold_photo);		
			view.title =(TextView) convertView.findViewById(R.id.list_resold_title);	
			
			view.DicChaoXiang =(TextView) convertView.findViewById(R.id.list_resold_DicChaoXiang);
			view.priceunit =(TextView) convertView.findViewById(R.id.list_resold_PriceUnit);
			
			
			view.mianji = (TextView) convertView.findViewById(R.id.list_resold_mianji);
			view.houseid = (TextView) convertView.findViewById(R.id.list_resold_HouseId);
				
			view.CountRoom = (TextView) convertView.findViewById(R.id.list_resold_CountRoom);
			view.CountHall = (TextView) convertView.findViewById(R.id.list_resold_CountHall);
			view.CountBathroom = (TextView) convertView.findViewById(R.id.list_resold_CountBathroom);
			
			view.PriceSum = (TextView) convertView.findViewById(R.id.list_resold_PriceSum);
			view.Distance = (TextView) convertView.findViewById(R.id.list_resold_distance);
			view.Floor = (TextView) convertView.findViewById(R.id.list_resold_floor);
			// getTag in the else branch relies on every reused row having been tagged here.
			convertView.setTag(view);
		} else
			view = (ViewHolderre) convertView.getTag();
		
	   // XqName "Park" with Title "2BR" gives "Park-2BR"; an empty title leaves only "Park".
	   if(!listBean.getTitle().equals(""))
		     view.title.setText(listBean.getXqName()
				  +"-"+listBean.getTitle());
		else
			 view.title.setText(listBean.getXqName());
	   
	    view.mianji.setText(listBean.getMianji());
	    view.CountRoom.setText(listBean.getCountRoom());
		view.CountHall.setText(listBean.getCountHall());	
		view.CountBathroom.setText(listBean.getCountBathroom());
		// Appending "" produces text, so setText is not handed a number it would read as a
		// resource id.
		view.houseid.setText(listBean.getHouseId()+"");
		view.PriceSum.setText(listBean.getPriceSum());
		// A code that is absent from the dictionary map yields null here.
		view.DicChaoXiang.setText(map.get(listBean.getChaoxiang()));
		view.priceunit.setText(listBean.getPriceUnit());
		
		// With floor 3 and floor-highest 18, the text is "3F/18F".
		view.Floor.setText(listBean.getFloor()
			+"F/"+listBean.getFloorHighest()+"F");
		
		
		// The current position from Constants comes first, longitude before latitude, followed by
		// the bean's Map_BD longitude and latitude.
		view.Distance.setText(distance.getDistance(Constants.longitude, Constants.latitude,
				listBean.getMap_BD_Lng(), listBean.getMap_BD_Lat()));	
		
		// Lowercased, so the placeholder path and the "imageupload" test match whatever case the
		// bean uses.
		String imgurl = listBean.getCoverImg().toLowerCase();
		if(!imgurl.equals("images/none.gif"))
	    {
			// Swaps "big" for "small" everywhere in the path, so "pics/bigroom.jpg" becomes
			// "pics/smallroom.jpg". The "imageupload/" segment is then added only if the path
			// lacks it.
			imgurl = imgurl.replace("big", "small");
			 if(imgurl.contains("imageupload"))
			   url = "http://img.listings.example/" + imgurl;
			 else 
			    url = "http://img.listings.example/imageupload/" + imgurl;
			
			// Both placeholder branches also reset a recycled ImageView that would otherwise keep
			// the previous row's picture.
			if(Constants.isLoadImage) {
				imageLoader.DisplayImage(url, view.icon);
			} else {
				view.icon.setImageResource(R.drawable.xxpageimgnone);
			}				
		} else
			view.icon.setImageResource(R.drawable.xxpageimgnone);

		return convertView;
	}
}
