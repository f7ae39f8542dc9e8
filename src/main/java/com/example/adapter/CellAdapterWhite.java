/*
 * Binds CellBean items to list rows like CellAdapter, but inflates the list_cell_white layout.
 * Area names are read into a map once in the constructor, and the image loader is built on the
 * application context. getView recycles rows through ViewHolder tags and fills text, distance and
 * thumbnail from the bean at that position. beanList is the caller's list itself, so setArray adds
 * to it and setBeanList swaps it for another.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.data.ne.Constants;
import com.example.mango.R;
import com.pelmebex.data.CellBean;
import com.pelmebex.data.pubBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;
import com.pelmebex.util.GetDistance;
import com.pelmebex.util.imageutil.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CellAdapterWhite extends BaseAdapter {
	private List<CellBean> beanList;
	private final LayoutInflater mInflater;
	private String url = "";
	private GetDistance distance;
	private Activity contxt;
	private Map<String, String> areaMap;
	public ImageLoader imageLoader;

	class ViewHolder {
		ImageView imgView_Icon;
		TextView txt_Name, txt_Address, txt_SellCount, txt_RentCount, txt_Distance;
	}

	public CellAdapterWhite(List<CellBean> beanL,Activity ctx,ListView lstview) {
		this.distance = new GetDistance();
		this.areaMap = new HashMap<String, String>();
		mInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.beanList = beanL;
		this.contxt = ctx;
		
		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(
				this.contxt);
		// Each returned area's id, as a string, keys its name. A null list leaves the map empty,
		// so rows show no area name.
		List<pubBean> list = service.getAreaList(null, null);
		if (list != null) {
			for (pubBean item : list) {
				areaMap.put(item.getAreaId() + "", item.getAreaName());
			}
		}
		
		imageLoader = new ImageLoader(contxt.getApplicationContext());		
	}

	public List<CellBean> getBeanList() {
		return beanList;
	}

	public void setBeanList(List<CellBean> beanList) {
		this.beanList = beanList;
	}
	
	/**
	 * Adds to the list currently held instead of replacing it.
	 */
	public void setArray(List<CellBean> beanList) {
		this.beanList.addAll(beanList);
	}

	public int getCount() {
		return beanList.size();
	}

	public Object getItem(int position) {
		return beanList.get(position);
	}

	/**
	 * The position doubles as the id, so an item's id changes whenever items before it are added
	 * or removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final CellBean listBean = beanList.get(position);
		ViewHolder view;
		// With no view to recycle a new row is inflated and its holder is stored as the tag.
		// Otherwise that stored holder is reused.
		if (convertView == null) {
			view = new ViewHolder();
			convertView = mInflater.inflate(R.layout.list_cell_white, parent, false);
			view.imgView_Icon = (ImageView) convertView
					.findViewById(R.id.list_cell_imgView_photo);
			view.txt_Name = (TextView) convertView
					.findViewById(R.id.list_cell_txt_XqName);
			view.txt_Address = (TextView) convertView
					.findViewById(R.id.list_cell_txt_Address);
			view.txt_SellCount = (TextView) convertView
					.findViewById(R.id.list_cell_txt_SellCount);
			view.txt_RentCount = (TextView) convertView
					.findViewById(R.id.list_cell_txt_RentCount);
			view.txt_Distance = (TextView) convertView.findViewById(R.id.list_cell_txt_distance);
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}

		view.txt_Name.setText(listBean.getXqname());
		if (listBean.getAddress() != null) {
			// An id missing from the map gives an empty area name instead of "null".
			String areaName = areaMap.get(listBean.getAreaId() + "") == null ? "" : areaMap.get(listBean.getAreaId() + "").toString();
			// An address stored as the text "null" is blanked the same way as a real null.
			String address = listBean.getAddress() == null ? "" : listBean.getAddress().equals("null") ? "" : listBean.getAddress();
			view.txt_Address.setText(Html.fromHtml("<font color=#FF0000>" + areaName + "&nbsp;&nbsp;</font>" + address));
		} else {
			view.txt_Address.setText("");
		}
		view.txt_SellCount.setText(listBean.getSellCount() + "");
		view.txt_RentCount.setText(listBean.getRentCount() + "");
		// Measured from the current position in Constants to the bean's coordinates.
		view.txt_Distance.setText(GetDistance.getDistance(Constants.longitude, Constants.latitude,
				listBean.getLongitude(), listBean.getLatitude()));
		
		String imgPath= "";
		if (listBean.getImageUrl() != null)
			imgPath = listBean.getImageUrl().toLowerCase();

		// Only a path equal to "images/none.gif" after lowercasing gets the placeholder here. A
		// null image URL leaves imgPath empty, which takes the network branch.
		if (!imgPath.equals("images/none.gif")) {
			imgPath = imgPath.replace("big", "middle");
			// Example: "upload/big_1.jpg" becomes "upload/middle_1.jpg" and, since it lacks
			// "imageupload", is loaded from the host's imageupload folder.
			if (imgPath.contains("imageupload"))
				url = "http://img.housing.example/" + imgPath;
			else
				url = "http://img.housing.example/imageupload/" + imgPath;

			// When loading is disabled the placeholder is set, so a reused row never shows a stale
			// image.
			if (Constants.isLoadImage)
				imageLoader.DisplayImage(url, view.imgView_Icon);
			else
				view.imgView_Icon.setImageResource(R.drawable.xxpageimgnone);
		} else
			view.imgView_Icon.setImageResource(R.drawable.xxpageimgnone);
		return convertView;
	}

}
