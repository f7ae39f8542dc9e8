/*
 * Two-pane picker for a subway line and a station on it. Initialize finds the views, seeds one
 * "不限" entry per line, appends stations from the database and groups them into childrenData by
 * matching each station's parentId to the line's IS_EVEN value (1 or 2). selectDefult must run
 * after it, because it reads mAdapter and childrenData. It preselects line and station from the
 * "subwayid" extra and installs the station click handler. Tapping a line swaps the station list
 * to that line's children. Tapping a station returns name and id as Value and Key under "return",
 * and back returns whatever name and id are held.
 */
package com.example.mango.searchActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.adapter.MultiAdapter;
import com.example.adapter.StationAdapter;
import com.example.mango.R;
import com.pelmebex.data.xq_dic_subwayBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *@ClassName Search_house_subway.java
 *@responsibility   首页筛选房源之地铁列表
 */
public class Search_house_subway extends Activity {
	private LinearLayout imgbtn_Back;//返回上一个界面按钮

	private ListView lstView_Line;//地铁线路
	private ListView lstView_Station; //地铁站
	private MultiAdapter mAdapter;
	private List<Map<String, Object>> groupData = new ArrayList<Map<String, Object>>();
	private List<List<HashMap<String, String>>> childrenData = new ArrayList<List<HashMap<String, String>>>();
	private List<xq_dic_subwayBean> lstSubwayBean = new ArrayList<xq_dic_subwayBean>();	
	private StationAdapter stationAdapter = null; //地铁站点adapter
	
	/**
	 * Indexes both groupData and childrenData; the station click handler reads
	 * childrenData.get(location), so it follows the line last tapped.
	 */
	private int location = 0; //选择的地铁线路
	/**
	 * Stays "-1" and is returned as Key on back when no station was preselected or tapped.
	 */
	private String subwayId = "-1";
	/**
	 * Starts as an empty string rather than null, so before any choice back sends Value "" and Key
	 * "-1".
	 */
	private String subwayName = "";
	
	/**
	 * In group maps this key holds the line's parent id as an Integer; in child maps it holds the
	 * station id as text.
	 */
	private final static String IS_EVEN="IS_EVEN";
	private final static String NAME="NAME";
	
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 不显示标题栏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制为竖屏   
		
		setContentView(R.layout.search_house_subway);//引用地铁站点布局

		// Must run before selectDefult, which reads mAdapter and childrenData built here.
		Initialize();   //初始化所有组件

		lstView_Line.setOnItemClickListener(oicLine);	
		imgbtn_Back.setOnClickListener(ocBack);
		
