/*
 * Feeds outlet records into a list view, one row per record showing the organisation name and
 * address. Every occurrence of the current keyword is wrapped in a red font tag and rendered
 * through Html.fromHtml. The caller supplies the list and keyword; the keyword must be set before
 * the list redraws for getView to use it. Rows are recycled through a holder kept in each row
 * view's tag.
 */
package com.example.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.mango.R;
import com.pelmebex.data.OutletBean;

import java.util.List;

public class OutletSearchAdaper extends BaseAdapter {
	private final LayoutInflater mInflater;
	/**
	 * Held by reference, so setArrayList adds into the same list object the caller passed in.
	 */
	private List<OutletBean> lst = null;
	private String keyWord = "";

	public OutletSearchAdaper(List<OutletBean> beanL, Context ctx) {
		mInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.lst = beanL;

	}

	public List<OutletBean> getLst() {
		return lst;
	}

	public void setLst(List<OutletBean> lst) {
		this.lst = lst;

	}

	/**
	 * Appends in place, so the list must be non-null and mutable; the caller still has to call
	 * notifyDataSetChanged to redraw.
	 */
	public void setArrayList(List<OutletBean> beanL) {
		this.lst.addAll(beanL);

	}

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	@Override
	public int getCount() {
		return lst.size();
	}

	@Override
	public Object getItem(int position) {
		return lst.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row position, so it changes whenever rows are added or removed ahead
		// of it.
		return position;
	}

	// create a new View for each item referenced by the Adapter
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder_outlet view = null;
		if (convertView == null) {
			// 通过LayoutInflater实例化布局
			convertView = mInflater.inflate(R.layout.list_cellsearch, parent,
					false);

			view = new ViewHolder_outlet();
			view.title = (TextView) convertView
					.findViewById(R.id.list_cellsearch_title);
			view.address = (TextView) convertView
					.findViewById(R.id.list_cellsearch_location);

			convertView.setTag(view);

		} else {
			// 通过convertView的getTag方法取出缓存到本地的内容
			view = (ViewHolder_outlet) convertView.getTag();

		}
		// 通过试图Holder的成员变取出对应的view里的内容，该holder的创建是伴随convertView的创建，通过convertView和holder关联在一起
		OutletBean bean = lst.get(position);
		// A null name or address becomes "" first, since changeWordColor calls methods on word
		// directly.
		view.title.setText(Html.fromHtml(changeWordColor((bean.getOrgName() != null ? bean
				.getOrgName() : ""), getKeyWord())));
		view.address.setText(Html.fromHtml(changeWordColor((bean.getOrgADD() != null ? bean.getOrgADD() : ""), getKeyWord())));

		return convertView;
	}

	/**
	 * 将 关键字 变成 红色
	 * 
	 * @param word
	 *            源
	 * @param kword
	 *            关键字
	 * @return 之后
	 */
	private String changeWordColor(String word, String kword) {
		if (word.equals("")) {
			word = "";
		}
		// Case-sensitive and replaces every match, e.g. "Central Plaza" with keyword "Plaza"
		// becomes "Central <font color=#FF0000>Plaza</font>".
		if (word.contains(kword)) {
			String colorword = "<font color=#FF0000>" + kword + "</font>";
			word = word.replace(kword, colorword);
		}
		return word;
	}

	/**
	 * Caches the two TextViews found once at inflation, so a recycled row skips findViewById.
	 */
	class ViewHolder_outlet {
		TextView title;
		TextView address;
	}
}
