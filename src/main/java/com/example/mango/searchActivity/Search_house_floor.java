/*
 * Offers fixed floor-range bands for a house search and returns the chosen band's title with its
 * minimum and maximum floor strings. onCreate walks two parallel arrays. It shows each display
 * label, keys the row by its position, and parses each range key with getValue into a Floor kept
 * at the same index. An incoming "floor" map is matched to a row by its "title" to set the
 * selection. A tap builds a fresh map with "title", "Max" and "Min". Back returns the incoming map
 * unchanged, or no extras if none came in.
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

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择楼层
 */
public class Search_house_floor extends Activity {
	
	private LinearLayout llyt_Back;
	private ListView lstView_Floor;
	
	/**
	 * Row labels; value[i] pairs with key[i], so both arrays must keep the same length and order.
	 */
	private String[] value = {"不限","6层以下","6-12层","12-18层","18-25层","25层以上" };
	/**
	 * Range strings parsed by getValue, e.g. "6-12" gives Min "6" and Max "12".
	 */
	private String[] key = {  "0",   "0-6",    "6-12",  "12-18",  "18-25",  "25" };
	private ArrayList< HashMap< String, String > > lstFloorData = new ArrayList< HashMap< String, String > >();
	/**
	 * One Floor per row, at the same index as lstFloorData.
	 */
	private ArrayList< Floor > lstFloor = new ArrayList< Floor >();
	SelectionAdapter floorAdatpter = null;
	/**
	 * The map received in the "floor" extra; back sends it back as it is.
	 */
	private HashMap< String, String > selectMap = null;
	/**
	 * Selected row position; stays 0 ("不限") when no incoming title matches.
	 */
	private int index = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_house_floor);
		
		llyt_Back = (LinearLayout) findViewById(R.id.search_floor_llyt_back);
		llyt_Back.setOnClickListener(ocBack);
		
		lstView_Floor = (ListView) findViewById( R.id.search_floor_lstview_list );
		
		int size = value.length;
		for( int i=0; i< size; i ++ )
		{
			HashMap< String, String > tempMap = new HashMap< String, String >();
			Floor tempFloor = new Floor();
			tempMap.put( "Value", value[i] );
			// The row key is the position as a string ("0" to "5"), not the range, so setSelectId
			// takes index strings.
			tempMap.put( "Key",  i + "" );
			HashMap< String, String > valueMap = getValue( key[i] );
			// Both entries must exist in the parsed map, because toString on a missing one throws.
			tempFloor.max = valueMap.get( "Max" ).toString();
			tempFloor.min = valueMap.get( "Min" ).toString();
			lstFloor.add(tempFloor);
			lstFloorData.add(tempMap);
		}
		
		floorAdatpter = new SelectionAdapter( lstFloorData, this );
		lstView_Floor.setAdapter( floorAdatpter );
		
		if( getIntent().getSerializableExtra( "floor" ) != null )
		{
			// Unchecked cast; the caller must send a HashMap<String, String> under "floor".
			selectMap = (HashMap< String, String >) getIntent().getSerializableExtra( "floor" );
			for( int i = 0, count = lstFloorData.size(); i < count ; i ++ )
			{
				// Matches on the display label, so the incoming map needs a "title" entry equal to
				// one of the value strings.
				if( lstFloorData.get( i ).get( "Value" ).toString().equals(  selectMap.get( "title" ).toString() ) )
				{
					index = i;
					break;
				}
			}
			floorAdatpter.setSelectId( index + "" );
		}
		
		lstView_Floor.setCacheColorHint( 0 );
		lstView_Floor.setOnItemClickListener(oiclst);
	}
	
	// 返回
	private View.OnClickListener ocBack = new View.OnClickListener() {
        public void onClick(View v) {
        	Intent it = new Intent();
        	
        	if( !(selectMap == null ) )
        	{
        		Bundle bundle = new Bundle();
    			bundle.putSerializable("return", selectMap);
    			it.putExtras(bundle);
        	}
    		setResult(-1, it);
    		finish();
        }
    };
	
	private AdapterView.OnItemClickListener oiclst = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> adapter, View view, int position, long arg3) {
			
			// position is used both as the select id and as the index into lstFloorData and
			// lstFloor.
			index = position;
			floorAdatpter.setSelectId( index + "" );
			floorAdatpter.notifyDataSetChanged();
			
			HashMap< String, String > resultMap = new HashMap< String, String >();
			resultMap.put( "title", lstFloorData.get( index ).get( "Value" ).toString() );
			Floor tempMian = new Floor();
			// Min and max come from the Floor parsed at the same index as the tapped label.
			tempMian = lstFloor.get( index );
			resultMap.put( "Max", tempMian.max );
			resultMap.put( "Min", tempMian.min );
			
			Intent it = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("return", resultMap);
			it.putExtras(bundle);
			setResult(-1, it);
			finish();
			
		}
	};
	
	@Override
	public void onBackPressed() {
		Intent it = new Intent();
    	
    	if( !(selectMap == null ) )
    	{
    		Bundle bundle = new Bundle();
			bundle.putSerializable("return", selectMap);
			it.putExtras(bundle);
    	}
		setResult(-1, it);
		finish();
	}
	
	
	/**
	 * Turns a range key into a map with "Min" and "Max" strings. Keys in other forms get an empty
	 * map.
	 */
	private HashMap<String, String> getValue( String range )
	{
		HashMap<String, String> valueMap = new HashMap<String, String>();
			
		// Any key with a dash is split around it, e.g. "0-6" gives Min "0" and Max "6", and
		// "18-25" gives Min "18" and Max "25".
		if( range.contains( "-" ) )
		{
			String[] split = range.split( "-" );
			valueMap.put( "Min", split[0] );
			valueMap.put( "Max", split[1] );
		}
		else if( range.equals( "0" ) )
		{
			valueMap.put( "Min", "0" );
			valueMap.put("Max", "0");
		}
		else if( range.equals( "25" ) )
		{
			// The top band "25层以上" gets Min "25" and Max "00".
			valueMap.put( "Min", "25" );
			valueMap.put("Max",  "00" );
		}
		
		return valueMap;
		
	}
	
	/**
	 * Min and max floor strings for one row, both empty until onCreate fills them from getValue.
	 */
	private class Floor{
		
		public String max = "";
		public String min = "";
		
	}
}
