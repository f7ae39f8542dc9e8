/*
 * Fills rows of the list_renting layout from a list of HouseBean: title, area, rooms, total price,
 * floor, distance from the user, an orientation label and a cover image. The constructor reads
 * dictionary class 3 from the local database once into map and creates the ImageLoader on the
 * application context. getView then reads each bean and looks up its getChaoxiang() in map. Rows
 * are reused through the ViewHolderrenting tag, so every field is set on each bind.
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
 * 房源详情中配套出租房源列表的 Adapter
 */
public class HousedetailRentingAdapter extends BaseAdapter {

	private final LayoutInflater mInflater;
	private List<HouseBean> beanList;

	/**
	 * Dictionary ID, as a string, to name; built once in the constructor and left empty if the
	 * query returns null.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	private Activity context;
	/**
	 * Overwritten for each row that has a cover image.
	 */
	private String url = "";
	private GetDistance distance = new GetDistance();
	public ImageLoader imageLoader;

	public HousedetailRentingAdapter(List<HouseBean> beanList,
			final Activity context, ListView lst) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.beanList = beanList;
		this.context = context;
		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(context);
		List<pubBean> list = service.getDictList("DicClassID=?",
				new String[] { "3" });
		if (list != null) {
			for (pubBean pubbean : list) {
				map.put(String.valueOf(pubbean.getDicID()),
						pubbean.getDicName());
			}
		}
		imageLoader = new ImageLoader(context.getApplicationContext());
	}

	/**
	 * Adds to the current list in place; the list view redraws only after notifyDataSetChanged,
	 * which this method does not call.
	 */
	public void setArray(List<HouseBean> array) {
		beanList.addAll(array);
	}

	@Override
	public int getCount() {
		return beanList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return beanList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position is used as the ID.
		return arg0;
	}

	public List<HouseBean> getBeanList() {
		return beanList;
	}

	/**
	 * Swaps the list without notifying the view; refresh swaps and notifies.
	 */
	public void setBeanList(List<HouseBean> beanList) {
		this.beanList = beanList;
	}

	public void refresh(List<HouseBean> array) {
		this.beanList = array;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderrenting view;
		// The bean is fetched before the row is set up, so position must be below getCount().
		HouseBean bean = beanList.get(position);
		if (convertView == null) {
			view = new ViewHolderrenting();
			convertView = mInflater.inflate(R.layout.list_renting, parent,
					false);
			view.list_renting_icon = (ImageView) convertView
					.findViewById(R.id.list_renting_photo);
			view.list_renting_mianji = (TextView) convertView
					.findViewById(R.id.list_renting_mianji);
			view.list_renting_DicChaoXiang = (TextView) convertView
					.findViewById(R.id.list_renting_DicChaoXiang);
			view.list_renting_title = (TextView) convertView
					.findViewById(R.id.list_renting_title);
			view.list_renting_houseid = (TextView) convertView
					.findViewById(R.id.list_renting_HouseId);
			view.list_renting_CountRoom = (TextView) convertView
					.findViewById(R.id.list_renting_CountRoom);
			view.list_renting_CountHall = (TextView) convertView
					.findViewById(R.id.list_renting_CountHall);
			view.list_renting_CountBathroom = (TextView) convertView
					.findViewById(R.id.list_renting_CountBathroom);
			view.list_renting_PriceSum = (TextView) convertView
					.findViewById(R.id.list_renting_PriceSum);
			view.list_renting_distance = (TextView) convertView
					.findViewById(R.id.list_renting_distance);
			view.list_renting_floor = (TextView) convertView
					.findViewById(R.id.list_renting_floor);
			// The holder is stored as the tag, so a recycled row skips the findViewById lookups.
			convertView.setTag(view);
		} else {
			view = (ViewHolderrenting) convertView.getTag();
		}
		view.list_renting_mianji.setText(bean.getMianji());
		// A getChaoxiang() value that has no entry in map gives null text.
		view.list_renting_DicChaoXiang.setText(map.get(bean.getChaoxiang()));
		if (!bean.getTitle().equals("")) {
			view.list_renting_title.setText(bean.getXqName() + "-"
					+ bean.getTitle());
		} else {
			view.list_renting_title.setText(bean.getXqName());
		}
		view.list_renting_PriceSum.setText(bean.getPriceSum());
		view.list_renting_CountRoom.setText(bean.getCountRoom());
		view.list_renting_CountHall.setText(bean.getCountHall());
		view.list_renting_CountBathroom.setText(bean.getCountBathroom());
		view.list_renting_houseid.setText(bean.getHouseId() + "");
		view.list_renting_distance.setText(GetDistance.getDistance(
				Constants.longitude, Constants.latitude,
				bean.getMap_BD_Lng().doubleValue(),
				bean.getMap_BD_Lat().doubleValue()));
		// Example: floor 5 of 18 shows "5F/18F".
		view.list_renting_floor.setText(bean.getFloor() + "F/"
				+ bean.getFloorHighest() + "F");
		String path = bean.getCoverImg().toLowerCase();
		if (!path.equals("images/none.gif")) {
			path = path.replace("big", "middle");
			if (path.contains("imageupload")) {
				url = "http://img.house.example/" + path;
			} else {
				url = "http://img.house.example/imageupload/" + path;
			}
			// When Constants.isLoadImage is false, nothing loads from the network and the
			// placeholder is used.
			if (Constants.isLoadImage) {
				imageLoader.DisplayImage(url, view.list_renting_icon);
			} else {
				view.list_renting_icon
						.setImageResource(R.drawable.xxpageimgnone);
			}
		} else {
			view.list_renting_icon.setImageResource(R.drawable.xxpageimgnone);
		}
		return convertView;
	}

	class ViewHolderrenting {
		ImageView list_renting_icon;
		TextView list_renting_title;
		TextView list_renting_distance;
		TextView list_renting_floor;
		TextView list_renting_CountRoom;
		TextView list_renting_CountHall;
		TextView list_renting_CountBathroom;
		TextView list_renting_DicChaoXiang;
		TextView list_renting_PriceSum;
		TextView list_renting_mianji;
		TextView list_renting_houseid;
	}

}
