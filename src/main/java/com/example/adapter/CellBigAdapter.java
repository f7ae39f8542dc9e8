/*
 * Supplies one large-image row per CellBean to a ListView and reuses inflated rows through a
 * ViewHolder stored as the view's tag. The constructor reads the area list from the database once
 * and builds a map from area id string to area name. getView uses that map to put the area name in
 * red before each address. Each row also shows the photo count, sale and rent counts, and a
 * distance from the position held in Constants. The photo comes through the shared ImageLoader
 * only when Constants.isLoadImage is set. Rows are drawn from beanList, which the setters replace
 * or append to.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.data.ne.Constants;
import com.example.mango.R;
import com.pelmebex.data.CellBean;
import com.pelmebex.data.pubBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;
import com.pelmebex.util.GetDistance;
import com.pelmebex.util.imageutil.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小区大图模式的adapter
 */
public class CellBigAdapter extends BaseAdapter {
	private final LayoutInflater mInflater;
	private List<CellBean> beanList;
	private Activity contxt;
	private String url = "";// 图片地址
	private GetDistance distance = new GetDistance();// 获取距离
	/**
	 * Keys are area ids turned into strings, so lookups must convert the bean's id the same way;
	 * id 12 is stored and read under "12".
	 */
	private Map<String, String> areaMap = new HashMap<String, String>();
	/**
	 * Created once in the constructor with the application context and shared by every row this
	 * adapter draws.
	 */
	public ImageLoader imageLoader;//缓存图片实例

	public CellBigAdapter(List<CellBean> lstPartList, Activity mContext,
			ListView lstView_Cell) {

		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.beanList = lstPartList;
		this.contxt = mContext;

		// 区域名称
		H_LISTBEAN1_DBService dblist = new H_LISTBEAN1_DBService(contxt);
		List<pubBean> areaList = dblist.getAreaList(null, null);
		// A null area list leaves the map empty. Then every area lookup returns null, and the
		// address line below shows no area name.
		if (areaList != null) {
			for (pubBean bean : areaList) {
				areaMap.put(bean.getAreaId() + "", bean.getAreaName());
			}
		}
		// 实例缓存
		imageLoader=new ImageLoader(contxt.getApplicationContext());
	}

	public List<CellBean> getBeanList() {
		return beanList;
	}

	public void setBeanList(List<CellBean> beanList) {
		this.beanList = beanList;
	}

	/**
	 * Appends to the current list in place; getCount sees the new size at once, and the list shows
	 * the new rows after notifyDataSetChanged.
	 */
	public void setArray(List<CellBean> list) {
		this.beanList.addAll(list);
	}

