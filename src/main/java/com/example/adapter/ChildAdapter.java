/*
 * Lists choices held as maps and shows each map's "NAME" text. A check icon appears on any row
 * whose "IS_EVEN" value equals the id set through setSelectId. Every getView call inflates a fresh
 * row, so no view state carries over from another position.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mango.R;

import java.util.List;
import java.util.Map;

public class ChildAdapter extends BaseAdapter {
	/**
	 * Each map must hold non-null "NAME" and "IS_EVEN" values, because getView calls toString and
	 * equals on them.
	 */
	private List<Map<String, Object>> selectionlist;
	private String selectId = null;
	private final LayoutInflater mInflater;

	/**
	 * Takes effect when rows are next drawn, for example after notifyDataSetChanged.
	 */
	public void setSelectId(String selectId) {
		this.selectId = selectId;
	}

	public ChildAdapter(List<Map<String, Object>> list, Context contex) {
		this.selectionlist = list;
		mInflater = (LayoutInflater) contex.getSystemService("layout_inflater");
	}

	public int getCount() {
		return selectionlist.size();
	}

	public Object getItem(int position) {
		return selectionlist.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CellView view = null;
		// 每次都重新创建视图，避免复用时选中图标状态残留
		if (true) {
			view = new CellView();
			convertView = mInflater.inflate(R.layout.childs, parent, false);
			view.icon = (ImageView) convertView.findViewById(R.id.selection);
			view.selectName = (TextView) convertView.findViewById(R.id.textChild);
			convertView.setTag(view);
		} else {
			view = (CellView) convertView.getTag();
		}

		view.selectName.setText(selectionlist.get(position).get("NAME").toString());
		// 根据据name 的id和selectId的id进行对比，如果符合说明此name被选中，设置可见隐藏imageview
		if (selectionlist.get(position).get("IS_EVEN").equals(selectId)) {
			view.icon.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	class CellView {
		TextView selectName;
		ImageView icon;
	}

}
