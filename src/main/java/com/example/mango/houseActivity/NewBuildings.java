/*
 * Shows a swipeable pager of building listings read from the local database, with one inflated
 * page per row, a current-page label and a total count. onCreate wires the back button and the two
 * counter labels, then InitViewPager loads the rows, sets the total and builds one view per row.
 * The adapter fills each view from the row at the same index, using fixed price, offer and address
 * text chosen by the row's id. Page changes update the current-page label, and tapping either
 * image on a page opens NewBuildingsDetail for that row.
 */
package com.example.mango.houseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.data.ne.Constants;
import com.example.mango.BaseActivity;
import com.example.mango.R;
import com.pelmebex.data.CellBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;
import com.pelmebex.util.imageutil.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.taptwo.android.widget.BackButton;

public class NewBuildings extends BaseActivity {
	private BackButton btn_back;
	/**
	 * These point at the widgets of whichever page instantiateItem filled most recently; every
	 * call reassigns them, so they are not tied to one page.
	 */
	private TextView txt_price,txt_mangoprice,txt_cellName,txt_address,txt_mango_message;
	private ViewPager viewPager;
	/**
	 * Holds one inflated page per row of list_cellBean, at the same index and in the same order,
	 * so a position indexes both lists.
	 */
	private List<View> list_view;
	private List<CellBean> list_cellBean;
	private ImageLoader imageLoader;
	private ImageView img_detail,img_view;
	/**
	 * txt_pageSize shows the 1-based current page and txt_pageSize_count shows the total.
	 */
	private TextView txt_pageSize,txt_pageSize_count;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_buildings);
		
		btn_back = (BackButton) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(oc_back);
		txt_pageSize = (TextView) findViewById(R.id.txt_pageSize);
		txt_pageSize_count = (TextView) findViewById(R.id.txt_pageSize_count);
		
		// imageLoader is assigned only after this call, and instantiateItem uses it, so it must be
		// set before the pager lays out its first pages.
		InitViewPager();
		imageLoader = new ImageLoader(mContext);
	}
	
	//向导滑动列表
	private void InitViewPager() {

		// Loads the rows for a fixed set of ids through a where clause. Page count and page order
		// follow the rows returned. An empty result gives zero pages and a total of 0.
		list_cellBean = new H_LISTBEAN1_DBService(mContext).getCellList(" xqid = 6527 or xqid = 6474  or xqid = 7063  or xqid = 7282  or xqid = 7142  or xqid = 1003  or xqid = 6614  or xqid = 6217  or xqid = 3683  or xqid = 6624  or xqid = 6449  or xqid = 5833  or xqid = 6303 or xqid = 460 or xqid = 2810 or xqid = 130 or xqid = 4188 or xqid = 1944 or xqid = 7236 or xqid = 6348 or xqid = 1114 ", null);
		// Concatenating with an empty string turns the int into text, so 21 returned rows show
		// "21".
		txt_pageSize_count.setText(""+list_cellBean.size());
			
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		list_view = new ArrayList<View>();
		LayoutInflater mInflater = getLayoutInflater();
		for (int i = 0; i < list_cellBean.size(); i++) {
			
			// The null parent means the page is not attached here; instantiateItem adds it to the
			// pager later.
			list_view.add(mInflater.inflate(R.layout.new_buildings_page, null));
		}

		viewPager.setAdapter(new MyPagerAdapter(list_view));
		// The listener is attached after this call, so this first selection does not update
		// txt_pageSize.
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * Serves the pre-inflated views by position, filling each one when the pager asks for it.
	 */
	public class MyPagerAdapter extends PagerAdapter {
		public List<View> mListViews;

		public MyPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
		}

		@Override
		public void finishUpdate(View container) {

		}

		@Override
		public void notifyDataSetChanged() {

			super.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// This equals the size of list_view, because InitViewPager inflates exactly one view
			// per row.
			return list_cellBean.size();
		}

		@Override
		public Object instantiateItem(final View container, final int poist) {
			txt_price = (TextView) list_view.get(poist).findViewById(R.id.txt_price);
			txt_mangoprice = (TextView) list_view.get(poist).findViewById(R.id.txt_mangoprice);
			txt_cellName = (TextView) list_view.get(poist).findViewById(R.id.txt_cellName);
			txt_address = (TextView) list_view.get(poist).findViewById(R.id.txt_address);
			txt_mango_message = (TextView) list_view.get(poist).findViewById(R.id.txt_mango_message);
			img_detail = (ImageView) list_view.get(poist).findViewById(R.id.img_detail);
			img_view = (ImageView) list_view.get(poist).findViewById(R.id.img_view);

			// Only the pass where i equals poist does any work, so the effect is the same as
			// acting on list_cellBean.get(poist).
			for (int i = 0; i < list_cellBean.size(); i++) {
				if(i==poist){
					// Each listed id gets a fixed price, offer price, offer text and address.
					// Html.fromHtml renders the font color tags as colored spans.
					switch (list_cellBean.get(i).getXqId()) {
					
					case 7282:
						txt_price.setText("5100元/平米");
						txt_mangoprice.setText(Html.fromHtml("<font color=#ff0000>4900</font>"));
						txt_mango_message.setText(Html.fromHtml("郡原小石城现房销售，芒果独家特价房源，每平特享优惠<font color=#ff0000>300</font>元，最低底价<font color=#ff0000>4599</font>元/平起。"));
						txt_address.setText(Html.fromHtml("<font color=#777777>楼盘地址：</font>沈阳市东陵区(浑南新区)沈营路与全运北路交汇处。"));
						break;
					case 7063:
						txt_price.setText("12500元/平米");
						txt_mangoprice.setText(Html.fromHtml("<font color=#ff0000>11500</font>"));
						txt_mango_message.setText(Html.fromHtml("独家优惠<font color=#ff0000>88</font>折-<font color=#ff0000>96</font>折,另有独家房源推售"));
						txt_address.setText(Html.fromHtml("<font color=#777777>楼盘地址：</font>和平区天津南街76号(太原街转盘东侧，文化宫对面)"));
						break;
					case 3683:
						txt_price.setText("(高层)6400元/平米"+"\n"+"(小高层)6500元/平米");
						txt_mangoprice.setText(Html.fromHtml("<font color=#ff0000>待定</font>"));
						txt_mango_message.setText(Html.fromHtml("均为<font color=#ff0000>94</font>折   特价房源：均为<font color=#ff0000>93</font>折"));
						txt_address.setText(Html.fromHtml("<font color=#777777>楼盘地址：</font>大东观泉路50号(东北陶瓷城南侧100米)"));
						break;
					case 6217:
						txt_price.setText("(六期)6200元/平米");
						txt_mangoprice.setText(Html.fromHtml("<font color=#ff0000>待定</font>"));
						txt_mango_message.setText(Html.fromHtml("暂无数据"));
						txt_address.setText(Html.fromHtml("<font color=#777777>楼盘地址：</font>大东区东望北街117号，邻华晨宝马汽车公司东侧)"));
						break;
					case 6624:
						txt_price.setText("18000元/平米");
						txt_mangoprice.setText(Html.fromHtml("<font color=#ff0000>11000-14000</font>"));
						txt_mango_message.setText(Html.fromHtml("暂无数据"));
						txt_address.setText(Html.fromHtml("<font color=#777777>楼盘地址：</font>和平浑南新区朗云街6-88号(富民桥东侧)"));
						break;
					case 6449:
						txt_price.setText("4700元/平米");
						txt_mangoprice.setText(Html.fromHtml("<font color=#ff0000>4600</font>"));
						txt_mango_message.setText(Html.fromHtml("芒果优惠政策折上<font color=#ff0000>99.8</font>折"));
						txt_address.setText(Html.fromHtml("<font color=#777777>楼盘地址：</font>铁西区沈辽路与浑河六街交汇处的西南侧"));
						break;
					case 6303:
						txt_price.setText("8300元/平米");
						txt_mangoprice.setText(Html.fromHtml("<font color=#ff0000>8000</font>"));
						txt_mango_message.setText(Html.fromHtml("额外<font color=#ff0000>99.8</font>折"));
						txt_address.setText(Html.fromHtml("<font color=#777777>楼盘地址：</font>沈阳市皇姑区鸭绿江东街13号"));
						break;
					case 7142:
						txt_price.setText("4800元/平米");
						txt_mangoprice.setText(Html.fromHtml("<font color=#ff0000>4600</font>"));
						txt_mango_message.setText(Html.fromHtml("独家代理，<font color=#ff0000>9</font>折（案场为<font color=#ff0000>9.3</font>折）"));
						txt_address.setText(Html.fromHtml("<font color=#777777>楼盘地址：</font>沈营路与全运北路交汇处"));
						break;
					case 6474:
						txt_price.setText("4500元/平米");
						txt_mangoprice.setText(Html.fromHtml("<font color=#ff0000>4500</font>"));
						txt_mango_message.setText(Html.fromHtml("暂无数据"));
						txt_address.setText(Html.fromHtml("<font color=#777777>楼盘地址：</font>沈北新区蒲河路55号(蒲河路和陵园北街交汇处南侧)"));
						break;
					case 6527:
						txt_price.setText("8200元/平米");
						txt_mangoprice.setText(Html.fromHtml("<font color=#ff0000>待定</font>"));
						txt_mango_message.setText(Html.fromHtml("所有产品案场折后追加<font color=#ff0000>99</font>折"));
						txt_address.setText(Html.fromHtml("<font color=#777777>楼盘地址：</font>铁西区北四西路6号，肇工北街与北四西路交汇处东行200米)"));
						break;
					case 6614:
						txt_price.setText("(清水房)7300元/平米"+"\n"+"(精装房)8300元/平米");
						txt_mangoprice.setText(Html.fromHtml("<font color=#ff0000>待定</font>"));
						txt_mango_message.setText(Html.fromHtml("享独家特价房"));
						txt_address.setText(Html.fromHtml("<font color=#777777>楼盘地址：</font>浑南新区新优街5号(新区管委会西行约500米)"));
						break;
					case 5833:
						txt_price.setText("5700元/平米");
						txt_mangoprice.setText(Html.fromHtml("<font color=#ff0000>待定</font>"));
						txt_mango_message.setText(Html.fromHtml("芒果客户额外再享<font color=#ff0000>99.5</font>折"));
						txt_address.setText(Html.fromHtml("<font color=#777777>楼盘地址：</font>浑南东路建筑大学东行2公里路南"));
						break;
					case 130:
						txt_price.setText("12500元/平米");
						txt_mangoprice.setText(Html.fromHtml("<font color=#ff0000>12500</font>"));
						txt_mango_message.setText(Html.fromHtml("贷款<font color=#ff0000>99</font>折，全款<font color=#ff0000>98</font>折"));
						txt_address.setText(Html.fromHtml("<font color=#777777>楼盘地址：</font>和平沈阳市和平区和平南大街105号"));
						break;
					case 460:
						txt_price.setText("7300元/平米");
						txt_mangoprice.setText(Html.fromHtml("<font color=#ff0000>7000</font>"));
						txt_mango_message.setText(Html.fromHtml("团购<font color=#ff0000>1</font>万抵<font color=#ff0000>3</font>万、全款<font color=#ff0000>97</font>折、贷款<font color=#ff0000>99</font>折，公积金<font color=#ff0000>99.5</font>折"));
						txt_address.setText(Html.fromHtml("<font color=#777777>楼盘地址：</font>浑南新区新明街1号（东北育才学校北侧）"));
						break;
					case 2810:
						txt_price.setText("6800元/平米");
						txt_mangoprice.setText(Html.fromHtml("<font color=#ff0000>6800</font>"));
						txt_mango_message.setText(Html.fromHtml("房贷款<font color=#ff0000>98</font>折、一次性<font color=#ff0000>96</font>折"));
						txt_address.setText(Html.fromHtml("<font color=#777777>楼盘地址：</font>浑南新区绮霞街8号"));
						break;
					case 7236:
						txt_price.setText("7300元/平米");
						txt_mangoprice.setText(Html.fromHtml("<font color=#ff0000>7300</font>"));
						txt_mango_message.setText(Html.fromHtml("暂无数据"));
						txt_address.setText(Html.fromHtml("<font color=#777777>楼盘地址：</font>新隆街2甲-2号"));
						break;
					case 6348:
						txt_price.setText("9700元/平米");
						txt_mangoprice.setText(Html.fromHtml("<font color=#ff0000>9700</font>"));
						txt_mango_message.setText(Html.fromHtml("在案场现有政策的基础上，芒果独享购买新浪“E金券”<font color=#ff0000>1</font>万抵<font color=#ff0000>96</font>折"));
						txt_address.setText(Html.fromHtml("<font color=#777777>楼盘地址：</font>浑南新区金卡路营盘西街17号"));
						break;
					case 1003:
						txt_price.setText("(高层)6100元/平米");
						txt_mangoprice.setText(Html.fromHtml("<font color=#ff0000>待定</font>"));
						txt_mango_message.setText("独享特价房");
						txt_address.setText(Html.fromHtml("<font color=#777777>楼盘地址：</font>和平胜利大街888号(胜利桥南行4500米)"));
						break;
					case 1944:
						txt_price.setText("6000元/平米");
						txt_mangoprice.setText(Html.fromHtml("<font color=#ff0000>6000</font>"));
						txt_mango_message.setText(Html.fromHtml("芒果优惠住宅每平减<font color=#ff0000>50</font>元，公寓和案场享受同等优惠"));
						txt_address.setText(Html.fromHtml("<font color=#777777>楼盘地址：</font>铁西区 北一中路19号（北一路与齐贤街交汇处）"));
						break;
					case 1114:
						txt_price.setText("12500元/平米");
						txt_mangoprice.setText(Html.fromHtml("<font color=#ff0000>12500</font>"));
						txt_mango_message.setText(Html.fromHtml("<font color=#ff0000>1.5</font>万抵<font color=#ff0000>5</font>万"));
						txt_address.setText(Html.fromHtml("<font color=#777777>楼盘地址：</font>和平沈阳市和平区和平南大街105号"));
						break;
					case 4188:
						txt_price.setText("6500-7000元/平米");
						txt_mangoprice.setText(Html.fromHtml("<font color=#ff0000>6500-7000</font>"));
						txt_mango_message.setText(Html.fromHtml("暂无数据"));
						txt_address.setText(Html.fromHtml("<font color=#777777>楼盘地址：</font>浑南沈营路与白塔河路交汇处白塔公园旁"));
						break;		
					// An id with no case leaves the four fields holding whatever text they already
					// had.
					default:
						break;
					}
					
					// replace removes every occurrence of the substring, not only a trailing one.
					txt_cellName.setText(list_cellBean.get(i).getXqname().replace("一期", ""));
					// imageUrl stays empty when the row has no image path. The loader then
					// receives the empty string, and img_view keeps its previous tag.
					String imageUrl = "";
					if (list_cellBean.get(i).getImageUrl() != null) {
						// replace strips every "imageUpload" from the stored path before it is
						// appended. For example, "imageUpload/a.jpg" becomes "/a.jpg" and is
						// joined after the base's trailing slash.
						imageUrl = "http://img.example/imageUpload/" + list_cellBean.get(i).getImageUrl().replace("imageUpload","");
						img_view.setTag(imageUrl);
					}
					// The global flag chooses between loading from the network and showing a fixed
					// placeholder drawable.
					if (Constants.isLoadImage) {
							imageLoader.DisplayImage(imageUrl, img_view);
					} else {
						img_view.setImageResource(R.drawable.xxpageimgnone);
					}

				}
				
			}

			// poist is final, so each page's listener captures its own row index rather than the
			// pager's current position.
			img_detail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it = new Intent();
					it.setClass(NewBuildings.this, NewBuildingsDetail.class);
					/* 发送到下个Activity的资料 */
					Bundle bundle = new Bundle();
					// The name is read with getXqName here, while the page title above uses
					// getXqname; both come from the same row.
					bundle.putString("xqName", list_cellBean.get(poist).getXqName());
					bundle.putInt("xqId", list_cellBean.get(poist).getXqId());
					it.putExtras(bundle);
					// With CLEAR_TOP, if a NewBuildingsDetail is already in the task, the
					// activities above it are cleared and that instance receives the intent
					// instead of a new one being stacked.
					it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

					// 开始切换页面
					startActivity(it);
				}
			});
			
			// This builds the same intent as img_detail, so tapping either image opens the same
			// detail screen for this row.
			img_view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it = new Intent();
					it.setClass(NewBuildings.this, NewBuildingsDetail.class);
					/* 发送到下个Activity的资料 */
					Bundle bundle = new Bundle();
					bundle.putString("xqName", list_cellBean.get(poist).getXqName());
					bundle.putInt("xqId", list_cellBean.get(poist).getXqId());
					it.putExtras(bundle);
					it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

					// 开始切换页面
					startActivity(it);
				}
			});
			
			((ViewPager) container).removeView(list_view.get(poist));
			((ViewPager) container).addView(list_view.get(poist), 0);

			// Just before this return, the view is removed from the pager and added back at index
			// 0. This prevents addView from throwing IllegalStateException when the view is still
			// attached from an earlier call. The view object itself serves as the page key.
			return list_view.get(poist);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Matches pages by identity, which works because instantiateItem returns the view
			// itself.
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public Parcelable saveState() {

			// Returning null saves no adapter state, so restoreState has nothing to act on.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// arg0 is 0-based, so adding 1 gives the label shown; the third page, for example,
			// shows "3".
			txt_pageSize.setText(""+(arg0+1));
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

	}
	
	private View.OnClickListener oc_back = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			// Closes this screen, returning to the activity beneath it in the task.
			NewBuildings.this.finish();
		}
	};

}
