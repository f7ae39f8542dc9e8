/*
 * Shows a paged list of rental houses, fetched with the search conditions passed in the intent, a
 * sort order, and a page size read from a local table. request() starts one fetch of page
 * pageIndex at a time, using isScrollRequest as a guard. onTaskComplete appends each page to both
 * adapters, or replaces their rows on refresh, and advances pageIndex. Pull-to-refresh, load-more,
 * reload and the sort controls all go through request(). If a sort change or refresh comes while a
 * fetch is still running, isDiscardNext drops the late page and fetches again. A banner showing
 * the result count is hidden 2500 ms later through the static Timer and the handler.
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
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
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
 * 租房列表页
 */
@SuppressLint("SimpleDateFormat") public class renting_content extends BaseActivity implements RefreshListView.IOnLoadMoreListener,RefreshListView.IOnRefreshListener{
	private LinearLayout reload;
	private LinearLayout no_wif; // 无网络连接页面
	private LinearLayout bodyList;
	private LinearLayout llyt_order;
	private LinearLayout renting_ly_retInt;//返回记录条幅
	private BackButton llyt_Back;
	private RefreshListView lstView_House; // 列表
	private ImageButton timelySearch; // 实时筛选
	private ImageButton imgView_right;
    private ImageView imgView_Help;
    /**
     * Sort key sent with each page request; loaded in initialize() and replaced by
     * SetOrder/SetOrderByButton.
     */
    private String order = null; // 排序
	/**
	 * Search conditions for every request. It comes from the intent's "search" extra when present
	 * and is sent back to the search screen by filterListener.
	 */
	private HouseBean housedetailbean = new HouseBean();
	private List<HouseBean> lst_House = new ArrayList<HouseBean>();
    private List<HouseBean> lst_House_big = new ArrayList<HouseBean>();
    /**
     * Only a default; initialize() overwrites it from the page-size table. onTaskComplete also
     * uses it to detect the last page.
     */
    private int pagesize=10;
    /**
     * Holds the direction last chosen for price, 0 or 1. The next tap on the price control sends
     * the other value.
     */
    private int mark_danjia = 0;
    private int mark_mianji = 0;
    private RelativeLayout paixu_danjia;
    private RelativeLayout paixu_mianji;
    private Button paixu_btn_danjia;
    private Button paixu_btn_mianji;
    private LinearLayout search_noresult;
    private TextView renting_RetInt;
    private TextView paixu_txt_danjia;
    private TextView paixu_txt_mianji;
    /**
     * Tracks which adapter onItem reads from. Note that it starts true while samllAdapter is the
     * one attached.
     */
    private Boolean isBigImage = true;
    private rentingAdapter samllAdapter;
    private rentingBigAdapter bigAdapter;
    private TimerTask task = null;
    /**
     * Set by OnRefresh so the next page replaces the rows instead of being appended.
     */
    private Boolean isRefresh = false;
    /**
     * Set when a new first-page request is made while another fetch is still outstanding. The
     * outstanding result is then dropped and the fetch repeated.
     */
    private Boolean isDiscardNext = false;
    /**
     * Static, so one timer thread is shared by every instance of this activity and schedules the
     * banner-hide tasks.
     */
    static Timer timer = new Timer();
	
	
	/**
	 * Created on the UI thread, so messages run there. The TimerTask posts message 1 from the
	 * timer thread, and this handler hides the count banner with a fade-out.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Animation anm = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out);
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.setContentView(R.layout.renting);

		//取搜索页传入的HouseBean对象为页面查询条件
		if(getIntent().getSerializableExtra("search")!=null){
			housedetailbean=(HouseBean) getIntent().getSerializableExtra("search");
		}
		
		initialize();//初始化控件

		// Must run after initialize(), because request() uses the adapters, pagesize and order
		// that initialize() sets up.
		request();//请求初始化搜索
		setListener();//设置界面点击跳转事件监听
		setHelp();
	}

	/**
	 * Shows the help overlay only on the first visit. While the key is unset the default value
	 * matches, and storing "1" stops it from showing again. The click listener is attached on
	 * every visit.
	 */
	private void setHelp(){
		SharedPreferences rentingfirst=getSharedPreferences("rentingfirst",MODE_PRIVATE); 
		if(rentingfirst.getString("rentingfirst", "").equals("")){
			imgView_Help.setVisibility(View.VISIBLE);
			rentingfirst.edit().putString("rentingfirst", "1").commit();
		}
		imgView_Help.setOnClickListener(ocHelp);
	}
	
