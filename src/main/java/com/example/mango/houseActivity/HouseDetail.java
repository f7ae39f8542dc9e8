/*
 * Shows one house listing. onCreate reads the HouseBean passed as "GoodObj", wires the buttons and
 * starts the detail request; the reply comes back to onTaskComplete with flag 6. That handler
 * replaces beanObject with the fetched record and fills the screen through setHouseImage,
 * setHouseDetail and setComment. setHouseDetail also writes history rows to H_LISTBEAN1_DBService,
 * loads the agent and neighbourhood data, and requests recommendations (flag 3). Favourite (type
 * 1) and history (type 0) rows are uploaded first, via flags 32 and 33, when a user id is saved.
 */
package com.example.mango.houseActivity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.example.adapter.HousedetailResoldAdapter;
import com.example.adapter.ImageAdapter;
import com.example.data.ne.Constants;
import com.example.mango.BaseActivity;
import com.example.mango.GeoPosition;
import com.example.mango.R;
import com.example.mango.RightFragmentAct;
import com.example.mango.UserAccount;
import com.example.mango.cellActivity.CellDetail;
import com.example.mango.home;
import com.example.mango.moreActivity.Calculator;
import com.example.mango.userActivity.PropertyDetail;
import com.example.mango.wxapi.ShareDiaLog;
import com.pelmebex.data.CellBean;
import com.pelmebex.data.CommentBean;
import com.pelmebex.data.HouseBean;
import com.pelmebex.data.HousexxData;
import com.pelmebex.data.ImageBean;
import com.pelmebex.data.MenuBean;
import com.pelmebex.data.OutletBean;
import com.pelmebex.data.User_listBean;
import com.pelmebex.data.pubBean;
import com.pelmebex.data.xq_dic_busBean;
import com.pelmebex.data.xq_dic_schoolBean;
import com.pelmebex.data.xq_dic_shangquanBean;
import com.pelmebex.data.xq_dic_subwayBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;
import com.pelmebex.util.imageutil.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.taptwo.android.widget.AlertDiaLogActivity;
import org.taptwo.android.widget.BackButton;
import org.taptwo.android.widget.CircleFlowIndicator;
import org.taptwo.android.widget.CommentView;
import org.taptwo.android.widget.ScrollViewExtend;
import org.taptwo.android.widget.ViewFlow;

/********************房源详情页*********************/
@SuppressLint("all")
public class HouseDetail extends BaseActivity implements OnTouchListener{
	private BackButton imgbtn_Back;										//返回按钮
	LinearLayout lly_propertyDetail;                                //经纪人经纪店跳转
	TextView txtTitle,txtPriceUnit,txtPriceSum,txtMianji,txtCountRoom,txtFitment;
	TextView txtHouseNumber,txtChaoxiang,txtFloor,txtCountHall,house_detail_buildingAge,txtMobile;
	TextView txtMemo, txt_School, txt_BusLine, txt_Subway,txt_Shangquan, txtUserName, txtCellxx,txtAddrss;
	private TextView map_line,txt_ImageCount,txtFloorHighest;
	private Button btn_More,btn_Map;										//查看更多/地图按钮
	private RelativeLayout rlyt_photo,rlyt_Map,cellxx_rlly,txt_MoreHouse,rlyt_Housebady;	//图片区域/地图区域/小区信息区域/房源区域/楼盘区域
	private ImageView back_top,imgView_More,imgView_Right,imgView_Sliding,property_images;
	private LinearLayout rlyt_body,rlyt_Menu,llyt_More,llyt_Recommend,comment_body,loding,address_view,more_comment;
	private LinearLayout house_search_noresult,house_reload,house_no_wif;						//房源数据重载布局
	private TableRow jisuanqi;
	private ListView lstView_MoreHouse;									//推荐房源列表
	/**
	 * Mirrors whether a type 1 (favourite) row exists for this house; setHouseDetail and
	 * saveHouseInfo set it, and on_save flips it to pick the icon and to decide whether a tap adds
	 * or deletes.
	 */
	private boolean isShoucang = false;									//是否收藏
	/**
	 * Set when a type 2 row exists for the house or when the Report screen returns "true"; while
	 * set, the report menu item only shows a toast.
	 */
	private boolean isReport = false;									//是否举报
	private boolean moreflag = false;									//更多标志
	private WebView wv_Map;												//地图载入控件	
	private CommentView comment_list;
	private TextView comment_size,comment_text,cellxx_title,house_size,house_text,house_textto;
	private ImageView comment_img;
	private ViewFlow viewFlow;											//图片滑动控件
	private ImageButton imgbtn_Menu,imgbtn_Msg,imgbtn_Phone,save_house_view;					//菜单按钮/短信按钮/电话按钮/收藏按钮
	private PopMenu popMenu;											//弹出菜单
	/**
	 * Starts as the bean from the intent, of which only the house id is used by the first request;
	 * onTaskComplete then replaces it with the fetched record that every later handler reads at
	 * click time.
	 */
	private HouseBean beanObject=null;													//房源实体
	/**
	 * Dictionary id to display name for class 3 entries, filled in setHouseDetail and used to turn
	 * the orientation and decoration ids into text.
	 */
	private Map<String,String> map = new HashMap<String, String>();
	/**
	 * The list handed to the recommendation adapter; onItem reads the clicked listing from it by
	 * position.
	 */
	private List<HouseBean> lstHouseList = new ArrayList<HouseBean>();
	/**
	 * Popup menu entries; their add order fixes the positions that popmenuItemClickListener
	 * switches on.
	 */
	private ArrayList<MenuBean> houseBeanMessage=new ArrayList<MenuBean>();
	private ArrayList<HouseBean> arrBean = new ArrayList<HouseBean>();	//房源实体列表
	private User_listBean userBean=new User_listBean();
	private ImageAdapter imgAdapter;									//图片滑动适配器
	private HousedetailResoldAdapter resoldAdapter;						//推荐房源适配器
	/**
	 * Display-ready comments built once by setComment; both the collapsed and the expanded comment
	 * views are drawn from this list.
	 */
	private List<CommentBean> cList = new ArrayList<CommentBean>();
	H_LISTBEAN1_DBService service;
	/**
	 * Copy of the listing's images that backs imgAdapter for the sliding gallery.
	 */
	private ArrayList<ImageBean> lst_Image = new ArrayList<ImageBean>();//房源图片列表实体
	private String ArearName="";
	private String CellName="";
	private Animation new_building_btn_out, new_building_btn_in;
	/**
	 * True until the first flag 3 reply arrives, so the price-range recommendation reply can be
	 * told apart from the follow-up request that only fetches the neighbourhood count.
	 */
	private boolean resoldhouse = true;
	/**
	 * URL of the first listing image, passed to the share dialog; stays null when the listing has
	 * no images.
	 */
	private String  qq_imageUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		//创建
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(R.layout.housedetailviews);		
		// The database service is created before requset so that every result handler can use it
		// for local lookups and history or favourite rows.
		service = new H_LISTBEAN1_DBService(mContext);	
	    beanObject = (HouseBean)getIntent().getSerializableExtra("GoodObj");
		new_building_btn_out= AnimationUtils.loadAnimation(mContext, R.anim.detail_bottom_out);
		new_building_btn_in = AnimationUtils.loadAnimation(mContext, R.anim.detail_bottom_in);
	    
