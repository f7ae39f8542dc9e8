/*
 * Backs a list of saved search conditions, turning each SearchConditionBean into a row with a
 * one-line summary, a sale-or-rent badge, a title, a date and a red match count. Each row wires
 * three actions to its own position. One opens CustomizeHouse with the bean. One confirms deletion
 * in a dialog that posts the condition id to CustomizeCriterion's static handler. One passes the
 * bean to CustomizeCriterion.update_Criterion for editing. setClickList replaces the stored
 * clicked positions and triggers a redraw.
 */
package com.example.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mango.R;
import com.example.mango.houseActivity.CustomizeCriterion;
import com.example.mango.houseActivity.CustomizeHouse;
import com.pelmebex.data.SearchConditionBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.taptwo.android.widget.AlertDiaLogActivity;

public class CriterionAdapter extends BaseAdapter {
	private List<SearchConditionBean> lst_Bean;
	private LayoutInflater mInflater;
	/**
	 * Holder for the row being built; getView overwrites it on each call, so it only ever refers
	 * to the most recently built row.
	 */
	private ViewHolder view = null;
	private Context mContext;
	/**
	 * Positions recorded as clicked; setClickList replaces this list as a whole and IsExsit
	 * searches it.
	 */
	private List<Integer> lstClick = new ArrayList<Integer>();// 保存点过的item
	public static boolean isLongClick = false;

	public CriterionAdapter(Context cxt, List<SearchConditionBean> lst) {
		this.lst_Bean = lst;
		this.mContext = cxt;
		mInflater = (LayoutInflater) cxt
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 加载布局
	}

