/*
 * Lists rental houses in the one residential estate picked in a search. It takes a CellBean from
 * the "search" extra, copies its estate id into a HouseBean used as the query, and fetches results
 * ten at a time with action 2 requests. Each non-empty page is appended to the rentingAdapter's
 * bean list and advances pageIndex. Scrolling to the loading footer asks for the next page, and
 * isScrollRequest lets only one request be outstanding. Timeout, empty and no-network cases
 * replace the list with a reload, no-result or no-network panel, and tapping the reload or
 * no-network panel retries.
 */
package com.example.mango.houseActivity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.example.adapter.rentingAdapter;
import com.example.data.ne.Constants;
import com.example.mango.BaseActivity;
import com.example.mango.R;
import com.pelmebex.data.CellBean;
import com.pelmebex.data.HouseBean;
import com.pelmebex.data.HousexxData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.taptwo.android.widget.HouseListView;

/**
 * 根据出租房源简称检索后进去的列表页
 * 
 */
public class RentingForCell extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
	rentingAdapter adapter;
	ArrayList<HashMap<String, Object>> listItem;

	private String order = null;
	private List<HouseBean> listPartList = new ArrayList<HouseBean>();
	SimpleAdapter listItemAdapter = null;
	private HouseListView rentingForCell_list;
	List<HouseBean> renting_list = new ArrayList<HouseBean>();
	private LinearLayout renting_forcell_reload;
	private LinearLayout renting_forcell_no_wif;
	private LinearLayout renting_forcell_search_noresult;
	private TextView rentingforcell_xqName;
	/**
	 * The search query; only the estate id taken from the extra is set on it.
	 */
	private HouseBean housedetailbean = new HouseBean();// 便于传参
	private CellBean cellinfo = new CellBean();
	private LinearLayout llyt_Back;//返回

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.setContentView(R.layout.rentingforcell);

		// 获取传过来的值
		if (getIntent().getSerializableExtra("search") != null) {
			cellinfo = (CellBean) getIntent().getSerializableExtra("search");
			housedetailbean.setXqId(cellinfo.getXqId()); 
			housedetailbean.getFuzzyContent();
		}
		initialize();
		request();
		setListener();
	}

	private void initialize() {
		rentingForCell_list = (HouseListView) findViewById(R.id.cell);
		llyt_Back = (LinearLayout) findViewById(R.id.rentingforcell_llyt_back);
		rentingForCell_list.setCacheColorHint(0);// 加快滚动
		// The loading row is added as a footer that cannot be selected, placed after all the
		// adapter's items.
		rentingForCell_list.addFooterView(loadingView(), null, false);
		this.showLoading(false);
		startWaitDialog("努力加载中", "", true);
		adapter = new rentingAdapter(listPartList, this, rentingForCell_list);
		rentingForCell_list.setAdapter(adapter);
		rentingForCell_list.setOnScrollListener(this);
		rentingForCell_list.setLongClickable(true);
		renting_forcell_reload = (LinearLayout) findViewById(R.id.renting_forcell_reload);
		renting_forcell_no_wif = (LinearLayout) findViewById(R.id.renting_forcell_no_wif);
		renting_forcell_search_noresult = (LinearLayout) findViewById(R.id.renting_forcell_search_noresult);
		
		rentingforcell_xqName = (TextView)findViewById(R.id.rentingforcell_xqName);
		rentingforcell_xqName.setText((cellinfo.getXqName()==null)?" ":cellinfo.getXqName());
	}

	/**
	 * 事件监听
	 */
	private void setListener() {
		rentingForCell_list.setOnItemClickListener(onItem);
		// A ListView keeps one scroll listener, so this replaces the one set in initialize.
		rentingForCell_list.setOnScrollListener(onscroll);
		// 返回按钮监听
				llyt_Back.setOnClickListener(onclickback);
		
		// 当无可用网络时，点击该布局，重新加载数据
		View.OnClickListener retry = new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				rentingForCell_list.setVisibility(View.VISIBLE);
				renting_forcell_reload.setVisibility(View.GONE);
				renting_forcell_no_wif.setVisibility(View.GONE);
				startWaitDialog("努力加载中", "", true);
				request();
			}
		};
		renting_forcell_no_wif.setOnClickListener(retry);
		renting_forcell_reload.setOnClickListener(retry);
	}

	/**
	 * 设置listview滚动时触发的动作
	 */
	private AbsListView.OnScrollListener onscroll = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// 滑动已滑到尾部
			int itemsLastIndex = adapter.getCount();
			int lastIndex = itemsLastIndex;
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					&& visibleLastIndex == lastIndex) {
				showLoading(true);
				request();
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
		}
	};

	/**
	 * listview 滚动时记录最后可见项
	 */

	@Override
	public void requesOnScroll(int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	/**
	 * 处理请求结果
	 */

	@Override
	public void onTaskComplete(int action, Object obj) {
		finishWaitDialog();
		switch (action) {
		case 2:
			// Allows the next scroll or retry to send a request now that this one has answered.
			this.isScrollRequest = true;
			renting_list = (List<HouseBean>) obj;
			// Constants.timeout is a global flag. It is cleared here so the next result is handled
			// normally, and returning early skips the page-size check below.
			if (Constants.timeout) {// 超时错误
				if (adapter.getCount() <= 0 && renting_list.size() <= 0&& adapter.getBeanList().size() <= 0) {
					rentingForCell_list.setVisibility(View.GONE);
					renting_forcell_reload.setVisibility(View.VISIBLE);// 重新加载
				}
				Constants.timeout = false;
				return;
			}
			if (renting_list.size() > 0) {
				adapter.getBeanList().addAll(renting_list);
				// The page advances only when rows arrive, so an empty answer leaves the same page
				// to be asked for again.
				pageIndex = pageIndex + 1;
				adapter.notifyDataSetChanged();
			} else if (renting_list.size() <= 0&& adapter.getBeanList().size() <= 0) {// 服务未出错，但返回记录为空
				rentingForCell_list.setVisibility(View.GONE);
				renting_forcell_search_noresult.setVisibility(View.VISIBLE);// 没有找到符合条件结果
			}
			break;
		}
		// 取得记录为空或不足一页，已无更多数据
		if (renting_list.size() == 0 || renting_list.size() < 10) {
			if (adapter.getCount() <= 0) {
				rentingForCell_list.setVisibility(View.GONE);
				renting_forcell_search_noresult.setVisibility(View.VISIBLE);// 没有找到符合条件结果
			}
			this.showLoading(true);
			loadFinish();
		} else {
			this.showLoading(false);
		}
	}

	/**
	 * 列表项点击事件：跳转到租房源详细页面
	 */

	private AdapterView.OnItemClickListener onItem = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent,
				View parent01, int position, long id) {

			// The clicked row's position indexes listPartList, the list the adapter was built on.
			HouseBean theGood = listPartList.get(position);
			Intent it = new Intent();
			Bundle bundle = new Bundle();
			it.setClass(RentingForCell.this, RentingDetail.class);
			bundle.putSerializable("GoodObj", theGood);
			it.putExtras(bundle);
			startActivity(it);
			//百度//
			StatService.onEventDuration(mContext, "zufangShow", "H"+ theGood.getHouseId(), 100);
		}

	};

	@Override
	public void requesOnScrollStateChange(int scrollState) {
		// 滑动已滑到尾部
		int itemsLastIndex = adapter.getCount();
		int lastIndex = itemsLastIndex;
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex) {
			// Once the total count is loaded, the footer is removed instead of sending another
			// request.
			if (this.totleSize <= adapter.getCount()) {// 递归到最底层
				this.removeFooterView(rentingForCell_list);
			} else {
				showLoading(true);
				request();
			}
		}
	}

	protected static void setBackgroundColor(int color) {

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
	}

	/**
	 * Resets to page 1 and empties the list; it does not send a request itself.
	 */
	public void requestAgain() {
		pageIndex = 1;
		adapter.getBeanList().clear();
		adapter.notifyDataSetChanged();
	}

	public void request() {
		if (isScrollRequest) {
			isScrollRequest = false;
			if (isNetworkConnected(mContext)) { // 可以网络加载
				// The page size of 10 here must match the fewer-than-10 test in onTaskComplete
				// that detects the last page.
				taskRequst(2, HousexxData.getRentingList(pageIndex, 10,housedetailbean, order));//根据简称搜索
			} else {// 无法网络加载
				// Allows requests again so the retry panel can send one later.
				isScrollRequest = true;
				// The no-network panel replaces the list only when nothing has been loaded yet;
				// rows already loaded stay visible.
				if (!(renting_list.size() > 0)&& !(adapter.getBeanList().size() > 0)) {
					finishWaitDialog();// 去掉进度条
					rentingForCell_list.setVisibility(View.GONE);
					renting_forcell_no_wif.setVisibility(View.VISIBLE);
				} 
			}
		}
	}
	
	/**
	 * 返回按钮
	 */
	private View.OnClickListener onclickback = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			finish();
		}
	};
	
	// 实体手机上的返回按钮：结束当前页面
		@Override
		public void onBackPressed() {

			finish();
			super.onBackPressed();
		}
}
