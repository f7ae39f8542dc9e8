/*
 * Shows houses fetched from the server, either a recommended set or a premium set chosen by the
 * boolean "flag" extra, in two views that a toggle button swaps. onCreate wires the views, builds
 * one adapter per view and calls request(), which checks the network and starts task 1.
 * onTaskComplete appends the result to both adapters so either view can be shown without
 * refetching. The isScrollRequest gate, shared by request(), the reload button and onTaskComplete,
 * keeps at most one request running.
 */
package com.example.mango.houseActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.example.adapter.GoodhouseAdapter;
import com.example.adapter.GoodhouseBigAdapter;
import com.example.data.ne.Constants;
import com.example.mango.BaseActivity;
import com.example.mango.R;
import com.pelmebex.data.HouseBean;
import com.pelmebex.data.HousexxData;
import com.pelmebex.data.Pub_PageSizeBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

import java.util.ArrayList;
import java.util.List;

import org.taptwo.android.widget.BackButton;
import org.taptwo.android.widget.HouseListView;

/** 
 * 精品房源
 */
public class goodhouse extends BaseActivity
{
	private LinearLayout lly_reload;//重新加载
	private ImageButton imgView_right;//转换列表样式
	private ImageView imgView_Help;//引导教程
	private LinearLayout lly_no_wif;//没有wif提示
	private LinearLayout lly_sNoData;//没有找到房源提示
	private BackButton btn_back;//返回按钮
	private GridView gv_House;//房源列表
	private HouseListView goodhouse_gv_house_big;//房源列表
	private GoodhouseAdapter goodHouseAdapter;
	private GoodhouseBigAdapter bigAdapter;
	private boolean bigorsmall = true;		//大小列表模式；
	private boolean flag = false;
	
	private List<HouseBean> lst_GoodHouse = new ArrayList<HouseBean>();
	private List<HouseBean> lst_bigGoodHouse = new ArrayList<HouseBean>();
	private Pub_PageSizeBean pageSizeBean = new Pub_PageSizeBean();
	
	//房源信息单击
	private AdapterView.OnItemClickListener oicGoodHouse = new AdapterView.OnItemClickListener() 
	{
		// Picks the row from the list that matches the current bigorsmall mode, passes that house
		// to HouseDetail as the serializable extra "GoodObj", and logs a StatService duration
		// event named "H" plus its house id.
		public void onItemClick(AdapterView<?> parent, View v,int position, long id) 
		{
			HouseBean theGood;
			if(bigorsmall)		//根据不同的列表模式获取不同列表数据
			{
				theGood = lst_bigGoodHouse.get(position);
			}
			else
			{
				theGood = lst_GoodHouse.get(position);
			}
			Intent it = new Intent();
			Bundle bundle = new Bundle();
			it.setClass(goodhouse.this, HouseDetail.class);
			bundle.putSerializable("GoodObj", theGood);
			it.putExtras(bundle);
			startActivity(it);
			StatService.onEventDuration(goodhouse.this, "shoufangShow", "H" + theGood.getHouseId(), 100);
		}
	};
	
    private View.OnClickListener ocBack = new View.OnClickListener()	//返回
	{
		@Override
		public void onClick(View arg0) 
		{
			finish();
		}
	};
	
	View.OnClickListener ocSetNet = new View.OnClickListener()			//转到系统设置
	{
		@Override
		public void onClick(View arg0) 
		{
			Intent settingNetwork = new Intent(Settings.ACTION_WIRELESS_SETTINGS); 
			startActivity(settingNetwork);
		}
	};
	
	private View.OnClickListener ocHelp = new View.OnClickListener()	//关闭新手指南
	{
		@Override
		public void onClick(View arg0) 
		{
			// A tap hides the guide; tapping it again once hidden changes nothing.
			if(imgView_Help.getVisibility() == View.VISIBLE)
			{
				imgView_Help.setVisibility(View.GONE);
			}
		}
	};
	
