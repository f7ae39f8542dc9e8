/*
 * Backs a list of HouseBean rows, each showing title, area, rooms, prices, an orientation label,
 * distance from the user and a cover image, plus a delete button that starts hidden. The
 * constructor loads dictionary class 3 from the local database into map, and getView uses it to
 * label getChaoxiang(). Pressing a row's delete button removes the house from the local table and
 * sends a delete request through taskRequst. It then messages the RightFragmentAct and UserAccount
 * handlers, drops the row and redraws. type chooses which request and message are used, and
 * deleteId chooses the row whose button is toggled.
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
import com.example.mango.RightFragmentAct;
import com.example.mango.UserAccount;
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

public class HistoryResoldAdapter extends BaseAdapter implements
		WebTaskListener {
	private final LayoutInflater mInflater;
	private ImageLoader imageLoader;
	private List<HouseBean> beanList;
	/**
	 * Dictionary ID, as a string, to name; filled once in the constructor and read by getView;
	 * map.get gives null for an ID it lacks.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	/**
	 * Holds the latest request started by taskRequst; each call replaces it.
	 */
	public WebTask mCurrentTask;
	private Activity contxt;
	/**
	 * Rebuilt for each row that has a cover image; only the getView call in progress reads it.
	 */
	private String url = "";
	private GetDistance distance = new GetDistance();
	/**
	 * Row index, as a string, whose delete button getView toggles; compared against index + "".
	 */
	private String deleteId = "";
	/**
	 * 0 selects the deleteHistory request (task 33) and handler message 1 on delete; any other
	 * value selects deleteColect (task 32) and message 2; it is also passed to DeleteResoldById.
	 */
	private int type = 0;

	public String getDeleteId() {
		return deleteId;
	}

	public void setDeleteId(String deleteId) {
		this.deleteId = deleteId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public List<HouseBean> getBeanList() {
		return beanList;
	}

	public void setBeanList(List<HouseBean> beanList) {
		this.beanList = beanList;
	}

	/**
	 * Appends in place to the list last given to the constructor, setBeanList or refresh, so the
	 * caller's list grows too; unlike refresh it does not call notifyDataSetChanged.
	 */
	public void setArray(List<HouseBean> array) {
		this.beanList.addAll(array);
	}

	public HistoryResoldAdapter(List<HouseBean> array, Activity context,
			ListView lst) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.beanList = array;
		contxt = context;
		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(contxt);
		// Only DicClassID 3 entries are read; a null result leaves map empty.
		List<pubBean> list = service.getDictList("DicClassID=?",
				new String[] { "3" });
		if (list != null) {
			for (pubBean pubbean : list) {
				map.put(String.valueOf(pubbean.getDicID()),
						pubbean.getDicName());
			}
		}
		imageLoader = new ImageLoader(contxt);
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
		// The position doubles as the ID, so IDs shift after a row is removed.
		return arg0;
	}

	public void refresh(List<HouseBean> array) {
		this.beanList = array;
		notifyDataSetChanged();
	}

	/**
	 * One holder shared by the adapter, overwritten on every getView call with the holder of the
	 * row being bound.
	 */
	private ViewHolderre view = null;

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_resold, parent,
					false);
			view = new ViewHolderre();
			view.rlyt_House = (RelativeLayout) convertView
					.findViewById(R.id.list_resold_rlyt_house);
			view.imgView_icon = (ImageView) convertView
					.findViewById(R.id.list_resold_photo);
			view.txt_Title = (TextView) convertView
					.findViewById(R.id.list_resold_title);
			view.txt_DicChaoXiang = (TextView) convertView
					.findViewById(R.id.list_resold_DicChaoXiang);
			view.txt_PriceUnit = (TextView) convertView
					.findViewById(R.id.list_resold_PriceUnit);
			view.txt_Mianji = (TextView) convertView
					.findViewById(R.id.list_resold_mianji);
			view.txt_HouseId = (TextView) convertView
					.findViewById(R.id.list_resold_HouseId);
			view.txt_CountRoom = (TextView) convertView
					.findViewById(R.id.list_resold_CountRoom);
			view.txt_CountHall = (TextView) convertView
					.findViewById(R.id.list_resold_CountHall);
			view.txt_CountBathroom = (TextView) convertView
					.findViewById(R.id.list_resold_CountBathroom);
			view.txt_PriceSum = (TextView) convertView
					.findViewById(R.id.list_resold_PriceSum);
			view.imgbtn_Delete = (ImageButton) convertView
					.findViewById(R.id.list_resold_delete);
			view.txt_Distance = (TextView) convertView
					.findViewById(R.id.list_resold_distance);
			convertView.setTag(view);
		} else {
			view = (ViewHolderre) convertView.getTag();
		}
		// Only the row whose index matches deleteId flips its button, and a recycled view keeps
		// its state: with deleteId "2", row 2's hidden button shows, and the next redraw of row 2
		// hides it. Every other row is forced to GONE, so a reused view never brings a visible
		// button to a new row.
		if (getDeleteId().equals(index + "")) {
			if (view.imgbtn_Delete.getVisibility() == View.VISIBLE) {
				view.imgbtn_Delete.setVisibility(View.GONE);
			} else {
				view.imgbtn_Delete.setVisibility(View.VISIBLE);
			}
		} else {
			view.imgbtn_Delete.setVisibility(View.GONE);
		}
		HouseBean bean = beanList.get(index);
		// A non-empty title is joined to XqName with a dash, so "A" and "B" give "A-B"; an empty
		// title shows XqName alone.
		if (!bean.getTitle().equals("")) {
			view.txt_Title.setText(bean.getXqName() + "-" + bean.getTitle());
		} else {
			view.txt_Title.setText(bean.getXqName());
		}
		view.txt_Mianji.setText(bean.getMianji());
		view.txt_CountRoom.setText(bean.getCountRoom());
		view.txt_CountHall.setText(bean.getCountHall());
		view.txt_CountBathroom.setText(bean.getCountBathroom());
		view.txt_HouseId.setText(bean.getHouseId() + "");
		view.txt_PriceSum.setText(bean.getPriceSum());
		view.txt_DicChaoXiang.setText(map.get(bean.getChaoxiang()));
		view.txt_PriceUnit.setText(bean.getPriceUnit());
		// The user's position from Constants comes first, then the house's stored coordinates.
		view.txt_Distance.setText(GetDistance.getDistance(Constants.longitude,
				Constants.latitude, bean.getMap_BD_Lng().doubleValue(),
				bean.getMap_BD_Lat().doubleValue()));
		String path = bean.getCoverImg().toLowerCase();
		if (!path.equals("images/none.gif")) {
			path = path.replace("big", "small");
			if (path.contains("imageupload")) {
				url = "http://img.house.example/" + path;
			} else {
				url = "http://img.house.example/imageupload/" + path;
			}
			// With image loading switched off, the placeholder drawable is shown and nothing is
			// fetched.
			if (Constants.isLoadImage) {
				imageLoader.DisplayImage(url, view.imgView_icon);
			} else {
				view.imgView_icon
						.setImageResource(R.drawable.xxpageimgnone);
			}
		} else {
			view.imgView_icon.setImageResource(R.drawable.xxpageimgnone);
		}
		view.imgbtn_Delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The local row is deleted first, then the server request and handler messages go
				// out, and the list row is removed last.
				H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(
						contxt);
				service.DeleteResoldById(beanList.get(index).getHouseId(),
						getType());
				if (getType() == 0) {
					// getFavId is read before beanList.remove below, because after removal the
					// same index points at the next house.
					taskRequst(33, HousexxData.deleteHistory(beanList
							.get(index).getFavId()
							+ ""));
					RightFragmentAct.handler.sendEmptyMessage(1);
					UserAccount.handler.sendEmptyMessage(1);
				} else {
					taskRequst(32, HousexxData.deleteColect(beanList
							.get(index).getFavId()
							+ ""));
					RightFragmentAct.handler.sendEmptyMessage(2);
					UserAccount.handler.sendEmptyMessage(2);
				}
				// index is the position captured when the row was bound; removal shifts later rows
				// down by one, and notifyDataSetChanged rebinds them with their new indexes.
				beanList.remove(index);
				notifyDataSetChanged();
			}
		});
		final ImageButton rowDelete = view.imgbtn_Delete;
		// Any touch on the row body hides its delete button; returning false leaves the event
		// unconsumed, so the row's normal touch handling still runs.
		view.rlyt_House.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				rowDelete.setVisibility(View.GONE);
				return false;
			}
		});
		return convertView;
	}

	class ViewHolderre {
		ImageView imgView_icon;
		TextView txt_Title;
		TextView txt_Address;
		TextView txt_Distance;
		TextView txt_CountRoom;
		TextView txt_CountHall;
		TextView txt_CountBathroom;
		TextView txt_DicChaoXiang;
		TextView txt_PriceUnit;
		TextView txt_PriceSum;
		TextView txt_Mianji;
		TextView txt_HouseId;
		ImageButton imgbtn_Delete;
		RelativeLayout rlyt_House;
	}

	/**
	 * All four callbacks are empty, so server results, errors, timeouts and cancellations leave
	 * the list unchanged.
	 */
	@Override
	public void onTaskComplete(int taskCode, Object result) {
	}

	@Override
	public void onTaskError(int taskCode) {
	}

	@Override
	public void onTaskTimeUp(int taskCode) {
	}

	@Override
	public void onTaskCanceled(int taskCode) {
	}

	@Override
	public void taskRequst(int taskcode, Object obj) {
		// Each request gets a fresh WebTask with this adapter as listener, run with the payload
		// and the activity.
		mCurrentTask = WebTask.newTask(taskcode, this);
		mCurrentTask.execute(obj, contxt);
	}
}