	private View.OnClickListener ocHelp = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(imgView_Help.getVisibility()==View.VISIBLE){
				imgView_Help.setVisibility(View.GONE);			
			}
		}
	};
	
	private void initialize() {
		lstView_House = (RefreshListView) this.findViewById(R.id.renting_lstview_house);
		llyt_Back = (BackButton) this.findViewById(R.id.renting_llyt_back);
		timelySearch = (ImageButton) this.findViewById(R.id.timelySearch);
        imgView_right = (ImageButton) findViewById(R.id.renting_imgView_right);
        imgView_Help=(ImageView)findViewById(R.id.renting_imgview_help);
        reload = (LinearLayout) findViewById(R.id.reload);// 重新加载
		no_wif = (LinearLayout) findViewById(R.id.no_wif);// 没有网络提示页面
		bodyList = (LinearLayout) findViewById(R.id.bodyList);
		llyt_order = (LinearLayout) findViewById(R.id.renting_llyt_order);// 排序框
		search_noresult =(LinearLayout) findViewById(R.id.search_noresult);//没有搜索结果提示页面
		renting_ly_retInt=(LinearLayout) findViewById(R.id.renting_ly_retInt);
		// A cache color hint of 0 is transparent.
		lstView_House.setCacheColorHint(0);
	    samllAdapter=new rentingAdapter(lst_House, this,lstView_House);
		bigAdapter=new rentingBigAdapter(lst_House_big, this,lstView_House);
		// The second setAdapter replaces the first, so the list starts out showing samllAdapter.
		lstView_House.setAdapter(bigAdapter);
		lstView_House.setAdapter(samllAdapter);
		lstView_House.setOnRefreshListener(this);
		lstView_House.setOnLoadMoreListener(this);
		lstView_House.setLongClickable(true);
		startWaitDialog("努力加载中","",true);
		
		paixu_danjia = (RelativeLayout) findViewById(R.id.paixu_danjia);
		paixu_mianji =(RelativeLayout) findViewById(R.id.paixu_mianji);
		paixu_btn_danjia = (Button) findViewById(R.id.paixu_btn_danjia);
		paixu_btn_mianji =(Button) findViewById(R.id.paixu_btn_mianji);
		renting_RetInt = (TextView) findViewById(R.id.renting_RetInt);
		paixu_txt_danjia = (TextView) findViewById(R.id.paixu_txt_danjia);
		paixu_txt_mianji =(TextView) findViewById(R.id.paixu_txt_mianji);
		// Order and page size come from the row with Farmkey "android" and PageName "houselist".
		// They apply to every later request.
		H_LISTBEAN1_DBService service =new H_LISTBEAN1_DBService(this);
		Pub_PageSizeBean pub=new Pub_PageSizeBean();
		pub =service.getPageSizeList("Farmkey = ?  and PageName = ?", new String[]{"android","houselist"});
		order=pub.getOrderby();
		pagesize=pub.getPagesize();
		
        // Each tap swaps the attached adapter and flips isBigImage. The sort bar is visible only
        // while samllAdapter is attached, and both adapters already hold the same rows, so no
        // fetch is needed.
        imgView_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(isBigImage){
						isBigImage = false;
						lstView_House.setAdapter(bigAdapter);
						bigAdapter.notifyDataSetChanged();
						imgView_right.setImageResource(R.drawable.fylisticonbtn);
						llyt_order.setVisibility(View.GONE);
					}else{
						isBigImage = true;
						lstView_House.setAdapter(samllAdapter);
						samllAdapter.notifyDataSetChanged();
						imgView_right.setImageResource(R.drawable.fybigimgiconbtn);
						llyt_order.setVisibility(View.VISIBLE);
					}				
				}
		});

        startWaitDialog();// 加载进度条
		reload.setOnClickListener(oc_reload);
	}

	private View.OnClickListener oc_reload = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Does the same as request(), and also restores the list body and hides the no-network
			// and reload panels before fetching. While a fetch is outstanding, only the wait
			// dialog starts.
			startWaitDialog();
			if(isScrollRequest){
				isScrollRequest = false;
				if (isNetworkConnected(mContext)) {
					bodyList.setVisibility(View.VISIBLE);
					no_wif.setVisibility(View.GONE);
					reload.setVisibility(View.GONE);
					taskRequst(2, HousexxData.getRentingList(pageIndex, pagesize,housedetailbean, order));
				} else if (lst_House.size() <= 0 && samllAdapter.getBeanList().size() <= 0) {
					finishWaitDialog();
					bodyList.setVisibility(View.GONE);
					no_wif.setVisibility(View.VISIBLE);
				}
			}
		}
	};

	private void setListener() {
		lstView_House.setOnItemClickListener(onItem);
		llyt_Back.setOnClickListener(onclickback);
		timelySearch.setOnClickListener(filterListener);
		paixu_danjia.setOnClickListener(ocDanjia);
		paixu_mianji.setOnClickListener(ocmianji);
		paixu_btn_danjia.setOnClickListener(ocDanjiaByBtn);
		paixu_btn_mianji.setOnClickListener(ocmianjiByBtn);
	}
	
	/** 排序 **/
	private View.OnClickListener ocDanjiaByBtn = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(mark_danjia==0){
				SetOrderByButton(v,1);
			}else{
				SetOrderByButton(v,0);
			}    	
		}
	};

	private View.OnClickListener ocmianjiByBtn = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(mark_mianji==0){
				SetOrderByButton(v,1);
			}else{
				SetOrderByButton(v,0);
			}    	
		}
	};
	
	/**
	 * Same alternation as the button listeners, but routed through SetOrder, which matches the
	 * layout ids instead of the button ids.
	 */
	private View.OnClickListener ocDanjia = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(mark_danjia==0){
				SetOrder(v,1);
			}else{
				SetOrder(v,0);
			}    	
		}
	};

	private View.OnClickListener ocmianji = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(mark_mianji==0){
				SetOrder(v,1);
			}else{
				SetOrder(v,0);
			}    	
		}
	};

	private AdapterView.OnItemClickListener onItem = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// List positions are offset by 2. A tap at position 2 opens the row at index 0, and
			// position 5 opens index 3.
			HouseBean theGood;
			if(isBigImage){
				theGood = lst_House_big.get(position-2);
			}else{
				theGood = lst_House.get(position-2);
			}
			Intent it = new Intent();
			Bundle bundle=new Bundle();
			it.setClass(renting_content.this,RentingDetail.class);
			bundle.putSerializable("GoodObj", theGood);
			it.putExtras(bundle);
			startActivity(it);
			// Logs a duration event keyed by "H" plus the house id, passing 100 as the duration
			// value.
			StatService.onEventDuration(mContext, "zufangShow", 
					"H"+theGood.getHouseId(), 100);
		}
	};

	// 回退
	private View.OnClickListener onclickback = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	// 实时搜索
	private View.OnClickListener filterListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(renting_content.this,search.class);
			Bundle bundle=new Bundle();
			// Marks the conditions with search flag 1 before handing them to the search screen.
			housedetailbean.setSearch(1);
			bundle.putSerializable("search", housedetailbean);
			intent.putExtras(bundle);
			// With CLEAR_TOP, if the search activity is already in the task, the activities above
			// it are finished and it is brought forward.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);			
			startActivity(intent);
          }
	};

	@Override
	public void onTaskComplete(int requstCode, Object result) {
		// Starts empty, so a discarded or non-list result leaves size 0 for the checks in default.
		List<HouseBean> list=new ArrayList<HouseBean>();
		finishWaitDialog();
		// Code 2 is the house-list request. When it does not time out it has no break and falls
		// into default, so the pull-to-refresh and load-more indicators are closed after each
		// page; the timeout path closes them itself before its break.
		switch (requstCode) { 
		case 2: 
			isScrollRequest=true;
			// A sort change or refresh happened while this page was being fetched, so this result
			// belongs to the old order or page. isScrollRequest was set just above, so request()
			// can send the new first-page request at once.
			if(isDiscardNext){
				isDiscardNext = false;
				Constants.timeout = false;
				request();
				break;
			}
			list = (List<HouseBean>) result;
			// On timeout the reload panel replaces the body only if no rows are listed yet;
			// existing rows stay. pageIndex is not advanced, so the next attempt asks for the same
			// page.
			if (Constants.timeout) {
				if(isBigImage){
					if (list.size() <= 0 && bigAdapter.getBeanList().size()<= 0) {
						reload.setVisibility(View.VISIBLE);
						bodyList.setVisibility(View.GONE);
					}
				}else{
					if (list.size() <= 0 && samllAdapter.getBeanList().size() <= 0) {
							reload.setVisibility(View.VISIBLE);
							bodyList.setVisibility(View.GONE);
					}
				}
				Constants.timeout = false;
				lstView_House.onLoadMoreComplete(2);
				lstView_House.onRefreshComplete();
				break;
			} else {
				// A page that arrives while the adapter is empty is the first one shown. The
				// banner displays the first row's getRetInt value, and the hide task fires 2500 ms
				// later.
				if(isBigImage){
					if(bigAdapter.getCount()<=0){
						if(list.size() > 0){
							bodyList.setVisibility(View.VISIBLE);
								Animation anm = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in);
								renting_RetInt.setText(list.get(0).getRetInt()+"");
								renting_ly_retInt.setAnimation(anm);
								renting_ly_retInt.setVisibility(View.VISIBLE);
								task = new TimerTask() {
									@Override
									public void run() {
										Message message = new Message();
										message.what = 1;
										handler.sendMessage(message);
									}
								};
						timer.schedule(task,2500);
						}
					}
					// No rows fetched and none listed means the search matched nothing, so the
					// no-result panel is shown.
					if (list.size() <= 0 && bigAdapter.getBeanList().size() <= 0) {
						bodyList.setVisibility(View.GONE);
						search_noresult.setVisibility(View.VISIBLE);
					}
				}else{
					if(samllAdapter.getCount()<=0){
						if(list.size() > 0){
							bodyList.setVisibility(View.VISIBLE);
								Animation anm = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in);
								renting_RetInt.setText(list.get(0).getRetInt()+"");
								renting_ly_retInt.setAnimation(anm);
								renting_ly_retInt.setVisibility(View.VISIBLE);
								task = new TimerTask() {
									@Override
									public void run() {
										Message message = new Message();
										message.what = 1;
										handler.sendMessage(message);
									}
								};
								timer.schedule(task,2500);
						}
					}
					if (list.size() <= 0 && samllAdapter.getBeanList().size() <= 0) {
						bodyList.setVisibility(View.GONE);
						search_noresult.setVisibility(View.VISIBLE);
					}
				}
				// Every page is appended to both adapters, so switching between the large and
				// small layouts shows the same rows. A refresh replaces both lists with just the
				// fetched page 1 and moves on to page 2. Any other result moves to the next page.
				if(isRefresh){
					bigAdapter.getBeanList().clear();
					bigAdapter.getBeanList().addAll(list);
					samllAdapter.getBeanList().clear();
					samllAdapter.getBeanList().addAll(list);
					pageIndex=2;
					isRefresh = false;
				}else{
					bigAdapter.getBeanList().addAll(list);
					samllAdapter.getBeanList().addAll(list);
					pageIndex++;
				}
				samllAdapter.notifyDataSetChanged();
				bigAdapter.notifyDataSetChanged();
			}
		default:  
			// A page with fewer than pagesize rows counts as the last one. list starts as an empty
			// ArrayList, so any other request code reaches this point with size 0.
			if(list.size()==0 || list.size()<pagesize){
				if(isBigImage){
					if (bigAdapter.getCount() <= 0) {
						bodyList.setVisibility(View.GONE);
					}
				}else{
					if (samllAdapter.getCount() <= 0) {
						bodyList.setVisibility(View.GONE);
					}
				}
			
						// Reached only for a short or empty page. A full page leaves load-more
						// open for the next page.
						lstView_House.onLoadMoreComplete(2);
					}
			lstView_House.onRefreshComplete();
			break;
		}
	}
	
	
	//排序时重新查找数据
	public void requestAgain(){
		// Resets paging and clears both adapters but does not fetch; both callers call request()
		// right after. If a fetch is still outstanding, that request() does nothing, and the
		// discard path in onTaskComplete issues the fetch instead.
		pageIndex = 1;//从第一页获取数
		if(!isScrollRequest) isDiscardNext = true;
		samllAdapter.getBeanList().clear();
		samllAdapter.notifyDataSetChanged();
		bigAdapter.getBeanList().clear();
		bigAdapter.notifyDataSetChanged();
		
	}

	public void request() {
		// isScrollRequest allows one fetch at a time. It is cleared here and set again when
		// onTaskComplete receives code 2. The no-network panel appears only when nothing is listed
		// yet, otherwise the current rows stay.
		if(isScrollRequest){
			isScrollRequest = false;
			if (isNetworkConnected(mContext)) {
				taskRequst(2,
						HousexxData.getRentingList(pageIndex, pagesize,
								housedetailbean, order));
			} else if (lst_House.size() <= 0 && samllAdapter.getBeanList().size() <= 0) {
				finishWaitDialog();
				bodyList.setVisibility(View.GONE);
				no_wif.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// finish() is called before the default back handling.
		finish();
		super.onBackPressed();
	}
	
	//排序修改
	private void SetOrder(View v,int mark){
		// Looked up on each call because these four arrow images are not kept in fields.
		int id = v.getId();
		ImageButton paixu_img_danjia_up = (ImageButton) findViewById(R.id.paixu_img_danjia_up);
		ImageButton paixu_img_danjia_down = (ImageButton) findViewById(R.id.paixu_img_danjia_down);
		ImageButton paixu_img_mianji_up = (ImageButton) findViewById(R.id.paixu_img_mianji_up);
		ImageButton paixu_img_mianji_down = (ImageButton) findViewById(R.id.paixu_img_mianji_down);
		switch (id) {
			case R.id.paixu_danjia:
				if(mark==0){
					paixu_img_danjia_up.setBackgroundResource(R.drawable.paixu_up_off);
					paixu_img_mianji_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_danjia_down.setBackgroundResource(R.drawable.paixu_down_on);
					paixu_img_mianji_down.setBackgroundResource(R.drawable.paixu_down_on);
					// The last segment of the sort key follows mark, 0 or 1. A first tap on price
					// with mark_danjia at 0 sends 1, giving "PriceSum$bc$1", and stores 1.
					order="PriceSum$bc$0";
				}else{
					paixu_img_danjia_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_mianji_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_danjia_down.setBackgroundResource(R.drawable.paixu_down_off);
					paixu_img_mianji_down.setBackgroundResource(R.drawable.paixu_down_on);
					order="PriceSum$bc$1";
				}
				paixu_btn_danjia.setTextColor(Color.rgb(0, 0, 0));
				paixu_btn_mianji.setTextColor(Color.rgb(154, 151, 134));
				paixu_txt_danjia.setVisibility(View.VISIBLE);
				paixu_txt_mianji.setVisibility(View.GONE);
				// Only the mark of the tapped control changes; the other keeps its last direction
				// for its next tap.
				mark_danjia=mark;
				break;
			case R.id.paixu_mianji:
				if(mark==0){
					paixu_img_danjia_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_mianji_up.setBackgroundResource(R.drawable.paixu_up_off);
					paixu_img_danjia_down.setBackgroundResource(R.drawable.paixu_down_on);
					paixu_img_mianji_down.setBackgroundResource(R.drawable.paixu_down_on);
					order="mianji$bc$0";
				}else{
					paixu_img_danjia_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_mianji_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_danjia_down.setBackgroundResource(R.drawable.paixu_down_on);
					paixu_img_mianji_down.setBackgroundResource(R.drawable.paixu_down_off);
					order="mianji$bc$1";
				}
				paixu_btn_danjia.setTextColor(Color.rgb(154, 151, 134));
				paixu_btn_mianji.setTextColor(Color.rgb(0, 0, 0));
				paixu_txt_danjia.setVisibility(View.GONE);
				paixu_txt_mianji.setVisibility(View.VISIBLE);
				mark_mianji=mark;
				break;
		}
		// Every sort change reloads from page 1 with the new order: rows are cleared first, then
		// the request is sent.
		startWaitDialog("努力加载中","",true);
		requestAgain();
		request();
	}
	
	/**
	 * Same as SetOrder, but matched against the button ids instead of the surrounding layout ids.
	 */
	private void SetOrderByButton(View v,int mark){
		int id = v.getId();
		ImageButton paixu_img_danjia_up = (ImageButton) findViewById(R.id.paixu_img_danjia_up);
		ImageButton paixu_img_danjia_down = (ImageButton) findViewById(R.id.paixu_img_danjia_down);
		ImageButton paixu_img_mianji_up = (ImageButton) findViewById(R.id.paixu_img_mianji_up);
		ImageButton paixu_img_mianji_down = (ImageButton) findViewById(R.id.paixu_img_mianji_down);
		switch (id) {
			case R.id.paixu_btn_danjia:
				if(mark==0){
					paixu_img_danjia_up.setBackgroundResource(R.drawable.paixu_up_off);
					paixu_img_mianji_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_danjia_down.setBackgroundResource(R.drawable.paixu_down_on);
					paixu_img_mianji_down.setBackgroundResource(R.drawable.paixu_down_on);
					order="PriceSum$bc$0";
				}else{
					paixu_img_danjia_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_mianji_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_danjia_down.setBackgroundResource(R.drawable.paixu_down_off);
					paixu_img_mianji_down.setBackgroundResource(R.drawable.paixu_down_on);
					order="PriceSum$bc$1";
				}
				paixu_btn_danjia.setTextColor(Color.rgb(0, 0, 0));
				paixu_btn_mianji.setTextColor(Color.rgb(154, 151, 134));
				paixu_txt_danjia.setVisibility(View.VISIBLE);
				paixu_txt_mianji.setVisibility(View.GONE);
				mark_danjia=mark;
				break;
			case R.id.paixu_btn_mianji:
				if(mark==0){
					paixu_img_danjia_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_mianji_up.setBackgroundResource(R.drawable.paixu_up_off);
					paixu_img_danjia_down.setBackgroundResource(R.drawable.paixu_down_on);
					paixu_img_mianji_down.setBackgroundResource(R.drawable.paixu_down_on);
					order="mianji$bc$0";
				}else{
					paixu_img_danjia_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_mianji_up.setBackgroundResource(R.drawable.paixu_up_on);
					paixu_img_danjia_down.setBackgroundResource(R.drawable.paixu_down_on);
					paixu_img_mianji_down.setBackgroundResource(R.drawable.paixu_down_off);
					order="mianji$bc$1";
				}
				paixu_btn_danjia.setTextColor(Color.rgb(154, 151, 134));
				paixu_btn_mianji.setTextColor(Color.rgb(0, 0, 0));
				paixu_txt_danjia.setVisibility(View.GONE);
				paixu_txt_mianji.setVisibility(View.VISIBLE);
				mark_mianji=mark;
				break;
		}
		startWaitDialog("努力加载中","",true);
		requestAgain();
		request();
	}
	
	/**
	 * 下拉刷新
	 */
	@Override
	public void OnRefresh() {
		// The flag makes the next result replace the rows with page 1 instead of adding to them.
		isRefresh=true;
		// Rows are not cleared here; they stay visible until page 1 arrives and replaces them.
		pageIndex=1;
		// Same rule as requestAgain: an outstanding fetch is marked so its result is dropped and
		// page 1 fetched again.
		if(!isScrollRequest) isDiscardNext = true;
		request();
	}

	/**
	 * 加载更多
	 */
	@Override
	public void OnLoadMore() {
		// Fetches the current pageIndex, which onTaskComplete already moved past the last page
		// received.
		request();
	}
}
