/*
 * Lists CellBeans from a keyword search and shows each name and address with the keyword in red,
 * plus rent and sale counts and a distance from the position held in Constants. The keyword is set
 * through setKeyWord and read on every getView call. Each text goes through changeWordColor and
 * then Html.fromHtml. Rows are reused through a ViewHolder kept as the view's tag.
 */
package com.example.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.data.ne.Constants;
import com.example.mango.R;
import com.pelmebex.data.CellBean;
import com.pelmebex.util.GetDistance;

import java.util.List;

public class  CellKeywordAdapter extends BaseAdapter {
	/**
	 * 变量
	 */
	private List<CellBean> lst = null;
	private final LayoutInflater mInflater;
	/**
	 * Read on every getView call, so a new keyword shows the next time rows are drawn.
	 */
	private String keyWord = "";
	private GetDistance distance = new GetDistance();// 获取距离
	public CellKeywordAdapter(List<CellBean> beanL,Context ctx) {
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
	
	public void setArrayList(List<CellBean> beanL){
		// Appends in place; getCount sees the new size at once, and the list view redraws after
		// notifyDataSetChanged.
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
		// Uses the cell's XqId as the item id instead of the position, so an id stays with its
		// cell when the list order changes.
		return lst.get(arg0).getXqId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder view;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_cellkeyword, parent,
					false);
			view = new ViewHolder();
			view.txt_Title = (TextView) convertView
					.findViewById(R.id.list_cellkeyword_txt_title);
			view.txt_Address = (TextView) convertView
					.findViewById(R.id.list_cellkeyword_txt_location);
			view.txt_RentCount = (TextView) convertView
					.findViewById(R.id.list_cellkeyword_txt_RentCount);
			view.txt_ResoldCount = (TextView) convertView
					.findViewById(R.id.list_cellkeyword_txt_SellCount);
			view.txt_Distance = (TextView) convertView
					.findViewById(R.id.list_cellkeyword_txt_distance);
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}
		CellBean bean = lst.get(position);
		// title
		view.txt_Title.setText(Html.fromHtml(changeWordColor(
				bean.getXqName(), getKeyWord())));
		// location
		view.txt_Address.setText(Html.fromHtml(changeWordColor(
				bean.getAddress(), getKeyWord())));
		// rentCount
		view.txt_RentCount.setText(bean.getRentCount() + "");
		// ResoldCount
		view.txt_ResoldCount.setText(bean.getSellCount() + "");
		// Distance
		view.txt_Distance.setText(distance.getDistance(Constants.longitude, Constants.latitude,
				bean.getLongitude(), bean.getLatitude()));
		
		return convertView;
	}

	class ViewHolder {
		TextView txt_Title;
		TextView txt_Address;
		TextView txt_RentCount;
		TextView txt_ResoldCount;
		TextView txt_Distance;
	}

	/**
	 * Returns "" for a null word and turns the literal text "null" into "". Every occurrence of
	 * kword is wrapped, so "East Park East" with kword "East" gets both "East"s in red font tags.
	 */
	private String changeWordColor(String word, String kword) {
		String changed = "";
		if (word != null) {
			if (word.equals("null")) {
				word = "";
			}
			if (word.contains(kword)) {
				String colorword = "<font color=#FF0000>" + kword + "</font>";
				word = word.replace(kword, colorword);
			}
			changed = word;
		}
		return changed;
	}
}
