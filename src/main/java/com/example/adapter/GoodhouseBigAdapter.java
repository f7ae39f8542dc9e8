/*
 * Fills large-image list rows for HouseBean listings with the same fields as the grid adapter,
 * plus picture and comment counts. The constructor reads dictionary class 3 from the local
 * database into an id-to-name map used for the orientation text, and then creates the image
 * loader. getView reuses rows through a ViewHolder kept in the view tag. It rewrites every field,
 * including the comment block's visibility, so a recycled row keeps nothing from its previous
 * listing.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.pelmebex.data.HouseBean;
import com.pelmebex.data.pubBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;
import com.pelmebex.util.GetDistance;
import com.pelmebex.util.imageutil.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodhouseBigAdapter extends BaseAdapter {
	LayoutInflater mInflater;
	List<HouseBean> listPartList;
	private Activity contxt;
	/**
	 * Maps a dictionary id string to its display name; loaded once in the constructor, and left
	 * empty if the query returns null.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	/**
	 * Shared across calls and rewritten before each image request.
	 */
	private String url = "";// 转码后图片Url
	private GetDistance distance = new GetDistance();// 距离计算
	/**
	 * Loader for the cover photos, created on the application context.
	 */
	public ImageLoader imageLoader;

	public GoodhouseBigAdapter(List<HouseBean> listPartList, Activity contxt,
			ListView lstview) {
		this.contxt = contxt;
		mInflater = (LayoutInflater) contxt
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.listPartList = listPartList;
		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(contxt);
		List<pubBean> pbean = service.getDictList("DicClassID=?",
				new String[] { "3" });
		if (pbean != null) {
			for (pubBean item : pbean) {
				map.put(String.valueOf(item.getDicID()), item.getDicName());
			}
		}
		imageLoader = new ImageLoader(contxt.getApplicationContext());
	}

	/**
	 * Hands out the live list, not a copy; callers that change it must call notifyDataSetChanged.
	 */
	public List<HouseBean> getListPartList() {
		return listPartList;
	}

	@Override
	public int getCount() {
		return listPartList.size();
	}

	@Override
	public Object getItem(int position) {
		return listPartList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are simply positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder view = null;
		// A new row is inflated and its views are looked up once; later calls with a recycled row
		// take the holder from the tag.
		if (convertView == null) {
			convertView = mInflater
					.inflate(R.layout.list_bigimage_house, null);
			view = new ViewHolder();
			// 初始化组件
			view.list_good_photo = (ImageView) convertView
					.findViewById(R.id.list_good_photo);
			view.list_good_houseid = (TextView) convertView
					.findViewById(R.id.list_good_houseid);
			view.list_good_mianji = (TextView) convertView
					.findViewById(R.id.list_good_mianji);
			view.ChaoXiang = (TextView) convertView
					.findViewById(R.id.list_good_chaoxiang);
			view.list_good_priceSum = (TextView) convertView
					.findViewById(R.id.list_good_PriceSum);
			view.list_good_priceunit = (TextView) convertView
					.findViewById(R.id.list_good_PriceUnit);
			view.list_good_title = (TextView) convertView
					.findViewById(R.id.list_good_title);
			view.list_good_CountRoom = (TextView) convertView
					.findViewById(R.id.list_good_CountRoom);
			view.list_good_CountHall = (TextView) convertView
					.findViewById(R.id.list_good_CountHall);
			view.list_good_CountBathroom = (TextView) convertView
					.findViewById(R.id.list_good_CountBathroom);
			view.list_good_PriceSum = (TextView) convertView
					.findViewById(R.id.list_good_PriceSum);
			view.list_good_distance = (TextView) convertView
					.findViewById(R.id.list_good_distance);
			view.list_goodhouse_txt_imagecount = (TextView) convertView
					.findViewById(R.id.list_goodhouse_txt_imagecount);
			view.list_goodhouse_txt_commentcount = (TextView) convertView
					.findViewById(R.id.list_goodhouse_txt_commentcount);
			view.list_goodhouse_llyt_commentcount = (LinearLayout) convertView
					.findViewById(R.id.list_goodhouse_bigimage_llyt_commentcount);
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}
		// 赋值
		HouseBean hbean = listPartList.get(position);
		// A non-empty title is prefixed with the estate name and a hyphen; an empty one clears any
		// text left in a recycled row.
		if (!hbean.getTitle().equals("")) {
			view.list_good_title.setText(hbean.getXqName() + "-"
					+ hbean.getTitle());
		} else {
			view.list_good_title.setText("");
		}
		view.list_good_houseid.setText("No." + hbean.getHouseId());
		view.list_good_mianji.setText(hbean.getMianji());
		// Turns the orientation code into its dictionary name; a code with no entry yields null.
		view.ChaoXiang.setText(map.get(hbean.getChaoxiang()));
		view.list_good_priceSum.setText(hbean.getPriceSum());
		view.list_good_priceunit.setText(hbean.getPriceUnit());
		view.list_good_CountRoom.setText(hbean.getCountRoom());
		view.list_good_CountHall.setText(hbean.getCountHall());
		view.list_good_CountBathroom.setText(hbean.getCountBathroom());
		// Distance from the stored current position to the house's map coordinates, as text from
		// GetDistance.
		view.list_good_distance.setText(GetDistance.getDistance(
				Constants.longitude, Constants.latitude, hbean.getMap_BD_Lng(),
				hbean.getMap_BD_Lat()));
		// Appending an empty string turns the int count into text; passing the int straight to
		// setText would be taken as a string resource id.
		view.list_goodhouse_txt_imagecount.setText(hbean.getPicCount() + "");
		// Both branches are needed because a recycled row may still show the comment block from an
		// earlier listing that had comments.
		if (hbean.getCommentCount() > 0) {
			view.list_goodhouse_llyt_commentcount.setVisibility(View.VISIBLE);
			view.list_goodhouse_txt_commentcount.setText(hbean.getCommentCount()
					+ "");
		} else {
			view.list_goodhouse_llyt_commentcount.setVisibility(View.GONE);
		}
		// 找到图片进行图片加载
		String SetIMG = null;
		if (hbean.getCoverImg() == null) {
			SetIMG = "";
		} else {
			// Lowercased so the placeholder name and the imageupload segment match regardless of
			// case.
			SetIMG = hbean.getCoverImg().toLowerCase();
		}
		if (!SetIMG.equals("images/none.gif")) {
			// Every imageupload segment is removed and a single one is put back after the host, so
			// both imageupload/b/a.jpg and /b/a.jpg load as imageupload/b/a.jpg. Unlike the grid
			// adapter, "big" is kept, so the full-size image is requested.
			url = "http://img.listing.example/imageupload"
					+ SetIMG.replace("imageupload", "");
			// With image loading off, the placeholder drawable is set, which also clears a
			// recycled row's old photo.
			if (Constants.isLoadImage) {
				imageLoader.DisplayImage(url, view.list_good_photo);
			} else {
				view.list_good_photo.setImageResource(R.drawable.xxpageimgnone);
			}
		} else {
			view.list_good_photo.setImageResource(R.drawable.xxpageimgnone);
		}
		return convertView;
	}

	class ViewHolder {
		TextView list_good_title;
		TextView list_good_houseid;
		TextView list_good_mianji;
		TextView ChaoXiang;
		TextView list_good_priceSum;
		TextView list_good_priceunit;
		TextView list_goodhouse_txt_imagecount;
		TextView list_goodhouse_txt_commentcount;
		ImageView list_good_photo;
		TextView list_good_CountRoom;
		TextView list_good_CountHall;
		TextView list_good_CountBathroom;
		TextView list_good_PriceSum;
		TextView list_good_distance;

		public LinearLayout list_goodhouse_llyt_commentcount;
	}

}
