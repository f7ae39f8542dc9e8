/*
 * Lists the numbers passed in the "repaylist" extra, one row per element, labelled with its month
 * number and a two-decimal amount, through a SimpleAdapter bound to R.id.textview. The back button
 * view or the system back key closes it.
 */
package com.example.mango.moreActivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.example.mango.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.taptwo.android.widget.BackButton;

public class repayList extends Activity{
	private ListView listview;
	private SimpleAdapter listItem = null;
	private BackButton back;
	
	private ArrayList<HashMap<String, Object>> arrlistItem = new ArrayList<HashMap<String, Object>>();
	private List<Double> list = new ArrayList<Double>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.repaylist);
		
		back = (BackButton) findViewById(R.id.repaylist_llyt_back);
		listview=(ListView) findViewById(R.id.repaylist);
		// The caller must supply this extra as a List of Double; each element becomes one row in
		// order.
		list=(List<Double>) getIntent().getSerializableExtra("repaylist");
		for(int i=0;i<list.size();i++){
			HashMap<String, Object> map = new HashMap<String, Object>();
			// "#.00" always gives two decimals but drops a leading zero, so 1234.5 becomes
			// "1234.50" and 0.5 becomes ".50". Row 1 then reads 第1月1234.50元.
			DecimalFormat df = new DecimalFormat("#.00");
			map.put("repay", "第"+(i+1)+"月"+df.format(list.get(i))+"元");
			arrlistItem.add(map);
		}
		listItem = new SimpleAdapter(this, arrlistItem,
				R.layout.simple_expandable_list_item1, new String[] { "repay" },
				new int[] { R.id.textview });
		listview.setAdapter(listItem);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				repayList.this.finish();
			}
		});
	}
	@Override
	public void onBackPressed() {
		// finish() runs first; super.onBackPressed() would also finish the activity by default.
		finish();
		super.onBackPressed();
	}
}
