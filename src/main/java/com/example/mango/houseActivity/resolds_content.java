/*
 * Shows a paged list of resale houses that can be sorted by total price, unit price or area, and
 * switched between two list adapters. onCreate builds the views, reads the stored page size and
 * default order, and sends the first list request through taskRequst with tag 3. onTaskComplete
 * receives each page, adds it to both adapters' bean lists and drives the refresh and load-more
 * indicators and the empty, offline and reload layouts. The inherited isScrollRequest flag allows
 * one pending list request at a time: request and the reload button send only while it is true and
 * clear it, and the tag 3 response sets it again. Sort clicks, pull-to-refresh and load-more all
 * go through request, and isDiscardNext defers a new first page until a pending response has
 * returned.
 */
package com.example.mango.houseActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.example.adapter.resoldAdapter;
import com.example.adapter.resoldBigAdapter;
import com.example.data.ne.Constants;
import com.example.mango.BaseActivity;
import com.example.mango.R;
import com.example.mango.searchActivity.search;
import com.pelmebex.data.HouseBean;
import com.pelmebex.data.HousexxData;
import com.pelmebex.data.Pub_PageSizeBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.taptwo.android.widget.BackButton;
import org.taptwo.android.widget.RefreshListView;

/**
 * The activity is itself the touch, gesture, refresh and load-more listener of the house list, so
 * those list callbacks land in the methods below.
 */