	/**
	 * Copies the given positions into a fresh list, so later changes to the caller's list are not
	 * seen here, then asks the attached list view to redraw.
	 */
	public void setClickList(List<Integer> list) {
		this.lstClick = new ArrayList<Integer>();
		this.lstClick.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Gives the dialog's two buttons press feedback: the text turns green on press and back to
	 * dark grey on release or cancel. Returning false leaves the event unconsumed, so each
	 * button's click listener still fires.
	 */
	private OnTouchListener ot_textColor = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			TextView _v = (TextView) v;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				_v.setTextColor(Color.parseColor("#339966"));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				_v.setTextColor(Color.parseColor("#333333"));
			}else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				_v.setTextColor(Color.parseColor("#333333"));
			}
			return false;
		}
	};

	/**
	 * Linear search of lstClick. Each Integer element is unboxed for the == test, so values are
	 * compared, not references.
	 */
	private boolean IsExsit(int index) {
		boolean isExsit = false;
		for (int i = 0; i < lstClick.size(); i++) {
			if (lstClick.get(i) == index) {
				isExsit = true;
				break;
			}
		}
		return isExsit;
	}

	@Override
	public int getCount() {
		return lst_Bean.size();
	}

	@Override
	public Object getItem(int position) {
		return lst_Bean.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are the condition's own id, not the row position.
		return lst_Bean.get(position).getSearchConditionId();
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused, so each row's
		// listeners capture their own final index.
		convertView = mInflater.inflate(R.layout.criterion_item, parent, false);
		view = new ViewHolder();
		view.llyt_Item = (LinearLayout) convertView
				.findViewById(R.id.criterion_item_llyt_item);
		view.criterion_item_txt = (TextView) convertView
				.findViewById(R.id.criterion_item_txt);
		view.txt_All = (TextView) convertView
				.findViewById(R.id.criterion_item_txt_all);
		view.txt_HouseCount = (TextView) convertView
				.findViewById(R.id.criterion_item_txt_housecount);
		view.txt_Type = (TextView) convertView
				.findViewById(R.id.criterion_item_txt_type);
		view.txt_Number = (TextView) convertView
				.findViewById(R.id.criterion_item_txt_number);
		view.img_del = (ImageView) convertView.findViewById(R.id.img_del);
		view.txt_Date = (TextView) convertView
				.findViewById(R.id.criterion_item_txt_date);
		view.txt_Editor = (TextView) convertView.findViewById(R.id.txt_Editor);
		SearchConditionBean bean = lst_Bean.get(index);
		// Builds the summary by appending each non-null part followed by " , "; a null part adds
		// nothing.
		String item_text = "";
		item_text += (bean.getAreaText() == null) ? "" : bean.getAreaText()
				+ " , ";
		item_text += (bean.getSqText() == null) ? "" : bean.getSqText() + " , ";
		item_text += (bean.getPriceSumText() == null) ? "" : bean
				.getPriceSumText() + " , ";
		item_text += (bean.getCountRoomText() == null) ? "" : bean
				.getCountRoomText() + " , ";
		item_text += (bean.getMianji() == null) ? "" : bean.getMianji()
				+ " , ";
		item_text += (bean.getSubwayNameText() == null) ? "" : bean
				.getSubwayNameText() + " , ";
		item_text += (bean.getBuildYearText() == null) ? "" : bean
				.getBuildYearText() + " , ";
		item_text += (bean.getFloorText() == null) ? "" : bean.getFloorText()
				+ " , ";
		item_text += (bean.getBuildYearText() == null) ? "" : bean
				.getBuildYearText() + " , ";
		// Drops the final comma and its trailing space. For example, parts X and Y give "X , Y , "
		// (8 characters), which is cut to "X , Y ". If every part is null, the string stays empty
		// and the cut is skipped.
		if (item_text.length() >= 2) {
			item_text = item_text.substring(0, item_text.length() - 2);
		}
		view.criterion_item_txt.setText(item_text);
		view.txt_Number.setText((bean.getTitle() == null) ? "" : bean
				.getTitle());
		view.txt_HouseCount = (TextView) convertView
				.findViewById(R.id.criterion_item_txt_housecount);
		// A deal type value of 77 shows the 售 badge on a green background; any other value shows 租
		// on a teal one.
		if (bean.getDealTypeValue() == 77) {
			view.txt_Type.setText("售");
			view.txt_Type.setBackgroundColor(Color.parseColor("#61bd82"));

		} else {
			view.txt_Type.setText("租");
			view.txt_Type.setBackgroundColor(Color.parseColor("#61bdba"));
		}
		if (bean.getAddTime() != null) {
			view.txt_Date.setText(bean.getAddTime().toString());
		}
		view.txt_All.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setClass(mContext, CustomizeHouse.class);
				Bundle bundle = new Bundle();
				// The bean must implement Serializable or this cast throws ClassCastException; the
				// extra is stored under the key "editor".
				bundle.putSerializable("editor", (Serializable) lst_Bean
						.get(index));
				it.putExtras(bundle);
				mContext.startActivity(it);
			}
		});
		// fromHtml renders the house count in red inside the fixed sentence.
		view.txt_HouseCount.setText(Html.fromHtml("找到了"
				+ "<font color=#FF0000>" + bean.getHouseCount()
				+ "</font> 套房源适合您"));
		view.img_del.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is shown and set to ignore outside touches first, then its title,
				// message and two buttons are looked up and filled in.
				final Dialog dialog = new AlertDiaLogActivity(mContext,
						R.style.MyDialog);
				dialog.show();
				dialog.setCanceledOnTouchOutside(false);
				TextView alert_message = (TextView) dialog
						.findViewById(R.id.alert_message);
				TextView alert_title = (TextView) (dialog
						.findViewById(R.id.alert_title));
				alert_title.setText("提示");
				alert_message.setText("确定删除？");

				TextView alert_ok = (TextView) dialog
						.findViewById(R.id.alert_ok);
				alert_ok.setText("确定");
				alert_ok.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The condition id travels as the message's what code, and the deletion
						// itself is left to the handler; this adapter's list is not changed here.
						CustomizeCriterion.shandler_del.sendEmptyMessage(lst_Bean.get(index)
								.getSearchConditionId());
						dialog.dismiss();

					}
				});
				TextView alert_back = (TextView) dialog
						.findViewById(R.id.alert_back);
				alert_back.setText("取消");
				alert_back.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				alert_ok.setOnTouchListener(ot_textColor);
				alert_back.setOnTouchListener(ot_textColor);
			}
		});

		view.txt_Editor.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Editing is delegated to CustomizeCriterion's static method, passing this row's
				// bean.
				CustomizeCriterion.update_Criterion(lst_Bean.get(index));
			}
		});

		return convertView;
	}

	class ViewHolder {
		TextView txt_Type; // 出租类型
		TextView txt_Number; // 编号
		TextView txt_Date; // 日期
		TextView txt_HouseCount; // 房源统计
		TextView txt_Editor; // 改
		TextView txt_All;
		TextView criterion_item_txt;
		LinearLayout llyt_Item;
		ImageView img_del;
	}
}
