/*
 * Lists the houses that match one saved search condition, which arrives under the "editor" intent
 * extra. init turns that condition into a HouseBean with ConditionToHouse, which also writes a
 * comma-joined summary into txt_Criterion. The HouseBean's deal type picks the adapter and
 * request: 77 uses resoldAdapter with flag 3, and any other value uses rentingAdapter with flag 2.
 * request fetches pages, onTaskComplete appends them and advances pageIndex, and stopping a scroll
 * at the end fetches the next page. The page size and sort order come from a local database row
 * that getListInfo reads once, before the first request.
 */
package com.example.mango.houseActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.example.adapter.rentingAdapter;
import com.example.adapter.resoldAdapter;
import com.example.mango.BaseActivity;
import com.example.mango.R;
import com.pelmebex.data.HouseBean;
import com.pelmebex.data.HousexxData;
import com.pelmebex.data.Pub_PageSizeBean;
import com.pelmebex.data.SearchConditionBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

import java.util.ArrayList;
import java.util.List;

import org.taptwo.android.widget.BackButton;
import org.taptwo.android.widget.HouseListView;

public class CustomizeHouse extends BaseActivity {
	private BackButton llyt_Back;
	private HouseListView lstView_House;
	private ImageButton imgbtn_Editor;
	private TextView txt_Criterion;
	private LinearLayout llyt_Message;

	/**
	 * Sort order and page size; getListInfo replaces both before the first request.
	 */
	private String order = null;
	private int pagesize = 10;
	private rentingAdapter rentingAdapter;  //租房列表的适配器
	private resoldAdapter resoldAdapter; // 二手房列表的适配器
	/**
	 * Backing list passed to whichever adapter init creates; item clicks index into it.
	 */
	private List<HouseBean> lst_House = new ArrayList<HouseBean>();
	private HouseBean housebean = new HouseBean();
	/**
	 * The condition this screen was opened with, passed back unchanged when editing.
	 */
	private SearchConditionBean searchbean;