@SuppressLint("HandlerLeak")
public class resolds_content extends BaseActivity implements View.OnTouchListener,
		GestureDetector.OnGestureListener,
		RefreshListView.IOnLoadMoreListener, RefreshListView.IOnRefreshListener {

	// RefreshListView 自定义的listview
	private RefreshListView lstView_House;
	/**
	 * Opens the search screen with the current filter bean.
	 */
	private ImageButton timelySearch;
	private ImageButton imgView_right;// 放大缩小按钮
	private BackButton llyt_Back;
	/**
	 * Every response is added to both adapters' lists, so ocRight can swap adapters without
	 * sending a new request.
	 */
	private resoldAdapter samllAdapter;
	private resoldBigAdapter bigAdpter;
	/**
	 * Sort key sent with every list request. It starts from the stored page settings, and SetOrder
	 * or SetOrderByButton replace it with a column key whose last digit is the direction.
	 */
	private String order = null;
	/**
	 * Rows per page. initialize overwrites it from the stored settings, so 10 only holds before
	 * that.
	 */
	private int pagesize = 10;
	/**
	 * Shows retInt from the first row of the first non-empty page; the banner around it is hidden
	 * again after 2500 ms.
	 */
	private TextView resoldl_RetInt;
	private LinearLayout resoldl_ly_retInt;
	/**
	 * Help overlay, made visible only on the first visit by setHelp.
	 */
	private ImageView imgView_Help;
	
	/**
	 * For each column, the button and the surrounding region both trigger the same sort.
	 */
	private Button paixu_btn_zongjia;
	private Button paixu_btn_danjia;
	private Button paixu_btn_mianji;
	
	private RelativeLayout paixu_zongjia;//排序总价
	private RelativeLayout paixu_danjia;//排序单价
	private RelativeLayout paixu_mianji;//排序面积
	
	/**
	 * Marker texts; only the one for the active sort column is visible.
	 */
	private TextView paixu_txt_zongjia;
	private TextView paixu_txt_danjia;
	private TextView paixu_txt_mianji;
	
	/**
	 * Sort bar, hidden while bigAdpter is the attached adapter.
	 */
	private LinearLayout llyt_order;//order排序

	// 保存接口返回的数据（小图接口）
	private List<HouseBean> lst_House = new ArrayList<HouseBean>();

	// 保存接口返回的数据（大图接口）
	private List<HouseBean> lst_House_big = new ArrayList<HouseBean>();

	// 即时搜索
	private HouseBean housedetailbean = new HouseBean();

	private LinearLayout search_noresult; // 无搜索结果布局

	/**
	 * Shown after a timed-out response when there are no rows at all; tapping it retries through
	 * oc_reload.
	 */
	private LinearLayout reload; // 重新加载布局

	private LinearLayout no_wif;// 没有网络访问

	/**
	 * Each column keeps its own direction. A click sends the opposite of the stored value, so
	 * switching to another column and back resumes where that column was.
	 */
	private int mark_zongjia = 0; // 标记排序（0从小到大，1从大到小）
	private int mark_danjia = 0; // 标记排序（0从小到大，1从大到小）
	private int mark_mianji = 0; // 标记排序（0从小到大，1从大到小）
	/**
	 * Set by OnRefresh and cleared by the next tag 3 response that is not discarded; that response
	 * replaces the lists instead of appending to them.
	 */
	private Boolean isRefresh = false;
	private boolean isDiscardNext = false; // 等待中的列表请求返回后需重新请求第一页
	/**
	 * Chooses which adapter's list is checked for emptiness and which list serves item clicks. It
	 * starts true while samllAdapter is attached, and ocRight flips it together with the adapter.
	 */
	private Boolean isBigImage = true;
	/**
	 * Container of the list, hidden in the empty, offline and reload states and shown again when
	 * data or a request arrives.
	 */
	private LinearLayout bodyList;

	/**
	 * initialize must run before request, because request reads the adapters, bodyList, order and
	 * pagesize set there. A serializable "search" extra, when present, replaces the empty filter
	 * bean.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 无标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.resoldl);
		if (this.getIntent().getSerializableExtra("search") != null) {
			housedetailbean = (HouseBean) this.getIntent()
					.getSerializableExtra("search");
		}

		// 适配布局
		initialize();
		request();
		// 设置监听器
		setListener();
		setHelp();
	}
	
	/**
	 * 设置帮助
	 */
	private void setHelp(){
		// The overlay is shown only while the stored value is empty. "1" is written at once, so
		// later visits keep it hidden; a tap on the overlay hides it.
		SharedPreferences preferences = this.getSharedPreferences("resoldsfirst",
				MODE_PRIVATE);
		String _resoldsfirst = preferences.getString("resoldsfirst", "");
		
		if(_resoldsfirst.equals("")){
			imgView_Help.setVisibility(View.VISIBLE);
			preferences.edit().putString("resoldsfirst", "1").commit();
		}
		
		imgView_Help.setOnClickListener(ocHelp);
	}
	
	/**
	 * Finds the views, builds both adapters over the two bean lists and attaches samllAdapter
	 * last, so samllAdapter is the one shown first. The wait dialog opened here is closed by the
	 * first onTaskComplete, or by request when offline with nothing loaded.
	 */
	private void initialize() {
		llyt_Back = (BackButton) this.findViewById(R.id.resoldl_llyt_back);
		lstView_House = (RefreshListView) this
				.findViewById(R.id.resoldl_lstview_resoldlist);
		timelySearch = (ImageButton) this.findViewById(R.id.timelySearch);
		imgView_right = (ImageButton) this.findViewById(R.id.resold_imgView_right);
		resoldl_RetInt = (TextView)this.findViewById(R.id.resoldl_RetInt);
		resoldl_ly_retInt = (LinearLayout)this.findViewById(R.id.resoldl_ly_retInt); 
		imgView_Help = (ImageView)this.findViewById(R.id.resolds_imgview_help); 

		// A transparent cache colour hint keeps the list background from being painted solid while
		// scrolling.
		lstView_House.setCacheColorHint(0);
		samllAdapter = new resoldAdapter(lst_House, resolds_content.this,
				lstView_House);
		bigAdpter = new resoldBigAdapter(lst_House_big, resolds_content.this,
				lstView_House);
		
		// The second setAdapter call replaces this one.
		lstView_House.setAdapter(bigAdpter);
		lstView_House.setAdapter(samllAdapter);
		lstView_House.setOnRefreshListener(this);
		lstView_House.setOnLoadMoreListener(this);
		imgView_right.setOnClickListener(ocRight);

		this.startWaitDialog("努力加载中", "", true);
		
		// List touches go through onTouch into this detector, which calls the gesture methods of
		// this class.
		mGestureDetector = new GestureDetector(this);
		lstView_House.setOnTouchListener(this);
		lstView_House.setLongClickable(true);
		// 初始化排序控件
		
		paixu_zongjia = (RelativeLayout)this.findViewById(R.id.paixu_zongjia);
		paixu_danjia = (RelativeLayout)this.findViewById(R.id.paixu_danjia);
		paixu_mianji = (RelativeLayout)this.findViewById(R.id.paixu_mianji);
		paixu_btn_zongjia = (Button) this.findViewById(R.id.paixu_btn_zongjia);
		paixu_btn_danjia = (Button) this.findViewById(R.id.paixu_btn_danjia);
		paixu_btn_mianji = (Button) this.findViewById(R.id.paixu_btn_mianji);
		paixu_txt_zongjia = (TextView)this.findViewById(R.id.paixu_txt_zongjia);
		paixu_txt_danjia = (TextView)this.findViewById(R.id.paixu_txt_danjia);
		paixu_txt_mianji = (TextView)this.findViewById(R.id.paixu_txt_mianji);
		bodyList = (LinearLayout)this.findViewById(R.id.bodyList);

		// 查询排序Order
		H_LISTBEAN1_DBService H_l = new H_LISTBEAN1_DBService(this);
		Pub_PageSizeBean bean2 = new Pub_PageSizeBean();
		// Stored settings for the android key and the houselist page supply the initial order and
		// page size; the bean created just before is replaced by the query result.
		bean2 = H_l.getPageSizeList("Farmkey = ? " + " and PageName = ?",
				new String[] { "android", "houselist" });
		order = bean2.getOrderby();
		pagesize = bean2.getPagesize();
		search_noresult = (LinearLayout) this
				.findViewById(R.id.search_noresult);
		reload = (LinearLayout) findViewById(R.id.reload);
		no_wif = (LinearLayout) findViewById(R.id.no_wif);
		reload.setOnClickListener(oc_reload);
		llyt_order = (LinearLayout)this.findViewById(R.id.resoldl_llyt_order);
		// Forwards both scroll callbacks to the RefreshListView's own handlers, then resets the
		// fling distance once the first row is visible.
		lstView_House.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				lstView_House.onScrollStateChanged(view, scrollState);
			}

			@Override
			public void onScroll(AbsListView view, int firstVisiableItem,
					int visibleItemCount, int totalItemCount) {
				lstView_House.onScroll(view, firstVisiableItem, visibleItemCount,
						totalItemCount);
				 if (firstVisiableItem == 0) {
					 distance = 0f;
			     }
			}
		});
	}

	/**
	 * Region and button of each column lead to the same sort, through SetOrder and
	 * SetOrderByButton.
	 */
	private void setListener() {
		lstView_House.setOnItemClickListener(onItem);
		llyt_Back.setOnClickListener(onclickBack);
		timelySearch.setOnClickListener(onclickSousuo);

		paixu_zongjia.setOnClickListener(ocZongjia);
		paixu_danjia.setOnClickListener(ocDanjia);
		paixu_mianji.setOnClickListener(ocmianji);
		paixu_btn_zongjia.setOnClickListener(ocZongjiaByBtn);
		paixu_btn_danjia.setOnClickListener(ocDanjiaByBtn);
		paixu_btn_mianji.setOnClickListener(ocmianjiByBtn);
	}

	// 任务监听
	@Override
	public void onTaskComplete(int tag, Object object) {

		List<HouseBean> lst_Result = null;
		// The wait dialog is closed for every response, including one that is dropped below.
		this.finishWaitDialog();
		switch (tag) {
		case 3: // 二手房列表

			// Marks the pending list request as finished. It is set before the discard check so
			// that the request() sent there is not blocked.
			isScrollRequest=true;
			// The sort order or a refresh changed while this page was pending, so this page is
			// dropped and the first page is requested again.
			if (isDiscardNext) {
				isDiscardNext = false;
				Constants.timeout = false;
				pageIndex = 1;
				request();
				break;
			}
			// 得到接口返回结果
			lst_Result = (List<HouseBean>) object;
			// Constants.timeout is a static flag shared beyond this screen. It is cleared here so
			// the next response is not also treated as timed out. Both indicators are finished
			// before the break, as for an empty reply.
			if (Constants.timeout){
				if (isBigImage)
				{
					// reload is shown only when neither this response nor the current list has
					// rows, so a timeout during load more keeps the rows already on screen.
					if (lst_Result.size() <= 0 && bigAdpter.getBeanList().size() <= 0)
					{
						reload.setVisibility(View.VISIBLE);
						bodyList.setVisibility(View.GONE);
					}
				}
				else
				{
				if (lst_Result.size() <= 0 && samllAdapter.getBeanList().size() <= 0)
				{
					reload.setVisibility(View.VISIBLE);
					bodyList.setVisibility(View.GONE);
				}
				}
				Constants.timeout = false;
				lstView_House.onLoadMoreComplete(2);
				lstView_House.onRefreshComplete();
				break;
			}else{
				if (isBigImage)
				{
					// The count banner appears only for the first non-empty page, while the
					// adapter is still empty. The TimerTask runs on the timer thread and posts
					// message 1 after 2500 ms, and the handler hides the banner on the UI thread.
					if (bigAdpter.getCount() <= 0 && lst_Result.size()>0){
						bodyList.setVisibility(View.VISIBLE);
						Animation anm = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in);
						resoldl_RetInt.setText(lst_Result.get(0).getRetInt()+"");
						resoldl_ly_retInt.setAnimation(anm);
						resoldl_ly_retInt.setVisibility(View.VISIBLE);
						task = new TimerTask() {
					        @Override
					        public void run() {
					           Message message = new Message();
					           message.what = 1;
					           handler.sendMessage(message);
					        }
					    };
					    timer.schedule(task, 2500);
					}
					// Nothing returned and nothing loaded: the list is replaced by the no-result
					// layout.
					if (lst_Result.size() <= 0 && bigAdpter.getBeanList().size() <= 0)
					{
						bodyList.setVisibility(View.GONE);
						search_noresult.setVisibility(View.VISIBLE);
					}
				}else{
					// Same as the branch above, checked against samllAdapter.
					if (samllAdapter.getCount() <= 0  && lst_Result.size()>0){
						bodyList.setVisibility(View.VISIBLE);
						Animation anm = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in);
						resoldl_RetInt.setText(lst_Result.get(0).getRetInt()+"");
						resoldl_ly_retInt.setAnimation(anm);
						resoldl_ly_retInt.setVisibility(View.VISIBLE);
						task = new TimerTask() {
					        @Override
					        public void run() {
					           Message message = new Message();
					           message.what = 1;
					           handler.sendMessage(message);
					        }
					    };
					    timer.schedule(task, 2500);
					}
					if (lst_Result.size() <= 0 && samllAdapter.getBeanList().size() <= 0)
					{
						bodyList.setVisibility(View.GONE);
						search_noresult.setVisibility(View.VISIBLE);
					}
				}
				
				// A refresh replaces both bean lists with page 1 and moves on to page 2, while any other
				// response appends and advances pageIndex. Both adapters always receive the same
				// rows, so switching views shows the same houses.
				if (isRefresh) {
					bigAdpter.getBeanList().clear();
					bigAdpter.getBeanList().addAll(lst_Result);
					samllAdapter.getBeanList().clear();
					samllAdapter.getBeanList().addAll(lst_Result);
					pageIndex = 2;
					isRefresh = false;
				} else {
					bigAdpter.getBeanList().addAll(lst_Result);
					samllAdapter.getBeanList().addAll(lst_Result);
					pageIndex++;
				}
				// Both adapters are notified, because both lists changed even though only one is
				// attached.
				samllAdapter.notifyDataSetChanged();
				bigAdpter.notifyDataSetChanged();
			}
			// 继续执行下面的加载完成处理
		default:
		// Reached by falling through from tag 3. A page with fewer than 10 rows, e.g. 7, is taken
		// as the last: load more is completed with state 2, and the body is hidden if the list is
		// still empty. A full page of 10 leaves load more open.
		if (lst_Result.size() == 0 || lst_Result.size() < 10) {
			if (isBigImage)
			{
				if (bigAdpter.getCount() <= 0) {
					bodyList.setVisibility(View.GONE);
				}
			}
			else
			{
			if (samllAdapter.getCount() <= 0) {
				bodyList.setVisibility(View.GONE);
			}
			}
			lstView_House.onLoadMoreComplete(2);
		}
		// The pull-to-refresh header is completed after every response.
		lstView_House.onRefreshComplete();
		}
	}

	/**
	 * Resets to page 1 and empties both lists without sending anything; the caller sends the
	 * request. It does not set isRefresh, so the next first page is appended to the empty lists
	 * and pageIndex moves from 1 to 2.
	 */
	public void requestAgain() {

		pageIndex = 1;
		samllAdapter.getBeanList().clear();
		samllAdapter.notifyDataSetChanged();
		bigAdpter.getBeanList().clear();
		bigAdpter.notifyDataSetChanged();
	}

	/**
	 * Sends the page at pageIndex with pagesize, the filter bean and order, but only when no list
	 * request is pending. When offline, the no-network layout appears only if nothing has loaded
	 * yet, and isScrollRequest stays true so a later call can try again.
	 */
	public void request() {
		if (isScrollRequest) {
			if (!isNetworkConnected(mContext)) {
				if (lst_House.size() <= 0 && samllAdapter.getBeanList().size() <= 0) {
					finishWaitDialog();
					bodyList.setVisibility(View.GONE);
					no_wif.setVisibility(View.VISIBLE);
				}
			} else {
				isScrollRequest = false;
				bodyList.setVisibility(View.VISIBLE);
				no_wif.setVisibility(View.GONE);
				taskRequst(3,
						HousexxData.getResoldList(pageIndex, pagesize,
								housedetailbean, order));
			}
		}
	}

	// 回退
	@Override
	public void onBackPressed() {
		this.finish();
		super.onBackPressed();
	}

	// 事件监听
	private View.OnClickListener onclickBack = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			finish();
		}
	};
	

	// 搜索
	private View.OnClickListener onclickSousuo = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// setSearch(2) is written onto the filter bean before it is passed on, so the search
			// screen receives the current filter. CLEAR_TOP brings back an existing search screen
			// in this task and closes the screens above it.
			Intent intent = new Intent(resolds_content.this, search.class);
			Bundle bundle = new Bundle();
			housedetailbean.setSearch(2);
			bundle.putSerializable("search", housedetailbean);
			intent.putExtras(bundle);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);

		}
	};

	// ListView的列表单击事件
	private AdapterView.OnItemClickListener onItem = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {

			final HouseBean theGood;
			if (isBigImage)
			{
				// The list position is offset by 2 to reach the bean index, e.g. position 2 opens
				// the first house.
				theGood = (HouseBean) lst_House_big.get(arg2 - 2);
			}
			else
			{
			theGood = (HouseBean) lst_House.get(arg2 - 2);
			}
			Bundle bundle = new Bundle();
			bundle.putSerializable("GoodObj", theGood);
			Intent intent = new Intent(resolds_content.this, HouseDetail.class);
			intent.putExtras(bundle);
			// The chosen bean is passed to HouseDetail under GoodObj, and a StatService event
			// keyed by H plus the house id is recorded for it.
			startActivity(intent);

			 // 统计每个二手房浏览量
			 StatService.onEventDuration(mContext, "shoufangShow", "H" +
			 theGood.getHouseId(), 100);
		}
	};
	
	/**
	 * 列表切换图片
	 */
	private View.OnClickListener ocRight = new View.OnClickListener() {
	
		@Override
		public void onClick(View arg0) {
			// Swaps the attached adapter, the icon and the sort bar visibility, and flips
			// isBigImage. No request is sent, since both adapters already hold the same rows.
			if (isBigImage)
			{
				isBigImage = false;
				lstView_House.setAdapter(bigAdpter);
				bigAdpter.notifyDataSetChanged();
				imgView_right.setImageResource(R.drawable.fylisticonbtn);
				llyt_order.setVisibility(View.GONE);
			}
			else
			{
				isBigImage = true;
				lstView_House.setAdapter(samllAdapter);
				samllAdapter.notifyDataSetChanged();
				imgView_right.setImageResource(R.drawable.fybigimgiconbtn);
				llyt_order.setVisibility(View.VISIBLE);
			}
		}
	};
	
	
	private View.OnClickListener ocHelp = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			// Hides the help overlay on tap; it is not shown again because setHelp already stored
			// the flag.
			if(imgView_Help.getVisibility() == View.VISIBLE){
				imgView_Help.setVisibility(View.GONE);
			}
		}
	};
	
	/**
	 * 总价按钮排序
	 */
	private View.OnClickListener ocZongjiaByBtn = new View.OnClickListener() {
	
		@Override
		public void onClick(View arg0) {
			
			// The mark is 0 at first, so the first click sends 1 and stores it, the next sends 0,
			// and clicks keep alternating between 1 and 0.
			if (mark_zongjia == 0) { // 如果标识为0从小到大重新加载
				SetOrderByButton(arg0, 1);
			} else {
				SetOrderByButton(arg0, 0);
			}
		}
	};
	/**
	 * 单价按钮排序
	 */
	private View.OnClickListener ocDanjiaByBtn = new View.OnClickListener() {
	
		@Override
		public void onClick(View arg0) {
			
			// Same toggle on the unit price mark.
			if (mark_danjia == 0) { // 如果标识为0从小到大重新加载
				SetOrderByButton(arg0, 1);
			} else {
				SetOrderByButton(arg0, 0);
			}
		}
	};
	/**
	 * 面积按钮排序
	 */
	private View.OnClickListener ocmianjiByBtn = new View.OnClickListener() {
	
		@Override
		public void onClick(View arg0) {
			
			// Same toggle on the area mark.
			if (mark_mianji == 0) { // 如果标识为0从小到大重新加载
				SetOrderByButton(arg0, 1);
			} else {
				SetOrderByButton(arg0, 0);
			}
		}
	};
	// 总价
		private View.OnClickListener ocZongjia = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The region listeners mirror the button ones but call SetOrder, which matches the
				// region ids.
				if (mark_zongjia == 0) { // 如果标识为0从小到大重新加载
					SetOrder(v, 1);
				} else {
					SetOrder(v, 0);
				}
			}

		};

		// 单价
		private View.OnClickListener ocDanjia = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mark_danjia == 0) // 如果标识为0从小到大重新加载
				{
					SetOrder(v, 1);
				} else {
					SetOrder(v, 0);
				}
			}
		};

		// 面积
		private View.OnClickListener ocmianji = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mark_mianji == 0) { // 如果标识为0从小到大重新加载
					SetOrder(v, 1);
				} else {
					SetOrder(v, 0);
				}
			}
		};
		// 重新加载
		private View.OnClickListener oc_reload = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Like request, but also hides reload and opens a wait dialog. Nothing is sent
				// while a request is still pending.
				if (isScrollRequest) {
					if (isNetworkConnected(mContext)) {
						isScrollRequest = false;
						startWaitDialog();
						bodyList.setVisibility(View.VISIBLE);
						no_wif.setVisibility(View.GONE);
						reload.setVisibility(View.GONE);
						taskRequst(3,
								HousexxData.getResoldList(pageIndex, pagesize,housedetailbean, order));
					}else if (lst_House.size() <= 0 && samllAdapter.getBeanList().size() <= 0){
						finishWaitDialog();
						bodyList.setVisibility(View.GONE);
						no_wif.setVisibility(View.VISIBLE);
					}
				}
			}
		};

		/**
		 * Built in initialize; onTouch depends on it being set.
		 */
		private GestureDetector mGestureDetector;
		/**
		 * Upward fling distance summed across flings, never below 0; the scroll listener resets it
		 * when the first row is visible.
		 */
		private float distance = 0;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Every list touch is fed to the detector. All the gesture callbacks below return
			// false, so they report no gesture as consumed.
			return mGestureDetector.onTouchEvent(event);
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			// e1 is where the fling began and e2 where it ended, so an upward fling adds a
			// positive amount, e.g. from y 800 to y 300 adds 500. A downward fling subtracts, and
			// the total is clamped at 0.
			distance += (e1.getY() - e2.getY());
			distance = (distance >= 0) ? distance : 0;
			if (lstView_House.getCount() == 1) {
			}

			return false;
		}

		// 点击排序区域
		private void SetOrder(View v, int dir) {
			// Updates the arrow images, button colours and marker text for the clicked column,
			// sets order to that column's key ending in dir, and stores dir in that column's mark
			// only. If the id matches none of the three region ids, nothing changes, but the list
			// is still cleared and requested again.
			int id = v.getId();
			// The arrow buttons are looked up on every call instead of being kept in fields.
			ImageButton paixu_img_zongjia_up = (ImageButton) this.findViewById(R.id.paixu_img_zongjia_up);
			ImageButton paixu_img_zongjia_down = (ImageButton) this.findViewById(R.id.paixu_img_zongjia_down);

			ImageButton paixu_img_danjia_up = (ImageButton) this.findViewById(R.id.paixu_img_danjia_up);
			ImageButton paixu_img_danjia_down = (ImageButton) this.findViewById(R.id.paixu_img_danjia_down);

			ImageButton paixu_img_mianji_up = (ImageButton) this.findViewById(R.id.paixu_img_mianji_up);
			ImageButton paixu_img_mianji_down = (ImageButton) this.findViewById(R.id.paixu_img_mianji_down);
			
			switch (id) {

			case R.id.paixu_zongjia:
				if (dir == 0) {
					// 总价图标从小到大
					paixu_img_zongjia_up.setBackgroundResource(R.drawable.paixu_up_off);
					paixu_img_danjia_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_mianji_up.setBackgroundResource(R.drawable.paixu_up_on);

					paixu_img_zongjia_down.setBackgroundResource(R.drawable.paixu_down_on);
					paixu_img_danjia_down.setBackgroundResource(R.drawable.paixu_down_on);
					paixu_img_mianji_down.setBackgroundResource(R.drawable.paixu_down_on);

					order = "PriceSum$bc$0";
				} else {
					// 总价图标从大到小
					paixu_img_zongjia_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_danjia_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_mianji_up.setBackgroundResource(R.drawable.paixu_up_on);

					paixu_img_zongjia_down.setBackgroundResource(R.drawable.paixu_down_off);
					paixu_img_danjia_down.setBackgroundResource(R.drawable.paixu_down_on);
					paixu_img_mianji_down.setBackgroundResource(R.drawable.paixu_down_on);

					order = "PriceSum$bc$1";
				}
				
				// The active column's button is black and the other two are grey.
				paixu_btn_zongjia.setTextColor(Color.rgb(0,0, 0));
				paixu_btn_danjia.setTextColor(Color.rgb(154, 151, 134));
				paixu_btn_mianji.setTextColor(Color.rgb(154, 151, 134));
				paixu_txt_zongjia.setVisibility(View.VISIBLE);
				paixu_txt_danjia.setVisibility(View.GONE);
				paixu_txt_mianji.setVisibility(View.GONE);
				
				mark_zongjia = dir;
				break;
			case R.id.paixu_danjia:
				if (dir == 0) {
					// 单价图标从小到大
					paixu_img_zongjia_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_danjia_up.setBackgroundResource(R.drawable.paixu_up_off);
					paixu_img_mianji_up.setBackgroundResource(R.drawable.paixu_up_on);

					paixu_img_zongjia_down.setBackgroundResource(R.drawable.paixu_down_on);
					paixu_img_danjia_down.setBackgroundResource(R.drawable.paixu_down_on);
					paixu_img_mianji_down.setBackgroundResource(R.drawable.paixu_down_on);

					order = "PriceUnit$bc$0";
				} else {
					// 单价图标从大到小
					paixu_img_zongjia_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_danjia_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_mianji_up.setBackgroundResource(R.drawable.paixu_up_on);

					paixu_img_zongjia_down.setBackgroundResource(R.drawable.paixu_down_on);
					paixu_img_danjia_down.setBackgroundResource(R.drawable.paixu_down_off);
					paixu_img_mianji_down.setBackgroundResource(R.drawable.paixu_down_on);

					order = "PriceUnit$bc$1";
				}
				
				paixu_btn_zongjia.setTextColor(Color.rgb(154, 151, 134));
				paixu_btn_danjia.setTextColor(Color.rgb(0,0, 0));
				paixu_btn_mianji.setTextColor(Color.rgb(154, 151, 134));
				paixu_txt_zongjia.setVisibility(View.GONE);
				paixu_txt_danjia.setVisibility(View.VISIBLE);
				paixu_txt_mianji.setVisibility(View.GONE);
				
				mark_danjia = dir;
				break;
			case R.id.paixu_mianji:
				if (dir == 0) {
					// 面积图标从小到大
					paixu_img_zongjia_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_danjia_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_mianji_up.setBackgroundResource(R.drawable.paixu_up_off);

					paixu_img_zongjia_down.setBackgroundResource(R.drawable.paixu_down_on);
					paixu_img_danjia_down.setBackgroundResource(R.drawable.paixu_down_on);
					paixu_img_mianji_down.setBackgroundResource(R.drawable.paixu_down_on);

					order = "mianji$bc$0";
				} else {
					// 面积图标从大到小
					paixu_img_zongjia_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_danjia_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_mianji_up.setBackgroundResource(R.drawable.paixu_up_on);

					paixu_img_zongjia_down.setBackgroundResource(R.drawable.paixu_down_on);
					paixu_img_danjia_down.setBackgroundResource(R.drawable.paixu_down_on);
					paixu_img_mianji_down.setBackgroundResource(R.drawable.paixu_down_off);

					order = "mianji$bc$1";
				}
				
				paixu_btn_zongjia.setTextColor(Color.rgb(154, 151, 134));
				paixu_btn_danjia.setTextColor(Color.rgb(154, 151, 134));
				paixu_btn_mianji.setTextColor(Color.rgb(0,0, 0));
				paixu_txt_zongjia.setVisibility(View.GONE);
				paixu_txt_danjia.setVisibility(View.GONE);
				paixu_txt_mianji.setVisibility(View.VISIBLE);
				
				mark_mianji = dir;
				break;
			}
			// The lists are cleared before the request. If another list request is still pending,
			// the new request is sent when that one returns.
			this.startWaitDialog("努力加载中", "", true);
			// The lists are emptied first, so rows from the old order never mix with rows from the
			// new one.
			requestAgain();
			if (!isScrollRequest) {
				isDiscardNext = true;
			}
			request();
		}

		/**
		 * Performs the same steps as SetOrder but matches the three button ids, so a column's
		 * button and its region produce the same order, icons and mark.
		 */
		private void SetOrderByButton(View v, int dir) {
			int id = v.getId();
			ImageButton paixu_img_zongjia_up = (ImageButton) this.findViewById(R.id.paixu_img_zongjia_up);
			ImageButton paixu_img_zongjia_down = (ImageButton) this.findViewById(R.id.paixu_img_zongjia_down);

			ImageButton paixu_img_danjia_up = (ImageButton) this.findViewById(R.id.paixu_img_danjia_up);
			ImageButton paixu_img_danjia_down = (ImageButton) this.findViewById(R.id.paixu_img_danjia_down);

			ImageButton paixu_img_mianji_up = (ImageButton) this.findViewById(R.id.paixu_img_mianji_up);
			ImageButton paixu_img_mianji_down = (ImageButton) this.findViewById(R.id.paixu_img_mianji_down);
			
			switch (id) {

			case R.id.paixu_btn_zongjia:
				if (dir == 0) {
					// 总价图标从小到大
					paixu_img_zongjia_up.setBackgroundResource(R.drawable.paixu_up_off);
					paixu_img_danjia_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_mianji_up.setBackgroundResource(R.drawable.paixu_up_on);

					paixu_img_zongjia_down.setBackgroundResource(R.drawable.paixu_down_on);
					paixu_img_danjia_down.setBackgroundResource(R.drawable.paixu_down_on);
					paixu_img_mianji_down.setBackgroundResource(R.drawable.paixu_down_on);

					order = "PriceSum$bc$0";
				} else {
					// 总价图标从大到小
					paixu_img_zongjia_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_danjia_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_mianji_up.setBackgroundResource(R.drawable.paixu_up_on);

					paixu_img_zongjia_down.setBackgroundResource(R.drawable.paixu_down_off);
					paixu_img_danjia_down.setBackgroundResource(R.drawable.paixu_down_on);
					paixu_img_mianji_down.setBackgroundResource(R.drawable.paixu_down_on);

					order = "PriceSum$bc$1";
				}
				
				paixu_btn_zongjia.setTextColor(Color.rgb(0,0, 0));
				paixu_btn_danjia.setTextColor(Color.rgb(154, 151, 134));
				paixu_btn_mianji.setTextColor(Color.rgb(154, 151, 134));
				paixu_txt_zongjia.setVisibility(View.VISIBLE);
				paixu_txt_danjia.setVisibility(View.GONE);
				paixu_txt_mianji.setVisibility(View.GONE);
				
				mark_zongjia = dir;
				break;
			case R.id.paixu_btn_danjia:
				if (dir == 0) {
					// 单价图标从小到大
					paixu_img_zongjia_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_danjia_up.setBackgroundResource(R.drawable.paixu_up_off);
					paixu_img_mianji_up.setBackgroundResource(R.drawable.paixu_up_on);

					paixu_img_zongjia_down.setBackgroundResource(R.drawable.paixu_down_on);
					paixu_img_danjia_down.setBackgroundResource(R.drawable.paixu_down_on);
					paixu_img_mianji_down.setBackgroundResource(R.drawable.paixu_down_on);

					order = "PriceUnit$bc$0";
				} else {
					// 单价图标从大到小
					paixu_img_zongjia_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_danjia_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_mianji_up.setBackgroundResource(R.drawable.paixu_up_on);

					paixu_img_zongjia_down.setBackgroundResource(R.drawable.paixu_down_on);
					paixu_img_danjia_down.setBackgroundResource(R.drawable.paixu_down_off);
					paixu_img_mianji_down.setBackgroundResource(R.drawable.paixu_down_on);

					order = "PriceUnit$bc$1";
				}
				
				paixu_btn_zongjia.setTextColor(Color.rgb(154, 151, 134));
				paixu_btn_danjia.setTextColor(Color.rgb(0,0, 0));
				paixu_btn_mianji.setTextColor(Color.rgb(154, 151, 134));
				paixu_txt_zongjia.setVisibility(View.GONE);
				paixu_txt_danjia.setVisibility(View.VISIBLE);
				paixu_txt_mianji.setVisibility(View.GONE);
				
				mark_danjia = dir;
				break;
			case R.id.paixu_btn_mianji:
				if (dir == 0) {
					// 面积图标从小到大
					paixu_img_zongjia_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_danjia_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_mianji_up.setBackgroundResource(R.drawable.paixu_up_off);

					paixu_img_zongjia_down.setBackgroundResource(R.drawable.paixu_down_on);
					paixu_img_danjia_down.setBackgroundResource(R.drawable.paixu_down_on);
					paixu_img_mianji_down.setBackgroundResource(R.drawable.paixu_down_on);

					order = "mianji$bc$0";
				} else {
					// 面积图标从大到小
					paixu_img_zongjia_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_danjia_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_mianji_up.setBackgroundResource(R.drawable.paixu_up_on);

					paixu_img_zongjia_down.setBackgroundResource(R.drawable.paixu_down_on);
					paixu_img_danjia_down.setBackgroundResource(R.drawable.paixu_down_on);
					paixu_img_mianji_down.setBackgroundResource(R.drawable.paixu_down_off);

					order = "mianji$bc$1";
				}
				
				paixu_btn_zongjia.setTextColor(Color.rgb(154, 151, 134));
				paixu_btn_danjia.setTextColor(Color.rgb(154, 151, 134));
				paixu_btn_mianji.setTextColor(Color.rgb(0,0, 0));
				paixu_txt_zongjia.setVisibility(View.GONE);
				paixu_txt_danjia.setVisibility(View.GONE);
				paixu_txt_mianji.setVisibility(View.VISIBLE);
				
				mark_mianji = dir;
				break;
			}
			this.startWaitDialog("努力加载中", "", true);
			requestAgain();
			// Same deferral as in SetOrder: with a request pending, request() below does nothing
			// and the pending response requests page 1 instead.
			if (!isScrollRequest) {
				isDiscardNext = true;
			}
			request();
		}

		@Override
		public void OnRefresh() {
			// Tells onTaskComplete to replace the lists with page 1 instead of appending to them.
			isRefresh = true;
			// If a request is pending, its response is discarded and page 1 is requested again
			// while isRefresh stays set, so that later first page replaces the lists.
			pageIndex = 1;
			if (!isScrollRequest) {
				isDiscardNext = true;
			}
			request();
		}

		@Override
		public void OnLoadMore() {
			// Asks for pageIndex as the last response left it. If a request is still pending this
			// does nothing, and the next load-more event tries again.
			request();
		}
		/**
		 * Static, so a single Timer thread is shared by every instance of this screen. Its tasks
		 * only post messages to handler and never touch views themselves.
		 */
		static Timer timer = new Timer();
		/**
		 * Created with the activity on the UI thread, so the banner can be changed here. Message 1
		 * fades out the count banner and hides it.
		 */
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
		        switch (msg.what) {
		            case 1:
		                // 淡出隐藏结果条数提示
		                Animation anm = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out);
		                resoldl_ly_retInt.setAnimation(anm);
		                resoldl_ly_retInt.setVisibility(View.GONE);
		                break;
		        }
		        super.handleMessage(msg);
		    }
		};
		
		/**
		 * Holds the most recently scheduled banner task; each new first page replaces it.
		 */
		TimerTask task = null;
}