		selectDefult();
	}

	// 线路的点击事件处理
	private OnItemClickListener oicLine = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int groupPosition, long id) {
			// 保存选中数据
			location = groupPosition;
			// The line position is kept in location so the station click handler reads from the
			// matching child list.
			mAdapter.setSelectedPosition(groupPosition);
			
			mAdapter.notifyDataSetInvalidated();
			List<HashMap<String, String>> childList = childrenData.get(groupPosition);
			
			//线路下的站点绑定数据
			stationAdapter = new StationAdapter(childList, Search_house_subway.this);
			// The station pane gets a fresh adapter over the tapped line's child list.
			lstView_Station.setAdapter(stationAdapter);
		}
	};
	// 返回按钮的点击事件
	private OnClickListener ocBack = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent it = new Intent();
			//传递参数
			if (subwayName != null) {
				HashMap<String, String> hashmap = new HashMap<String, String>();
				hashmap.put("Value", subwayName);
				hashmap.put("Key", subwayId);
				Bundle bundle = new Bundle();
				bundle.putSerializable("return", hashmap);
				it.putExtras(bundle);
			}

			Search_house_subway.this.setResult(RESULT_OK, it);
			Search_house_subway.this.finish();
		}
	};
	
		
	private void Initialize(){
		imgbtn_Back = (LinearLayout) findViewById(R.id.search_subway_back);
		lstView_Line = (ListView) findViewById(R.id.search_subwayLine);
		lstView_Station = (ListView) findViewById(R.id.search_subwayStation);

		//添加不限站点
		xq_dic_subwayBean bean = new xq_dic_subwayBean();
		bean.setParentId(1);
		bean.setSubwayName("不限");
		bean.setSubwayId(0);
		lstSubwayBean.add(bean);
		
		xq_dic_subwayBean beanTemp = new xq_dic_subwayBean();
		beanTemp.setParentId(2);
		beanTemp.setSubwayName("不限");
		bean.setSubwayId(0);
		lstSubwayBean.add(beanTemp);

		//从数据库读取地铁站点
		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(Search_house_subway.this);
		// Database stations are appended after the seeded rows, keeping those first within each
		// line.
		lstSubwayBean.addAll(service.getSubwayList(null, null));
		
		Map<String,Object> line1=new HashMap<String, Object>();
		Map<String,Object> line2=new HashMap<String, Object>();
		line1.put(NAME, "一号线");
		// A line's IS_EVEN value is the parentId its stations must carry to be grouped under it.
		line1.put(IS_EVEN, 1);
		
		line2.put(NAME, "二号线");
		line2.put(IS_EVEN, 2);
		
		groupData.add(line1);
		groupData.add(line2);

		for (int i=0; i<groupData.size (); i++)
		{
			boolean flag = false;
			List<HashMap<String, String>> childList = new ArrayList<HashMap<String,String>>();
			int parentId =(Integer) groupData.get(i).get(IS_EVEN);
			int tempSize = lstSubwayBean.size();
			for (int j = 0; j < tempSize; j++) {
				// Stations whose parentId is neither 1 nor 2 are placed under no line.
				if (parentId == lstSubwayBean.get(j).getParentId()) {
					HashMap<String, String> childMap = new HashMap<String, String>();
					childMap.put(NAME, lstSubwayBean.get(j).getSubwayName());
					childMap.put(IS_EVEN, ""+lstSubwayBean.get(j).getSubwayId());
					childList.add(childMap);
					flag = true;
				}	
			}
			
			// A line with no matching stations would add no child list and shift later positions
			// in childrenData; both lines here have a seeded entry, so each gets one.
			if(flag==true)
				childrenData.add(childList);
		}
		
		mAdapter = new MultiAdapter(getApplicationContext(), groupData);
		lstView_Line.setAdapter(mAdapter);
			
	}
	
	//默认选择设置
	private void selectDefult(){
		if (getIntent().getStringExtra("subwayid") != null) {
			String tempSubwayId = getIntent().getStringExtra("subwayid").toString();
			// Integer.valueOf throws NumberFormatException if the extra is not numeric.
			int tempId = Integer.valueOf(tempSubwayId);
			int size = lstSubwayBean.size();
			for (int i = 0; i < size; i++) {
				// The first bean with that id wins; id 0 matches the first seeded entry and
				// selects line position 0.
				if (lstSubwayBean.get(i).getSubwayId() == tempId) {
					// parentId 1 maps to position 0 and 2 to position 1; if no bean matches,
					// location stays 0 and subwayId stays "-1".
					location = lstSubwayBean.get(i).getParentId()-1;
					subwayId = tempSubwayId;
					subwayName = lstSubwayBean.get(i).getSubwayName();
					break;
				}
			}
		}else{
			location = 0;
		}
		//默认设置 subway.one
		mAdapter.setSelectedPosition(location);
		mAdapter.notifyDataSetInvalidated();
		
		List<HashMap<String, String>> childList = childrenData.get(location);
		stationAdapter = new StationAdapter(childList, Search_house_subway.this);
		stationAdapter.setSelectId(subwayId);
		lstView_Station.setAdapter(stationAdapter);
		lstView_Station.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
				// The literal keys equal the IS_EVEN and NAME constants used when the child maps
				// were built.
				subwayId = childrenData.get(location).get(index).get("IS_EVEN");
				subwayName = childrenData.get(location).get(index).get("NAME");
				stationAdapter.setSelectId(subwayId);
				stationAdapter.notifyDataSetChanged();
				HashMap<String, String> hashmap = new HashMap<String, String>();
				hashmap.put("Value", subwayName);
				hashmap.put("Key", subwayId);
				
				Intent it = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("return", hashmap);
				it.putExtras(bundle);
				
				Search_house_subway.this.setResult(RESULT_OK, it);
				Search_house_subway.this.finish();
			}
		});
	}
	
	//activity 返回按钮事件
	@Override
	public void onBackPressed() {
		Intent it = new Intent();
		//传递参数
		if (subwayName != null) {
			HashMap<String, String> hashmap = new HashMap<String, String>();
			hashmap.put("Value", subwayName);
			hashmap.put("Key", subwayId);
			Bundle bundle = new Bundle();
			bundle.putSerializable("return", hashmap);
			it.putExtras(bundle);
		}

		Search_house_subway.this.setResult(RESULT_OK, it);
		Search_house_subway.this.finish();		
	}
	


}