	@Override
	public int getCount() {
		return beanList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return beanList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the id, so an item's id changes when items before it are added
		// or removed.
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		ViewHolder holder;
		CellBean model = beanList.get(arg0);

		// Only a freshly inflated row needs its child views looked up; recycled rows carry their
		// holder in the tag set below.
		if (arg1 == null) {

			holder = new ViewHolder();
			arg1 = mInflater.inflate(R.layout.list_cell_bigimage, arg2, false);// 引用布局
			// 照片count
			holder.list_cell_txt_imagecount = (TextView) arg1
					.findViewById(R.id.list_cell_txt_imagecount);// 小区图片数
			// 照片count层
			holder.list_cell_bigimage_llyt_imagecount = (LinearLayout) arg1
					.findViewById(R.id.list_cell_bigimage_llyt_imagecount);// 含小区图片数的层

			holder.imgView_Icon = (ImageView) arg1
					.findViewById(R.id.list_cell_imgView_photo);
			holder.txt_Name = (TextView) arg1
					.findViewById(R.id.list_cell_txt_XqName);
			holder.txt_Address = (TextView) arg1
					.findViewById(R.id.list_cell_txt_Address);
			holder.txt_SellCount = (TextView) arg1
					.findViewById(R.id.list_cell_txt_SellCount);
			holder.txt_RentCount = (TextView) arg1
					.findViewById(R.id.list_cell_txt_RentCount);
			holder.txt_Distance = (TextView) arg1
					.findViewById(R.id.list_cell_txt_distance);

			arg1.setTag(holder);

		} else {
			holder = (ViewHolder) arg1.getTag();
		}
		/**
		 * 设置页面内容
		 */
		// 大图模式下显示图片个数，个数大于0时才显示
		if (model.getImageCount() > 0) {
			holder.list_cell_bigimage_llyt_imagecount.setVisibility(View.VISIBLE);
			holder.list_cell_txt_imagecount
					.setText((model.getImageCount()) + "");
		} else {
			// GONE is set explicitly because a recycled row may still show the count layer from an
			// earlier bean.
			holder.list_cell_bigimage_llyt_imagecount.setVisibility(View.GONE);
		}
		// 小区名称
		holder.txt_Name.setText(model.getXqname());

		// 地址
		if (model.getAddress() != null) {
			// The id is converted to a string to match the map keys. An unknown id gives an empty
			// red prefix, so address "X Road" shows as four spaces followed by "X Road".
			String areaName = areaMap.get(model.getAreaId() + "");
			if (areaName == null) {
				areaName = "";
			}
			holder.txt_Address.setText(Html.fromHtml("<font color=#FF0000>"// 地址样式调整
					+ areaName + "</font>" + "    "
					+ (model.getAddress().equals("") ? "" : model.getAddress())));
		} else {
			// Cleared explicitly so a recycled row does not keep a previous bean's address.
			holder.txt_Address.setText("");
		}

		// 出售
		holder.txt_SellCount.setText(model.getSellCount() + "");
		// 出租
		holder.txt_RentCount.setText(model.getRentCount() + "");
		// 距离
		holder.txt_Distance.setText(distance.getDistance(Constants.longitude, Constants.latitude,
				model.getLongitude(), model.getLatitude()));

		// 图片获取
		String imagePath="";
		// A null image url leaves imagePath empty, which does not match the placeholder name, so a
		// url is still built from the base path.
		if(model.getImageUrl()!=null){
			imagePath=model.getImageUrl().toLowerCase();
		}

		// The path is compared after lower-casing, so the placeholder path in any letter case
		// skips the network load.
		if (!imagePath.equals("images/none.gif")) {

			// Every "middle" in the lower-cased path becomes "big", so "a/middle/1.jpg" becomes
			// "a/big/1.jpg".
			imagePath = imagePath.replace("middle","big");// 换成大图
			// A path that already contains the upload folder is joined straight to the host. Any
			// other path gets that folder inserted first, so both forms point into the same
			// folder.
			if (imagePath.contains("imageupload")) {
				url = "http://img.listing.example/" + imagePath;
			} else {
				url = "http://img.listing.example/imageupload/" + imagePath;
			}
			// 是否加载图片
			if (Constants.isLoadImage) {
				
				imageLoader.DisplayImage(url, holder.imgView_Icon);
			} else {
				// With image loading off, the placeholder is set so a recycled row does not keep
				// an earlier photo.
				holder.imgView_Icon.setImageResource(R.drawable.xxpageimgnone);
			}
		} else {
			holder.imgView_Icon.setImageResource(R.drawable.xxpageimgnone);
		}
		return arg1;
	}

	/**
	 * Holds the looked-up child views of one row so getView can skip findViewById when a row is
	 * reused.
	 */
	class ViewHolder {
		public TextView list_cell_txt_imagecount;// 大图模式小区图片个数
		public LinearLayout list_cell_bigimage_llyt_imagecount;
		ImageView imgView_Icon;// 小区图片
		TextView txt_Name;// 小区名称
		TextView txt_Address;// 小区地址
		TextView txt_SellCount;// 二手房源数
		TextView txt_RentCount;// 租房房源数
		TextView txt_Distance;// 距离
	}

}
