/*
 * Shows the user's saved favourites in four swipeable tabs: resale houses, rentals, estates, and
 * advisers or property users. Each tab is a ListView filled from the local database service, with
 * its own layout shown when the list is empty. onCreate must run InitImageView before
 * InitViewPager, because the page-change listener reads offset and bmpW when it is built, to size
 * the sliding underline. Tab buttons and swipes both lead to onPageSelected, which moves the
 * underline, recolours the buttons and stores the page in flag. The clear button reads flag,
 * deletes that tab's favourites locally, reloads the tab, notifies two other screens and sends the
 * removed ids in a request.
 */
package com.example.mango.historyActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.adapter.CollectPropertyAdapter;
import com.example.adapter.HistoryCellAdapter;
import com.example.adapter.HistoryRentingAdapter;
import com.example.adapter.HistoryResoldAdapter;
import com.example.mango.BaseActivity;
import com.example.mango.R;
import com.example.mango.RightFragmentAct;
import com.example.mango.UserAccount;
import com.example.mango.cellActivity.CellDetail;
import com.example.mango.houseActivity.HouseDetail;
import com.example.mango.houseActivity.RentingDetail;
import com.example.mango.userActivity.PropertyDetail;
import com.pelmebex.data.CellBean;
import com.pelmebex.data.HouseBean;
import com.pelmebex.data.HousexxData;
import com.pelmebex.data.User_listBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

import java.util.ArrayList;
import java.util.List;

import org.taptwo.android.widget.BackButton;

/**
 * 收藏界面
 * */
