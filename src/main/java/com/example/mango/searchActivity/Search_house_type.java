/*
 * Lists room-layout options and returns the one the user taps to the calling activity. The list is
 * a "不限" row built in code followed by dictionary rows of class 25 from the database, with two
 * names excluded. Each row's Key is the dictionary use id as text, and the "typeid" extra
 * preselects the row with that key. A tap returns Value and Key under "return". The back button
 * and the system back key send that map only when typeName has been set, otherwise an intent with
 * no extras.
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
import com.pelmebex.data.pubBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *@ClassName Search_house_type.java
 *@responsibility   首页筛选房源之户型列表
 */
public class Search_house_type extends Activity {
	private LinearLayout btn_back;//返回上一个界面接钮
	
	private ListView lstView_Type; //户型列表
	ArrayList<HashMap<String, String>> lstType;
	SelectionAdapter typeAdatpter = null; 
	
	/**
	 * Set from the "typeid" extra or by a tap; typeName is set only by a tap, so back after only a
	 * preselection sends no map.
	 */
	private String typeId = null;
	private String typeName = null;
	
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制为竖屏   
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 不显示标题栏
		
		setContentView(R.layout.search_house_type);//引用户型选择布局
		
		//返回上一侦
		btn_back = (LinearLayout) findViewById(R.id.search_type_Back);
		btn_back.setOnClickListener(ocBack);
		
		lstView_Type = (ListView) findViewById(R.id.search_type_list);
		
		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(Search_house_type.this);
		List<pubBean> lstBean = new ArrayList<pubBean>();
		
		// The unrestricted row is built in code so it sits at position 0, ahead of every database
		// row.
		pubBean beanTemp = new pubBean();
		beanTemp.setDicID(0);
		beanTemp.setDicName("不限");
		lstBean.add(beanTemp);
		
		// The selection arguments fill the three placeholders in order: class id "25" and the two
		// excluded names.
		lstBean.addAll(service.getDictList("DicClassID = ? and DicName != ?  and DicName != ?  ",new String[]{"25","未选","不详"}));
		
		lstType = new ArrayList<HashMap<String,String>>();
		for (int i = 0; i < lstBean.size(); i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			pubBean bean = new pubBean();
			bean = lstBean.get(i);
			map.put("Value", bean.getDicName());
			// Key is the dictionary use id rather than the row position, so both setSelectId and
			// the returned Key use this id.
			map.put("Key", bean.getDictUseId()+"");
			lstType.add(map);
		}
		
		//户型筛选 设置ListView的adapter
		typeAdatpter = new SelectionAdapter(lstType, this);
		lstView_Type.setAdapter(typeAdatpter);
		if (getIntent().getSerializableExtra("typeid") != null) {
			// The extra is cast to String, so the caller must have put it as a String.
			typeId = (String) getIntent().getSerializableExtra("typeid");
			typeAdatpter.setSelectId(typeId);
		}
		
		lstView_Type.setCacheColorHint(0); //设置拖动ListView时候背景透明
		lstView_Type.setOnItemClickListener(oiclst); //列表项目点击事件
	}
	
	// 返回按钮的点击事件
	private OnClickListener ocBack = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent it = new Intent();
			//传递参数：根据不同的选择，进行页面变换，传递单独不同的参数（标题，key与value对）
			if (typeName != null) {
				HashMap<String, String> hashmap = new HashMap<String, String>();
				hashmap.put("Value", typeName);
				hashmap.put("Key", typeId);
				Bundle bundle = new Bundle();
				bundle.putSerializable("return", hashmap);
				it.putExtras(bundle);
			}

			Search_house_type.this.setResult(RESULT_OK, it);
			Search_house_type.this.finish();
		}
	};

	//ListView 点击事件
	private OnItemClickListener oiclst = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Key and Value are read back from the row built in onCreate for the tapped position.
			typeId = lstType.get(position).get("Key").toString();
			typeName = lstType.get(position).get("Value").toString();
			
			typeAdatpter.setSelectId(typeId);
			typeAdatpter.notifyDataSetChanged();
			HashMap<String, String> hashmap = new HashMap<String, String>();
			hashmap.put("Value", typeName);
			hashmap.put("Key", typeId);
			
			Intent it = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("return", hashmap);
			it.putExtras(bundle);
			
			Search_house_type.this.setResult(RESULT_OK, it);
			Search_house_type.this.finish();
		}
	};
	
	//activity 返回按钮事件
	@Override
	public void onBackPressed() {
		// Mirrors ocBack so the hardware back key returns RESULT_OK instead of the default cancel.
		Intent it = new Intent();
		//传递参数：根据不同的选择，进行页面变换，传递单独不同的参数（标题，key与value对）
		if (typeName != null) {
			HashMap<String, String> hashmap = new HashMap<String, String>();
			hashmap.put("Value", typeName);
			hashmap.put("Key", typeId);
			Bundle bundle = new Bundle();
			bundle.putSerializable("return", hashmap);
			it.putExtras(bundle);
		}

		Search_house_type.this.setResult(RESULT_OK, it);
		Search_house_type.this.finish();		
	}


}