	//重新加载点击事件
	private View.OnClickListener oc_reload = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			// The same gate as in request(): a retry runs only after the last request has reached
			// onTaskComplete or found no network, so repeated taps cannot start parallel requests.
			if(!isScrollRequest)
			{
				return;
			}
			// Both hints are hidden before retrying; request() shows the no-network hint again if
			// there is still no connection.
			lly_reload.setVisibility(View.GONE);
			lly_no_wif.setVisibility(View.GONE);
			startWaitDialog();							//调用progressDialog
			// request() retries the list the screen was opened for, or shows the no-network hint.
			request();
		}
	};
	
	//精品房源列转换点击事件
	private View.OnClickListener oc_goodhouse = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			// When bigorsmall is true, gv_House is the view showing. Each tap flips the mode,
			// swaps which view is visible and refreshes the adapter of the view just shown.
			if(bigorsmall)	//大图
			{
				bigorsmall = false;
				//大小图标切换						
				imgView_right.setImageResource(R.drawable.fylisticonbtn);//房源列表控件之间的转换
				gv_House.setVisibility(View.GONE);
				goodhouse_gv_house_big.setVisibility(View.VISIBLE);
				bigAdapter.notifyDataSetChanged();
			}
			else   //小图
			{
				bigorsmall = true;
				imgView_right.setImageResource(R.drawable.fybigimgiconbtn);
				gv_House.setVisibility(View.VISIBLE);			
				goodhouse_gv_house_big.setVisibility(View.GONE);
				goodHouseAdapter.notifyDataSetChanged();
			}
		}
	};
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//显示模式
		setContentView(R.layout.goodhouse);
		
		Intent i = getIntent();		//获取传递过来的标志
		// True loads recommended houses and sets that title on the back button; false loads the
		// premium list.
		flag = (Boolean) i.getSerializableExtra("flag");
		
		btn_back = (BackButton)findViewById(R.id.btn_back);		//返回按钮
		if( flag)
		{
			btn_back.setText("推荐房源");	
		}
		else
		{
			btn_back.setText("精品房源");
		}
		
		//获取精品房源对应数据库
		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(this);
		// The premium list's page size and sort order come from the local row matching these keys;
		// request() uses them only when flag is false.
		pageSizeBean = service.getPageSizeList("Farmkey = ?  and PageName = ?", new String[] {"android", "jingping"});
		
		imgView_Help = (ImageView)findViewById(R.id.imgView_Help);				//引导教程
		imgView_right = (ImageButton) findViewById(R.id.imgView_right);			//转换列表样式
		lly_reload = (LinearLayout)findViewById(R.id.lly_reload);				//重新加载
		lly_no_wif = (LinearLayout)findViewById(R.id.lly_no_wif);				//没有wif提示
		lly_sNoData = (LinearLayout)findViewById(R.id.lly_sNoData);				//没有找到房源提示
		
		gv_House = (GridView) findViewById(R.id.goodhouse_gv_house);	 			//房源列表
		gv_House.setSelector(new ColorDrawable(Color.parseColor("#d3d3d3")));
		goodhouse_gv_house_big = (HouseListView) findViewById(R.id.goodhouse_gv_house_big);//房源列表
		
		
		lly_reload.setOnClickListener(oc_reload);			//重新加载点击事件
		imgView_right.setOnClickListener(oc_goodhouse);   //转换列表样式
		// The two adapters are built over separate list fields, and onTaskComplete fills both
		// through getListPartList with the same houses.
		goodHouseAdapter = new GoodhouseAdapter(lst_GoodHouse, goodhouse.this, gv_House);
		bigAdapter = new GoodhouseBigAdapter(lst_bigGoodHouse, goodhouse.this, goodhouse_gv_house_big);
		
		startWaitDialog("努力加载中", "", true);
		// The wait dialog is opened first because request() closes it itself when there is no
		// network; otherwise onTaskComplete closes it.
		request();
		
		gv_House.setAdapter(goodHouseAdapter);
		goodhouse_gv_house_big.setAdapter(bigAdapter);

		goodhouse_gv_house_big.setOnItemClickListener(oicGoodHouse);	//房源列表一条记录的点击事件
		gv_House.setLongClickable(true);   							//长点击
		gv_House.setOnItemClickListener(oicGoodHouse);					//无图模式样式的房源列表，点击打开房源详情事件
		btn_back.setOnClickListener(ocBack);
		setHelp();
	}
	
	private void setHelp()
	{
		SharedPreferences goodhousefirst = getSharedPreferences("goodhousefirst", MODE_PRIVATE);
		// A missing preference reads as the default, so the guide appears only until "1" is stored
		// on the first visit.
		String isFirst = goodhousefirst.getString("goodhousefirst", "");
		if(isFirst.equals(""))
		{
			imgView_Help.setVisibility(View.VISIBLE);
			goodhousefirst.edit().putString("goodhousefirst", "1").commit();
		}
		
		imgView_Help.setOnClickListener(ocHelp);
	}
	
	@Override
	public void onTaskComplete(int flag, Object data) 
	{
		// The wait dialog is closed for every task id before the switch.
		finishWaitDialog();
		switch (flag)
		{
		  case 1:
			  // Task 1 reopens the request gate whether it succeeded, came back empty or timed
			  // out, so later requests and the reload button can run.
			  isScrollRequest = true;
			  if (!Constants.timeout)
			  {
				List<HouseBean> lstTemp = (List<HouseBean>) data;
				if (lstTemp.size() > 0)
				{
					lly_sNoData.setVisibility(View.GONE);
					// Rows are appended, not replaced: two successful loads of 20 houses leave 40
					// rows in each view.
					goodHouseAdapter.getListPartList().addAll(lstTemp);
					goodHouseAdapter.notifyDataSetChanged();
					
					bigAdapter.getListPartList().addAll(lstTemp);
					bigAdapter.notifyDataSetChanged();
				}
				else
				{
					// An empty result shows the no-data hint but keeps rows from earlier loads.
					lly_sNoData.setVisibility(View.VISIBLE);
				}
			  }
			  else
			  {
				    goodhouse_gv_house_big.setVisibility(View.GONE);//精品房源列表样式转换
					gv_House.setVisibility(View.GONE);
					lly_reload.setVisibility(View.VISIBLE);
					// Constants.timeout is a shared static flag; clearing it keeps the next result
					// from also being treated as a timeout.
					Constants.timeout = false;
			  }
			break;

		default:
			break;
		}
	}
	
	/**
	 * 请求数据
	 */
	public void request() 
	{
		// Only one list request runs at a time. The gate is cleared here and opened again only
		// when onTaskComplete handles task 1 or no network is found, so a call made while a
		// request is pending does nothing.
		if (isScrollRequest)
		{
			isScrollRequest = false;
		}
		else
		{
			return;
		}
		//判断是否有WIFI和3G	
		boolean reslut = isNetworkConnected( mContext);
		if(reslut)
		{
			// Only the view for the current mode is made visible; the other keeps the visibility
			// the toggle gave it.
			if(bigorsmall)
			{
				gv_House.setVisibility(View.VISIBLE);
			}
			else
			{
				goodhouse_gv_house_big.setVisibility(View.VISIBLE);
			}
			lly_no_wif.setVisibility(View.GONE);		//没有Wif网络的提示
			if(flag)
			{
				// Recommended houses always request page 1 with 20 rows. The premium branch
				// instead uses pageIndex and the stored page size and order.
				taskRequst(1, HousexxData.getRecommendHouse(1, 20, ""));		//获取推荐房源
			
			}
			else
			taskRequst(1, HousexxData.getGoodHouseListUrl(pageIndex, pageSizeBean.getPagesize(), pageSizeBean.getOrderby()));		//获取精品房源
		}
		else
		{
			// Without a network, the dialog the caller opened is closed and both lists are hidden.
			// The gate then reopens so the reload button can retry.
			finishWaitDialog();
			goodhouse_gv_house_big.setVisibility(View.GONE);
			gv_House.setVisibility(View.GONE);
			lly_no_wif.setVisibility(View.VISIBLE);
			isScrollRequest = true;
		}	
	}

	
	@Override
	public void onBackPressed() 
	{
		finish();
		super.onBackPressed();
	}
	
}
