/*
 * Offers fixed house-age bands and returns the chosen one to the caller with result code -1. Rows
 * are built from parallel label and key arrays, and each key is used directly as the row id. An
 * incoming "age" map supplies the current "value" and "title" and marks that row. A tap returns a
 * "return" map with "title" and "value". Back returns the current pair whenever houseAge is
 * non-empty, including a pair that only came in through the extra.
 */
package com.example.mango.searchActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.adapter.SelectionAdapter;
import com.example.mango.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择楼龄
 */
public class Search_house_houseAge extends Activity 
{

	private LinearLayout llyt_Back;
	private ListView lstView_Age;
	/**
	 * Row labels, paired index by index with key.
	 */
	private String[] value = { "不限", "一年内", "五年内", "十年内", "二十年内", "三十年内" };
	/**
	 * Age limits in years, with "0" for "不限"; for example "五年内" returns value "5".
	 */
	private String[] key = { "0", "1", "5", "10", "20", "30" };
	private ArrayList< HashMap< String, String > > lstAgeData = new ArrayList< HashMap< String, String > >();
	SelectionAdapter ageAdatpter = null;
	/**
	 * The empty string means nothing has been chosen. It starts non-null so the equals checks in
	 * the back paths cannot throw.
	 */
	private String houseAge = "";
	/**
	 * Label sent back with houseAge; set from the extra or a tap.
	 */
	private String houseTitle = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.search_house_house_age );
		
		llyt_Back = (LinearLayout) findViewById( R.id.search_age_llyt_back );
		llyt_Back.setOnClickListener(ocBack);
		
		lstView_Age = (ListView) findViewById( R.id.search_age_lstview_list );
		
		int size = value.length;
		for( int i = 0; i < size; i ++ )
		{
			HashMap< String, String > tempMap = new HashMap< String, String >();
			tempMap.put( "Value", value[i] );
			// Unlike the floor screen, the row key is the year value itself, so setSelectId gets
			// strings like "10".
			tempMap.put( "Key",  key[i] );
			lstAgeData.add( tempMap );
		}
		
		ageAdatpter = new SelectionAdapter( lstAgeData, this );
		lstView_Age.setAdapter( ageAdatpter );
		
		if( getIntent().getSerializableExtra( "age" ) != null )
		{
			// Unchecked cast; the map must contain both "value" and "title", or toString throws on
			// the missing entry.
			HashMap< String, String > ageMap = (HashMap< String, String >) getIntent().getSerializableExtra( "age" );
			houseAge = ageMap.get( "value" ).toString();
			houseTitle = ageMap.get( "title" ).toString();
			ageAdatpter.setSelectId( houseAge );
		}
		
		lstView_Age.setCacheColorHint( 0 );
		lstView_Age.setOnItemClickListener(oiclst);
	}
	
	// 返回
	private View.OnClickListener ocBack = new View.OnClickListener() {
        public void onClick(View v) {
        	Intent it = new Intent();
    		// An empty houseAge means no extra and no tap, so the intent goes back without a
    		// result map.
    		if( !houseAge.equals( "" ) )
    		{
    			Bundle bundle = new Bundle();
    			HashMap< String, String > hashmap = new HashMap< String, String >();
    			hashmap.put( "title", houseTitle );
    			hashmap.put( "value", houseAge );
    			bundle.putSerializable("return", hashmap);
    			it.putExtras(bundle);
    		}
    		setResult( -1, it );
    		finish();
        }
    };
	
	private AdapterView.OnItemClickListener oiclst = new AdapterView.OnItemClickListener() {
		public void onItemClick( AdapterView<?> adapter, View view, int position, long arg3 ) {
			
			// position indexes lstAgeData, which backs the adapter.
			houseTitle = lstAgeData.get( position ).get( "Value" );
			houseAge = lstAgeData.get( position ).get( "Key" );
			
			ageAdatpter.setSelectId( houseAge );
			ageAdatpter.notifyDataSetChanged();
			
			HashMap< String, String > resultMap = new HashMap< String, String >();
			resultMap.put( "title", houseTitle );
			resultMap.put( "value", houseAge);
			Intent it = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("return", resultMap);
			it.putExtras(bundle);
			setResult( -1,it );
			finish();
			
		}
	};
	
	@Override
	public void onBackPressed() {
		Intent it = new Intent();
		if( !houseAge.equals( "" ) )
		{
			Bundle bundle = new Bundle();
			HashMap< String, String > hashmap = new HashMap< String, String >();
			hashmap.put( "title", houseTitle );
			hashmap.put( "value", houseAge );
			bundle.putSerializable( "return", hashmap );
			it.putExtras(bundle);
		}
		setResult( -1, it );
		finish();
	}
}
