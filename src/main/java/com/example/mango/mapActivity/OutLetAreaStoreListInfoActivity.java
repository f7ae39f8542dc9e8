/*
 * Shows a paged list of CellBean items for the ids passed under "xqIdList", titled with the
 * "orgName" extra. Tapping an item opens CellDetail. Pages of 10 are requested through taskRequst
 * with task id 22, and isScrollRequest blocks a new request until onTaskComplete has handled the
 * previous one. Each result is appended to the adapter and advances pageIndex. When scrolling
 * stops with the loading footer in view, the next page is loaded; a page shorter than 10 items
 * calls loadFinish.
 */
package com.example.mango.mapActivity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.example.adapter.CellAdapter;
import com.example.mango.BaseActivity;
import com.example.mango.R;
import com.example.mango.cellActivity.CellDetail;
import com.pelmebex.data.CellBean;

import java.util.ArrayList;
import java.util.List;

public class OutLetAreaStoreListInfoActivity extends BaseActivity implements View.OnTouchListener {
	private ListView listShopAreaInfo;
	/**
	 * Ids read from the "xqIdList" extra; the same list is sent with every page request.
	 */
	private List<String> xqId_infoNearby; 
	private LinearLayout back_outlet,search_noresult;
	private int pagesize = 10;
	/**
	 * Holds the most recent page; the paging check at the end of onTaskComplete reads its size.
	 */
	private List<CellBean> list = new ArrayList<CellBean>();
	private CellAdapter adapter;
	private String orgName;
	private TextView titleName;
	/**
	 * Passed as the result code when the back bar is tapped.
	 */
	private static final int REQUEST_CELLAREA = 1;
	private List<CellBean> listPartList = new ArrayList<CellBean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.setContentView(R.layout.outlet_shop_area); 
		xqId_infoNearby=(ArrayList<String>) getIntent().getSerializableExtra("xqIdList");
		orgName=this.getIntent().getStringExtra("orgName");
		initialize();
		requestting();
	}
	private void initialize() {
		listShopAreaInfo = (ListView) findViewById(R.id.listShopAreaInfo);
		back_outlet=(LinearLayout) this.findViewById(R.id.back_outlet);			
		back_outlet.setOnClickListener(back);
		titleName = (TextView) this.findViewById(R.id.titleName);
		titleName.setText(orgName);
		listShopAreaInfo.setOnScrollListener(this);
		listShopAreaInfo.setCacheColorHint(0);
		// The footer is added as not selectable, so listOnItemClick only ever gets data rows. Its
		// row index equals adapter.getCount().
		listShopAreaInfo.addFooterView(loadingView(), null, false);
		showLoading(false);
		// The dialog stays up until onTaskComplete calls finishWaitDialog.
		startWaitDialog("努力加载中", "", true);
		adapter = new CellAdapter(listPartList, OutLetAreaStoreListInfoActivity.this, listShopAreaInfo);
		listShopAreaInfo.setAdapter(adapter);
		// onTouch returns false, so the list still handles scrolling and item clicks itself.
		listShopAreaInfo.setOnTouchListener(this);
		listShopAreaInfo.setOnItemClickListener(listOnItemClick);
		listShopAreaInfo.setLongClickable(true);
		search_noresult=(LinearLayout) this.findViewById(R.id.search_noresult);	
		
	}
	private AdapterView.OnItemClickListener listOnItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Reads the tapped item from listPartList, the list the adapter was built with, and
			// sends it to CellDetail as "GoodObj".
			CellBean theGood = listPartList.get(position);
			Intent it = new Intent();
			Bundle bundle = new Bundle();
			it.setClass(OutLetAreaStoreListInfoActivity.this, CellDetail.class);
			bundle.putSerializable("GoodObj", theGood);
			it.putExtras(bundle);
			it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);		
			// Records a statistics event tagged "X" plus the tapped cell's id.
			StatService.onEventDuration(mContext, "xiaoquShow", "X"+listPartList.get(position).getXqId(), 100);
		}
	};

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	public void requesOnScrollStateChange(int scrollState) {
		int itemsLastIndex = adapter.getCount();
		int lastIndex = itemsLastIndex;
		// The last visible index equals adapter.getCount() only when the footer is on screen. For
		// example, with 20 items, first=14 and count=7 gives 20, which requests the next page.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex) {
			showLoading(true);
			requestting();
		}
	}

	@Override
	public void onTaskComplete(int flags, Object obj) {
		finishWaitDialog();
		switch (flags) {
		case 22:
			// Lets requestting send the next page request.
			isScrollRequest = true;
			list = (List<CellBean>) obj;
			if (list.size() > 0) {
				listShopAreaInfo.setVisibility(View.VISIBLE);
				adapter.getBeanList().addAll(list);
				pageIndex++;			
				adapter.notifyDataSetChanged();
			}else if(adapter.getBeanList().size()<=0&&list.size()<=0){
				listShopAreaInfo.setVisibility(View.GONE);	
				search_noresult.setVisibility(View.VISIBLE);	
			}
			break;
		default:
			break;
		}
		// A page of at least 10 items calls showLoading(false). A shorter page calls
		// showLoading(true) and loadFinish, and hides the list if nothing has loaded at all.
		if (list.size() != 0 && list.size() >= 10) {
			showLoading(false);
		} else {
			if (adapter.getCount() <= 0) {
				listShopAreaInfo.setVisibility(View.GONE);
			}
			showLoading(true);
			loadFinish();
		}

	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
	}

	public void requestAgain() {
		// Resets to page 1 and empties the adapter but sends no request. A following requestting
		// call loads page 1, provided isScrollRequest is true.
		pageIndex = 1;
		adapter.getBeanList().clear();
		adapter.notifyDataSetChanged();
	}

	public void requestting() {
		if (isScrollRequest) {
			isScrollRequest = false;
			int aa=xqId_infoNearby.size();
			System.out.println(aa);
			// Each call sends the current pageIndex, the page size of 10 and the full id list.
			taskRequst(22, new Object[] { pageIndex, pagesize, xqId_infoNearby });
		}
	}

	@Override
	public void requesOnScroll(int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Index of the last row on screen, compared against the footer's index when scrolling
		// stops.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}
	private View.OnClickListener back = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			setResult(REQUEST_CELLAREA, intent);
			OutLetAreaStoreListInfoActivity.this.finish();
		}
	};
}
