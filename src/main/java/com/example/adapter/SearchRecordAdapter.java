/*
 * Lists saved search records, showing the "title" from each record's JSON; outside history mode
 * the labels "（小区）" and "关键字：" are stripped. deleteId holds the row position whose delete button
 * toggles on the next redraw. deleteInfo holds the name the database service deletes by when that
 * button is clicked. A click deletes by that name, removes the row at its index, redraws and
 * clears deleteId. Touching a row hides its delete button.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.mango.R;
import com.pelmebex.data.Search_bean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索记录的Adapter
 */
public class SearchRecordAdapter extends BaseAdapter {
	private List<Search_bean> beanList;
	private final LayoutInflater mInflater;
	private Context context;
	/**
	 * Set by the caller; the delete click removes the database record by this name, not by row
	 * index.
	 */
	private String deleteInfo = "";
	/**
	 * Row position as a decimal string, compared with "" + index; "" matches no row.
	 */
	private String deleteId = "";
	/**
	 * True shows titles as stored; false strips the label text.
	 */
	private boolean isHistory = false;

	public String getDeleteInfo() {
		return deleteInfo;
	}

	public void setDeleteInfo(String deleteInfo) {
		this.deleteInfo = deleteInfo;
	}

	public String getDeleteId() {
		return deleteId;
	}

	public void setDeleteId(String deleteId) {
		this.deleteId = deleteId;
	}

	/**
	 * Shared and overwritten on every getView, so the listeners capture the final copies rowView
	 * and index rather than this field.
	 */
	private ViewSearchRecord view = null;

	public List<Search_bean> getBeanList() {
		return beanList;
	}

	public void setBeanList(List<Search_bean> beanList) {
		this.beanList = beanList;
	}

	public SearchRecordAdapter(List<Search_bean> beanL, Context ctx,
			boolean isHis) {
		mInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.beanList = beanL;
		this.context = ctx;
		isHistory = isHis;
	}

	public void setArray(List<Search_bean> beanList) {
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

	// create a new View for each item referenced by the Adapter
	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// 通过LayoutInflater实例化布局
			convertView = mInflater.inflate(R.layout.search_record, parent,
					false);

			view = new ViewSearchRecord();
			view.rlyt_Search = (RelativeLayout) convertView
					.findViewById(R.id.search_record_rlyt_search);
			view.txt_Record = (TextView) convertView
					.findViewById(R.id.search_record_txt_record);
			view.imgbtn_Delete = (ImageButton) convertView
					.findViewById(R.id.search_record_imgbtn_delete);

			convertView.setTag(view);

		} else {
			// 通过convertView的getTag方法取出缓存到本地的内容
			view = (ViewSearchRecord) convertView.getTag();

		}

		// Example: with deleteId "2", row 2's button flips between VISIBLE and GONE each time it
		// is rebound, so a second redraw hides it again. Every other row is forced GONE, so a
		// recycled view never keeps a stale button.
		if (getDeleteId().equals("" + index)) {
			if (view.imgbtn_Delete.getVisibility() == View.VISIBLE) {
				view.imgbtn_Delete.setVisibility(View.GONE);
			} else {
				view.imgbtn_Delete.setVisibility(View.VISIBLE);
			}
		} else {
			view.imgbtn_Delete.setVisibility(View.GONE);
		}

		// If the stored name is not valid JSON, the exception is caught and the raw string is
		// shown as the title.
		String title = beanList.get(index).getSearchName();
		try {
			JSONObject json = new JSONObject(title);
			if (isHistory) {
				title = json.getString("title");
			} else {
				// Drops the label text so only the name is left, e.g. "关键字：花园" becomes "花园".
				title = json.getString("title").replaceAll("（小区）", "")
						.replaceAll("关键字：", "");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		view.txt_Record.setText(title);// 搜索名字
		// Set again on every bind so it captures this row's index. The database delete uses
		// deleteInfo, so the caller must set it to the record at this index.
		view.imgbtn_Delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(
						context);

				service.DeleteSearchByName(getDeleteInfo());
				// Later rows shift up after the removal; deleteId is cleared so the toggle does
				// not land on a shifted row.
				beanList.remove(index);
				SearchRecordAdapter.this.notifyDataSetChanged();

				setDeleteId("");

			}
		});
		final ViewSearchRecord rowView = view;
		view.rlyt_Search.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				rowView.imgbtn_Delete.setVisibility(View.GONE);

				// Returning false leaves the touch unconsumed, so the list's normal click handling
				// still runs.
				return false;
			}
		});

		return convertView;
	}

	class ViewSearchRecord {
		RelativeLayout rlyt_Search;
		TextView txt_Record;
		ImageButton imgbtn_Delete;

	}
}
