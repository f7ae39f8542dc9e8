/*
 * Runs a keyword search over users held in the local database and keeps a history of past keywords
 * as search type 6. Every edit of the keyword field goes through twKeyword to
 * getUserListByKeyword, which queries the service, ranks hits by where the keyword appears in the
 * name and fills the result adapter. The search button, or tapping a result, goes through
 * SaveSearch and then refreshResultList, which adds the keyword as a JSON history record if it is
 * new and reloads the history list. Tapping a history record parses its JSON back into the keyword
 * field, and that edit reruns the search.
 */
package com.example.mango.userActivity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.example.adapter.PropertySearchAdapter;
import com.example.adapter.SearchRecordAdapter;
import com.example.mango.BaseActivity;
import com.example.mango.R;
import com.pelmebex.data.Search_bean;
import com.pelmebex.data.User_listBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PropertySearch extends BaseActivity {

	private EditText edt_Keyword;
	private TextView txt_Search;
	private ImageButton imgbtn_Back;
	private ImageButton  imgbtn_Clean;
	private ListView lstView_Record;
	private ListView lstView_Result;
	private LinearLayout llyt_Record;
	
	private SearchRecordAdapter searchAdapter;
	private PropertySearchAdapter adapterResult;
	
	private H_LISTBEAN1_DBService service;
	/**
	 * Replaced on every history reload; the record listeners index it by list position, so it must
	 * stay the same list the record adapter shows.
	 */
	private List<Search_bean> lstSearch = new ArrayList<Search_bean>();
	/**
	 * Reassigned to each new query result; the result click listener reads it by position, relying
	 * on the adapter having been filled from it in the same order.
	 */
	private List<User_listBean> resultList = new ArrayList<User_listBean>();
	
	private View.OnKeyListener ocKeyWord = new View.OnKeyListener(){

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Only hides the keyboard on Enter key-down; returning false lets the field still
			// handle the key itself.
			if( KeyEvent.KEYCODE_ENTER ==keyCode && event.getAction() == KeyEvent.ACTION_DOWN ){
				 //隐藏软键盘  
                InputMethodManager inputMethodManger = (InputMethodManager)  
                			getSystemService(INPUT_METHOD_SERVICE);  
                inputMethodManger.hideSoftInputFromWindow(  
                                PropertySearch.this.getCurrentFocus().getWindowToken(),  
                                InputMethodManager.HIDE_NOT_ALWAYS);  
			}
			return false;
		}
		
	};
	
	private View.OnClickListener occlean = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Emptying the text fires twKeyword, which shows the history and sets this button to
			// GONE; the next line then leaves it INVISIBLE.
			edt_Keyword.setText("");
			imgbtn_Clean.setVisibility(View.INVISIBLE);
		}
	};
	
	private View.OnClickListener ocback = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			 //隐藏软键盘  
            InputMethodManager inputMethodManger = (InputMethodManager)  
            			getSystemService(INPUT_METHOD_SERVICE);  
            inputMethodManger.hideSoftInputFromWindow(  
                            PropertySearch.this.getCurrentFocus().getWindowToken(),  
                            InputMethodManager.HIDE_NOT_ALWAYS);  
			finish();
		}
	};
	
	private View.OnClickListener ocSearch = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			User_listBean searchBean = new User_listBean();
			String str = edt_Keyword.getText().toString();
			
			// Blank or whitespace-only input is neither saved nor searched.
			if(str!=null && !str.trim().equals("")){
				InputMethodManager inputMethodManger = (InputMethodManager)  
	        			getSystemService(INPUT_METHOD_SERVICE);  
	            inputMethodManger.hideSoftInputFromWindow(  
	                            PropertySearch.this.getCurrentFocus().getWindowToken(),  
	                            InputMethodManager.HIDE_NOT_ALWAYS);  
				searchBean.setFuzzyContent(str);
				SaveSearch(searchBean);
				// Reloads history so the new record is listed and the next SaveSearch duplicate
				// check can see it.
				refreshResultList();
			}
		}
	};
	
	private TextWatcher twKeyword = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			// Hides the history as soon as any edit starts; afterTextChanged then settles the
			// final visibility from the resulting text.
			llyt_Record.setVisibility(View.GONE);
			imgbtn_Clean.setVisibility(View.VISIBLE);
		}

		@Override
		public void afterTextChanged(Editable s) {
			String keyword = edt_Keyword.getText().toString();
			
			// Empty text shows the history list and hides the clean button; any other text does
			// the reverse.
			if(!edt_Keyword.getText().toString().equals("")){
				llyt_Record.setVisibility(View.GONE);
				imgbtn_Clean.setVisibility(View.VISIBLE);
			}else{
				llyt_Record.setVisibility(View.VISIBLE);
				imgbtn_Clean.setVisibility(View.GONE);
			}
			// Only a lone space is reset; setText re-enters this watcher with empty text before
			// the outer call searches with the stale single space, which strips to empty anyway.
			if(edt_Keyword.getText().toString().equals(" ")){
				edt_Keyword.setText("");					
			}
			
			getUserListByKeyword(keyword);
		}
	};
	
	private AdapterView.OnItemClickListener oicResutl = new AdapterView.OnItemClickListener(){

		@Override
		public void onItemClick(AdapterView<?> parent,
				View view, int position, long id) {
			User_listBean searchBean = new User_listBean();
			String str = edt_Keyword.getText().toString();
			
			// The result is only opened when the field holds non-blank text; the keyword is saved
			// first.
			if(str!=null && !str.trim().equals("")){
				InputMethodManager inputMethodManger = (InputMethodManager)  
	        			getSystemService(INPUT_METHOD_SERVICE);  
	            inputMethodManger.hideSoftInputFromWindow(  
	                            PropertySearch.this.getCurrentFocus().getWindowToken(),  
	                            InputMethodManager.HIDE_NOT_ALWAYS);  
				searchBean.setFuzzyContent(str);
				SaveSearch(searchBean);
				refreshResultList();
				// refreshResultList only touches history, so the result position still indexes the
				// same list the adapter was filled from.
				User_listBean theGood = resultList.get(position);
				theGood.setGoTo(0);
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //清除任务栈中目标Activity之上的各Activity实例
				Bundle bundle = new Bundle();
				// The chosen user object is passed as a Serializable extra under "GoodObj" for
				// PropertyDetail.
				bundle.putSerializable("GoodObj", theGood);
				intent.putExtras(bundle);
				intent.setClass(PropertySearch.this, PropertyDetail.class);
				startActivity(intent);
				// Logs a Baidu Mobile Stats duration event tagged with "U" plus the user id and a
				// fixed duration of 100.
				StatService.onEventDuration(mContext, "zhiyeguwenShow", "U"+theGood.getUserId(), 100);
			}
		}
	};
	
	private AdapterView.OnItemClickListener oicRecord = new AdapterView.OnItemClickListener(){

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Search_bean bean = lstSearch.get(position);
			// The stored search name is JSON; getQuery pulls Conditions.fuzzyContent out of it,
			// and setText then triggers the search through twKeyword.
			User_listBean userbean = getQuery(bean.getSearchName());
			edt_Keyword.setText(userbean.getFuzzyContent());
		}
	};
	
	private AdapterView.OnItemLongClickListener oilcRecord = new AdapterView.OnItemLongClickListener(){

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			Search_bean bean = lstSearch.get(position);
			// Passes the position as a string together with the record's stored name so the
			// adapter can redraw that row.
			searchAdapter.setDeleteId(position + "");
			searchAdapter.setDeleteInfo(bean.getSearchName());
			searchAdapter.notifyDataSetChanged();
			// Returning true consumes the long press so the short-click listener does not also
			// fire.
			return true;
		}
		
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, hence this order.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.propertysearch);
		initialize();
	}
	
	private void initialize(){
		edt_Keyword = (EditText) findViewById(R.id.propertysearch_edt_keyword);
		txt_Search = (TextView)findViewById(R.id.propertysearch_txt_search);
		imgbtn_Back = (ImageButton)findViewById(R.id.propertysearch_imgbtn_back);
		imgbtn_Clean = (ImageButton)findViewById(R.id.propertysearch_imgbtn_clean);
		lstView_Record = (ListView)findViewById(R.id.propertysearch_lstview_record);
		lstView_Result = (ListView)findViewById(R.id.propertysearch_lstview_result);
		llyt_Record = (LinearLayout)findViewById(R.id.propertysearch_llyt_record);
		
		//搜索结果初始化
		adapterResult = new PropertySearchAdapter(resultList, mContext);
		lstView_Result.setCacheColorHint(0);
		lstView_Result.setAdapter(adapterResult);
		
		//搜索记录初始化
		service = new H_LISTBEAN1_DBService(PropertySearch.this);
		// Loads only type 6 records, the same type SaveSearch writes.
		lstSearch = service.getList18(" SearchType = 6 ");
		searchAdapter = new SearchRecordAdapter(lstSearch, mContext,false);
		lstView_Record.setCacheColorHint(0);
		lstView_Record.setAdapter(searchAdapter);
		//添加事件监听
		imgbtn_Back.setOnClickListener(ocback);
		imgbtn_Clean.setOnClickListener(occlean);
		txt_Search.setOnClickListener(ocSearch);
		edt_Keyword.addTextChangedListener(twKeyword);
		lstView_Record.setOnItemClickListener(oicRecord);
		lstView_Record.setOnItemLongClickListener(oilcRecord);
		lstView_Result.setOnItemClickListener(oicResutl);
		edt_Keyword.setOnKeyListener(ocKeyWord);
	}
	
	private void refreshResultList(){
		lstSearch.clear();
		service = new H_LISTBEAN1_DBService(mContext);
		lstSearch = service.getList18(" SearchType = 6 ");
		searchAdapter.setBeanList(lstSearch);
	}
	
	private void getUserListByKeyword(String keyword){
		// All spaces are removed, so "zh ang" is searched and highlighted as "zhang".
		String s = keyword.replaceAll(" ", "");
		
		// Clears the adapter's own list before refilling it, because resultList may by now be a
		// different object.
		adapterResult.getLst().clear();
		
		if( s==null || s.equals("") ){
			resultList.clear();
		}else{
			H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(
					PropertySearch.this.mContext);
			resultList = service.getUserByKeyword(s);
			BubbleSort(resultList,s);
		}
		
		adapterResult.setKeyWord(s);
		adapterResult.getLst().addAll(resultList);
		adapterResult.notifyDataSetChanged();
	}
	
	/**
	 * If parsing fails, or fuzzyContent is empty, the returned bean is left without fuzzyContent
	 * set.
	 */
	private User_listBean getQuery(String conditions){
		User_listBean user = new User_listBean();
		JSONObject search;
		JSONObject json2;
		try {
			json2 = new JSONObject(conditions);
			search = json2.getJSONObject("Conditions");
			
			if(!search.getString("fuzzyContent").equals("")){
				user.setFuzzyContent(search.getString("fuzzyContent"));
			} 
				
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return user;
	}
	
	/**
	 * Ranks each user by the index of key in getUserName2, with a missing key counting as 100.
	 * Each i is compared with every later j and the two are swapped when i ranks worse, so
	 * position i ends with the best rank left. With key "li" and names ali, bob, li, the order
	 * becomes li, ali, bob. A match at index 100 or beyond ties with a missing one.
	 */
	public void BubbleSort(List<User_listBean> args,String key) {   
		  
	    for (int i = 0; i < args.size(); i++) {   
	        for (int j = args.size() - 1; j > i; j--) {
	        	int t1;
	        	if(args.get(i).getUserName2().indexOf(key)==-1){ t1 = 100; }else{ t1 = args.get(i).getUserName2().indexOf(key); }
	        	
	            if ( t1 > (args.get(j).getUserName2().indexOf(key)==-1?100:args.get(j).getUserName2().indexOf(key))
	                 ) {
	            	User_listBean temp = args.get(i); 
	                
	                args.set(i, args.get(j));   
	                args.set(j, temp); 
	            }   

	        }   
	    }   
	}  
	
	private void SaveSearch(User_listBean bean){
		
		boolean isExsit = false;
		
		// Duplicate check: each stored title, with two fixed markers stripped, is compared to the
		// new keyword; the loop stops at the first match.
		for(int i=0,max=lstSearch.size();i<max;i++){
			String title = lstSearch.get(i).getSearchName();
			try {
				title = new JSONObject(title).getString("title").replaceAll("（小区）", "").replaceAll("关键字：", "");
			} catch (JSONException e) {
				// On a parse failure the title remains the raw stored string and is compared in
				// that form.
				e.printStackTrace();
			}
			if(title.equals(bean.getFuzzyContent())){
				isExsit = true;
				break;
			}
		}
		
		if(!isExsit){
			Search_bean sb = new Search_bean();
			// Builds, for example,
			// {"SearchId":42,"SearchTypeId":6,"title":"abc","Conditions":{"fuzzyContent":"abc"}}.
			// JSONObject.quote escapes the keyword, and getQuery later reads its Conditions part
			// back.
			String str = "{\"SearchId\":"+GetSearchId()+",\"SearchTypeId\":";
			str = str + 6+","+"\"title\":";
			str = str + JSONObject.quote(bean.getFuzzyContent());
			str = str + "," + "\"Conditions\":{" + "\"fuzzyContent\":" +JSONObject.quote(bean.getFuzzyContent())+ "}}";
			sb.setSearchType(6);
			sb.setSearchName(str);
			service = new H_LISTBEAN1_DBService( mContext );
			// Writes only to the database; lstSearch is not updated here, so callers follow up
			// with refreshResultList.
			service.add18(sb);
		}
	}
	
	private int GetSearchId(){
		// Math.random is in [0,1), so ids fall in 0..999 and can repeat between records.
		int ran2 = (int) (1000.0 * Math.random());
		return ran2;
	}
}
