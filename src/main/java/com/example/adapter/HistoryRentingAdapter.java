/*
 * Binds a list of HouseBean rental listings to list_renting rows, showing area, orientation, total
 * price, title, room, hall and bathroom counts, house id, distance from the position in Constants,
 * and a small cover image. The constructor loads dictionary class 3 from the local database into a
 * dicID-to-name map, and getView uses it to show the orientation text. A per-row delete button is
 * shown only for the row whose position matches deleteId. Pressing it deletes the listing locally
 * by HouseId, sends a history or favourites delete request through WebTask, then removes the row.
 * The WebTask callbacks are empty, so the server response is not processed.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.pelmebex.data.HouseBean;
import com.pelmebex.data.HousexxData;
import com.pelmebex.data.pubBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;
import com.pelmebex.util.GetDistance;
import com.pelmebex.util.imageutil.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryRentingAdapter extends BaseAdapter implements WebTaskListener {
	private List<HouseBean> beanList;
	private final LayoutInflater mInflater;
	/**
	 * Maps the string form of each dictionary id to its name, and is filled only in the
	 * constructor.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	private String url = "";
	private GetDistance distance = new GetDistance();
	private Activity context;
	private String deleteId = "";

	private ImageLoader imageLoader;
	private int type = 0;//0：表示历史记录，1表示收藏夹
	private ViewHolder view = null;
	/**
	 * Each taskRequst call replaces this with the newest request.
	 */
	public WebTask mCurrentTask;
	public HistoryRentingAdapter(List<HouseBean> beans, Activity context, ListView tab_rent) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.beanList = beans;
		this.context = context;
		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(this.context);
		// Only entries with DicClassID 3 are read; a null list leaves the map empty, so the
		// orientation text is blank on every row.
		List<pubBean> list = service.getDictList(
				"DicClassID=?",
				new String[] { 3 + "" });
		if (list != null) {
			for (pubBean p : list) {
				map.put(String.valueOf(p.getDicID()), p.getDicName());
			}
		}
		imageLoader = new ImageLoader(context.getApplicationContext());
	}

	/**
	 * Appends to the caller's list object without notifying the view.
	 */
	public void setArray(List<HouseBean> b) {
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
		// The id is the position, so it changes for later rows after a delete.
		return position;
	}

	public List<HouseBean> getBeanList() {
		return beanList;
	}

	public void setBeanList(List<HouseBean> beanList) {
		// Replaces the list without refreshing; refresh below does both.
		this.beanList = beanList;
	}

	public void refresh(List<HouseBean> list)
	{
		// Swaps in the new list and redraws all rows in one call.
		this.beanList = list;
		this.notifyDataSetChanged();
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getDeleteId() {
		return deleteId;
	}

	public void setDeleteId(String deleteId) {
		// Expects a row position as a string, for example "2", to match index + "" in getView.
		this.deleteId = deleteId;
	}

	public View getView(final int index, View convertView, ViewGroup parent) {
		// Clearing first guarantees the holder used below comes from this row, either newly built
		// or taken from the recycled view's tag.
		view = null;
		if (convertView == null) {
			// Inflating with a null parent means layout parameters set on the layout's root are
			// not applied to the row.
			convertView = LayoutInflater.from(context).inflate(R.layout.list_renting, null);
			view = new ViewHolder();
			view.rlyt_House = ((RelativeLayout) convertView.findViewById(R.id.list_renting_rlyt_house));
			view.imgView_Icon = ((ImageView) convertView.findViewById(R.id.list_renting_photo));
			view.txt_Mianji = ((TextView) convertView.findViewById(R.id.list_renting_mianji));
			view.txt_DicChaoXiang = ((TextView) convertView.findViewById(R.id.list_renting_DicChaoXiang));

			view.txt_Title = ((TextView) convertView.findViewById(R.id.list_renting_title));
			view.txt_Houseid = ((TextView) convertView.findViewById(R.id.list_renting_HouseId));
			view.txt_CountRoom = ((TextView) convertView.findViewById(R.id.list_renting_CountRoom));
			view.txt_CountHall = ((TextView) convertView.findViewById(R.id.list_renting_CountHall));
			view.txt_CountBathroom = ((TextView) convertView.findViewById(R.id.list_renting_CountBathroom));
			view.txt_PriceSum = ((TextView) convertView.findViewById(R.id.list_renting_PriceSum));
			view.imgbtn_Delete = ((ImageButton) convertView.findViewById(R.id.list_renting_imgbtn_delete));
			view.txt_Distance = ((TextView) convertView.findViewById(R.id.list_renting_distance));
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}
		
		// The matching row flips its button's visibility each time it is bound; all other rows
		// hide the button so recycled views do not carry it over.
		if (getDeleteId().equals(index + "")) {
			if (view.imgbtn_Delete.getVisibility() == View.VISIBLE) {
				view.imgbtn_Delete.setVisibility(View.GONE);
			} else
				view.imgbtn_Delete.setVisibility(View.VISIBLE);
		} else {
			view.imgbtn_Delete.setVisibility(View.GONE);
		}

		// 向ViewHolder控件填充数据
		HouseBean listBean = beanList.get(index);
		view.txt_Mianji.setText(listBean.getMianji());
		// If the orientation is not in the map, get returns null and TextView shows empty text.
		view.txt_DicChaoXiang.setText(map.get(listBean.getChaoxiang()));
		view.txt_PriceSum.setText(listBean.getPriceSum());
		// A non-empty title is joined to the estate name with a dash, for example "A" and "B" give
		// "A-B"; an empty title shows only "A".
		if (!listBean.getTitle().equals(""))
			view.txt_Title.setText(listBean.getXqName() + "-"
					+ listBean.getTitle());
		else
			view.txt_Title.setText(listBean.getXqName());

		view.txt_CountRoom.setText(listBean.getCountRoom());
		view.txt_CountHall.setText(listBean.getCountHall());
		view.txt_CountBathroom.setText(listBean.getCountBathroom());
		view.txt_Houseid.setText(String.valueOf(listBean.getHouseId()));

		// The boxed coordinates are unboxed and passed with the position from Constants to
		// GetDistance, which builds the shown text.
		view.txt_Distance.setText(GetDistance.getDistance(Constants.longitude,
				Constants.latitude, listBean.getMap_BD_Lng().doubleValue(),
				listBean.getMap_BD_Lat().doubleValue()));

		String str = listBean.getCoverImg().toLowerCase();
		if (!str.equals("images/none.gif")) {
			// Every "big" in the lowercased path becomes "small", so "imageupload/big/x.jpg" turns
			// into "imageupload/small/x.jpg" and the thumbnail version is requested.
			str = str.replace("big", "small");
			// Paths without "imageupload" get that folder inserted after the image host; paths
			// that have it are appended directly.
			url = str.contains("imageupload") ? "http://img.listing.example/" + str
					: "http://img.listing.example/imageupload/" + str;
			if (Constants.isLoadImage) {
				imageLoader.DisplayImage(url, view.imgView_Icon);
			} else {
				view.imgView_Icon.setImageResource(R.drawable.xxpageimgnone);
			}
		} else {
			view.imgView_Icon.setImageResource(R.drawable.xxpageimgnone);
		}
               
		view.imgbtn_Delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(
						context);
				// Local removal uses the HouseId and the list type; the server request below uses
				// the favId, and both are read before the item is removed from beanList.
				service.DeleteRentingById(beanList.get(index).getHouseId(),
						getType());
				// Type 0 sends request code 33 with deleteHistory; any other type sends code 32
				// with deleteColect.
				if (getType() == 0) {
					taskRequst(33, HousexxData.deleteHistory(beanList.get(index).getFavId() + ""));
				}else{
					taskRequst(32, HousexxData.deleteColect(beanList.get(index).getFavId() + ""));
				}
				beanList.remove(index);
				HistoryRentingAdapter.this.notifyDataSetChanged();
			}
		});
		// 触摸行时隐藏删除按钮
		final ViewHolder holder = view;
		view.rlyt_House.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// The button is hidden only while some row is marked with deleteId; returning
				// false lets the touch continue to the row's other handlers.
				if (!getDeleteId().equals(""))
					holder.imgbtn_Delete.setVisibility(View.GONE);
				return false;
			}
		});
		return convertView;
	}

	/**
	 * Being static, the holder keeps no reference to the adapter and only caches one row's views.
	 */
	static final class ViewHolder { // 自定义控件集合
		public ImageView imgView_Icon;
		public TextView txt_Mianji;
		public TextView txt_DicChaoXiang;
		public TextView txt_Title;
		public TextView txt_Houseid;

		public TextView txt_CountRoom;
		public TextView txt_CountHall;
		public TextView txt_CountBathroom;
		public TextView txt_PriceSum;
		public ImageButton imgbtn_Delete;
		public TextView txt_Distance;
		public RelativeLayout rlyt_House;
	}

	/**
	 * All four callbacks are empty, so the list has already changed locally whatever the task's
	 * outcome.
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
		mCurrentTask.execute(requestStr, context);
	}
}
