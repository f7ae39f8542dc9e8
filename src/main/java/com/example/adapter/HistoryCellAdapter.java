/*
 * Binds a list of CellBean items to list_cell rows, filling in each row's name, area and address,
 * sell and rent counts, distance from the coordinates held in Constants, and a thumbnail loaded
 * through ImageLoader. The constructor reads the area list from the local database once into an
 * id-to-name map, and getView uses that map for every row. Each row has a delete button that is
 * shown only for the row whose position matches deleteId. Pressing it deletes the item from the
 * local database, starts a WebTask request with this adapter as listener, then removes the item
 * from the list and refreshes it. The task callbacks are empty, so the request's outcome is not
 * handled here.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.data.ne.Constants;
import com.example.mango.R;
import com.example.net.WebTask;
import com.example.net.WebTaskListener;
import com.pelmebex.data.CellBean;
import com.pelmebex.data.HousexxData;
import com.pelmebex.data.pubBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;
import com.pelmebex.util.GetDistance;
import com.pelmebex.util.imageutil.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryCellAdapter extends BaseAdapter implements WebTaskListener {
	private final LayoutInflater mInflater;
	private List<CellBean> beanList;
	private Activity contxt;
	private H_LISTBEAN1_DBService service;
	private ImageLoader imageLoader;
	private String url = "";
	private String deleteId = "";
	private int type = 0;// 0：表示历史记录，1表示收藏夹
	private GetDistance distance = new GetDistance();
	/**
	 * Keys are area ids turned into strings, for example 5 becomes "5", so that getView's lookup
	 * with the same conversion matches; a missing id gives an empty area prefix.
	 */
	private Map<String, String> areaMap = new HashMap<String, String>();
	/**
	 * Holds the holder of the row currently being bound; getView sets it on each call.
	 */
	private ViewHolder view = null;
	/**
	 * Each taskRequst call replaces this with the newest request.
	 */
	public WebTask mCurrentTask;

	public HistoryCellAdapter(List<CellBean> beans, Activity contx,
			ListView tab_buy) {
		mInflater = (LayoutInflater) contx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.beanList = beans;
		this.contxt = contx;
		service = new H_LISTBEAN1_DBService(contxt);
		// A null result leaves areaMap empty, so every address is shown without an area prefix.
		List<pubBean> list = service.getAreaList("", null);
		if (list != null) {
			for (pubBean p : list) {
				areaMap.put(p.getAreaId() + "", p.getAreaName());
			}
		}
		imageLoader = new ImageLoader(contx.getApplicationContext());
	}

	/**
	 * Appends to the current list, which is the caller's own list object, and does not notify;
	 * rows update only after a later notifyDataSetChanged.
	 */
	public void setArray(List<CellBean> b) {
		this.beanList.addAll(b);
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
		// The id is just the position, so ids shift down by one for every row after a removed
		// item.
		return position;
	}

	public String getDeleteId() {
		return deleteId;
	}

	/**
	 * Expects a row position as a string, for example "3", because getView compares it with index
	 * + "".
	 */
	public void setDeleteId(String deleteId) {
		this.deleteId = deleteId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public List<CellBean> getBeanList() {
		return beanList;
	}

	/**
	 * Swaps the list reference without calling notifyDataSetChanged.
	 */
	public void setBeanList(List<CellBean> beanList) {
		this.beanList = beanList;
	}

	public View getView(final int index, View convertView, ViewGroup parent) {
		// A new row is inflated and its holder cached in the tag; a recycled row reuses the cached
		// holder instead of searching the views again.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_cell, parent, false);
			view = new ViewHolder();
			view.rlyt_Cell = ((RelativeLayout) convertView
					.findViewById(R.id.list_cell_rlyt));
			view.imgView_Icon = ((ImageView) convertView
					.findViewById(R.id.list_cell_imgView_photo));
			view.txt_Name = ((TextView) convertView
					.findViewById(R.id.list_cell_txt_XqName));
			view.txt_Address = ((TextView) convertView
					.findViewById(R.id.list_cell_txt_Address));
			view.txt_SellCount = ((TextView) convertView
					.findViewById(R.id.list_cell_txt_SellCount));
			view.txt_RentCount = ((TextView) convertView
					.findViewById(R.id.list_cell_txt_RentCount));
			view.txt_Distance = ((TextView) convertView
					.findViewById(R.id.list_cell_txt_distance));
			view.imgbtn_Delete = ((ImageButton) convertView
					.findViewById(R.id.list_cell_imgbtn_delete));
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}
		// The matching row flips visibility on each bind, so binding it twice with the same
		// deleteId shows and then hides the button; every other row hides it, so a recycled view
		// never keeps another row's button.
		if (getDeleteId().equals(index + "")) {
			if (view.imgbtn_Delete.getVisibility() == View.VISIBLE) {
				view.imgbtn_Delete.setVisibility(View.GONE);
			} else
				view.imgbtn_Delete.setVisibility(View.VISIBLE);
		} else {
			view.imgbtn_Delete.setVisibility(View.GONE);
		}
		// 向ViewHolder控件填充数据
		final CellBean listBean = beanList.get(index);
		view.txt_Name.setText(listBean.getXqname());
		// With a null address the text is cleared; otherwise the area name is shown in red
		// followed by two non-breaking spaces, and a literal "null" address is treated as empty,
		// so area "X" and address "null" show only the red "X".
		if (listBean.getAddress() != null) {

			String area = areaMap.get(listBean.getAreaId() + "") == null ? ""
					: areaMap.get(listBean.getAreaId() + "").toString();
			String address = listBean.getAddress() == null ? "" : listBean
					.getAddress();
			address = address.equals("null") ? "" : address;
			view.txt_Address.setText(Html.fromHtml("<font color=#FF0000>"
					+ area + "&nbsp;&nbsp;</font>" + address));
		} else {
			view.txt_Address.setText("");
		}
		view.txt_SellCount.setText(listBean.getSellCount() + "");
		view.txt_RentCount.setText(listBean.getRentCount() + "");
		// GetDistance builds the displayed text from the current position in Constants and the
		// item's coordinates.
		view.txt_Distance.setText(GetDistance.getDistance(Constants.longitude,
				Constants.latitude, listBean.getLongitude(),
				listBean.getLatitude()));

		// The path is lowercased before it is compared with the placeholder name, and a null path
		// becomes an empty string.
		String str = listBean.getImageUrl() == null ? "" : listBean
				.getImageUrl().toLowerCase();
		if (!str.equals("images/none.gif")) {
			// A path that already contains "imageupload" is appended to the image host as it is;
			// any other path gets "imageupload/" inserted first, so "a.jpg" and
			// "imageupload/a.jpg" give the same address.
			url = str.contains("imageupload") ? "http://img.listing.example/" + str
					: "http://img.listing.example/imageupload/" + str;
			// When Constants.isLoadImage is false, nothing is downloaded and the placeholder
			// drawable is shown.
			if (Constants.isLoadImage) {
				imageLoader.DisplayImage(url, view.imgView_Icon);
			} else {
				view.imgView_Icon.setImageResource(R.drawable.xxpageimgnone);
			}
		} else {
			view.imgView_Icon.setImageResource(R.drawable.xxpageimgnone);
		}

		// The favId has to be read before beanList.remove, because removing the item shifts later
		// items down one position.
		view.imgbtn_Delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(contxt);
				service.DeleteCellById(beanList.get(index).getXqId(),
						getType());
				// Type 0 (history) sends request code 33 with deleteHistory; any other type sends
				// code 32 with deleteColect.
				if (getType() == 0) {
					taskRequst(33, HousexxData.deleteHistory(beanList.get(index).getFavId()+""));
				}else{
					taskRequst(32, HousexxData.deleteColect(beanList.get(index).getFavId()+""));
				}
				
				beanList.remove(index);
				// Notifying makes the list call getView again for the rows that remain.
				HistoryCellAdapter.this.notifyDataSetChanged();
			}
		});
		// 触摸行时隐藏删除按钮
		final ImageButton rowDelete = view.imgbtn_Delete;
		// Returning false lets the touch event go on to the row's other handlers, so hiding the
		// button does not block taps.
		view.rlyt_Cell.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				rowDelete.setVisibility(View.GONE);
				return false;
			}
		});
		return convertView;
	}

	/**
	 * A non-static inner class that caches one row's views so that rebinding skips findViewById.
	 */
	class ViewHolder { // 自定义控件集合
		public ImageView imgView_Icon;
		public TextView txt_Name;
		public TextView txt_Address;
		public TextView txt_SellCount;
		public TextView txt_RentCount;
		public TextView txt_Distance;
		public ImageButton imgbtn_Delete;
		public RelativeLayout rlyt_Cell;
	}

	/**
	 * The four callbacks do nothing, so the list has already changed locally whatever the server
	 * returns.
	 */
	@Override
	public void onTaskComplete(int taskId, Object data) {
	}

	@Override
	public void onTaskError(int taskId) {
	}

	@Override
	public void onTaskTimeUp(int taskId) {
	}

	@Override
	public void onTaskCanceled(int taskId) {
	}
	
	@Override
	public void taskRequst(int requestCode, Object requestStr) {
		mCurrentTask = WebTask.newTask(requestCode, this);
		mCurrentTask.execute(requestStr, contxt);
	}
}
