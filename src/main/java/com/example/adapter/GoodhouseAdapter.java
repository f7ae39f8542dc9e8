/*
 * Fills grid cells for a list of HouseBean listings with the title, id, area, orientation, prices,
 * room counts, distance from the current location and a cover photo. The constructor loads
 * dictionary class 3 from the local database into a map from id string to display name. getView
 * uses that map to turn the orientation code into text. Cells are recycled through a ViewHolder
 * kept in the view tag. Every field is reassigned on each call, so a recycled cell shows nothing
 * from its previous listing.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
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

public class GoodhouseAdapter extends BaseAdapter {
	LayoutInflater mInflater;
	List<HouseBean> listPartList;
	private Activity contxt;
	/**
	 * Maps a dictionary id, as a string, to its name; filled once in the constructor, and left
	 * empty if the query returns null.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	/**
	 * Overwritten for each cell just before its image request, so only the last built URL stays.
	 */
	private String url = "";// 转码后图片Url
	private GetDistance distance = new GetDistance();// 距离计算
	/**
	 * Loader for cover images, built on the application context rather than the activity.
	 */
	public ImageLoader imageLoader;

	public GoodhouseAdapter(List<HouseBean> listPartList, Activity contxt,
			GridView gv_House) {
		this.contxt = contxt;
		mInflater = (LayoutInflater) contxt
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.listPartList = listPartList;
		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(contxt);
		List<pubBean> pbean = service.getDictList("DicClassID=?",
				new String[] { "3" });
		if (pbean != null) {
			for (pubBean item : pbean) {
				map.put(String.valueOf(item.getDicID()), item.getDicName());
			}
		}
		imageLoader = new ImageLoader(contxt.getApplicationContext());
	}

	/**
	 * Returns the adapter's own list reference, not a copy; callers that change it must call
	 * notifyDataSetChanged to see the change.
	 */
	public List<HouseBean> getListPartList() {
		return listPartList;
	}

	@Override
	public int getCount() {
		return listPartList.size();
	}

	@Override
	public Object getItem(int position) {
		return listPartList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are simply positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder view = null;
		// A new cell is inflated and its view lookups stored once; a recycled cell already carries
		// its holder in the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_smallgood_house, null);
			view = new ViewHolder();
			// 初始化组件
			view.list_good_photo = (ImageView) convertView
					.findViewById(R.id.list_good_photo);
			view.list_good_houseid = (TextView) convertView
					.findViewById(R.id.list_good_houseid);
			view.list_good_mianji = (TextView) convertView
					.findViewById(R.id.list_good_mianji);
			view.ChaoXiang = (TextView) convertView
					.findViewById(R.id.list_good_chaoxiang);
			view.list_good_priceSum = (TextView) convertView
					.findViewById(R.id.list_good_PriceSum);
			view.list_good_priceunit = (TextView) convertView
					.findViewById(R.id.list_good_PriceUnit);
			view.list_good_title = (TextView) convertView
					.findViewById(R.id.list_good_title);
			view.list_good_CountRoom = (TextView) convertView
					.findViewById(R.id.list_good_CountRoom);
			view.list_good_CountHall = (TextView) convertView
					.findViewById(R.id.list_good_CountHall);
			view.list_good_CountBathroom = (TextView) convertView
					.findViewById(R.id.list_good_CountBathroom);
			view.list_good_PriceSum = (TextView) convertView
					.findViewById(R.id.list_good_PriceSum);
			view.list_good_distance = (TextView) convertView
					.findViewById(R.id.list_good_distance);
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}
		// 赋值
		HouseBean hbean = listPartList.get(position);
		// A non-empty title is shown after the estate name, joined with a hyphen; an empty title
		// clears the text a recycled cell may still hold.
		if (!hbean.getTitle().equals("")) {
			view.list_good_title.setText(hbean.getXqName() + "-"
					+ hbean.getTitle());
		} else {
			view.list_good_title.setText("");
		}
		view.list_good_houseid.setText("NO." + hbean.getHouseId());
		view.list_good_mianji.setText(hbean.getMianji());
		// The orientation code is looked up in the dictionary map; a code with no entry yields
		// null.
		view.ChaoXiang.setText(map.get(hbean.getChaoxiang()));
		view.list_good_priceSum.setText(hbean.getPriceSum());
		view.list_good_priceunit.setText(hbean.getPriceUnit());
		view.list_good_CountRoom.setText(hbean.getCountRoom());
		view.list_good_CountHall.setText(hbean.getCountHall());
		view.list_good_CountBathroom.setText(hbean.getCountBathroom());
		// Distance from the stored current longitude and latitude to the house's map coordinates,
		// formatted by GetDistance.
		view.list_good_distance.setText(GetDistance.getDistance(
				Constants.longitude, Constants.latitude, hbean.getMap_BD_Lng(),
				hbean.getMap_BD_Lat()));
		// 找到图片进行图片加载
		String SetIMG = null;
		if (hbean.getCoverImg() == null) {
			SetIMG = "";
		} else {
			// Lowercased so the placeholder check and the "big" rewrite match regardless of case.
			SetIMG = hbean.getCoverImg().toLowerCase();
		}
		if (!SetIMG.equals("images/none.gif")) {

			// A path that already contains imageupload is appended to the image host as is; any
			// other path gets imageupload/ inserted first. In both cases every "big" becomes
			// "middle", so photos/big/a.jpg is loaded as imageupload/photos/middle/a.jpg.
			if(SetIMG.contains("imageupload")){
				url = "http://img.listing.example/"+SetIMG.replace("big", "middle");
			}else{
				url = "http://img.listing.example/imageupload/" + SetIMG.replace("big", "middle");
			}
			// With image loading switched off, the placeholder drawable is set, which also
			// replaces a recycled cell's old photo.
			if (Constants.isLoadImage) {
				imageLoader.DisplayImage(url, view.list_good_photo);
			} else {
				view.list_good_photo.setImageResource(R.drawable.xxpageimgnone);
			}
		} else {
			view.list_good_photo.setImageResource(R.drawable.xxpageimgnone);
		}
		return convertView;
	}

	class ViewHolder {
		TextView list_good_title;
		TextView list_good_houseid;
		TextView list_good_mianji;
		TextView ChaoXiang;
		TextView list_good_priceSum;
		TextView list_good_priceunit;
		ImageView list_good_photo;
		TextView list_good_CountRoom;
		TextView list_good_CountHall;
		TextView list_good_CountBathroom;
		TextView list_good_PriceSum;
		TextView list_good_distance;
	}

}
