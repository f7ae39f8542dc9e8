/*
 * Binds the home page list of houses: each row shows a HouseBean's title, size, room counts, id,
 * prices, a dictionary name for its chaoxiang id and a cover photo. The constructor fills areaMap
 * once from the area table; getView refills map from dictionary class 3 on each bind and builds
 * the photo url from the cover path before passing it to an ImageLoader tied to the application
 * context. setArray appends a page of beans to the current list, while setBeanList swaps the list
 * itself.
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
import com.pelmebex.data.HouseBean;
import com.pelmebex.data.pubBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;
import com.pelmebex.util.imageutil.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页sublisAdapter
 */
public class MainPageHouseAdapter extends BaseAdapter{
	/**
	 * Shared across binds; it holds the url of the row being bound and is read right after it is
	 * set.
	 */
	private String url = "";
	private Map<String,String> map = new HashMap<String, String> ();//朝向
	private Map<String,String> areaMap = new HashMap<String, String> ();//区域名称
	private final LayoutInflater mInflater;	
	private List<HouseBean> beanList;
	public ImageLoader imageLoader;
	private Activity contxt;
	public List<HouseBean> getBeanList() {
		return beanList;
	}

	public void setBeanList(List<HouseBean> beanList) {
		this.beanList = beanList;
	}

	public MainPageHouseAdapter(List<HouseBean> beanL,Activity ctx,ListView lstview){
		mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		beanList = beanL;
		contxt = ctx;
		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(contxt);
		// Area ids become string keys, and a null result leaves areaMap empty.
		List<pubBean> list  = service.getAreaList(null, null);
		if(list!=null){
			for(pubBean item:list){
				areaMap.put(String.valueOf(item.getAreaId()),item.getAreaName());
			}
		}
		imageLoader = new ImageLoader(contxt.getApplicationContext());
	}
	
	public void setArray(List<HouseBean> beanList) {
		// The held list must accept addAll, and the ListView only shows the new rows after a
		// data-change notification.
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
			view= new ViewHolder();
			convertView = mInflater.inflate(R.layout.home_center, parent, false);			
			view.icon = (ImageView)convertView.findViewById(R.id.home_center_imgview_photo);
			view.title = (TextView)convertView.findViewById(R.id.home_center_txt_title);
			view.DicChaoXiang = (TextView)convertView.findViewById(R.id.home_center_txt_DicChaoXiang);
			view.mianji = (TextView)convertView.findViewById(R.id.home_center_txt_mianji);
			view.houseid = (TextView)convertView.findViewById(R.id.home_center_txt_HouseId);
			view.CountRoom = (TextView)convertView.findViewById(R.id.home_center_txt_countroom);
			view.CountHall = (TextView)convertView.findViewById(R.id.home_center_txt_counthall);
			view.CountBathroom = (TextView)convertView.findViewById(R.id.home_center_txt_countbathroom);
			view.Price = (TextView)convertView.findViewById(R.id.home_center_txt_price);
			view.PriceSum = (TextView)convertView.findViewById(R.id.home_center_txt_PriceSum);
			convertView.setTag(view);	
		}else{
			view = (ViewHolder)convertView.getTag();
		}
		HouseBean listBean = beanList.get(position);
		// getTitle must not be null; an empty title shows only the XqName, otherwise the two are
		// joined as XqName-Title.
		if(!listBean.getTitle().equals(""))
		{
			view.title.setText(listBean.getXqName()+"-"+listBean.getTitle());
		}else
		{
			view.title.setText(listBean.getXqName());
		}
		
		view.mianji.setText(listBean.getMianji());
		view.CountRoom.setText(listBean.getCountRoom());
		view.CountHall.setText(listBean.getCountHall());
		view.CountBathroom.setText(listBean.getCountBathroom());
		view.houseid.setText("No."+listBean.getHouseId());

		view.Price.setText(listBean.getPriceUnit()+"元/平");
		view.PriceSum.setText(listBean.getPriceSum());
		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(contxt);
		// The query runs on every bind and only ever adds to map, so entries from earlier binds
		// stay; a chaoxiang id with no entry gives null.
		List<pubBean> list  = service.getDictList("DicClassID=?", new String[]{"3"});
		if(list!=null){
			for(pubBean item:list){
				 map.put(String.valueOf(item.getDicID()),item.getDicName());
			}
		}		
	
		view.DicChaoXiang.setText(map.get(listBean.getChaoxiang()));

		String imgPath = "";
		if(listBean.getCoverImg()!= null)
		{
			// Lower-casing comes first, so the none.gif and imageupload checks below ignore case;
			// a null cover leaves the path empty, which still takes the load branch.
			imgPath = listBean.getCoverImg().toLowerCase();

		}
		
		if(!imgPath.equals("images/none.gif"))
		{
			imgPath = imgPath.replace("big", "middle");


			if(imgPath.contains("imageupload")){
				url = "http://img.houses.example"+"/"+imgPath;
			}
			else{
				url = "http://img.houses.example/imageupload"+"/"+imgPath;
			}
			if(Constants.isLoadImage){
			imageLoader.DisplayImage(url,view.icon);

			}
		else{
			view.icon.setImageResource(R.drawable.xxpageimgnone);
		}
		}
		else
		{
			view.icon.setImageResource(R.drawable.xxpageimgnone);
		}
		
		return convertView;
	}
	class ViewHolder {
		
		ImageView icon;
		TextView mianji;
		TextView CountRoom;
		TextView CountHall;
		TextView CountBathroom;
		TextView DicChaoXiang;
		TextView houseid;
		TextView title;
		TextView txt_SellCount;
		TextView Price;
		TextView PriceSum;
		

	}

}
