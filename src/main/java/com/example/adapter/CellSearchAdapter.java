/*
 * Shows search results as rows of cell name and address, each with the current keyword in red
 * through changeWordColor and Html.fromHtml. Rows reuse a ViewHolder_cellsearch stored in the
 * view's tag, and items are identified by the cell's XqId. A keyword passed to setKeyWord shows
 * the next time rows are drawn.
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
import com.pelmebex.data.CellBean;

import java.util.List;

public class CellSearchAdapter extends BaseAdapter {
	/**
	 * 变量
	 */
	private List<CellBean> lst = null;
	private final LayoutInflater mInflater;
	private String keyWord = "";

	public CellSearchAdapter(List<CellBean> beanL,Context ctx) {
		mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		lst = beanL;
	}

	/**
	 * @return the lst
	 */
	public List<CellBean> getLst() {
		return lst;
	}

	/**
	 * @param lst the lst to set
	 */
	public void setLst(List<CellBean> lst) {
		this.lst = lst;
	}
	
	/**
	 * Appends in place; the list view shows the added rows after notifyDataSetChanged.
	 */
	public void setArrayList(List<CellBean> beanL){
		this.lst.addAll(beanL);
	}
	
	/**
	 * @return the keyWord
	 */
	public String getKeyWord() {
		return keyWord;
	}

	/**
	 * @param keyWord the keyWord to set
	 */
	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	@Override
	public int getCount() {
		return lst.size();
	}

	@Override
	public Object getItem(int arg0) {
		return lst.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Item ids come from the cell's XqId rather than from the position.
		return lst.get(arg0).getXqId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder_cellsearch view;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_cellsearch, parent,
					false);
			view = new ViewHolder_cellsearch();
			view.title = (TextView) convertView
					.findViewById(R.id.list_cellsearch_title);
			view.address = (TextView) convertView
					.findViewById(R.id.list_cellsearch_location);
			convertView.setTag(view);
		} else {
			view = (ViewHolder_cellsearch) convertView.getTag();
		}
		CellBean bean = lst.get(position);
		// title
		view.title.setText(Html.fromHtml(changeWordColor(bean.getXqName() != null ? bean.getXqName() : "", getKeyWord())));
		// address
		view.address.setText(Html.fromHtml(changeWordColor(bean.getAddress() != null ? bean.getAddress() : "", getKeyWord())));
		return convertView;
	}

	/**
	 * Wraps each occurrence of kword in a red font tag, so "Lake View" with "View" gives "Lake
	 * <font color=#FF0000>View</font>". Unlike the keyword adapter, this method does not handle a
	 * null word, so callers pass "" instead.
	 */
	private String changeWordColor(String word, String kword) {
		if (word.equals("")) {
			word = "";
		}
		if (word.contains(kword)) {
			String colorword = "<font color=#FF0000>" + kword + "</font>";
			word = word.replace(kword, colorword);
		}
		String changed = word;
		return changed;
	}

}
