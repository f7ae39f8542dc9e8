/*
 * Builds the "my account" screen. It shows either an ordinary-user panel or a phone-user panel,
 * depending on whether the stored login name matches a local user record. It also shows badge
 * counts for browse history, favourites and custom house listings. Each badge turns the highlight
 * colour when its count grows past the count saved in Constants the last time that list was
 * opened. It turns grey once the list has been viewed, with the "userAccount" preference flags
 * keeping that grey across restarts. Clicks open the related screens, and the static handler lets
 * messages 1, 2 and 3 refresh the badges.
 */
package com.example.mango;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.data.ne.Constants;
import com.example.mango.historyActivity.collect;
import com.example.mango.historyActivity.history;
import com.example.mango.houseActivity.CustomizeCriterion;
import com.example.mango.userActivity.PropertyDetail;
import com.selnerel.CircularImage;
import com.pelmebex.data.HousexxData;
import com.pelmebex.data.SearchConditionBean;
import com.pelmebex.data.User_listBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;
import com.pelmebex.util.imageutil.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.taptwo.android.widget.AlertDiaLogActivity;

/**
 * 我的页面界面
 */
public class UserAccount extends BaseActivity
{
	private TextView txtPt_userName,txtPt_dengji,txtPt_OrgName,txtPt_title,txtPt_colletCount,
			txtPt_myHouse,text_myHouseTitle,txt_myHouseCount,txt_myHistoryCount,
			txt_colletCount,txt_userName, text_myHistoryTitle, txt_LoginTime,
			txt_loginOut, txt_colletTitle, txt_updatePass;
	private TextView txtPt_LoginTime;
	private LinearLayout lly_myCollect,lly_myHistory,user_back,llyPt_userMessage,lly_userMessage,
			lly_view,llyPt_view,llyPt_myCollect,lly_myCustomHouse;
	private ImageView img_SetPage;
	/**
	 * Set to true only by handler message 3. While it is true, onTaskComplete compares the new
	 * house count with Constants.myHouse and may apply the highlight colour.
	 */
	private boolean sethouse = false;
	/**
	 * Public and static so code outside this instance can post badge-refresh messages. onCreate
	 * replaces it, so it always points at the handler of the most recently created instance.
	 */
	public static Handler handler = new Handler();
	/**
	 * Replaced in propertyOrNoProperty by the database lookup, which may return null. oc_myHouse
	 * later passes it to PropertyDetail.
	 */
	private User_listBean userBean = new User_listBean();
	private CircularImage img_user;
	/**
	 * Last house-condition count from onTaskComplete. oc_customHouse copies it into
	 * Constants.myHouse as the "already seen" baseline.
	 */
	private int houseCount;
	@SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_account);
        
        // Every view must be looked up before propertyOrNoProperty and the listener setup below,
        // because both dereference these fields.
        user_back = (LinearLayout) findViewById(R.id.user_back);// 可以点击的“返回”箭头
	    
	    lly_userMessage = (LinearLayout) findViewById(R.id.lly_userMessage);//电话用户
	    llyPt_userMessage = (LinearLayout) findViewById(R.id.llyPt_userMessage);//普通用户
	    
	    lly_view = (LinearLayout) findViewById(R.id.lly_view);//分割线的电话用户
	    llyPt_view = (LinearLayout) findViewById(R.id.llyPt_view);//分割线的普通用户
	    
	    llyPt_myCollect = (LinearLayout) findViewById(R.id.llyPt_myCollect);//普通用户界面的收藏按钮
	    lly_myCollect = (LinearLayout) findViewById(R.id.lly_myCollect);//电话用户界面的收藏按钮
	    
	    txt_loginOut = (TextView) findViewById(R.id.txt_loginOut);// 退出登陆按钮
	    
	    txt_userName = (TextView) findViewById(R.id.txt_userName);//电话用户名称
	    txt_LoginTime = (TextView) findViewById(R.id.txt_LoginTime);//电话用户的登陆时间
	    
	    txtPt_userName = (TextView) findViewById(R.id.txtPt_userName);//普通用户名称
	    txtPt_dengji = (TextView) findViewById(R.id.txtPt_dengji);//普通用户等级
	    txtPt_OrgName= (TextView) findViewById(R.id.txtPt_OrgName);//普通所属组织
	    txtPt_LoginTime = (TextView) findViewById(R.id.txtPt_LoginTime);//普通用户登陆时间
	    
	    txt_colletCount = (TextView) findViewById(R.id.txt_colletCount);//电话用户收藏数量
	    txtPt_myHouse = (TextView) findViewById(R.id.txtPt_myHouse);//普通用户： 我的房源
	    txtPt_colletCount =  (TextView) findViewById(R.id.txtPt_colletCount);//普通用户收藏数量
	    lly_myCustomHouse = (LinearLayout) findViewById(R.id.lly_myCustomHouse);//电话用户：自定义房源设置
	    text_myHouseTitle = (TextView) findViewById(R.id.text_myHouseTitle);//电话用户：自定义房源设置的标题
	    txt_myHouseCount = (TextView) findViewById(R.id.txt_myHouseCount);//电话用户：自定义房源的房源数量
	    
	    text_myHistoryTitle = (TextView) findViewById(R.id.text_myHistoryTitle);//我的浏览的标题
	    txt_myHistoryCount = (TextView) findViewById(R.id.txt_myHistoryCount);//电话用户：我的浏览的历史记录数量
	    
	    txtPt_title = (TextView) findViewById(R.id.txtPt_title);//普通用户：我的收藏的标题
	    txt_colletTitle = (TextView) findViewById(R.id.txt_colletTitle);//电话用户：我的收藏的标题
	    
	    lly_myHistory = (LinearLayout) findViewById(R.id.lly_myHistory);//我的浏览
	    txt_updatePass = (TextView) findViewById(R.id.txt_updatePass);//修改密码
	    img_SetPage = (ImageView) findViewById(R.id.img_SetPage);//设置按钮的图片
	    img_user = (CircularImage) findViewById(R.id.img_user);//用户头像
	    
	    // 判断是普通用户还是电话用户
	    propertyOrNoProperty();
	    //“返回”箭头
	    user_back.setOnClickListener(oc_back);
	    // 用户设置按钮
	    img_SetPage.setOnClickListener(oc_SetPage);
	    // 退出登陆按钮
	    txt_loginOut.setOnClickListener(oc_loginOut);
	    // 我的浏览
	    lly_myHistory.setOnClickListener(oc_history);
	    // 修改密码
	    txt_updatePass.setOnClickListener(oc_updatePass);
	    // 电话用户：我的收藏
	    lly_myCollect.setOnClickListener(oc_collect);
	    // 普通用户：我的收藏
	    llyPt_myCollect.setOnClickListener(oc_collect);
	    // 电话用户：自定义房源设置
	    lly_myCustomHouse.setOnClickListener(oc_customHouse);
	    // 普通用户：我的房源
	    txtPt_myHouse.setOnClickListener(oc_myHouse);
	    
	    //修改密码
	    txt_updatePass.setOnTouchListener(ot_textColor);
	    //我的浏览的字体颜色
	    lly_myHistory.setOnTouchListener(ot_myHistoryTextColor);
	    //普通用户：我的房源
	    txtPt_myHouse.setOnTouchListener(ot_textColor);
	    //电话用户：我的收藏
	    lly_myCollect.setOnTouchListener(ot_llytxtColor);
	    //普通用户：我的收藏
	    llyPt_myCollect.setOnTouchListener(ot_llytxtPtColor);
	    //自定义房源设置
	    lly_myCustomHouse.setOnTouchListener(ot_llyHouseTextColor);
	    //退出登陆
	    txt_loginOut.setOnTouchListener(ot_txtloginOut);
	    
        // Each message reopens the "userAccount" preferences and commits once at the end, so every
        // flag change made in a case is saved together.
        handler=new Handler(){
             @Override
             public void handleMessage(Message msg) {
                 SharedPreferences sp = mContext.getSharedPreferences("userAccount", Context.MODE_PRIVATE);
            	Editor editor = sp.edit();
            	 switch(msg.what){
            	 	// Message 1 refreshes the history badge. If the count now exceeds the saved
            	 	// baseline (for example baseline 4, count 6), it applies the highlight colour
            	 	// and clears showHistoryColor so the next onCreate does not grey it.
            	 	case 1: txt_myHistoryCount.setText(""+setHistoryCount()); 
            	 			if(Constants.myHistory< Integer.parseInt(setHistoryCount()) )
            	 			{
            	 				editor.putBoolean("showHistoryColor", false);
            	 				txt_myHistoryCount.setBackgroundColor(Color.parseColor("#F3444D"));
            	 			}
		     				
            	 	// Case 1 has no break, so message 1 also runs these steps. Message 3 sets
            	 	// sethouse and re-queries the house conditions, whose result arrives in
            	 	// onTaskComplete.
            	 	case 3: sethouse = true; 
            	 		 	request();
            	         	break;
		     			
            	 	// Message 2 refreshes both favourite badges, since only one panel is visible.
            	 	// It highlights them and clears showCollectColor when the count exceeds
            	 	// Constants.collect.
            	 	case 2: txtPt_colletCount.setText(""+ setColletCount()); 
            	 			txt_colletCount.setText(""+ setColletCount());
		     				if(Constants.collect < Integer.parseInt(setColletCount()))
		     				{
		     					txtPt_colletCount.setBackgroundColor(Color.parseColor("#F3444D"));
		     					txt_colletCount.setBackgroundColor(Color.parseColor("#F3444D"));
		     					editor.putBoolean("showCollectColor", false);
		     				}
		     				break;
            	 }
		     	
		    	 editor.commit();
            	}
		    };
	    
	    // 自定义房源数量
	    request();
	    
	    // 设置收藏的数量
	    txtPt_colletCount.setText(""+ setColletCount());
 		// Both favourite badges get the same text, so whichever panel propertyOrNoProperty made
 		// visible shows the right count.
 		txt_colletCount.setText(""+ setColletCount());
 		
     	// 设置我的浏览的数量
	    txt_myHistoryCount.setText("" + setHistoryCount() );
     	// A true flag means the user opened that list since its count last grew, so its badge
     	// starts grey.
     	SharedPreferences sp = mContext.getSharedPreferences("userAccount", Context.MODE_PRIVATE);
     	
     	// 已查看过的数量显示灰色背景
     	if( sp.getBoolean("showHouseColor", false ) )
     		txt_myHouseCount.setBackgroundColor(Color.parseColor("#d3d3d3"));
     	
     	if(	sp.getBoolean("showHistoryColor", false ) )
     		txt_myHistoryCount.setBackgroundColor(Color.parseColor("#d3d3d3"));
     		
     	if( sp.getBoolean("showCollectColor", false )  )
     	{
     		txtPt_colletCount.setBackgroundColor(Color.parseColor("#d3d3d3"));
     		txt_colletCount.setBackgroundColor(Color.parseColor("#d3d3d3"));		
     	}
     	
     	// An empty list always starts grey, whatever its flag says, because there is nothing new
     	// to point out.
     	if(Integer.parseInt(setHistoryCount()) == 0 )
     		txt_myHistoryCount.setBackgroundColor(Color.parseColor("#d3d3d3"));
     	
     	if(Integer.parseInt(setColletCount()) == 0 )
     	{
     		txtPt_colletCount.setBackgroundColor(Color.parseColor("#d3d3d3"));
     		txt_colletCount.setBackgroundColor(Color.parseColor("#d3d3d3"));
     	}
    }

   	/**
   	 * Reads the id saved at login. It returns 0 when none is stored, which is also the value
   	 * written on logout.
   	 */
   	private int getUserId_2()
   	{
   		int UserId = 0;
   		
   		SharedPreferences sp = mContext.getSharedPreferences("userLogin",
   				Context.MODE_PRIVATE);
   		if (sp.getInt("userId", 0) != 0)
   			UserId = sp.getInt("userId", 0);
   		return UserId;
   	}
   	
   	/**
   	 * Starts the asynchronous house-condition query for the current user id. Task flag 37 routes
   	 * the result to the matching case in onTaskComplete.
   	 */
   	public void request()
	{
		taskRequst(37,
				HousexxData.getSearchCondition("" + getUserId_2(), 1, 100));
	}
   	
   	@SuppressWarnings("unchecked")
	@Override
    public void onTaskComplete(int flags, Object obj)
    {
        
        // Only flag 37 is handled; any other flag is ignored.
        switch (flags)
        {
            case 37:
                
                 List<SearchConditionBean> lst_Condition =  new ArrayList<SearchConditionBean>();
                 lst_Condition.clear();
                 lst_Condition = (List<SearchConditionBean>)obj;
                 // Saved for oc_customHouse, which uses it as the new baseline once the user opens
                 // the custom-house screen.
                 houseCount = lst_Condition.size();
                 // Zero conditions always turn the badge grey. A later highlight below can only
                 // apply when the count is above the baseline.
                 if(lst_Condition.size()== 0 )
                 	txt_myHouseCount.setBackgroundColor(Color.parseColor("#d3d3d3"));
                 txt_myHouseCount.setText(""+lst_Condition.size());
                 // Only a refresh triggered by message 3 compares with the baseline. The first
                 // query from onCreate just shows the number.
                 if(sethouse)
                {
             	   if(Constants.myHouse< lst_Condition.size() )
                    {
             		   txt_myHouseCount.setBackgroundColor(Color.parseColor("#F3444D"));
             		   SharedPreferences sp = mContext.getSharedPreferences("userAccount", Context.MODE_PRIVATE);
             		   Editor editor = sp.edit();
             		   editor.putBoolean("showHouseColor", false);
             		   editor.commit();
                    }
                 }
                
                return;
        }
    }

    /**
     * 判断是普通用户还是电话用户
     */
    @SuppressWarnings("null")
	private void propertyOrNoProperty()
    {
    	// The stored login name (default "none") is looked up locally. A match selects the
    	// ordinary-user panel, and no match selects the phone-user panel.
    	SharedPreferences sp = getSharedPreferences("userLogin", Context.MODE_PRIVATE);
    	H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(mContext);
    	userBean = service.getUserByPhone(sp.getString("userName", "none") );
    	if( userBean != null)
    	{
    		lly_userMessage.setVisibility(View.GONE);
    	    lly_view.setVisibility(View.GONE);
    		llyPt_userMessage.setVisibility(View.VISIBLE);
    		llyPt_view.setVisibility(View.VISIBLE);
    		//设置普通用户名
    		if(userBean.getUserName2() == null || userBean.getUserName2().equals("")||userBean.getUserName2().equals("null") )
    			txtPt_userName.setText("暂无数据");
    		else
    			txtPt_userName.setText(""+userBean.getUserName2()); 

    		//所属组织
    		if(userBean.getOrgName() == null || userBean.getOrgName().equals("")||userBean.getOrgName().equals("null") )
    			txtPt_OrgName.setText("暂无数据");
    		else
    			txtPt_OrgName.setText(""+userBean.getOrgName());
    		
    		// If no login time is stored, the default "none" is shown after the label.
    		txtPt_LoginTime.setText("登陆时间："+sp.getString("userLoginTime", "none"));
    		//设置等级
    		txtPt_dengji.setText("D"+String.valueOf(userBean.getUserGrade()) );
    		// The head image address is built from a fixed host plus the stored image name. The
    		// address goes into the view's tag before loading so the loader can match the view to
    		// its request.
    		if(userBean.getHeadImg() !=null)
        	{
        		String url = "http://img.housing.example/" + userBean.getHeadImg();
        		
        		img_user.setTag(url);
    			ImageLoader imageLoaders = new ImageLoader(mContext);
    			
    			// The network load only happens when Constants.isLoadImage is set. Either way, the
    			// default avatar is set first so something shows until a download finishes.
    			if (Constants.isLoadImage)
    			{
    				img_user.setImageResource(R.drawable.myuserheaderimg);
    				imageLoaders.setStub_id(R.drawable.myuserheaderimg);
    				imageLoaders.DisplayImageproperty( url, img_user, true, false);
    			}
    			else
    			{
    				img_user.setImageResource(R.drawable.myuserheaderimg);
    			}
        	}
        	else
        		img_user.setImageResource(R.drawable.myuserheaderimg);
    	}
    	else
    	{
    		// Phone users only see the stored login name and login time, since there is no user
    		// record to read more from.
    		lly_userMessage.setVisibility(View.VISIBLE);
    	    lly_view.setVisibility(View.VISIBLE);
    		llyPt_userMessage.setVisibility(View.GONE);
    		llyPt_view.setVisibility(View.GONE);
    		//设置电话用户名
    		txt_userName.setText(""+sp.getString("userName", "none"));
    		txt_LoginTime.setText("登陆时间："+sp.getString("userLoginTime", "none"));
    		
    	}
    }
    
    // 我的浏览的数量
    private String setHistoryCount()
    {
		// Adds the three browse counts queried with argument 0. For example, 2 + 3 + 1 gives "6".
		// Callers parse the string back to an int for comparisons.
		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(mContext);
		int cellCount = service.getBrowseCellCount(0);
		int resoldCount = service.getBrowseResoldCount(0);
		int rentingCount = service.getBrowseRentingCount(0);
		
		return ""+(cellCount + resoldCount + rentingCount);
	}
	
	// 我的收藏的数量
	private String setColletCount()
	{
		// Same sum as setHistoryCount, but with argument 1, plus the property count. For example,
		// 1 + 2 + 0 + 3 gives "6".
		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(this);
		int cellCount = service.getBrowseCellCount(1);
		int resoldCount = service.getBrowseResoldCount(1);
		int rentingCount = service.getBrowseRentingCount(1);
		int propertyCount = service.getBrowsePropertyCount();
		
		return ""+(cellCount + resoldCount + rentingCount + propertyCount);
	}

	/**
	 * 自定义房源设置
	 */
    private OnClickListener oc_customHouse = new OnClickListener()
    {
		
		@Override
		public void onClick(View arg0) 
		{
			// The badge turns grey, and the current count becomes the baseline in
			// Constants.myHouse, so later growth is measured from what the user has now seen.
			txt_myHouseCount.setBackgroundColor(Color.parseColor("#d3d3d3"));
			Constants.myHouse = houseCount;
			// Message 3 is queued and runs after this click. It sets sethouse back to true and
			// re-queries, so the badge refreshes against the new baseline.
			sethouse = false;
			SharedPreferences sp = mContext.getSharedPreferences("userAccount", Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			editor.putBoolean("showHouseColor", true);
			editor.commit();
			handler.sendEmptyMessage(3);
			Intent itCustomize = new Intent();
			itCustomize.setClass(UserAccount.this, CustomizeCriterion.class);
			itCustomize.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(itCustomize);
		}
	};
	
	/**
	 * 我的房源
	 */
    private OnClickListener oc_myHouse = new OnClickListener()
    {
		
		@Override
		public void onClick(View arg0) 
		{
			// The user record from propertyOrNoProperty is passed whole as a serializable extra
			// under "GoodObj". It may be null when the phone-user panel is shown.
			User_listBean theGood= userBean;
			
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			Bundle bundle = new Bundle();
			bundle.putSerializable("GoodObj", theGood);
			intent.putExtras(bundle);

			intent.setClass(UserAccount.this, PropertyDetail.class);
			startActivity(intent);
		}
	};
    
    /**
     * “返回”箭头
     */
    private OnClickListener oc_back = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            finish();
        }
    };

    /**
     * 用户设置按钮
     */
    private OnClickListener oc_SetPage = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
        	Intent intent = new Intent(UserAccount.this,Setting.class);

	    	// Opens Setting with request code 0.
	    	startActivityForResult(intent, 0);

        }
    };
    
    /**
     * 普通用户：我的收藏
     * 电话用户：我的收藏
     */
    private OnClickListener oc_collect = new OnClickListener()
    {

		@Override
		public void onClick(View arg0)
		{
			// The queued message 2 runs after this click returns. By then Constants.collect below
			// already holds the current count, so the refresh will not highlight.
			handler.sendEmptyMessage(2);
			txtPt_colletCount.setBackgroundColor(Color.parseColor("#d3d3d3"));
			txt_colletCount.setBackgroundColor(Color.parseColor("#d3d3d3"));
			SharedPreferences sp = mContext.getSharedPreferences("userAccount", Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			editor.putBoolean("showCollectColor", true);
			editor.commit();
			// Records the count the user is about to see as the baseline for future highlight
			// checks.
			Constants.collect =  Integer.parseInt(setColletCount());
			Intent itCollect = new Intent();
			itCollect.setClass(UserAccount.this, collect.class);
			itCollect.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(itCollect);
		}
	};
	
	/**
	 * 退出登陆按钮
	 */
	private OnClickListener oc_loginOut = new OnClickListener()
	{
		
		@Override
		public void onClick(View arg0) 
		{
			// Shown before the views are looked up, because they are taken from the dialog's own
			// layout.
			final Dialog dialog = new AlertDiaLogActivity(UserAccount.this, R.style.MyDialog);
			dialog.show();
			dialog.setCanceledOnTouchOutside(false);
		
			TextView alert_message = (TextView) dialog.findViewById(R.id.alert_message);
			alert_message.setText("您确定要退出当前账号吗?");
			
			TextView alert_ok = (TextView) dialog.findViewById(R.id.alert_ok);
			alert_ok.setText("确定");
			alert_ok.setOnClickListener(new OnClickListener()
			{
				
				@Override
				public void onClick(View arg0)
				{
					//清空登陆用户名、密码
					SharedPreferences sp = getSharedPreferences("userLogin", Context.MODE_PRIVATE);
					Editor editor = sp.edit();
					// Writing userId 0 and null strings resets the login state. getUserId_2 then
					// returns 0, and propertyOrNoProperty falls back to its "none" defaults.
					editor.putInt("userId", 0);
					editor.putString("userName", null);
					editor.putString("userPass", null);
					editor.putString("userLoginTime", null);	
					editor.commit();
					dialog.dismiss();	
					// Message 3 is sent to RightFragmentAct's static handler before this screen
					// finishes.
					RightFragmentAct.handler.sendEmptyMessage(3);
					finish();
					
				}
			});
			
			TextView alert_back = (TextView) dialog.findViewById(R.id.alert_back);
			alert_back.setOnClickListener(new OnClickListener()
			{
				
				@Override
				public void onClick(View arg0)
				{
					dialog.dismiss();
				}
			});
			//确定
			alert_ok.setOnTouchListener(ot_textColor);
			//返回  
			alert_back.setOnTouchListener(ot_textColor);
		}
	};
	
	/**
	 * 我的浏览
	 */
	private OnClickListener oc_history = new OnClickListener()
	{
		
		@Override
		public void onClick(View arg0) 
		{
			// Same pattern as oc_collect: the queued refresh runs after Constants.myHistory is set
			// to the current count, so it shows the count without highlighting.
			handler.sendEmptyMessage(1);
			txt_myHistoryCount.setBackgroundColor(Color.parseColor("#d3d3d3"));
			SharedPreferences sp = mContext.getSharedPreferences("userAccount", Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			editor.putBoolean("showHistoryColor", true);
			editor.commit();
			Constants.myHistory =  Integer.parseInt(setHistoryCount());
			Intent itHistory = new Intent();
			itHistory.setClass(UserAccount.this, history.class);
			itHistory.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(itHistory);
			
		}
	};
    
    /**
     * 修改密码
     */
    private OnClickListener oc_updatePass = new OnClickListener()
    {
		
		@Override
		public void onClick(View arg0) 
		{
			Intent intent = new Intent(UserAccount.this,UpdateUserPassWord.class);	
	    	startActivity(intent);
		}
	};
	
	/**
	 * Tints the logout text while it is pressed and restores it on release or cancel. Returning
	 * false leaves the event unconsumed, so the click listener still fires.
	 */
	private OnTouchListener ot_txtloginOut = new OnTouchListener()
	{
		
		@Override
		public boolean onTouch(View view, MotionEvent event)
		{
			// The cast assumes the listener is only attached to TextViews; txt_loginOut is the one
			// it is set on here.
			TextView v = (TextView)view;
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				v.setTextColor(Color.parseColor("#339966"));
			}else if(event.getAction() == MotionEvent.ACTION_UP)
			{
				v.setTextColor(Color.parseColor("#999999"));
			}else if(event.getAction() == MotionEvent.ACTION_CANCEL)
			{
				v.setTextColor(Color.parseColor("#999999"));
			}
			return false;
		}
	};
	
	/**
	 * Shared pressed-colour feedback for plain text buttons. It casts to TextView, which holds for
	 * every view it is attached to here.
	 */
	private OnTouchListener ot_textColor = new OnTouchListener()
	{
		
		@Override
		public boolean onTouch(View view, MotionEvent event)
		{
			TextView v = (TextView)view;
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				v.setTextColor(Color.parseColor("#339966"));
			}else if(event.getAction() == MotionEvent.ACTION_UP)
			{
				v.setTextColor(Color.parseColor("#333333"));
			}else if(event.getAction() == MotionEvent.ACTION_CANCEL)
			{
				v.setTextColor(Color.parseColor("#333333"));
			}
			return false;
		}
	};
	
	/**
	 * Attached to the history row, but it recolours the row's title rather than the touched view.
	 * Returning false still lets oc_history run.
	 */
	private OnTouchListener ot_myHistoryTextColor = new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				text_myHistoryTitle.setTextColor(Color.parseColor("#339966"));
			}else if(event.getAction() == MotionEvent.ACTION_UP)
			{
				text_myHistoryTitle.setTextColor(Color.parseColor("#333333"));
			}else if(event.getAction() == MotionEvent.ACTION_CANCEL)
			{
				text_myHistoryTitle.setTextColor(Color.parseColor("#333333"));
			}
			return false;
		}
	};
	
	/**
	 * Recolours the custom-house title while the row is pressed, restoring it on release or
	 * cancel.
	 */
	private OnTouchListener ot_llyHouseTextColor = new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				text_myHouseTitle.setTextColor(Color.parseColor("#339966"));
			}else if(event.getAction() == MotionEvent.ACTION_UP)
			{
				text_myHouseTitle.setTextColor(Color.parseColor("#333333"));
			}else if(event.getAction() == MotionEvent.ACTION_CANCEL)
			{
				text_myHouseTitle.setTextColor(Color.parseColor("#333333"));
			}
			
			return false;
		}
	};
	
	/**
	 * Recolours the ordinary-user favourites title while its row is pressed.
	 */
	private OnTouchListener ot_llytxtPtColor = new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				txtPt_title.setTextColor(Color.parseColor("#339966"));
			}else if(event.getAction() == MotionEvent.ACTION_UP)
			{
				txtPt_title.setTextColor(Color.parseColor("#333333"));
			}else if(event.getAction() == MotionEvent.ACTION_CANCEL)
			{
				txtPt_title.setTextColor(Color.parseColor("#333333"));
			}
			
			return false;
		}
	};
	
	/**
	 * Recolours the phone-user favourites title while its row is pressed. Returning false keeps
	 * oc_collect working.
	 */
	private OnTouchListener ot_llytxtColor = new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			 if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				txt_colletTitle.setTextColor(Color.parseColor("#339966"));
			}else if(event.getAction() == MotionEvent.ACTION_UP)
			{
				txt_colletTitle.setTextColor(Color.parseColor("#333333"));
			}else if(event.getAction() == MotionEvent.ACTION_CANCEL)
			{
				txt_colletTitle.setTextColor(Color.parseColor("#333333"));
			}
			return false;
		}
	};
}
