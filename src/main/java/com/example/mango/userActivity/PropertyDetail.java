/*
 * Shows the profile screen for one user, whose User_listBean arrives in the launching intent under
 * "GoodObj". The screen is a three-page ViewPager: a profile and contact page, a page of houses
 * for sale, and a page of houses for rent. onCreate fills the views from that bean and sends
 * asynchronous requests through taskRequst, each tagged with an integer flag. onTaskComplete
 * switches on the same flag: 21 for extra profile details, 3 for sale pages, 2 for rent pages and
 * 32 for the favourite upload. Sale and rent lists load the next page when scrolled to their
 * footer row and append each reply to their adapter. Empty, offline and timed-out results show
 * placeholder panels instead of the lists.
 */
package com.example.mango.userActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.example.adapter.MainPageHouseAdapter;
import com.example.adapter.rentingAdapter;
import com.example.adapter.resoldAdapter;
import com.example.data.ne.Constants;
import com.example.mango.BaseActivity;
import com.example.mango.R;
import com.example.mango.RightFragmentAct;
import com.example.mango.UserAccount;
import com.example.mango.houseActivity.HouseDetail;
import com.example.mango.houseActivity.RentingDetail;
import com.pelmebex.data.HouseBean;
import com.pelmebex.data.HousexxData;
import com.pelmebex.data.User_listBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;
import com.pelmebex.util.imageutil.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.taptwo.android.widget.AlertDiaLogActivity;
import org.taptwo.android.widget.BackButton;

public class PropertyDetail extends BaseActivity{
	private View view_message, view_list_resold, view_list_renting;
	private Button property_messages, btn_Resold, btn_Renting;
	private BackButton imgbtn_Back;
	private ViewPager property_vPager;
	private List<View> views;
	/**
	 * Index of the selected pager page, 0 to 2. The tab-marker animation starts from this
	 * position.
	 */
	private int currIndex = 0; // 当前页卡编号
	private int bmpW;// 动画图片宽度
	/**
	 * Left margin in pixels that centres the marker image inside one third of the screen width.
	 */
	private int offset = 0;// 动画偏移量
	private ImageView imgView_Mark;
	private ImageView imgView_Head,property_images;
	private TextView txt_Name, txt_Phone,property_Name,txt_OutletName,txt_Address,zygw_rank;
	private ImageButton imgbtn_Phone,zygw_imgbtn_message;
	private ListView lstView_resold, lstView_renting,property_morehouse;
	private LinearLayout lly_renting_sNoData, lly_resold_sNoData, lly_renting_reload, lly_resold_reload, lly_renting_noWif, lly_resold_noWif,property_houseListview,loding;
	
	private User_listBean userInfo = null;
	private List<HouseBean> lstHouseList = new ArrayList<HouseBean>();
	/**
	 * True until the first non-empty sale page has filled the three-house preview on the profile
	 * page, so the preview is built only once.
	 */
	private boolean updateList=true;

	private resoldAdapter resoldAdapter;
	private rentingAdapter rentingAdapter;
	private MainPageHouseAdapter property_adapter;
	private ImageView zygw_imgview_jingying,zygw_save;
	private TextView zygw_Jianjie;
	private int UserId;
	

