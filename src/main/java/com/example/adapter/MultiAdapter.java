/*
 * Shows a list of names taken from maps under the NAME key, one row per map, reusing views through
 * MultiHolder. The row at selectedPosition gets a white background and a visible selection mark;
 * the others get a light grey background with the mark removed from layout, and -1 matches no row.
 */
package com.example.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mango.R;

import java.util.List;
import java.util.Map;

public class MultiAdapter extends  BaseAdapter{
	private int selectedPosition = -1;//选中的位置
	private List<Map<String,Object>> list;
	private final LayoutInflater mInflater;	
	public MultiAdapter(Context ctx,List<Map<String,Object>> list){
		
		this.list = list;
		mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the map.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MultiHolder hoder = null;
		if(convertView == null){
			hoder = new MultiHolder();
			convertView = mInflater.inflate(R.layout.groups, parent, false);
			hoder.textView = (TextView)convertView.findViewById(R.id.textGroup);
			hoder.selectMark=(TextView)convertView.findViewById(R.id.selectMark);
			hoder.layout = (LinearLayout)convertView.findViewById(R.id.grouplay);
			convertView.setTag(hoder);
		}else{
			hoder = (MultiHolder)convertView.getTag();
		}
		// Both branches set background and mark, so a recycled view never carries another row's
		// selected look.
		if(selectedPosition == position){			
			hoder.layout.setBackgroundColor(Color.WHITE);
			hoder.selectMark.setVisibility(View.VISIBLE);
		}else{
			hoder.layout.setBackgroundColor(Color.parseColor("#f1f1f1"));
			hoder.selectMark.setVisibility(View.GONE);
		}
		hoder.textView.setText(list.get(position).get("NAME").toString());
		return convertView;
	}
	/**
	 * Only stores the index; rows already on screen change after notifyDataSetChanged.
	 */
	public void setSelectedPosition(int position){
		selectedPosition = position;		
	}

}
