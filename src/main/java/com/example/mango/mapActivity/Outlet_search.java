/*
 * Lets the user search outlets in a local database by keyword and returns the picked outlet to the
 * calling screen as the "return" extra. Typing runs getOutletListByKeyword, which loads matches,
 * ranks them with BubbleSort and pushes them into the result adapter. When the box is empty, the
 * history list (rows of SearchType 4) is shown instead; tapping a history row re-runs its keyword.
 * Choosing a result or pressing the search button stores the keyword as a JSON history row through
 * SaveSearch. lst_Search and lst_Result are the lists read by click positions, so they must stay
 * the same lists the adapters display.
 */
package com.example.mango.mapActivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.adapter.OutletSearchAdaper;
import com.example.adapter.SearchRecordAdapter;
import com.example.mango.BaseActivity;
import com.example.mango.R;
import com.pelmebex.data.OutletBean;
import com.pelmebex.data.Search_bean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Outlet_search extends BaseActivity {

	private EditText edt_Keyword;//输入框
	private TextView txt_Sure;//确定
	private ImageButton imgbtn_Back,imgbtn_Clean;
	private ListView lstView_Record,lstView_Result;//结果列表
	
	private List<Search_bean> lst_Search = new ArrayList<Search_bean>();//联想集合	
	private List<OutletBean> lst_Result=new ArrayList<OutletBean>();//结果集合
	private SearchRecordAdapter searchAdapter;//联想Adapter
	private OutletSearchAdaper adapterResult;//结果Adapter
	private H_LISTBEAN1_DBService service;//数据库表
	private LinearLayout lly_Record;//结果列表布局
	
	/**
	 * Bean passed in under the "search" extra, or null. It is handed back unchanged on back so the
	 * caller keeps its earlier search.
	 */
	private OutletBean outletSearch=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.outlet_search);
		
		// Must run before setListener and the initial search, because both use the views and
		// adapters created here.
		Initialize();
		
		setListener();
		
		if(getIntent().getSerializableExtra("search")!=null){
			outletSearch=(OutletBean)getIntent().getSerializableExtra("search");
			// setListener has already attached twKeyword, so this setText fires afterTextChanged,
			// which also runs a search.
			edt_Keyword.setText(outletSearch.getFuzzyContent());
			getOutletListByKeyword(outletSearch.getFuzzyContent());
		}
		
	}

	/******************************************
	 * 初始化
	 ******************************************/
	private void Initialize() {
		edt_Keyword=(EditText)findViewById(R.id.outlet_search_keyword);
		txt_Sure=(TextView)findViewById(R.id.outlet_search_sure);
		imgbtn_Back=(ImageButton)findViewById(R.id.outlet_search_back);
		imgbtn_Clean=(ImageButton)findViewById(R.id.outlet_search_clean);
		lstView_Record=(ListView)findViewById(R.id.outlet_search_record);
		this.lstView_Result=(ListView)findViewById(R.id.outlet_search_result);
		this.lly_Record=(LinearLayout)findViewById(R.id.outlet_search_lly_record);
		
		this.adapterResult=new OutletSearchAdaper(lst_Result, mContext);
		this.lstView_Result.setCacheColorHint(0);
		this.lstView_Result.setAdapter(adapterResult);
		
		service=new H_LISTBEAN1_DBService(this);
		// Loads only type-4 history rows, the same type SaveSearch writes.
		lst_Search=service.getList18(" SearchType = 4 ");
		this.searchAdapter=new SearchRecordAdapter(lst_Search, this.mContext, false);
		this.lstView_Record.setCacheColorHint(0);
		this.lstView_Record.setAdapter(this.searchAdapter);
		
	}
	/******************************************
	 * 设置监听器
	 ******************************************/
	private void setListener() {
		imgbtn_Back.setOnClickListener(ocback);
		imgbtn_Clean.setOnClickListener(occlean);
		txt_Sure.setOnClickListener(ocSearch);
		lstView_Record.setOnItemClickListener(oicRecord);
		lstView_Result.setOnItemClickListener(oicResutl);
		lstView_Record.setOnItemLongClickListener(oilcRecord);
		edt_Keyword.addTextChangedListener(twKeyword);
		edt_Keyword.setOnKeyListener(ocKeyword);
	}
	/******************************************
	 * 联想结果点击事件
	 ******************************************/
	private AdapterView.OnItemClickListener oicResutl=new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int postian,
				long arg3) {
			OutletBean info=new OutletBean();
			// The new bean is replaced right away by the list element, so setFuzzyContent changes
			// the object held in lst_Result and attaches the typed text for the caller.
			info=lst_Result.get(postian);
			info.setFuzzyContent(edt_Keyword.getText().toString());
			
			Intent itReturn = new Intent();
			Bundle bundleReturn = new Bundle();
            bundleReturn.putSerializable("return", info);
            itReturn.putExtras(bundleReturn);
            setResult(RESULT_OK, itReturn);
            // Stores the keyword as history only if it is not already there; the activity closes
            // right after.
            SaveSearch(info);
			finish();
		}
		
		
	};
	/******************************************
	 * 联想记录点击事件
	 ******************************************/
	private OnItemLongClickListener oilcRecord=new OnItemLongClickListener() {
		
		@Override
		public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			Search_bean bean=lst_Search.get(position);
			
			// Marks the row for deletion in the adapter by position and stored name. Returning
			// true consumes the long press, so oicRecord does not also fire.
			searchAdapter.setDeleteId(position+"");
			searchAdapter.setDeleteInfo(bean.getSearchName());
			searchAdapter.notifyDataSetChanged();
			return true;
		}
	};
	
	/******************************************
	 * 软键盘回车搜索事件
	 ******************************************/
	private View.OnKeyListener ocKeyword=new View.OnKeyListener() {
		
		@Override
		public boolean onKey(View view, int keyCode, KeyEvent event) {
			 
			// Acts only on the ACTION_DOWN of Enter. Returning false lets the EditText still
			// handle the key.
			if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
				InputMethodManager inputMethodManger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManger.hideSoftInputFromWindow(Outlet_search.this.getCurrentFocus().getWindowToken(), 2);
			}
			return false;
		}
	};
	
	/******************************************
	 * 清空输入框点击事件
	 ******************************************/
	private View.OnClickListener occlean=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Clearing the text fires afterTextChanged, which empties results and shows history.
			// refreshResultList then reloads history so rows saved in this session appear.
			edt_Keyword.setText("");
			imgbtn_Clean.setVisibility(View.INVISIBLE);
			refreshResultList();
			
		}
	};
	/******************************************
	 * 返回按钮事件
	 ******************************************/
	private View.OnClickListener ocback=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			InputMethodManager inputMethodManger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManger.hideSoftInputFromWindow(Outlet_search.this.getCurrentFocus().getWindowToken(), 2);
			
			Intent it = new Intent();
			// Without an incoming bean the caller still gets RESULT_OK, but with no "return"
			// extra.
			if(outletSearch!=null){
				Bundle bundle = new Bundle();
				bundle.putSerializable("return", outletSearch);
				it.putExtras(bundle);
			}
			setResult(RESULT_OK, it);
			finish();
		}
	};
	/******************************************
	 * 搜索按钮事件
	 ******************************************/
	private View.OnClickListener ocSearch=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			InputMethodManager inputMethodManger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManger.hideSoftInputFromWindow(Outlet_search.this.getCurrentFocus().getWindowToken(), 2);
			//这个Info用作中转
			OutletBean info=new OutletBean();
			info.setFuzzyContent(edt_Keyword.getText().toString());
			
			//保存此次联想记录
			if(!info.getFuzzyContent().equals("")){
				SaveSearch(info);
			}
			
			//刷新下面列表
			refreshResultList();
		}
	};
	/******************************************
	 * 关键词输入框事件
	 ******************************************/
	private TextWatcher twKeyword=new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence charSequence, int arg1, int arg2, int arg3) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			// Any edit hides history and shows the clear button; afterTextChanged then switches
			// back if the text ends up empty.
			lly_Record.setVisibility(View.GONE);
			imgbtn_Clean.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void afterTextChanged(Editable arg0) {
			
				//清空结果List
				adapterResult.getLst().clear();
				
				String keyword=edt_Keyword.getText().toString();
				getOutletListByKeyword(keyword);
				
				if(!edt_Keyword.getText().toString().equals("")){
					lly_Record.setVisibility(View.GONE);
					imgbtn_Clean.setVisibility(View.VISIBLE);
				}else{
					imgbtn_Clean.setVisibility(View.GONE);
					lly_Record.setVisibility(View.VISIBLE);
				}
				// A lone space is cleared. The resulting setText re-enters this method with "",
				// which shows history and stops the recursion.
				if(edt_Keyword.getText().toString().equals(" ")){
					edt_Keyword.setText("");
				}
			
		}
	};
	
	private void getOutletListByKeyword(String keyword){
		// All spaces are removed, so "ab c" searches "abc"; text that is only spaces clears the
		// results.
		keyword=keyword.replaceAll(" ", "");
		if(null==keyword||keyword.equals("")){
			lst_Result.clear();
		}else{
			H_LISTBEAN1_DBService service=new H_LISTBEAN1_DBService(mContext);
			// lst_Result is replaced by a new list, which is then handed to the adapter so the
			// field and the adapter share it.
			lst_Result=service.getOutletByKeyword(keyword);
			BubbleSort( lst_Result, keyword);
			lly_Record.setVisibility(View.GONE);
		}
		//刷新ListView
		adapterResult.getLst().clear();
		adapterResult.setKeyWord(keyword);
		adapterResult.setArrayList(lst_Result);
		adapterResult.notifyDataSetChanged();
	}
	
	/******************************************
	 * 按关键词在名称中出现的位置排序
	 ******************************************/
	public void BubbleSort(List<OutletBean> beans,String key) { // 冒泡排序
		
		for (int i = 0; i < beans.size(); i++) {
			for (int j = beans.size() - 1; j > i; j--) {
				int t1=0,t2;
				if(beans.get(i).getOrgName().indexOf(key)==-1){
					t1=100;
				}else{
					t1=beans.get(i).getOrgName().indexOf(key);
				}
				if(beans.get(j).getOrgName().indexOf(key)==-1){
					t2=100;
				}else{
					t2=beans.get(j).getOrgName().indexOf(key);
				}
				if (t1 > t2) {
					OutletBean temp = beans.get(i);
					beans.set(i, beans.get(j));
					beans.set(j, temp);
				}
			}
		}
	}
	
	/******************************************
	 * listView戳事件
	 ******************************************/
	private AdapterView.OnItemClickListener oicRecord=new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			Search_bean bean=lst_Search.get(position);
			
			// History rows hold JSON built by SaveSearch; its "title" is the keyword. A row that
			// is not JSON is used as the raw keyword.
			String temp=bean.getSearchName();
			try {
				JSONObject jsb=new JSONObject(temp);
				temp=jsb.getString("title");
			} catch (JSONException e) {
			
				e.printStackTrace();
			}
			
			//给上面的搜索框填上关键字
			getOutletListByKeyword(temp);
			// This setText fires afterTextChanged, which searches again with the same text.
			edt_Keyword.setText(temp);
		}
	};
	
	/******************************************
	 * 保存此次搜索记录
	 ******************************************/
	private void SaveSearch(OutletBean bean){
		//判断联想记录list中是否存在此次搜索关键字
		//如果存在，则...
		//如果不存在，则保存
		boolean isExsit=false;
		Search_bean t;
		// Linear scan for an existing row with the same keyword. It compares each row's JSON title
		// with "（小区）" and "关键字：" removed, or the raw string if it is not JSON.
		for(int i=0,j=lst_Search.size();i<j;i++){
			t=lst_Search.get(i);
			String str=t.getSearchName();
			try {
				JSONObject jsb = new JSONObject(str);
				// title 关键字(即输入框内容)
				String title = jsb.getString("title").replaceAll("（小区）", "").replaceAll("关键字：", "");
				str = title;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Exact, case-sensitive match; the first hit stops the scan.
			if(str.equals(bean.getFuzzyContent())){
				isExsit=true;
				break;
			}
		}

		if (!isExsit) {
			Search_bean sb = new Search_bean();

			String s = "{\"SearchId\":"
					+ GetSearchId()
					+ ",\"SearchTypeId\":";
			// Builds the stored JSON, for example
			// {"SearchId":123,"SearchTypeId":4,"title":"花园","Conditions":{"AreaId":-1,"SchoolId":-1,"SubWayId":-1,"fuzzyContent":"花园"}}.
			// JSONObject.quote escapes quotes in the keyword.
			String str = "{\"SearchId\":"
					+ GetSearchId()
					+ ",\"SearchTypeId\":";
			str += 4// 搜索类型
					+ ",";
			str += "\"title\":";
			str += JSONObject.quote(bean.getFuzzyContent());// 关键字
			str += ",";
			str += "\"Conditions\":{\"AreaId\":"
					+ -1
					+ // 要查找的小区ID
					",\"SchoolId\":"
					+ -1
					+ // 要查找的学校ID
					",\"SubWayId\":"
					+ -1// 要搜索的地铁站ID
					+ ",\"fuzzyContent\":"
					+ JSONObject.quote(bean.getFuzzyContent())
					+ // 要搜索的关键字
					"}}";
			sb.setSearchType(4);
			sb.setSearchName(str);
			this.service = new H_LISTBEAN1_DBService(this.mContext);
			// Writes to the database only; lst_Search is not updated until refreshResultList
			// reloads it.
			service.add18(sb);
		}
	}
	
	private int GetSearchId() {
		// Math.random() is in [0,1), so this yields 0 to 999, and ids can repeat.
		int i = (int) ((Math.random() * 1000));
		return i;
	}
	/**
	 * Replaces lst_Search and gives the same list to searchAdapter, keeping click positions in
	 * step with the displayed rows.
	 */
	private void refreshResultList(){
		lst_Search.clear();
		service=new H_LISTBEAN1_DBService(this);
		lst_Search=service.getList18(" SearchType = 4 ");
		searchAdapter.setBeanList(lst_Search);
	}
	
	/**
	 * Returns the same result as the back button but does not hide the keyboard, and finishes
	 * without calling super.
	 */
	@Override
	public void onBackPressed() {
		Intent it = new Intent();
		if(outletSearch!=null){
			Bundle bundle = new Bundle();
			bundle.putSerializable("return", outletSearch);
			it.putExtras(bundle);
		}
		setResult(RESULT_OK, it);
		finish();
	}
}
