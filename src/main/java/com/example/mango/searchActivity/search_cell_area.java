/*
 * Lists areas from H_LISTBEAN1_DBService, leaving three out by name. A tap opens cell with that
 * area's id and name in a CellBean under the "search" extra, then records the search through
 * SaveSearch. When the incoming "search" CellBean is present, it supplies only the getSearch value
 * that is copied into the outgoing bean.
 */
package com.example.mango.searchActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.example.mango.R;
import com.example.mango.cellActivity.cell;
import com.pelmebex.data.CellBean;
import com.pelmebex.data.Search_bean;
import com.pelmebex.data.pubBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 根据地区获取小区
 */
public class search_cell_area extends Activity {
	private LinearLayout back;// 返回布局
	private ListView listview;//listview
    /**
     * Stays a fresh CellBean when no "search" extra is given, so the click handler can still call
     * getSearch() on it.
     */
    private CellBean cellbean = new CellBean();
    ArrayList<HashMap<String, Object>> arrlistItem;
    SimpleAdapter listItem = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_cell_area);
		
		// ******************获取已经选择参数**************
		if(getIntent().getSerializableExtra("search")!=null)
		{
			cellbean = (CellBean) getIntent().getSerializableExtra("search");
		}
		// 返回事件
		back = (LinearLayout) findViewById(R.id.fanhuiarea);
		listview=(ListView) findViewById(R.id.cell); 
		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(search_cell_area.this);
		String selection = " AreaName <> '法库' and AreaName <> '其他' and AreaName <> '新民' ";
		// Declared final so the click listener can read it; the rows in arrlistItem are built in
		// the same order, so a clicked position indexes this list directly.
		final List<pubBean> list = service.getAreaList(selection, null);
		
		 arrlistItem = new ArrayList<HashMap<String, Object>>();
		 for(int i=0;i<list.size();i++){
			   HashMap<String, Object> map = new HashMap<String, Object>(); 
				map.put("AreaName",list.get(i).getAreaName());
			   arrlistItem.add(map); 
		 }

		listItem = new SimpleAdapter(this,arrlistItem,R.layout.simple_expandable_list_item1,
			new String[] {"AreaName"}, new int[] {R.id.textview});

		listview.setAdapter(listItem);
		// A cache colour hint of 0 (transparent) keeps the list background from turning solid
		// while scrolling.
		listview.setCacheColorHint(0);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				pubBean tempbean=list.get(arg2);
				//********封装传递参数
				CellBean area = new CellBean();
				area.setAreaId(tempbean.getAreaId());
				area.setAreaName(tempbean.getAreaName());
				area.setGoTo(1);
				area.setSearch(cellbean.getSearch());
				// **************封装传递参数**********
				Bundle bundle = new Bundle();
				bundle.putSerializable("search", area);
				//********************将小区所在的区域用户选中的区域封装到bundle
				Intent it = new Intent();
				it.setClass(search_cell_area.this, cell.class);
				it.putExtras(bundle);
				// The launch happens first and the save follows; both use the same area bean.
				startActivity(it);
				//*******************存储搜索*************
				SaveSearch(area);
			}
		});
		
			
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	/**
	 * 存储搜索
	 * @param obj 区域
	 * 
	 */
	private void SaveSearch(Object obj){
		CellBean bean =(CellBean)obj;
		// Example: search id 53 and an area A with id 4 give
		// {"SearchId":53,"SearchTypeId":1,"title":"（小区）A","Conditions":{"AreaId":4,"SchoolId":-1,"SubWayId":-1,"fuzzyContent":""}},
		// the school search's format with AreaId set instead of SchoolId.
		Search_bean sb = new Search_bean();
		//排序一行
		String searchJson = "{\"SearchId\":"+GetSearchId()+",\"SearchTypeId\":";
		//第一行
		searchJson += 1+","+"\"title\":"+"\""+"（小区）"+bean.getAreaName()+"\"";
		//第二行
		searchJson += ",\"Conditions\":{\"AreaId\":"+bean.getAreaId()+",\"SchoolId\":"+(-1)+",\"SubWayId\":"+(-1)+",\"fuzzyContent\":"+"\"\""+"}}";
		//放回bean
		sb.setSearchName(searchJson);
		sb.setSearchType(1);
		H_LISTBEAN1_DBService s = new H_LISTBEAN1_DBService(search_cell_area.this);
		// Hands the record to the database service for storage, the same way the school search
		// does.
		s.add18(sb);
	}
	
	/**
	 * 获取search id
	 */
	private int GetSearchId(){
		// Random id from 0 to 999, the same scheme as in the school search.
		int id=(int)(1000.0*Math.random());
		return id;
	}
	/**
	 * 返回键
	 */
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}
}
