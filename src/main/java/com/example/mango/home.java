/*
 * Drives the main screen as a slide-menu activity. init, called from onCreate and again from
 * onRestart or onResume, looks up views, wires listeners, binds UpdataService and sends two web
 * requests; their results come back through onTaskComplete. A ViewFlipper ticker re-queries the
 * local database for cells near Constants.latitude and Constants.longitude and shows a fresh row
 * every 3000 ms. handler1 and runnable drive the ticker, and onPause, onStop and onDestroy stop
 * it. Most tile taps go through SetingNetDialog, which checks the network first, and shared state
 * sits in the static context, Constants fields and several SharedPreferences files.
 */
package com.example.mango;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.baidu.mobstat.StatService;
import com.example.adapter.MainPageHouseAdapter;
import com.example.data.ne.Constants;
import com.example.mango.cellActivity.CellDetail;
import com.example.mango.cellActivity.cell;
import com.example.mango.historyActivity.collect;
import com.example.mango.historyActivity.history;
import com.example.mango.houseActivity.HouseDetail;
import com.example.mango.houseActivity.NewBuildings;
import com.example.mango.houseActivity.SearchHouseForMap;
import com.example.mango.houseActivity.goodhouse;
import com.example.mango.houseActivity.renting;
import com.example.mango.houseActivity.resolds;
import com.example.mango.mapActivity.outlet;
import com.example.mango.moreActivity.Calculator;
import com.example.mango.moreActivity.Task;
import com.example.mango.moreActivity.UpdataService;
import com.example.mango.searchActivity.search;
import com.example.net.SyncUserInfo;
import com.example.net.WebTask;
import com.example.net.WebTaskListener;
import com.pelmebex.data.CellBean;
import com.pelmebex.data.HouseBean;
import com.pelmebex.data.HousexxData;
import com.pelmebex.data.SearchConditionBean;
import com.pelmebex.data.VersionBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;
import com.pelmebex.service.FileUtils;
import com.pelmebex.util.GetLocalMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.taptwo.android.widget.AlertDiaLogActivity;
import org.taptwo.android.widget.MessageDiaLogActivity;
import org.taptwo.android.widget.UpdateAlertDiaLogActivity;

/**主界面*/
@SuppressLint("all")
public class home extends BaseSlideMenu implements WebTaskListener{
	private LinearLayout imgbtn_Goodhouse,imgbtn_Renting,imgbtn_Resolds,imgbtn_Outlet;
	private ImageButton imgbtn_Left,imgbtn_Right,imgbtn_Search;
	/**
	 * Set to this activity in onCreate before init runs; init, the listeners and the dialogs all
	 * read it as their Context.
	 */
	public static Context context;
	private ImageView imgView_Mark,imgView_HelpLeft,imgView_HelpRight;
	private LinearLayout search_page,history_page,collect_page;
	private ImageView search_page_img,history_page_img,collect_page_img;
	/**
	 * Filled by the ServiceConnection in init once UpdataService connects; showUpdateForm's
	 * install button calls startTask on it.
	 */
	private UpdataService.BackgroundDownloadBinder binder;
	private LinearLayout imgbtn_FindHouse,imgbtn_NewHouse,imgbtn_Calculate,imgbtn_Cell;
	/**
	 * Set when the user leaves for wireless settings from SetingNetDialog; onResume clears it and
	 * re-runs init so the requests are retried.
	 */
	private boolean isOpenNetWork = false;
	/**
	 * Replaced by the stored version row in setUpdateInfo; its versforshow value builds the APK
	 * path in showUpdateForm and downloadApk.
	 */
	private VersionBean versionInfo =new VersionBean();
	private SharedPreferences isShowIconRef;
	private TextView see_More;
	/**
	 * Result of the last searchNearByCell query. Only element 0 feeds the ticker row and the
	 * detail tap. It starts null, and init starts the ticker only once a query has set it.
	 */
	private List<CellBean> cellBean = null;
	List<CellBean> cellList = new ArrayList<CellBean>();
	private ListView lstView_Cell;
	/**
	 * Adapter for the home house list; it starts on listPartList, and onTaskComplete refills its
	 * rows from request 1.
	 */
	private MainPageHouseAdapter celldapter;
	/**
	 * Houses from the last request 1 result; onItem indexes it by list position, and onRestart
	 * re-runs init while it is still empty.
	 */
	private List<HouseBean> beanList = new ArrayList<HouseBean>();
	private List<HouseBean> listPartList = new ArrayList<HouseBean>();
	private LinearLayout main_page_ListHouse;
	/**
	 * Latest task from taskRequst; each call overwrites it, so after init only the second request
	 * is referenced here.
	 */
	public WebTask mCurrentTask;
	
