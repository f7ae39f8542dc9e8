/*
 * Shows a paged list of residential compounds, filtered by a search bean passed in the intent and
 * by an area chosen from a dropdown menu, and ordered either by a configured column or by distance
 * from the position held in Constants. onCreate reads the search extra, then initialize builds the
 * views, both adapters, the order clause and the area menu, then request asks for the first page.
 * Every list request calls taskRequst with flag 24, passing pageIndex, pagesize, searchBean and
 * order. onTaskComplete handles that flag: it looks each returned id up in the local database,
 * appends the rows it finds to both adapters and advances pageIndex. The flags pageRequesting and
 * isScrollRequest limit when scroll-triggered and reload requests may be sent.
 */
package com.example.mango.cellActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.example.adapter.CellAdapter;
import com.example.adapter.CellBigAdapter;
import com.example.data.ne.Constants;
import com.example.mango.BaseActivity;
import com.example.mango.R;
import com.example.mango.houseActivity.SearchHouseForMap;
import com.pelmebex.data.CellBean;
import com.pelmebex.data.MenuBean;
import com.pelmebex.data.Pub_PageSizeBean;
import com.pelmebex.data.pubBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 *小区
 */
@SuppressLint("HandlerLeak") public class cell extends BaseActivity {


	private LinearLayout llyt_back;//返回布局
	private LinearLayout llyt_area;//区域布局
	private LinearLayout llyt_order;//排序布局
	private TextView cell_llyt_distance;//距离布局
	private ImageButton imgbtn_CellMap;//地图按钮
	private ImageButton imgbtn_Sousuo;//搜索按钮
	private ImageButton imgView_right;//切换按钮
	private ImageView imgView_Help;
    private TextView cell_RetInt;
    private LinearLayout cell_ly_retInt;
	private CellListMenu cellMenu;//左侧区域菜单
	private List<CellBean> listPartList = new ArrayList<CellBean>();//小图数据
	private List<CellBean> listBigPartList = new ArrayList<CellBean>();//大图数据
	/**
	 * Starts true while samllAdapter is the attached adapter, since initialize attaches it last;
	 * the toggle button attaches bigAdapter when this is true and then sets it to false, and
	 * onItem reads listBigPartList while it is true.
	 */
	private Boolean isBigImage = true;//是否是大图
	private H_LISTBEAN1_DBService service=null;//数据服务类
	private ListView lstView_Cell;//listview
	private LinearLayout cell_reload;// 重新载入布局
	private LinearLayout cell_search_noresult;//没搜到布局
	private ArrayList<MenuBean> lst_MeanBean;
	/**
	 * Holds an SQL fragment sent with every page request: either " order by <column> asc|desc"
	 * built from the page configuration, or the distance filter and ordering built by oc_distance.
	 */
	private String order="";//排序
	private Pub_PageSizeBean pub;
	/**
	 * Replaced in initialize by the page size stored in the page configuration record.
	 */
	private int pagesize=10;//每页记录的数量
	private CellBean searchBean=new CellBean();//搜索实体类
	private CellBigAdapter bigAdapter;//大图适配器
	private CellAdapter samllAdapter;//小图适配
	/**
	 * Static, so one timer thread is shared by every instance of this screen; it only schedules
	 * the hiding of the result-count banner.
	 */
	static Timer timer=new Timer();
	List<CellBean> resultList=new ArrayList<CellBean>();
	/**
	 * Created as a field while the activity is constructed, so it runs on the main thread; message
	 * 1, posted by the timer task, fades out and hides the count banner, which the timer thread
	 * may not touch directly.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Animation anm=AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out);;
				cell_ly_retInt.setAnimation(anm);
				cell_ly_retInt.setVisibility(View.GONE);
				break;
			}
			super.handleMessage(msg);
		}
	};
	TimerTask task=null;
	/**
	 * True while a page request is outstanding, so scrolling to the bottom cannot send a
	 * duplicate; flag-24 results and onTaskError clear it.
	 */
	private boolean pageRequesting=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.cell);
		//接收搜索结果
		if (getIntent().getSerializableExtra("search")!=null) {
			searchBean=(CellBean)getIntent().getSerializableExtra("search");			
		}
		//初始化控件
		this.initialize();	
		//请求数据
		this.request();	
		//监听事件
		this.setListener();
		//帮助提示
		setHelp();
	}
	private void setHelp() {
		//取得sharedpreferences文件，如果没有就创建
		SharedPreferences cellfirst = getSharedPreferences("cellfirst",0);
		// An empty string means the key was never written, so the help overlay is shown only on
		// the first launch and "1" is stored to skip it later.
		if (cellfirst.getString("cellfirst","").equals("")){
			imgView_Help.setVisibility(View.VISIBLE);
			cellfirst.edit().putString("cellfirst", "1").commit();
	    }
		imgView_Help.setOnClickListener(ocHelp);
	}
	/**
	 * 介绍
	 */
	private View.OnClickListener ocHelp=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (imgView_Help.getVisibility()==View.VISIBLE) {
				imgView_Help.setVisibility(View.GONE);
			}
		}
	};
	/**
	 * 距离排序
	 */
	private View.OnClickListener oc_distance=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Starts over from page 1: the lists are cleared before a new first page is requested
			// with the distance ordering.
			listBigPartList.clear();
			listPartList.clear();
			startWaitDialog();
			cell_search_noresult.setVisibility(View.GONE);
	        cell_reload.setVisibility(View.GONE);
	        lstView_Cell.setVisibility(View.VISIBLE);
			pageIndex=1;
			samllAdapter.getBeanList().clear();
			// Keeps only rows with positive coordinates and sorts by squared difference from the
			// current position; with a latitude of 41.8 the first term becomes
			// (Map_BD_Lat-41.8)*(Map_BD_Lat-41.8).
			order=" and b.Map_BD_Lng  >0 and b.Map_BD_Lat > 0 order by (Map_BD_Lat-"+Constants.latitude+")*(Map_BD_Lat-"+Constants.latitude+")+(Map_BD_Lng-"+Constants.longitude+")*(Map_BD_Lng-"+Constants.longitude+") asc ";
			taskRequst(24, new Object[]{pageIndex,pagesize,searchBean,order});
		}
	};
	/**
	 * 重新载入
	 */
	private View.OnClickListener oc_reload=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			startWaitDialog();
			// onTaskComplete sets isScrollRequest on each flag-24 result; clearing it here means
			// repeated taps send only one request until the next result arrives.
			if(isScrollRequest){
				isScrollRequest=false;
				lstView_Cell.setVisibility(View.VISIBLE);
				taskRequst(24, new Object[]{pageIndex,pagesize,searchBean,order});
			}
		}
	};
	/**
	 * @describe 弹出菜单条目点击事件
	 */
	AdapterView.OnItemClickListener popmenuItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			listBigPartList.clear();
			listPartList.clear();
			// Also replaces any distance ordering with the configured one. The config string is
			// split on "$": field 0 is the column, and field 2 equal to "0" means ascending,
			// anything else descending; "price$x$0" gives " order by price asc". Field 1 is not
			// used, and fewer than three fields throws.
			order = pub.getOrderby();
			String[] paixu = order.split("\\$");
			String one=paixu[0];
			if (paixu[2].equals("0")) {
				order = " order by "+ one+" asc";
			}else {
				order = " order by "+ one+" desc";
			}
			startWaitDialog("努力加载中", "", true);
			cell_search_noresult.setVisibility(View.GONE);
	        cell_reload.setVisibility(View.GONE);
	        lstView_Cell.setVisibility(View.VISIBLE);
			// position indexes lst_MeanBean, which excludes the three area names skipped in
			// initialize, so ids match the menu as shown.
			searchBean.setAreaId(lst_MeanBean.get(position).getId());//获取区域id
			pageIndex=1;
			samllAdapter.getBeanList().clear();
			taskRequst(24, new Object[]{pageIndex,pagesize,searchBean,order});
			cellMenu.dismiss();

		}
	};

	private void initialize() {
		//返回事件
		llyt_back=(LinearLayout)findViewById(R.id.cell_llyt_back);
		//区域菜单
		llyt_area=(LinearLayout)findViewById(R.id.cell_llyt_area);
		//地图按钮
		imgbtn_CellMap=(ImageButton)findViewById(R.id.cell_btn_cellmap);
		//搜索按钮
		imgbtn_Sousuo=(ImageButton)findViewById(R.id.sousuo);
		//切换按钮
		imgView_right=(ImageButton)findViewById(R.id.cell_imgView_right);
		//小区个数
		cell_RetInt=(TextView)findViewById(R.id.cell_RetInt);
		//个数标示for动画
        cell_ly_retInt=(LinearLayout)findViewById(R.id.cell_ly_retInt);
        //距离最近
        cell_llyt_distance=(TextView)findViewById(R.id.cell_llyt_distance);
		//帮助
        imgView_Help=(ImageView)findViewById(R.id.cell_imgview_help);
		//距离排序
        cell_llyt_distance.setOnClickListener(oc_distance);
		
		lstView_Cell=(ListView)findViewById(R.id.cell_lstview);
		// A cache color hint of 0 (transparent) avoids a solid background while scrolling.
		lstView_Cell.setCacheColorHint(0);
		// The footer view is not selectable, but it counts in getCount, which the scroll check
		// relies on.
		lstView_Cell.addFooterView(loadingView(), null, false);
		showLoading(false);
		//加载数据提示
		startWaitDialog("努力加载中", "", true);
		//初始化大图适配器
		bigAdapter = new CellBigAdapter(listBigPartList,this,lstView_Cell);
		// Both adapters wrap separate lists; samllAdapter is attached last, so it is shown first.
		lstView_Cell.setAdapter(bigAdapter);
		//初始化小图适配器
		samllAdapter = new CellAdapter(listPartList,this,lstView_Cell);
		lstView_Cell.setAdapter(samllAdapter);
		lstView_Cell.setLongClickable(true);
		lstView_Cell.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState==SCROLL_STATE_IDLE) {
					// When scrolling stops with the last position visible, the page at the current
					// pageIndex is requested, unless a request is already pending.
					if (!pageRequesting && view.getLastVisiblePosition() == view.getCount() - 1) {
						pageRequesting=true;
						showLoading(true);
						taskRequst(24, new Object[]{pageIndex,pagesize,searchBean,order});
					}
				}
			}
			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {}
		});
		imgView_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (isBigImage) {
					isBigImage=false;
					lstView_Cell.setAdapter(bigAdapter);
					bigAdapter.notifyDataSetChanged();
					imgView_right.setImageResource(R.drawable.fylisticonbtn);
					// The order bar is visible only while samllAdapter is attached.
					llyt_order.setVisibility(View.GONE);
				}else {
					isBigImage=true;
					lstView_Cell.setAdapter(samllAdapter);
					samllAdapter.notifyDataSetChanged();
					imgView_right.setImageResource(R.drawable.fybigimgiconbtn);
					llyt_order.setVisibility(View.VISIBLE);
				}
			}
		});
		service = new H_LISTBEAN1_DBService(mContext);
		pub = new Pub_PageSizeBean();
		// Reads the page record whose Farmkey is "android" and whose PageName is "xqlist"; it
		// supplies the ordering config and the page size.
		pub = service.getPageSizeList("Farmkey = ?  and PageName = ?", new String[]
				{
						"android", "xqlist"
				});
		order = pub.getOrderby();
		String[] paixu = order.split("\\$");
		String one=paixu[0];
		if (paixu[2].equals("0")) {
			order = " order by "+ one+" asc";
		}else {
			order = " order by "+ one+" desc";
		}
		pagesize = pub.getPagesize();
		//获取手机分辨率
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int screenHeight = dm.heightPixels;
		try {
			// The menu gets half the screen height.
			cellMenu = new CellListMenu(mContext, screenHeight/2);
			lst_MeanBean = new ArrayList<MenuBean>();
			List<pubBean> lst_Result = service.getAreaList(null,null);
			for (int i = 0; i < lst_Result.size(); i++) {
				// Three area names are left out of the menu.
				if (!lst_Result.get(i).getAreaName().equals("新民") && !lst_Result.get(i).getAreaName().equals("法库") && !lst_Result.get(i).getAreaName().equals("其他")) {
					MenuBean item = new MenuBean();
					item.setName(lst_Result.get(i).getAreaName());
					item.setId(lst_Result.get(i).getAreaId());
					lst_MeanBean.add(item);
				}
			}
			cellMenu.addItem(lst_MeanBean);
			cellMenu.setOnItemClickListener(popmenuItemClickListener);
		} catch (OutOfMemoryError memoryError) {

		}catch (NullPointerException nul){

		}
		cell_search_noresult=(LinearLayout)findViewById(R.id.cell_search_noresult);
		cell_reload=(LinearLayout) findViewById(R.id.cell_reload);
        cell_reload.setOnClickListener(oc_reload);
		llyt_order=(LinearLayout)findViewById(R.id.cell_llyt_order);
	}
	public void request(){
		lstView_Cell.setVisibility(View.VISIBLE);
		// Marks the first page as pending so a scroll cannot request it a second time.
		pageRequesting=true;
		taskRequst(24, new Object[]{pageIndex,pagesize,searchBean,order});
	}
	/**
	 * 监听事件
	 */
	private void setListener(){
		//返回
		llyt_back.setOnClickListener(onback);
		//查看详细
		lstView_Cell.setOnItemClickListener(onItem);
		//地图模式
		imgbtn_CellMap.setOnClickListener(onclickMap);
		//小区搜索
		imgbtn_Sousuo.setOnClickListener(onclicksousuo);
		//区域
		llyt_area.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cellMenu.showAsDropDown(v);
			}
		});
	}
	/**
	 * 列表单击事件
	 */
	private AdapterView.OnItemClickListener onItem=new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
			CellBean theGood = null;
			if (isBigImage) {
				theGood=listBigPartList.get(position);
			}else {
				theGood=listPartList.get(position);
			}
			// Copies GoTo and Search from the current search bean so the detail screen receives
			// them with the chosen compound.
			theGood.setGoTo(searchBean.getGoTo());
			theGood.setSearch(searchBean.getSearch());
			Intent it = new Intent();
			Bundle bundle=new Bundle();
			it.setClass(cell.this, CellDetail.class);
			bundle.putSerializable("GoodObj",  theGood);
			it.putExtras(bundle);
			it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);	
			startActivity(it);
			// Records a statistics event keyed by "X" plus the compound id, with a duration of
			// 100.
			StatService.onEventDuration(mContext, "xiaoquShow", "X"+theGood.getXqId(), 100);
		}	
	};
	private View.OnClickListener onback=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	/**
	 * 小区地图
	 */
	private View.OnClickListener onclickMap=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent1 = new Intent(cell.this, SearchHouseForMap.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("search", searchBean);
			intent1.putExtras(bundle);
			intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent1);
		}
	};
	/**
	 * 搜索小区
	 */
	private View.OnClickListener onclicksousuo=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent it = new Intent(cell.this,CellSearch.class);
			startActivity(it);
		}
	};
	@Override
	public void onTaskComplete(int flag, Object obj) {		
		@SuppressWarnings("unchecked")
		List<CellBean> list=new ArrayList<CellBean>();
		// The wait dialog is dismissed for any flag, before the result is examined.
		finishWaitDialog();
		switch (flag) {
		case 24:
			isScrollRequest = true;
			pageRequesting = false;
			list=(List<CellBean>) obj;
			// A null result goes straight to the return below; break statements inside this block
			// exit only the switch, so the footer handling after it still runs.
			if(list!=null){
                resultList=new ArrayList<CellBean>();
                // The server returns ids; each id is looked up in the local database, and ids with
                // no local row are dropped, so resultList can be shorter than list.
                for (int i = 0; i < list.size(); i++) {
                    int xqid=list.get(i).getXqId();
                    CellBean cb = service.getCellById(xqid);//按id取本地小区数据
                    if (cb!=null) {
                        resultList.add(cb);
                    }
                }
				if (isBigImage) {
					// On the first page with results, the total from the first item's getRetInt is
					// faded in and hidden 2500 ms later through the timer and handler.
					if (bigAdapter.getCount() <= 0 && list.size() > 0 ) {
						Animation anm= AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in);
						cell_RetInt.setText(String.valueOf(list.get(0).getRetInt()));
						cell_ly_retInt.setAnimation(anm);
						cell_ly_retInt.setVisibility(View.VISIBLE);
                        task = new TimerTask() {
							public void run() {
								Message message = new Message();
								message.what = 1;
								handler.sendMessage(message);
							}
						};
						timer.schedule(task, 2500);
					}
					// With nothing shown and an empty response, the no-result view replaces the
					// list and the append and page step are skipped.
					if (bigAdapter.getBeanList().size() <= 0 && list.size() <= 0) {
						lstView_Cell.setVisibility(View.GONE);
						cell_search_noresult.setVisibility(View.VISIBLE);
						break;
					}
                    // Both adapters get the same rows so that switching views shows the same data;
                    // pageIndex advances once per appended page, so after page 1 the next request
                    // asks for page 2.
                    samllAdapter.getBeanList().addAll(resultList);
					bigAdapter.getBeanList().addAll(resultList);
					pageIndex++;
					samllAdapter.notifyDataSetChanged();
					bigAdapter.notifyDataSetChanged();
				}else {
					if (samllAdapter.getCount() <= 0 && list.size() > 0 ) {
						Animation anm=AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in);
						cell_RetInt.setText(String.valueOf(list.get(0).getRetInt()));
						cell_ly_retInt.setAnimation(anm);
						cell_ly_retInt.setVisibility(View.VISIBLE);
						task = new TimerTask() {
							public void run() {
								Message message = new Message();
								message.what = 1;
								handler.sendMessage(message);
							}
						};
						timer.schedule(task, 2500);
					}
					if (samllAdapter.getBeanList().size() <= 0 && list.size() <= 0) {
						lstView_Cell.setVisibility(View.GONE);
						cell_search_noresult.setVisibility(View.VISIBLE);
						break;
					}
                    samllAdapter.getBeanList().addAll(resultList);
					bigAdapter.getBeanList().addAll(resultList);
					pageIndex++;
					samllAdapter.notifyDataSetChanged();
					bigAdapter.notifyDataSetChanged();
				}
				break;
			}
			return;
		}
		// Reached after a non-null flag-24 result and for any other flag, where list is still
		// empty. More than 10 items (for example 11) hides the footer; 10 or fewer shows the
		// no-result view if the active adapter is empty, then shows the footer and calls
		// loadFinish.
		if (list.size() != 0 && list.size() > 10) {
			showLoading(false);
		}else {
			if (isBigImage) {
				if (bigAdapter.getCount() <= 0) {
					lstView_Cell.setVisibility(View.GONE);
					cell_search_noresult.setVisibility(View.VISIBLE);
				}
			}else {
				if (samllAdapter.getCount() <= 0) {
					lstView_Cell.setVisibility(View.GONE);
					cell_search_noresult.setVisibility(View.VISIBLE);
				}
			}
			showLoading(true);
			loadFinish();
		}
	}	
	@Override
	public void onTaskError(int flag) {
		finishWaitDialog();
		// Clearing the flag lets the next scroll to the bottom retry the same pageIndex.
		pageRequesting = false;
	}
	
	//清空数据
	public void requestAgain(){		
		samllAdapter.getBeanList().clear();		
		samllAdapter.notifyDataSetChanged();
	}
	/**
	 * 捕获返回键
	 */
	@Override
	public void onBackPressed() {
		// finish is called before the default back handling runs.
		cell.this.finish();
		super.onBackPressed();
	}

	
}
