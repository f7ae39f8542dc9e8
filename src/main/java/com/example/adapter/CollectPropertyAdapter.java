/*
 * Lists saved users from User_listBean with name, address, phone, store name and head photo, and
 * lets one be deleted. The delete button can appear only on the row whose position matches
 * deleteId, which is set from outside before a redraw; touching the row body hides it again. A
 * delete removes the user from the local database, then sends a cancel-favourite request through
 * WebTask with this adapter as listener. It then drops the bean from beanList and refreshes the
 * list. The listener callbacks are empty, so the result of the request does not change the list.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.data.ne.Constants;
import com.example.mango.R;
import com.example.net.WebTask;
import com.example.net.WebTaskListener;
import com.pelmebex.data.HousexxData;
import com.pelmebex.data.User_listBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;
import com.pelmebex.util.imageutil.ImageLoader;

import java.util.List;

public class CollectPropertyAdapter extends BaseAdapter implements
		WebTaskListener {
	private final LayoutInflater mInflater;
	private List<User_listBean> beanList;
	Activity context;
	public WebTask mCurrentTask;
	ListView mListView;
	/**
	 * Holds a row position as a string; getView compares it with index + "", so "3" marks the
	 * fourth row.
	 */
	private String deleteId = "";
	/**
	 * Shared by all getView calls and always points at the holder of the row bound most recently.
	 */
	private ViewHolder view = null;
	private ImageLoader imageLoader;

	public CollectPropertyAdapter(List<User_listBean> beanL,
			Activity mActivity, ListView listview) {
		mInflater = (LayoutInflater) mActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		beanList = beanL;
		context = mActivity;
		mListView = listview;
		imageLoader = new ImageLoader(context.getApplicationContext());
	}

	public List<User_listBean> getBeanList() {
		return beanList;
	}

	public void setBeanList(List<User_listBean> beanList) {
		this.beanList = beanList;
	}

	public void setArray(List<User_listBean> list) {
		this.beanList.addAll(list);
	}

	public int getCount() {
		return beanList.size();
	}

	public Object getItem(int arg0) {
		return beanList.get(arg0);
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	public String getDeleteId() {
		return deleteId;
	}

	public void setDeleteId(String deleteId) {
		this.deleteId = deleteId;
	}

	public View getView(final int index, View arg1, ViewGroup arg2) {

		if (arg1 == null) {
			arg1 = mInflater.inflate(R.layout.list_property, arg2, false);
			view = new ViewHolder();
			view.rlyt_User = (RelativeLayout) arg1
					.findViewById(R.id.list_property_rlyt_user);
			view.txt_Name = (TextView) arg1
					.findViewById(R.id.list_property_name);
			view.txt_Address = (TextView) arg1
					.findViewById(R.id.list_property_address);
			view.txt_OutletName = (TextView) arg1
					.findViewById(R.id.list_property_outletname);
			view.txt_Phone = (TextView) arg1
					.findViewById(R.id.list_property_phone);
			view.imgView_Icon = (ImageView) arg1
					.findViewById(R.id.list_property_photo);
			view.imgbtn_Delete = (ImageButton) arg1
					.findViewById(R.id.list_property_delete);
			arg1.setTag(view);
		} else {
			view = (ViewHolder) arg1.getTag();
		}
		/**
		 * 设置页面内容
		 */
		if (getDeleteId().equals(index + "")) {
			if (view.imgbtn_Delete.getVisibility() == View.VISIBLE) {
				view.imgbtn_Delete.setVisibility(View.GONE);
			} else {
				view.imgbtn_Delete.setVisibility(View.VISIBLE);
			}
		} else {
			view.imgbtn_Delete.setVisibility(View.GONE);
		}

		User_listBean bean = beanList.get(index);

		view.txt_Name.setText(bean.getUserName2());
		view.txt_Address.setText("地址：" + bean.getOrgADD());
		view.txt_Phone.setText("电话：" + bean.getMobile());
		view.txt_OutletName.setText("店面：" + bean.getOrgName());

		// 图片
		String url = "http://img.listing.example/" + bean.getHeadImg();
		if (Constants.isLoadImage) {
			// The placeholder is set before each load so that a row without a photo shows the
			// default icon.
			imageLoader.setStub_id(R.drawable.zygwnopicon);
			imageLoader.DisplayImageproperty(url, view.imgView_Icon, true, true);
		} else {
			view.imgView_Icon.setImageResource(R.drawable.zygwnopicon);
		}

		// 按钮事件
		view.imgbtn_Delete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				H_LISTBEAN1_DBService db = new H_LISTBEAN1_DBService(context);
				// The local record is deleted first and the request then carries the favourite id.
				// The bean is removed last because both earlier steps read it by index.
				db.DeleteUserById(beanList.get(index).getUserId());
				// 调用服务接口，取消收藏
				taskRequst(32,
						HousexxData.deleteColect(beanList.get(index).getFavId()
								+ ""));
				beanList.remove(index);
				notifyDataSetChanged();
			}
		});
		// Copied into a final local so the anonymous listener keeps this row's holder rather than
		// the shared field, which later binds overwrite.
		final ViewHolder holder = view;
		view.rlyt_User.setOnTouchListener(new RelativeLayout.OnTouchListener() {
			public boolean onTouch(View arg0, MotionEvent arg1) {
				holder.imgbtn_Delete.setVisibility(View.GONE);
				// Returning false leaves the touch unconsumed, so other handlers such as list item
				// clicks still receive it.
				return false;
			}
		});
		return arg1;
	}

	class ViewHolder {
		RelativeLayout rlyt_User;
		TextView txt_Name;
		TextView txt_Address;
		TextView txt_OutletName;
		TextView txt_Phone;
		ImageView imgView_Icon;
		ImageButton imgbtn_Delete;
	}

	@Override
	public void onTaskError(int flags) {
	}

	@Override
	public void onTaskComplete(int flags, Object data) {
	}

	@Override
	public void onTaskTimeUp(int flags) {
	}

	@Override
	public void onTaskCanceled(int flags) {
	}

	/**
	 * Starts a new WebTask for the request code and stores it in mCurrentTask, replacing any
	 * earlier reference; its outcome is reported to this adapter's callbacks.
	 */
	public void taskRequst(int requestCode, Object data) {
		mCurrentTask = WebTask.newTask(requestCode, this);
		mCurrentTask.execute(data, context);
	}

}