public class collect extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.collect);

		// The service must exist before InitView, because its setResold, setRenting, setCell and
		// setProperty calls query it right away.
		service = new H_LISTBEAN1_DBService(this);
		InitImageView();
		InitViewPager();
		InitView();
		// Each MyOnClick constructor in InitView writes its index into flag, leaving it at 3 after
		// the fourth button. Resetting it here makes the clear button act on the first page,
		// resale houses, until a page is selected.
		flag = 0;// 重置标志
	}

	/**
	 * The order pages are added in is the page index used by MyOnClick, setColor and the clear
	 * switch: 0 resale, 1 renting, 2 estate, 3 adviser.
	 */
	private void InitViewPager() 
	{
		viewPager = (ViewPager) findViewById(R.id.collect_vPager);
		views = new ArrayList<View>();
		LayoutInflater inflater = getLayoutInflater();
		view_Resold = inflater.inflate(R.layout.history_resold, null);
		view_Renting = inflater.inflate(R.layout.history_renting, null);
		view_Cell = inflater.inflate(R.layout.history_cell, null);
		view_Property = inflater.inflate(R.layout.collect_propety, null);
		views.add(view_Resold);
		views.add(view_Renting);
		views.add(view_Cell);
		views.add(view_Property);
		viewPager.setAdapter(new CollectViewPagerAdapter(views));
		viewPager.setCurrentItem(0);
		// The listener is created here, after InitImageView has set offset and bmpW, so its step
		// width comes from real values.
		viewPager.setOnPageChangeListener(new CollectOnPageChangeListener());
	}

	private void InitView() 
	{
		// List views and empty-state layouts are looked up inside the inflated pages, so
		// InitViewPager must have run first. Header buttons and help images come from the activity
		// layout.
		lstView_Resold = (ListView) view_Resold.findViewById(R.id.history_resold_lstView);
		lstView_Renting = (ListView) view_Renting.findViewById(R.id.history_renting_lstView);
		lstView_Cell = (ListView) view_Cell.findViewById(R.id.history_cell_lstView);
		lstView_Property = (ListView) view_Property.findViewById(R.id.collect_propety_lstView);

		llyt_Resold = (LinearLayout) view_Resold.findViewById(R.id.history_resold_llyt_message);
		llyt_Renting = (LinearLayout) view_Renting.findViewById(R.id.history_renting_llyt_message);
		llyt_Cell = (LinearLayout) view_Cell.findViewById(R.id.history_cell_llyt_message);
		llyt_Property=(LinearLayout) view_Property.findViewById(R.id.collect_propety_llyt_message);
		
		btn_Resold = (Button) findViewById(R.id.collect_btn_resold);
		btn_Renting = (Button) findViewById(R.id.collect_btn_renting);
		btn_Cell = (Button) findViewById(R.id.collect_btn_cell);
		btn_Adviser = (Button) findViewById(R.id.collect_btn_adviser);
		// 操作说明图片按钮
		imgView_Delete = (ImageView) findViewById(R.id.collect_imgview_help_delete);
		imgView_Sliding = (ImageView) findViewById(R.id.collect_imgview_help_sliding);

		// These constructors also set flag and call setColor, so after the four lines the adviser
		// button is highlighted and flag is 3.
		btn_Resold.setOnClickListener(new MyOnClick(0));
		btn_Renting.setOnClickListener(new MyOnClick(1));
		btn_Cell.setOnClickListener(new MyOnClick(2));
		btn_Adviser.setOnClickListener(new MyOnClick(3));

		// 清空按钮
		imgbtn_Clear = (ImageButton) findViewById(R.id.collect_imgbtn_clear);
		// 返回按钮
		llyt_Back = (BackButton) findViewById(R.id.collect_llyt_back);

		imgbtn_Clear.setOnClickListener(clearListener);
		llyt_Back.setOnClickListener(ocBack);

		// Every tab is filled with its database query now, not when it is first selected.
		setResold();
		setRenting();
		setCell();
		setProperty();
		// 默认选中二手房
		btn_Resold.setTextColor(Color.parseColor("#339966"));
		btn_Renting.setTextColor(Color.rgb(154, 151, 134));
		btn_Cell.setTextColor(Color.rgb(154, 151, 134));
		btn_Adviser.setTextColor(Color.rgb(154, 151, 134));

		txt_RentingMessage = (TextView) view_Renting
				.findViewById(R.id.collect_txt_renting_message);
		txt_ResoldMessage = (TextView) view_Resold
				.findViewById(R.id.collect_txt_resold_message);
		txt_CellMessage = (TextView) view_Cell
				.findViewById(R.id.collect_txt_cell_message);
		txt_RentingMessage
				.setText("你还没有收藏过呢  T_T\n快去收藏吧");
		txt_ResoldMessage.setText("你还没有收藏过呢  T_T\n快去收藏吧");
		txt_CellMessage.setText("你还没有收藏过呢  T_T\n快去收藏吧");

		setHelp();
	}

	/**
	 * 判断是否是第一次进入收藏，显示帮助图片
	 * */
	private void setHelp() {
		SharedPreferences collectfirst = getSharedPreferences("collectfirst",
				Context.MODE_PRIVATE);
		// Until a value is stored under this key, the lookup returns its default and the delete
		// help image is shown. Writing "1" right away means the help appears on the first visit
		// only.
		if (collectfirst.getString("collectfirst", "").equals("")) {

			imgView_Delete.setVisibility(View.VISIBLE);
			imgView_Sliding.setVisibility(View.GONE);
			collectfirst.edit().putString("collectfirst", "1").commit();

		}

		// Listeners are attached on every visit, but the images stay hidden unless the first-visit
		// branch made one visible.
		imgView_Delete.setOnClickListener(ocDelete);
		imgView_Sliding.setOnClickListener(ocSliding);
	}

	/**
	 * First help step: tapping the visible delete hint swaps it for the sliding hint.
	 */
	private View.OnClickListener ocDelete = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (imgView_Delete.getVisibility() == View.VISIBLE) {
				imgView_Delete.setVisibility(View.GONE);
				imgView_Sliding.setVisibility(View.VISIBLE);
			}
		}
	};

	/**
	 * Second help step: tapping the sliding hint hides it, which ends the help sequence.
	 */
	private View.OnClickListener ocSliding = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			imgView_Sliding.setVisibility(View.GONE);
		}
	};

	/**
	 * Centres the tab underline inside the first quarter of the screen width.
	 */
	private void InitImageView() 
	{
		imgView_Mark = (ImageView) findViewById(R.id.collect_imgview_mark);
		Log.e("kuandu",
				String.valueOf(imgView_Mark.getWidth()));

		// The width is read from the layout params, which hold the declared width. getWidth is
		// still 0 here because the view has not been laid out during onCreate.
		bmpW = imgView_Mark.getLayoutParams().width;

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// Example: screenW 480 and bmpW 60 give (120 - 60) / 2 = 30 pixels of margin on each side
		// of the mark within a 120-pixel tab.
		offset = (screenW / 4 - bmpW) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		// The centring shift is applied to the drawn image. Page animations then move the whole
		// view by multiples of a tab width on top of this shift.
		imgView_Mark.setImageMatrix(matrix);
	}

	/**
	 * ViewPager适配器
	 */
	class CollectViewPagerAdapter extends PagerAdapter 
	{
		/**
		 * Holds the four page views made in InitViewPager. The adapter never creates views; it
		 * only attaches and detaches these.
		 */
		private List<View> listViews;// content

		CollectViewPagerAdapter(List<View> listViews) 
		{
			this.listViews = listViews;
		}

		public void destroyItem(ViewGroup container, int position, Object object) 
		{
			// Detaching leaves the view in listViews, so its list and adapter state survive when
			// the page is added again.
			container.removeView(listViews.get(position));
		}

		public Object instantiateItem(ViewGroup container, int position) 
		{
			// The page object returned is the View itself, which lets isViewFromObject compare by
			// identity.
			container.addView(listViews.get(position), 0);
			return listViews.get(position);
		}

		public int getCount() 
		{
			return listViews.size();
		}

		public boolean isViewFromObject(View arg0, Object arg1) 
		{
			return arg0 == arg1;
		}
	}

	/**
	 * 头标点击监听
	 */
	class MyOnClick implements View.OnClickListener 
	{
		/**
		 * Page index this header button switches to.
		 */
		int index = 0;

		MyOnClick(int i) 
		{
			index = i;
			flag=i;
			setColor(i);

		}

		public void onClick(View v) 
		{
			// Changing the page fires onPageSelected, which moves the underline, updates the
			// colours and sets flag.
			viewPager.setCurrentItem(index);
		}
	}

	/**
	 * 页卡切换监听
	 */
	class CollectOnPageChangeListener implements ViewPager.OnPageChangeListener 
	{
		/**
		 * Distance between the underline positions of neighbouring tabs: a margin on both sides
		 * plus the mark, about a quarter of the screen. With the numbers above, 30 * 2 + 60 = 120.
		 */
		int one = offset * 2 + bmpW;// 页1-页2 偏移量      
		int two = offset * 2;

		public void onPageScrollStateChanged(int arg0) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) { // 页面滑动:arg0-当前页;arg1-当前位置百分比;arg2-当前位置像素点
		}

		public void onPageSelected(int arg0) 
		{
			// The animation runs from the previous tab's position to the new one, so currIndex may
			// change only after it is built. Going from page 0 to page 2 with one = 120 slides
			// from 0 to 240 pixels.
			Animation animation = new TranslateAnimation(one * currIndex, one
					* arg0, 0, 0);
			currIndex = arg0;
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(300);
			imgView_Mark.startAnimation(animation);
			// Records the visible page so the clear button knows which tab to empty.
			flag=arg0;
			setColor(arg0);

		}
	}
	
	/* --setRenting----start----- 租赁房源历史 --------- */
	public void setRenting() 
	{
		String where = "LOC_IsShouCang = 1";
		// Loads, through getList2, only the rows whose favourite flag is 1.
		lst_House_Renting = service.getList2(where);
		// When the query returns nothing, the list is hidden and the empty-state layout is shown
		// in its place.
		if (lst_House_Renting.size() <= 0) 
		{
			lstView_Renting.setVisibility(View.GONE);
			llyt_Renting.setVisibility(View.VISIBLE);
		}
		// A new adapter is built on every call, so calling setRenting again after a delete fully
		// refreshes the tab.
		rentingadater = new HistoryRentingAdapter(lst_House_Renting,
				collect.this, lstView_Renting);
		lstView_Renting.setAdapter(rentingadater);
		lstView_Renting.setCacheColorHint(0);
		lstView_Renting.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) 
			{
				// position indexes lst_House_Renting directly, which matches the rows because the
				// adapter was built from this same list.
				HouseBean theGood = lst_House_Renting.get(position);
				Intent intent = new Intent(collect.this,
						RentingDetail.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("GoodObj", theGood);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		lstView_Renting
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() 
				{
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						// Hands the pressed row's position, as a string, and type 1 to the
						// adapter, then redraws the list with them.
						rentingadater.setDeleteId(String.valueOf(position));
						rentingadater.setType(1);
						rentingadater.notifyDataSetChanged();
						// The long press is marked as consumed.
						return true;
					}
				});
	}
	/* --setRenting----end----- 租赁房源历史-------------- */

	/* --setCell----start----- 小区历史 --------- */
	public void setCell() 
	{
		
		// Empties the current list object before the field is pointed at the newly queried list.
		lst.clear();
		String where = "LOC_IsShouCang = 1";
		lst = service.getList4(where);
		
		if (lst.size() <= 0) 
		{
			llyt_Cell.setVisibility(View.VISIBLE);
			lstView_Cell.setVisibility(View.GONE);
		}
		celladater = new HistoryCellAdapter(lst, collect.this, lstView_Cell);
		lstView_Cell.setAdapter(celladater);
		lstView_Cell.setCacheColorHint(0);
		lstView_Cell.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) 
			{
				CellBean theGood = lst.get(position);
				// Instead of the stored bean, a new CellBean is sent that carries only the id,
				// both counts, the name and the address, with goTo set to 5.
				CellBean c = new CellBean();
				c.setXqId(theGood.getXqId());
				c.setSellCount(theGood.getSellCount());
				c.setRentCount(theGood.getRentCount());
				c.setXqName(theGood.getXqname());
				c.setAddress(theGood.getAddress());
				c.setGoTo(5);
				Bundle bundle = new Bundle();
				Intent it = new Intent(collect.this, CellDetail.class);
				bundle.putSerializable("GoodObj", c);
				it.putExtras(bundle);
				// CLEAR_TOP closes any activities above an existing CellDetail in the task and
				// delivers the intent to it, instead of stacking a new copy.
				it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(it);
			}
		});
		lstView_Cell
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() 
				{
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) 
					{
						
						celladater.setDeleteId(String.valueOf(position));
						celladater.setType(1);
						celladater.notifyDataSetChanged();
						return true;
					}
				});
	}
	/* --setCell----end----- 小区历史 -------------- */

	/* --setResold----start----- 二手房历史 --------- */
	public void setResold() 
	{
		String where = "LOC_IsShouCang = 1";
		// The resale tab uses getList with the same favourite filter as the other house tab.
		lst_House_Resold = service.getList(where);
		if (lst_House_Resold.size() <= 0) 
		{
			llyt_Resold.setVisibility(View.VISIBLE);
			lstView_Resold.setVisibility(View.GONE);
		}
		adater = new HistoryResoldAdapter(lst_House_Resold, this,lstView_Resold);
		lstView_Resold.setAdapter(adater);
		lstView_Resold.setCacheColorHint(0);
		lstView_Resold.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) 
			{
				HouseBean theGood = lst_House_Resold.get(position);
				Bundle bundle = new Bundle();
				Intent intent = new Intent(collect.this,
						HouseDetail.class);

				bundle.putSerializable("GoodObj", theGood);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		lstView_Resold
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() 
				{
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,View view, int position, long id) 
					{
						adater.setDeleteId(String.valueOf(position));
						adater.setType(1);
						adater.notifyDataSetChanged();
						return true;
					}
				});
	}
	/* --setResold----end----- 二手房历史 -------------- */

	
	/* --setProperty----start----- 顾问/物业 --------- */
	public void setProperty()
	{
		lst_User.clear();
		// Unlike the other tabs, no where clause is given: getList17 is called with null.
		lst_User = service.getList17(null);
		if (lst_User.size() <= 0) 
		{
			llyt_Property.setVisibility(View.VISIBLE);
			lstView_Property.setVisibility(View.GONE);
		}
		adapterP = new CollectPropertyAdapter(lst_User, collect.this, lstView_Property);
		lstView_Property.setAdapter(adapterP);
		lstView_Property.setCacheColorHint(0);
		lstView_Property.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			// 跳转到详情
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) 
			{
				User_listBean theGood = lst_User.get(position);
				// goTo 1 is written into the bean held in lst_User itself, before that bean is
				// serialized into the intent.
				theGood.setGoTo(1);
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Bundle bundle = new Bundle();
				bundle.putSerializable("GoodObj", theGood);
				intent.putExtras(bundle);
				intent.setClass(collect.this, PropertyDetail.class);
				startActivity(intent);
			}
		});
		lstView_Property.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() 
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) 
			{
				// Only the delete id is passed here; unlike the house and estate tabs, no type is
				// set.
				adapterP.setDeleteId(String.valueOf(position));
				adapterP.notifyDataSetChanged();
				return true;
			}
		});

	}
	/* --setProperty----end----- 顾问/物业-------------- */

	/* -----ClearAll----------start----- 清空全部 */
	private View.OnClickListener clearListener=new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			// Ids are gathered from the in-memory list before the delete and reload, because the
			// reload replaces the list with the new query result.
			List<String> ids = new ArrayList<String>();
			String id;
			// flag holds the visible page, so only that tab's favourites are cleared.
			switch (flag) 
			{
			case 0:
				for (int i = 0; i < lst_House_Resold.size(); i++) 
				{
					id = (lst_House_Resold.get(i).getFavId()) + "";
					ids.add(id);
				}
				// The local rows are deleted first, then the tab is rebuilt from the database,
				// which shows its empty-state layout.
				service.DeleteAllResold(1);
				setResold();
				break;
			case 1:
				for (int i = 0; i < lst_House_Renting.size(); i++) 
				{
					id = (lst_House_Renting.get(i).getFavId()) + "";
					ids.add(id);
				}
				service.DeleteAllRenting(1);
				setRenting();
				break;
			case 2:
				for (int i = 0; i < lst.size(); i++) 
				{
					id = (lst.get(i).getFavId()) + "";
					ids.add(id);
				}
				service.DeleteAllCell(1);
				setCell();
				break;
			
			case 3:
				for (int i = 0; i < lst_User.size(); i++) 
				{
					id = (lst_User.get(i).getFavId()) + "";
					ids.add(id);
				}
				service.deleteAllConsultant();
				setProperty();
				break;

			default:
				break;
			}
			// Message 2 is sent to the static handlers of RightFragmentAct and UserAccount after
			// every clear, even when the tab was already empty.
			RightFragmentAct.handler.sendEmptyMessage(2);
			UserAccount.handler.sendEmptyMessage(2);

			// The request, with code 32, is sent only when the cleared tab held at least one id.
			if (ids.size() > 0) 
				taskRequst(32,HousexxData.clearAllCollet(ids));
		}
	};
	/* -----ClearAll----------end------- 清空全部 */

	/* -----返回--------start------- 返回 */
	private View.OnClickListener ocBack=new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			collect.this.finish();
		}
	};
	/* -----返回--------end------- 返回 --------------- */

	@Override
	protected void onResume() 
	{
		// Only forwards to the superclass. The tabs are not reloaded here, so the lists keep what
		// onCreate or the last clear loaded.
		super.onResume();
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
	}

	@Override
	protected void onRestart() 
	{
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * 头标颜色切换，选中项高亮
	 */
	private void setColor(int i) 
	{
		// Colours the selected header green and the other three gray; an index outside 0 to 3
		// leaves every colour unchanged.
		switch (i) 
		{
		case 0:
			btn_Resold.setTextColor(Color.parseColor("#339966"));
			btn_Renting.setTextColor(Color.rgb(154, 151, 134));
			btn_Cell.setTextColor(Color.rgb(154, 151, 134));
			btn_Adviser.setTextColor(Color.rgb(154, 151, 134));
			break;
		case 1:
			btn_Resold.setTextColor(Color.rgb(154, 151, 134));
			btn_Renting.setTextColor(Color.parseColor("#339966"));
			btn_Cell.setTextColor(Color.rgb(154, 151, 134));
			btn_Adviser.setTextColor(Color.rgb(154, 151, 134));
			break;
		case 2:
			btn_Resold.setTextColor(Color.rgb(154, 151, 134));
			btn_Renting.setTextColor(Color.rgb(154, 151, 134));
			btn_Cell.setTextColor(Color.parseColor("#339966"));
			btn_Adviser.setTextColor(Color.rgb(154, 151, 134));
			break;
		case 3:
			btn_Resold.setTextColor(Color.rgb(154, 151, 134));
			btn_Renting.setTextColor(Color.rgb(154, 151, 134));
			btn_Cell.setTextColor(Color.rgb(154, 151, 134));
			btn_Adviser.setTextColor(Color.parseColor("#339966"));
			break;
		default:
			break;
		}
	}

	private int bmpW;// 横线图片宽度
	private int offset = 0;// 图片移动的偏移量
	/**
	 * Start point of the next underline animation, changed only in onPageSelected.
	 */
	private int currIndex = 0;// 当前页卡编号
	/**
	 * The page the clear button acts on. It is set by page selection, and also by each MyOnClick
	 * constructor.
	 */
	private int flag = 0;// 当前页卡编号

	private ViewPager viewPager;// 页卡内容
	private List<View> views;// Tab页面列表
	private View view_Resold, view_Renting, view_Cell,view_Property;// 各个页卡

	private ListView lstView_Resold;// 二手房listview
	private ListView lstView_Renting;// 租赁房listview
	private ListView lstView_Cell;// 小区listview
	private ListView lstView_Property;// 物业listView
	private LinearLayout llyt_Resold, llyt_Renting, llyt_Cell,llyt_Property;// 二手房listview租赁房listview小区listview为空时显示
	
	private TextView txt_RentingMessage, txt_ResoldMessage, txt_CellMessage;//为空时显示的textview
	

	private ImageView imgView_Mark;// 动画图片
	private ImageButton imgbtn_Clear;// 清空全部
	private BackButton llyt_Back;// 返回键
	private Button btn_Resold, btn_Renting, btn_Cell,btn_Adviser;// 头标

	/**
	 * Database service created in onCreate and shared by every tab query and by the clear deletes.
	 */
	private H_LISTBEAN1_DBService service;

	/**
	 * Rebuilt by each setX call; the long-press handlers reach the current adapter through these
	 * fields.
	 */
	private HistoryResoldAdapter adater;
	private HistoryRentingAdapter rentingadater;
	private HistoryCellAdapter celladater;
	private CollectPropertyAdapter adapterP;

	/**
	 * Reassigned by each setCell call, so the click handlers always read the latest query result.
	 */
	private List<CellBean> lst = new ArrayList<CellBean>();// 用做小区历史记录
	private List<User_listBean> lst_User = new ArrayList<User_listBean>();// 用做物业、顾问收藏
	/**
	 * Favourite rentals and resale houses from the last query; a list row's position indexes these
	 * lists.
	 */
	private List<HouseBean> lst_House_Renting = new ArrayList<HouseBean>();
	private List<HouseBean> lst_House_Resold = new ArrayList<HouseBean>();
	
	private ImageView imgView_Delete, imgView_Sliding;// 帮助图片框
}
