/*
 * Builds a two-level subway picker and saves each pick as a search. Subway records are loaded from
 * the local database and grouped under two fixed lines by matching each record's parent id to the
 * line's IS_EVEN value. The left list shows the lines and the right list shows the stations of the
 * selected line. The shared field location records the selected line, so the station click handler
 * reads the matching list in childrenData. A station click opens the cell screen with that subway
 * id and stores a JSON search record through the database service.
 */
package com.example.mango.searchActivity;

import android.annotation.SuppressLint;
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

import com.example.adapter.ChildAdapter;
import com.example.adapter.MultiAdapter;
import com.example.mango.R;
import com.example.mango.cellActivity.cell;
import com.pelmebex.data.CellBean;
import com.pelmebex.data.Search_bean;
import com.pelmebex.data.xq_dic_subwayBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class search_cell_subway extends Activity {
	/**
	 * NAME and IS_EVEN are the keys of every row map. Line rows keep an Integer line id under
	 * IS_EVEN, while station rows keep the subway id as a String.
	 */
	private static final String NAME = "NAME";
	private static final String IS_EVEN = "IS_EVEN";
	private LinearLayout back;
	private ListView lstViewLine,lstViewStation;
	/**
	 * groupData and childrenData are parallel: childrenData.get(i) holds the stations of
	 * groupData.get(i), so both must be filled in the same order.
	 */
	List<Map<String, Object>> groupData = new ArrayList<Map<String, Object>>();
	List<List<Map<String, Object>>> childrenData = new ArrayList<List<Map<String, Object>>>();
	private ChildAdapter cAdapter;
	/**
	 * Index of the selected line, written by selectDefult and oicLine and read by the station
	 * click handler.
	 */
	private int location = 0;
	MultiAdapter mAdapter;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.search_cell_subway);
		// Initialize must run before selectDefult, which needs mAdapter and childrenData already
		// built.
		Initialize();
		lstViewLine.setOnItemClickListener(oicLine);
		this.back.setOnClickListener(ocBack);
		selectDefult();
	}
	private void Initialize() {
		this.back = (LinearLayout)findViewById(R.id.fanhui);
		lstViewLine = (ListView) findViewById(R.id.subwayLine);
		lstViewStation = (ListView) findViewById(R.id.subwayStation);

		H_LISTBEAN1_DBService service=new H_LISTBEAN1_DBService(this);
		// Loaded once; the grouping loop below scans this whole list again for every line.
		List<xq_dic_subwayBean> listSubwayBean = service.getSubwayList(null, null);
		Map<String, Object> line1 = new HashMap<String, Object>();
		Map<String, Object> line2 = new HashMap<String, Object>();
		line1.put(NAME, "一号线");
		line1.put(IS_EVEN, 1);
		line2.put(NAME, "二号线");
		line2.put(IS_EVEN, 2);
		groupData.add(line1);
		groupData.add(line2);
		// 二级列表的内容
		for (int i = 0; i < groupData.size(); i++) {
			// A line with no matching station adds an empty list to childrenData, so every line
			// keeps its own position.
			List<Map<String, Object>> childList = new ArrayList<Map<String, Object>>();
			// For example, the second line has IS_EVEN 2, so every record whose getParentId() is 2
			// lands in its childList.
			int parentId = (Integer) groupData.get(i).get(IS_EVEN);
			for (int j = 0; j < listSubwayBean.size(); j++) {
				if (parentId == listSubwayBean.get(j).getParentId()) {
					HashMap<String, Object> childMap = new HashMap<String, Object>();
					childMap.put(NAME, listSubwayBean.get(j).getSubwayName());
					// The id is kept as a String because the click handler passes it to
					// setSubwayIds and setSelectId and parses it back with Integer.valueOf.
					childMap.put(IS_EVEN, "" + listSubwayBean.get(j).getSubwayId());
					childList.add(childMap);
				}
			}
			childrenData.add(childList);
		}
		mAdapter = new MultiAdapter(getApplicationContext(), groupData);
		lstViewLine.setAdapter(mAdapter);
	}
	private void selectDefult(){
		this.location = 0;
		this.mAdapter.setSelectedPosition(0);
		this.mAdapter.notifyDataSetInvalidated();
		// childrenData holds one list per line, which may be empty.
		List<Map<String, Object>> childList = childrenData.get(0);
		cAdapter = new ChildAdapter(childList, this);
		lstViewStation.setAdapter(cAdapter);
		lstViewStation.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the row position in the station list, which lines up with
				// childrenData.get(location) because the current ChildAdapter was built from that
				// list. The literal "IS_EVEN" has the same value as the constant.
				String strSubwayId = childrenData.get(location).get(arg2).get( "IS_EVEN").toString();	
				String strSubwayName = childrenData.get(location).get(arg2).get(NAME).toString();	
				cAdapter.setSelectId(strSubwayId);
				cAdapter.notifyDataSetChanged();
				CellBean searchBean = new CellBean();
				searchBean.setSubwayIds(strSubwayId);
				Bundle b = new Bundle();
				b.putSerializable("search", searchBean);
				Intent it = new Intent();
				it.putExtras(b);
				it.setClass(search_cell_subway.this, cell.class);
				startActivity(it);
				xq_dic_subwayBean subwayBean = new xq_dic_subwayBean();
				// Integer.valueOf reverses the string conversion made in Initialize.
				subwayBean.setSubwayId(Integer.valueOf(strSubwayId));
				subwayBean.setSubwayName(strSubwayName);
				SaveSearch(subwayBean);
			}
		});
	}
	private OnItemClickListener oicLine = new OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view,
				int groupPosition, long id) {
			// location and the station adapter change together, so later station clicks index the
			// list that is shown.
			location = groupPosition;
			mAdapter.setSelectedPosition(groupPosition);
			mAdapter.notifyDataSetInvalidated();
			List<Map<String, Object>> childList = childrenData.get(groupPosition);
			cAdapter = new ChildAdapter(childList, search_cell_subway.this);
			lstViewStation.setAdapter(cAdapter);
		}
	};
	private OnClickListener ocBack = new OnClickListener() {
		public void onClick(View v) {
			 finish();  	
		}
	};
	/***
	 * 保存用户查询条件
	 */
	private void SaveSearch(Object obj){
		xq_dic_subwayBean cellBean = (xq_dic_subwayBean) obj;
		Search_bean sb = new Search_bean();
		// The JSON is assembled by concatenation. For station name X with id 5 it reads
		// {"SearchId":n,"SearchTypeId":1,"title":"（小区）X","Conditions":{"SubWayId":5,"SchoolId":-1,"AreaId":-1,"fuzzyContent":""}}.
		String json = "{\"SearchId\":"+GetSearchId()+",\"SearchTypeId\":";
		json+=1+",";
		json += "\"title\":"+"\"" + "（小区）"+cellBean.getSubwayName()+"\"";
		
		
		json+=",";
		json += "\"Conditions\":"+"{"+"\"SubWayId\":"+cellBean.getSubwayId()+","+"\"SchoolId\":"+-1+","+"\"AreaId\":"+-1+","+"\"fuzzyContent\":"+"\""+""+"\""+"}";
		json+="}";
		sb.setSearchName(json);
		// Type 1 matches the SearchTypeId written into the JSON.
		sb.setSearchType(1);
		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(this);
		service.add18(sb);		
	}
	/**
	 * Returns a value from 0 to 999: Math.random() gives 0.4567, scaled to 456.7, truncated to
	 * 456.
	 */
	private int GetSearchId() {
		int updateTableId;
		double temp = (Math.random() * 1000);
		updateTableId = (int) (temp);
		return updateTableId;
	}
	@SuppressLint("NewApi")
	public void onBackPressed(){
		finish();
		super.onBackPressed();
	}
}
