/*
 * Shows resold houses for one estate, passed in through the "search" extra, in pages of ten.
 * onCreate copies the estate id into the query bean, sets up the list and adapter, asks for the
 * first page, then attaches listeners. request sends task 3 only while isScrollRequest is true and
 * clears it, so one page is in flight until onTaskComplete sets it again. Each non-empty page is
 * appended to the adapter and advances pageIndex; timeouts, empty results and no network swap the
 * list for a reload or no-result view. Scrolling idle onto the footer fetches the next page, and
 * tapping a row opens HouseDetail.
 */
package com.example.mango.houseActivity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.example.adapter.resoldAdapter;
import com.example.data.ne.Constants;
import com.example.mango.BaseActivity;
import com.example.mango.R;
import com.pelmebex.data.CellBean;
import com.pelmebex.data.HouseBean;
import com.pelmebex.data.HousexxData;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.taptwo.android.widget.HouseListView;

public class ResoldForCell extends BaseActivity implements
		OnCheckedChangeListener {
	/**
	 * Never assigned here, so getResoldList always receives null as its order argument.
	 */
	private String order = null;
	resoldAdapter adapter;

	SimpleAdapter listItemAdapter = null;

	/**
	 * Handed to resoldAdapter when it is built; row taps index into it by position.
	 */
	private List<HouseBean> listPartList = new ArrayList<HouseBean>();

	private LinearLayout llyt_Back;
	/**
	 * Holds the latest page for flag 3; its size decides below whether more pages are expected.
	 */
	List<HouseBean> resold_list = new ArrayList<HouseBean>();

	private HouseListView resoldForCell_list;
	private LinearLayout resold_forcell_reload;

	/**
	 * Only its XqId is set, from the search extra, before it is sent as the query bean.
	 */
	private HouseBean housedetailbean = new HouseBean();
	private CellBean cellinfo = new CellBean();
	private TextView resoldforcell_xqName;
	private LinearLayout resold_forcell_search_noresult;
	ArrayList<HashMap<String, Object>> listItem;
	private OnItemClickListener onItem = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			HouseBean theGood = listPartList.get(position);

			Bundle bundle = new Bundle();
			bundle.putSerializable("GoodObj", theGood);
			Intent intent = new Intent(ResoldForCell.this, HouseDetail.class);
			intent.putExtras(bundle);
			startActivity(intent);

			StatService.onEventDuration(mContext, "shoufangShow", "H"
					+ theGood.getHouseId(), 100);
		}
	};

	private OnClickListener onclickBack = new OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.resoldforcell);
		// Without the extra, cellinfo stays an empty CellBean and the title falls back to a single
		// space.
		if (this.getIntent().getSerializableExtra("search") != null) {
			cellinfo = (CellBean) this.getIntent().getSerializableExtra(
					"search");

			housedetailbean.setXqId(cellinfo.getXqId());
			housedetailbean.getFuzzyContent();
		}

		// initialize must run first, since request and setListener use the adapter and views it
		// creates.
		initialize();
		request();
		setListener();
	}

	private void initialize() {
		new H_LISTBEAN1_DBService(this);
		llyt_Back = (LinearLayout) this
				.findViewById(R.id.resoldforcell_llyt_back);

		resoldForCell_list = (HouseListView) this
				.findViewById(R.id.resoldList);
		// The literal is zero, so the cache color hint is fully transparent.
		resoldForCell_list.setCacheColorHint(00000000);

		// Passing false makes the footer non-selectable, so taps on it are not treated as item
		// clicks.
		resoldForCell_list.addFooterView(loadingView(), null, false);
		adapter = new resoldAdapter(listPartList, ResoldForCell.this,
				resoldForCell_list);
		resoldForCell_list.setAdapter(adapter);

		resoldForCell_list.setOnScrollListener(this);
		showLoading(false);
		startWaitDialog("努力加载中", "", true);

		resoldForCell_list.setLongClickable(true);
		resold_forcell_reload = (LinearLayout) this
				.findViewById(R.id.resold_forcell_reload);
		resold_forcell_search_noresult = (LinearLayout) findViewById(R.id.resold_forcell_search_noresult);
		resoldforcell_xqName = (TextView) findViewById(R.id.resoldforcell_xqName);
		resoldforcell_xqName
				.setText(cellinfo.getXqName() == null ? " " : cellinfo
						.getXqName());
	}

	private void setListener() {
		resoldForCell_list.setOnItemClickListener(onItem);
		llyt_Back.setOnClickListener(onclickBack);
		// Reload shows the list again and retries the same pageIndex, since a failed page never
		// advanced it.
		resold_forcell_reload.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				resoldForCell_list.setVisibility(View.VISIBLE);
				resold_forcell_reload.setVisibility(View.GONE);
				startWaitDialog("努力加载中", "", true);
				request();
			}
		});
	}

	@Override
	public void onTaskComplete(int flags, Object obj) {
		// The wait dialog is closed for every flag, before the flag is checked.
		finishWaitDialog();
		switch (flags) {
		case 3:
			isScrollRequest = true;
			resold_list = (List<HouseBean>) obj;
			// Constants.timeout is a static flag cleared here; the reload view appears only if
			// nothing has loaded yet, and the return skips the page-size check below.
			if (Constants.timeout) {
				if (adapter.getCount() <= 0 && resold_list.size() <= 0
						&& adapter.getBeanList().size() <= 0) {
					resoldForCell_list.setVisibility(View.GONE);
					resold_forcell_reload.setVisibility(View.VISIBLE);
				}
				Constants.timeout = false;
				return;
			}
			// Only a non-empty page advances pageIndex, so an empty or timed-out page leaves the
			// index for a retry.
			if (resold_list.size() > 0) {
				adapter.getBeanList().addAll(resold_list);
				pageIndex++;
				adapter.notifyDataSetChanged();
			} else {
				if (resold_list.size() <= 0 && adapter.getBeanList().size() <= 0) {
					resoldForCell_list.setVisibility(View.GONE);
					resold_forcell_search_noresult.setVisibility(View.VISIBLE);
				}
			}
			break;
		default:
			break;
		}
		// Fewer than 10 rows marks the last page: 7 rows leads to showLoading(true) and
		// loadFinish(), while 10 rows leads to showLoading(false).
		if (resold_list.size() == 0 || resold_list.size() < 10) {
			if (adapter.getCount() <= 0) {
				resoldForCell_list.setVisibility(View.GONE);
				resold_forcell_search_noresult.setVisibility(View.VISIBLE);
			}
			showLoading(true);
			loadFinish();
		} else {
			showLoading(false);
		}
	}

	/**
	 * Resets to page 1 and empties the shown rows; it does not start a fetch itself.
	 */
	public void requestAgain() {
		pageIndex = 1;
		adapter.getBeanList().clear();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void requesOnScrollStateChange(int scrollState) {
		// The footer sits at position getCount(), so with 20 rows the footer is position 20; first
		// 12 plus 9 visible gives 20, and an idle stop there requests the next page.
		int itemsLastIndex = adapter.getCount();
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
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

	}

	public void request() {
		if (isScrollRequest) {
			isScrollRequest = false;
			if (isNetworkConnected(mContext)) {
				taskRequst(3, HousexxData
						.getResoldList(pageIndex, 10, housedetailbean, order));
			} else {
				// The guard is restored so a later scroll or reload can try again; with nothing
				// loaded, the no-result view is shown rather than the reload view.
				isScrollRequest = true;
				if (resold_list.size() <= 0 && adapter.getBeanList().size() <= 0) {
					finishWaitDialog();
					resoldForCell_list.setVisibility(View.GONE);
					resold_forcell_search_noresult.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}
}
