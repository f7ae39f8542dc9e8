/*
 * Shows key/value maps as rows: the text comes from "Value", and the selection icon is made
 * visible on the row whose "Key" equals selectId. A fresh row is inflated on every call, so an
 * icon shown for one item never carries into another.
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

import java.util.HashMap;
import java.util.List;

public class SelectionAdapter extends BaseAdapter {
	private List<HashMap<String, String>> selectionlist;
	private final LayoutInflater mInflater;
	/**
	 * Null until setSelectId is called; String.equals(null) is false, so no row is marked.
	 */
	private String selectId = null;

	/**
	 * The caller must redraw for the new selection to appear.
	 */
	public void setSelectId(String selectId) {
		this.selectId = selectId;
	}

	public SelectionAdapter(List<HashMap<String, String>> list, Context contex) {
		this.selectionlist = list;
		mInflater = (LayoutInflater) contex.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return selectionlist.size();
	}

	@Override
	public Object getItem(int position) {
		return selectionlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder view = null;
		// 每次都重新创建布局，避免复用的行保留选中图标
		if (true) {
			view = new ViewHolder();
			// 通过LayoutInflater实例化布局
			convertView = mInflater.inflate(R.layout.simple_expandable_list_item1, parent, false);
			view.icon = (ImageView) convertView.findViewById(R.id.selection);
			view.selectName = (TextView) convertView.findViewById(R.id.textview);
			convertView.setTag(view);

		} else {
			// 通过convertView的getTag方法取出缓存到本地的内容
			view = (ViewHolder) convertView.getTag();
		}
		view.selectName.setText(selectionlist.get(position).get("Value").toString());

		// Only ever sets VISIBLE; unselected rows keep the freshly inflated layout's default icon
		// state.
		if (selectionlist.get(position).get("Key").equals(selectId)) {
			view.icon.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	class ViewHolder {
		ImageView icon;
		TextView selectName;
	}

}
