/*
 * Lists staff search results with name, phone and address. Each field passes through
 * changeWordColor, which turns null into "" and wraps every match of the keyword in a red font tag
 * for Html.fromHtml. The caller sets the list and keyword and then redraws. Row views are recycled
 * through a holder stored in their tag.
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
import com.pelmebex.data.User_listBean;

import java.util.List;

/**
 * 搜索公司员工的Adapter
 */
public class PropertySearchAdapter extends BaseAdapter {
	private final LayoutInflater mInflater;
	/**
	 * Held by reference; setArrayList adds into the caller's list object.
	 */
	private List<User_listBean> lst = null;
	private String keyWord = "";

	public PropertySearchAdapter(List<User_listBean> beanL, Context ctx) {
		mInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.lst = beanL;

	}

	public List<User_listBean> getLst() {
		return lst;
	}

	public void setLst(List<User_listBean> lst) {
		this.lst = lst;

	}

	/**
	 * Appends in place, so the list must be non-null and mutable.
	 */
	public void setArrayList(List<User_listBean> beanL) {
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
		// Unlike the position ids in the other adapters, the id here is the record's user id.
		return lst.get(position).getUserId();
	}

	// create a new View for each item referenced by the Adapter
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder view = null;
		if (convertView == null) {
			// 通过LayoutInflater实例化布局
			convertView = mInflater.inflate(R.layout.list_propertysearch,
					parent, false);

			view = new ViewHolder();
			view.txt_Name = (TextView) convertView
					.findViewById(R.id.list_propertysearch_txt_username);
			view.txt_Phone = (TextView) convertView
					.findViewById(R.id.list_propertysearch_txt_phone);
			view.txt_Address = (TextView) convertView
					.findViewById(R.id.list_propertysearch_txt_location);

			convertView.setTag(view);

		} else {
			// 通过convertView的getTag方法取出缓存到本地的内容
			view = (ViewHolder) convertView.getTag();

		}
		// 通过试图Holder的成员变取出对应的view里的内容，该holder的创建是伴随convertView的创建，通过convertView和holder关联在一起
		User_listBean bean = lst.get(position);

		// No null check is needed here, since changeWordColor returns "" for a null field.
		view.txt_Name.setText(Html.fromHtml(changeWordColor(bean.getUserName2(),
				getKeyWord())));
		view.txt_Phone.setText(Html.fromHtml(changeWordColor(bean.getMobile(),
				getKeyWord())));
		view.txt_Address.setText(Html.fromHtml(changeWordColor(bean.getOrgADD(),
				getKeyWord())));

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
		// Null input gives ""; the literal text "null" is blanked too. Example: mobile
		// "13800001234" with keyword "0000" becomes "138<font color=#FF0000>0000</font>1234".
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

	class ViewHolder {

		TextView txt_Name, txt_Address, txt_Phone;

	}
}
