/*
 * Two-pane picker: the left list shows only the areas that own at least one school, and the right
 * list shows the schools of the selected area. Initialize reads areas and schools from
 * H_LISTBEAN1_DBService and groups them into the parallel lists groupData and childrenData, so one
 * index addresses an area and its schools. Selecting an area stores its index in location and
 * rebinds the school list. Selecting a school opens cell with the school id in a CellBean under
 * "search", then records the search through SaveSearch. selectDefult must run after Initialize
 * because it reads childrenData.
 */
package com.example.mango.searchActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.adapter.ChildAdapter;
import com.example.adapter.MultiAdapter;
import com.example.mango.R;
import com.example.mango.cellActivity.cell;
import com.pelmebex.data.CellBean;
import com.pelmebex.data.Search_bean;
import com.pelmebex.data.pubBean;
import com.pelmebex.data.xq_dic_schoolBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 根据地区获取学校
 */
public class search_cell_School extends Activity {
	private LinearLayout back;// 返回布局
	private List<Map<String, Object>> groupData = new ArrayList<Map<String, Object>>();
	private List<List<Map<String, Object>>> childrenData = new ArrayList<List<Map<String, Object>>>();
	private ListView lstViewCell;
	private ListView lstViewSchool;
	private MultiAdapter mAdapter;
	private ChildAdapter cAdapter;
	/**
	 * Map keys shared by both adapters: NAME holds the label shown and IS_EVEN holds the row's id
	 * as a string, for areas and schools alike.
	 */
	private final static String NAME = "NAME";
	private final static String IS_EVEN = "IS_EVEN";
	// 所有学校的记录集合
	private List<xq_dic_schoolBean> listSchoolBean;
	/**
	 * Index of the selected area in groupData and childrenData; the school click listener reads it
	 * to find which child list the clicked row came from.
	 */
	private int location = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exlist);
		// ***********************初始化***********************
		Initialize();
		// ************************添加监听事件********************
		lstViewCell.setOnItemClickListener(oitCell);
		// ***************返回事件***************
		back.setOnClickListener(ocBack);
		// *************初始化默认区域****************
		selectDefult();

	}

	private void Initialize() {
		// 返回事件
		back = (LinearLayout) findViewById(R.id.fanhui_exlist);
		// 地区列表
		lstViewCell = (ListView) findViewById(R.id.cellList);
		// 学校列表
		lstViewSchool = (ListView) findViewById(R.id.schoolList);

		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(
				search_cell_School.this);

		// SQL where-clause that leaves three areas out by name; it is passed with null arguments.
		String selection = " AreaName <> '法库' and AreaName <> '其他' and AreaName <> '新民' ";

		List<pubBean> listPubBean = service.getAreaList(selection, null);
		listSchoolBean = service.getSchoolList(null, null);

		// 数据绑定
		for (int i = 0; i < listPubBean.size(); i++) {
			boolean flag = false;
			Map<String, Object> groupone = new HashMap<String, Object>();
			List<Map<String, Object>> childList = new ArrayList<Map<String, Object>>();
			pubBean xq = listPubBean.get(i);
			// 绑定学校
			for (int j = 0; j < listSchoolBean.size(); j++) {
				// Each school is checked against every area, so the work grows with areas times
				// schools; a school whose area id matches none of the listed areas is never shown.
				if (xq.getAreaId() == listSchoolBean.get(j).getAreaId()) {
					// **********************获取区域id分组*****************
					HashMap<String, Object> childMap = new HashMap<String, Object>();
					childMap.put(NAME, listSchoolBean.get(j).getSchoolName());
					childMap.put(IS_EVEN,
							listSchoolBean.get(j).getSchoolId() + "");
					childList.add(childMap);
					flag = true;
				}
			}
			// 处理附加数据
			if (flag) {
				groupone.put(NAME, xq.getAreaName());
				groupone.put(IS_EVEN, xq.getAreaId() + "");
				// *********绑定附加
				groupData.add(groupone);
				childrenData.add(childList);
			}
		}
		// *****************适配父级
		mAdapter = new MultiAdapter(getApplicationContext(), groupData);
		lstViewCell.setAdapter(mAdapter);
	}

	// ****************加载学校
	private void selectDefult() {
		// Preselects the first area. If no area has a school, childrenData is empty and get(0)
		// throws IndexOutOfBoundsException.
		location = 0;
		mAdapter.setSelectedPosition(0);
		mAdapter.notifyDataSetInvalidated();// 重绘
		// ************适配子级
		List<Map<String, Object>> childList = childrenData.get(0);
		cAdapter = new ChildAdapter(childList, search_cell_School.this);
		lstViewSchool.setAdapter(cAdapter);
		lstViewSchool.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// ******************跳转界面********************
				// **************获取选中的学校ID
				String strSchoolId = ((Map<?, ?>) childrenData.get(location).get(arg2)).get(IS_EVEN).toString();
				//获取学校名称
				String strSchoolName = ((Map<?, ?>) childrenData.get((int) location).get(arg2)).get(NAME).toString();
				// Hands the chosen id to the adapter and redraws the list so the selection shows.
				cAdapter.setSelectId(strSchoolId);
				cAdapter.notifyDataSetChanged();
				// **************封装传递参数**********
				CellBean searchBean = new CellBean();
				searchBean.setSchoolIds(strSchoolId);
				Bundle bundle = new Bundle();
				bundle.putSerializable("search", searchBean);
				Intent it = new Intent();
				it.putExtras(bundle);
				it.setClass(search_cell_School.this, cell.class);
				startActivity(it);
				// *******************存储搜索*************
				xq_dic_schoolBean schoolBean=new xq_dic_schoolBean();
				schoolBean.setSchoolId(strSchoolId);
				schoolBean.setSchoolName(strSchoolName);
				SaveSearch(schoolBean);
			}
		});

	}
	
	/**
	 * 存储搜索
	 */
	private void SaveSearch(Object obj){
		xq_dic_schoolBean bean =(xq_dic_schoolBean)obj;
		// Example: search id 417 and a school S with id 12 yield
		// {"SearchId":417,"SearchTypeId":1,"title":"（小区）S","Conditions":{"SchoolId":12,"AreaId":-1,"SubWayId":-1,"fuzzyContent":""}},
		// where -1 marks an unused criterion.
		Search_bean sb = new Search_bean();
		//排序一行
		String searchJson = "{\"SearchId\":"+GetSearchId()+",\"SearchTypeId\":";
		//第一行
		searchJson += 1+","+"\"title\":"+"\""+"（小区）"+bean.getSchoolName()+"\"";
		//第二行
		searchJson += ",\"Conditions\":{\"SchoolId\":"+bean.getSchoolId()+",\"AreaId\":"+(-1)+",\"SubWayId\":"+(-1)+",\"fuzzyContent\":"+"\"\""+"}}";
		//放回bean
		sb.setSearchName(searchJson);
		sb.setSearchType(1);
		H_LISTBEAN1_DBService s = new H_LISTBEAN1_DBService(search_cell_School.this);
		// Hands the record to the database service for storage; a new service instance is made for
		// each save.
		s.add18(sb);
	}
	
	/**
	 * 获取search id
	 */
	private int GetSearchId(){
		// Math.random() lies in [0, 1), so the cast truncates the result to 0..999; for example,
		// 0.4179 gives 417.
		int id=(int)(1000.0*Math.random());
		return id;
	}
	
	

	/********************** 添加监听器 *********************/
	private AdapterView.OnItemClickListener oitCell = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// Remembered so the school listener, installed once in selectDefult, resolves rows
			// against this area's list.
			location = arg2;
			mAdapter.setSelectedPosition(arg2);
			mAdapter.notifyDataSetInvalidated();
			List<Map<String, Object>> childList = childrenData.get(arg2);
			// A new ChildAdapter is made for each area, so a school selection set on the previous
			// adapter does not carry over.
			cAdapter = new ChildAdapter(childList, search_cell_School.this);
			lstViewSchool.setAdapter(cAdapter);
		}

	};
	private View.OnClickListener ocBack = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};

}
