/*
 * Shows the Shangquan entries for one area and returns the user's pick to the caller. The caller
 * passes a HashMap extra "Area" holding AreaId and SqId; the rows for that AreaId become Key/Value
 * maps for SelectionAdapter, with SqId preselected unless it is "-1". Tapping a row, pressing back
 * or tapping the back panel all finish with RESULT_OK and a "return" map of Value and Key.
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
import com.pelmebex.data.xq_dic_shangquanBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Search_house_Shangquan extends Activity
{
    private LinearLayout imgbtn_Back;
    private ArrayList<HashMap<String, String>> lstShangquan;
    private ListView lstView_Shangquan;
    private SelectionAdapter sqAdatpter = null;
    /**
     * "-1" and an empty name mean no selection; these are returned unchanged if the user leaves
     * without picking.
     */
    private String areaId = "-1";
    private String sqId = "-1";
    private String sqName = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which is why the layout is set
        // only after it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.search_house_shangquan);
        imgbtn_Back = (LinearLayout) findViewById(R.id.search_house_Back);
        imgbtn_Back.setOnClickListener(ocBack);
        
        lstView_Shangquan = (ListView) findViewById(R.id.shangquanlist);

        // Without the "Area" extra nothing is loaded, lstShangquan stays null and the list has no
        // adapter.
        if (this.getIntent().getSerializableExtra("Area") != null)
        {
            HashMap<String, String> mapCondition = new HashMap<String, String>();
            mapCondition = (HashMap<String, String>) this.getIntent().getSerializableExtra("Area");
            // Both "AreaId" and "SqId" keys must be present, since toString is called on each;
            // SqId also replaces the default so it is returned if nothing is tapped.
            areaId = mapCondition.get("AreaId").toString();
            sqId = mapCondition.get("SqId").toString();
            H_LISTBEAN1_DBService dbService = new H_LISTBEAN1_DBService(this);
            // The area id is concatenated into the selection, e.g. "AreaId= 3 ".
            List<xq_dic_shangquanBean> lstBean = dbService.getShangquanList("AreaId= " + areaId + " ", null);
            lstShangquan = new ArrayList<HashMap<String, String>>();
            int size = lstBean.size();
            for (int i = 0; i < size; i++)
            {
                HashMap<String, String> map = new HashMap<String, String>();
                xq_dic_shangquanBean bean = lstBean.get(i);
                map.put("Value", bean.getSqName());
                map.put("Key", bean.getSqId()+"");
                lstShangquan.add(map);
            }

            sqAdatpter = new SelectionAdapter(lstShangquan, this);// 为商圈列表设置数据适配器
            lstView_Shangquan.setAdapter(sqAdatpter);

            // Highlights the incoming selection only when the caller supplied a real id.
            if (!sqId.equals("-1"))
            {
                sqAdatpter.setSelectId(sqId);
            }
            lstView_Shangquan.setCacheColorHint(0);// 缓存颜色设为透明
            lstView_Shangquan.setOnItemClickListener(oiclst);// 商圈列表点击监听

        }

    }

    private OnItemClickListener oiclst = new OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
        	// Reads the Key and Value of the tapped row, marks it selected and sends both back
        	// immediately before finishing.
        	sqId = lstShangquan.get(position).get("Key").toString();
        	sqName= lstShangquan.get(position).get("Value").toString();
            sqAdatpter.setSelectId(sqId);
            sqAdatpter.notifyDataSetChanged();
            HashMap<String, String> hashmap = new HashMap<String, String>();
            hashmap.put("Value", sqName);
            hashmap.put("Key", sqId);
            Intent it = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("return", hashmap);
            it.putExtras(bundle);
            setResult(RESULT_OK, it);
            finish();

        }
    };

    /**
     * Does not call super; it sets its own result and finishes, returning the current Key and
     * Value, which are the incoming SqId and an empty name when nothing was tapped.
     */
    @Override
    public void onBackPressed()
    {
        Intent it = new Intent();
        if (sqName!= null)
        {
            HashMap<String, String> hashmap = new HashMap<String, String>();
            hashmap.put("Value", sqName);
            hashmap.put("Key", sqId);
            Bundle bundle = new Bundle();
            bundle.putSerializable("return", hashmap);
            it.putExtras(bundle);
        }
        setResult(RESULT_OK, it);
        finish();
    }
    
    /**
     * Mirrors onBackPressed so the back panel returns the same result as the hardware back key.
     */
    private OnClickListener ocBack=new OnClickListener()
    {
        @Override
        public void onClick(View v)
        { 
            Intent it = new Intent();
            if (sqName!= null)
            {
                HashMap<String, String> hashmap = new HashMap<String, String>();
                hashmap.put("Value", sqName);
                hashmap.put("Key", sqId);
                Bundle bundle = new Bundle();
                bundle.putSerializable("return", hashmap);
                it.putExtras(bundle);
            }
            setResult(RESULT_OK, it);
            finish();
        }
    };
}