	/**
	 * Header search button; it starts search for a result with request code 0, while oc_search and
	 * the bottom bar start it plainly.
	 */
	private View.OnClickListener oc_Search = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Intent itSearch = new Intent();
		   	itSearch.setClass(context, search.class);
		   	itSearch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		   	home.this.startActivityForResult(itSearch, 0);
		}
	};
	
	/**
	 * Opens goodhouse with flag false through the network check; oc_toGoodHouse opens the same
	 * screen with flag true.
	 */
	private View.OnClickListener ocGoodhouse = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent it = new Intent();
			Bundle bundle = new Bundle();
			it.setClass(home.this,goodhouse.class);
			it.putExtra("flag", false);
			it.putExtras(bundle);
			SetingNetDialog(it);
		}
	};
	
	private View.OnClickListener ocRenting = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent itRenting=new Intent();
			itRenting.setClass(context,renting.class);
			itRenting.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			SetingNetDialog(itRenting);
		}
	};
	
	private View.OnClickListener ocResoldupartment = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent itResold = new Intent();
		   	itResold.setClass(context,resolds.class);
		   	itResold.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		   	SetingNetDialog(itResold);
		}
	};
	
	private View.OnClickListener ocOutlet = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(context, outlet.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			SetingNetDialog(intent);
		}
	};
	
	private View.OnClickListener ocNearly = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(context, SearchHouseForMap.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			SetingNetDialog(intent);
		}
	};
	
	private View.OnClickListener ocNewBuildings = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(context, NewBuildings.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			SetingNetDialog(intent);
			// Stores "1" under newHouse even when SetingNetDialog only shows the offline dialog
			// and starts nothing.
			SharedPreferences newHouse = getSharedPreferences("newHouse",0);
			newHouse.edit().putString("newHouse", "1").commit();
		}
	};
	private View.OnClickListener ocCalculate = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(context, Calculator.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			SetingNetDialog(intent);
		}
	};
	
	private View.OnClickListener ocCell = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Starts cell directly, without the network check that the other tiles use.
			Intent itCell=new Intent();
			itCell.setClass(context,cell.class);
			startActivity(itCell);
		}
	};
	 							/*主界面底部按钮编写处☆o(☆——☆)★ o(★——★)o☆*/
	public  View.OnClickListener oc_search = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
		   	// oc_search, oc_history and oc_collect mirror the bottom-bar actions; setBottom
		   	// attaches its own anonymous listeners rather than these fields.
		   	Intent itSearch = new Intent();
		   	itSearch.setClass(context, search.class);
		   	itSearch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		   	startActivity(itSearch);
		}
	};
	
	public View.OnClickListener oc_history = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent itHistory = new Intent();
			itHistory.setClass(context, history.class);
			itHistory.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(itHistory);
		}
	};
	public View.OnClickListener oc_collect = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent itCollect = new Intent();
			itCollect.setClass(context, collect.class);
			itCollect.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(itCollect);
		}
	};
	
	public  View.OnClickListener oc_Right = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Opens the right slide menu, then hides the unread mark set by setMark and the right
			// help overlay if it is still showing.
			showRight();
			imgView_Mark.setVisibility(View.GONE);
			if(imgView_HelpRight.getVisibility()==View.VISIBLE){
				imgView_HelpRight.setVisibility(View.GONE);
			}
		}
	};
	
	public View.OnClickListener oc_Left = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			showLeft();
		}
	};
	
	 public View.OnClickListener oc_toCellDetail = new View.OnClickListener() {
   		 
			// Does nothing when no nearby cell was found. Otherwise it opens CellDetail for
			// element 0, the same cell the ticker row shows, and logs a duration event with id "X"
			// plus the cell id and a fixed 100.
			public void onClick(View v) {
				//附近没有小区时没有可打开的详情
				if(cellBean==null||cellBean.size()==0)return;
				CellBean theGood = cellBean.get(0);
				Intent it = new Intent();
				Bundle bundle = new Bundle();
				it.setClass(home.this, CellDetail.class);
				bundle.putSerializable("GoodObj", theGood);
				it.putExtras(bundle);
				it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(it);
				//统计
       			StatService.onEventDuration(context,"xiaoquShow","X"+theGood.getXqId(),100);
			}
		};
	
		/**
		 * Created while the activity is built on the UI thread, so runnable runs there and may
		 * touch viewFlipper.
		 */
		final Handler handler1 = new Handler();
		/**
		 * One ticker step: re-query nearby cells, trim the flipper, append a fresh row, flip to it
		 * and reschedule in 3000 ms. removeCallbacks first drops any other pending post, so the
		 * posts from init, onStart and the step itself collapse into a single ticking chain.
		 */
		Runnable runnable = new Runnable() {
		@Override
		public void run() {
			Animation lInAnim =AnimationUtils.loadAnimation(getApplicationContext(),R.anim.main_push_bottom_in);// 上面的动画效果 
			Animation lOutAnim= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.main_push_bottom_out);// 下面的动画效果 
			viewFlipper.setInAnimation(lInAnim);
			viewFlipper.setOutAnimation(lOutAnim);
			handler1.removeCallbacks(runnable);
			cellBean.clear();
			searchNearByCell();
			while(viewFlipper.getChildCount()>1)viewFlipper.removeViewAt(0);//只留正在显示的一条
			viewFlipper.addView(addImageByID(), new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT ));// 添加要显示多个view 
			viewFlipper.showNext();
			handler1.postDelayed(runnable, 3000);
		}
		};
		private ViewFlipper viewFlipper;
		
	/**
	 * The help overlays run in order: tapping the left one swaps it for the right one, and
	 * ocHelpRight or oc_Right then hides that one.
	 */
	private OnClickListener ocHelpLeft = new OnClickListener() {
		public void onClick(View v) {
			if(imgView_HelpLeft.getVisibility()==View.VISIBLE){
				imgView_HelpLeft.setVisibility(View.GONE);
				imgView_HelpRight.setVisibility(View.VISIBLE);
			}
		}
	};
	
	private OnClickListener ocHelpRight = new OnClickListener() {
		public void onClick(View v) {
			imgView_HelpRight.setVisibility(View.GONE);
		}
	};
	/**
	 * Order matters here: service must exist before searchNearByCell and the ticker, and each view
	 * must be looked up before setListener, setBottom, setMark and setHelp use it.
	 */
	private void init(){
		checkShortcut();
		//显示本地消息
		GetLocalMessage local = new GetLocalMessage();
		// Shows the locally stored messages under Constants.showlocalmessage, which onKeyDown sets
		// back to true on exit.
		local.getUserLocalMessage(context, Constants.showlocalmessage);
		//记录刚开始App后的收藏、浏览
		Constants.myHistory = Integer.parseInt(setHistoryCount());
		// Request 37 sends the stored user id, or 0 when none is stored, to
		// HousexxData.getSearchCondition; onTaskComplete stores the size of the returned list in
		// Constants.myHouse.
		taskRequst(37,HousexxData.getSearchCondition(new StringBuilder(String.valueOf(getUserId_2())).toString(), 1,100));
		Constants.collect = Integer.parseInt(setColletCount());
		viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
		
		service = new H_LISTBEAN1_DBService(getApplicationContext());
		//首页头上的小区描述
		searchNearByCell();
		// The first row and the first tick are set up only when the query gave a list; an empty
		// list still gives a row with placeholder text.
		if(cellBean!=null){
			viewFlipper.addView(addImageByID(), new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT ));
			handler1.postDelayed(runnable, 3000);
		}
		//首页数据请求
		if(isNetworkConnected(context))
			taskRequst(1,HousexxData.getRecommendHouse(1, 3, ""));
		imgbtn_Goodhouse = (LinearLayout) findViewById(R.id.home_imgbtn_goodhouse);
		imgbtn_Renting = (LinearLayout) findViewById(R.id.home_imgbtn_renting);
		imgbtn_Resolds = (LinearLayout) findViewById(R.id.home_imgbtn_resolds);
		imgbtn_Outlet = (LinearLayout) findViewById(R.id.home_imgbtn_outlet);
		imgbtn_FindHouse = (LinearLayout) findViewById(R.id.home_imgbtn_findhouse);
		imgbtn_NewHouse = (LinearLayout) findViewById(R.id.home_imgbtn_newhouse);
		imgbtn_Calculate = (LinearLayout) findViewById(R.id.home_imgbtn_calculate);
		imgbtn_Cell=(LinearLayout) findViewById(R.id.home_imgbtn_cell);
		main_page_ListHouse = (LinearLayout) findViewById(R.id.main_page_ListHouse);
		
		imgbtn_Search = (ImageButton) findViewById(R.id.btn_search);
		imgbtn_Right = (ImageButton) findViewById(R.id.home_center_imgbtn_right);
		imgbtn_Left = (ImageButton) findViewById(R.id.home_center_imgView_left);
		imgbtn_Search = (ImageButton) findViewById(R.id.btn_search);
		imgView_Mark = (ImageView) findViewById(R.id.home_center_imgview_mark);
		imgView_HelpLeft = (ImageView) findViewById(R.id.home_imgview_left);
		imgView_HelpRight = (ImageView) findViewById(R.id.home_imgview_right);
		see_More = (TextView) findViewById(R.id.see_More);
		// The see-more link opens goodhouse with flag true through oc_toGoodHouse.
		see_More.setOnClickListener(oc_toGoodHouse);
		
		imgView_HelpLeft.setOnClickListener(ocHelpLeft);
		imgView_HelpRight.setOnClickListener(ocHelpRight);
		//无网络时延时弹出提示
				if(!isNetworkConnected(context)){
            		if(timer!=null&&task!=null)task.cancel();
            		TimerTask task = 
            			    new TimerTask() {
            		    	public void run() {
            		    		Message message = new Message();      
                 	  	        message.what = 1;
                 	  	      handler.sendMessage(message);
            		    	}
            		    };
            		 timer.schedule(task, 1000);
				}
		//启动后台服务
		ServiceConnection connection = new ServiceConnection() {
			public void onServiceDisconnected(ComponentName name) {
			}
			
			// Keeps the binder so that showUpdateForm can hand a download Task to the service.
			public void onServiceConnected(ComponentName name, IBinder service) {
				binder = (UpdataService.BackgroundDownloadBinder)service;
			}
		};
		
		//设置首页房源列表
		lstView_Cell = (ListView) findViewById(R.id.cell_lstview);
		// The adapter starts with the empty listPartList and gets the ListView; request 1's result
		// later replaces its rows.
		celldapter = new MainPageHouseAdapter(listPartList, this,lstView_Cell);
		lstView_Cell.setAdapter(celldapter);
		lstView_Cell.setOnItemClickListener(onItem);
		//启动好大一坨下载，进度条 服务。。。。
		Intent myIntent = new Intent(context,UpdataService.class);
		// BIND_AUTO_CREATE creates UpdataService if needed; the binder arrives asynchronously
		// through onServiceConnected.
		context.bindService(myIntent,connection,Context.BIND_AUTO_CREATE);
		
		//所有主要操作方法都提取出来了，包括按钮、广告条、底部
		setAD();
		setListener();
		setBottom();
		setMark();
		setHelp();
		syncDate();
		// The update dialog's install button uses binder, which is set only after the bind above
		// has connected.
		setUpdateInfo();
	}
	/* 用附近小区的信息生成滚动条目 */
	public View addImageByID() {
		// Builds one ticker row: a tappable container with the cell name on the left, plus a
		// right-aligned pair showing the average price and the resold count. With an empty
		// cellBean the row shows placeholder text, 0 and 0. cellBean must be non-null here.
		LinearLayout li = new LinearLayout(this);
		li.setOnClickListener(oc_toCellDetail);
		li.setBackgroundColor(Color.parseColor("#ffffff"));
		
		TextView view = new TextView(this);
		view.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		view.setText(Html.fromHtml("<font color=#000000>"
				 		+(cellBean.size()>0?cellBean.get(0).getXqName():"暂无标题")
				 		+"</font>"));
		view.setPadding(25, 25, 5, 25);
		// Single line, at most 300 px wide and cut with an ellipsis at the end, so a long name
		// cannot push the price pair off the row.
		view.setSingleLine();
		view.setMaxLines(1);
		view.setMaxWidth(300);
		view.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
		view.setTextSize(16);
		li.addView(view);
		
		LinearLayout lis = new LinearLayout(this);
		// Fills the rest of the horizontal row, so its right gravity pushes the price and count to
		// the right edge.
		lis.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		lis.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		
		TextView view1 = new TextView(this);
		view1.setText(Html.fromHtml("<font color=#ff8600>均价 "+(cellBean.size()>0?cellBean.get(0).getSellAvgPrice():"0")+" 元</font>"));
		view1.setPadding(5, 25, 20, 25);
		view1.setGravity(Gravity.CENTER);
		view1.setTextSize(16);
		lis.addView(view1);
		
		TextView tongbi = new TextView(this);
		tongbi.setGravity(Gravity.RIGHT);
		tongbi.setText(Html.fromHtml("<font color=#777777>二手房&nbsp;"+(cellBean.size()>0?cellBean.get(0).getSellCount():"0")+"&nbsp;套</font>"));
		tongbi.setPadding(5, 25, 25, 25);
		tongbi.setTextSize(14);
		lis.addView(tongbi);
		
		li.addView(lis);
		return li;
	}
	
	/**
	 * Each start re-queries, appends a row, flips to it and posts runnable again. The trim in
	 * runnable limits the flipper to two children after the next tick.
	 */
	protected void onStart() {
		super.onStart();
		if(cellBean!=null){
			searchNearByCell();
			viewFlipper.addView(addImageByID(), new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT ));
			viewFlipper.showNext();
			handler1.postDelayed(runnable, 3000);
		}
	}
	
	protected void onRestart() {
		super.onRestart();
		// Re-runs init on return only while no houses have loaded, which retries request 1 and
		// re-wires the screen.
		if(beanList.size()<=0){
			onContentChanged();//控件响应变化
			init();//重新请求网络
		}
	}
	
	protected void onResume() {
		super.onResume();
		// True only after the settings button in SetingNetDialog; the flag is cleared first so
		// that init runs once per visit to settings.
		if(isOpenNetWork){
			isOpenNetWork = false;
			onContentChanged();//控件响应变化
			init();//重新请求网络
		}
	}
	protected void onPause() {
		super.onPause();
		// Stops the ticker; onStart posts runnable again when the activity comes back.
		handler1.removeCallbacks(runnable);
	}
	
	protected void onStop() {
		super.onStop();
		handler1.removeCallbacks(runnable);
	}
	
	protected void onDestroy() {
		super.onDestroy();
		handler1.removeCallbacks(runnable);
	}
	
	/**
	 * Registers the main, left and right layouts with BaseSlideMenu's setSlideRole; onRestart and
	 * onResume call this before re-running init.
	 */
	public void onContentChanged() {
		super.onContentChanged();
		setSlideRole(R.layout.home);
		setSlideRole(R.layout.home_left);
		setSlideRole(R.layout.home_right);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context is set before init because init and its helpers read it.
		context = this;
		init();
	}
	
	/**
	 * Created in init; searchNearByCell uses it, so the ticker depends on init having run.
	 */
	H_LISTBEAN1_DBService service;
	/*查询附近小区列表*/
	private void searchNearByCell(){
		// The search box is latitude ±0.010956 and longitude ±0.008597 around the current
		// position. For example, at 30.0, 120.0 it spans latitude 29.989044 to 30.010956 and
		// longitude 119.991403 to 120.008597.
		Double latSpan = Double.valueOf("0.010956");
		Double lngSpan = Double.valueOf("0.008597");
		double lat1 = Constants.latitude - latSpan;
		double lat2 = Constants.latitude + latSpan;
		double lon1 = Constants.longitude - lngSpan;
		double lon2 = Constants.longitude + lngSpan;
		// The bounds go into a where-clause string: each lower bound is inclusive and each upper
		// bound exclusive.
		cellBean = service.getCellListNearbyCell("Map_BD_Lat >= "+lat1+" and Map_BD_Lat < "+lat2+ " and Map_BD_Lng >= "+lon1+" and Map_BD_Lng < "+lon2+"");
	}
	
	private int getUserId_2() {
		// Returns the userId stored in userLogin, or 0 when none is stored or the stored value is
		// 0.
		int UserId = 0;
		SharedPreferences sp = getSharedPreferences("userLogin", MODE_PRIVATE);
		
		if(sp.getInt("userId", 0)!=0){
			UserId = sp.getInt("userId", 0);
		}
		return UserId;
	}
	
	private String setHistoryCount(){
		// Sums the browse counts with argument 0 for cell, resold and renting; for example, 2 + 3
		// + 1 returns "6".
		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(this);
		int cellCount   =service.getBrowseCellCount(0);
		int resoldCount    = service.getBrowseResoldCount(0);
		int rentingCount =service.getBrowseRentingCount(0);
		int count = cellCount+resoldCount+rentingCount;
		return new StringBuilder(String.valueOf(count)).toString();
	}
	
	private String setColletCount(){
		// Sums the same counters with argument 1, plus the property count; for example, 1 + 0 + 2
		// + 4 returns "7".
		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(this);
		int cellCount        = service.getBrowseCellCount(1);
		int resoldCount      = service.getBrowseResoldCount(1);
		int rentingCount     = service.getBrowseRentingCount(1);
		int propertyCount    = service.getBrowsePropertyCount();
		int count = cellCount+resoldCount+rentingCount+propertyCount;
		return new StringBuilder(String.valueOf(count)).toString();
	}
	 
	 public static int dip2px(Context context, float dpValue) {  
	        // Scales by display density and adds 0.5 before truncating, which rounds positive
	        // results to the nearest pixel; for example, 10 dp at density 1.5 gives 15.5, which
	        // becomes 15.
	        final float scale = context.getResources().getDisplayMetrics().density;  
	        return (int) (dpValue * scale + 0.5f);  
	    }  
	 
	    public static int px2dip(Context context, float pxValue) {  
	        // The inverse scaling, rounded the same way; for example, 25 px at density 2.0 gives
	        // 12.5 + 0.5, which becomes 13.
	        final float scale = context.getResources().getDisplayMetrics().density;  
	        return (int) (pxValue / scale + 0.5f);  
	    }
	    /*同步更新收藏和浏览记录*/
	private void syncDate(){
		
		SharedPreferences sp = getSharedPreferences("userLogin", MODE_PRIVATE);
		// Syncs only for a logged-in user, meaning a non-zero userId, while online; the
		// SyncUserInfo object is created for its effect and not kept.
		if(sp.getInt("userId", 0)!=0&&isNetworkConnected(context)){
	    	new SyncUserInfo(this.getApplicationContext(),sp.getInt("userId", 0));
	    }
	}
	
	private void setUpdateInfo(){
		// Constants.showUpdateWindow is cleared before the dialog opens, so re-running init from
		// onRestart or onResume does not prompt again.
		if(!Constants.showUpdateWindow)return;
		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(context);
		versionInfo = service.getVersion();
		// Any difference between the installed versionName and the stored versforshow triggers the
		// prompt, not only a newer stored version.
		if(!getVerName(context).equals(versionInfo.getVersforshow())){
			Constants.showUpdateWindow = false;
			showUpdateForm();
		}
	}
	
	private void setHelp(){
		// First run only: an empty homefirst value shows the left help overlay and stores "1", so
		// later runs skip this.
		SharedPreferences homefirst = getSharedPreferences("homefirst",0);
		String first = homefirst.getString("homefirst", "");
		if(first.equals("")){
			imgView_HelpLeft.setVisibility(View.VISIBLE);
			imgView_HelpRight.setVisibility(View.GONE);
			homefirst.edit().putString("homefirst", "1").commit();
		}
	}
	
	private void setAD(){
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		RelativeLayout rlytAD = (RelativeLayout) findViewById(R.id.home_rlyt_ad);
		LayoutParams lp = rlytAD.getLayoutParams();
		lp.width = LayoutParams.MATCH_PARENT;
		// Sets the ad area to a third of the screen height in pixels; for example, 1920 px gives
		// 640.
		lp.height = dm.heightPixels / 3;
		rlytAD.setLayoutParams(lp);
	}
	
	private void setListener(){
		// Each tile pairs its click listener with ot_background for press feedback; that listener
		// returns false, so the click still fires.
		imgbtn_Goodhouse.setOnClickListener(ocGoodhouse);
		imgbtn_Goodhouse.setOnTouchListener(ot_background);
		imgbtn_Renting.setOnClickListener(ocRenting);
		imgbtn_Renting.setOnTouchListener(ot_background);
		imgbtn_Resolds.setOnClickListener(ocResoldupartment);
		imgbtn_Resolds.setOnTouchListener(ot_background);
		imgbtn_Outlet.setOnClickListener(ocOutlet);
		imgbtn_Outlet.setOnTouchListener(ot_background);
		imgbtn_FindHouse.setOnClickListener(ocNearly);
		imgbtn_FindHouse.setOnTouchListener(ot_background);
		imgbtn_NewHouse.setOnClickListener(ocNewBuildings);
		imgbtn_NewHouse.setOnTouchListener(ot_background);
		imgbtn_Calculate.setOnClickListener(ocCalculate);
		imgbtn_Calculate.setOnTouchListener(ot_background);
		imgbtn_Cell.setOnClickListener(ocCell);
		imgbtn_Cell.setOnTouchListener(ot_background);
		imgbtn_Right.setOnClickListener(oc_Right);
		imgbtn_Left.setOnClickListener(oc_Left);
		imgbtn_Search.setOnClickListener(oc_Search);
	}
	
	private void setBottom() {
		search_page = (LinearLayout) findViewById(R.id.search_page);
		search_page_img = (ImageView) findViewById(R.id.search_page_img);
		history_page = (LinearLayout) findViewById(R.id.history_page);
		history_page_img = (ImageView) findViewById(R.id.history_page_img);
		collect_page = (LinearLayout) findViewById(R.id.collect_page);
		collect_page_img = (ImageView) findViewById(R.id.collect_page_img);
		// Each bottom item swaps its icon to the off variant on press and back on release or
		// cancel. Returning false lets the click listener below start the matching screen.
		collect_page.setOnTouchListener(new View.OnTouchListener(){
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					collect_page_img.setImageResource(R.drawable.bottombtnicon_scoff);
					break;
				case MotionEvent.ACTION_UP:
					collect_page_img.setImageResource(R.drawable.bottombtnicon_sc);
					break;
				case MotionEvent.ACTION_CANCEL:
					collect_page_img.setImageResource(R.drawable.bottombtnicon_sc);
					break;
				}
				return false;
			}
		});
		collect_page.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				Intent itCollect = new Intent();
				itCollect.setClass(context, collect.class);
				itCollect.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(itCollect);
			}
		});
		
		history_page.setOnTouchListener(new View.OnTouchListener(){
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					history_page_img.setImageResource(R.drawable.bottombtnicon_lsoff);
					break;
				case MotionEvent.ACTION_UP:
					history_page_img.setImageResource(R.drawable.bottombtnicon_ls);
					break;
				case MotionEvent.ACTION_CANCEL:
					history_page_img.setImageResource(R.drawable.bottombtnicon_ls);
					break;
				}
				return false;
			}
		});
		history_page.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				Intent itHistory = new Intent();
				itHistory.setClass(context, history.class);
				itHistory.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(itHistory);
			}
		});
		
		search_page.setOnTouchListener(new View.OnTouchListener(){
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					search_page_img.setImageResource(R.drawable.bottombtnicon_ssoff);
					break;
				case MotionEvent.ACTION_UP:
					search_page_img.setImageResource(R.drawable.bottombtnicon_ss);
					break;
				case MotionEvent.ACTION_CANCEL:
					search_page_img.setImageResource(R.drawable.bottombtnicon_ss);
					break;
				}
				return false;
			}
		});
		search_page.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				Intent itSearch = new Intent();
				itSearch.setClass(context, search.class);
				itSearch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(itSearch);
			}
		});
	}
	
	private void setMark(){
		// Shows the mark whenever the combined history and collection total differs from the value
		// stored under mark, then saves the new total. For example, a stored "5" and a total of 6
		// shows it once and saves "6"; with nothing stored and a total of 0 it stays hidden.
		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(this);
		int cellCount_history   =service.getBrowseCellCount(0);
		int resoldCount_history    = service.getBrowseResoldCount(0);
		int rentingCount_history =service.getBrowseRentingCount(0);
		int history = cellCount_history+resoldCount_history+rentingCount_history;
		
		int cellCount_collection        = service.getBrowseCellCount(1);
		int resoldCount_collection      = service.getBrowseResoldCount(1);
		int rentingCount_collection     = service.getBrowseRentingCount(1);
		int propertyCount_collection    = service.getBrowsePropertyCount();
		int browse = cellCount_collection+resoldCount_collection+rentingCount_collection+propertyCount_collection;
		
		int count = history+browse;
		
		SharedPreferences mark = getSharedPreferences("mark", 0);
		if(mark.getString("mark", "0").equals(new StringBuilder(String.valueOf(count)).toString())){
			imgView_Mark.setVisibility(View.GONE);
		}else{
			imgView_Mark.setVisibility(View.VISIBLE);
			mark.edit().putString("mark", new StringBuilder(String.valueOf(count)).toString()).commit();
		}
	}
	
	/**
	 * 检测是否创建快捷方式
	 */
	private void checkShortcut(){
		// Asks until the user accepts: only addShortcut sets isShowIcon true, so cancelling leaves
		// it false and the dialog returns on the next init.
		isShowIconRef = getSharedPreferences("isShowIcon",0);
		boolean isShowIcon= isShowIconRef.getBoolean("isShowIcon", false);
		if(!isShowIcon){
			final Dialog dialog =new AlertDiaLogActivity(this,R.style.MyDialog);                  
			dialog.show();    
			dialog.setCanceledOnTouchOutside(false);
			TextView alert_message = (TextView) dialog.findViewById(R.id.alert_message);
			TextView alert_title = (TextView) dialog.findViewById(R.id.alert_title);
			alert_title.setText("提示");
			alert_message.setText("是否创建快捷方式?");
			TextView alert_ok   =   (TextView)dialog.findViewById(R.id.alert_ok);
    		alert_ok.setText("创建");
    		alert_ok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					addShortcut();
					dialog.dismiss();
				}
			});
    		TextView alert_back = (TextView)dialog.findViewById(R.id.alert_back);
    		alert_back.setText("取消");
    		alert_back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					Toast.makeText(getApplicationContext(), "取消创建快捷方式！", Toast.LENGTH_SHORT).show();
					dialog.dismiss();
				}
			});
    		alert_ok.setOnTouchListener(ot_textColor);
			alert_back.setOnTouchListener(ot_textColor);
		}
	}
	
	private void addShortcut(){
		// Broadcasts the launcher's install-shortcut action with the app name, icon and a Door
		// launch intent; duplicate false asks the launcher not to add a second copy.
		Intent addIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");             
		Parcelable icon = Intent.ShortcutIconResource.fromContext(this, R.drawable.deskicon);               
		addIntent.putExtra("duplicate", false);              
		                
		Intent myIntent = new Intent(this,Door.class);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));              
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);              
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myIntent);              
		sendBroadcast(addIntent); 
		
		// Stores isShowIcon true so that checkShortcut stops asking.
		isShowIconRef = getSharedPreferences("isShowIcon",0);
		SharedPreferences.Editor isShowIconRef_e = isShowIconRef.edit();
		isShowIconRef_e.putBoolean("isShowIcon", true);
		isShowIconRef_e.commit();
		
		Toast.makeText(getApplicationContext(), "快捷方式已创建成功！", Toast.LENGTH_SHORT).show();
	}
	
	public boolean SetingNetDialog(final Intent it){
		// When online it starts the target and returns true. When offline it shows a dialog and
		// returns false at once. Settings sets isOpenNetWork so that onResume re-runs init;
		// continue starts the target for a result with code 0.
		if(!isNetworkConnected(context)){
			final Dialog dialog =new AlertDiaLogActivity(this,R.style.MyDialog);                  
			dialog.show();    
			dialog.setCanceledOnTouchOutside(false);
			TextView alert_message = (TextView)dialog.findViewById(R.id.alert_message);
			TextView alert_title = (TextView)dialog.findViewById(R.id.alert_title);
			alert_title.setText("提示");
			alert_message.setText("你的网络连接有问题，请重新设置网络吗?");
			TextView alert_ok   =   (TextView)dialog.findViewById(R.id.alert_ok);
    		alert_ok.setText("设置网络");
    		alert_ok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					isOpenNetWork = true;
					Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
					startActivity(intent);
					dialog.dismiss();
				}
			});
    		TextView alert_back = (TextView)dialog.findViewById(R.id.alert_back);
    		alert_back.setText("继续访问");
    		alert_back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					dialog.dismiss();
					startActivityForResult(it, 0);
				}
			});
    		alert_ok.setOnTouchListener(ot_textColors);
			alert_back.setOnTouchListener(ot_textColors);
    		return false;
		}else{
			startActivity(it);
		}
		return true;
	}
	public boolean isNetworkConnected(Context context) { 
		// False for a null context or when there is no active network; otherwise the active
		// network's availability.
		if (context == null) return false;
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo(); 
		if(mNetworkInfo != null) return mNetworkInfo.isAvailable(); 
			return false;
	}
	public boolean isWifiConnected(Context context) {
		if (context == null) return false;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) return false;
		// Scans each network that getAllNetworkInfo returns and reports true for the first Wi-Fi
		// one that is connected.
		NetworkInfo[] info = cm.getAllNetworkInfo();
		for (NetworkInfo networkInfo : info) {
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) return true;
		}
		return false;
	}
	       
	/**
	 * 提示有新版本下载
	 */
	private void showUpdateForm(){
		// Shows the version memo. The OK button queues a Task with id 1 on the bound service and
		// sets Constants.updating; the other button calls downloadApk, which acts only on Wi-Fi.
		final Dialog dialog =new UpdateAlertDiaLogActivity(context,R.style.MyDialog,true,versionInfo.getVersmemo());                  
		dialog.show();    
		dialog.setCanceledOnTouchOutside(false);
		TextView alert_ok   =   (TextView)dialog.findViewById(R.id.alert_ok);
		TextView alert_title = (TextView)dialog.findViewById(R.id.alert_title);
		alert_title.setText("掌上芒果更新信息");
		alert_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The APK URL is Constants.updateApkPath followed by the shown version and ".apk";
				// downloadApk builds the same path.
				String strURL = ""+Constants.updateApkPath+versionInfo.getVersforshow()+".apk";
				Task task1 = new Task();
				task1.setUriPath(strURL);
				task1.setName("掌上芒果");
				task1.setId(1);
				binder.startTask(task1);
				Constants.updating = true;
				dialog.dismiss();
			}
		});
		TextView alert_back = (TextView)dialog.findViewById(R.id.alert_back);
		alert_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				downloadApk();
				dialog.dismiss();
			}
		});
		alert_ok.setOnTouchListener(ot_textColor);
		alert_back.setOnTouchListener(ot_textColor);

	}
		   
	private void downloadApk() {
		final FileUtils fileUtil = new FileUtils();
		// Does nothing unless Wi-Fi is connected. The worker thread prepares a Looper so a dialog
		// can be built on it, fetches the file through FileUtils, and offers to open it when it is
		// non-null; exceptions are printed.
		if(isWifiConnected(context)){  
			new Thread(new Runnable() {
			   
			@Override
			public void run() {
			Looper.prepare();
			try {
			String downPath = ""+Constants.updateApkPath+versionInfo.getVersforshow()+".apk";
			final File apkFile = fileUtil.getDataSource(downPath);
			if (null != apkFile) {
			final Dialog downDialog =new UpdateAlertDiaLogActivity(context,R.style.MyDialog,false,"最新版本已在wifi状态下载完成，是否安装！");                  
			downDialog.show();            
			downDialog.setCanceledOnTouchOutside(false);
			TextView alert_ok   =   (TextView)downDialog.findViewById(R.id.alert_ok);
			alert_ok.setText("马上安装");
			alert_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
			fileUtil.openFile(apkFile,context);
			downDialog.dismiss();
			}
			});
			TextView alert_back = (TextView)downDialog.findViewById(R.id.alert_back);
			alert_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				downDialog.dismiss();
			}
			});
			alert_ok.setOnTouchListener(ot_textColor);
			alert_back.setOnTouchListener(ot_textColor);
			}
			} catch (Exception e) {
			e.printStackTrace();
			}
			   
			// Runs this thread's message loop so the install dialog's events are delivered.
			Looper.loop();
			}
			}).start();
		}
	}
		
	private String getVerName(Context context) { 
		String verName = "";
		try {
		// Reads versionName for com.example.mango; if that package is not found, verName keeps its
		// initial value.
		verName = context.getPackageManager().getPackageInfo("com.example.mango", 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e) {}
		return verName;
	}
	
	/**
	 * Time of the last back press that showed the exit hint; the starting value 0 makes the first
	 * press show it.
	 */
	private long exitTime = 0;
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles back only when the slide menu's onKeyDown does not consume it. A second press
		// within 2000 ms exits; for example, presses at t and t+1500 exit, while t+2500 shows the
		// hint again.
		if(keyCode==KeyEvent.KEYCODE_BACK&&!super.onKeyDown(keyCode, event)){
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(this, "再按一次退出掌上芒果", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				// Before exiting, destroys the application's map manager if one is set, stops
				// UpdataService, resets showlocalmessage and ends the process.
				MangoAppLocation app = (MangoAppLocation)getApplication();
				   if (app.mBMapManager != null) {
				    app.mBMapManager.destroy();
				    app.mBMapManager = null;
				   }
				   
			   stopService(new Intent(this,UpdataService.class));
			   Constants.showlocalmessage = true;
			   finish();
			   System.exit(0);
			}
		}
		// Back always reports handled here; other keys defer to the superclass.
		return keyCode==KeyEvent.KEYCODE_BACK||super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onTaskComplete(int flags, Object obj) {
		// flags is the request code that was given to taskRequst: 1 fills the home list and 37
		// records the search-condition count.
		switch(flags){
		case 1:
			// Replaces beanList rather than merging it; onItem indexes this list, so it must match
			// the adapter's rows.
			beanList = (List<HouseBean>) obj;
			if(beanList.size()>0){
				main_page_ListHouse.setVisibility(View.VISIBLE);
				celldapter.getBeanList().clear();
				celldapter.getBeanList().addAll(beanList);
				celldapter.notifyDataSetChanged();
				ListAdapter listAdapter = lstView_Cell.getAdapter();   
		        if (listAdapter == null) {   
		            // pre-condition   
		            return;   
		        }  
		        // Gives the ListView an explicit height so every row shows at once. Each row is
		        // measured unconstrained, and the dividers between rows are added; for example,
		        // three 120 px rows with 1 px dividers give 360 + 2 = 362.
		        int totalHeight = 0;   
		        for (int i = 0; i < listAdapter.getCount(); i++) {   
		            ///处理CustomListView只显示一行的问题   
		            View listItem = listAdapter.getView(i, null, lstView_Cell);   
		            listItem.measure(0, 0);  //计算子项View的宽高   
		            totalHeight += listItem.getMeasuredHeight();  //统计所有子项的总高度   
		        }   
		  
		        ViewGroup.LayoutParams params = lstView_Cell.getLayoutParams();   
		        params.height = totalHeight + (lstView_Cell.getDividerHeight() * (listAdapter.getCount() - 1));   
		          //listView.getDividerHeight()获取子项间分隔符占用的高度   
		          //params.height最后得到整个ListView完整显示需要的高度   
		        ((MarginLayoutParams) params).setMargins(10, 10, 10, 10);//设置外边距   
		        lstView_Cell.setLayoutParams(params);  
			}
			break;
			case 37:
				List<SearchConditionBean> lst_Condition = new ArrayList<SearchConditionBean>();
				lst_Condition.clear();
				lst_Condition = (List<SearchConditionBean>) obj;
				int aa = lst_Condition.size();
				System.out.println(aa);
				// Only the size of the returned list is kept, in Constants.myHouse.
				Constants.myHouse = lst_Condition.size();
		}
	}

	/**
	 * Errors, time-outs and cancels are ignored, so the screen stays as it was and onRestart may
	 * retry while beanList is empty.
	 */
	@Override
	public void onTaskError(int flags) {
		
	}

	@Override
	public void onTaskTimeUp(int flags) {
		
	}

	@Override
	public void onTaskCanceled(int flags) {
		
	}
	
	public void taskRequst(int requestCode, Object requestStr) {
		// Creates a new WebTask for the code with this activity as listener, then runs it with the
		// request object and this activity.
		mCurrentTask = WebTask.newTask(requestCode, this);
		mCurrentTask.execute(requestStr, this);
	}
	
	/**
	 * Light grey while pressed, white on release or cancel; it returns false so the view's click
	 * listener still runs.
	 */
	private OnTouchListener ot_background = new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundColor(Color.parseColor("#f0f0f0"));
				break;
			case MotionEvent.ACTION_UP:
				v.setBackgroundColor(Color.WHITE);
				break;
			case MotionEvent.ACTION_CANCEL:
				v.setBackgroundColor(Color.WHITE);
				break;
			}
			return false;
		}
	};
	
	/**
	 * One Timer thread serves every offline warning that init schedules.
	 */
	Timer timer = new Timer();
	
	
	/**
	 * Runs on the UI thread. Message 1 shows the offline dialog, whose OK text turns green while
	 * pressed and dismisses the dialog on click.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
	    public void handleMessage(android.os.Message msg) {
	    	switch(msg.what){
	    	case 1:
	    		final Dialog dialog = new MessageDiaLogActivity(context,R.style.MyDialog,"您的网络连接有问题，请重新设置网络！");  
				dialog.show();
				dialog.setCanceledOnTouchOutside(false);
				TextView bt_ok =(TextView)dialog.findViewById(R.id.bt_ok);
				bt_ok.setOnTouchListener(new OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
							TextView bt = (TextView) v;
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								bt.setTextColor(Color.parseColor("#339966"));
							} else if (event.getAction() == MotionEvent.ACTION_UP) {
								bt.setTextColor(Color.parseColor("#333333"));
							} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
								bt.setTextColor(Color.parseColor("#333333"));
							}
						return false;
					}
				});
				bt_ok.setOnClickListener(new android.view.View.OnClickListener(){
					public void onClick(View v){
						dialog.dismiss();
					}
				});
	    		break;
	    		}
	    	super.handleMessage(msg);
	    	}
	 };
	    
     TimerTask task = new TimerTask() {
	 public void run() {
		 Message message = new Message();      
		 message.what = 1;
		 handler1.sendMessage(message);
		 }
	 };
	 
	 /**
	  * Green text while pressed, dark grey on release or cancel; it returns false so the click
	  * listener still runs. ot_textColor below behaves the same.
	  */
	 private  OnTouchListener ot_textColors = new OnTouchListener() {

		 public boolean onTouch(View view, MotionEvent event) {
			 TextView  v = (TextView)view;
			 if(event.getAction() == MotionEvent.ACTION_DOWN){
				 v.setTextColor(Color.parseColor("#339966"));
			 }else if(event.getAction() == MotionEvent.ACTION_UP){
				 v.setTextColor(Color.parseColor("#333333"));
			 }else if(event.getAction() == MotionEvent.ACTION_CANCEL){
				 v.setTextColor(Color.parseColor("#333333"));
			 }
			 return false;
		 }
	 };
	 
	 private  OnTouchListener ot_textColor = new OnTouchListener() {

		 public boolean onTouch(View view, MotionEvent event) {
			 TextView  v = (TextView)view;
			 if(event.getAction() == MotionEvent.ACTION_DOWN){
				 v.setTextColor(Color.parseColor("#339966"));
			 }else if(event.getAction() == MotionEvent.ACTION_UP){
				 v.setTextColor(Color.parseColor("#333333"));
			 }else if(event.getAction() == MotionEvent.ACTION_CANCEL){
				 v.setTextColor(Color.parseColor("#333333"));
			 }
			 return false;
		 }
	};
	
	/**
	 * Opens goodhouse with flag true through the network check; ocGoodhouse opens the same screen
	 * with flag false.
	 */
	private View.OnClickListener oc_toGoodHouse = new View.OnClickListener() {
   		 
 		public void onClick(View v) {
 			Intent it = new Intent();
 			Bundle bundle = new Bundle();
 			it.setClass(home.this,goodhouse.class);
 			it.putExtra("flag", true);
 			it.putExtras(bundle);
 			SetingNetDialog(it);
		}
	};
	
	private OnItemClickListener onItem = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// position indexes beanList, which holds the houses the adapter got from request 1.
			// The bean opens HouseDetail, and an event with id "H" plus the house id and a fixed
			// 100 is logged.
			HouseBean theGood = beanList.get(position);
			Intent it = new Intent();
			Bundle bundle = new Bundle();
			it.setClass(home.this,HouseDetail.class);
			bundle.putSerializable("GoodObj", theGood);
			it.putExtras(bundle);
			startActivity(it);
			//统计
			StatService.onEventDuration(home.this,"shoufangShow","H"+theGood.getHouseId(),100);
		}
	};
}
