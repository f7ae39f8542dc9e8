/*
 * A popup list half the screen wide. addItem appends MenuBeans to the list the adapter reads,
 * setOnItemClickListener passes row taps to the caller, and showAsDropDown and dismiss open and
 * close it below an anchor view. Its height is WRAP_CONTENT unless a subclass passes one.
 */
package com.example.mango.houseActivity;

import java.util.ArrayList;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelmebex.data.MenuBean;

/**
 * A drop-down menu: one row per MenuBean (its icon and name), shown under the view it drops from.
 */
public class PopMenu {
	/**
	 * This backing list is shared with the adapter; change it only through addItem, so that
	 * notifyDataSetChanged follows.
	 */
	private final ArrayList<MenuBean> items = new ArrayList<MenuBean>();
	private final ListView listView;
	private final PopupWindow popupWindow;
	private final ArrayAdapter<MenuBean> adapter;

	public PopMenu(Context context) {
		this(context, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public PopMenu(Context context, int height) {
		listView = new ListView(context);
		listView.setBackgroundColor(Color.parseColor("#FFFFFF"));
		adapter = new ArrayAdapter<MenuBean>(context, android.R.layout.simple_list_item_1, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The framework's single-TextView row is reused and its text replaced, since
				// ArrayAdapter would otherwise show the bean's toString.
				TextView row = (TextView) super.getView(position, convertView, parent);
				MenuBean bean = getItem(position);
				row.setText(bean.getName());
				row.setTextColor(Color.parseColor("#333333"));
				// The icon sits left of the text at its intrinsic size.
				row.setCompoundDrawablesWithIntrinsicBounds(bean.getImage(), null, null, null);
				return row;
			}
		};
		listView.setAdapter(adapter);
		popupWindow = new PopupWindow(listView, context.getResources().getDisplayMetrics().widthPixels / 2, height);
		// A background drawable is set because, on older platform versions, a popup without one is
		// not dismissed by outside touches or back.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);
		// Focusable, so the popup takes the back key and the list receives focus.
		popupWindow.setFocusable(true);
	}

	public void addItem(ArrayList<MenuBean> beans) {
		items.addAll(beans);
		adapter.notifyDataSetChanged();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	public void showAsDropDown(View parent) {
		popupWindow.showAsDropDown(parent);
	}

	public void dismiss() {
		popupWindow.dismiss();
	}
}
