/*
 * Binds HouseBean rows into the housedetail_list layout: title, area, rooms, unit price with a
 * "元/平" suffix, total price, a "No."-prefixed house ID, floor, an orientation label and a cover
 * image. The constructor fills areaMap from the local area table and creates the ImageLoader. The
 * orientation dictionary in map is loaded inside getView instead, on each row bind. Holders are
 * cached on the convertView tags, so a recycled row rebinds every field.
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
import com.pelmebex.util.imageutil.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配套二手房源详情中的配套二手房源数据adapter
 */
public class HousedetailResoldAdapter extends BaseAdapter {

	private final LayoutInflater mInflater;
	private List<HouseBean> beanList;
	public ImageLoader imageLoader;
	private Activity contxt;
	private String url = "";
	private Map<String, String> map = new HashMap<String, String>();
	/**
	 * Area ID, as a string, to area name, loaded by getAreaList with no filter.
	 */
	private Map<String, String> areaMap = new HashMap<String, String>();

	public List<HouseBean> getBeanList() {
		return beanList;
	}

	public void setBeanList(List<HouseBean> beanList) {
		this.beanList = beanList;
	}

	/**
	 * Appends in place to the current list and does not redraw.
	 */
	public void setArray(List<HouseBean> beanList) {
		this.beanList.addAll(beanList);
	}

	public HousedetailResoldAdapter(List<HouseBean> array, Activity context,
			ListView lst) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.beanList = array;
		contxt = context;
		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(contxt);
		List<pubBean> list = service.getAreaList(null, null);
		if (list != null) {
			for (pubBean pubbean : list) {
				areaMap.put(pubbean.getAreaId() + "", pubbean.getAreaName());
			}
		}
		imageLoader = new ImageLoader(contxt.getApplicationContext());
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
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder view;
		if (convertView == null) {
			view = new ViewHolder();
			convertView = mInflater.inflate(R.layout.housedetail_list,
					parent, false);
			view.icon = (ImageView) convertView
					.findViewById(R.id.home_center_imgview_photo);
			view.title = (TextView) convertView
					.findViewById(R.id.home_center_txt_title);
			view.DicChaoXiang = (TextView) convertView
					.findViewById(R.id.home_center_txt_DicChaoXiang);
			view.mianji = (TextView) convertView
					.findViewById(R.id.home_center_txt_mianji);
			view.houseid = (TextView) convertView
					.findViewById(R.id.home_center_txt_HouseId);
			view.CountRoom = (TextView) convertView
					.findViewById(R.id.home_center_txt_countroom);
			view.CountHall = (TextView) convertView
					.findViewById(R.id.home_center_txt_counthall);
			view.CountBathroom = (TextView) convertView
					.findViewById(R.id.home_center_txt_countbathroom);
			view.Price = (TextView) convertView
					.findViewById(R.id.home_center_txt_price);
			view.PriceSum = (TextView) convertView
					.findViewById(R.id.home_center_txt_PriceSum);
			view.Floor = (TextView) convertView
					.findViewById(R.id.list_resold_floor);
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}
		HouseBean bean = beanList.get(position);
		if (!bean.getTitle().equals("")) {
			view.title.setText(bean.getXqName() + "-" + bean.getTitle());
		} else {
			view.title.setText(bean.getXqName());
		}
		view.mianji.setText(bean.getMianji());
		view.CountRoom.setText(bean.getCountRoom());
		view.CountHall.setText(bean.getCountHall());
		view.CountBathroom.setText(bean.getCountBathroom());
		// Example: house 1024 shows "No.1024".
		view.houseid.setText("No." + bean.getHouseId());
		// Example: a unit price of 12000 shows "12000元/平".
		view.Price.setText(bean.getPriceUnit() + "元/平");
		view.PriceSum.setText(bean.getPriceSum());

		// Dictionary class 3 is queried again on every getView call; put overwrites keys, so map
		// keeps one name per ID however many rows are drawn.
		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(contxt);
		List<pubBean> list = service.getDictList("DicClassID=?",
				new String[] { "3" });
		for (pubBean pubbean : list) {
			map.put(String.valueOf(pubbean.getDicID()), pubbean.getDicName());
		}
		view.DicChaoXiang.setText(map.get(bean.getChaoxiang()));
		// Example: floor 5 of 18 shows "5F/18F".
		view.Floor.setText(bean.getFloor() + "F/" + bean.getFloorHighest()
				+ "F");
		String path = "";
		// A null cover becomes "", which is treated like the placeholder path and shows the
		// default image.
		if (bean.getCoverImg() != null) {
			path = bean.getCoverImg().toLowerCase();
		}
		if (!path.equals("") && !path.equals("images/none.gif")) {
			path = path.replace("big", "middle");
			if (path.contains("imageupload")) {
				url = "http://img.house.example/" + path;
			} else {
				url = "http://img.house.example/imageupload/" + path;
			}
			// When image loading is switched off, the placeholder drawable is used and nothing is
			// fetched.
			if (Constants.isLoadImage) {
				imageLoader.DisplayImage(url, view.icon);
			} else {
				view.icon.setImageResource(R.drawable.xxpageimgnone);
			}
		} else {
			view.icon.setImageResource(R.drawable.xxpageimgnone);
		}
		return convertView;
	}

	/**
	 * Only the fields bound in getView are set; the holder lives as the row's tag.
	 */
	class ViewHolder {
		ImageView icon;
		TextView title;
		TextView DicChaoXiang;
		TextView txt_SellCount;
		TextView CountRoom;
		TextView CountHall;
		TextView Price;
		TextView PriceSum;
		TextView mianji;
		TextView houseid;
		TextView CountBathroom;
		TextView Floor;
	}
}
