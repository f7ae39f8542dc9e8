/*
 * Shows the signed-in user's saved search conditions and lets the user edit or delete them. init
 * wires the views, reads the user id from the "userLogin" preferences and calls request; the
 * flag-37 response fills the list and gives each condition a house count from a HouseBean built by
 * ConditionToHouse. Rows picked through addClickList are tracked by position in lstClick, which
 * the editor and delete buttons read. A delete sent from those buttons or from a message to the
 * static shandler_del runs under flag 41 and then reloads the list. init must run before
 * update_Criterion is called, because that method uses the static context.
 */
package com.example.mango.houseActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.adapter.CriterionAdapter;
import com.example.mango.BaseActivity;
import com.example.mango.R;
import com.example.mango.UserAccount;
import com.example.net.DownUtil;
import com.pelmebex.data.HouseBean;
import com.pelmebex.data.HousexxData;
import com.pelmebex.data.SearchConditionBean;

import java.util.ArrayList;
import java.util.List;

import org.taptwo.android.widget.BackButton;

public class CustomizeCriterion extends BaseActivity {
	private BackButton llyt_Back;
	private TextView txtView_Customize;
	private Button btn_Customize;
	private ListView lstView_Condition;
	private RelativeLayout rlyt_Body;
	private LinearLayout llyt_Bottom,llyt_Editor,llyt_Delete,llyt_without;
	
	private CriterionAdapter crAdapter;
	
	/**
	 * Each flag-37 response replaces this list wholesale, so the positions held in lstClick refer
	 * to it.
	 */
	private List<SearchConditionBean> lst_Condition=new ArrayList<SearchConditionBean>();
	/**
	 * Positions of selected rows in lst_Condition, each held at most once, and cleared after every
	 * delete response.
	 */
	private List<Integer> lstClick=new ArrayList<Integer>();
	/**
	 * Stays 0 when no user id is stored in preferences.
	 */
	private int UserId=0;
	
