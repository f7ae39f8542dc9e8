/*
 * Shows a pick list of areas for a house search and hands the chosen area back to the calling
 * screen with result code -1 (Activity.RESULT_OK). onCreate builds the rows from a fixed "不限"
 * entry with id 0, followed by the areas the database service returns minus three excluded names.
 * It marks the row whose id arrived in the "areaid" extra. A row tap returns a "return" map
 * holding the name under "Value" and the id under "Key". The back view and the system back key
 * return the same map only when AreaName has been set, and otherwise return an intent with no
 * extras.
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

import com.example.adapter.SelectionAdapter;
import com.example.mango.R;
import com.pelmebex.data.pubBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择区域
 */
public class Search_house_area extends Activity {

	private LinearLayout btn_back;
	private ListView lstView_Area;
	/**
	 * Gets the current id through setSelectId; the tap listener calls notifyDataSetChanged after
	 * changing it.
	 */
	SelectionAdapter areaAdatpter = null;
	/**
	 * String id of the chosen area, taken from the "areaid" extra or from a tapped row's "Key".
	 */
	private String AreaId = null;
	/**
	 * Only the tap listener sets this; while it is null the back paths return no map.
	 */
	private String AreaName = null;
	/**
	 * One map per row, in list order, so a ListView position indexes straight into it.
	 */
	ArrayList<HashMap<String, String>> lstArea;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// requestWindowFeature has to run before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_house_area);
		btn_back = (LinearLayout) findViewById(R.id.fanhuiarea);
		btn_back.setOnClickListener(ocBack);
		lstView_Area = (ListView) findViewById(R.id.arealist);
		H_LISTBEAN1_DBService dbService = new H_LISTBEAN1_DBService(this);
		List< pubBean > lstBean = new ArrayList< pubBean >();
		//设置“不限”
		pubBean beanTemp=new pubBean();
		// Id 0 for "不限", added before the database rows so it sits at position 0 and returns Key
		// "0".
		beanTemp.setAreaId( 0 );
		beanTemp.setAreaName( "不限");
		lstBean.add( beanTemp );
       // Condition passed to getAreaList with no bind arguments, leaving out the three listed area
       // names.
       String selection = " AreaName <> '法库' and AreaName <> '其他' and AreaName <> '新民' ";
        lstBean.addAll(dbService.getAreaList( selection, null));
		lstArea = new ArrayList< HashMap< String, String> >();
		for( int i = 0; i < lstBean.size()  ; i ++ )
		{
			HashMap< String, String  > map = new HashMap< String, String    >();
			pubBean bean = lstBean.get( i );
			map.put("Value",  bean.getAreaName() );
			
			// The numeric id becomes a string, e.g. 5 → "5", the same form as the "areaid" extra.
			map.put("Key",   bean.getAreaId() + "" );
			lstArea.add(map); 
		}	

		areaAdatpter = new SelectionAdapter(lstArea, this);
		lstView_Area.setAdapter(areaAdatpter);

		// The extra is cast to String, so a caller must pass the id as a String.
		if(getIntent().getSerializableExtra("areaid") != null)
		{
			AreaId = (String) getIntent().getSerializableExtra("areaid");
			areaAdatpter.setSelectId( AreaId );
		}

		// A cache color hint of 0 (transparent) for the list background.
		lstView_Area.setCacheColorHint(0);
		lstView_Area.setOnItemClickListener(oiclst);
	}

	// 返回
	private View.OnClickListener ocBack = new View.OnClickListener() {
		public void onClick(View v) {
			Intent it = new Intent();
			if(!(AreaName == null))
			{
				HashMap<String, String> hashmap = new HashMap<String, String>();
				hashmap.put("Value", AreaName);
				hashmap.put("Key", AreaId);
				Bundle bundle = new Bundle();
				bundle.putSerializable("return", hashmap);
				it.putExtras(bundle);
			}

			setResult(-1, it);
			finish();
		}
	};

	private AdapterView.OnItemClickListener oiclst = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

			// arg2 is the tapped position; lstArea backs the adapter, so both use the same index.
			AreaId = lstArea.get(arg2).get("Key").toString();
			AreaName = lstArea.get(arg2).get("Value").toString();
			areaAdatpter.setSelectId( AreaId );
			areaAdatpter.notifyDataSetChanged();

			HashMap<String, String> hashmap = new HashMap<String, String>();
			hashmap.put("Value", AreaName);
			hashmap.put("Key", AreaId);

			Intent it = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("return", hashmap);
			it.putExtras(bundle);
			setResult(-1, it);
			finish();

		}
	};
	@Override
	public void onBackPressed() {
		Intent it = new Intent();
			if(!(AreaName == null))
			{
				HashMap<String, String> hashmap = new HashMap<String, String>();
				hashmap.put("Value", AreaName);
				hashmap.put("Key", AreaId);
				Bundle bundle = new Bundle();
				bundle.putSerializable("return", hashmap);
				it.putExtras(bundle);
			}

			setResult(-1, it);
			finish();
	}
}
