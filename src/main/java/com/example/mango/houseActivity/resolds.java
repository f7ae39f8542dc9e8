/*
 * Loads pages of HouseBean rows from HousexxData.getResoldList into a RefreshListView, with
 * pull-to-refresh, load-more, three sort columns and a switch between two adapters. onCreate takes
 * an optional search bean from the intent, reads the page size and default order from a local
 * table, and sends page 1. Later requests go through request() or the reload button, and both send
 * only while isScrollRequest is set. Replies arrive in onTaskComplete under flag 3, which appends
 * or replaces rows in both adapters, advances pageIndex and ends the list's refresh and load-more
 * indicators. Sorting and refreshing reset pageIndex to 1, and isDiscardNext turns a reply that
 * was outstanding at that moment into a fresh page-1 request instead of showing it.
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
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import org.taptwo.android.widget.RefreshListView.IOnLoadMoreListener;
import org.taptwo.android.widget.RefreshListView.IOnRefreshListener;

/**
 * 二手房列表
 */
@SuppressLint("SimpleDateFormat")
public class resolds extends BaseActivity implements OnTouchListener,
		OnGestureListener, IOnLoadMoreListener, IOnRefreshListener {

	/**
	 * Sort key sent with every list request. It starts from the local page-size table and is
	 * replaced by SetOrder or SetOrderByButton with a column name, then "$bc$", then the direction
	 * digit.
	 */
	private String order = null;
	/**
	 * Rows asked for per page. It is overwritten in initialize from the local table, so 10 holds
	 * only until then.
	 */
	private int pagesize = 10;
	/**
	 * Row list given to samllAdapter; onItem indexes it when isBigImage is false.
	 */
	private List<HouseBean> lst_House = new ArrayList<HouseBean>();
	/**
	 * Row list given to bigAdpter; onItem indexes it while isBigImage is true.
	 */
	private List<HouseBean> lst_House_big = new ArrayList<HouseBean>();
	private resoldAdapter samllAdapter;
	private resoldBigAdapter bigAdpter;

	/**
	 * Filter sent with each list request. It stays the empty bean made here unless the starting
	 * intent carried a "search" extra, and it is also handed on to the search screen.
	 */
	private HouseBean housedetailbean = new HouseBean();

	private RefreshListView lstView_House;

	private BackButton llyt_Back;

	private ImageButton timelySearch;
	private ImageButton imgView_right;

	/**
	 * Last direction sent per sort column, 0 or 1. A column keeps its value when another column is
	 * chosen, so coming back to it continues its own toggle.
	 */
	private int mark_zongjia = 0;
	private int mark_danjia = 0;
	private int mark_mianji = 0;
	private LinearLayout llyt_order;

	private Button paixu_btn_zongjia;
	private Button paixu_btn_danjia;
	private Button paixu_btn_mianji;

	private RelativeLayout paixu_zongjia;
	private RelativeLayout paixu_danjia;
	private RelativeLayout paixu_mianji;

	private TextView paixu_txt_zongjia;
	private TextView paixu_txt_danjia;
	private TextView paixu_txt_mianji;

	/**
	 * Set by pull-to-refresh so the next shown reply replaces the rows instead of appending them;
	 * onTaskComplete clears it again.
	 */
	private Boolean isRefresh = false;
	/**
	 * True at start, while samllAdapter is the attached adapter. ocRight flips it together with
	 * the adapter, and onTaskComplete and onItem use it to pick which adapter or list to look at.
	 */
	private Boolean isBigImage = true;

	private LinearLayout bodyList;

	private LinearLayout search_noresult;

	private LinearLayout no_wif;

	/**
	 * reload is shown when a timed-out reply leaves the list empty; resoldl_ly_retInt is the
	 * banner holding the first row's RetInt, shown for 2500 ms after a first page arrives.
	 */
	private LinearLayout reload;
	private TextView resoldl_RetInt;
	private LinearLayout resoldl_ly_retInt;

	/**
	 * Static, so one timer thread serves every instance of this screen; here it runs the tasks
	 * that hide the count banner.
	 */
	static Timer timer = new Timer();
	private boolean isDiscardNext = false;// 等待中的列表请求返回后需重新请求第一页
	/**
	 * Created on the main thread, so messages sent from the timer thread are handled there.
	 * Message 1 fades out and hides the count banner, and any other value is ignored.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message message) {

			switch (message.what) {

			case 1:
				Animation anm = AnimationUtils.loadAnimation(mContext,
						android.R.anim.fade_out);
				resoldl_ly_retInt.setAnimation(anm);
				resoldl_ly_retInt.setVisibility(View.GONE);
				break;
			}
			super.handleMessage(message);
		}
	};

	/**
	 * Latest banner-hiding task. A new one is made for each first page shown, and earlier ones are
	 * not cancelled.
	 */
	TimerTask task = null;

	private ImageView imgView_Help;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 无title
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// 设置竖屏显示

		setContentView(R.layout.resoldl);

		// The extra is optional; without it the empty HouseBean from the field initializer is the
		// filter.
		if (getIntent().getSerializableExtra("search") != null) {

			housedetailbean = (HouseBean) getIntent().getSerializableExtra(
					"search");

		}

		// initialize must run before request, because request uses the views and adapters it
		// creates and the pagesize and order it reads from the table.
		initialize();
		request();
		setListener();

		setHelp();
	}

	/**
	 * 初始化帮助
	 */
	private void setHelp() {
		// The help image is shown only on the first visit. When nothing is stored under the key,
		// the default comes back, the image is made visible, and "1" is committed so later visits
		// skip it.
		SharedPreferences resoldsfirst = getSharedPreferences(
				"resoldsfirst", MODE_PRIVATE);
		if (resoldsfirst.getString("resoldsfirst", "").equals("")) {
			imgView_Help.setVisibility(View.VISIBLE);
			resoldsfirst.edit().putString("resoldsfirst", "1")
					.commit();
		}
		imgView_Help.setOnClickListener(ocHelp);
	}
	/**
	 * 帮助事件
	 */
	private OnClickListener ocHelp = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// Tapping only hides the image; nothing here shows it again.
			if (imgView_Help.getVisibility() == View.VISIBLE)

				imgView_Help.setVisibility(View.GONE);

		}
	};

	private void initialize() {

		llyt_Back = (BackButton) findViewById(R.id.resoldl_llyt_back);
		lstView_House = (RefreshListView) findViewById(R.id.resoldl_lstview_resoldlist);

		timelySearch = (ImageButton) findViewById(R.id.timelySearch);
		imgView_right = (ImageButton) findViewById(R.id.resold_imgView_right);
		resoldl_RetInt = (TextView) findViewById(R.id.resoldl_RetInt);
		resoldl_ly_retInt = (LinearLayout) findViewById(R.id.resoldl_ly_retInt);

		imgView_Help = (ImageView) findViewById(R.id.resolds_imgview_help);

		// A transparent cache colour hint lets the list draw its rows over its own background
		// while scrolling.
		lstView_House.setCacheColorHint(0);

		samllAdapter = new resoldAdapter(lst_House, this, lstView_House);
		bigAdpter = new resoldBigAdapter(lst_House_big, this, lstView_House);

		// Both adapters are bound to the same list. Setting the big one and then the small one
		// leaves samllAdapter attached at start, which is the state ocRight treats as isBigImage
		// true.
		lstView_House.setAdapter(bigAdpter);
		lstView_House.setAdapter(samllAdapter);

		lstView_House.setOnRefreshListener(this);
		lstView_House.setOnLoadMoreListener(this);

		imgView_right.setOnClickListener(ocRight);

		// The dialog is closed in onTaskComplete, or in request when offline with nothing to show.
		startWaitDialog("努力加载中","",true);
		// Touches on the list go to this detector, which calls the gesture callbacks below.
		mGestureDetector = new GestureDetector(this);
		lstView_House.setOnTouchListener(this);
		lstView_House.setLongClickable(true);
		paixu_zongjia = (RelativeLayout) findViewById(R.id.paixu_zongjia);
		paixu_danjia = (RelativeLayout) findViewById(R.id.paixu_danjia);
		paixu_mianji = (RelativeLayout) findViewById(R.id.paixu_mianji);

		paixu_btn_zongjia = (Button) findViewById(R.id.paixu_btn_zongjia);
		paixu_btn_danjia = (Button) findViewById(R.id.paixu_btn_danjia);
		paixu_btn_mianji = (Button) findViewById(R.id.paixu_btn_mianji);

		paixu_txt_zongjia = (TextView) findViewById(R.id.paixu_txt_zongjia);
		paixu_txt_danjia = (TextView) findViewById(R.id.paixu_txt_danjia);
		paixu_txt_mianji = (TextView) findViewById(R.id.paixu_txt_mianji);

		bodyList = (LinearLayout) findViewById(R.id.bodyList);

		// Page size and default order come from the row matched by Farmkey "android" and PageName
		// "houselist". They must be read before request builds its first query.
		H_LISTBEAN1_DBService db = new H_LISTBEAN1_DBService(resolds.this);
		Pub_PageSizeBean pageSize = new Pub_PageSizeBean();
		pageSize = db.getPageSizeList(
				"Farmkey = ?  and PageName = ?",
				new String[] { "android", "houselist" });
		order = pageSize.getOrderby();

		pagesize = pageSize.getPagesize();
		search_noresult = (LinearLayout) findViewById(R.id.search_noresult);
		reload = (LinearLayout) findViewById(R.id.reload);

		no_wif = (LinearLayout) findViewById(R.id.no_wif);

		reload.setOnClickListener(oc_reload);
		llyt_order = (LinearLayout) findViewById(R.id.resoldl_llyt_order);
		// The list's own onScrollStateChanged and onScroll are called from here so it still sees
		// every scroll event. Reaching the first row again also resets the fling distance to 0.
		lstView_House.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {
				lstView_House.onScrollStateChanged(arg0, arg1);

			}

			@Override
			public void onScroll(AbsListView arg0, int firstVisiableItem,
					int arg2, int arg3) {
				lstView_House.onScroll(arg0, firstVisiableItem, arg2, arg3);

				if (firstVisiableItem == 0) {

					distance = 0f;

				}

			}
		});
	}

	/**
	 * Binds row taps, back, search and the six sort controls; the layout and the button for each
	 * column lead to the same order change.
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

	@Override
	public void onTaskComplete(int flags, Object obj) {
		// Handles every finished task and closes the wait dialog first. Only flag 3, the list
		// reply, has its own case.
		List<HouseBean> lst_Result = null;
		finishWaitDialog();
		switch (flags) {

		case 3:
			// Reopens the gate that request() checks, since this reply ends the outstanding list
			// request.
			isScrollRequest=true;
			// A sort or refresh happened while this request was out, so its rows belong to the old
			// order or page. They are dropped and page 1 is asked for instead, and the break skips
			// the indicator calls in default.
			if (isDiscardNext) {
				isDiscardNext = false;
				Constants.timeout = false;
				request();
				break;
			}
			lst_Result = (List<HouseBean>) obj;

			// On timeout no rows are added and pageIndex stays the same. The reload panel replaces
			// the list only when both the reply and the current adapter are empty.
			if (Constants.timeout) {
				if (isBigImage) {
					if (lst_Result.size() <= 0
							&& bigAdpter.getBeanList().size() <= 0) {
						reload.setVisibility(View.VISIBLE);
						bodyList.setVisibility(View.GONE);
					}
				} else {
					if (lst_Result.size() <= 0
							&& samllAdapter.getBeanList().size() <= 0) {
						reload.setVisibility(View.VISIBLE);
						bodyList.setVisibility(View.GONE);
					}
				}
				Constants.timeout = false;
				// This break skips the default branch, so both indicators are finished here as for
				// an empty reply.
				lstView_House.onLoadMoreComplete(2);
				lstView_House.onRefreshComplete();
				break;
			} else {
				// These checks run before the rows are added, so they see the list as it was. The
				// banner shows only when rows arrive into an empty adapter, and the no-result
				// panel only when both are empty. Example: page 1 with 10 rows into an empty list
				// shows the first row's RetInt and hides it 2500 ms later.
				if (isBigImage) {
					if (bigAdpter.getCount() <= 0 && lst_Result.size() > 0) {
						bodyList.setVisibility(View.VISIBLE);
						Animation anm = AnimationUtils.loadAnimation(mContext,
								android.R.anim.fade_in);
						resoldl_RetInt.setText(lst_Result.get(0).getRetInt()
								+ "");
						resoldl_ly_retInt.setAnimation(anm);
						resoldl_ly_retInt.setVisibility(View.VISIBLE);
						// The task runs on the timer thread, so it only posts message 1 and leaves
						// the view change to the handler.
						task = new TimerTask() {
							public void run() {
								Message message = new Message();
								message.what = 1;
								handler.sendMessage(message);
							}
						};

						timer.schedule(task, 2500);

					}
					if (lst_Result.size() <= 0
							&& bigAdpter.getBeanList().size() <= 0) {
						bodyList.setVisibility(View.GONE);
						search_noresult.setVisibility(View.VISIBLE);
					}
				} else {
					// Same steps as above, taken when isBigImage is false.
					if (samllAdapter.getCount() <= 0 && lst_Result.size() > 0) {

						bodyList.setVisibility(View.VISIBLE);
						Animation anm = AnimationUtils.loadAnimation(mContext,
								android.R.anim.fade_in);
						resoldl_RetInt.setText(lst_Result.get(0).getRetInt()
								+ "");
						resoldl_ly_retInt.setAnimation(anm);
						resoldl_ly_retInt.setVisibility(View.VISIBLE);
						task = new TimerTask() {
							public void run() {
								Message message = new Message();
								message.what = 1;
								handler.sendMessage(message);
							}
						};

						timer.schedule(task, 2500);

					}

					if (lst_Result.size() <= 0
							&& samllAdapter.getBeanList().size() <= 0) {
						bodyList.setVisibility(View.GONE);
						search_noresult.setVisibility(View.VISIBLE);
					}
				}

				// Both adapters always get the same rows, so switching views needs no new request.
				// A refresh replaces the rows with page 1 and moves on to page 2. Any other reply appends
				// and moves to the next page.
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
				// Both adapters are notified because both lists changed, whichever one is
				// attached.
				bigAdpter.notifyDataSetChanged();
				samllAdapter.notifyDataSetChanged();
			}

		// There is no break after case 3, so a shown list reply also runs this block. A reply
		// shorter than 10 rows, a fixed count not tied to pagesize, is taken as the last page:
		// load-more is ended with 2, and the list is hidden if its adapter is still empty.
		// Example: a reply of 7 rows ends load-more, and 10 rows leaves it open.
		default:
			if (lst_Result.size() == 0 || lst_Result.size() < 10) {

				if (isBigImage) {
					if (bigAdpter.getCount() <= 0)
						bodyList.setVisibility(View.GONE);
				} else {
					if (samllAdapter.getCount() <= 0)
						bodyList.setVisibility(View.GONE);
				}

				lstView_House.onLoadMoreComplete(2);
			}
			// The refresh indicator is ended for every reply that reaches here, whether or not it
			// replaced rows.
			lstView_House.onRefreshComplete();
			break;
		}

	}

	/**
	 * 切换大图/列表显示
	 */
	private OnClickListener ocRight = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Flipping swaps the attached adapter; no request is needed because both adapters hold
			// the same rows. The sort bar is visible only while samllAdapter is attached.
			if (isBigImage) {
				isBigImage = false;
				lstView_House.setAdapter(bigAdpter);
				bigAdpter.notifyDataSetChanged();
				imgView_right.setImageResource(R.drawable.fylisticonbtn);
				llyt_order.setVisibility(View.GONE);
			} else {
				isBigImage = true;
				lstView_House.setAdapter(samllAdapter);
				samllAdapter.notifyDataSetChanged();
				imgView_right.setImageResource(R.drawable.fybigimgiconbtn);
				llyt_order.setVisibility(View.VISIBLE);
			}
		}
	};

	/**
	 * 再请求
	 */
	public void requestAgain() {

		// Starts paging over from page 1 and empties both lists at once, so the old rows vanish
		// before the reply comes. If a request is outstanding, isDiscardNext makes its reply be
		// dropped and page 1 requested instead.
		pageIndex = 1;
		if (!isScrollRequest) isDiscardNext = true;
		samllAdapter.getBeanList().clear();
		samllAdapter.notifyDataSetChanged();
		bigAdpter.getBeanList().clear();
		bigAdpter.notifyDataSetChanged();

	}

	/**
	 * 列表数据请求
	 */
	public void request() {

		// Nothing is sent unless isScrollRequest is set. It is cleared before sending and set
		// again in onTaskComplete for flag 3, or at once when offline, so a scroll made while a
		// list request is outstanding is dropped. A pull or sort is sent when that reply arrives.
		if (isScrollRequest) {
			isScrollRequest = false;
			
			// Online, the list is shown and the no-network panel hidden before page pageIndex is
			// asked for with the current size, filter and order under flag 3.
			if (isNetworkConnected(mContext))
			{
				bodyList.setVisibility(View.VISIBLE);
				no_wif.setVisibility(View.GONE);

			taskRequst(
					3,
					HousexxData.getResoldList(pageIndex, pagesize,
							housedetailbean, order));
			}
			else
				
			{
				// Offline nothing is sent, so the gate is reopened at once. The no-network panel
				// replaces the list only if there are no rows yet.
				isScrollRequest = true;
				if(lst_House.size() <= 0
						&& samllAdapter.getBeanList().size() <= 0)
				{
					finishWaitDialog();
					bodyList.setVisibility(View.GONE);
					no_wif.setVisibility(View.VISIBLE);
					
				}
				
			}
				
		}

	}

	/**
	 * 刷新重新加载
	 */
	private OnClickListener oc_reload = new OnClickListener() {

		@Override
		public void onClick(View v) {
			  // Same steps as request(), and the reload panel is also hidden before sending.
			  startWaitDialog();
			if(isScrollRequest)
			{
				isScrollRequest = false;
				if (isNetworkConnected(mContext))
				{
					bodyList.setVisibility(View.VISIBLE);
					no_wif.setVisibility(View.GONE);
					reload.setVisibility(View.GONE);
					taskRequst(
							3,
							HousexxData.getResoldList(pageIndex, pagesize,
									housedetailbean, order));
				}
				else
				{
					isScrollRequest = true;
					if(lst_House.size() <= 0
							&& samllAdapter.getBeanList().size() <= 0)
					{
			
						finishWaitDialog();
						bodyList.setVisibility(View.GONE);
						no_wif.setVisibility(View.VISIBLE);
					}
				}
			}
		
		}
	};
	/**
	 * 返回
	 */
	private OnClickListener onclickBack = new OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();

		}
	};
	/**
	 * 搜索
	 */
	private OnClickListener onclickSousuo = new OnClickListener() {

		@Override
		public void onClick(View v) {

			Intent intent = new Intent(resolds.this, search.class);
			Bundle bundle = new Bundle();
			// Search mode 2 is set on this screen's own filter bean before it is put in the
			// bundle, so the bean keeps that value afterwards. With FLAG_ACTIVITY_CLEAR_TOP, an
			// existing search screen in the task is brought forward and the activities above it
			// are closed.
			housedetailbean.setSearch(2);
			bundle.putSerializable("search", housedetailbean);
			intent.putExtras(bundle);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);

		}
	};

	@Override
	public void onBackPressed() {

		finish();
		super.onBackPressed();
	}

	/**
	 * 跳转详情
	 */
	private OnItemClickListener onItem = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int position,
				long arg3) {

			// Picks the row list by isBigImage and shifts the tapped position by 2 to index into
			// it. The bean goes to the detail screen under "GoodObj", and a StatService duration
			// event "shoufangShow" is recorded with "H" plus the house id and 100.
			HouseBean theGood = null;
			if (isBigImage) {
				theGood = (HouseBean) lst_House_big.get(position - 2);
			} else {
				theGood = (HouseBean) lst_House.get(position - 2);
			}
			Bundle bundle = new Bundle();
			bundle.putSerializable("GoodObj", theGood);

			Intent intent = new Intent(resolds.this, HouseDetail.class);
			intent.putExtras(bundle);
			startActivity(intent);

			// 统计点击量
			StatService.onEventDuration(mContext, "shoufangShow", "H"
					+ theGood.getHouseId(), 100);

		}
	};
	// GestureDetector 是手势识别类 ， OnGestureListener 是手势回调接口
	private GestureDetector mGestureDetector;
	/**
	 * Upward fling distance added up in onFling. It never goes below 0 and is reset when the first
	 * row is visible again.
	 */
	private float distance = 0f;

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// The detector's result is returned. The callbacks here return false, so the list keeps
		// handling the touch itself.
		return mGestureDetector.onTouchEvent(event);

	}

	@Override
	public boolean onDown(MotionEvent arg0) {

		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		// An upward fling adds to the total and a downward fling subtracts from it. Example: e1 at
		// y 500 and e2 at y 200 add 300, while e1 at 200 and e2 at 500 would subtract 300, and the
		// result is clamped at 0.
		distance += (e1.getY() - e2.getY());
		distance = (distance >= 0) ? distance : 0;
		if (lstView_House.getCount() == 1) {
		} else {
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {

		return false;

	}

	@Override
	public void onShowPress(MotionEvent arg0) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {

		return false;
	}
	/**
	 * 排序事件
	 */
	private OnClickListener ocZongjia = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// A stored 0 sends direction 1 and a stored 1 sends 0, so taps on one column
			// alternate, and the first tap always sends 1.
			if (mark_zongjia == 0) {
				SetOrder(v, 1);
			} else {
				SetOrder(v, 0);

			}

		}
	};

	/**
	 * 单价排序
	 */
	private OnClickListener ocDanjia = new OnClickListener() {

		@Override
		public void onClick(View v) {

			if (mark_danjia == 0) {
				SetOrder(v, 1);
			} else {
				SetOrder(v, 0);

			}

		}
	};

	/**
	 * 面积排序
	 */
	private OnClickListener ocmianji = new OnClickListener() {

		@Override
		public void onClick(View v) {

			if (mark_mianji == 0) {
				SetOrder(v, 1);
			} else {
				SetOrder(v, 0);

			}

		}
	};

	/**
	 * 总价排序
	 */
	private OnClickListener ocZongjiaByBtn = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Same toggle as the layout listeners, routed through the button ids.
			if (mark_zongjia == 0) {
				SetOrderByButton(v, 1);
			} else {
				SetOrderByButton(v, 0);

			}

		}
	};
	/**
	 * 单价排序
	 */
	private OnClickListener ocDanjiaByBtn = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mark_danjia == 0) {
				SetOrderByButton(v, 1);
			} else {
				SetOrderByButton(v, 0);

			}
		}
	};
	/**
	 * 面积排序
	 */
	private OnClickListener ocmianjiByBtn = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mark_mianji == 0) {
				SetOrderByButton(v, 1);
			} else {
				SetOrderByButton(v, 0);

			}
		}

	};

	/**
	 * 设置排序标记
	 * 
	 * @param v
	 * @param direction
	 *            0:向上排序，1：向下排序
	 */
	private void SetOrder(View v, int direction) {

		// Matches the tapped layout's id to a column. The chosen direction's arrow on that column
		// gets the off image and every other arrow the on image, that column's label turns black
		// and the others grey, and only its text label shows. Example: direction 1 on
		// paixu_zongjia sets order to PriceSum$bc$1 and mark_zongjia to 1.
		int id = v.getId();
		// The arrow images are looked up on every call instead of being kept in fields.
		ImageButton paixu_img_zongjia_up = (ImageButton) findViewById(R.id.paixu_img_zongjia_up);
		ImageButton paixu_img_zongjia_down = (ImageButton) findViewById(R.id.paixu_img_zongjia_down);
		ImageButton paixu_img_danjia_up = (ImageButton) findViewById(R.id.paixu_img_danjia_up);
		ImageButton paixu_img_danjia_down = (ImageButton) findViewById(R.id.paixu_img_danjia_down);
		ImageButton paixu_img_mianji_up = (ImageButton) findViewById(R.id.paixu_img_mianji_up);
		ImageButton paixu_img_mianji_down = (ImageButton) findViewById(R.id.paixu_img_mianji_down);

		switch (id) {
		case R.id.paixu_zongjia:

			if (direction == 0) {
				paixu_img_zongjia_up
						.setBackgroundResource(R.drawable.paixu_up_off);
				paixu_img_danjia_up
						.setBackgroundResource(R.drawable.paixu_up_on);
				paixu_img_mianji_up
						.setBackgroundResource(R.drawable.paixu_up_on);

				paixu_img_zongjia_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				paixu_img_danjia_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				paixu_img_mianji_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				order = "PriceSum$bc$0";
			} else {
				paixu_img_zongjia_up
						.setBackgroundResource(R.drawable.paixu_up_on);
				paixu_img_danjia_up
						.setBackgroundResource(R.drawable.paixu_up_on);
				paixu_img_mianji_up
						.setBackgroundResource(R.drawable.paixu_up_on);

				paixu_img_zongjia_down
						.setBackgroundResource(R.drawable.paixu_down_off);
				paixu_img_danjia_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				paixu_img_mianji_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				order = "PriceSum$bc$1";
			}

			paixu_btn_zongjia.setTextColor(Color.rgb(0, 0, 0));
			paixu_btn_danjia.setTextColor(Color.rgb(154, 151, 134));
			paixu_btn_mianji.setTextColor(Color.rgb(154, 151, 134));
			paixu_txt_zongjia.setVisibility(View.VISIBLE);
			paixu_txt_danjia.setVisibility(View.GONE);
			paixu_txt_mianji.setVisibility(View.GONE);
			mark_zongjia = direction;
			break;
		case R.id.paixu_danjia:
			if (direction == 0) {
				paixu_img_zongjia_up
						.setBackgroundResource(R.drawable.paixu_up_on);
				paixu_img_danjia_up
						.setBackgroundResource(R.drawable.paixu_up_off);
				paixu_img_mianji_up
						.setBackgroundResource(R.drawable.paixu_up_on);

				paixu_img_zongjia_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				paixu_img_danjia_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				paixu_img_mianji_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				order = "PriceUnit$bc$0";
			} else {
				paixu_img_zongjia_up
						.setBackgroundResource(R.drawable.paixu_up_on);
				paixu_img_danjia_up
						.setBackgroundResource(R.drawable.paixu_up_on);
				paixu_img_mianji_up
						.setBackgroundResource(R.drawable.paixu_up_on);

				paixu_img_zongjia_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				paixu_img_danjia_down
						.setBackgroundResource(R.drawable.paixu_down_off);
				paixu_img_mianji_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				order = "PriceUnit$bc$1";
			}

			paixu_btn_zongjia.setTextColor(Color.rgb(154, 151, 134));
			paixu_btn_danjia.setTextColor(Color.rgb(0, 0, 0));
			paixu_btn_mianji.setTextColor(Color.rgb(154, 151, 134));
			paixu_txt_zongjia.setVisibility(View.GONE);
			paixu_txt_danjia.setVisibility(View.VISIBLE);
			paixu_txt_mianji.setVisibility(View.GONE);
			mark_danjia = direction;
			break;
		case R.id.paixu_mianji:

			if (direction == 0) {
				paixu_img_zongjia_up
						.setBackgroundResource(R.drawable.paixu_up_on);
				paixu_img_danjia_up
						.setBackgroundResource(R.drawable.paixu_up_on);
				paixu_img_mianji_up
						.setBackgroundResource(R.drawable.paixu_up_off);

				paixu_img_zongjia_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				paixu_img_danjia_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				paixu_img_mianji_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				order = "mianji$bc$0";
			} else {
				paixu_img_zongjia_up
						.setBackgroundResource(R.drawable.paixu_up_on);
				paixu_img_danjia_up
						.setBackgroundResource(R.drawable.paixu_up_on);
				paixu_img_mianji_up
						.setBackgroundResource(R.drawable.paixu_up_on);

				paixu_img_zongjia_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				paixu_img_danjia_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				paixu_img_mianji_down
						.setBackgroundResource(R.drawable.paixu_down_off);
				order = "mianji$bc$1";
			}

			paixu_btn_zongjia.setTextColor(Color.rgb(154, 151, 134));
			paixu_btn_danjia.setTextColor(Color.rgb(154, 151, 134));
			paixu_btn_mianji.setTextColor(Color.rgb(0, 0, 0));
			paixu_txt_zongjia.setVisibility(View.GONE);
			paixu_txt_danjia.setVisibility(View.GONE);
			paixu_txt_mianji.setVisibility(View.VISIBLE);
			mark_mianji = direction;
			break;

		// An unmatched id changes no images, order or marks, but the list is still reloaded below.
		default:
			break;
		}
		startWaitDialog("努力加载中","",true);

		// The list is cleared before the request, so rows in the old order never mix with rows in
		// the new one. If a request is still outstanding, request() sends nothing, and page 1 is
		// asked for when that reply arrives.
		requestAgain();
		request();

	}

	/**
	 * Same steps as SetOrder, but the switch matches the button ids instead of the layout ids. An
	 * unmatched id leaves everything as it was and still reloads the list.
	 */
	private void SetOrderByButton(View v, int direction) {
		int id = v.getId();
		ImageButton paixu_img_zongjia_up = (ImageButton) findViewById(R.id.paixu_img_zongjia_up);
		ImageButton paixu_img_zongjia_down = (ImageButton) findViewById(R.id.paixu_img_zongjia_down);
		ImageButton paixu_img_danjia_up = (ImageButton) findViewById(R.id.paixu_img_danjia_up);
		ImageButton paixu_img_danjia_down = (ImageButton) findViewById(R.id.paixu_img_danjia_down);
		ImageButton paixu_img_mianji_up = (ImageButton) findViewById(R.id.paixu_img_mianji_up);
		ImageButton paixu_img_mianji_down = (ImageButton) findViewById(R.id.paixu_img_mianji_down);
		switch (id) {
		case R.id.paixu_btn_zongjia:
			if (direction == 0) {

				paixu_img_zongjia_up
						.setBackgroundResource(R.drawable.paixu_up_off);
				paixu_img_danjia_up
						.setBackgroundResource(R.drawable.paixu_up_on);
				paixu_img_mianji_up
						.setBackgroundResource(R.drawable.paixu_up_on);

				paixu_img_zongjia_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				paixu_img_danjia_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				paixu_img_mianji_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				order = "PriceSum$bc$0";
			} else {
				paixu_img_zongjia_up
						.setBackgroundResource(R.drawable.paixu_up_on);
				paixu_img_danjia_up
						.setBackgroundResource(R.drawable.paixu_up_on);
				paixu_img_mianji_up
						.setBackgroundResource(R.drawable.paixu_up_on);

				paixu_img_zongjia_down
						.setBackgroundResource(R.drawable.paixu_down_off);
				paixu_img_danjia_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				paixu_img_mianji_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				order = "PriceSum$bc$1";
			}
			paixu_btn_zongjia.setTextColor(Color.rgb(0, 0, 0));
			paixu_btn_danjia.setTextColor(Color.rgb(154, 151, 134));
			paixu_btn_mianji.setTextColor(Color.rgb(154, 151, 134));
			paixu_txt_zongjia.setVisibility(View.VISIBLE);
			paixu_txt_danjia.setVisibility(View.GONE);
			paixu_txt_mianji.setVisibility(View.GONE);
			mark_zongjia = direction;
			break;
		case R.id.paixu_btn_danjia:

			if (direction == 0) {

				paixu_img_zongjia_up
						.setBackgroundResource(R.drawable.paixu_up_on);
				paixu_img_danjia_up
						.setBackgroundResource(R.drawable.paixu_up_off);
				paixu_img_mianji_up
						.setBackgroundResource(R.drawable.paixu_up_on);

				paixu_img_zongjia_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				paixu_img_danjia_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				paixu_img_mianji_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				order = "PriceUnit$bc$0";
			} else {
				paixu_img_zongjia_up
						.setBackgroundResource(R.drawable.paixu_up_on);
				paixu_img_danjia_up
						.setBackgroundResource(R.drawable.paixu_up_on);
				paixu_img_mianji_up
						.setBackgroundResource(R.drawable.paixu_up_on);

				paixu_img_zongjia_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				paixu_img_danjia_down
						.setBackgroundResource(R.drawable.paixu_down_off);
				paixu_img_mianji_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				order = "PriceUnit$bc$1";
			}

			paixu_btn_zongjia.setTextColor(Color.rgb(154, 151, 134));
			paixu_btn_danjia.setTextColor(Color.rgb(0, 0, 0));
			paixu_btn_mianji.setTextColor(Color.rgb(154, 151, 134));
			paixu_txt_zongjia.setVisibility(View.GONE);
			paixu_txt_danjia.setVisibility(View.VISIBLE);
			paixu_txt_mianji.setVisibility(View.GONE);
			mark_danjia = direction;
			break;
		case R.id.paixu_btn_mianji:
			if (direction == 0) {

				paixu_img_zongjia_up
						.setBackgroundResource(R.drawable.paixu_up_on);
				paixu_img_danjia_up
						.setBackgroundResource(R.drawable.paixu_up_on);
				paixu_img_mianji_up
						.setBackgroundResource(R.drawable.paixu_up_off);

				paixu_img_zongjia_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				paixu_img_danjia_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				paixu_img_mianji_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				order = "mianji$bc$0";
			} else {
				paixu_img_zongjia_up
						.setBackgroundResource(R.drawable.paixu_up_on);
				paixu_img_danjia_up
						.setBackgroundResource(R.drawable.paixu_up_on);
				paixu_img_mianji_up
						.setBackgroundResource(R.drawable.paixu_up_on);

				paixu_img_zongjia_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				paixu_img_danjia_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				paixu_img_mianji_down
						.setBackgroundResource(R.drawable.paixu_down_off);
				order = "mianji$bc$1";
			}

			paixu_btn_zongjia.setTextColor(Color.rgb(154, 151, 134));
			paixu_btn_danjia.setTextColor(Color.rgb(154, 151, 134));
			paixu_btn_mianji.setTextColor(Color.rgb(0, 0, 0));
			paixu_txt_zongjia.setVisibility(View.GONE);
			paixu_txt_danjia.setVisibility(View.GONE);
			paixu_txt_mianji.setVisibility(View.VISIBLE);
			mark_mianji = direction;
			break;

		}
		// Clears and reloads the same way SetOrder does.
		startWaitDialog("努力加载中","",true);

		requestAgain();
		request();
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void OnRefresh() {

		// isRefresh makes the next reply replace the rows with page 1 rather than append them.
		isRefresh = true;
		// Page 1 is asked for. If a request is outstanding, isDiscardNext turns its reply into a
		// page-1 request instead.
		pageIndex = 1;
		if (!isScrollRequest) isDiscardNext = true;
		request();

	}

	/**
	 * 上拉加载
	 */
	@Override
	public void OnLoadMore() {

		// pageIndex was already advanced by the last shown reply, so this asks for the next page.
		// It sends nothing while a request is outstanding.
		request();

	}

}