	/**
	 * Static so other code can post deletes to this screen; a message's what field carries a
	 * search-condition id.
	 */
	public static Handler shandler_del = null;
	static Context context =null;
	private View.OnClickListener ocBack=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// With no conditions loaded, leaving first opens the set-criterion screen, so going
			// back from an empty list leads to creating a condition.
			if(lst_Condition.size() <=0){
				Intent it = new Intent();
				it.setClass(CustomizeCriterion.this, CustomizeSetCriterion.class);
				startActivity(it);
			}
			finish();
		}
	};
	
	private View.OnClickListener ocSetCustomize=new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			Intent it = new Intent();
			it.setClass(CustomizeCriterion.this, CustomizeSetCriterion.class);
			startActivity(it);
		}
		
	};


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customize);
		init();
		
	}

	@Override
	protected void onDestroy() {
		// The static references are cleared only while they still point at this instance, so a
		// newer CustomizeCriterion that has already replaced them keeps working.
		if (context == this.mContext) {
			context = null;
		}
		if (shandler_del != null && shandler_del == instanceHandler) {
			shandler_del.removeCallbacksAndMessages(null);
			shandler_del = null;
		}
		super.onDestroy();
	}

	/**
	 * Holds this instance's handler so onDestroy can tell it apart from one installed by a later
	 * instance.
	 */
	private Handler instanceHandler = null;

	@SuppressLint("HandlerLeak")
	private void init(){
		context = this.mContext;
		// 接收从list页面传递来的意向id
		shandler_del = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				
				// Deletes the condition whose id is msg.what, then sends message 3 to
				// UserAccount.handler.
				del_Criterion(msg.what);
				UserAccount.handler.sendEmptyMessage(3);
			}
		
		}; 
		instanceHandler = shandler_del;
		llyt_Back=(BackButton)findViewById(R.id.customize_llyt_back);
		txtView_Customize=(TextView)findViewById(R.id.customize_txtView_customize);
		btn_Customize=(Button)findViewById(R.id.customize_btn_customize);
		lstView_Condition=(ListView)findViewById(R.id.customize_lstview_condition);
		llyt_Bottom=(LinearLayout)findViewById(R.id.customize_llyt_bottom);
		rlyt_Body=(RelativeLayout)findViewById(R.id.customize_rlyt_body);
		llyt_Editor=(LinearLayout)findViewById(R.id.customize_llyt_editor);
		llyt_Delete=(LinearLayout)findViewById(R.id.customize_llyt_delete);
		llyt_without=(LinearLayout)findViewById(R.id.llyt_without);
		
		llyt_Back.setOnClickListener(ocBack);
		llyt_Editor.setOnClickListener(ocEditor);
		llyt_Delete.setOnClickListener(ocDelete);
		btn_Customize.setOnClickListener(ocSetCustomize);
		txtView_Customize.setOnClickListener(ocSetCustomize);
		
		UserId=getUserId_2();
		// Must run after llyt_Bottom is found, because the footer copies that view's height; the
		// false flag makes the footer unselectable.
		lstView_Condition.addFooterView(addBottomView(),null,false);
		
		request();
		
	}
	
	/**
	 * Returns the stored userId, or 0 when the key is missing; a stored 0 also gives 0.
	 */
	private int getUserId_2(){
		int UserId=0;
		SharedPreferences sp=mContext.getSharedPreferences("userLogin", MODE_PRIVATE);
		if(sp.getInt("userId", 0)!=0){
			UserId=sp.getInt("userId", 0);
		}
		
		return UserId;
	}
	
	/**
	 * Works only after a live instance's init has set the static context; the bean goes under the
	 * "editor" key, as in ocEditor.
	 */
	public static void update_Criterion(SearchConditionBean searchConditionBean){
		Intent it=new Intent(context,CustomizeSetCriterion.class);
		Bundle bundle=new Bundle();
		bundle.putSerializable("editor", searchConditionBean);
		it.putExtras(bundle);
		context.startActivity(it);
	}
	
	/**
	 * Single-id form of the ocDelete path: it sends the same flag-41 request, which reloads the
	 * list when it completes.
	 */
	public void del_Criterion(Integer searchConditionId){
		
		List<String> lst_Ids = new ArrayList<String>();	
		lst_Ids.add(searchConditionId + "");
		
		startWaitDialog("努力加载中", "", true);
		taskRequst(41, HousexxData.deleteCondition(lst_Ids));
		
		// Hides the bottom bar once the delete has been sent.
		llyt_Bottom.setVisibility(View.GONE);
		
	}
	
	private View.OnClickListener ocEditor=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			SearchConditionBean editor;
			// Editing needs exactly one selected row; with none or several selected, the click
			// does nothing.
			if(lstClick.size()==1){
				int index=lstClick.get(0);
				editor=lst_Condition.get(index);
				Intent it = new Intent(CustomizeCriterion.this,CustomizeSetCriterion.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("editor", editor);
				it.putExtras(bundle);
				startActivity(it);
			}
		}
	};
	
	private View.OnClickListener ocDelete=new View.OnClickListener() {
		
		
		@Override
		public void onClick(View v) {
			
			if(lstClick.size()>0){
				List<String> lst_Ids = new ArrayList<String>();
				// Maps each selected position to its condition id, e.g. lstClick [2,0] sends the
				// ids of rows 2 and then 0 in one request.
				for(int i=0; i<lstClick.size(); i++){
					lst_Ids.add(lst_Condition.get(lstClick.get(i)).getSearchConditionId() + "");
				}
				
				startWaitDialog("努力加载中", "", true);
				taskRequst(41, HousexxData.deleteCondition(lst_Ids));
				
				llyt_Bottom.setVisibility(View.GONE);
			}
		}
	};
	
	/**
	 * Toggles a row position in lstClick: [2,5] given 5 becomes [2], and then given 3 becomes
	 * [2,3]. remove(i) removes by loop position i.
	 */
	public void addClickList(int index){
		boolean isExsit=false;
		for(int i=0;i<lstClick.size();i++){
			if(lstClick.get(i)==index){
				lstClick.remove(i);
				isExsit=true;
				break;
			}
		}
		if(!isExsit){
			lstClick.add(index);
		}
	}
	
	public void request(){
		startWaitDialog("努力加载中", "", true);
		// Asks for page 1 with up to 100 conditions for UserId; the answer arrives in
		// onTaskComplete under flag 37.
		taskRequst(37, HousexxData.getSearchCondition(UserId+"", 1, 100));
	}
	
	@Override
	public void onTaskComplete(int flags, Object obj) {
		switch(flags){
			case 37:
				lst_Condition=(List<SearchConditionBean>)obj;
				// An empty result hides the list body and shows the llyt_without view instead.
				if(lst_Condition.size()<=0){
					llyt_without.setVisibility(View.VISIBLE);
					rlyt_Body.setVisibility(View.GONE);
				}else{
					llyt_without.setVisibility(View.GONE);
					// Each condition's house count comes from a query that ConditionToHouse builds
					// from that condition's criteria.
					for(int i=0;i<lst_Condition.size();i++){
						lst_Condition.get(i).setHouseCount(DownUtil.getCountByQuery(
								HousexxData.getHouseCount(ConditionToHouse(lst_Condition.get(i)))));
					}
					// Every load sets a fresh adapter, so deletions show once the flag-41 reload
					// finishes.
					crAdapter=new CriterionAdapter(this,lst_Condition);
					lstView_Condition.setAdapter(crAdapter);
				}
				break;
			case 41:
				// Selected positions no longer match once the list reloads, so they are cleared
				// before the next request.
				lstClick.clear();
				request();
				break;
		}
		finishWaitDialog();
	}
	
	private View addBottomView(){
		// The footer is a plain view as tall as llyt_Bottom, which gives the list that much extra
		// space at its end.
		int height=llyt_Bottom.getLayoutParams().height;
		ViewGroup.LayoutParams mMatch = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		LinearLayout llyt_Footer=new LinearLayout(this);
		llyt_Footer.setOrientation(LinearLayout.VERTICAL);
		llyt_Footer.setBackgroundColor(Color.parseColor("#f7f7f7"));
		View view=new View(this);
		llyt_Footer.addView(view,mMatch);
		return llyt_Footer;
	}
	
	
	/**
	 * A zero value means the criterion is unset, and it is left off the HouseBean. A range copies
	 * both ends when either end is nonzero, e.g. price max 200 and min 0 give highest "200" and
	 * lowest "0". The deal type is always copied, and a null bean yields an empty HouseBean.
	 */
	private HouseBean ConditionToHouse(SearchConditionBean conditionBean) {
		HouseBean houseBean = new HouseBean();
		if (conditionBean != null) {
			
			if (conditionBean.getAreaValue() != 0) {
				houseBean.setAreaId(conditionBean.getAreaValue());
			}
			if (conditionBean.getSqValue() != 0) {
				houseBean.setSqId(conditionBean.getSqValue());
			}
			if ((conditionBean.getPriceSumMax() != 0)
					|| (conditionBean.getPriceSumMin() != 0)) {
				houseBean.setHighestPrice(String.valueOf(conditionBean
						.getPriceSumMax()));
				houseBean.setLowestPrice(String.valueOf(conditionBean
						.getPriceSumMin()));
			}
			if (conditionBean.getCountRoomValue() != 0) {
				houseBean.setDicHouseType(conditionBean.getCountRoomValue());
			}
			if ((conditionBean.getFloorMax() != 0)
					|| (conditionBean.getFloorMin() != 0)) {
				houseBean.setHighestFloor(String.valueOf(conditionBean
						.getFloorMax()));
				houseBean
						.setLowestFloor(String.valueOf(conditionBean.getFloorMin()));
			}
			if ((conditionBean.getMianjiMax() != 0)
					|| (conditionBean.getMianjiMin() != 0)) {
				houseBean
						.setMinArea(String.valueOf(conditionBean.getMianjiMin()));
				houseBean
						.setMaxArea(String.valueOf(conditionBean.getMianjiMax()));
			}
			if (conditionBean.getBuildYearValue() != 0) {
				houseBean.setBuildYear(conditionBean.getBuildYearValue());
			}
			if (conditionBean.getSubwayNameValue() != 0) {
				houseBean.setSubWayId(conditionBean.getSubwayNameValue());
			}
			houseBean.setDealType(conditionBean.getDealTypeValue());
		}
		return houseBean;
	}
	
}
