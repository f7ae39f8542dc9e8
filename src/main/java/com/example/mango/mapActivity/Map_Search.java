/*
 * Lets the user search CellBean records by keyword and pick one to return to the caller. Each edit
 * in the keyword box goes through the twKeyword watcher to getCellListByKeyword, which queries
 * H_LISTBEAN1_DBService, ranks the hits with BubbleSort and refills adapterResult. An empty box
 * shows the history panel instead. History entries are JSON strings stored as type 7 records:
 * SaveSearch adds one per new keyword, and tapping an entry runs its keyword again. The back
 * button, the system back key and a result tap each set RESULT_OK; the result carries either the
 * picked bean or the incoming "search" bean under the "return" extra.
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
import android.view.View.OnKeyListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.example.adapter.CellSearchAdapter;
import com.example.adapter.SearchRecordAdapter;
import com.example.mango.BaseActivity;
import com.example.mango.R;
import com.pelmebex.data.CellBean;
import com.pelmebex.data.Search_bean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Map_Search extends BaseActivity
{

	private EditText edt_Keyword;									// 输入框：关键字
	private TextView txt_Sure;										// 按钮：搜索
	private ImageButton imgbtn_Back;								// 按钮：返回
	private ImageButton imgbtn_Clean;								// 按钮：清空输入
	private ListView lstView_Record;								// 历史记录
	private ListView lstView_Result;								// 结果列表
	private LinearLayout lly_Record;								// 历史记录
	
	/**
	 * Recreated before each history load and save; getCellListByKeyword uses its own local
	 * instance instead.
	 */
	private  H_LISTBEAN1_DBService service;							// 操作记录表
	/**
	 * This is the list handed to searchAdapter, so oicRecord and oilcRecord take a row position
	 * and index straight into it.
	 */
	private List<Search_bean> lstSearch = new ArrayList<Search_bean>();	// 搜索记录对象集合
	/**
	 * Ranked hits of the last query. oicResutl reads the tapped row from here, which works because
	 * adapterResult is refilled from this list in the same order.
	 */
	private List<CellBean> resultList = new ArrayList<CellBean>();		// 查询到的列表
	
	private CellSearchAdapter adapterResult;
	/**
	 * Bean passed in under "search"; back navigation hands it back unchanged. It stays null when
	 * the activity was opened without one.
	 */
	private CellBean cellSearch = null;
	
	private SearchRecordAdapter searchAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android throws once
		// content has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.map_search);
		
		// Initialize creates the views and adapters that setListener then wires up, so the two
		// calls must stay in this order.
		Initialize();
		setListener();
		
		if (this.getIntent().getSerializableExtra("search") != null)
		{
			cellSearch = (CellBean)this.getIntent().getSerializableExtra("search");
			// The listeners are already attached, so this setText also fires twKeyword, which
			// updates the clean button and the history panel.
			this.edt_Keyword.setText(cellSearch.getFuzzyContent());
			getCellListByKeyword(cellSearch.getFuzzyContent());
		}
		
	}

	/**
	 * 初始化
	 */
	private void Initialize()
	{
		edt_Keyword = (EditText)this.findViewById(R.id.map_search_keyword);
		txt_Sure = (TextView)this.findViewById(R.id.map_search_sure);
		imgbtn_Back = (ImageButton)this.findViewById(R.id.map_search_back);
		imgbtn_Clean = (ImageButton)this.findViewById(R.id.map_search_clean);
		lstView_Record = (ListView)this.findViewById(R.id.map_search_record);
		lstView_Result = (ListView)this.findViewById(R.id.map_search_result);
		lly_Record = (LinearLayout)this.findViewById(R.id.map_search_lly_record);
		
		adapterResult = new CellSearchAdapter(resultList, mContext);
		lstView_Result.setCacheColorHint(0);
		lstView_Result.setAdapter(adapterResult);
		
		service = new H_LISTBEAN1_DBService(this);
		// Only type 7 records are loaded, the same type SaveSearch writes.
		lstSearch = service.getList18(" SearchType = 7 ");
		searchAdapter = new SearchRecordAdapter(lstSearch, mContext, false);
		lstView_Record.setCacheColorHint(0);
		lstView_Record.setAdapter(searchAdapter);
	}
	
	/**
	 * 事件监听
	 */
	private void setListener()
	{
		imgbtn_Back.setOnClickListener(ocback);

		imgbtn_Clean.setOnClickListener(occlean);
		
		txt_Sure.setOnClickListener(ocSearch);
		
		lstView_Record.setOnItemClickListener(oicRecord);
		lstView_Record.setOnItemLongClickListener(oilcRecord);
		lstView_Result.setOnItemClickListener(oicResutl);
		
		edt_Keyword.addTextChangedListener(twKeyword);
		edt_Keyword.setOnKeyListener(ocKeyword);
	}
	
	private void refreshResultList()
	{
		// Reloads type 7 records and gives the fresh list to searchAdapter, so a record just
		// written by SaveSearch appears.
		this.lstSearch.clear();
		
		service = new H_LISTBEAN1_DBService(this);
		lstSearch = service.getList18(" SearchType = 7 ");
		this.searchAdapter.setBeanList(lstSearch);
		
	}
	
	/**
	 * 根据关键字进行查询
	 * @param keyword
	 */
	private void getCellListByKeyword(String keyword)
	{
		// Every space is removed, not only the ones at the ends: "Oak park" is queried as
		// "Oakpark".
		String s = keyword.replaceAll(" ", "");
		if(null != s && !s.equals(""))
		{
			H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(mContext);
			resultList = service.getCellByKeyword(s);  
			BubbleSort(resultList, s);
			// A non-blank keyword hides the history panel even when the query finds nothing.
			lly_Record.setVisibility(View.GONE);
		}
		else
		{
			resultList.clear();
		}
		// The adapter's list is emptied and refilled from resultList rather than replaced, and
		// notifyDataSetChanged then redraws the rows.
		adapterResult.getLst().clear();
		adapterResult.setKeyWord(s);
		adapterResult.getLst().addAll(resultList);
		adapterResult.notifyDataSetChanged();
	}
	
	/**
	 * 冒泡排序
	 * @param args
	 */
	public  void BubbleSort(List<CellBean> args, String key)  
	{  
		// Sorts in place by where key first appears in getXqName(), lowest index first. A name
		// without key counts as 100, so it ties with any match at index 100 or later. For each i,
		// every later j is compared with i from the end, and the two swap when i ranks higher.
		// This leaves the lowest rank at i, and equal ranks never swap. With key "park" and the
		// list ["Oak park"(4), "park view"(0), "Elm"(100)]: at i=0, j=2 keeps the order and j=1
		// swaps, giving ["park view","Oak park","Elm"]; at i=1, j=2 keeps it.
		for (int i = 0; i < args.size(); i++)
		{  
			for (int j = args.size()-1; j > i; j--)
			{  
				int t1, t2;
				if(args.get(i).getXqName().indexOf(key) == -1)
				{
					t1 = 100;
				}
				else
				{
					t1 = args.get(i).getXqName().indexOf(key);
				}
				if(args.get(j).getXqName().indexOf(key) == -1)
				{
					t2 = 100;
				}
				else
				{
					t2 = args.get(j).getXqName().indexOf(key);
				}
				
				if(t1 > t2)
				{  
					CellBean temp = args.get(i);  
					args.set(i, args.get(j));
					args.set(j, temp);                
				}  
			}  
		}  
		 
	}    
		
	/**
	 * 保存搜索记录
	 * @param bean
	 */
	private void SaveSearch(CellBean bean)
	{
		boolean isExsit = false;
		int size = this.lstSearch.size();
		// Checks for a duplicate in lstSearch as it was last loaded. Each stored name is parsed as
		// JSON and its title is stripped of both prefixes so it can be compared with the bare
		// keyword. If parsing fails, the raw stored string is compared instead.
		for(int i = 0; i < size; i++)
		{
			String title = this.lstSearch.get(i).getSearchName();
			try 
			{
				JSONObject objs = new JSONObject(title);
				
				title = objs.getString("title").replaceAll("（小区）", "");
				title = title.replaceAll("关键字：", "");
			} 
			catch (JSONException e)
			{
				e.printStackTrace();
			}

			if(title.equals(bean.getFuzzyContent()))
			{
				isExsit = true;
				break;
			}
		}
		
		// Only a new keyword is stored. For "abc" the name becomes
		// {"SearchId":n,"SearchTypeId":7,"title":"（小区）关键字：abc","Conditions":{"AreaId":-1,"SchoolId":-1,"SubWayId":-1,"fuzzyContent":"abc"}},
		// and its title strips back to "abc" both in the check above and in oicRecord.
		if(!isExsit)
		{
			Search_bean sb = new Search_bean();
			
			//关键字搜索
			StringBuilder json = new StringBuilder();
			json.append("{");
			json.append("\"SearchId\":").append(GetSearchId()).append(",");
			json.append("\"SearchTypeId\":").append(7).append(",");
			// JSONObject.quote adds the surrounding quotes and escapes characters such as " or \
			// in the keyword, so the hand-built string still parses.
			json.append("\"title\":").append(JSONObject.quote("（小区）" + "关键字：" + bean.getFuzzyContent()));
			json.append(",");
			
			json.append("\"Conditions\":");
			json.append("{");
			json.append("\"AreaId\":").append(-1).append(",");
			json.append("\"SchoolId\":").append(-1).append(",");
			json.append("\"SubWayId\":").append(-1).append(",");
			json.append("\"fuzzyContent\":").append(JSONObject.quote(bean.getFuzzyContent()));
			json.append("}");
			
			json.append("}");

			// Type 7 matches the " SearchType = 7 " filter used when history is loaded, so the
			// record shows up on this screen.
			sb.setSearchType(7);
			sb.setSearchName(json.toString());
			
			service = new H_LISTBEAN1_DBService(mContext);
			service.add18(sb);
		}
		
	}
	
	/**
	 * 获取searchId
	 * @return
	 */
	private int GetSearchId()
	{
		// Math.random() lies in [0,1), so the id runs from 0 to 999. For example, 0.4567 becomes
		// 456.7 and is cast down to 456.
		double d = Math.random();
		d *= 1000;
		
		return (int)d;
	}
	
	/**
	 * 返回按钮：返回
	 */
	private OnClickListener ocback = new OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			InputMethodManager inputMethodManger = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the soft keyboard before the activity closes.
			inputMethodManger.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			
			Intent it = new Intent();
			// Without an incoming bean, the result Intent carries no extras.
			if (cellSearch != null)
			{
				Bundle bundle = new Bundle();
				bundle.putSerializable("return", cellSearch);
				it.putExtras(bundle);
			}
			
			setResult(RESULT_OK, it);
			finish();
		}
		
	};
	
	
	
	/**
	 * 搜索按钮：把输入框中的文字保存为搜索记录
	 */
	private OnClickListener ocSearch = new OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			InputMethodManager inputMethodManger = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManger.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			
			CellBean info = new CellBean();
			// The text is trimmed, and a blank keyword is not saved, but the history list is still
			// reloaded.
			info.setFuzzyContent(edt_Keyword.getText().toString().trim());
			if (!info.getFuzzyContent().equals(""))
			{
				SaveSearch(info);
			}
			refreshResultList();
		}
	};
	
	/**
	 * 清空输入按钮：点击清空关键字
	 */
	private OnClickListener occlean = new OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			// setText fires twKeyword, which runs an empty query, sets the clean button to GONE
			// and shows the history panel. The next line then leaves the button INVISIBLE.
			edt_Keyword.setText("");
			imgbtn_Clean.setVisibility(View.INVISIBLE);
			refreshResultList();
		}
	};

	/**
	 * 搜索历史记录：删除该条历史记录
	 */
	private OnItemLongClickListener oilcRecord = new OnItemLongClickListener()
	{

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id)
		{
			Search_bean bean = lstSearch.get(position);
			// Passes the row position as a string to mark which entry the adapter treats as
			// pending deletion; nothing is deleted here. Returning true consumes the long press,
			// so oicRecord does not fire as well.
			searchAdapter.setDeleteId(position+"");
			searchAdapter.setDeleteInfo(bean.getSearchName());
			searchAdapter.notifyDataSetChanged();			
			return true;
		}
	};
	
	private TextWatcher twKeyword = new TextWatcher()
	{

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count)
		{
						
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after)
		{
			// Runs before every edit, so any typing hides the history panel and shows the clean
			// button until afterTextChanged decides the final state.
			lly_Record.setVisibility(View.GONE);
			imgbtn_Clean.setVisibility(View.VISIBLE);
		}

		@Override
		public void afterTextChanged(Editable s)
		{
			adapterResult.getLst().clear();
			// The query uses the trimmed text, while the checks below use the raw text. So "  "
			// runs an empty query but keeps the history panel hidden.
			String keyword = edt_Keyword.getText().toString().trim();
			getCellListByKeyword(keyword);
			
			if(!edt_Keyword.getText().toString().equals(""))
			{
				lly_Record.setVisibility(View.GONE);
				imgbtn_Clean.setVisibility(View.VISIBLE);
			}
			else
			{
				imgbtn_Clean.setVisibility(View.GONE);
				lly_Record.setVisibility(View.VISIBLE);		
			}
			
			// A lone space is cleared. The setText runs this watcher again with empty text, which
			// shows the history panel.
			if(edt_Keyword.getText().toString().equals(" "))
			{
				edt_Keyword.setText("");
			}
		}
		
	};
	
	/**
	 * 搜索结果列表：单击返回所选小区
	 */
	private AdapterView.OnItemClickListener oicResutl = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int postian, long id)
		{
			//第一步：从列表中获取关键字
			
			CellBean info = resultList.get(postian);
			// The typed keyword overwrites the bean's fuzzy content, so SaveSearch records what
			// was typed, and the caller receives that keyword with the bean.
			info.setFuzzyContent(edt_Keyword.getText().toString().trim());
			SaveSearch(info);
			
			//第二步：返回数据
			
			Intent it = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("return", info);
			it.putExtras(bundle);
			setResult(RESULT_OK, it);
			
			// finish() only schedules the close, so the statistics event below still runs, tagged
			// "X" plus the cell id.
			finish();
			
			StatService.onEventDuration(mContext, "xiaoquShow", "X"+info.getXqId(), 100);
		}
	};
	
	/**
	 * 搜索历史记录，单个记录点击事件
	 */
	private AdapterView.OnItemClickListener oicRecord = new AdapterView.OnItemClickListener()
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id)
		{
			String title = lstSearch.get(position).getSearchName();
			try 
			{
				JSONObject objs = new JSONObject(title);
				title = objs.getString("title").replaceAll("（小区）", "");
				title = title.replaceAll("关键字：", "");
				
				// If parsing fails, this query is skipped. The setText below still puts the raw
				// stored string in the box, and twKeyword queries it anyway.
				getCellListByKeyword(title);
				
			} 
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			edt_Keyword.setText(title);
		}
	};

	@Override
	public void onBackPressed()
	{
		Intent it = new Intent();
		// Same result as ocback, but the keyboard is not hidden first.
		if (cellSearch != null)
		{
			Bundle bundle = new Bundle();
			bundle.putSerializable("return", cellSearch);
			it.putExtras(bundle);
		}
		
		setResult(RESULT_OK, it);
		finish();
	}
	
	private OnKeyListener ocKeyword = new OnKeyListener()
	{
		
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event)
		{
			// Only the key-down half of Enter hides the keyboard. Returning false leaves the key
			// for the EditText's normal handling.
			if(KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN)
			{
				//隐藏软键盘
				InputMethodManager inputMethodManger = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManger.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				
			}
			
			return false;
		}
	};

}
