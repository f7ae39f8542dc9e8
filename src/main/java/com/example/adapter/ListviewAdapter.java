/*
 * Shows a list of area names taken from maps under the AreaName key and paints one chosen row blue
 * on yellow. The choice lives in selectedPosition, where -1 matches no row; callers change it with
 * setSelectedPosition, and rows already on screen only redraw after notifyDataSetChanged.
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

import java.util.ArrayList;
import java.util.HashMap;

public class ListviewAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private ArrayList<HashMap<String,Object>> items = null;
	private int selectedPosition = -1;
	public ListviewAdapter(Context context,ArrayList<HashMap<String,Object>> items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
	}
	public void setSelectedPosition(int position)
	{
		selectedPosition = position;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convert, ViewGroup parent) {
		ViewHolder holder = null;
		
		if (convert == null) {
			convert = inflater.inflate(R.layout.simple_expandable_list_item1, null);
			holder = new ViewHolder();
			holder.text = (TextView) convert.findViewById(R.id.textview);
			// The cast requires the root of simple_expandable_list_item1 to be a LinearLayout.
			holder.layout = (LinearLayout) convert;
			convert.setTag(holder);
		} else {
			holder = (ViewHolder) convert.getTag();
		}
		// Each map needs a non-null AreaName value, since toString is called on it.
		String strText = items.get(position).get("AreaName").toString();		
		holder.text.setText(strText);
		// Both branches set text colour and background, so a recycled row never keeps another
		// row's highlight.
		if(selectedPosition == position)
		{
			holder.text.setTextColor(Color.BLUE);
			holder.layout.setBackgroundColor(Color.YELLOW);
		} else {
			holder.text.setTextColor(Color.WHITE);
			holder.layout.setBackgroundColor(Color.TRANSPARENT);
		}
		return convert;
	}

	class ViewHolder {
		TextView text;
		LinearLayout layout;
	}

}