	private View.OnClickListener ocBack = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * ocHouseEditor:跳转到CustomizeSetCriterion,修改标准
	 */
	private View.OnClickListener ocHouseEditor = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent it = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("editor", searchbean);
			it.putExtras(bundle);
			it.setClass(CustomizeHouse.this, CustomizeSetCriterion.class);
			startActivity(it);
		}

	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customize_house);
		init();
	}

	private void init() {
		llyt_Back = (BackButton) findViewById(R.id.customize_house_llyt_back);
		imgbtn_Editor = (ImageButton) findViewById(R.id.customize_house_imgbtn_editor);
		txt_Criterion = (TextView) findViewById(R.id.customize_house_txt_criterion);
		lstView_House = (HouseListView) findViewById(R.id.customize_house_lstview_houselist);
		llyt_Message = (LinearLayout) findViewById(R.id.customize_house_llyt_message);
		Intent it = getIntent();
		searchbean = (SearchConditionBean) it.getSerializableExtra("editor");
		// Must run after txt_Criterion is found, because ConditionToHouse writes the summary into
		// it.
		housebean = ConditionToHouse(searchbean);

		llyt_Back.setOnClickListener(ocBack);
		imgbtn_Editor.setOnClickListener(ocHouseEditor);

		// 设置系统默认的listView背景
		lstView_House.setCacheColorHint(Color.TRANSPARENT);
		// The footer is added unselectable, so taps on it never reach oicHouse.
		lstView_House.addFooterView(loadingView(), null, false);
		showLoading(false);
		lstView_House.setOnItemClickListener(oicHouse);
		lstView_House.setOnScrollListener(oslHouse);

		// The deal type picks the adapter once; request and oicHouse apply the same 77 test, so
		// all three stay in step.
		if (housebean.getDealType() == 77) {
			resoldAdapter = new resoldAdapter(lst_House, CustomizeHouse.this,
					lstView_House);
			lstView_House.setAdapter(resoldAdapter);
		} else {
			rentingAdapter = new rentingAdapter(lst_House,
					CustomizeHouse.this, lstView_House);
			lstView_House.setAdapter(rentingAdapter);
		}
		getListInfo(); // 获取属性表中的每页条数信息
		request();
	}

	private void getListInfo() {
		// Reads the row whose Farmkey is "android" and whose PageName is "houselist"; its values
		// override the default page size of 10.
		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(this);
		Pub_PageSizeBean pub = service.getPageSizeList(
				"Farmkey = ?  and PageName = ?",
				new String[] { "android", "houselist" });
		order = pub.getOrderby();
		pagesize = pub.getPagesize();
	}

	/**
	 * Fetches page pageIndex with the current order and pagesize, using flag 3 for deal type 77
	 * and flag 2 otherwise, to match the cases in onTaskComplete.
	 */
	private void request() {
		showLoading(true);
		if (housebean.getDealType() == 77) {
			taskRequst(3, HousexxData.getResoldList(
					pageIndex, pagesize, housebean, order));
		} else {
			taskRequst(2, HousexxData.getRentingList(
					pageIndex, pagesize, housebean, order));
		}
	}

	private HouseBean ConditionToHouse(SearchConditionBean conditionBean) {
		HouseBean houseBean = new HouseBean();
		// Summary of each set criterion, each one followed by a comma.
		String text = "";
		if (conditionBean != null) {
			if (conditionBean.getAreaValue() != 0) {
				houseBean.setAreaId(conditionBean.getAreaValue());
				text += conditionBean.getAreaText() + ",";
			}
			if (conditionBean.getSqValue() != 0) {
				houseBean.setSqId(conditionBean.getSqValue());
				text += conditionBean.getSqText() + ",";
			}
			if ((conditionBean.getPriceSumMax() != 0)
					|| (conditionBean.getPriceSumMin() != 0)) {
				houseBean.setHighestPrice(String.valueOf(conditionBean
						.getPriceSumMax()));
				houseBean.setLowestPrice(String.valueOf(conditionBean
						.getPriceSumMin()));
				text += conditionBean.getPriceSumText() + ",";
			}
			if (conditionBean.getCountRoomValue() != 0) {
				houseBean.setDicHouseType(conditionBean.getCountRoomValue());
				text += conditionBean.getCountRoomText() + ",";
			}
			if ((conditionBean.getFloorMax() != 0)
					|| (conditionBean.getFloorMin() != 0)) {
				houseBean.setHighestFloor(String.valueOf(conditionBean
						.getFloorMax()));
				houseBean
						.setLowestFloor(String.valueOf(conditionBean.getFloorMin()));
				text += conditionBean.getFloorText() + ",";
			}
			if ((conditionBean.getMianjiMax() != 0)
					|| (conditionBean.getMianjiMin() != 0)) {
				houseBean
						.setMinArea(String.valueOf(conditionBean.getMianjiMin()));
				houseBean
						.setMaxArea(String.valueOf(conditionBean.getMianjiMax()));
				text += conditionBean.getMianji() + ",";
			}
			if (conditionBean.getBuildYearValue() != 0) {
				houseBean.setBuildYear(conditionBean.getBuildYearValue());
				text += conditionBean.getBuildYearText() + ",";
			}
			if (conditionBean.getSubwayNameValue() != 0) {
				houseBean.setSubWayId(conditionBean.getSubwayNameValue());
				text += conditionBean.getSubwayNameText() + ",";
			}
			
			// Any deal type other than 77 becomes 78, so the screen only takes the two list paths;
			// a null condition leaves the deal type unset.
			if (conditionBean.getDealTypeValue() == 77) {
				houseBean.setDealType(77);
			}else{
				houseBean.setDealType(78);
			}
		}
		// Drops the trailing comma, so "A,B," becomes "A,B"; with no criteria set, the label keeps
		// its layout text.
		if (!text.equals("")) {
			text = text.substring(0, text.length() - 1);
			txt_Criterion.setText(text);
		}
		return houseBean;
	}

	@Override
	public void onTaskComplete(int flags, Object obj) {
		String text;
		// Both flags deliver a list of HouseBean, and the first item's getRetInt supplies the
		// total shown as 共N条.
		List<HouseBean> lst_Temp = (ArrayList<HouseBean>) obj;
		
		switch (flags) {
		
		case 2: // 加载租房列表
			if (lst_Temp.size() > 0) {
				// The total "共N条" is added only once. The contains check stops later pages from
				// adding it again. Html.fromHtml turns the &nbsp; entities into spaces.
				text = txt_Criterion.getText().toString().contains(
						"共" + lst_Temp.get(0).getRetInt() + "条") ? txt_Criterion
						.getText().toString() : txt_Criterion.getText()
						.toString()
						+ "&nbsp;&nbsp;共" + lst_Temp.get(0).getRetInt() + "条";
				txt_Criterion.setText(Html.fromHtml(text).toString());
				rentingAdapter.getBeanList().addAll(lst_Temp);
				rentingAdapter.notifyDataSetChanged();
				showLoading(false);
			} else {
				// An empty page after rows have been shown means the end was reached; an empty
				// first page shows llyt_Message instead.
				if (rentingAdapter.getCount() > 0) {
					loadFinish();
				} else {
					showLoading(false);
					llyt_Message.setVisibility(View.VISIBLE);
				}
			}
			break;
			
		case 3: // 加载二手房列表
			if (lst_Temp.size() > 0) {
				text = txt_Criterion.getText().toString().contains(
						"共" + lst_Temp.get(0).getRetInt() + "条") ? txt_Criterion
						.getText().toString() : txt_Criterion.getText()
						.toString()
						+ "&nbsp;&nbsp;共" + lst_Temp.get(0).getRetInt() + "条";
				txt_Criterion.setText(Html.fromHtml(text).toString());
				// The new page is appended to the adapter's list rather than replacing it.
				resoldAdapter.getBeanList().addAll(lst_Temp);
				resoldAdapter.notifyDataSetChanged();
				showLoading(false);
			} else {
				if (resoldAdapter.getCount() > 0) {
					loadFinish();
				} else {
					showLoading(false);
					llyt_Message.setVisibility(View.VISIBLE);
				}
			}
			break;
		}
		// Advances on every response, empty pages included, so the next scroll asks for the
		// following page.
		pageIndex++;
		finishWaitDialog();
	}

	private AbsListView.OnScrollListener oslHouse=new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Loads the next page when scrolling stops with the last position visible, and
				// that position counts the footer.
				if(scrollState==SCROLL_STATE_IDLE){
					if(view.getLastVisiblePosition()==view.getCount()-1){
						request();
					}
				}
			}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
		}
	};
	
	private AdapterView.OnItemClickListener oicHouse=new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent,
				View view, int position, long id) {
			
			// position maps straight into lst_House; the footer cannot be clicked, so it never
			// arrives here.
			HouseBean theGood = lst_House.get(position);
			Bundle bundle = new Bundle();
			bundle.putSerializable("GoodObj", theGood);
			Intent intent = new Intent();//动态加载 根据价格还是租赁的意向，判断跳转到哪个明细界面上
			
			// Uses the same 77 test as init: resold rows open HouseDetail and others open
			// RentingDetail, each logged as a StatService duration event keyed by "H" plus the
			// house id.
			if (housebean.getDealType() == 77) {
				intent.setClass(CustomizeHouse.this, HouseDetail.class);
				intent.putExtras(bundle);
				startActivity(intent);
				StatService.onEventDuration(mContext,"shoufangShow","H"+theGood.getHouseId(), 100);
			}else{
				intent.setClass(CustomizeHouse.this, RentingDetail.class);
				intent.putExtras(bundle);
				startActivity(intent);
				StatService.onEventDuration(mContext,"zufangShow","H"+theGood.getHouseId(), 100);
			}
		}
	};
	
}
