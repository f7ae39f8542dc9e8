/*
 * Shows a paged list of User_listBean entries for the OutletBean passed under "outbean", and opens
 * PropertyDetail for a tapped entry. Pages are requested through taskRequst with task id 23.
 * onTaskComplete appends each page, advances pageIndex and sets isScrollRequest back to true.
 * requestting checks that flag, so it sends no new request until the current one completes. When
 * scrolling stops with the loading footer in view, the next page is requested; a page shorter than
 * 10 items calls loadFinish.
 */
package com.example.mango.mapActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.example.adapter.PropertyAdapter;
import com.example.mango.BaseActivity;
import com.example.mango.R;
import com.example.mango.userActivity.PropertyDetail;
import com.pelmebex.data.OutletBean;
import com.pelmebex.data.User_listBean;

import java.util.ArrayList;
import java.util.List;

public class OutLetAreaPropertyInfoListActivity extends BaseActivity{
	private ListView listPropertyInfo;
	private LinearLayout back_outlet,search_noresult;
	private PropertyAdapter adapter;
	/**
	 * Passed as the result code, not a request code, when the back bar is tapped.
	 */
	private static final int REQUEST_PROPERTY = 2;
	/**
	 * Matches the threshold of 10 that onTaskComplete uses to decide whether paging continues.
	 */
	private int pagesize = 10;
	private List<User_listBean> listPartList = new ArrayList<User_listBean>();
	private OutletBean outlet;
	private TextView titleName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.outlet_property_info_list);
		outlet=new OutletBean();
		outlet=(OutletBean) this.getIntent().getSerializableExtra("outbean");
		init();
		listener();
		requestting();
	}

	private void init() {
		new ArrayList<String>();
		listPropertyInfo = (ListView) this.findViewById(R.id.listPropertyInfo);
		listPropertyInfo.setCacheColorHint(0);
		// The footer is added as not selectable, so taps on it never reach listPropertyInfoClick.
		// Its row index equals adapter.getCount().
		listPropertyInfo.addFooterView(loadingView(), null, false);
		showLoading(false);
		// The dialog stays up until onTaskComplete calls finishWaitDialog.
		startWaitDialog("努力加载中", "", true);
		adapter = new PropertyAdapter(listPartList, this, listPropertyInfo);
		listPropertyInfo.setAdapter(adapter);
		titleName = (TextView) this.findViewById(R.id.titleName);
		titleName.setText(outlet.getOrgName());
		back_outlet=(LinearLayout) this.findViewById(R.id.back_outlet);		
		search_noresult=(LinearLayout) this.findViewById(R.id.search_noresult);						
		back_outlet.setOnClickListener(back);
		listPropertyInfo.setOnScrollListener(this);
	}

	private void listener() {
		listPropertyInfo.setOnItemClickListener(listPropertyInfoClick);
		
	}
	@Override
	public void requesOnScroll(int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Index of the last row on screen; for example, first=3 and count=8 gives 10.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}
	public void requestting() {
		if (isScrollRequest) {
			isScrollRequest = false;
			// The request bean carries only the outlet's id, address and name.
			User_listBean user=new User_listBean();
			user.setOrgID(outlet.getOrgID());
			user.setOrgADD(outlet.getOrgADD());
			user.setOrgName(outlet.getOrgName());
			taskRequst(23, new Object[] { pageIndex, pagesize, user });
		}
	}

	@Override
	public void onTaskComplete(int flags, Object obj) {
		finishWaitDialog();
		List<User_listBean> list=null;
		switch (flags) {
		case 23:
			// Lets requestting send the next page request.
			isScrollRequest = true;
			list = (List<User_listBean>) obj;
			if (list.size() > 0) {
				listPropertyInfo.setVisibility(View.VISIBLE);
				adapter.getBeanList().addAll(list);
				pageIndex++;
				adapter.notifyDataSetChanged();
			}else if(adapter.getBeanList().size()<=0&&list.size()<=0){
				listPropertyInfo.setVisibility(View.GONE);	
				search_noresult.setVisibility(View.VISIBLE);	
			}
			break;
		default:
			break;
		}
		// A page of at least 10 items calls showLoading(false). A shorter page, such as 7 or 0,
		// calls showLoading(true) and loadFinish, and hides the list if the adapter is still
		// empty.
		if (list.size() != 0 && list.size() >= 10) {
			showLoading(false);
		} else {
			if (adapter.getCount() <= 0) {
				listPropertyInfo.setVisibility(View.GONE);
			}
			showLoading(true);
			loadFinish();
		}

	}

	@Override
	public void requesOnScrollStateChange(int scrollState) {
		int itemsLastIndex = adapter.getCount();
		int lastIndex = itemsLastIndex;
		// With 10 items plus the footer, the footer sits at index 10. Scrolling so the last
		// visible index is 10 and stopping there requests the next page.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex) {
			showLoading(true);
			requestting();
		}
	}
	private View.OnClickListener back = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			setResult(REQUEST_PROPERTY, intent);
			OutLetAreaPropertyInfoListActivity.this.finish();
		}
	};
	private AdapterView.OnItemClickListener listPropertyInfoClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The footer is not selectable, so position always points at a data row.
			User_listBean theGood = listPartList
					.get(position);
			// The entry is stamped with the outlet's name and address before it goes to
			// PropertyDetail as "GoodObj".
			theGood.setOrgName(outlet.getOrgName());
			theGood.setOrgADD(outlet.getOrgADD());
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
			bundle.putSerializable("GoodObj", theGood);
			intent.putExtras(bundle);
			intent.setClass(OutLetAreaPropertyInfoListActivity.this, PropertyDetail.class);
			OutLetAreaPropertyInfoListActivity.this.startActivity(intent);  
			StatService.onEventDuration(mContext, "zhiyeguwenShow", "U"+theGood.getUserId(), 100);

		}
	};
}
