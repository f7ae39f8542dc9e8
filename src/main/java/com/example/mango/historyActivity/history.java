/*
 * An Android screen with four swipeable tabs of locally stored history: resold houses, renting
 * houses, cells and saved searches, in that order. onCreate builds the tab pages, fills each tab's
 * ListView from H_LISTBEAN1_DBService through its own adapter, and wires the header buttons and
 * the pager listener so that they keep flag, currIndex, the button colours and the sliding mark
 * image in step. Tapping a row opens a detail or search-result screen. A long press hands the row
 * position to the adapter. The clear button wipes the tab named by flag, reloads it, signals two
 * other screens' handlers and, when rows existed, sends a request built from their favourite ids.
 */
package com.example.mango.historyActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.adapter.HistoryCellAdapter;
import com.example.adapter.HistoryRentingAdapter;
import com.example.adapter.HistoryResoldAdapter;
import com.example.adapter.SearchRecordAdapter;
import com.example.mango.BaseActivity;
import com.example.mango.R;
import com.example.mango.RightFragmentAct;
import com.example.mango.UserAccount;
import com.example.mango.cellActivity.CellDetail;
import com.example.mango.cellActivity.cell;
import com.example.mango.houseActivity.HouseDetail;
import com.example.mango.houseActivity.RentingDetail;
import com.example.mango.houseActivity.renting;
import com.example.mango.houseActivity.resolds;
import com.pelmebex.data.CellBean;
import com.pelmebex.data.HouseBean;
import com.pelmebex.data.HousexxData;
import com.pelmebex.data.Search_bean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.taptwo.android.widget.BackButton;