		rlyt_Housebady = (RelativeLayout)findViewById(R.id.housedetail_rlyt_housebady);

		loding = (LinearLayout)findViewById(R.id.loding);
		rlyt_Menu = (LinearLayout)findViewById(R.id.housedetail_rlyt_menu);
		hou_scroll = (ScrollViewExtend)findViewById(R.id.scrollviews);
		imgView_Right = (ImageView)findViewById(R.id.housedetail_imgview_help_right);
		imgView_Sliding = (ImageView)findViewById(R.id.housedetail_imgview_help_sliding);
		back_top=(ImageView)findViewById(R.id.back_top);
		imgbtn_Menu = (ImageButton)findViewById(R.id.housedetail_popup_menu);
		save_house_view=(ImageButton)findViewById(R.id.save_house_view);
		imgbtn_Phone = (ImageButton)findViewById(R.id.housedetail_imgbtn_phone);
		imgbtn_Msg = (ImageButton)findViewById(R.id.housedetail_imgbtn_sendmsg);
		imgbtn_Back = (BackButton)findViewById(R.id.housedetail_imgbtn_back);
		rlyt_body = (LinearLayout) findViewById(R.id.rlyt_body);
		house_search_noresult = (LinearLayout) findViewById(R.id.house_search_noresult);
		house_reload = (LinearLayout) findViewById(R.id.house_reload);
		house_no_wif = (LinearLayout) findViewById(R.id.house_no_wif);
		llyt_Recommend = (LinearLayout)findViewById(R.id.housedetail_llyt_recommend);
		comment_body = (LinearLayout) findViewById(R.id.comment_body);
		more_comment = (LinearLayout) findViewById(R.id.more_comment);
		txt_BusLine = (TextView)findViewById(R.id.housedetail_txt_busline);
		txt_School = (TextView)findViewById(R.id.housedetail_txt_school);
		txt_Subway = (TextView)findViewById(R.id.housedetail_txt_subway);
		txt_Shangquan = (TextView)findViewById(R.id.housedetail_txt_shangquan);
		txtTitle = (TextView) findViewById(R.id.jiayuan);
		comment_size = (TextView)findViewById(R.id.comment_size);
		jisuanqi = (TableRow) findViewById(R.id.jisuanqi);
		// The calculator receives beanObject as it is at click time, which after the detail reply
		// is the fetched record rather than the intent's bean.
		jisuanqi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent it = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("houseInfo", beanObject);
				it.putExtras(bundle);
				it.setClass(HouseDetail.this, Calculator.class);
				startActivity(it);
			}
		});
		/***************处理菜单弹出**********/
		try
		{
			// Items are added in the order report, share, home, so positions 0, 1 and 2 in
			// popmenuItemClickListener follow that order even though hmone is created first.
			popMenu = new PopMenu(mContext);
			MenuBean hmone;
			houseBeanMessage = new ArrayList<MenuBean>();
			hmone= new MenuBean();
			MenuBean hmtwo;
			hmtwo =new MenuBean();
			hmtwo.setImage(getResources().getDrawable(R.drawable.housejubaoicon));
			hmtwo.setName("房源举报");
			houseBeanMessage.add(hmtwo);
			MenuBean hmthree;
			hmthree =new MenuBean();
			hmthree.setImage(getResources().getDrawable(R.drawable.morefxicon));
			hmthree.setName("分享");
			houseBeanMessage.add(hmthree);
			hmone.setImage(getResources().getDrawable(R.drawable.shouye));
			hmone.setName("首页");
			houseBeanMessage.add(hmone);
			popMenu.addItem(houseBeanMessage);
			popMenu.setOnItemClickListener(popmenuItemClickListener);
		}
		 catch(OutOfMemoryError oom){
		}
		catch(NullPointerException npe){
			imgbtn_Menu.setVisibility(View.GONE);
		}
		/**********************************/
		rlyt_body.setOnTouchListener(this);
		hou_scroll.setOnTouchListener(ot_scroll);
		save_house_view.setOnClickListener(on_save);
		house_reload.setOnClickListener(ocException);
		back_top.setOnClickListener(on_back_top);
		imgbtn_Back.setOnClickListener(ocBack);
		imgbtn_Msg.setOnClickListener(ocSendMsg);
		imgbtn_Phone.setOnClickListener(ocPhone);
		imgbtn_Menu.setOnClickListener(oc_imagbtn_menu);		
		// The request is sent only after every view and listener above is in place, because its
		// result handlers write to those views.
		requset();
	}
	/**
	 * 设置Help
	 */
	private void setHelp()
	{
		// The stored value is empty only until the first listing is shown; writing "1" makes the
		// right-hand hint appear once until the app data is cleared.
		SharedPreferences detailfirst=getSharedPreferences("detailfirst", MODE_PRIVATE);
		if(detailfirst.getString("detailfirst", "").equals("")){
			imgView_Right.setVisibility(View.VISIBLE);
			imgView_Sliding.setVisibility(View.GONE);
			detailfirst.edit().putString("detailfirst", "1").commit();
		}
		// The listeners are attached on every call, so tapping the hints steps from the right hint
		// to the sliding hint and then hides it.
		imgView_Right.setOnClickListener(ocRight);
		imgView_Sliding.setOnClickListener(ocSliding);
	}
	/**
	 * 如果是房源调用该方法，将信息保存到收藏表
	 * @param bean
	 */
	private void saveCollectHouse(HouseBean bean) {
		// Type 1 marks a favourite row in the table shared with history (type 0) and reports (type
		// 2); message 2 goes to the static handlers of two other screens, read at call time.
		bean.setType(1);
		service.add(bean);
        RightFragmentAct.handler.sendEmptyMessage(2);
        UserAccount.handler.sendEmptyMessage(2);     
	}
	/**
	 * 异步获取房源信息
	 */
	private void requset() {
		// Without a connection no request is sent: the body and loader are hidden and the
		// no-network layout shown. Flag 6 tags the reply for onTaskComplete.
		if(super.isNetworkConnected(mContext))
		{
			taskRequst(6, HousexxData.getHousexxDetails(beanObject.getHouseId()));
		}
		else
		{
			rlyt_Housebady.setVisibility(View.GONE);
			loding.setVisibility(View.GONE);
			house_no_wif.setVisibility(View.VISIBLE);
		}
	}	
	/**
	 * request结束
	 */
	@Override
	public void onTaskComplete(int flags, Object obj) {	
		List<HouseBean> lists=new ArrayList<HouseBean>();
		switch (flags)
		{
			case 33:
				// The server id is stored in favId before the local history row is written, so the
				// row keeps the remote id.
				int hisId = ((Integer)obj).intValue();
				beanObject.setFavId(hisId);
				saveHistory(beanObject);
				break;	
			case 32:
				int favId = ((Integer)obj).intValue();
				beanObject.setFavId(favId);
				saveCollectHouse(beanObject);
				break;				
			case 6:
				// Constants.timeout is checked before the list is used; when it is set, the reload
				// layout is shown and the menu disabled until ocException retries.
				arrBean = (ArrayList<HouseBean>)obj;
				if(!Constants.timeout){				
				    if(arrBean.size()>0)
				    {
				    	// Only the first returned listing is shown. beanObject is replaced before
				    	// setHouseDetail runs because that method and the requests it starts read
				    	// the fetched fields.
				    	rlyt_Housebady.setVisibility(View.VISIBLE);
				    	setHelp(); //新手指导页面
					    beanObject = arrBean.get(0);
					    imgbtn_Menu.setVisibility(View.VISIBLE);
					    save_house_view.setVisibility(View.VISIBLE);
					    List<ImageBean> listimage = new ArrayList<ImageBean>();
					    listimage = beanObject.ImagesList;
					    setHouseImage(listimage);
					    setHouseDetail(beanObject);
					    setComment(beanObject.getCommentCount(),beanObject.CommentList);
				    }
				    else
				    {
				    	// An empty reply means the listing was not found, so the no-result layout
				    	// replaces the loader.
				    	loding.setVisibility(View.GONE);
				    	rlyt_Housebady.setVisibility(View.GONE);
				    	house_search_noresult.setVisibility(View.VISIBLE);
				    }
				   }else{
					   loding.setVisibility(View.GONE);
					   house_reload.setVisibility(View.VISIBLE);
					   rlyt_Housebady.setVisibility(View.GONE);
					   imgbtn_Menu.setEnabled(false);
				   }
				break;
			case 3:
				// First flag 3 reply: the price-range results feed setRecommendHouse, the
				// more-listings row is wired, and a second flag 3 request asks for page-size-4
				// listings in the same neighbourhood.
				if(resoldhouse){
					resoldhouse = false;
					lists = (List<HouseBean>)obj;
					setRecommendHouse(lists);
					txt_MoreHouse = (RelativeLayout)findViewById(R.id.housedetail_txt_morehouse);
					txt_MoreHouse.setOnTouchListener(ot_MoreHouse);
					house_size = (TextView)findViewById(R.id.house_size);
					house_text = (TextView)findViewById(R.id.house_text_title);
					house_text.setText(beanObject.getXqName()+" 二手房");
					house_textto = (TextView)findViewById(R.id.house_textto);
					txt_MoreHouse.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							HouseBean detailbean = new HouseBean();
							detailbean.setXqId(beanObject.getXqId());
							Bundle bundle = new Bundle();
							bundle.putSerializable("search", detailbean);
							Intent it = new Intent();
							it.putExtras(bundle);
							it.setClass(HouseDetail.this, resolds_content.class);
							it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(it);	
							// Logs a statistics event tagged with DeviceId when the user opens the
							// neighbourhood listing page.
							StatService.onEventDuration(mContext, "shoufangList",
									"D"+DeviceId, 100);
								
						}
					});
					if(isNetworkConnected(mContext))
					{
					    HouseBean house = new HouseBean();
					    house.setXqId(beanObject.getXqId());
					    taskRequst(3, HousexxData.getResoldList(pageIndex, 4, house,null));
					}
				}
				else{
					// Second flag 3 reply: only the first element's getRetInt value is used, shown
					// in house_size as the neighbourhood listing count; an empty reply leaves the
					// count unset.
					lists.clear();
					lists = (List<HouseBean>)obj;
					if(lists.size()>0){
						house_size.setText(lists.get(0).getRetInt()+"");
					}
				}
				break;
		}
	}	
	/**
	 * 设置评论listview
	 * @param s
	 * @param comment
	 */
	private void setComment(int s,List<CommentBean> comment){
		if(s>0){
	        comment_body.setVisibility(View.VISIBLE);
			more_comment.setVisibility(View.VISIBLE);
			more_comment.setOnClickListener(oc_more_comment);
			comment_size.setText(String.valueOf(s));
			for(int i=0;i<comment.size();i++){
				// Each lookup is expected to find a row, and the area query must return at least
				// one entry because index 0 is read.
				OutletBean item = service.getOutletById(comment.get(i).getOrgId()+"");
				User_listBean userName = service.getUserById(comment.get(i).getUserId()+"");  
				List<pubBean> address = service.getAreaList("AreaId="+item.getAreaID(), null);
				CommentBean cm = new CommentBean();
				cm.setCommentMemo(comment.get(i).getCommentMemo());
	            cm.setUserName(userName.getUserName2());
	            cm.setOrgAreaandorgName((address.get(0).getAreaName())+"-"+item.getOrgName());
	            cList.add(cm);
			}
			comment_list = (CommentView)findViewById(R.id.comment_list);
			comment_text = (TextView)findViewById(R.id.comment_text);
			comment_img = (ImageView)findViewById(R.id.comment_img);
			// Drawn first with false; oc_more_comment later passes true to expand (its label
			// becomes collapse) and false to collapse again.
			comment_list.comment(cList,false);
		}
	}
	/**
	 * 设置房源图片
	 * @param lstImage
	 */
	private void setHouseImage(List<ImageBean> lstImage)
	{
		rlyt_photo = (RelativeLayout)findViewById(R.id.housedetail_rlyt_photo);
		txt_ImageCount = (TextView)findViewById(R.id.housedetail_txt_imagecount);
		if(lstImage.size()>0){
		try{	
		// The first image becomes the thumbnail handed to the share dialog.
		qq_imageUrl = lstImage.get(0).getImageUrl();
		rlyt_photo.setVisibility(View.VISIBLE);
		viewFlow = (ViewFlow) findViewById(R.id.housedetail_viewflow);
		lst_Image.addAll(lstImage);
		imgAdapter = new ImageAdapter(mContext, lst_Image);
		viewFlow.setAdapter(imgAdapter,1);
		CircleFlowIndicator indic = (CircleFlowIndicator) HouseDetail.this.findViewById(R.id.housedetail_viewflowindic);
		viewFlow.setFlowIndicator(indic);		
		txt_ImageCount.setText(lstImage.size()+"");
		}catch(OutOfMemoryError e)
		{
		}
		}else{
		viewFlow = (ViewFlow) findViewById(R.id.housedetail_viewflow);
		viewFlow.setBackgroundResource(R.drawable.xxpageimgnone);
		}
	}
	/**
	 * 设置推荐房源listview
	 * @param lst
	 */
	private void setRecommendHouse(List<HouseBean> lst){
		lstView_MoreHouse = (ListView)findViewById(R.id.housedetail_lstview_morehouse);
		resoldAdapter = new HousedetailResoldAdapter(lstHouseList,HouseDetail.this,lstView_MoreHouse);
		lstView_MoreHouse.setAdapter(resoldAdapter);
		lstView_MoreHouse.setOnItemClickListener(onItem);
		List<HouseBean> housebeans = new ArrayList<HouseBean>();
		  HouseBean temp=new HouseBean();
		    for(int i=0;i<lst.size();i++)
		    {
		    	// temp ends up holding the last entry whose id equals the current listing's, and
		    	// that entry is removed so the page does not recommend itself.
		    	if(beanObject.getHouseId() == lst.get(i).getHouseId())
		    	{
		    	  temp = lst.get(i);
		    	}
		    }
		    lst.remove(temp);
		if(lst.size()>0)
		{
			if(lst.size()>=3){
			for(int i=0;i<3;i++){
				housebeans.add(lst.get(i));
			}
			}
			if(lst.size()==1){
				housebeans.addAll(lst);
			}
			if(housebeans.size()>0){
				llyt_Recommend.setVisibility(View.VISIBLE);
			}
			resoldAdapter.getBeanList().addAll(housebeans);
			resoldAdapter.notifyDataSetChanged();  
			// The list sits inside a scroll view, so its height is fixed to the sum of its rows.
			// Each row is measured without constraints, and one divider is added between each
			// pair: 3 rows of 120 px with a 1 px divider give 360 + 2 = 362.
			ListAdapter listAdapter = lstView_MoreHouse.getAdapter();
		    if (listAdapter == null)
		    	{
		        //pre-condition
		        return;
		    	}
	        	int totalHeight = 0;
	        	for (int i = 0; i < listAdapter.getCount(); i++) 
	        	{
	              View listItem = listAdapter.getView(i, null, lstView_MoreHouse);
	              listItem.measure(0, 0); //计算子项View 的宽高
	              totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
	        	}
	        	ViewGroup.LayoutParams params = lstView_MoreHouse.getLayoutParams();
	        	params.height = totalHeight+ (lstView_MoreHouse.getDividerHeight() * (listAdapter.getCount() - 1));//listAdapter.getCount()返回数据项的数目

	        	((ViewGroup.MarginLayoutParams)params).setMargins(10,10,10,10);
	        	lstView_MoreHouse.setLayoutParams(params);
		    }
	}
	/**
	 * 设置房源详情信息
	 * @param bean
	 */
	private void setHouseDetail(HouseBean bean){	
		// Class 3 entries of the local dictionary map ids to names; the values of getChaoxiang and
		// getDicZhuangXiu are looked up as keys below.
		List<pubBean> list = service.getDictList("DicClassID=?", new String[]{"3"});
		for(pubBean item : list){
			   map.put(item.getDicID()+"", item.getDicName());
		}
	/*******判断是否已收藏*******/
		int Hx = bean.getHouseId();
		service.getResold(Hx,0);
		// A type 1 row means the house is already a favourite, so the filled icon is shown.
		HouseBean mo = service.getResold(Hx,1);
		if(mo!=null){
			isShoucang = true;
		}
		if(isShoucang)
			save_house_view.setImageResource(R.drawable.favofficonbtn);
		else
			save_house_view.setImageResource(R.drawable.favoniconbtn);
		/********************/
		/**title*/
		if(bean.getTitle()!=null&&!(bean.getTitle()).equals("")&&!(bean.getTitle()).equals("null")){
			txtTitle.setText(bean.getTitle());
		}else{
			txtTitle.setText("暂无标题");
		}

    	/**租售表单*/
		txtPriceUnit = (TextView)findViewById(R.id.PriceUnit);
		txtPriceUnit.setText(bean.getPriceUnit().toString());
    	txtPriceSum = (TextView)findViewById(R.id.PriceSumxx);
		txtPriceSum.setText(bean.getPriceSum().toString());
		txtMianji = (TextView)findViewById(R.id.Mianji);
		txtMianji.setText(bean.getMianji().toString());
        

		/**房源信息*/
		txtCountRoom = (TextView)findViewById(R.id.countroom);    
		txtCountRoom.setText(bean.getCountRoom());   
		txtCountHall = (TextView)findViewById(R.id.counthall);
		txtCountHall.setText(bean.getCountHall());  
		txtChaoxiang = (TextView)findViewById(R.id.DicChaoXiang);  	
		// An orientation id missing from the dictionary gives null, which setText shows as an
		// empty field.
		txtChaoxiang.setText((String)map.get(bean.getChaoxiang()));  
		txtFloor = (TextView)findViewById(R.id.floor3);
		txtFloor.setText(bean.getFloor());  
		txtFloorHighest = (TextView)findViewById(R.id.floor2);
		txtFloorHighest.setText(bean.getFloorHighest()); 
		txtFitment = (TextView)findViewById(R.id.fitment);	
		if((map.get(bean.getDicZhuangXiu())!=null)&&!(map.get(bean.getDicZhuangXiu())).equals("")&&!(map.get(bean.getDicZhuangXiu())).equals("null")){
		txtFitment.setText((String)map.get(bean.getDicZhuangXiu()));  
		}else{
		txtFitment.setText("不详");
		}
		txtHouseNumber = (TextView)findViewById(R.id.fyNumber);
		txtHouseNumber.setText(bean.getHouseId()+"");  
		house_detail_buildingAge = (TextView)findViewById(R.id.house_detail_buildingAge);
		house_detail_buildingAge.setText(""+bean.getBuildYear());
		
		/**描述***/
		txtMemo = (TextView)findViewById(R.id.memo);
		// Five lines is the collapsed memo height; ocMore restores it and MyOpenTask compares the
		// real line count against it.
		txtMemo.setMaxLines(5);
		llyt_More = (LinearLayout)findViewById(R.id.housedetail_llyt_more);
		
        if(bean.getMemo()!=null&&!(bean.getMemo()).toString().equals("")&&!(bean.getMemo()).toString().equals("null")){
		txtMemo.setText("\t\t"+bean.getMemo().toString());  
		}else{
		txtMemo.setText("\t\t暂无介绍");
		}
        
		btn_More = (Button)findViewById(R.id.housedetail_btn_more);
		imgView_More = (ImageView) findViewById(R.id.housedetail_imgview_more);
		btn_More.setOnClickListener(ocMore);
        //小区信息
        cellxx_rlly = (RelativeLayout) findViewById(R.id.house_rlly);
        cellxx_title = (TextView)findViewById(R.id.house_title);
        txtCellxx = (TextView) findViewById(R.id.house_text);
        txtCellxx.setText(bean.getXqName());
        cellxx_rlly.setOnClickListener(ocIntoCell);
        cellxx_rlly.setOnTouchListener(ot_Cellxx);
		/**经纪人信息***/
		txtMobile = (TextView)findViewById(R.id.contact_number);  
		setMessage();	

		/*******小区基本信息*******/
		CellBean cellinfo = new CellBean();
		cellinfo.setXqId(bean.getXqId());
		cellinfo.setXqName(bean.getXqName());
		cellinfo.setRentCount(bean.getRentCount());
		cellinfo.setSellCount(bean.getSellCount());
		cellinfo.setAddress(bean.getAddress());
		cellinfo.setLatitude(bean.getMap_BD_Lat());
		cellinfo.setLongitude(bean.getMap_BD_Lng());
		cellinfo.setSchoolIds(bean.getSchoolIds());
		cellinfo.setSqIds(bean.getSqIds());
		cellinfo.setSubwayIds(bean.getSubwayIds());
		cellinfo.setBusIds(bean.getBusIds());
		// saveHouseInfo also sets isReport, which the report menu item checks.
		saveHouseInfo(bean);
		SetCellInfo(cellinfo);
		setUserInfo(bean.user.getUserId()+"");
	    /*****房源推荐**********/
		if(isNetworkConnected(mContext))
		{
		    HouseBean house = new HouseBean();
		    // Recommendations are listings priced within 5 of this one's total: a total of "120"
		    // searches from 115 to 125. getPriceSum must hold an integer string for parseInt.
		    house.setLowestPrice((Integer.parseInt(bean.getPriceSum())-5)+"");
		    house.setHighestPrice((Integer.parseInt(bean.getPriceSum())+5)+"");
		    taskRequst(3, HousexxData.getResoldList(pageIndex, 4, house,null));
		}
	 
		// Checks after layout whether the memo needs the More bar.
		new MyOpenTask().execute();//异步执行任务判断数据量是否需要显示更多按钮
		}
	/**
	 * Reveals the detail body and hides the loader; setHouseDetail calls it once the listing
	 * fields are filled.
	 */
	public void setMessage(){
		rlyt_Housebady.setVisibility(View.VISIBLE);
		loding.setVisibility(View.GONE);
	}
	/***
	 * 设置userinfo
	 * @param userid
	 */
	private void setUserInfo(String userid){
		User_listBean item = service.getUserById(userid);  
		txtUserName = (TextView)findViewById(R.id.username);  
		property_images =(ImageView)findViewById(R.id.property_image);
		lly_propertyDetail=(LinearLayout)findViewById(R.id.lly_propertyDetail);
		if(item!=null){
			userBean=service.getUserByPhone(item.getMobile());
			lly_propertyDetail.setOnClickListener(new OnClickListener() {//点击经纪人进入到经纪人显示房源的列表页
				public void onClick(View v) {
					Intent intent;
					User_listBean theGood = userBean;
					intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Bundle bundle=new Bundle();
					bundle.putSerializable("GoodObj",theGood);
					intent.putExtras(bundle);
					intent.setClass(HouseDetail.this, PropertyDetail.class);
					startActivity(intent);
				}
			});
			txtUserName.setText(item.getUserName2());
			txtMobile.setText(item.getMobile());
			if(item.getHeadImg()!=null){
				// The head image URL is a fixed image host plus getHeadImg, and it is also stored
				// as the view's tag. The image is downloaded only when Constants.isLoadImage is
				// set; otherwise the default head image stays.
				String url = "http://images.house-listings.example/"+item.getHeadImg();
				property_images.setTag(url);
				ImageLoader imageLoaders = new ImageLoader(mContext);  
				if(Constants.isLoadImage)
				{
					property_images.setImageResource(R.drawable.jjrhearimgbg);
					imageLoaders.setStub_id(R.drawable.jjrhearimgbg);
					imageLoaders.DisplayImageproperty(url, property_images, true,false);
				}
				else
				{
					property_images.setImageResource(R.drawable.jjrhearimgbg);
				}
			}
			else
			{
				property_images.setImageResource(R.drawable.jjrhearimgbg);
			}
		  }
			else{
				property_images.setImageResource(R.drawable.jjrhearimgbg);
				txtUserName.setText("暂无数据");
				txtMobile.setText("暂无数据");
		}
	}
	/**
	 * 设置小区的基本信息
	 * @param cellinfo
	 */
	private void SetCellInfo(CellBean cellinfo) {
		beanObject.setXqId(cellinfo.getXqId());
		beanObject.setXqName(cellinfo.getXqName());
		beanObject.setRentCount(cellinfo.getRentCount());
		beanObject.setSellCount(cellinfo.getSellCount());
		beanObject.setAddress(cellinfo.getAddress());
		beanObject.setMap_BD_Lat(cellinfo.getLatitude());
		beanObject.setMap_BD_Lng(cellinfo.getLongitude());
		
		address_view = (LinearLayout)findViewById(R.id.address_view);
		txtAddrss =  (TextView)findViewById(R.id.address);
		if(cellinfo.getAddress()!=null&&!(cellinfo.getAddress()).equals("")&&!(cellinfo.getAddress()).equals("null")){
			txtAddrss.setText(Html.fromHtml("<font color=#333333>地址："+"</font><font color=#444444>"+cellinfo.getAddress()+"</font>"));
		}else{
			txtAddrss.setText(Html.fromHtml("<font color=#333333>地址："+"</font><font color=#444444>暂无地址</font>"));
		}    
	    // The address row and the map both need a non-zero latitude and longitude; a zero in
	    // either hides the map and its divider line.
	    if(cellinfo.getLatitude()!=0&&cellinfo.getLongitude()!=0)
	    {
	        address_view.setVisibility(View.VISIBLE);
	    }
		btn_Map = (Button)findViewById(R.id.housedetail_btn_map);
		btn_Map.setOnClickListener(ocMap);
		rlyt_Map = (RelativeLayout)findViewById(R.id.housedetail_rlyt_map);
		map_line = (TextView)findViewById(R.id.map_line);
		if(cellinfo.getLatitude()!=0&&cellinfo.getLongitude()!=0){
				wv_Map = (WebView)findViewById(R.id.housedetail_wv_map);
				WebSettings webSettings = wv_Map.getSettings();
				webSettings.setUseWideViewPort(true);
				webSettings.setLoadWithOverviewMode(true);
				webSettings.setSupportZoom(true);	
				// The static map request puts longitude before latitude in both the center and the
				// marker parameters.
				wv_Map.loadUrl("http://api.map.baidu.com/staticimage?width=1000&height=500&dpiType=ph&center="+cellinfo.getLongitude()+","+cellinfo.getLatitude()+"&markers="+cellinfo.getLongitude()+","+cellinfo.getLatitude()+"&zoom=15&markerStyles=-1,http://static.house-listings.example/map_marker.png,-1,23,25");
		}else{
			map_line.setVisibility(View.GONE);
			rlyt_Map.setVisibility(View.GONE);
		}
		//公交
		if(cellinfo.getBusIds()!=null&&!(cellinfo.getBusIds()).equals("")&&!(cellinfo.getBusIds()).equals("null")){
			List<xq_dic_busBean> lst_Busbean = service.getBusLineByCellId(cellinfo.getXqId()+"");
			if(lst_Busbean!=null&&lst_Busbean.size()>0)
			{
				String strBus="";
				for(int i=0;i<lst_Busbean.size();i++)
				{
					strBus+=lst_Busbean.get(i).getBusName()+" , ";
				}
				if(!strBus.equals(""))
				{
				    strBus=strBus.substring(0,strBus.length()-3);
				    txt_BusLine.setText("周边公交："+strBus);
				}else{
				    txt_BusLine.setText("周边公交："+"暂无数据");
				}
			}
		}else{
			txt_BusLine.setText("周边公交："+"暂无数据");
		}
		//学校
		if(cellinfo.getSchoolIds()!=null&&!(cellinfo.getSchoolIds()).equals("")&&!(cellinfo.getSchoolIds()).equals("null")){
			List<xq_dic_schoolBean> lst_Schoolbean = service.getSchoolCellId(cellinfo.getXqId()+"");
			if(lst_Schoolbean!=null&&lst_Schoolbean.size()>0)
			{
				String school="";
				for(int i=0;i<lst_Schoolbean.size();i++)
				{
					school+=lst_Schoolbean.get(i).getSchoolName()+" , ";
				}
				if(!school.equals(""))
				{
				    school=school.substring(0,school.length()-3);
				    txt_School.setText("周边学校："+school);
				}else{
				    txt_School.setText("周边学校："+"暂无数据");
				}
			}
		}else{
			txt_School.setText("周边学校："+"暂无数据");
		}
		//地铁
		if(cellinfo.getSubwayIds()!=null&&!(cellinfo.getSubwayIds()).equals("")&&!(cellinfo.getSubwayIds()).equals("null")){
			List<xq_dic_subwayBean> lst_Subway = service.getSubwayByCellId(cellinfo.getXqId()+"");
			if(lst_Subway!=null&&lst_Subway.size()>0)
			{
				String subway="";
				for(int i=0;i<lst_Subway.size();i++)
				{
					subway+=lst_Subway.get(i).getSubwayName()+" , ";
				}
				if(!subway.equals(""))
				{
				   subway=subway.substring(0,subway.length()-3);
				   txt_Subway.setText("周边地铁："+subway);
				}else{
				   txt_Subway.setText("周边地铁："+"暂无数据");
				}
			}
		}else{
			txt_Subway.setText("周边地铁："+"暂无数据");
		}
		//商圈
		if(cellinfo.getSqIds()!=null&&!(cellinfo.getSqIds()).equals("")&&!(cellinfo.getSqIds()).equals("null")){
			List<xq_dic_shangquanBean> lst_SqBean = service.getSQByCellId(cellinfo.getXqId()+"");
			if(lst_SqBean!=null&&lst_SqBean.size()>0)
			{
				String sq="";
				for(int i=0;i<lst_SqBean.size();i++)
				{
					sq+=lst_SqBean.get(i).getSqName()+" , ";
				}
				if(!sq.equals(""))
				{
				   sq=sq.substring(0,sq.length()-3);
				   txt_Shangquan.setText("周边商圈："+sq);
				}else{
				   txt_Shangquan.setText("周边商圈："+"暂无数据");
					
				}
		     }
		}else{
			 txt_Shangquan.setText("周边商圈："+"暂无数据");
		}
		
	}
	/**
	 * 保存房源数据
	 * @param bean
	 */
	private void saveHouseInfo(HouseBean bean) {
		int Hx = bean.getHouseId();
		HouseBean lo = service.getResold(Hx,0);
		if(lo==null){
			SharedPreferences sp = mContext.getSharedPreferences("userLogin", 0);
			if(sp.getInt("userId", 0)!=0)
			{
			    taskRequst(33, HousexxData.uploadHistory("1",beanObject.getHouseId()+"",
					sp.getInt("userId", 0)+""));
			}
			else
			{
				saveHistory(bean);
			}
		}
		HouseBean mo = service.getResold(Hx,1);
		if(mo!=null){
			isShoucang = true;
		}	
		HouseBean rep = service.getResold(Hx, 2);
		if(rep!=null){
			isReport  = true;
		}
	}
	/**保存历史记录，不是收藏的记录*/
	private void saveHistory(HouseBean bean){
		bean.setType(0);
		service.add(bean);
		RightFragmentAct.handler.sendEmptyMessage(1);
		UserAccount.handler.sendEmptyMessage(1);
	}
	
	@Override
	     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         super.onActivityResult(requestCode, resultCode, data);
         if (requestCode == 1&&data!=null&&"true".equals(data.getStringExtra("return")))
         {
        	 isReport  = true;
         }
	}

	/**
	 * 更多按钮事件
	 */
	private OnClickListener  ocMore = new OnClickListener(){
		public void onClick(View v) {
			if(moreflag)
			{
				imgView_More.setImageResource(R.drawable.infomoredown);
				txtMemo.setMaxLines(5);
				btn_More.setText("更多");
				moreflag = false;
			}
			else
			{
				imgView_More.setImageResource(R.drawable.infomoreup);
				txtMemo.setMaxLines(200);
				btn_More.setText("收起");
				moreflag = true;
			}
		}		
	};
	/******************
	 * 小区详情按钮事件,点击进入小区详细信息页
	 ******************/
	private OnClickListener ocIntoCell = new OnClickListener(){
		public void onClick(View v) {
			CellBean cb = new CellBean();
			cb.setXqId(beanObject.getXqId());
			cb.setXqName(beanObject.getXqName());
			cb.setRentCount(beanObject.getRentCount());
			cb.setSellCount(beanObject.getSellCount());
			cb.setAddress(beanObject.getAddress());
			Intent it = new Intent();
			it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
			bundle.putSerializable("GoodObj",cb);
			it.setClass(HouseDetail.this, CellDetail.class);
			it.putExtras(bundle);
			startActivity(it);	
		}
	};
	/*******************
	 * 短信按钮事件
	 *******************/
	private OnClickListener ocSendMsg=new OnClickListener(){

		public void onClick(View v) {
			// The number is read back from txtMobile, so an empty text or setUserInfo's no-data
			// text both mean there is no agent number. The SMS app opens with a prefilled message
			// naming the neighbourhood and house id; the user still has to send it.
			if(!txtMobile.getText().toString().equals("")&&!txtMobile.getText().toString().equals("暂无数据")){
			// 电话号码      
			String strSMS = txtMobile.getText().toString();     
			String strSMScontent = "你好，我想了解 "+beanObject.getXqName()+"  房源编号为"+beanObject.getHouseId()+
					"的房源信息，请尽快与我联系。谢谢！（掌上芒果客户端）";
			Uri uri = Uri.parse("smsto:" + strSMS);    
			Intent it = new Intent(Intent.ACTION_SENDTO, uri);   
			it.putExtra("sms_body", strSMScontent);     
			startActivity(it); 
			StatService.onEventDuration(mContext, "duanxinAnNiu",
					"U"+beanObject.user.getUserId()+"H"+beanObject.getHouseId(), 100);
			}else{
				Toast.makeText(getApplicationContext(), "暂无数据",Toast.LENGTH_SHORT).show();
	    	}
		} 
	};
	/*******************
	 * 电话按钮事件
	 *******************/
	OnClickListener ocPhone = new OnClickListener(){	
		public void onClick(View v) {
			// Same number check as ocSendMsg. A confirm dialog comes first, then ACTION_DIAL opens
			// the dialer with the number rather than placing the call.
			if(!txtMobile.getText().toString().equals("")&&!txtMobile.getText().toString().equals("暂无数据")){
			final Dialog dialog = new AlertDiaLogActivity(HouseDetail.this,R.style.MyDialog);
			dialog.show();
			dialog.setCanceledOnTouchOutside(false);
			TextView alert_message = (TextView)dialog.findViewById(R.id.alert_message);
			alert_message.setText("您是否要联系"+txtUserName.getText().toString()+"?");
			TextView alert_ok = (TextView)dialog.findViewById(R.id.alert_ok); 
			alert_ok.setText("拨打电话");
			alert_ok.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				       // 电话号码      
			        Uri uri = Uri.parse("tel:" + txtMobile.getText().toString());      
			        Intent it = new Intent(Intent.ACTION_DIAL, uri);      
			        startActivity(it);     
			        StatService.onEventDuration(mContext, "dianhuaAnNiu",
							"U"+beanObject.user.getUserId()+"H"+beanObject.getHouseId(), 100);
			        dialog.dismiss();
	            }
			});
			TextView alert_back = (TextView)dialog.findViewById(R.id.alert_back); 
			alert_back.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				dialog.dismiss();
			
	        }
			});
			
			alert_ok.setOnTouchListener(ot_textColor);
			alert_back.setOnTouchListener(ot_textColor);
		}else{
			Toast.makeText(getApplicationContext(), "暂无数据",Toast.LENGTH_SHORT).show();
		}
			
		}
	};
	/**
	 * Gives the dialog's text buttons a pressed colour; returning false leaves the event to their
	 * click listeners.
	 */
	private OnTouchListener ot_textColor=new OnTouchListener(){
		
		public boolean onTouch(View view, MotionEvent event) {
			TextView textView=(TextView)view;
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				textView.setTextColor(Color.parseColor("#339966"));
			}else if(event.getAction() == MotionEvent.ACTION_UP){
				textView.setTextColor(Color.parseColor("#333333"));
			}else if(event.getAction() == MotionEvent.ACTION_CANCEL){
				textView.setTextColor(Color.parseColor("#333333"));
			}
			return false;
		}
	};
	/************************
	 * listview OnCLick
	 ***********************/
	private OnItemClickListener onItem=new OnItemClickListener(){
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Opens the tapped recommendation in a new instance of this page; CLEAR_TOP removes
			// any activities above an existing instance.
			HouseBean theGood = lstHouseList.get(position);
			Intent it = new Intent();
			Bundle bundle = new Bundle();
			it.setClass(HouseDetail.this, HouseDetail.class);
			bundle.putSerializable("GoodObj",theGood);
			it.putExtras(bundle);
			it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
			StatService.onEventDuration(HouseDetail.this, "shoufangShow",
					"H"+theGood.getHouseId(), 100);
		}
	};
	/*****************
	 * 返回按钮事件
	 ****************/
	private OnClickListener ocBack = new OnClickListener(){
		public void onClick(View v) {
			finish();
		}
	};

    /*************列表页加载失败事件****************/
	private OnClickListener ocException = new OnClickListener()
	{
		// Retries after a timeout: it re-enables the menu that the timeout branch disabled, shows
		// the loader and calls requset again.
		public void onClick(View v) {
			    imgbtn_Menu.setEnabled(true);
				rlyt_Housebady.setVisibility(View.GONE);
				loding.setVisibility(View.VISIBLE);
				house_reload.setVisibility(View.GONE);
                requset();
		}		    
	};
	/**
	 * 更多
	 */
    private OnClickListener oc_more_comment = new OnClickListener(){
    	
  	  // isAll() tells whether the expanded view is showing; the same cList is redrawn either way,
  	  // and only the flag, the label and the arrow change.
  	  public void onClick(View view) {
	 if(comment_list.isAll())
		{
		   comment_img.setBackgroundResource(R.drawable.infomoredown);
		   comment_text.setText("更多评论");
		   comment_list.comment(cList, false);
		}
		else
		{
		   comment_list.comment(cList, true);
		   comment_text.setText("收起评论");
		   comment_img.setBackgroundResource(R.drawable.infomoreup);
		}
    }
  };
    /***********处理弹出菜单*****************/
	private OnClickListener oc_imagbtn_menu = new OnClickListener(){
		public void onClick(View v) {
			popMenu.showAsDropDown(v);
		}
	};
	private OnClickListener ocRight = new OnClickListener(){

		@Override
		public void onClick(View v) {
			// The first tap on the right-hand hint swaps it for the sliding hint; ocSliding hides
			// that one.
			if(imgView_Right.getVisibility() == View.VISIBLE)
				{
				imgView_Right.setVisibility(View.GONE);
				imgView_Sliding.setVisibility(View.VISIBLE);
				}
		}
	};
	private OnClickListener ocSliding = new OnClickListener(){

		@Override
		public void onClick(View v) {
			imgView_Sliding.setVisibility(View.GONE);
		}
	};
	private OnClickListener on_back_top=new OnClickListener(){
		public void onClick(View v) {
			// Jumps to the top and hides the button and menu at once, without waiting for
			// ot_scroll's stop check.
			hou_scroll.fullScroll(ScrollView.FOCUS_UP);
			back_top.setVisibility(View.GONE);
			  if(rlyt_Menu.getVisibility()==View.VISIBLE){
				  rlyt_Menu.startAnimation(new_building_btn_out);
				  rlyt_Menu.setVisibility(View.GONE);
			  }
		}
	};
	private OnClickListener on_save=new OnClickListener(){
		// Unfavouriting deletes only the local type 1 row. Favouriting rechecks the database
		// first; with a saved userId the record is uploaded (flag 32) and stored when
		// onTaskComplete gets the id, otherwise it is stored at once. In both paths the icon and
		// flag change immediately.
		public void onClick(View v) {
			if(isShoucang)
			{
				service.DeleteResoldById(beanObject.getHouseId(), 1);
				isShoucang = false;
				save_house_view.setImageResource(R.drawable.favoniconbtn);
				Toast.makeText(HouseDetail.this, "取消收藏", Toast.LENGTH_SHORT).show();
			}
			else
			{
				HouseBean item = service.getResold(beanObject.getHouseId(), 1);
				if(item==null){
					isShoucang = true;
					save_house_view.setImageResource(R.drawable.favofficonbtn);
					SharedPreferences sp = mContext.getSharedPreferences("userLogin", 0);
					if(sp.getInt("userId", 0)!=0)
					{
					    taskRequst(32, HousexxData.uploadColect("1",beanObject.getHouseId()+"",
							sp.getInt("userId", 0)+""));
					}
					else
					{
						saveCollectHouse(beanObject);
					}
				    Toast.makeText(HouseDetail.this, "收藏成功", Toast.LENGTH_SHORT).show();
				     StatService.onEventDuration(mContext, "shoucangAnNiu",
						"H"+beanObject.getHouseId(), 100);
				}
			}
		}
	};
	/**
	 * Pressed highlight for the more-listings row; returning false lets its click listener run.
	 */
	private OnTouchListener ot_MoreHouse=new OnTouchListener(){
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction()==MotionEvent.ACTION_DOWN)
			{
				v.setBackgroundColor(Color.parseColor("#f1f1f1"));
				house_text.setTextColor(Color.parseColor("#339966"));
				house_textto.setTextColor(Color.parseColor("#339966"));
			}else if(event.getAction()==MotionEvent.ACTION_UP){
				v.setBackgroundColor(Color.parseColor("#ffffff"));
				house_text.setTextColor(Color.parseColor("#444444"));
				house_textto.setTextColor(Color.parseColor("#444444"));
			}else if(event.getAction()==MotionEvent.ACTION_CANCEL){
				v.setBackgroundColor(Color.parseColor("#ffffff"));
				house_text.setTextColor(Color.parseColor("#444444"));
				house_textto.setTextColor(Color.parseColor("#444444"));
			}
			return false;
		}
	};
	/**
	 * Pressed highlight for the neighbourhood row; returning false lets ocIntoCell run.
	 */
	private OnTouchListener ot_Cellxx=new OnTouchListener(){
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction()==MotionEvent.ACTION_DOWN)
			{
				v.setBackgroundColor(Color.parseColor("#f1f1f1"));
				txtCellxx.setTextColor(Color.parseColor("#339966"));
				cellxx_title.setTextColor(Color.parseColor("#339966"));
			}else if(event.getAction()==MotionEvent.ACTION_UP){
				v.setBackgroundColor(Color.parseColor("#ffffff"));
				txtCellxx.setTextColor(Color.parseColor("#444444"));
				cellxx_title.setTextColor(Color.parseColor("#444444"));
			}else if(event.getAction()==MotionEvent.ACTION_CANCEL){
				v.setBackgroundColor(Color.parseColor("#ffffff"));
				txtCellxx.setTextColor(Color.parseColor("#444444"));
				cellxx_title.setTextColor(Color.parseColor("#444444"));
			}
			return false;
		}
	};
	/**
	 * Raw x of the press and the release, plus the last sampled horizontal speed, used by onTouch
	 * to spot a rightward swipe.
	 */
	float xDown = 0, xUp = 0;
	int scrollVelocity = 0;
	ScrollViewExtend hou_scroll;
	/**
	 * Obtained on the first move of a gesture and recycled on release.
	 */
	private VelocityTracker mVelocityTracker;
	/**
	 * 处理MotionEvent对象，记录当前速度
	 * @param event 接收触屏事件
	 */
	private void createVelocityTracker(MotionEvent event) {
		if(mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();//获取VelocityTracker对象
		}
			
		mVelocityTracker.addMovement(event);
	}
	
	/**
	 * 获取手指在触屏上的横向滑动速度
	 * @return 手指在触屏上的滑动速度
	 */
	private int getScrollVelocity() {
		// Units of 1000 give pixels per second; the absolute value drops direction, so onTouch
		// checks xDown < xUp to require a rightward swipe.
		mVelocityTracker.computeCurrentVelocity(1000);//按每秒像素计算速度
		int velocity = (int)mVelocityTracker.getXVelocity();		//获取速率
		return Math.abs(velocity);
	}
	/**
	 * Shows or hides the back-to-top button and bottom menu depending on scroll position: directly
	 * while dragging, and once a fling stops after release.
	 */
	private OnTouchListener ot_scroll=new OnTouchListener(){
		private int lastY=0;
		// Message code this handler uses to tag its own stop-polling messages.
		private int touchEventId=-9983761;
		//滚动停止后再判断是否显示回到顶部按钮和底部菜单
		Handler handler=new Handler(){
			// Polls every 15 ms after the finger lifts: while getScrollY still changes, the
			// message is reposted and the new position saved; once a check sees the same position
			// as the last, the fling has stopped and handleStop runs.
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				View scroller=(View)msg.obj;
				if(msg.what==touchEventId){
					if(lastY==scroller.getScrollY()){
						handleStop(scroller);

					}else{
						handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 15);
						lastY=scroller.getScrollY();
					}
				}
			}
		};
		// Below 150 px the back-to-top button and menu are hidden, the menu with the out
		// animation; above 150 px both are shown; exactly 150 changes nothing.
		private void handleStop(Object view){
			ScrollView scroller=(ScrollView)view;
			if(scroller.getScrollY()<150){
			  // 0 is the value of View.VISIBLE.
			  if(back_top.getVisibility()==0){
				  back_top.setVisibility(View.GONE);
				  
			  }
			  if(rlyt_Menu.getVisibility()==View.VISIBLE){
				  rlyt_Menu.startAnimation(new_building_btn_out);
				  rlyt_Menu.setVisibility(View.GONE);
			}
			}else if(scroller.getScrollY()>150){
				if(back_top.getVisibility()==View.GONE){
					  back_top.setVisibility(View.VISIBLE);
				
				}
				if(rlyt_Menu.getVisibility()==View.GONE){
					rlyt_Menu.startAnimation(new_building_btn_in);
				    rlyt_Menu.setVisibility(View.VISIBLE);
				}
			}
		}
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch(event.getAction()){
			case MotionEvent.ACTION_UP:
				handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v),15);
				break;
			case MotionEvent.ACTION_MOVE:
				// While dragging, the same rule applies at once, except that exactly 150 counts as
				// scrolled down.
				if(hou_scroll.getScrollY()<150){
					  if(back_top.getVisibility()==0){
						  back_top.setVisibility(View.GONE);
					  }
					  if(rlyt_Menu.getVisibility()==View.VISIBLE){
						  rlyt_Menu.startAnimation(new_building_btn_out);
						  rlyt_Menu.setVisibility(View.GONE);
				}
				}else{
					if(back_top.getVisibility()==View.GONE){
						  back_top.setVisibility(View.VISIBLE);
					}
					if(rlyt_Menu.getVisibility()==View.GONE){
						rlyt_Menu.startAnimation(new_building_btn_in);
					    rlyt_Menu.setVisibility(View.VISIBLE);
					}
				}
				break;
				default:
					break;
			}
			// Returning false leaves the event to the scroll view so it keeps scrolling.
			return false;
		}
		
	};
	/**
	 * 弹出菜单点击事件
	 */
	AdapterView.OnItemClickListener popmenuItemClickListener = new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			if(position==0)
			{
				if(!isReport)
				{
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("report", beanObject);
					intent.putExtras(bundle);
					intent.setClass(HouseDetail.this, Report.class);
					startActivityForResult(intent,1);
				}
				else
				{
					Toast.makeText(mContext, "该房源已经被举报过！", Toast.LENGTH_SHORT).show();
				}
			}
			else if(position==1)//分享
			{
				if((arrBean!=null || arrBean.size()>0)&& beanObject!=null)
				{
					// The area name comes from the local area table; when no row is found,
					// ArearName keeps its previous value.
					List<pubBean> area_list = service.getAreaList("AreaId = "+beanObject.getAreaId(), null);
		            if(area_list.size()>0)
		            {
		            	ArearName = area_list.get(0).getAreaName();
		            }	
		            CellName = beanObject.getXqName();
				    HouseBean theGood = beanObject;
				    Bundle bundle=new Bundle();
				    bundle.putSerializable("pop", theGood);
				    bundle.putString("distinguish", "1");
				    bundle.putString("ArearName", ArearName);
				    bundle.putString("CellName", CellName);
				    bundle.putString("qq_imageUrl", qq_imageUrl);
				    
				    // The share dialog gets the listing, its area and neighbourhood names, and the
				    // first image URL, all in one bundle.
				    final Dialog dialog = new ShareDiaLog(HouseDetail.this,R.style.MyDialog,bundle);
					dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
					dialog.show();
					dialog.setCanceledOnTouchOutside(false);
				}
			}
			else if(position==2)//首页
			{
				Intent itHome = new Intent();
				itHome.setClass(mContext,home.class);
				itHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Clears Constants.showlocalmessage before returning home; CLEAR_TOP removes the
				// pages above the home screen.
				Constants.showlocalmessage=false;
				startActivity(itHome);
			}
			// The menu closes after any item, including a report that only shows a toast.
			popMenu.dismiss();
		}
	};
    /***********地图按钮事件*****************/
	private OnClickListener ocMap = new OnClickListener(){
		public void onClick(View v) {
			HouseBean theGood=(HouseBean)beanObject;
	        Intent it = new Intent();
	        Bundle bundle = new Bundle();
	        it.setClass(HouseDetail.this,GeoPosition.class);
	        bundle.putSerializable("GoodObj",theGood);
	        bundle.putString("flag", "1");
	        it.putExtras(bundle);
	        startActivity(it);
		}
	};
	/**
	 * Does no background work. onPostExecute runs later on the UI thread, after the memo text has
	 * been set, and reveals the More bar when the memo needs more than 5 lines.
	 */
	private class MyOpenTask extends AsyncTask<Integer, Integer, Integer>{	
        @Override
        protected void onCancelled() {
        	super.onCancelled();
        }
		@Override
		protected Integer doInBackground(Integer... arg0) {
			return 1;
		}
		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if(txtMemo.getLineCount()>5)
				{
				  llyt_More.setVisibility(View.VISIBLE);
				}
			}
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 当屏幕检测到第一个触点按下之后就会触发到这个事件
			xDown = event.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:
			// 记录横向滑动速度
			createVelocityTracker(event);
			scrollVelocity = getScrollVelocity();
			break;
		case MotionEvent.ACTION_UP:
			xUp = event.getRawX();
			// 向右快速滑动时关闭页面
			if (xDown < xUp&&scrollVelocity > 500){
				finish();
			}
			// Releasing the tracker means the next gesture starts with fresh samples.
			if (mVelocityTracker != null) {
				mVelocityTracker.recycle();
				mVelocityTracker = null;
			}
			break;
		default:
			break;
		}
		return true;	
		}
}
