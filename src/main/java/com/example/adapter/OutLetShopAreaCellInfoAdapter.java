/*
 * Lists residential cells with their photo, name, average sale price and counts of homes for sale
 * and for rent, one CellBean per row, reusing views through ViewHolder. Photos load through an
 * ImageLoader tied to the application context. The list can be replaced with setBeanList or
 * extended with setArray, which appends to the list already held.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.data.ne.Constants;
import com.example.mango.R;
import com.pelmebex.data.CellBean;
import com.pelmebex.util.imageutil.ImageLoader;

import java.util.List;

public class OutLetShopAreaCellInfoAdapter extends BaseAdapter{
	
	private List<CellBean> beanList;



	public List<CellBean> getBeanList() {
		
		return beanList;
	}

	public void setBeanList(List<CellBean> beanList) {
		this.beanList = beanList;
	}

	private final LayoutInflater mInflater;	
	private Activity contxt;
	private ImageLoader imageLoader;
	

	public OutLetShopAreaCellInfoAdapter(List<CellBean> beanL,Activity ctx,ListView lstview){
		mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		beanList = beanL;
		contxt = ctx;
		imageLoader = new ImageLoader(contxt.getApplicationContext());
	}
	
	public void setArray(List<CellBean> beanList) {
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
		
		ViewHolder view = null;
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.outlet_info_list_xml, parent, false);
			view= new ViewHolder();
			view.ShopAreaCellPhoto= (ImageView)convertView.findViewById(R.id.ShopAreaCellPhoto);
			view.ShopAreaCellName= (TextView)convertView.findViewById(R.id.ShopAreaCellName);
			view.ShopAreaCellAddress= (TextView)convertView.findViewById(R.id.ShopAreaCellAddress);
			view.ShopAreaCellFlodCount= (TextView)convertView.findViewById(R.id.ShopAreaCellFlodCount);
			view.ShopAreaCellSeondHouseCount= (TextView)convertView.findViewById(R.id.ShopAreaCellSeondHouseCount);
			view.ShopAreaCellRetingCount= (TextView)convertView.findViewById(R.id.ShopAreaCellRetingCount);
			convertView.setTag(view);	
		}else{
			view = (ViewHolder)convertView.getTag();
		}
		
		CellBean listBean = beanList.get(position);
		view.ShopAreaCellName.setText(listBean.getXqname());
		// The address is written to the info log under the tag tag.
		Log.i("tag", "msg"+listBean.getAddress());
		// Appending an empty string makes the value a String, so setText shows it as text; if the
		// getter returns an int, a bare int would pick the setText overload that reads a resource
		// id.
		view.ShopAreaCellFlodCount.setText(listBean.getSellAvgPrice()+"");
		view.ShopAreaCellSeondHouseCount.setText(listBean.getSellCount()+"");
		view.ShopAreaCellRetingCount.setText(listBean.getRentCount()+"");
		// getImageUrl must not be null; the none.gif path, compared case-sensitively, skips
		// loading and shows the placeholder.
		if(!listBean.getImageUrl().equals("images/none.gif"))
		{
			String url="http://img.houses.example/"+listBean.getImageUrl();
			
			view.ShopAreaCellPhoto.setTag(url);
			if(Constants.isLoadImage){
			imageLoader.DisplayImage(url, view.ShopAreaCellPhoto);
			}else{
				// Each branch sets an image, so a recycled row never keeps another cell's photo.
				view.ShopAreaCellPhoto.setImageResource(R.drawable.xxpageimgnone);
			}
		}
		else
		{
			view.ShopAreaCellPhoto.setImageResource(R.drawable.xxpageimgnone);
		}
		
		return convertView;
	}

	class ViewHolder {
		TextView ShopAreaCellName;
		TextView ShopAreaCellAddress;
		TextView ShopAreaCellFlodCount;
		ImageView ShopAreaCellPhoto;
		TextView ShopAreaCellSeondHouseCount;		
		TextView ShopAreaCellRetingCount;
	}

}