public class history extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, because Android refuses a window feature request once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.history);
		// The service must exist before InitView, which runs the four loaders that query it.
		service = new H_LISTBEAN1_DBService(this);
		// InitImageView has to run before InitViewPager, because the page change listener created
		// there copies offset and bmpW into its fields when it is constructed; with both still 0,
		// the mark would never move.
		this.InitImageView();
		this.InitViewPager();
		this.InitView();
		// Each MyOnClick constructor in InitView writes its own index into flag, leaving it at 3,
		// so this puts it back to the first tab, which is the one shown.
		flag = 0;
	}

	private ViewPager viewPager; // 页卡内容
	private List<View> views; // Tab页面列表

	private View view_Resold, view_Renting, view_Cell, view_Search;// 各个页卡

	private ListView lstView_Resold, lstView_Renting, lstView_Cell,
			lstView_Search;// 各个页卡lstView
	private LinearLayout llyt_Resold, llyt_Renting, llyt_Cell, llyt_Search;// 各个页卡空提示
	private ImageView imgView_Mark;// 动画图片
	private Button btn_Resold, btn_Renting, btn_Cell, btn_Search;// 各个页卡Button

	private BackButton llyt_Back;
	private SearchRecordAdapter searchAdapter; 
	private H_LISTBEAN1_DBService service;
	private HistoryResoldAdapter resoldladater;  //旧房源数据适配器
	private HistoryRentingAdapter rentingadater; //出租房源数据适配器
	private HistoryCellAdapter celladater;       //小区数据适配器
	
	private ImageButton imgbtn_Clear;      //清空按钮
	private List<Search_bean> lst_Search = new ArrayList<Search_bean>();
	private List<CellBean> lst = new ArrayList<CellBean>();
	private List<HouseBean> lst_House_Renting = new ArrayList<HouseBean>();
	private List<HouseBean> lst_House_Resoldl = new ArrayList<HouseBean>();
	/**
	 * Index of the selected tab (0 resold, 1 renting, 2 cell, 3 search), kept in step by
	 * onPageSelected; clearListener reads it to decide which history to wipe.
	 */
	private int flag = 0;

	private ImageView imgView_Delete,imgView_Sliding;    //引导层
	// 监听器，监听退出功能
	private OnClickListener ocBack = new OnClickListener() {
		public void onClick(View v) {
			history.this.finish();
		}
	};

	// 监听器，监听清空功能
	private OnClickListener clearListener = new OnClickListener() {
		public void onClick(View v) {
			// Ids are gathered from the in-memory list before the delete, because the reload that
			// follows replaces the list with a new database query. They are getFavId values turned
			// into strings.
			List<String> ids = new ArrayList<String>();
			switch (flag) {
			case 0:
				for (int i = 0; i < lst_House_Resoldl.size(); i++) {
					String id = String.valueOf(lst_House_Resoldl.get(i).getFavId());
					ids.add(id);
				}
				service.DeleteAllResold(0);
				// Reloading builds a new adapter over the now empty result, so the tab switches to
				// its empty message layout.
				setResold();
				break;
			case 1:
				for (int i = 0; i < lst_House_Renting.size(); i++) {
					String id = String.valueOf(lst_House_Renting.get(i).getFavId());
					ids.add(id);
				}
				service.DeleteAllRenting(0);
				setRenting();
				break;
			case 2:
				for (int i = 0; i < lst.size(); i++) {
					String id = String.valueOf(lst.get(i).getFavId());
					ids.add(id);
				}
				service.DeleteAllCell(0);
				setCell();
				break;
			case 3:
				// This branch adds nothing to ids, so clearing search history never leads to the
				// request below.
				service.DeleteAllSearch();
				setSearchHistory(); 
				break;
			default:
				break;
			}
			// Both handlers get message 1 after every clear, even when the tab was already empty.
			RightFragmentAct.handler.sendEmptyMessage(1);
			UserAccount.handler.sendEmptyMessage(1);
			// For example, clearing a renting tab that lists two rows sends request 33 with two
			// ids, while clearing an empty tab notifies the handlers and sends nothing.
			if (ids.size() > 0) {
				taskRequst(33, HousexxData.clearAllHistory(ids));
			}
		}
	};

	/**
	 * Left margin that centres the mark within one quarter of the screen width; also used for the
	 * tab step.
	 */
	private int offset = 0;// 动画图片偏移量
	/**
	 * Page the mark currently sits on; it is the start point of the next slide animation.
	 */
	private int currIndex = 0;// 当前页卡编号
	private int bmpW;// 动画图片宽度

	// 初始化ViewPager
	private void InitViewPager() {
		viewPager = (ViewPager) findViewById(R.id.history_vPager);
		views = new ArrayList<View>();
		LayoutInflater inflater = getLayoutInflater();
		// Each page is inflated only once with no parent and kept in views, so the lookups
		// InitView makes into these views stay valid while the pager adds and removes them.
		view_Resold = inflater.inflate(R.layout.history_resold, null);
		view_Renting = inflater.inflate(R.layout.history_renting, null);
		view_Cell = inflater.inflate(R.layout.history_cell, null);
		view_Search = inflater.inflate(R.layout.history_search, null);

		views.add(view_Resold);
		views.add(view_Renting);
		views.add(view_Cell);
		views.add(view_Search);

		// Page order fixes the indexes that MyOnClick, flag, setColor and clearListener all depend
		// on.
		viewPager.setAdapter(new HistoryViewPagerAdapter(views));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new HistoryOnPageChangeListener());
	}

	// 初始化各个页卡
	private void InitView() {
		lstView_Resold = (ListView) view_Resold
				.findViewById(R.id.history_resold_lstView);
		lstView_Renting = (ListView) view_Renting
				.findViewById(R.id.history_renting_lstView);
		lstView_Cell = (ListView) view_Cell
				.findViewById(R.id.history_cell_lstView);
		lstView_Search = (ListView) view_Search
				.findViewById(R.id.history_search_lstView);

		llyt_Resold = (LinearLayout) view_Resold
				.findViewById(R.id.history_resold_llyt_message);
		llyt_Renting = (LinearLayout) view_Renting
				.findViewById(R.id.history_renting_llyt_message);
		llyt_Cell = (LinearLayout) view_Cell
				.findViewById(R.id.history_cell_llyt_message);
		llyt_Search = (LinearLayout) view_Search
				.findViewById(R.id.history_search_llyt_message);

		btn_Resold = (Button) findViewById(R.id.history_btn_resold);
		btn_Renting = (Button) findViewById(R.id.history_btn_renting);
		btn_Cell = (Button) findViewById(R.id.history_btn_cell);
		btn_Search = (Button) findViewById(R.id.history_btn_search);
		
		imgView_Delete = (ImageView) findViewById(R.id.history_imgview_help_delete);
		imgView_Sliding = (ImageView) findViewById(R.id.history_imgview_help_sliding);

		// Besides storing its index, each constructor sets flag and calls setColor at once, so
		// creating the four listeners leaves the last tab highlighted until the colours are reset
		// below.
		btn_Resold.setOnClickListener(new MyOnClick(0));
		btn_Renting.setOnClickListener(new MyOnClick(1));
		btn_Cell.setOnClickListener(new MyOnClick(2));
		btn_Search.setOnClickListener(new MyOnClick(3));

		imgbtn_Clear = (ImageButton) findViewById(R.id.history_imgbtn_clear);
		llyt_Back = (BackButton) findViewById(R.id.history_llyt_back);
		imgbtn_Clear.setOnClickListener(clearListener);
		llyt_Back.setOnClickListener(ocBack);

		// Each loader needs the ListView and message layout looked up above, so these calls must
		// stay after those lookups.
		setResold();
		setRenting();
		setCell();
		setSearchHistory(); 
		// 设置未选中状态字体颜色
		btn_Resold.setTextColor(Color.parseColor("#339966"));
		// Setting every colour explicitly undoes the setColor(3) made by the last MyOnClick
		// constructor and highlights the first tab.
		btn_Renting.setTextColor(Color.rgb(154, 151, 134));
		btn_Cell.setTextColor(Color.rgb(154, 151, 134));
		btn_Search.setTextColor(Color.rgb(154, 151, 134));
		
		setHelp();
	}
	private OnClickListener ocDelete = new OnClickListener(){

		@Override
		public void onClick(View arg0) {
			// 0 equals View.VISIBLE. The delete hint is swapped for the sliding hint only while it
			// is showing.
			if (imgView_Delete.getVisibility() == 0) {
				imgView_Delete.setVisibility(View.GONE);
				imgView_Sliding.setVisibility(View.VISIBLE);
			} 
		}
		
	};
	private OnClickListener ocSliding = new OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			// A tap on the second hint ends the guide.
			imgView_Sliding.setVisibility(View.GONE);
		}
	};
	private void setHelp(){
		// Mode 0 is MODE_PRIVATE. The default "" means the key has never been written, so the
		// delete hint is forced visible only on the first opening; commit writes "1" synchronously
		// before moving on.
		SharedPreferences sp = getSharedPreferences("historyfirst", 0);
		String first = sp.getString("historyfirst", "");
		if(first.equals("")){
			imgView_Delete.setVisibility(View.VISIBLE);
			imgView_Sliding.setVisibility(View.GONE);
			sp.edit().putString("historyfirst", "1").commit();
		}
		// Listeners are attached on every visit, whether or not the hints were made visible here.
		imgView_Delete.setOnClickListener(ocDelete);
		imgView_Sliding.setOnClickListener(ocSliding);
	}
	
	private void InitImageView() {
		imgView_Mark = (ImageView) findViewById(R.id.history_txt_resoldmark);
		Log.e("kuandu", imgView_Mark.getWidth()+"");
		// The layout parameter width is used because no layout pass has run yet during onCreate,
		// so the measured width logged above is still 0.
		bmpW = imgView_Mark.getLayoutParams().width; // 获取动画图片宽度

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取手机屏幕分辨率宽度
		// For example, a 480-pixel screen and a 60-pixel mark give (120 - 60) / 2 = 30.
		offset = (screenW / 4 - bmpW) / 2; 
		Matrix matrix = new Matrix(); // 设置动画初始位置
		matrix.postTranslate(offset, 0);
		imgView_Mark.setImageMatrix(matrix); // 设置动画初始位置
	}

	// 查询历史浏览记录
	public void setRenting() {//  拿到数据  ==》 判断 彩到获取的内容  ===》 适配器里面替换 刷新
		// Only rows matching this filter are shown; setCell and setResold pass the same filter to
		// their own list queries.
		String where = "LOC_IsShouCang = 0";
		lst_House_Renting =  service.getList2(where);
		// With no rows, the list is hidden and the empty message layout is shown instead.
		if (lst_House_Renting.size() <= 0) {
			lstView_Renting.setVisibility(View.GONE);
			llyt_Renting.setVisibility(View.VISIBLE);
		}
		// A new adapter is created on every call, so a reload after clearing replaces the old one
		// rather than refreshing it.
		rentingadater = new HistoryRentingAdapter(lst_House_Renting, this, lstView_Renting);
		lstView_Renting.setAdapter(rentingadater);
		// A cache colour hint of 0 is transparent, so the list background is drawn during
		// scrolling.
		lstView_Renting.setCacheColorHint(0);
		lstView_Renting.setOnItemClickListener(new OnItemClickListener() { //listView 调用该方法实现 现在跳转
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The position indexes whatever list the field holds at click time, which is the
				// result of the latest reload.
				HouseBean theGood = lst_House_Renting.get(position);
				Intent intent = new Intent(history.this, RentingDetail.class);//点击房源跳转点详情页面
				Bundle bundle = new Bundle();
				// The whole bean is handed to RentingDetail under the key "GoodObj".
				bundle.putSerializable("GoodObj", theGood);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
			lstView_Renting.setOnItemLongClickListener(new OnItemLongClickListener(){ 

				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					// A long press only passes the row position to the adapter and redraws.
					// Returning true consumes the event.
					rentingadater.setDeleteId(String.valueOf(position));
					 rentingadater.notifyDataSetChanged();
					return true;
				}
				
			});
	}

	// 查询历史浏览记录
	public void setCell() {//  拿到数据  ==》 判断 彩到获取的内容  ===》 适配器里面替换 刷新
		// Empties the list object the previous adapter still holds before the field is pointed at
		// the new query result.
		lst.clear();
		String where = "LOC_IsShouCang = 0";
		lst =  service.getList4(where);
		if (lst.size() <= 0) {
			lstView_Cell.setVisibility(View.GONE);
			llyt_Cell.setVisibility(View.VISIBLE);
		}
		celladater = new HistoryCellAdapter(lst, this, lstView_Cell);
		lstView_Cell.setAdapter(celladater);
		lstView_Cell.setCacheColorHint(0);
		lstView_Cell.setOnItemClickListener(new OnItemClickListener() { //listView 调用该方法实现 现在跳转
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
		
				CellBean theGood = lst.get(position);
				// GoTo 4 is set on the stored row and on the copy; only the copy, carrying id,
				// name, sale and rent counts and address, is sent.
				theGood.setGoTo(4);
				CellBean c = new CellBean();	
				c.setXqId(theGood.getXqId());
				c.setXqName(theGood.getXqname());
				c.setSellCount(theGood.getSellCount());
				c.setRentCount(theGood.getRentCount());
				c.setAddress(theGood.getAddress());
				c.setGoTo(4);
				Bundle bundle = new Bundle();
				Intent intent = new Intent(history.this, CellDetail.class);
				bundle.putSerializable("GoodObj", c);
				intent.putExtras(bundle);
				// If a CellDetail is already in the task, the activities above it are closed and
				// that one is brought forward instead of a new one being stacked.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		lstView_Cell.setOnItemLongClickListener(new OnItemLongClickListener(){

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Same long-press pattern as the other tabs: the position goes to the adapter as a
				// string and the event is consumed.
				celladater.setDeleteId(String.valueOf(position));
				celladater.notifyDataSetChanged();
				return true;
			}
			
		});
	}

	// 查询历史浏览记录
	public void setResold() {//  拿到数据  ==》 判断 彩到获取的内容  ===》 适配器里面替换 刷新
		String where = "LOC_IsShouCang = 0";
		lst_House_Resoldl = service.getList(where);
		if (lst_House_Resoldl.size() <= 0) {
			llyt_Resold.setVisibility(View.VISIBLE);
			lstView_Resold.setVisibility(View.GONE);
		}
		resoldladater = new HistoryResoldAdapter(lst_House_Resoldl, this, lstView_Resold);
		lstView_Resold.setAdapter(resoldladater);
		lstView_Resold.setCacheColorHint(0);
		lstView_Resold.setOnItemClickListener(new OnItemClickListener() { //listView 调用该方法实现 现在跳转
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				HouseBean theGood = lst_House_Resoldl.get(position);

				Bundle bundle = new Bundle();
				Intent intent = new Intent(history.this, HouseDetail.class);
				bundle.putSerializable("GoodObj", theGood);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		lstView_Resold.setOnItemLongClickListener(new OnItemLongClickListener(){

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Returning true keeps the long press from also firing the item click.
				resoldladater.setDeleteId(String.valueOf(position));
				resoldladater.notifyDataSetChanged();
				return true;
			}
			
		});
		
	}

	public void setSearchHistory() {
		// Only records with SearchType 1, 2 or 3 are listed, matching the three cases handled on
		// click.
		lst_Search = service.getList18(" SearchType in (1,2,3) ");
		if (lst_Search.size() <= 0) {
			lstView_Search.setVisibility(View.GONE);
			llyt_Search.setVisibility(View.VISIBLE);
		}
		searchAdapter = new SearchRecordAdapter(lst_Search, this,true);  //listView调适配器
		lstView_Search.setAdapter(searchAdapter);
		lstView_Search.setCacheColorHint(0);
		lstView_Search.setOnItemClickListener(new OnItemClickListener() { //listView 调用该方法实现 现在跳转
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent it = new Intent();
				Bundle mBundle = new Bundle();
				Search_bean bean = lst_Search.get(position);
				// GetRecordType returns 0 when the stored JSON cannot be read, and no case matches
				// 0, so such a tap does nothing.
				switch (GetRecordType(bean)) {
				case 1:
					// Type 1 rebuilds a CellBean search and opens the cell list. Types 2 and 3
					// both rebuild a HouseBean and differ only in the activity they open.
					CellBean searchbean1 = (CellBean) GetBean(1, bean.getSearchName());
					searchbean1.setGoTo(6);
					mBundle.putSerializable("search",searchbean1);
					it.setClass(history.this, cell.class);
					it.putExtras(mBundle);
					it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(it);
					break;
				case 2:
					HouseBean searchbean2 = (HouseBean) GetBean(2, bean.getSearchName());
					searchbean2.setGoTo(4);
					mBundle.putSerializable("search",searchbean2);
					it.setClass(history.this, resolds.class);
					it.putExtras(mBundle);
					it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(it);
					break;
				case 3:
					HouseBean searchbean3 = (HouseBean) GetBean(3, bean.getSearchName());
					searchbean3.setGoTo(4);
					mBundle.putSerializable("search",searchbean3);
					it.setClass(history.this, renting.class);
					it.putExtras(mBundle);
					it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(it);
					break;
				}
			}
		});
		lstView_Search.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Unlike the other tabs, the search name is handed to the adapter along with the
				// position.
				Search_bean bean = lst_Search.get(position);
				searchAdapter.setDeleteId(String.valueOf(position));
				searchAdapter.setDeleteInfo(bean.getSearchName());
				searchAdapter.notifyDataSetChanged();
				return true;
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	class MyOnClick implements OnClickListener {// 头文件按钮切换事件

		/**
		 * Page index this header button selects; fixed for the life of the listener.
		 */
		int index = 0;

		MyOnClick(int i) {
			index = i;
			// Setting flag and the colours here takes effect at construction time, not on click.
			flag = i;
			setColor(i);
		}

		@Override
		public void onClick(View v) {
			// The click only moves the pager. flag, the colours and the mark are updated by
			// onPageSelected when the page actually changes.
			viewPager.setCurrentItem(index);
		}
	};

	class HistoryViewPagerAdapter extends PagerAdapter {// 枚举viewpager里面的View

		private List<View> listViews;

		HistoryViewPagerAdapter(List<View> listViews) {
			this.listViews = listViews;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Takes the same prebuilt view back out, so the page can be added again later without
			// being inflated again.
			container.removeView(listViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The view itself is returned as the page key, which is why isViewFromObject only
			// needs to compare identity.
			container.addView(listViews.get(position), 0);
			return listViews.get(position);
		}

		@Override
		public int getCount() {
			return listViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	class HistoryOnPageChangeListener implements OnPageChangeListener {// 页卡切换监听
		/**
		 * One tab width: with offset 30 and bmpW 60 this is 30 * 2 + 60 = 120, a quarter of a
		 * 480-pixel screen. It is computed once, when the listener is created.
		 */
		int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
		int two = offset * 2; // 页卡1 -> 页卡3 偏移量

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Slides from the old tab's position to the new one; going from page 0 to page 2 with
			// a step of 120 moves the mark from x 0 to 240. currIndex has to be read before it is
			// overwritten below.
			Animation animation = new TranslateAnimation(one * currIndex, one
					* arg0, 0, 0);// 平移动画

			currIndex = arg0;
			// Without fillAfter the mark would jump back to its start once the 300 ms slide ends.
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(300);
			imgView_Mark.startAnimation(animation); 
			// Keeps flag on the visible page so the clear button acts on this tab.
			flag = arg0;
			setColor(arg0);
		}
	}

	@Override
	public void onBackPressed() {
		this.finish();
		super.onBackPressed();
	}

	/**
	 * Reads SearchTypeId from the JSON stored as the search name, or gives 0 when parsing fails or
	 * the key is missing.
	 */
	private int GetRecordType(Search_bean bean) { 
		JSONObject json2 = null;
		int type = 0;
		try {
			json2 = new JSONObject(bean.getSearchName());
			type = json2.getInt("SearchTypeId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return type;
	}

	/**
	 * Parses the Conditions object of a stored search. Id 1 yields a CellBean and any other id
	 * yields a HouseBean. The result stays a plain Object when a JSONException is thrown before it
	 * is assigned.
	 */
	private Object GetBean(int id, String searchName) {
		Object obj = new Object();
		CellBean pub = new CellBean();
		HouseBean house = new HouseBean();
		JSONObject json2 = null;
		try {
			if (id == 1) {
				json2 = new JSONObject(searchName);
				json2 = json2.getJSONObject("Conditions");
				// -1 marks an unset condition, so the cell bean field is left at its default.
				if (json2.getInt("AreaId") != -1) {
					pub.setAreaId(json2.getInt("AreaId"));
				}
				if (json2.getInt("SchoolId") != -1) {
					pub.setSchoolIds(String.valueOf(json2.getInt("SchoolId")));
				}
				if (json2.getInt("SubWayId") != -1) {
					pub.setSubwayIds(String.valueOf(json2.getInt("SubWayId")));
				}
				if (!json2.getString("fuzzyContent").equals("")) {
					pub.setFuzzyContent(json2.getString("fuzzyContent"));
				}
				obj = pub;
			} else {
				json2 = new JSONObject(searchName);
				json2 = json2.getJSONObject("Conditions");
				house.setAreaId(json2.getInt("AreaId"));
				house.setSqId(json2.getInt("SqId"));
				// A value of 0 becomes an empty string and anything else becomes its digits; for
				// example, LowestPrice 1500 gives "1500".
				house.setLowestPrice(json2.getInt("LowestPrice") != 0 ? String.valueOf(json2.getInt("LowestPrice")) : "");
				house.setHighestPrice(json2.getInt("HighestPrice") != 0 ? String.valueOf(json2.getInt("HighestPrice")) : "");
				house.setMinArea(json2.getInt("MinArea") != 0 ? String.valueOf(json2.getInt("MinArea")) : "");
				house.setMaxArea(json2.getInt("MaxArea") != 0 ? String.valueOf(json2.getInt("MaxArea")) : "");
				// An orientation of "-1" becomes "", and a house type or subway id of -1 becomes
				// 0.
				house.setChaoxiang(json2.getString("DicChaoXiang").equals("-1") ? "" : json2.getString("DicChaoXiang"));
				house.setDicHouseType(json2.getInt("DicHouseType") != -1 ? json2.getInt("DicHouseType") : 0);
				house.setSubWayId(json2.getInt("SubWayId") != -1 ? json2.getInt("SubWayId") : 0);
				// fuzzyContent is copied only when it is not empty.
				if (!json2.getString("fuzzyContent").equals("")) {
					house.setFuzzyContent(json2.getString("fuzzyContent"));
				}
				obj = house;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}
	
	/**
	 * Highlights button i in #339966 and greys the other three; a value outside 0 to 3 leaves
	 * every button unchanged.
	 */
	private void setColor(int i){
		switch (i) {
		case 0:
			btn_Resold.setTextColor(Color.parseColor("#339966"));
			btn_Renting.setTextColor(Color.rgb(154, 151, 134));
			btn_Cell.setTextColor(Color.rgb(154, 151, 134));
			btn_Search.setTextColor(Color.rgb(154, 151, 134));
			break;
		case 1:
			btn_Resold.setTextColor(Color.rgb(154, 151, 134));
			btn_Renting.setTextColor(Color.parseColor("#339966"));
			btn_Cell.setTextColor(Color.rgb(154, 151, 134));
			btn_Search.setTextColor(Color.rgb(154, 151, 134));
			break;
		case 2:		
			btn_Resold.setTextColor(Color.rgb(154, 151, 134));
			btn_Renting.setTextColor(Color.rgb(154, 151, 134));
			btn_Cell.setTextColor(Color.parseColor("#339966"));
			btn_Search.setTextColor(Color.rgb(154, 151, 134));
			break;
		case 3:
			btn_Resold.setTextColor(Color.rgb(154, 151, 134));
			btn_Renting.setTextColor(Color.rgb(154, 151, 134));
			btn_Cell.setTextColor(Color.rgb(154, 151, 134));
			btn_Search.setTextColor(Color.parseColor("#339966"));
			break;
		}
	}
}
