/*
 * Lists the staff of one outlet: each row shows a User_listBean's name, mobile and head photo
 * beside the outlet address and name taken from the OutletBean passed to the constructor. Views
 * are reused through ViewHolderp, and photos go through an ImageLoader built from the activity.
 * setArray appends more people to the list already held, while setBeanList replaces it.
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
import com.pelmebex.data.OutletBean;
import com.pelmebex.data.User_listBean;
import com.pelmebex.util.imageutil.ImageLoader;

import java.util.List;

/**
 * 网点信息=》属性字段对应的显示数据
 *
 */
public class OutLetAreaPropertyInfoAdapter extends BaseAdapter {
	private List<User_listBean> beanList;
	public List<User_listBean> getBeanList() {
	
		return beanList;
	}

	public void setBeanList(List<User_listBean> beanList) {
		this.beanList = beanList;
	}

	private final LayoutInflater mInflater;	
	private Activity contxt;
	private ImageLoader imageLoader;
	/**
	 * The default object is replaced by the constructor argument, so every row reads the outlet
	 * given there.
	 */
	private OutletBean outbean=new OutletBean();

	public OutLetAreaPropertyInfoAdapter(List<User_listBean> beanL,Activity ctx,ListView lstview,OutletBean obean) {
		mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		beanList = beanL;
		contxt = ctx;
		outbean = obean;
		imageLoader = new ImageLoader(contxt);
	}

	public void setArray(List<User_listBean> beanList) {
		// Needs a list that accepts addAll; the new rows show once the adapter signals a data
		// change.
		this.beanList.addAll(beanList);
	}
	@Override
	public int getCount() {
		
		return beanList.size();
	}

	@Override
	public Object getItem(int position) {
		
		return beanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolderp view = null;
		
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.outlet_property_info_list_view, parent, false);
			view= new ViewHolderp();
			
			view.ShopAreaPropertyCellName= (TextView)convertView.findViewById(R.id.ShopAreaPropertyCellName);
			view.ShopAreaPropertyAddressress= (TextView)convertView.findViewById(R.id.ShopAreaPropertyAddress);
			view.ShopAreaPropertyStore= (TextView)convertView.findViewById(R.id.ShopAreaPropertyStore);
			view.ShopAreaPropertyTelNumber= (TextView)convertView.findViewById(R.id.ShopAreaPropertyTelNumber);
			view.ShopAreaPropertyPhoto= (ImageView)convertView.findViewById(R.id.ShopAreaPropertyPhoto);
			
			convertView.setTag(view);	
		}else{
			view = (ViewHolderp)convertView.getTag();
		}
		

		User_listBean listBean = beanList.get(position);
		
		view.ShopAreaPropertyCellName.setText(listBean.getUserName2());
		
		// Address and outlet name are the same on every row, since they come from outbean, not
		// from the bean at this position.
		view.ShopAreaPropertyAddressress.setText(outbean.getOrgADD());
		
		view.ShopAreaPropertyTelNumber.setText(listBean.getMobile());
		
		view.ShopAreaPropertyStore.setText(outbean.getOrgName());
		
		String url="http://img.houses.example/"+listBean.getHeadImg();
		
		if(Constants.isLoadImage){
		imageLoader.DisplayImage(url, view.ShopAreaPropertyPhoto);
		}else{
			// With loading off, the placeholder is set explicitly so a recycled row does not keep
			// another person's photo.
			view.ShopAreaPropertyPhoto.setImageResource(R.drawable.zygwnopicon);
		}
		
		return convertView;
	}
class ViewHolderp {

		ImageView ShopAreaPropertyPhoto;
		TextView ShopAreaPropertyCellName;
		TextView ShopAreaPropertyAddressress;
		TextView ShopAreaPropertyStore;
		TextView ShopAreaPropertyTelNumber;
	}
	
}
