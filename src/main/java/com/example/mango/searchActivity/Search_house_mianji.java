/*
 * Shows a fixed list of floor-area ranges, lets the user pick one and returns the choice to the
 * calling activity. onCreate builds two lists from the value and key arrays in the same loop, one
 * of display rows for the adapter and one of Mianji min/max pairs from getValue, so one position
 * indexes both. An incoming "mianji" extra preselects the row whose label equals its "title". A
 * tap returns title, Min and Max under "return". The back button and the system back key return
 * the incoming map unchanged, or an intent with no extras if none came in.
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

import com.example.adapter.SelectionAdapter;
import com.example.mango.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *@ClassName Search_house_mianji.java
 *@responsibility   首页筛选房源之面积
 */
public class Search_house_mianji extends Activity {
	private LinearLayout btn_back;//返回上一个界面接钮
	
	private ListView lstView_Mianji; //面积列表
	/**
	 * Labels shown in the list; each lines up by position with key, so both arrays must keep the
	 * same length and order.
	 */
	private String[] value = {"不限","50平米以下","50-70平米","70-90平米","90-110平米","110-130平米","130-150平米","150-200平米","200-300平米","300平米以上"};
	/**
	 * Range keys parsed by getValue: "a-b" becomes Min a and Max b, while single values are
	 * special-cased there.
	 */
	private String[] key = {"0","0-50","50-70","70-90","90-110","110-130","130-150","150-200","200-300","300"};

	private ArrayList<HashMap<String, String>> lstMianjiData = new ArrayList<HashMap<String, String>>(); //面积显示Listview数据源
	private ArrayList<Mianji> lstMianji = new ArrayList<Mianji>(); //面积值
	SelectionAdapter mianAdatpter = null; 
	
	private HashMap<String, String> selectMap = null;//传递进来的选择参数
	/**
	 * Position of the selected row; stays 0 if the incoming title matches no label, so the first
	 * row is then preselected.
	 */
	private int index = 0;
	
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制为竖屏   
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 不显示标题栏
		setContentView(R.layout.search_house_mianji);//引用面积选择布局
		
		//返回上一侦
		btn_back = (LinearLayout) findViewById(R.id.search_mianji_back);
		btn_back.setOnClickListener(ocBack);
		
		//面积选择，ListView
		lstView_Mianji = (ListView) findViewById(R.id.search_mianji_list);
		
		//添加数据至List中，ListView的数据来源为List
		int size = value.length;
		for (int i = 0; i < size; i++) {
			HashMap<String, String> tempMap = new HashMap<String, String>();
			Mianji tempMj = new Mianji();
			tempMap.put("Value", value[i]);
			// Key holds the row position as text, the same form later passed to setSelectId.
			tempMap.put("Key", i+"");

			HashMap<String, String> valueMap = getValue(key[i]);
			// getValue fills both entries only for keys it handles; every key in the array is a
			// dash pair, "0" or "300", so both are present here, and a key it did not handle would
			// make toString throw.
			tempMj.max = valueMap.get("Max").toString();
			tempMj.min = valueMap.get("Min").toString();
			
			lstMianji.add(tempMj);   //面积数值求范围,area
			lstMianjiData.add(tempMap); //listView要显示的数据
		}
		
		//面积筛选 设置ListView的adapter
		mianAdatpter = new SelectionAdapter(lstMianjiData, this);
		lstView_Mianji.setAdapter(mianAdatpter);
		// Matching is by label text, not by key, so the caller must send back a title exactly as
		// listed in value.
		if (getIntent().getSerializableExtra("mianji") != null) {
			selectMap = (HashMap<String, String>) getIntent().getSerializableExtra("mianji");
			
			int count = lstMianjiData.size();
			for (int i = 0; i < count; i++) {
				if (lstMianjiData.get(i).get("Value").toString().equals(selectMap.get("title").toString())) {
					index = i;
					break;
				}
			}
			mianAdatpter.setSelectId(index+"");  //设置默认选中
		}
		
		lstView_Mianji.setCacheColorHint(0); //设置拖动ListView时候背景透明
		lstView_Mianji.setOnItemClickListener(oiclst); //列表项目点击事件
		
	}

	//ListView 点击事件
	private OnItemClickListener oiclst = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// The tapped position indexes both lstMianjiData and lstMianji, since they were filled
			// together.
			index = position;
			mianAdatpter.setSelectId(index+"");
			mianAdatpter.notifyDataSetChanged();
			
			//获得选择值，并返回上一个界面
			HashMap<String, String> resultMap = new HashMap<String, String>();
			resultMap.put("title", lstMianjiData.get(index).get("Value"));
			Mianji tempMian = new Mianji();
			tempMian = lstMianji.get(index);
			resultMap.put("Max", tempMian.max);
			resultMap.put("Min", tempMian.min);
			
			Intent it = new Intent();
			Bundle bundle = new Bundle();
			// Tapping the third row, for example, sends its label as title with Min "50" and Max
			// "70".
			bundle.putSerializable("return", resultMap);
			it.putExtras(bundle);
			Search_house_mianji.this.setResult(RESULT_OK, it);
			Search_house_mianji.this.finish();
		}
	};
	
	// 返回按钮的点击事件
	private OnClickListener ocBack = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent it = new Intent();
			//传递参数：根据不同的选择，进行页面变换，传递单独不同的参数（标题，key与value对）
			if (selectMap != null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("return", selectMap);
				it.putExtras(bundle);
			}

			Search_house_mianji.this.setResult(RESULT_OK, it);
			Search_house_mianji.this.finish();
		}
	};


	//activity 返回按钮事件
	@Override
	public void onBackPressed() {
		// Mirrors ocBack so the hardware back key reports RESULT_OK with the same data instead of
		// the default cancel.
		Intent it = new Intent();
		//传递参数：根据不同的选择，进行页面变换，传递单独不同的参数（标题，key与value对）
		if (selectMap != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("return", selectMap);
			it.putExtras(bundle);
		}

		Search_house_mianji.this.setResult(RESULT_OK, it);
		Search_house_mianji.this.finish();		
	}
	
	//面积范围区间，闭区间，用以封装求解area的关键字
	private class Mianji
	{
		public String min = ""; //求面积的最小值
		public String max = ""; //求面积的最大值
	}
	
	//功能说明：从面积中找出求航点其区间，并非绝对数字
	// @range 某一面积范围
	private HashMap<String, String> getValue(String range)
	{
		HashMap<String , String> valueMap = new HashMap<String, String>();
		// For "90-110" the split gives Min "90" and Max "110".
		if (range.contains("-")) {
			String[] split = range.split("-");
			valueMap.put("Min", split[0]);
			valueMap.put("Max", split[1]);
		}else{
			// "0" is the unrestricted row and yields Min "0" and Max "0".
			if (range.equals("0")) {
				valueMap.put("Min", "0");
				valueMap.put("Max", "0");
			}
			else if (range.equals("300")) {
				// "300" is the top row; its Max is stored as the literal string "00".
				valueMap.put("Min", "300");
				valueMap.put("Max", "00");
			}else if (range.equals("1")) {
				;
			}

		}
		
		return valueMap;
	}

}
