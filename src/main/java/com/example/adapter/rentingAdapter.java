/*
 * Lists rental house records. The constructor loads dictionary class 3 from the local database
 * into a map from id to name, which turns each house's orientation code into text. Each row shows
 * area, orientation, community and title, price, room, hall and bath counts, house id, distance
 * from the coordinates in Constants, floor and a cover image. refresh swaps in a new list and
 * redraws, while setArray appends in place.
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

public class rentingAdapter extends BaseAdapter {
	private List<HouseBean> beanList;
	private final LayoutInflater mInflater;
	private Activity context;
	public ImageLoader imageLoader;

	/**
	 * Dictionary id, as a string, to display name. If the query returns null it stays empty,
	 * lookups give null, and the orientation text comes out blank.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	/**
	 * A field reused by every row; it only keeps the last URL built.
	 */
	private String url = "";

	private GetDistance distance = new GetDistance();

	// 初始化字典表
	public rentingAdapter(List<HouseBean> beanL, Activity ctx, ListView lstview) {
		mInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.beanList = beanL;
		this.context = ctx;

		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(this.context);

		// Selects dictionary entries through a parameterised where clause with DicClassID 3.
		List<pubBean> list = service.getDictList(
				"DicClassID=?",
				new String[] { "3" });

		if (list != null) {
			for (pubBean item : list) {
				// Keys are stored as String, so a lookup only matches a code's string form.
				map.put(String.valueOf(item.getDicID()), item.getDicName());
			}

		}
		imageLoader = new ImageLoader(context.getApplicationContext());
	}

	/**
	 * Appends in place; the caller must redraw.
	 */
	public void setArray(List<HouseBean> beanList) {
		this.beanList.addAll(beanList);
	}

	// 获得列表项总共有多少项
	@Override
	public int getCount() {

		return beanList.size();

	}

	// 获得某一位置的数据
	@Override
	public Object getItem(int position) {

		return beanList.get(position);
	}

	// 获得唯一标识
	@Override
	public long getItemId(int position) {

		return position;
	}

	public List<HouseBean> getBeanList() {
		return beanList;
	}

	public void setBeanList(List<HouseBean> beanList) {
		this.beanList = beanList;
	}

	/**
	 * 替换列表数据并刷新
	 * 
	 * @param list
	 */
	public void refresh(List<HouseBean> list) {
		// Replaces the reference rather than changing the old list, then redraws right away.
		this.beanList = list;
		this.notifyDataSetChanged();
	}

	// 重写Adapter的getView方法，Android系统在显示ListView的时候会调用该方法
	// 在这个方法里，可以使用findViewById方法从布局文件中取得控件，并且能设定其内容
	// create a new View for each item referenced by the Adapter
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final HouseBean listBean = beanList.get(position);
		ViewHolderrenting view;

		if (convertView == null) {
			view = new ViewHolderrenting();
			// 通过LayoutInflater实例化布局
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

			convertView.setTag(view);
		} else {

			view = (ViewHolderrenting) convertView.getTag();
		}

		view.list_renting_mianji.setText(listBean.getMianji());

		view.list_renting_DicChaoXiang.setText(map.get(listBean.getChaoxiang()));

		// A dash and the title are added only when the title is non-empty, e.g. "Sunny Garden-Two
		// rooms"; getTitle must not return null.
		if (!listBean.getTitle().equals("")) {
			view.list_renting_title.setText(listBean.getXqName() + "-"
					+ listBean.getTitle());
		} else {
			view.list_renting_title.setText(listBean.getXqName());
		}

		view.list_renting_PriceSum.setText(listBean.getPriceSum());

		view.list_renting_CountRoom.setText(listBean.getCountRoom());
		view.list_renting_CountHall.setText(listBean.getCountHall());
		view.list_renting_CountBathroom.setText(listBean.getCountBathroom());

		// Concatenating "" turns the id into text; a bare int passed to setText would be read as a
		// string resource id.
		view.list_renting_houseid.setText(listBean.getHouseId() + "");

		// Arguments go longitude then latitude, first the coordinates stored in Constants, then
		// the house's BD coordinates; both house values must be non-null.
		view.list_renting_distance.setText(GetDistance.getDistance(
				Constants.longitude, Constants.latitude,
				listBean.getMap_BD_Lng().doubleValue(), listBean.getMap_BD_Lat().doubleValue()));
		// E.g. floor 5 of 18 shows "5F/18F".
		view.list_renting_floor.setText(listBean.getFloor() + "F/"
				+ listBean.getFloorHighest() + "F");

		// Lower-cased first, so "Images/None.gif" also counts as no image, and the host path is
		// built from the lower-cased form.
		String imgPath = listBean.getCoverImg().toLowerCase();
		if (!imgPath.equals("images/none.gif")) {
			// Every "big" becomes "small", e.g. "imageupload/a/big/x.jpg" becomes
			// "imageupload/a/small/x.jpg".
			imgPath = imgPath.replace("big", "small");

			// Paths that already contain "imageupload" go straight after the host; any others get
			// that folder put in front.
			if (imgPath.contains("imageupload")) {
				url = "http://img.house-images.example/" + imgPath;
			} else {
				url = "http://img.house-images.example/imageupload/" + imgPath;
			}
			if (Constants.isLoadImage) {
				imageLoader.DisplayImage(url, view.list_renting_icon);
			} else {
				// The placeholder is set explicitly so a recycled row never shows the previous
				// house's photo.
				view.list_renting_icon
						.setImageResource(R.drawable.xxpageimgnone);
			}

		} else {
			view.list_renting_icon.setImageResource(R.drawable.xxpageimgnone);
		}
		return convertView;
	}

	/**
	 * Caches every row widget found at inflation so recycled rows skip findViewById.
	 */
	class ViewHolderrenting {

		TextView list_renting_CountRoom;

		TextView list_renting_CountHall;

		TextView list_renting_CountBathroom;

		TextView list_renting_DicChaoXiang;

		TextView list_renting_title;

		TextView list_renting_mianji;

		TextView list_renting_PriceSum;

		TextView list_renting_houseid;

		ImageView list_renting_icon;

		TextView list_renting_distance;

		TextView list_renting_floor;

	}
}
