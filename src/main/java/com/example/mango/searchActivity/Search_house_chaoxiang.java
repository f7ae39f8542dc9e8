/*
 * Shows a pick list of house orientations and returns the chosen one to the caller with result
 * code -1. The rows are dictionary entries of class "3" read through the database service, with
 * the "未选" and "不详" names filtered out. Each row maps the entry name to "Value" and its id to
 * "Key". The row whose id came in the "chaoxiangid" extra is marked as selected. A tap returns a
 * "return" map holding "Value" and "Key" at once. The back view and the system back key send that
 * map only after chaoxiangName has been set.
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
 * 选择朝向
 */
public class Search_house_chaoxiang extends Activity {
	
	private LinearLayout btn_back;
	private ListView lstView_Chaoxiang;
	/**
	 * Gets the current id through setSelectId and is refreshed after a tap.
	 */
	SelectionAdapter chaoxAdatpter = null;
	/**
	 * String dictionary id of the chosen orientation, from the "chaoxiangid" extra or a tapped
	 * row.
	 */
	private String chaoxiangId = null;
	/**
	 * Set only by a row tap; while null, the back paths finish without a result map.
	 */
	private String chaoxiangName = null;
	/**
	 * Row maps in adapter order, indexed by ListView position.
	 */
	ArrayList<HashMap<String, String>> lstChaoxiang;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Must come before setContentView for the no-title feature to apply.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_house_chaoxiang);
		
		btn_back = (LinearLayout) findViewById(R.id.search_chaoxiang_Back);
		btn_back.setOnClickListener(ocBack);
		
		lstView_Chaoxiang = (ListView) findViewById(R.id.search_chaoxiang_list);
		H_LISTBEAN1_DBService dbService = new H_LISTBEAN1_DBService(this);
		
		// The bind values fill the three ? placeholders in order: class "3", then the two excluded
		// names. Changing either order breaks the filter.
		List< pubBean > lstBean = dbService.getDictList( "DicClassID = ? and DicName != ?  and DicName != ?  ", new String[]{ "3","未选","不详" } );
		lstChaoxiang = new ArrayList< HashMap< String, String> >();
		for( int i = 0; i < lstBean.size(); i ++ )
		{
			HashMap< String, String> map = new HashMap< String, String>();
			pubBean bean = lstBean.get( i );
			map.put("Value",  bean.getDicName() );
			// The dictionary id is stored as a string so it compares with the String extra.
			map.put("Key",   bean.getDicID() + "" );
			lstChaoxiang.add( map );
		}
		
		chaoxAdatpter = new SelectionAdapter(lstChaoxiang, this);
		lstView_Chaoxiang.setAdapter(chaoxAdatpter);
		
		// The extra is cast to String and must hold the id in that form.
		if( getIntent().getSerializableExtra( "chaoxiangid" ) != null )
		{
			chaoxiangId = (String) getIntent().getSerializableExtra( "chaoxiangid" );
			chaoxAdatpter.setSelectId( chaoxiangId );
		}
		
		lstView_Chaoxiang.setCacheColorHint(0);
		lstView_Chaoxiang.setOnItemClickListener( oiclst );
	}
	
	// 返回
	private View.OnClickListener ocBack = new View.OnClickListener() {
		public void onClick(View v) {
			Intent it = new Intent();
			// Only a tapped choice is sent back; the id received in the extra alone is not
			// returned.
			if( !( chaoxiangName == null ) )
			{
				HashMap< String, String> hashmap = new HashMap< String, String>();
				hashmap.put("Value", chaoxiangName );
				hashmap.put("Key", chaoxiangId );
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

			// arg2 indexes lstChaoxiang directly, since that list backs the adapter.
			chaoxiangId = lstChaoxiang.get( arg2 ).get("Key").toString();
			chaoxiangName = lstChaoxiang.get( arg2 ).get("Value").toString();
			// The adapter is updated and redrawn before the result is set and the screen closes.
			chaoxAdatpter.setSelectId( chaoxiangId );
			chaoxAdatpter.notifyDataSetChanged();
			
			HashMap<String, String> hashmap = new HashMap<String, String>();
			hashmap.put("Value", chaoxiangName );
			hashmap.put("Key", chaoxiangId );
			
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
			if( !( chaoxiangName == null ) )
			{
				HashMap< String, String> hashmap = new HashMap< String, String>();
				hashmap.put("Value", chaoxiangName );
				hashmap.put("Key", chaoxiangId );
				Bundle bundle = new Bundle();
				bundle.putSerializable("return", hashmap);
				it.putExtras(bundle);
			}
			
			setResult(-1, it);
			finish();
	}
}
