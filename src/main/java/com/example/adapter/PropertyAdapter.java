/*
 * Shows staff records as list rows: name, phone, store name and address, with a placeholder when
 * the store fields are null. A head photo comes from a fixed image host through ImageLoader when
 * Constants.isLoadImage is set; otherwise a fixed drawable is shown. Rows reuse a holder kept in
 * each row view's tag.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.data.ne.Constants;
import com.example.mango.R;
import com.pelmebex.data.User_listBean;
import com.pelmebex.util.imageutil.ImageLoader;

import java.util.List;

public class PropertyAdapter extends BaseAdapter {
	private List<User_listBean> beanList;
	private final LayoutInflater mInflater;
	private Activity context;
	/**
	 * A field shared by all getView calls and reassigned on each, so it only refers to the row
	 * being bound right now.
	 */
	ViewHolder view = null;
	private ImageLoader imageLoader;

	public List<User_listBean> getBeanList() {
		return beanList;
	}

	public void setBeanList(List<User_listBean> beanList) {
		this.beanList = beanList;
	}

	public PropertyAdapter(List<User_listBean> beanL, Activity mActivity,
			ListView listview) {
		mInflater = (LayoutInflater) mActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.beanList = beanL;
		context = mActivity;
		// One loader per adapter, built from the application context and reused for every row.
		imageLoader = new ImageLoader(context.getApplicationContext());
	}

	/**
	 * Adds into the current list in place; the caller must redraw afterwards.
	 */
	public void setArray(List<User_listBean> beanList) {
		this.beanList.addAll(beanList);
	}

	// 获得列表项总共有多少项
	@Override
	public int getCount() {

		return beanList.size();
	}

	// 获得某一位置的数据
	@Override
	public Object getItem(int position) {

		return beanList.get(position);
	}

	// 获得唯一标识
	@Override
	public long getItemId(int position) {

		// The position is the id, so ids move when rows are inserted or removed.
		return position;
	}

	// create a new View for each item referenced by the Adapter
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// 通过LayoutInflater实例化布局
			convertView = mInflater.inflate(R.layout.list_property, parent,
					false);

			view = new ViewHolder();
			view.txt_Name = (TextView) convertView
					.findViewById(R.id.list_property_name);
			view.txt_Address = (TextView) convertView
					.findViewById(R.id.list_property_address);
			view.txt_OutletName = (TextView) convertView
					.findViewById(R.id.list_property_outletname);
			view.txt_Phone = (TextView) convertView
					.findViewById(R.id.list_property_phone);
			view.imgView_Icon = (ImageView) convertView
					.findViewById(R.id.list_property_photo);

			convertView.setTag(view);
		} else {
			// 通过convertView的getTag方法取出缓存到本地的内容
			view = (ViewHolder) convertView.getTag();
		}

		User_listBean listBean = beanList.get(position);
		view.txt_Name.setText(listBean.getUserName2());// 姓名
		view.txt_Phone.setText("电话：" + listBean.getMobile());// 电话

		// Null store fields show "暂无数据", because concatenating null would print the text "null".
		if (listBean.getOrgName() == null) {
			view.txt_OutletName.setText("店面：暂无数据");// 店面
		} else {
			view.txt_OutletName.setText("店面：" + listBean.getOrgName());// 店面
		}
		if (listBean.getOrgADD() == null) {// 地址
			view.txt_Address.setText("地址：暂无数据");
		} else {
			view.txt_Address.setText("地址：" + listBean.getOrgADD());
		}

		// The URL is the image host followed by the record's head image path.
		String url = "http://img.house-images.example/" + listBean.getHeadImg();// 照片
		if (Constants.isLoadImage) {
			// The stub is the same drawable used when images are off, so the placeholder looks the
			// same either way.
			imageLoader.setStub_id(R.drawable.zygwnopicon);
			imageLoader.DisplayImageproperty(url, view.imgView_Icon, true, true);
		} else {
			// Set on every bind so a recycled row never keeps the previous row's photo.
			view.imgView_Icon.setImageResource(R.drawable.zygwnopicon);
		}
		return convertView;
	}

	class ViewHolder {
		TextView txt_Name, txt_OutletName, txt_Phone, txt_Address;
		ImageView imgView_Icon;
	}

}
