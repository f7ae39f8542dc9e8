/*
 * Shows a paged list of rental houses, lets the user switch between two list adapters, change the
 * sort key and direction, pull to refresh, load more, and jump to a search screen or a house
 * detail screen. onCreate reads the search criteria from the intent, initialize loads the page
 * size and default order from a local database, and request sends one page request with flag 2
 * through taskRequst. onTaskComplete receives each page, merges it into both adapters and decides
 * between the no-result, no-network, reload and end-of-list states. The inherited isScrollRequest
 * and pageIndex, together with isRefresh, lastPageIndex, isDiscardNext and the shared
 * Constants.timeout flag, tie these steps together: only one page request runs at a time, and a
 * refresh or a new sort can drop a result that is already on its way.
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
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.example.adapter.rentingAdapter;
import com.example.adapter.rentingBigAdapter;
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
 * 租房首页activity
 */
@SuppressLint("HandlerLeak")
public class renting extends BaseActivity implements RefreshListView.IOnLoadMoreListener,
		RefreshListView.IOnRefreshListener {
	private RefreshListView lstView_House;// House列表

	/**
	 * Both adapters are fed the same items in onTaskComplete, so switching between them with
	 * imgView_right shows the same data without reloading.
	 */
	private rentingBigAdapter bigAdapter;
	private rentingAdapter samllAdapter;


	/**
	 * Sent with every page request. It starts from the database value read in initialize and is
	 * replaced by SetOrder or SetOrderByButton.
	 */
	private String order = null;// 排序关键字
	/**
	 * Default of 10 is overwritten in initialize. onTaskComplete also uses it as the end-of-list
	 * threshold.
	 */
	private int pagesize = 10;

	private List<HouseBean> lst_House = new ArrayList<HouseBean>();
	private List<HouseBean> lst_House_big = new ArrayList<HouseBean>();

	/**
	 * Replaced in onCreate by the "search" intent extra when one is present, then passed unchanged
	 * to every HousexxData.getRentingList call.
	 */
	private HouseBean housedetailbean = new HouseBean();// 需要传递的查询条件
	/**
	 * Direction of the last sort on each key, 0 or 1. The click listeners flip the value on each
	 * click, and the two keys keep their directions separately.
	 */
	private int mark_danjia = 0;
	private int mark_mianji = 0;

	/**
	 * Chooses which adapter onItem, oc_reload and onTaskComplete read when they check for empty
	 * data.
	 */
	private Boolean isBigImage = true;
	private BackButton llyt_Back;
	private ImageButton timelySearch;

	private ImageButton imgView_right;

	private LinearLayout llyt_order;
	TimerTask task = null;

	private Button paixu_btn_danjia;
	private Button paixu_btn_mianji;
	private TextView paixu_txt_danjia;
	private TextView paixu_txt_mianji;
	private RelativeLayout paixu_danjia;
	private RelativeLayout paixu_mianji;

	private Boolean isRefresh = false;
	private int lastPageIndex = 1;// 下拉刷新前的页码
	private boolean isDiscardNext = false;// 等待中的列表请求返回后需重新请求第一页

	private LinearLayout bodyList;// 主内容
	private LinearLayout search_noresult;// 列表为空结果提示

	private LinearLayout reload;// 重新加载
	private LinearLayout no_wif;// 网络不可用

	// 显示返回结果条数
	private TextView renting_RetInt;
	private LinearLayout renting_ly_retInt;
	/**
	 * Static, so one timer thread is shared by every instance of this activity. It runs the tasks
	 * that hide the result-count banner.
	 */
	static Timer timer = new Timer();

	/**
	 * TimerTask.run executes on the timer thread, so it only posts message 1 here. The fade-out
	 * and hide then run on the main thread, where views may be touched.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: // 在主线程里面处理消息并更新UI界面
				Animation anm = AnimationUtils.loadAnimation(mContext,
						android.R.anim.fade_out);
				renting_ly_retInt.setAnimation(anm);
				renting_ly_retInt.setVisibility(View.GONE);
				handler.removeCallbacks(task);
				break;

			default:
				break;
			}

			super.handleMessage(msg);
		}

	};
	private ImageView imgView_Help;// 帮助界面

	private OnClickListener ocHelp = new OnClickListener() {

		@Override
		public void onClick(View arg0) {

			if (imgView_Help.getVisibility() == View.VISIBLE) {
				imgView_Help.setVisibility(View.GONE);
			}

		}
	};

	private OnClickListener oc_reload = new OnClickListener() {

		@Override
		public void onClick(View arg0) {

			// Takes the same path as request, but also resets the visibility of the reload and
			// no-network panels before retrying the current pageIndex. It does nothing when a page
			// request is already running.
			startWaitDialog();// 加载等待
			if (isScrollRequest) {
				isScrollRequest = false;

				if (isNetworkConnected(mContext)) {
					bodyList.setVisibility(View.VISIBLE);
					no_wif.setVisibility(View.GONE);
					reload.setVisibility(View.GONE);
					taskRequst(
							2,
							HousexxData.getRentingList(pageIndex, pagesize,
									housedetailbean, order));
				} else if (lst_House.size() <= 0
						&& samllAdapter.getBeanList().size() <= 0) {
					finishWaitDialog();
					bodyList.setVisibility(View.GONE);
					no_wif.setVisibility(View.VISIBLE);
				}
			}
		}
	};


	private OnClickListener ocDanjiaByBtn = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Passing 1 when the mark is 0 and 0 otherwise makes each click reverse the direction.
			// For example, the first click sorts with "PriceSum$bc$1" and sets mark_danjia to 1,
			// and the next click uses "PriceSum$bc$0".
			if (mark_danjia == 0) {
				SetOrderByButton(v, 1);
			} else {
				SetOrderByButton(v, 0);
			}
		}
	};

	/**
	 * Handles the same toggle as ocDanjiaByBtn, but for the mianji key and its mark.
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
	 * Same toggle as ocDanjiaByBtn, but attached to the surrounding layout. It goes through
	 * SetOrder, which matches the layout ids instead of the button ids.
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

	private OnItemClickListener onItem = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			HouseBean theGood;
			// The click position is shifted by 2 before indexing the backing list, so position 2
			// opens item 0.
			if (isBigImage) {
				theGood = lst_House_big.get(position - 2);
			} else {
				theGood = lst_House.get(position - 2);
			}
			// 跳转到house详细信息页面,携带当前选中House对象
			Intent it = new Intent();
			Bundle bundle = new Bundle();
			it.setClass(renting.this, RentingDetail.class);
			// RentingDetail receives the selected HouseBean as a serializable extra under the key
			// "GoodObj".
			bundle.putSerializable("GoodObj", theGood);
			it.putExtras(bundle);
			startActivity(it);

			// Logs a "zufangShow" event for the opened house, with "H" followed by its id as the
			// label.
			StatService.onEventDuration(mContext, "zufangShow", "H"
					+ theGood.getHouseId(), 100);

		}
	};

	private OnClickListener onclickback = new OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.renting);
		// Without the extra, the empty HouseBean created in the field initializer is used as the
		// criteria.
		if (getIntent().getSerializableExtra("search") != null) {
			housedetailbean = (HouseBean) getIntent().getSerializableExtra(
					"search");
		}

		// The order matters. initialize must run before request, because request needs the
		// adapters, pagesize and order that initialize sets up.
		initialize();
		request();
		setListener();

		setHelp();

	}

	private void setHelp() {
		// The help overlay shows only until the "rentingfirst" flag has been written. Writing "1"
		// on the first visit keeps it hidden on later launches, and a tap hides it.
		SharedPreferences rentingfirst = getSharedPreferences("rentingfirst",
				0);
		if (rentingfirst.getString("rentingfirst", "").equals("")) {
			imgView_Help.setVisibility(View.VISIBLE);
			rentingfirst.edit().putString("rentingfirst", "1").commit();
		}
		imgView_Help.setOnClickListener(ocHelp);

	}

	/**
	 * 初始化控件
	 */
	private void initialize() {

		lstView_House = (RefreshListView) findViewById(R.id.renting_lstview_house);
		llyt_Back = (BackButton) findViewById(R.id.renting_llyt_back);
		timelySearch = (ImageButton) findViewById(R.id.timelySearch);
		imgView_right = (ImageButton) findViewById(R.id.renting_imgView_right);
		renting_RetInt = (TextView) findViewById(R.id.renting_RetInt);
		renting_ly_retInt = (LinearLayout) findViewById(R.id.renting_ly_retInt);
		imgView_Help = (ImageView) findViewById(R.id.renting_imgview_help);

		lstView_House.setCacheColorHint(0);

		// 关联adapter
		samllAdapter = new rentingAdapter(lst_House, this, lstView_House);
		bigAdapter = new rentingBigAdapter(lst_House_big, this, lstView_House);
		// The second setAdapter call replaces the first, so the list starts on samllAdapter.
		lstView_House.setAdapter(bigAdapter);
		lstView_House.setAdapter(samllAdapter);
		lstView_House.setOnRefreshListener(this);
		lstView_House.setOnLoadMoreListener(this);
		lstView_House.setLongClickable(true);

		// The wait dialog opened here stays up until onTaskComplete, or a failed request, calls
		// finishWaitDialog.
		startWaitDialog("努力加载中", "", true);

		paixu_danjia = (RelativeLayout) findViewById(R.id.paixu_danjia);
		paixu_mianji = (RelativeLayout) findViewById(R.id.paixu_mianji);
		paixu_btn_danjia = (Button) findViewById(R.id.paixu_btn_danjia);
		paixu_btn_mianji = (Button) findViewById(R.id.paixu_btn_mianji);
		paixu_txt_danjia = (TextView) findViewById(R.id.paixu_txt_danjia);
		paixu_txt_mianji = (TextView) findViewById(R.id.paixu_txt_mianji);
		bodyList = (LinearLayout) findViewById(R.id.bodyList);

		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(this);
		Pub_PageSizeBean pub = new Pub_PageSizeBean();
		// The stored page settings for this screen are selected by the "android" and "houselist"
		// key pair. Their order and page size replace the field defaults before the first request
		// is sent.
		pub = service.getPageSizeList("Farmkey = ?  and PageName = ?",
				new String[] { "android", "houselist" });

		order = pub.getOrderby();
		pagesize = pub.getPagesize();

		imgView_right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap swaps the adapter, the toggle icon and the visibility of the sort bar
				// together, and flips isBigImage so the next tap reverses all three.
				if (isBigImage) {
					isBigImage = false;
					lstView_House.setAdapter(bigAdapter);
					bigAdapter.notifyDataSetChanged();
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
		});

		startWaitDialog();// 加载等待

		search_noresult = (LinearLayout) findViewById(R.id.search_noresult);
		reload = (LinearLayout) findViewById(R.id.reload);
		no_wif = (LinearLayout) findViewById(R.id.no_wif);
		reload.setOnClickListener(oc_reload);

		llyt_order = (LinearLayout) findViewById(R.id.renting_llyt_order);

	}

	private void setListener() {
		lstView_House.setOnItemClickListener(onItem);
		llyt_Back.setOnClickListener(onclickback);
		timelySearch.setOnClickListener(filterListener);
		paixu_danjia.setOnClickListener(ocDanjia);
		paixu_mianji.setOnClickListener(ocmianji);
		paixu_btn_danjia.setOnClickListener(ocDanjiaByBtn);
		paixu_btn_mianji.setOnClickListener(ocmianjiByBtn);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onTaskComplete(int flags, Object obj) {
		// Starts as an empty list, so the end-of-list check in default also works for flags other
		// than 2.
		List<HouseBean> list = new ArrayList<HouseBean>();
		finishWaitDialog();

		switch (flags) {
		case 2:
			// Reopens the one-request gate before anything else, so the request call inside the
			// discard branch can send immediately.
			isScrollRequest = true;
			// A refresh or sort changed the parameters while this page was in flight. The stale
			// result is dropped, and the query is run again from the pageIndex that requestAgain
			// or OnRefresh set.
			if (isDiscardNext) {
				isDiscardNext = false;
				Constants.timeout = false;
				request();
				break;
			}
			// The result object is cast directly to a list of HouseBean. Case 2 depends on
			// taskRequst delivering that type for flag 2.
			list = (List<HouseBean>) obj;

			// On a timeout, the reload panel replaces the list only if the current adapter and
			// this result are both empty. cancelRefresh then puts back the page index that was in
			// use before a pull-down refresh.
			if (Constants.timeout == true) {// 显示超时重新加载按钮

				if (isBigImage) {

					if (list.size() <= 0
							&& bigAdapter.getBeanList().size() <= 0) {
						reload.setVisibility(View.VISIBLE);
						bodyList.setVisibility(View.GONE);
					}
				} else {
					if (list.size() <= 0
							&& samllAdapter.getBeanList().size() <= 0) {
						reload.setVisibility(View.VISIBLE);
						bodyList.setVisibility(View.GONE);
					}
				}
				Constants.timeout = false;
				cancelRefresh();
				break;
			}

			if (isBigImage) {

				// The count banner appears only when the first items arrive in an empty adapter.
				// Its number comes from getRetInt of the first item, and the banner is hidden 2500
				// ms later through message 1.
				if (bigAdapter.getCount() <= 0 && list.size() > 0) {
					bodyList.setVisibility(View.VISIBLE);// 设置主布局可见
					Animation anm = AnimationUtils.loadAnimation(mContext,
							android.R.anim.fade_in);
					renting_RetInt.setText(list.get(0).getRetInt() + "");
					renting_ly_retInt.setAnimation(anm);
					renting_ly_retInt.setVisibility(View.VISIBLE);

					task = new TimerTask() {
						public void run() {
							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);
						}

					};

					timer.schedule(task, 2500);
				}

				// The no-result panel needs both the new page and the adapter to be empty, so an
				// empty later page does not hide items already loaded.
				if (list.size() <= 0 && bigAdapter.getBeanList().size() <= 0) {// 没有加载到House数据，显示无结果提示
					bodyList.setVisibility(View.GONE);// 隐藏主内容
					search_noresult.setVisibility(View.VISIBLE);
				}
			} else {
				if (samllAdapter.getCount() <= 0 && list.size() > 0) {
					bodyList.setVisibility(View.VISIBLE);// 设置主布局可见
					Animation anm = AnimationUtils.loadAnimation(mContext,
							android.R.anim.fade_in);
					renting_RetInt.setText(list.get(0).getRetInt() + "");
					renting_ly_retInt.setAnimation(anm);
					renting_ly_retInt.setVisibility(View.VISIBLE);

					task = new TimerTask() {
						public void run() {
							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);
						}

					};

					timer.schedule(task, 2500);
				}

				if (list.size() <= 0 && samllAdapter.getBeanList().size() <= 0) {// 没有加载到House数据，显示无结果提示
					bodyList.setVisibility(View.GONE);// 隐藏主内容
					search_noresult.setVisibility(View.VISIBLE);
				}
			}

			// A pull-down refresh replaces both lists with page 1 and moves on to page 2. Any other result
			// appends to both lists and advances pageIndex. Both adapters always receive the same
			// items.
			if (isRefresh) {
				// 下拉刷新时替换数据

				bigAdapter.getBeanList().clear();
				bigAdapter.getBeanList().addAll(list);

				samllAdapter.getBeanList().clear();
				samllAdapter.getBeanList().addAll(list);

				// After a refresh has loaded page 1, the next load-more must ask for page 2, so
				// pageIndex is set directly instead of incremented.
				pageIndex = 2;
				isRefresh = false;

			} else {// 上拉加载更多时追加数据
				bigAdapter.getBeanList().addAll(list);
				samllAdapter.getBeanList().addAll(list);
				pageIndex++;
			}

			bigAdapter.notifyDataSetChanged();
			samllAdapter.notifyDataSetChanged();
		// Case 2 falls through on purpose, so every page result also runs the end-of-list check
		// and onRefreshComplete. The timeout branch breaks out earlier and skips the check.
		default:
			// The last-page threshold is pagesize. For example, a page of 7 items calls
			// onLoadMoreComplete(2) when pagesize is 10.
			if (list.size() == 0 || list.size() < pagesize) {

				if (isBigImage) {
					// When a short or empty page leaves the current adapter empty, the main list
					// is hidden before the list view is told the load-more has finished.
					if (bigAdapter.getCount() <= 0) {
						bodyList.setVisibility(View.GONE);
					}

				} else {
					if (samllAdapter.getCount() <= 0) {
						bodyList.setVisibility(View.GONE);
					}
				}
				lstView_House.onLoadMoreComplete(2);
			}
			// Runs for every result that reaches this point, so a pending pull-down refresh
			// indicator is always closed.
			lstView_House.onRefreshComplete();
			break;
		}

	}

	// 请求参数更改后
	public void requestAgain() {
		// Resets paging so that the next request fetches page 1 with the new parameters.
		pageIndex = 1;
		// A request still in flight would return results for the old parameters. Marking it for
		// discard makes onTaskComplete drop that result and request again.
		if (!isScrollRequest) isDiscardNext = true;
		// 清空之前的数据
		bigAdapter.getBeanList().clear();
		bigAdapter.notifyDataSetChanged();

		samllAdapter.getBeanList().clear();
		samllAdapter.notifyDataSetChanged();
	}

	// 加载房源数据
	public void request() {
		// isScrollRequest lets only one page request run at a time. It is set back to true when a
		// case 2 result arrives or when there is no network.
		if (isScrollRequest) {
			// Closing the gate before taskRequst makes further load-more or refresh calls do
			// nothing until onTaskComplete reopens it.
			isScrollRequest = false;

			if (isNetworkConnected(mContext)) {
				taskRequst(
						2,
						HousexxData.getRentingList(pageIndex, pagesize,
								housedetailbean, order));
			} else {
				// No request is sent, so the gate is reopened at once. The pending refresh, if
				// any, is rolled back so that a later call can try again.
				isScrollRequest = true;
				finishWaitDialog();
				cancelRefresh();
				if (lst_House.size() <= 0
						&& samllAdapter.getBeanList().size() <= 0) {
					bodyList.setVisibility(View.GONE);
					no_wif.setVisibility(View.VISIBLE);
				}
			}

		}

	}

	private void cancelRefresh() {
		// Returns to the page index saved in OnRefresh only while a refresh is pending, so an
		// ordinary load-more is not rewound.
		if (isRefresh) {
			isRefresh = false;
			pageIndex = lastPageIndex;
		}
		lstView_House.onRefreshComplete();
	}

	/**
	 * 过滤按钮
	 */
	private OnClickListener filterListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// 跳转到搜索界面
			Intent intent = new Intent(renting.this, search.class);
			Bundle bundle = new Bundle();
			// Sets the search field of housedetailbean to 1 before passing the criteria to the
			// search activity. The same object is changed, so this activity's own criteria carry
			// the value too.
			housedetailbean.setSearch(1);// 1,从renting跳转到search
			bundle.putSerializable("search", housedetailbean);
			intent.putExtras(bundle);
			// FLAG_ACTIVITY_CLEAR_TOP makes Android reuse an existing search activity in the task
			// and close the activities above it, instead of stacking a new copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			startActivity(intent);
		}
	};

	/**
	 * 返回按钮
	 */
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	/**
	 * Description:排序
	 * 
	 * @param v
	 * @param p
	 *            排序方向,0 或 1
	 */
	private void SetOrder(View v, int p) {
		// Selects the sort key from the id of the clicked layout. Any other id changes only the
		// criteria state, and still reloads the list with the unchanged order.
		int id = v.getId();

		ImageButton paixu_img_danjia_up = (ImageButton) findViewById(R.id.paixu_img_danjia_up);
		ImageButton paixu_img_danjia_down = (ImageButton) findViewById(R.id.paixu_img_danjia_down);
		ImageButton paixu_img_mianji_up = (ImageButton) findViewById(R.id.paixu_img_mianji_up);
		ImageButton paixu_img_mianji_down = (ImageButton) findViewById(R.id.paixu_img_mianji_down);

		switch (id) {
		case R.id.paixu_danjia:
			if (p == 0) {
				paixu_img_danjia_up.setBackgroundResource(R.drawable.paixu_up_off);
				paixu_img_mianji_up.setBackgroundResource(R.drawable.paixu_up_on);

				paixu_img_danjia_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				paixu_img_mianji_down
						.setBackgroundResource(R.drawable.paixu_down_on);

				// On the danjia key, p 0 turns off the danjia up arrow and p 1 turns off the
				// danjia down arrow, which shows which direction is active. All other arrows are
				// turned on.
				order = "PriceSum$bc$0";
			} else {
				paixu_img_danjia_up.setBackgroundResource(R.drawable.paixu_up_on);
				paixu_img_mianji_up.setBackgroundResource(R.drawable.paixu_up_on);

				paixu_img_danjia_down
						.setBackgroundResource(R.drawable.paixu_down_off);
				paixu_img_mianji_down
						.setBackgroundResource(R.drawable.paixu_down_on);

				order = "PriceSum$bc$1";
			}
			paixu_btn_danjia.setTextColor(Color.rgb(0, 0, 0));
			paixu_btn_mianji.setTextColor(Color.rgb(154, 151, 134));
			paixu_txt_danjia.setVisibility(View.VISIBLE);
			paixu_txt_mianji.setVisibility(View.GONE);
			mark_danjia = p;
			break;
		case R.id.paixu_mianji:
			if (p == 0) {
				paixu_img_danjia_up.setBackgroundResource(R.drawable.paixu_up_on);
				paixu_img_mianji_up.setBackgroundResource(R.drawable.paixu_up_off);

				paixu_img_danjia_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				paixu_img_mianji_down
						.setBackgroundResource(R.drawable.paixu_down_on);

				order = "mianji$bc$0";
			} else {
				paixu_img_danjia_up.setBackgroundResource(R.drawable.paixu_up_on);
				paixu_img_mianji_up.setBackgroundResource(R.drawable.paixu_up_on);

				paixu_img_danjia_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				paixu_img_mianji_down
						.setBackgroundResource(R.drawable.paixu_down_off);

				order = "mianji$bc$1";
			}
			paixu_btn_danjia.setTextColor(Color.rgb(154, 151, 134));
			paixu_btn_mianji.setTextColor(Color.rgb(0, 0, 0));
			paixu_txt_danjia.setVisibility(View.GONE);
			paixu_txt_mianji.setVisibility(View.VISIBLE);
			mark_mianji = p;
			break;

		default:
			break;
		}
		// The order matters. requestAgain clears the lists and sets up page 1, or a discard of the
		// in-flight result, before request tries to send the new query.
		startWaitDialog("努力加载中", "", true);
		requestAgain();
		request();
	}

	/**
	 * Description:排序
	 * 
	 * @param v
	 * @param p
	 *            排序方向,0 或 1
	 */
	private void SetOrderByButton(View v, int p) {
		// Does the same work as SetOrder, but matches the ids of the sort buttons instead of the
		// surrounding layouts. A change to one method must be copied to the other.
		int id = v.getId();

		ImageButton paixu_img_danjia_up = (ImageButton) findViewById(R.id.paixu_img_danjia_up);
		ImageButton paixu_img_danjia_down = (ImageButton) findViewById(R.id.paixu_img_danjia_down);
		ImageButton paixu_img_mianji_up = (ImageButton) findViewById(R.id.paixu_img_mianji_up);
		ImageButton paixu_img_mianji_down = (ImageButton) findViewById(R.id.paixu_img_mianji_down);

		switch (id) {
		case R.id.paixu_btn_danjia:
			if (p == 0) {
				paixu_img_danjia_up.setBackgroundResource(R.drawable.paixu_up_off);
				paixu_img_mianji_up.setBackgroundResource(R.drawable.paixu_up_on);

				paixu_img_danjia_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				paixu_img_mianji_down
						.setBackgroundResource(R.drawable.paixu_down_on);

				order = "PriceSum$bc$0";
			} else {
				paixu_img_danjia_up.setBackgroundResource(R.drawable.paixu_up_on);
				paixu_img_mianji_up.setBackgroundResource(R.drawable.paixu_up_on);

				paixu_img_danjia_down
						.setBackgroundResource(R.drawable.paixu_down_off);
				paixu_img_mianji_down
						.setBackgroundResource(R.drawable.paixu_down_on);

				order = "PriceSum$bc$1";
			}
			paixu_btn_danjia.setTextColor(Color.rgb(0, 0, 0));
			paixu_btn_mianji.setTextColor(Color.rgb(154, 151, 134));
			paixu_txt_danjia.setVisibility(View.VISIBLE);
			paixu_txt_mianji.setVisibility(View.GONE);
			mark_danjia = p;
			break;
		case R.id.paixu_btn_mianji:
			if (p == 0) {
				paixu_img_danjia_up.setBackgroundResource(R.drawable.paixu_up_on);
				paixu_img_mianji_up.setBackgroundResource(R.drawable.paixu_up_off);

				paixu_img_danjia_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				paixu_img_mianji_down
						.setBackgroundResource(R.drawable.paixu_down_on);

				order = "mianji$bc$0";
			} else {
				paixu_img_danjia_up.setBackgroundResource(R.drawable.paixu_up_on);
				paixu_img_mianji_up.setBackgroundResource(R.drawable.paixu_up_on);

				paixu_img_danjia_down
						.setBackgroundResource(R.drawable.paixu_down_on);
				paixu_img_mianji_down
						.setBackgroundResource(R.drawable.paixu_down_off);

				order = "mianji$bc$1";
			}
			paixu_btn_danjia.setTextColor(Color.rgb(154, 151, 134));
			paixu_btn_mianji.setTextColor(Color.rgb(0, 0, 0));
			paixu_txt_danjia.setVisibility(View.GONE);
			paixu_txt_mianji.setVisibility(View.VISIBLE);
			mark_mianji = p;
			break;

		default:
			break;
		}
		startWaitDialog("努力加载中", "", true);
		requestAgain();
		request();
	}

	@Override
	public void OnRefresh() {
		// isRefresh must be set before request so that onTaskComplete replaces the list instead of
		// appending to it; a refresh asks for page 1 again.
		if (!isRefresh) {
			lastPageIndex = pageIndex;
		}
		isRefresh = true;
		pageIndex = 1;
		if (!isScrollRequest) isDiscardNext = true;
		request();
	}

	@Override
	public void OnLoadMore() {
		// Sends the request for the current pageIndex. Nothing is sent while another page request
		// is in flight, because request checks the gate.
		request();
	}

}
