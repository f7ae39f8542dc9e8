/*
 * Shows price ranges for either sale or rental listings, lets the user pick one and returns it to
 * the calling activity. onCreate reads "type" from the incoming "price" map and picks the sale
 * tables for "resold" or the rent tables otherwise. It then builds display rows and parallel Price
 * min/max pairs through getValue and preselects the row whose label matches "title". A tap returns
 * title, Min, Max and type under "return". The back button and the system back key return the
 * incoming map as it came, or no extras when there was none.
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
 *@ClassName Search_house_price.java
 *@responsibility   首页筛选房源之价格
 */
public class Search_house_price extends Activity {
	private LinearLayout btn_back;//返回上一个界面接钮
	
	private ListView lstView_Price; //价格列表
	/**
	 * valueResold and keyResold line up by position, as do valueRent and keyRent; each pair must
	 * keep equal length and order.
	 */
	private String[] valueResold = {"不限","50万元/套 以下","50-80万元/套","80-100万元/套","100-120万元/套","120-150万元/套","150-300万元/套","300万元/套 以上"};
	private String[] keyResold = {"0","0-50","50-80","80-100","100-120","120-150","150-300","300"};
	
	private String[] valueRent = {"不限","500元/月 以下","500-1000元/月","1000-2000元/月","2000-3000元/月","3000-5000元/月","5000-8000元/月","8000元/月 以上"};
	private String[] keyRent = {"0","0-500","500-1000","1000-2000","2000-3000","3000-5000","5000-8000","8000"};
	
	private String[] value = null;
	private String[] key = null;
	
	private ArrayList<HashMap<String, String>> lstPriceData = new ArrayList<HashMap<String, String>>(); //价格显示Listview数据源
	private ArrayList<Price> lstPrice = new ArrayList<Price>(); //价格值
	SelectionAdapter priceAdatpter = null;
	
	private HashMap<String, String> selectMap = null;//传递进来的选择参数
	/**
	 * Stays empty when no "price" extra arrives, which selects the rent tables below.
	 */
	private String type = "";//房源类型，出售，出租
	private int index = 0;
	
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制为竖屏   
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 不显示标题栏
		
		setContentView(R.layout.search_house_price);//引用价格选择布局
		
		if (getIntent().getSerializableExtra("price") != null) {
			selectMap = (HashMap<String, String>) getIntent().getSerializableExtra("price");
			// The incoming map must contain "type"; a missing entry makes toString throw.
			type = selectMap.get("type").toString();
		}
		
		//根据不同房源，赋值不同的数值类型
		if (type.equals("resold")) {
			value = valueResold;
			key = keyResold;
		}else{
			value = valueRent;
			key = keyRent;
		}
		
		//返回上一侦
		btn_back = (LinearLayout) findViewById(R.id.search_price_back);
		btn_back.setOnClickListener(ocBack);
		
		//价格选择，ListView
		lstView_Price = (ListView) findViewById(R.id.search_price_list);
		
		//添加数据至List中，ListView的数据来源为List
		int size = value.length;
		// key is read with the same index, so the chosen key array must be at least as long as the
		// value array.
		for (int i = 0; i < size; i++) {
			HashMap<String, String> tempMap = new HashMap<String, String>();
			Price tempPrice = new Price();
			tempMap.put("Value", value[i]);
			tempMap.put("Key", i+"");
			
			HashMap<String, String> valueMap = getValue(key[i]);
			// getValue fills both entries for every key in the two key arrays: dash pairs, "0",
			// "300" and "8000".
			tempPrice.max = valueMap.get("Max").toString();
			tempPrice.min = valueMap.get("Min").toString();
			
			lstPrice.add(tempPrice);   //价格数值求范围
			lstPriceData.add(tempMap); //listView要显示的数据
		}
		
		//价格筛选 设置ListView的adapter
		priceAdatpter = new SelectionAdapter(lstPriceData, this);
		lstView_Price.setAdapter(priceAdatpter);
		// size()>1 skips a map that carries only "type"; a map that also has "title" gets its row
		// preselected by label, falling back to row 0 when nothing matches.
		if (selectMap != null && selectMap.size()>1) {
			int count = lstPriceData.size();
			for (int i = 0; i < count; i++) {
				if (lstPriceData.get(i).get("Value").toString().equals(selectMap.get("title").toString())) {
					index = i;
					break;
				}
			}
			priceAdatpter.setSelectId(index+"");
		}
		
		lstView_Price.setCacheColorHint(0); //设置拖动ListView时候背景透明
		lstView_Price.setOnItemClickListener(oiclst); //列表项目点击事件
	}
	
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

			Search_house_price.this.setResult(RESULT_OK, it);
			Search_house_price.this.finish();
		}
	};

	//ListView 点击事件
	private OnItemClickListener oiclst = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// The same position indexes lstPriceData and lstPrice, which were filled in one loop.
			index = position;
			priceAdatpter.setSelectId(index+"");
			priceAdatpter.notifyDataSetChanged();
			
			//获得选择值，并返回上一个界面
			HashMap<String, String> resultMap = new HashMap<String, String>();
			resultMap.put("title", lstPriceData.get(index).get("Value"));
			Price tempPrice = new Price();
			tempPrice = lstPrice.get(index);
			resultMap.put("Max", tempPrice.max);
			resultMap.put("Min", tempPrice.min);
			// type is echoed so the returned map carries the same field this activity reads from
			// its "price" extra.
			resultMap.put("type", type);
			
			Intent it = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("return", resultMap);
			it.putExtras(bundle);
			Search_house_price.this.setResult(RESULT_OK, it);
			Search_house_price.this.finish();
		}
	};

	//价格范围区间，闭区间
	private class Price
	{
		public String min = ""; //价格的最小值
		public String max = ""; //价格的最大值
	}
	
	
	//功能说明：从价格中找出其区间，并非绝对数字
	// @range 某一价格范围
	private HashMap<String, String> getValue(String range)
	{
		HashMap<String , String> valueMap = new HashMap<String, String>();
		if (range.contains("-")) {
			// For "1000-2000" the split gives Min "1000" and Max "2000".
			String[] split = range.split("-");
			valueMap.put("Min", split[0]);
			valueMap.put("Max", split[1]);
		}else{
			// "0" is the unrestricted row and gives Min "0" and Max "0".
			if (range.equals("0")) {
				valueMap.put("Min", "0");
				valueMap.put("Max", "0");
			}
			else if (range.equals("300")) {
				// The top sale row "300" and the top rent row "8000" each take their own value as
				// Min and the string "00" as Max.
				valueMap.put("Min", "300");
				valueMap.put("Max", "00");
			}else if (range.equals("8000")) {
				valueMap.put("Min", "8000");
				valueMap.put("Max", "00");
			}

		}
		return valueMap;
	}
	
	//activity 返回按钮事件
	@Override
	public void onBackPressed() {
		// Mirrors ocBack so the hardware back key returns RESULT_OK with the incoming map instead
		// of the default cancel.
		Intent it = new Intent();
		//传递参数：根据不同的选择，进行页面变换，传递单独不同的参数（标题，key与value对）
		if (selectMap != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("return", selectMap);
			it.putExtras(bundle);
		}

		Search_house_price.this.setResult(RESULT_OK, it);
		Search_house_price.this.finish();		
	}

}
