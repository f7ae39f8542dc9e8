/*
 * Shows a paged list of User_listBean rows fetched as task 4, with a page size read from the local
 * database. request() sends pageIndex, pageSize and FuzzyContent only while isScrollRequest is
 * true, and onTaskComplete sets it true again, so one request is pending at a time. Each response
 * is appended to the adapter's list and advances pageIndex. A page shorter than pageSize ends
 * paging. Scrolling the footer into view while idle asks for the next page. A row click opens
 * PropertyDetail with that row and the search bean taken from the launching intent.
 */
package com.example.mango.userActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.baidu.mobstat.StatService;
import com.example.adapter.PropertyAdapter;
import com.example.mango.BaseActivity;
import com.example.mango.R;
import com.pelmebex.data.Pub_PageSizeBean;
import com.pelmebex.data.User_listBean;
import com.pelmebex.data.pubBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.taptwo.android.widget.BackButton;
import org.taptwo.android.widget.HouseListView;

public class Property extends BaseActivity implements
		OnCheckedChangeListener,OnEditorActionListener ,OnTouchListener,OnGestureListener{
	private PropertyAdapter adapter;
	private BackButton btn_zygw_back;
	private ImageButton img_btn_search;
	private HouseListView house_list;
	private TextView txt_property_RetInt;
	private LinearLayout lly_retInt,lly_reload,lly_sNoData;
	private ImageView img_btn_backTop;
	private RelativeLayout property_bodyList;
	private String FuzzyContent = "";
	/**
	 * Default of 10, replaced in onCreate by the stored page size.
	 */
	private int pageSize = 10;
	private H_LISTBEAN1_DBService service = null;
	/**
	 * Replaced by the "search" intent extra when one is present, and attached to each row opened
	 * for detail.
	 */
	private pubBean searchBean = new pubBean(); //找房实体
	/**
	 * The item click handler indexes this list by row position, so it must hold the rows the
	 * adapter displays.
	 */
	private List<User_listBean> listPartList = new ArrayList<User_listBean>();	
	private GestureDetector mGestureDetector;
	@SuppressLint("HandlerLeak")
	static Timer timer = new Timer();
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
	   public void handleMessage(Message msg) {   
	        switch (msg.what) {   
	        case 1:   
	        	 Animation anm = AnimationUtils.loadAnimation(mContext,
	        	    	android.R.anim.fade_out);
	        	 lly_retInt.setAnimation(anm);
		         lly_retInt.setVisibility(View.GONE);
	            break;   
	        } 	
	       super.handleMessage(msg);    
	       }   
	   };
	 TimerTask task = null;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.property);
		if (getIntent().getSerializableExtra("search") != null) {
			searchBean = (pubBean)getIntent().getSerializableExtra("search");
		}
		
		service = new H_LISTBEAN1_DBService(mContext);
		Pub_PageSizeBean psb = new Pub_PageSizeBean();
		// Reads the page size from the row whose Farmkey is "android" and whose PageName is
		// "jjrlist".
		psb = service.getPageSizeList("Farmkey = ?  and PageName = ?",
				new String[] { "android", "jjrlist" });
		pageSize = psb.getPagesize();
		
		house_list = (HouseListView) findViewById(R.id.houseList);
		btn_zygw_back = (BackButton) findViewById(R.id.btn_zygw_back);
		img_btn_search = (ImageButton) findViewById(R.id.img_btn_search);
		
		// The footer is added before setAdapter, which older ListView versions require.
		house_list.addFooterView(loadingView(), null, false);
		showLoading(false);
		// The dialog is closed by finishWaitDialog at the start of onTaskComplete.
		startWaitDialog("努力加载中","",true);
		
		//初始化房源信息
		adapter = new PropertyAdapter(listPartList, this, house_list);
		
		lly_retInt =	(LinearLayout) findViewById(R.id.lly_retInt);
		txt_property_RetInt =	(TextView) findViewById(R.id.txt_property_RetInt);
		property_bodyList = (RelativeLayout) findViewById(R.id.property_bodyList);
		lly_reload  = (LinearLayout) findViewById(R.id.lly_reload);
		lly_sNoData  = (LinearLayout) findViewById(R.id.lly_sNoData);
		
		img_btn_backTop = (ImageView)findViewById(R.id.img_btn_backTop);
		img_btn_backTop.setOnClickListener(oc_back_top);
		lly_reload.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view) {
				property_bodyList.setVisibility(View.VISIBLE);
				startWaitDialog("努力加载中","",true);
				// A retry sends nothing unless isScrollRequest is true, that is, unless no request
				// is still pending.
				request();
			}
		});
		btn_zygw_back.setOnClickListener(onclickBack);	
		img_btn_search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setClass(Property.this, PropertySearch.class);
				// Opens PropertySearch with request code 0.
				startActivityForResult(it, 0);
			}
		});
		
		house_list.setAdapter(adapter);
		
		request();//请求列表数据
		
		//详情查看
		house_list.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				User_listBean theGood = (User_listBean)listPartList.get(position);
				theGood.setPub(searchBean);
				theGood.setGoTo(0);
				Intent intent = new Intent();		
				// FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing PropertyDetail
				// in the task instead of stacking another one.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Bundle b = new Bundle();
				b.putSerializable("GoodObj", theGood);
				intent.putExtras(b);	
				intent.setClass(Property.this, PropertyDetail.class);				
				startActivity(intent);
				// Records a statistics event labelled "U" plus the user id, with a duration of
				// 100.
				StatService.onEventDuration(mContext, "zhiyeguwenShow", "U"+theGood.getUserId(), 100); //百度统计
			}		
		});
		//监听滚动条
		house_list.setOnScrollListener(this);
		//长按事件
		mGestureDetector = new GestureDetector(this);       //实例化GestureDetector
		house_list.setOnTouchListener(this);             //给LisView设置触屏监听
		house_list.setLongClickable(true);               //让LisView处于长按监听可用状态
	}
	@SuppressLint("HandlerLeak")
	@SuppressWarnings("unchecked")
	@Override
	public void onTaskComplete(int flags, Object obj) {
		List<User_listBean> list = null;
		finishWaitDialog();
		switch (flags) {
		case 4:
			// Allows request() to send again now that the response has arrived.
			isScrollRequest   = true;
			list = (List<User_listBean>) obj;
			// The banner appears only when the adapter was empty before this page, meaning the
			// first page. It shows the first row's getRetInt and is hidden 2500 ms later through
			// the timer and handler.
			if(adapter.getCount()<=0 && list.size()>0){
				Animation anm = AnimationUtils.loadAnimation(mContext,
	    	    	android.R.anim.fade_in);
				txt_property_RetInt.setText(list.get(0).getRetInt()+"");
				lly_retInt.setAnimation(anm);
				lly_retInt.setVisibility(View.VISIBLE);
				task =  new TimerTask() {
    				@Override
					public void run() {
    					 Message   message   =   new   Message();      
    					 message.what   =1;      
    					 handler.sendMessage(message); 
					}
				};
				timer.schedule(task, 2500);	
			}
			// No rows were held before and none arrived, so the list is swapped for the no-data
			// view.
			if(adapter.getBeanList().size()<=0 && list.size()<=0){
				property_bodyList.setVisibility(View.GONE);
				lly_sNoData.setVisibility(View.VISIBLE);
			}else{
				adapter.getBeanList().addAll(list);
				++pageIndex;
				adapter.notifyDataSetChanged();
			}			
			break;
		default:
			break;
		}
		// A page with fewer than pageSize rows is treated as the last one. The footer switches to
		// its finished state and loadFinish() is called.
		if (list.size() == 0 || list.size() < pageSize) {// 已全部加载
			if(adapter.getCount()<=0){
				property_bodyList.setVisibility(View.GONE);
				lly_sNoData.setVisibility(View.VISIBLE);
			}
			showLoading(true);
			loadFinish();
		} else { // 未全部加载
			showLoading(false);
		}
	}
	
	@Override
	public void requesOnScrollStateChange(int scrollState) {
		// This is compared with visibleLastIndex, which counts the footer. With 10 rows plus the
		// footer, firstVisibleItem 3 and 8 visible rows give 3+8-1 = 10. That equals getCount()
		// 10, so the next page is requested.
		int itemsLastIndex = adapter.getCount(); // 数据集最后一项的索引
		int lastIndex = itemsLastIndex;
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex) {
				showLoading(true);
				request();
		}
	}

	@Override
	public void requesOnScroll(int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Index of the last visible row, including the footer.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
	}
	
	/** 重新加载首页数据 **/
	public void requestAgain() {
		// Resetting to 1 and clearing the rows makes the next request() load the first page again.
		pageIndex = 1;
		adapter.getBeanList().clear();
		adapter.notifyDataSetChanged();
	}
	
	/** 请求数据 **/
	public void request() {
		// False while a request is pending, which drops scroll and retry calls until
		// onTaskComplete runs.
		if (isScrollRequest){ 
			isScrollRequest = false;
			taskRequst(4,
					new Object[] { pageIndex, pageSize,FuzzyContent });
		}
	}
	private OnClickListener oc_back_top = new OnClickListener() {
		@Override
		public void onClick(View view) {
			// Jumps the list back to its first row.
			house_list.setSelection(0);
		}
	};
	
	/***
	 * 返回上一页
	 */    
    private OnClickListener onclickBack = new OnClickListener() {
    	public void onClick(View v) {  
    		finish();
    	}
    };
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Restarts from page 1 with the current FuzzyContent. Returning true marks the editor
		// action as handled.
		startWaitDialog("努力加载中","",true);
    	requestAgain();//重新加载
    	request();//请求数据
		return true;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every touch on the list is passed through the gesture detector, whose result decides
		// whether the touch is consumed.
		return mGestureDetector.onTouchEvent(event);
	}
	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}
	/**
	 * 左右滑动事件
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (house_list.getCount() == 1) {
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
	public void onShowPress(MotionEvent e) {
		
	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