	/**
	 * Page numbers start at 1 and go up only after a scroll-triggered request is sent while
	 * online. Reload buttons resend the current number.
	 */
	private int page_size_renting = 1;// 出租当前加载的页数
	private int page_size_resold = 1;// 出售当前加载的页
	/**
	 * Backing lists passed to the sale and rent adapters. Every received page is appended, so they
	 * hold all pages loaded so far.
	 */
	private List<HouseBean> listHouseBean_resold = new ArrayList<HouseBean>();
	private List<HouseBean> listHouseBean_renting = new ArrayList<HouseBean>();
	/**
	 * Most recent page received for each list. It is checked with the adapter list to decide
	 * whether "no data", "no network" or "reload" panels should replace an empty list.
	 */
	private List<HouseBean> lstTemp_resold = new ArrayList<HouseBean>();
	private List<HouseBean> lstTemp_renting = new ArrayList<HouseBean>();
	private HouseBean housebean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zygw);
		// 获得信息
		userInfo = (User_listBean) getIntent().getSerializableExtra("GoodObj");
		setPageValue(userInfo);
		
		imgbtn_Back.setOnClickListener(ocBack);

		saveUserInfo(userInfo);
	}
	//保存浏览记录
	private void saveUserInfo(User_listBean user2){
		SharedPreferences sp = mContext.getSharedPreferences("userLogin", 0);
		if (sp.getInt("userId", 0) != 0) {
			this.taskRequst(33, HousexxData.uploadHistory("4", user2.getUserId()+"", sp.getInt("userId", 0)+""));
		}
		
	}

	/***
	 * 设置页面值
	 * 
	 * @param userValue
	 */
	private void setPageValue(User_listBean userValue) {

		AnimationUtils.loadAnimation(mContext,
				R.anim.detail_bottom_out);
		AnimationUtils.loadAnimation(mContext,
				R.anim.detail_bottom_in);

		imgView_Mark = (ImageView) findViewById(R.id.history_txt_resoldmark);
		property_messages = (Button) findViewById(R.id.property_messages);
		btn_Resold = (Button) findViewById(R.id.zygw_btn_resold);
		btn_Renting = (Button) findViewById(R.id.zygw_btn_renting);
		imgbtn_Back = (BackButton) findViewById(R.id.zygw_imgbtn_back);

		bmpW = imgView_Mark.getLayoutParams().width;// 获取图片宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// Worked example: screenW 720 and bmpW 60 give (240 - 60) / 2 = 90 pixels, so the marker
		// sits centred in the first third. Integer division drops any odd pixel.
		offset = (screenW / 3 - bmpW) / 2;// 计算偏移量
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);

		imgView_Mark.setImageMatrix(matrix);// 设置动画初始位置

		property_vPager = (ViewPager) findViewById(R.id.property_vPager);
		views = new ArrayList<View>();
		LayoutInflater inflater = getLayoutInflater();

		view_message = inflater.inflate(R.layout.zygw_message, null);
		view_list_resold = inflater.inflate(R.layout.zygw_list_resold, null);
		view_list_renting = inflater.inflate(R.layout.zygw_list_renting, null);

		// Adding order sets the page indexes used everywhere else: 0 profile, 1 sale, 2 rent.
		views.add(view_message);
		views.add(view_list_resold);
		views.add(view_list_renting);

		property_vPager.setAdapter(new PropertyViewPagerAdapter(views));
		property_vPager.setCurrentItem(0);// 选择启动事项
		// The listener is created here, after offset and bmpW are set, because its field
		// initialisers read both values when it is constructed.
		property_vPager.setOnPageChangeListener(new PropertyOnPageChangeListener());

		lstView_resold = (ListView) view_list_resold.findViewById(R.id.zygw_lstView_resold);
		lstView_renting = (ListView) view_list_renting
				.findViewById(R.id.zygw_lstView_renting);

		lly_renting_sNoData = (LinearLayout) view_list_renting
				.findViewById(R.id.lly_renting_sNoData);
		lly_renting_reload = (LinearLayout) view_list_renting
				.findViewById(R.id.lly_renting_reload);

		lly_renting_noWif = (LinearLayout) view_list_renting
				.findViewById(R.id.lly_renting_noWif);
		lly_renting_reload.setOnClickListener(oc_reload_renting);

		lly_resold_sNoData = (LinearLayout) view_list_resold
				.findViewById(R.id.lly_resold_sNoData);
		lly_resold_reload = (LinearLayout) view_list_resold
				.findViewById(R.id.lly_resold_reload);
		lly_resold_noWif = (LinearLayout) view_list_resold
				.findViewById(R.id.lly_resold_noWif);
		lly_resold_reload.setOnClickListener(oc_reload_resold);

		// Each MyOnClick constructor also calls setColor. Creating them in the order 1, 2, 0
		// leaves the profile tab highlighted on start, which matches page 0.
		btn_Resold.setOnClickListener(new MyOnClick(1));
		btn_Renting.setOnClickListener(new MyOnClick(2));
		property_messages.setOnClickListener(new MyOnClick(0));

		imgView_Head = (ImageView) view_message.findViewById(R.id.zygw_imgview_photo);
		txt_Name = (TextView) view_message.findViewById(R.id.zygw_txt_name);
		txt_Phone = (TextView) view_message.findViewById(R.id.zygw_txt_phone);
		imgbtn_Phone = (ImageButton) view_message.findViewById(R.id.zygw_imgbtn_phone);
		imgbtn_Phone.setOnClickListener(ocPhone);

		zygw_imgbtn_message = (ImageButton) view_message.findViewById(R.id.zygw_imgbtn_message);
		property_images=(ImageView) view_message.findViewById(R.id.property_images);
		zygw_imgbtn_message.setOnClickListener(ocMessage);

		property_Name = (TextView) view_message.findViewById(R.id.zygw_txt_names);
		zygw_imgview_jingying = (ImageView) view_message.findViewById(R.id.zygw_imgview_jingying);
		property_houseListview=(LinearLayout)view_message.findViewById(R.id.property_houseListview);
		loding=(LinearLayout)view_message.findViewById(R.id.loding);
		txt_OutletName = (TextView) view_message.findViewById(R.id.zygw_txt_outletname);
		txt_Address = (TextView) view_message.findViewById(R.id.zygw_txt_address);

		zygw_Jianjie = (TextView) view_message.findViewById(R.id.zygw_message_txt_jianjie);
		zygw_rank = (TextView) view_message.findViewById(R.id.zygw_rank);

		zygw_save = (ImageView) view_message.findViewById(R.id.zygw_save);
		this.zygw_save.setOnClickListener(on_btn_zygw_save);
		// The favourite icon reflects whether a local database entry exists for this user id: null
		// from getEntity17 means not saved.
		H_LISTBEAN1_DBService service1=new H_LISTBEAN1_DBService(getBaseContext());
		User_listBean user_listBean=service1.getEntity17(userInfo.getUserId());
		if(user_listBean==null){
			zygw_save.setImageResource(R.drawable.zhiyeguwencontentfavicon);
		}else{
			zygw_save.setImageResource(R.drawable.favofficonbtn);
		}
		
		// The reply arrives in onTaskComplete as flag 21 and fills the intro text and badge.
		this.taskRequst(21,HousexxData.getPropertyDetail(userInfo.getUserId())); //房产经纪人详情
		
		// Two loaders are used so that each can have its own stub image while both show the same
		// head image URL. When Constants.isLoadImage is false, only the stub drawables are set.
		ImageLoader imageLoader = new ImageLoader(mContext);
		ImageLoader imageLoaders = new ImageLoader(mContext);
		String url = "http://img.house.example/" + userValue.getHeadImg();

		if (Constants.isLoadImage) {
			property_images.setImageResource(R.drawable.jjrhearimgbg);
			imageLoaders.setStub_id(R.drawable.jjrhearimgbg);
			imageLoaders.DisplayImageproperty(url,property_images,true,false);

			imageLoader.setStub_id(R.drawable.zygwnopicon);
			imageLoader.DisplayImageproperty(url, imgView_Head,true,true);
		} else {
			imgView_Head.setImageResource(R.drawable.zygwnopicon);
			property_images.setImageResource(R.drawable.jjrhearimgbg);
		}

		txt_Name.setText(userValue.getUserName2() == null ? "" : userValue.getUserName2());
		txt_Phone.setText(userValue.getMobile() == null ? "" : userValue.getMobile());
		property_Name.setText(userValue.getUserName2() == null ? "" : userValue.getUserName2());
		txt_OutletName.setText(userValue.getOrgName() == null ? "" : userValue.getOrgName());
		txt_Address.setText(userValue.getOrgADD() == null ? "" : userValue.getOrgADD());
		// The grade is shown with a "D" prefix, e.g. grade 3 becomes "D3".
		zygw_rank.setText("D"+String.valueOf(userValue.getUserGrade()));
		UserId=userValue.getUserId();
		
		
		// Footers are added as non-selectable and before setAdapter. The footer row sits at the
		// position just past the last data item, and the scroll listeners use that position to
		// detect the bottom of the list.
		lstView_renting.addFooterView(loadingView(), null, false);
		lstView_renting.setCacheColorHint(0);
		rentingAdapter = new rentingAdapter(listHouseBean_renting, this,lstView_renting);
		lstView_renting.setAdapter(rentingAdapter);
		lstView_renting.setOnScrollListener(os_lstView_renting);
		

		// loadingViews stores its views in mLoadLayout, mProgressBar and mTipContent. showLoadings
		// and loadFinishs act on those fields, so they control this sale-list footer only.
		lstView_resold.addFooterView(loadingViews(), null, false);
		lstView_resold.setCacheColorHint(0);
		resoldAdapter = new resoldAdapter(listHouseBean_resold, this,lstView_resold);
		lstView_resold.setAdapter(resoldAdapter);
		lstView_resold.setOnScrollListener(os_lstView_resold);
		
		// Query filter shared by the first-page and scroll-triggered sale and rent requests. Only
		// the user id is set on it.
		housebean = new HouseBean();
		housebean.user.setUserId(userInfo.getUserId());
		
		// 出售点击
		lstView_resold.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Because the footer is non-selectable, clicks only arrive for data rows, so
				// position indexes straight into the adapter's backing list.
				HouseBean theGood = listHouseBean_resold.get(position);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				intent.setClass(PropertyDetail.this, HouseDetail.class);
				bundle.putSerializable("GoodObj", theGood);
				intent.putExtras(bundle);
				startActivity(intent);
				StatService.onEventDuration(mContext, "shoufangShow", "H"+ theGood.getHouseId(), 100);

			}
		});

		// 出租点击
		lstView_renting.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Renting items open RentingDetail instead of HouseDetail and record a separate
				// event name. Otherwise this handler matches the sale handler.
				HouseBean theGood = listHouseBean_renting.get(position);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				intent.setClass(PropertyDetail.this, RentingDetail.class);
				bundle.putSerializable("GoodObj", theGood);
				intent.putExtras(bundle);
				startActivity(intent);
				StatService.onEventDuration(mContext, "zufangShow", "H"+ theGood.getHouseId(), 100);

			}
		});

		request();
	}

	/***
	 * 请求
	 */
	private void request() {
		/** 判断是否有网络链接 */
		if (isNetworkConnected(mContext)) {
			// 出售
			lstView_resold.setVisibility(View.VISIBLE);
			lly_resold_noWif.setVisibility(View.GONE);
			this.taskRequst(3, HousexxData.getResoldList(page_size_resold, pax,housebean,null));

			// 出租
			lstView_renting.setVisibility(View.VISIBLE);
			lly_renting_noWif.setVisibility(View.GONE);
			this.taskRequst(2,HousexxData.getRentingList(page_size_renting, pax, housebean, null));

		} else {
			if (lstTemp_resold.size() <= 0&& resoldAdapter.getBeanList().size() <= 0) {
				lstView_resold.setVisibility(View.GONE);
				lly_resold_noWif.setVisibility(View.VISIBLE);
			}
			if (lstTemp_renting.size() <= 0&& rentingAdapter.getBeanList().size() <= 0) {
				lstView_renting.setVisibility(View.GONE);
				lly_renting_noWif.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * 保存收藏
	 * @param bean
	 */
	private void saveCollect(User_listBean bean) {
		H_LISTBEAN1_DBService service1=new H_LISTBEAN1_DBService(getBaseContext());
		bean.setType(0);
		service1.add17(bean);
		
		RightFragmentAct.handler.sendEmptyMessage(2);
		UserAccount.handler.sendEmptyMessage(2);
	}
	
	/** 房产经纪人动画切换事件 */
	class PropertyOnPageChangeListener implements OnPageChangeListener {
		/**
		 * Distance in pixels between tab slots: 2 * offset + bmpW. With the example of 90 and 60
		 * this is 240, a third of a 720-pixel screen.
		 */
		int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
		int two = offset * 2;
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}
		@Override
		public void onPageSelected(int arg0) {
			// Moves the marker from the old slot to the new one, e.g. from page 0 to page 2 means
			// 0 to 480 pixels. setFillAfter keeps it there after the 300 ms animation ends.
			Animation animation = new TranslateAnimation(one * currIndex, one* arg0, 0, 0);
			currIndex = arg0;
			animation.setFillAfter(true);
			animation.setDuration(300);
			imgView_Mark.startAnimation(animation);
			setColor(arg0);
		}
	}

	/**
	 * Highlights the label of page i (0 profile, 1 sale, 2 rent) and greys the other two. Any
	 * other value leaves the colours unchanged.
	 */
	private void setColor(int i) {
		switch (i) {
		case 0:
			btn_Resold.setTextColor(Color.rgb(154, 151, 134));
			btn_Renting.setTextColor(Color.rgb(154, 151, 134));
			property_messages.setTextColor(Color.parseColor("#339966"));
			break;
		case 1:
			btn_Resold.setTextColor(Color.parseColor("#339966"));
			btn_Renting.setTextColor(Color.rgb(154, 151, 134));
			property_messages.setTextColor(Color.rgb(154, 151, 134));
			break;
		case 2:
			btn_Resold.setTextColor(Color.rgb(154, 151, 134));
			btn_Renting.setTextColor(Color.parseColor("#339966"));
			property_messages.setTextColor(Color.rgb(154, 151, 134));
			break;

		}
	}

	@Override
	public void onTaskComplete(int flags, Object obj) {

		switch (flags) {
		case 2:// 租赁
			// Constants.timeout is a shared flag, presumably set by the request layer on timeout.
			if (!Constants.timeout) {
				lly_renting_reload.setVisibility(View.GONE);
				if (obj != null) {
					lstTemp_renting = (List<HouseBean>) obj;

					if (lstTemp_renting.size() > 0) {
						lstView_renting.setVisibility(View.VISIBLE);
						lly_renting_sNoData.setVisibility(View.GONE);
						rentingAdapter.getBeanList().addAll(lstTemp_renting);
						rentingAdapter.notifyDataSetChanged();
						
					} else if (lstTemp_renting.size() <= 0&& rentingAdapter.getBeanList().size() <= 0) {
						lstView_renting.setVisibility(View.GONE);
						lly_renting_sNoData.setVisibility(View.VISIBLE);
					}
				} else {
					return;
				}
			} else {// 访问超时
				// The flag is cleared here so the next reply is not also treated as a timeout.
				Constants.timeout = false;
				if (lstTemp_renting.size() <= 0&& rentingAdapter.getBeanList().size() <= 0) {
					lstView_renting.setVisibility(View.GONE);
					lly_renting_reload.setVisibility(View.VISIBLE);
				}
			}
			break;

		case 3:// 出售
			if (!Constants.timeout) {
				lly_resold_reload.setVisibility(View.GONE);
				if (obj != null) {
					lstTemp_resold = (List<HouseBean>) obj;

					if (lstTemp_resold.size() > 0) {
						lstView_resold.setVisibility(View.VISIBLE);
						lly_resold_sNoData.setVisibility(View.GONE);
						resoldAdapter.getBeanList().addAll(lstTemp_resold);
						resoldAdapter.notifyDataSetChanged();
						//加载经纪人的出售列表
						if(updateList){
							updateList=false;
							List<HouseBean> lstTemp=new ArrayList<HouseBean>();
							// Always true at this point, since the enclosing branch requires a
							// non-empty page.
							if(lstTemp_resold.size()>0){
								property_morehouse=(ListView)view_message.findViewById(R.id.property_morehouse);
								property_morehouse.setOnItemClickListener(onItem);
								// The adapter is given lstHouseList, and onItem looks up preview
								// clicks in that same list by position.
								property_adapter = new MainPageHouseAdapter(lstHouseList, this,property_morehouse);
								property_morehouse.setAdapter(property_adapter);
								property_houseListview.setVisibility(View.VISIBLE);
								// The preview takes at most three houses: a page of 7 gives the
								// first 3, and a page of 2 gives both.
								if(lstTemp_resold.size()>=3){
									for (int i = 0; i < 3; i++) {
										lstTemp.add(lstTemp_resold.get(i));
									}
								}else{
									lstTemp.addAll(lstTemp_resold);
								}
								property_adapter.getBeanList().addAll(lstTemp);
								property_adapter.notifyDataSetChanged();
								ListAdapter listAdapter = property_morehouse.getAdapter(); 
								if (listAdapter == null) {   
										return;   
								}
								// Measures each row and fixes the list's height to the sum, so all
								// preview rows fit. Example: three rows of 120 px with 2 px
								// dividers give 360 + 2 * 2 = 364 px.
								int totalHeight = 0;   
								for (int i = 0; i < listAdapter.getCount(); i++) {   
									View listItem = listAdapter.getView(i, null, property_morehouse);   
									listItem.measure(0, 0);   //计算子项View 的宽高   
									totalHeight += listItem.getMeasuredHeight();   //统计所有子项的总高度   
								}   

									ViewGroup.LayoutParams params = property_morehouse.getLayoutParams();   
									params.height = totalHeight
											+ (property_morehouse.getDividerHeight() * (listAdapter.getCount() - 1));   

									// This cast requires the ListView's layout params to support
									// margins. The margins are in pixels.
									MarginLayoutParams mp = (MarginLayoutParams)params;   

									mp.setMargins(10, 10, 10, 10);
									
									property_morehouse.setLayoutParams(params);   
									loding.setVisibility(View.GONE);
							}else{
								loding.setVisibility(View.GONE);
							}
						}

					} else {
						// The preview loading panel is hidden on every sale reply outcome except a
						// null obj.
						loding.setVisibility(View.GONE);
						if (lstTemp_resold.size() <= 0&& resoldAdapter.getBeanList().size() <= 0) {
							lstView_resold.setVisibility(View.GONE);
							lly_resold_sNoData.setVisibility(View.VISIBLE);
						}
					}
				} else {
					return;
				}
			} else {// 访问超时
				loding.setVisibility(View.GONE);
				Constants.timeout = false;
				if (lstTemp_resold.size() <= 0&& resoldAdapter.getBeanList().size() <= 0) {
					lstView_resold.setVisibility(View.GONE);
					lly_resold_reload.setVisibility(View.VISIBLE);
				}
			}
			break;
			
		case 21:   //获得经纪人详情
			List<User_listBean> lstTemp_User = (List<User_listBean>) obj;
			if (lstTemp_User != null) {
				if(lstTemp_User.size() > 0){
					// Only the first user in the reply is used. An empty list leaves the profile
					// as it is.
					SetUserDetail(lstTemp_User.get(0));
				}
			} else {
				return;
			}
			break;
		case 32:  //提交收藏
			// This is the favourite id returned after uploadColect. The local copy is saved after
			// the reply, with the id when one arrives.
			if (obj != null) {
				// The reply object is expected to be an Integer. The local save runs even when obj
				// is null, just without a new favourite id.
				int favId = (Integer)obj;
				userInfo.setFavId(favId);
			}
			saveCollect(userInfo);
			break;
			

		}
		
		// These checks run after every reply that does not return early, using the last page
		// stored for each list. A page of 10 or more items hides the footer. A shorter page (e.g.
		// 7) ends with the footer hidden and its text set to the "all loaded" message.
		if (lstTemp_resold != null) {
			if (lstTemp_resold.size() != 0&& lstTemp_resold.size() >= 10) {
				showLoadings(false);
			} else {
				resoldAdapter.getCount();
				showLoadings(true);
				loadFinishs();

			}
		}

		if (lstTemp_renting != null) {
			if (lstTemp_renting.size() != 0&& lstTemp_renting.size() >= 10) {
				showLoading(false);
			} else {
				rentingAdapter.getCount();
				showLoading(true);
				loadFinish();

			}
		}
	}
	
	
	/**
	 * The badge is only ever made visible, never hidden again. An empty intro string is replaced
	 * by a default phrase.
	 */
	private void SetUserDetail(User_listBean user){
		if(user.getIsJYH()==1){
			zygw_imgview_jingying.setVisibility(View.VISIBLE);
		}
		zygw_Jianjie.setText(user.getJianjie().equals("")?"专业服务，忠于委托。":user.getJianjie());
	}

	@Override
	public boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	public LinearLayout mLoadLayout;
	public ProgressBar mProgressBar;
	public TextView mTipContent;
	public LinearLayout layout;

	/**
	 * Layout param objects shared by the footer's child views.
	 */
	private final ViewGroup.LayoutParams mTipContentLayoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	private final ViewGroup.LayoutParams mMatch = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.MATCH_PARENT);

	// 设置上下拉时的效果
	public View loadingViews() {

		mLoadLayout = new LinearLayout(this);

		mLoadLayout.setOnClickListener(null);
		mLoadLayout.setMinimumHeight(60);
		mLoadLayout.setGravity(Gravity.CENTER);
		mLoadLayout.setOrientation(LinearLayout.VERTICAL);
		mLoadLayout.setBackgroundColor(Color.parseColor("#f1f1f1"));
		TextView tv = new TextView(this);
		tv.setTextColor(Color.parseColor("#444444"));
		tv.setHeight(1);
		mLoadLayout.addView(tv, mMatch);

		layout = new LinearLayout(this);
		layout.setMinimumHeight(60);
		layout.setGravity(Gravity.CENTER);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		mLoadLayout.addView(layout, mMatch);

		mProgressBar = new ProgressBar(this);
		mProgressBar.setPadding(0, 0, 5, 0);

		Drawable draw = getResources().getDrawable(R.drawable.progressbar);
		mProgressBar.setIndeterminateDrawable(draw);

		layout.addView(
				mProgressBar,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));

		mTipContent = new TextView(this);
		mTipContent.setText("正在加载更多");
		mTipContent.setTextColor(Color.parseColor("#444444"));
		mTipContent.setPadding(0, 30, 0, 35);
		mTipContent.setTextSize(16);

		layout.addView(mTipContent, mTipContentLayoutParams);

		return mLoadLayout;

	}

	// 设置上下拉时的效果
	public void showLoadings(boolean isshow) {
		if (isshow) {
			mProgressBar.setVisibility(View.VISIBLE);
			mTipContent.setText("正在加载更多");
			mLoadLayout.setVisibility(View.VISIBLE);
		} else {
			mLoadLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Hides the spinner and the footer and sets the "all loaded" text, so that text shows again if
	 * showLoadings(false) is not used before the footer reappears.
	 */
	public void loadFinishs() {
		mProgressBar.setVisibility(View.GONE);
		mTipContent.setText("已全部加载");
		mLoadLayout.setVisibility(View.GONE);

	}

	// 出售监听
	private OnScrollListener os_lstView_resold = new OnScrollListener() {

		// A new page is requested only when scrolling stops with the footer as the last visible
		// row. The footer's position equals the adapter count, e.g. 10 houses put the footer at
		// position 10.
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			int itemsLastIndex = resoldAdapter.getCount(); // 数据集最后一项的索引
			int lastIndex = itemsLastIndex ;
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE&& visibleLastIndex == lastIndex) {
				showLoadings(true);

				/** 判断是否有网络链接 */
				if (isNetworkConnected(mContext)) {
					lstView_resold.setVisibility(View.VISIBLE);
					lly_resold_noWif.setVisibility(View.GONE);
					// The page number goes up before the request, and only when online. An offline
					// attempt therefore retries the same page on the next scroll.
					page_size_resold++;
					taskRequst(3,
							HousexxData.getResoldList(page_size_resold, pax,
									housebean, null));

				} else {

					if (lstTemp_resold.size() <= 0&& resoldAdapter.getBeanList().size() <= 0) {
						lstView_resold.setVisibility(View.GONE);
						lly_resold_noWif.setVisibility(View.VISIBLE);
					}

				}
			}

		}

		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Example: first visible 5 with 6 rows visible gives 10. This one visibleLastIndex
			// field is also written by the rent list's listener.
			visibleLastIndex = firstVisibleItem + visibleItemCount - 1;

		}
	};

	// 出租监听
	private OnScrollListener os_lstView_renting = new OnScrollListener() {

		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Same rule as the sale list: with this list's footer at position getCount(), an idle
			// stop on the footer requests the next rent page.
			int itemsLastIndex = rentingAdapter.getCount(); // 数据集最后一项的索引
			int lastIndex = itemsLastIndex ;
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
					&& visibleLastIndex == lastIndex) {
				showLoading(true);

				/** 判断是否有网络链接 */
				if (isNetworkConnected(mContext)) {
					lstView_renting.setVisibility(View.VISIBLE);
					lly_renting_noWif.setVisibility(View.GONE);
					page_size_renting++;
					taskRequst(
							2,
							HousexxData.getRentingList(page_size_renting, pax,
									housebean, null));

				} else {

					if (lstTemp_renting.size() <= 0
							&& rentingAdapter.getBeanList().size() <= 0) {
						lstView_renting.setVisibility(View.GONE);
						lly_renting_noWif.setVisibility(View.VISIBLE);
					}

				}
			}

		}

		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			visibleLastIndex = firstVisibleItem + visibleItemCount - 1;

		}
	};

	/**
	 * Opens a confirm dialog naming the user. Its OK button opens the dialer with the user's
	 * mobile number filled in (ACTION_DIAL does not place the call), and the back button only
	 * dismisses.
	 */
	private OnClickListener ocPhone = new OnClickListener() {

		@Override
		public void onClick(View v) {

			final Dialog dialog = new AlertDiaLogActivity(PropertyDetail.this,
					R.style.MyDialog);
			dialog.show();
			dialog.setCanceledOnTouchOutside(false);
			TextView alert_message = (TextView) dialog
					.findViewById(R.id.alert_message);
			alert_message.setText("您是否要联系" + userInfo.getUserName2() + "?");
			TextView alert_ok = (TextView) dialog.findViewById(R.id.alert_ok);
			alert_ok.setText("拨打电话");
			alert_ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Uri uri = Uri.parse("tel:" + userInfo.getMobile());
					Intent intent = new Intent(android.content.Intent.ACTION_DIAL, uri);
					startActivity(intent);
					dialog.dismiss();
				}

			});

			TextView alert_back = (TextView) dialog
					.findViewById(R.id.alert_back);
			alert_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
				}
			});

			alert_ok.setOnTouchListener(ot_textColor);
			alert_back.setOnTouchListener(ot_textColor);

		}
	};

	/**
	 * Colours the dialog buttons while they are pressed and restores them on release or cancel. It
	 * returns false so the click listeners still receive the touch.
	 */
	private OnTouchListener ot_textColor = new OnTouchListener() {

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			TextView v = (TextView) view;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setTextColor(Color.parseColor("#339966"));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				v.setTextColor(Color.parseColor("#333333"));
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				v.setTextColor(Color.parseColor("#333333"));
			}

			return false;
		}
	};

	/**
	 * Opens the messaging app addressed to the user's mobile, with a prefilled greeting in
	 * "sms_body". The user still has to send it.
	 */
	private OnClickListener ocMessage = new OnClickListener() {

		@Override
		public void onClick(View arg0) {
			String strSMScontent = "您好，"
					+ userInfo.getUserName2()
					+ "，有问题想要咨询你，请与我联系。谢谢！（掌上芒果客户端）";
			Uri uri = Uri.parse("smsto:" + userInfo.getMobile());
			Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
			intent.putExtra("sms_body", strSMScontent);
			startActivity(intent);
		}
	};

	private OnClickListener ocBack = new OnClickListener() {

		@Override
		public void onClick(View v) {
			PropertyDetail.this.finish();
		}
	};

	// 收藏
	private OnClickListener on_btn_zygw_save = new OnClickListener() {
		@Override
		public void onClick(View arg0) {

			H_LISTBEAN1_DBService service1=new H_LISTBEAN1_DBService(getBaseContext());
			User_listBean user_listBean=service1.getEntity17(UserId);
			if(user_listBean==null){
				Toast.makeText(PropertyDetail.this, "收藏成功", Toast.LENGTH_SHORT).show();
				zygw_save.setImageResource(R.drawable.favofficonbtn);
				
				SharedPreferences sp = mContext.getSharedPreferences("userLogin", 0);
				if (sp.getInt("userId", 0) != 0) { //已登陆
					PropertyDetail.this.taskRequst(32, HousexxData.uploadColect("4", userInfo.getUserId()+"", sp.getInt("userId", 0)+""));
				}else{
					saveCollect(userInfo);
				}
				

			}else{
				H_LISTBEAN1_DBService service=new H_LISTBEAN1_DBService(mContext);
				service.DeleteUserById(userInfo.getUserId());
				RightFragmentAct.handler.sendEmptyMessage(2);
				UserAccount.handler.sendEmptyMessage(2);
				Toast.makeText(PropertyDetail.this, "取消收藏", Toast.LENGTH_SHORT).show();
				zygw_save.setImageResource(R.drawable.zhiyeguwencontentfavicon);
			}
			
		}

	};

	// 重新加载 出租
	private OnClickListener oc_reload_renting = new OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// A fresh query bean with the same user id is used, and the current page number is
			// resent, so a reload retries the page that failed.
			HouseBean housebean1=new HouseBean();
			housebean1.user.setUserId(userInfo.getUserId());
			/** 判断是否有网络链接 */
			if (isNetworkConnected(mContext)) {
				lstView_renting.setVisibility(View.VISIBLE);
				lly_renting_noWif.setVisibility(View.GONE);
				taskRequst(2, HousexxData.getRentingList(page_size_renting,pax, housebean1, null));

			} else {

				if (lstTemp_renting.size() <= 0 && rentingAdapter.getBeanList().size() <= 0) {
					lstView_renting.setVisibility(View.GONE);
					lly_renting_noWif.setVisibility(View.VISIBLE);
				}

			}

		}
	};
	// 重新加载 出售
	private OnClickListener oc_reload_resold = new OnClickListener() {

		@Override
		public void onClick(View arg0) {
			HouseBean housebean1=new HouseBean();
			housebean1.user.setUserId(userInfo.getUserId());
			/** 判断是否有网络链接 */
			if (isNetworkConnected(mContext)) {
				lstView_resold.setVisibility(View.VISIBLE);
				lly_resold_noWif.setVisibility(View.GONE);
				taskRequst(3, HousexxData.getResoldList(page_size_resold,pax, housebean1, null));

			} else {

				if (lstTemp_resold.size() <= 0
						&& resoldAdapter.getBeanList().size() <= 0) {
					lstView_resold.setVisibility(View.GONE);
					lly_resold_noWif.setVisibility(View.VISIBLE);
				}

			}

		}
	};
	/**
	 * Opens HouseDetail for a preview row. FLAG_ACTIVITY_CLEAR_TOP closes the activities above an
	 * existing HouseDetail in the task instead of stacking a new one.
	 */
	private OnItemClickListener onItem = new OnItemClickListener(){

		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			HouseBean theGood = lstHouseList.get(position);
			Intent it = new Intent();
			Bundle bundle = new Bundle();

			it.setClass(PropertyDetail.this, HouseDetail.class);
			bundle.putSerializable("GoodObj", theGood);
			it.putExtras(bundle);
			it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
			StatService.onEventDuration(PropertyDetail.this, "shoufangShow", "H"+ theGood.getHouseId(), 100);
		}
		
	};

	/**
	 * Tab button listener that pages the ViewPager to its fixed index. Its constructor also
	 * updates the tab colours.
	 */
	class MyOnClick implements OnClickListener {

		int index = 0;

		MyOnClick(int i) {
			index = i;
			setColor(i);
		}

		@Override
		public void onClick(View v) {
			property_vPager.setCurrentItem(index);
		}

	};

	/***
	 * view 容器
	 * 
	 */
	class PropertyViewPagerAdapter extends PagerAdapter {

		private List<View> listViews;

		PropertyViewPagerAdapter(List<View> listViews) {
			this.listViews = listViews;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(listViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The page is inserted at child index 0 of the container, and the view is returned as
			// its key.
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


}
