/*
 * Shows one rental listing. It takes a HouseBean from the launching intent, asks the server for
 * the full record, and fills in price, layout, description, photos, agent, map, nearby transit and
 * schools, comments and a few similar rentals. Network replies arrive in onTaskComplete keyed by
 * the flag they were requested with: 6 for the detail, 2 for recommendations, 32 for a favourite
 * upload and 33 for a history upload. The detail reply drives setHouseDetail, which starts the
 * recommendation request. A local database service keeps history, favourites and reports by house
 * id and type, and two account screens are notified through their static handlers.
 */
package com.example.mango.houseActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.example.adapter.HousedetailRentingAdapter;
import com.example.adapter.ImageAdapter;
import com.example.data.ne.Constants;
import com.example.mango.BaseActivity;
import com.example.mango.GeoPosition;
import com.example.mango.R;
import com.example.mango.RightFragmentAct;
import com.example.mango.UserAccount;
import com.example.mango.cellActivity.CellDetail;
import com.example.mango.home;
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

/**
 * The activity is also its own touch listener, attached to the body layout in onCreate for the
 * swipe-to-close gesture.
 */
@SuppressLint("all")
public class RentingDetail extends BaseActivity implements OnTouchListener{
	
	TextView txtTitle,txtPriceUnit,txtHouseNumber,txtChaoxiang,txtUserName,txtMobile ,txtFitment;
	TextView txtMemo;
	private TextView txt_ImageCount;
	TextView txtAddrss;
	private Button btn_More;
	private LinearLayout llyt_More,lly_propertyDetail;
	private ImageView property_images;
	/**
	 * URL of the first listing photo, set in setHouseImage and handed to the share dialog; it
	 * stays null when the listing has no photos.
	 */
	private String qq_imageUrl;
	
	private TextView txt_BusLine,txt_School,txt_Shangquan,txt_Subway;
	TextView txtMianji,txtCellName,txtCountRoom,txtCountHall,txtFloor,txtFloorHighest;
	private TextView renting_title,renting_detail_buildingAge;
	private TextView comment_size,comment_text;
	private ImageView imgView_More,comment_img;
	private ImageButton save_house_view,imgbtn_Phone,imgbtn_Msg;
	private Button btn_Map;//添加详情地图信息;
	private WebView wv_Map;
	private RelativeLayout rlyt_photo,renting_rlly;
	private LinearLayout comment_body,more_comment,renting_reload,renting_no_wif;
	private ImageView imgView_Right,imgView_Sliding,back_top;
	private LinearLayout llyt_Recommend,rlyt_body,loding,renting_search_noresult;
	/**
	 * True when the local store holds a type-1 (favourite) record for this house; it drives the
	 * star icon and decides whether a tap adds or removes.
	 */
	private boolean isShoucang = false;
	/**
	 * Set from a local type-2 record or from a "true" return of the Report screen; once true, the
	 * menu refuses a second report.
	 */
	private boolean isReport = false;
	/**
	 * Whether the description is currently expanded to 200 lines rather than 5.
	 */
	private boolean moreflag = false;
	/**
	 * True until the first flag-2 reply arrives. That reply fills the recommended list, and the
	 * next flag-2 reply only updates the count on the more-houses row.
	 */
	private boolean rentinghouse = true;
	/**
	 * Starts as the object passed in the intent, whose id drives the detail request, and is then
	 * replaced by the first server record in onTaskComplete.
	 */
	private HouseBean beanObject = new HouseBean();
	/**
	 * Raw detail reply; whether it holds any records decides if the map button does anything.
	 */
	private ArrayList<HouseBean> arrBean = new ArrayList<HouseBean>();
	private  ArrayList<MenuBean> houseBeanMessage = new ArrayList<MenuBean>();
	private ArrayList<ImageBean> lst_Image = new ArrayList<ImageBean>();
	private ViewFlow viewFlow;
	private LinearLayout rlyt_Menu;
	private RelativeLayout rlyt_Housebady;
	private TextView house_size,house_text,house_textto;
	private RelativeLayout txt_MoreHouse;
	private RelativeLayout rlyt_Map;
	private ListView lstView_MoreHouse;
	/**
	 * Lookup from DicID (as text) to display name, loaded from dictionary class 3 and used for the
	 * orientation and decoration fields.
	 */
	private Map<String,String> map = new HashMap<String,String>();
	private HousedetailRentingAdapter rentingadapter;
	private List<HouseBean> lstHouseList = new ArrayList<HouseBean>();
	private ImageAdapter imgAdapter;
	private LinearLayout address_view;
	private ImageButton imgbtn_Menu;
	private BackButton imgbtn_Back;
	private PopMenu popMenu;
	private Animation menu_in,menu_out;
	private User_listBean userBean = new User_listBean();
	private CommentView comment_list;
	/**
	 * Display-ready comments built in setComment; the CommentView shows either the short part or
	 * all of it.
	 */
	private List<CommentBean> cList = new ArrayList<CommentBean>();
	private ScrollViewExtend rt_scroll;
	/**
	 * Area and complex names passed to the share dialog.
	 */
	private String ArearName="",CellName="";
	private VelocityTracker mVelocityTracker;
	H_LISTBEAN1_DBService service;
	
	/**
	 * A first tap on the help overlay swaps the first hint image for the second, and the listener
	 * below hides the second, so the hints go in two steps.
	 */
	private OnClickListener ocRight=new OnClickListener(){

		@Override
		public void onClick(View arg0) {
			if(imgView_Right.getVisibility()==View.VISIBLE){
				imgView_Right.setVisibility(View.GONE);
				imgView_Sliding.setVisibility(View.VISIBLE);
			}
		}
		
	};
	private OnClickListener ocSliding=new OnClickListener(){

		@Override
		public void onClick(View arg0) {
			imgView_Sliding.setVisibility(View.GONE);
		}
		
	};
	/**
	 * A logged-in user (non-zero userId in the userLogin preferences) gets the favourite uploaded
	 * first, and the local copy is written only when the flag-32 reply brings back the server
	 * favourite id. A guest's favourite is stored locally at once. The success toast shows in both
	 * cases before any upload has finished.
	 */
	private OnClickListener on_save=new OnClickListener(){

		@Override
		public void onClick(View v) {
			if(isShoucang){
				service.DeleteRentingById(beanObject.getHouseId(),1);
				isShoucang = false;
				save_house_view.setImageResource(R.drawable.favoniconbtn);
				Toast.makeText(RentingDetail.this, "取消收藏", Toast.LENGTH_SHORT).show();
			}else{
				//收藏房源重复收藏控制
				HouseBean item = service.getRenting(beanObject.getHouseId(),1);
				// If a type-1 record already exists for this house, the tap does nothing, so no
				// second favourite record is written.
				if(item==null){
				isShoucang = true;
				save_house_view.setImageResource(R.drawable.favofficonbtn);
				SharedPreferences sp = mContext.getSharedPreferences("userLogin",mContext.MODE_PRIVATE);
				if(sp.getInt("userId", 0) != 0){
					taskRequst(32, HousexxData.uploadColect("2",beanObject.getHouseId()+"",sp.getInt("userId", 0)+""));
				}else{
					saveCollectHouse(beanObject);
				}
				Toast.makeText(RentingDetail.this, "收藏成功", Toast.LENGTH_SHORT).show();
				//百度统计
				StatService.onEventDuration(mContext, "shoucangAnNiu","H" + beanObject.getHouseId(), 100);
				}
			}
		}
		
	};
	/**
	 * Jumps to the top and hides the button and bottom menu directly, because a programmatic
	 * scroll sends no touch events for oT_scroll to react to.
	 */
	private OnClickListener on_back_top=new OnClickListener(){

		@Override
		public void onClick(View arg0) {
			//房源详情页_返回顶部
			rt_scroll.fullScroll(ScrollView.FOCUS_UP);
			back_top.setVisibility(View.GONE);
			if(rlyt_Menu.getVisibility()==View.VISIBLE){
				rlyt_Menu.startAnimation(menu_out);
				rlyt_Menu.setVisibility(View.GONE);
			}
		}
		
	};
	/**
	 * Shows the back-to-top button and bottom menu once the page is scrolled past 150 pixels and
	 * hides them above that. During a drag, each MOVE event checks the position. After the finger
	 * lifts the view may keep flinging, so the handler polls every 15 ms until the offset stops
	 * changing and then applies the rule in handleStop.
	 */
	private View.OnTouchListener oT_scroll = new View.OnTouchListener() {
		Handler handler = new Handler(){  
            @Override  
            public void handleMessage(Message msg) {  
                super.handleMessage(msg);  
                View scroller = (View) msg.obj;  
                // Worked example: a fling after lifting gives offsets 400, 520, 580, 580. The poll
                // that sees no change calls handleStop at 580, which shows both controls.
                if(msg.what == touchEventId){  
                    if(lastY == scroller.getScrollY()) {  
                        handleStop(scroller);     //停止滚动，处理滚动停止事件  
                    }else {  
                        handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 15);   
                        lastY = scroller.getScrollY();  
                    }     
                }    
            }    
        };  
        private int lastY = 0; 
		// Message code for the polling messages; handleMessage ignores any other code.
		private int touchEventId = -9983761; 
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
	        switch(event.getAction()){    
	        case MotionEvent.ACTION_UP:    
	            // Returning false below lets the ScrollView still handle the touch itself, so
	            // scrolling and flinging keep working.
	            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 15);  
	            break;    
	   
	        case MotionEvent.ACTION_MOVE:    
	             if(rt_scroll.getScrollY()<150){
	            	if(back_top.getVisibility()==View.VISIBLE){
						back_top.setVisibility(View.GONE);
					}
	            	// The visibility checks keep the slide animation from replaying on every move
	            	// event while the menu is already in the wanted state. Below 150 hides; 150
	            	// and above shows.
	            	if(rlyt_Menu.getVisibility()==View.VISIBLE){
						rlyt_Menu.startAnimation(menu_out);
						rlyt_Menu.setVisibility(View.GONE);
					}
	            }else{
	            	if(back_top.getVisibility()==View.GONE){
	            		back_top.setVisibility(View.VISIBLE);
	            	}
	            	if(rlyt_Menu.getVisibility()==View.GONE){
	            		rlyt_Menu.startAnimation(menu_in);
	            		rlyt_Menu.setVisibility(View.VISIBLE);
	            	}
	            }
	            break;    
	        default:    
	            break;    
	        }
			return false;    
		}
		//处理滚动停止事件  
	    private void handleStop(Object object) {  
	        ScrollView scroller = (ScrollView) object; 
			// Unlike the drag check, an offset of exactly 150 matches neither branch, so the
			// controls keep whatever state they had.
			if (scroller.getScrollY() < 150) {
				if (back_top.getVisibility() == View.VISIBLE) {
					back_top.setVisibility(View.GONE);
				}
				if (rlyt_Menu.getVisibility() == View.VISIBLE) {
					rlyt_Menu.startAnimation(menu_out);
					rlyt_Menu.setVisibility(View.GONE);
				}
			} else if (scroller.getScrollY() > 150) {
				if (back_top.getVisibility() == View.GONE) {
            		back_top.setVisibility(View.VISIBLE);
            	}
            	if(rlyt_Menu.getVisibility()==View.GONE){
            		rlyt_Menu.startAnimation(menu_in);
            		rlyt_Menu.setVisibility(View.VISIBLE);
            	}
			}
	    }
	    
	};
	/**
	 * Toggles the description between 5 lines and 200 lines. The row holding this button is made
	 * visible only by MyOpenTask, when the text needs more than five lines.
	 */
	private OnClickListener onBtnMore = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if(moreflag){
				imgView_More.setImageResource(R.drawable.infomoredown);
				txtMemo.setMaxLines(5);
				btn_More.setText("更多");
				moreflag = false;
			}else{
				imgView_More.setImageResource(R.drawable.infomoreup);
				txtMemo.setMaxLines(200);
				btn_More.setText("收起");
				moreflag = true;
			}
		}
	};
	private OnClickListener onBtnMenu = new OnClickListener() {

		@Override
		public void onClick(View v) {
			popMenu.showAsDropDown(v);
		}
		
	};
	/**
	 * Retry from the reload panel: it re-enables the menu that a timed-out reply disabled, shows
	 * the loading view and repeats the detail request.
	 */
	private OnClickListener onImgView = new OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			imgbtn_Menu.setEnabled(true);
				rlyt_Housebady.setVisibility(View.GONE);
				loding.setVisibility(View.VISIBLE);
				renting_reload.setVisibility(View.GONE);
				requst();
		}
	};
	/**
	 * Opens another RentingDetail for the tapped recommendation; position indexes lstHouseList,
	 * the list handed to the adapter in setRecommendHouse.
	 */
	private OnItemClickListener onItem = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			//房源详情页_推荐房源
			HouseBean theGood = lstHouseList.get(position);
			Intent it = new Intent();
			Bundle bundle = new Bundle();
			it.setClass(RentingDetail.this, RentingDetail.class);
			bundle.putSerializable("GoodObj", theGood);
			it.putExtras(bundle);
			it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
			//百度统计   
			StatService.onEventDuration(mContext, "zufangShow", "H" + theGood.getHouseId(), 100); 
		}

	};
	/**
	 * Positions follow the order in which the three MenuBean items were added in onCreate: 0
	 * report, 1 share, 2 home.
	 */
	OnItemClickListener popmenuItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (position == 0) {
				if(!isReport){
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("report", beanObject);
					intent.putExtras(bundle);
					intent.setClass(RentingDetail.this, Report.class);
					// Request code 1 is matched in onActivityResult, where a "true" return marks
					// the house as reported.
					startActivityForResult(intent, 1);
				}else{
					Toast.makeText(mContext, "该房源已经被举报过！", Toast.LENGTH_SHORT).show();
				}
			} else if (position == 1) {
				//房源详情页_分享
				if(arrBean!= null || arrBean.size()>0){
					// The area name comes from the local area table by the house's AreaId. If no
					// row matches, the previous ArearName (empty at first) is sent.
					List<pubBean> area_list = service.getAreaList("AreaId = "+beanObject.getAreaId(), null);
					if(area_list.size()>0){
						ArearName = area_list.get(0).getAreaName();
					}
					CellName = beanObject.getXqName();
					HouseBean theGood = beanObject;
					Bundle bundle = new Bundle();
					bundle.putSerializable("pop", theGood);
					bundle.putString("distinguish", "2");
					bundle.putString("ArearName", ArearName);
					bundle.putString("CellName", CellName);
					bundle.putString("qq_imageUrl", qq_imageUrl);
					final Dialog dialog = new ShareDiaLog(RentingDetail.this, R.style.MyDialog,bundle);
					dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim); 
					dialog.show();
					dialog.setCanceledOnTouchOutside(false);
				}
			} else if (position == 2) {
				Intent itHome = new Intent();
				itHome.setClass(mContext, home.class);
				itHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Constants.showlocalmessage = false;
				startActivity(itHome);
			}
			popMenu.dismiss(); // 关闭下拉菜单
		}
	};
	/**
	 * Pressed look for the more-houses row: highlight on DOWN, restore on UP or CANCEL. Returning
	 * false leaves the click listener set in onTaskComplete free to fire.
	 */
	private OnTouchListener ot_MoreHouse = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if( event.getAction() == MotionEvent.ACTION_DOWN){
				v.setBackgroundColor(Color.parseColor("#f1f1f1"));
				house_text.setTextColor(Color.parseColor("#339966"));
				house_textto.setTextColor(Color.parseColor("#339966"));
			}else if(event.getAction()==MotionEvent.ACTION_UP){
				v.setBackgroundColor(Color.WHITE);
				house_text.setTextColor(Color.parseColor("#444444"));
				house_textto.setTextColor(Color.parseColor("#444444"));
			}else if(event.getAction()==MotionEvent.ACTION_CANCEL){
				v.setBackgroundColor(Color.WHITE);
				house_text.setTextColor(Color.parseColor("#444444"));
				house_textto.setTextColor(Color.parseColor("#444444"));
			}
			return false;
		}
	};
	/**
	 * Same pressed look for the complex row, whose click opens CellDetail through ocIntoCell.
	 */
	private OnTouchListener ot_renting_rlly = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if( event.getAction() == MotionEvent.ACTION_DOWN){
				v.setBackgroundColor(Color.parseColor("#f1f1f1"));
				txtCellName.setTextColor(Color.parseColor("#339966"));
				 renting_title.setTextColor(Color.parseColor("#339966"));
			}else if(event.getAction()==MotionEvent.ACTION_UP){
				v.setBackgroundColor(Color.WHITE);
				txtCellName.setTextColor(Color.parseColor("#444444"));
				 renting_title.setTextColor(Color.parseColor("#444444"));
			}else if(event.getAction()==MotionEvent.ACTION_CANCEL){
				v.setBackgroundColor(Color.WHITE);
				txtCellName.setTextColor(Color.parseColor("#444444"));
				 renting_title.setTextColor(Color.parseColor("#444444"));
			}
			return false;
		}
	};
	/**
	 * Opens the map screen only after a detail reply with at least one record. beanObject carries
	 * the coordinates copied in by SetCellInfo, and flag "1" is passed along with it.
	 */
	private OnClickListener ocbtnMap = new OnClickListener(){

		@Override
		public void onClick(View v) {
			if(arrBean.size()>0){
				HouseBean theGood = beanObject;
				Intent it = new Intent();
				Bundle bundle = new Bundle();
				it.setClass(RentingDetail.this, GeoPosition.class);
				bundle.putSerializable("GoodObj", theGood);
				bundle.putString("flag", "1");
				it.putExtras(bundle);
				startActivity(it);
			}
		}
		
	};
	private OnClickListener ocBack = new OnClickListener(){

		@Override
		public void onClick(View v) {
			finish();
		}
		
	};
	/**
	 * Toggles between the short and the full comment list; isAll reports which mode the
	 * CommentView is in, and the label and arrow are switched to match.
	 */
	private View.OnClickListener oc_more_comment = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			if(comment_list.isAll()){
				comment_img.setBackgroundResource(R.drawable.infomoredown);
				comment_text.setText("更多评论");
				 comment_list.comment(cList, false);
			}else{
				comment_list.comment(cList, true);
				comment_text.setText("收起评论");
				comment_img.setBackgroundResource(R.drawable.infomoreup);
			}
		}
	};
	
	/**
	 * Opens the SMS app addressed to the shown mobile number, with an enquiry naming the complex
	 * and house id filled in. Empty text, or the placeholder 暂无数据 that setUserInfo sets when no
	 * agent is found, only shows a toast.
	 */
	private OnClickListener ocSendMsg=new OnClickListener(){

		@Override
		public void onClick(View v) {
			if(!((txtMobile.getText().toString()).equals(""))&&!((txtMobile.getText().toString()).equals("暂无数据"))){
				String strSMS = txtMobile.getText().toString();
				String strSMScontent = "你好，我想了解 " + beanObject.getXqName()+ "  房源编号为" + beanObject.getHouseId()
						+ "的房源信息，请尽快与我联系。谢谢！（掌上芒果客户端）";
				Uri uri = Uri.parse("smsto:" + strSMS);
				Intent it = new Intent(Intent.ACTION_SENDTO, uri);
				it.putExtra("sms_body", strSMScontent);
				startActivity(it);
				//百度统计   
				StatService.onEventDuration(mContext, "duanxinAnNiu","U" + beanObject.user.getUserId() +"H" + beanObject.getHouseId(), 100);
			}else{
				Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
			}
		}
		
	};
	/**
	 * Asks for confirmation in a custom dialog, then opens the dialer with the number filled in.
	 * ACTION_DIAL leaves placing the call to the user, so no call permission is involved.
	 */
	private OnClickListener ocPhone=new OnClickListener(){

		@Override
		public void onClick(View v) {
			if(!((txtMobile.getText().toString()).equals(""))&&!((txtMobile.getText().toString()).equals("暂无数据"))){
				final Dialog dialog = new AlertDiaLogActivity(RentingDetail.this, R.style.MyDialog);
				dialog.show();
				dialog.setCanceledOnTouchOutside(false);
				TextView alert_message = (TextView)dialog.findViewById(R.id.alert_message);
				alert_message.setText("您是否要联系"+txtUserName.getText().toString()+"?");
				TextView alert_ok = (TextView)dialog.findViewById(R.id.alert_ok);
				alert_ok.setText("拨打电话");
				alert_ok.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Uri uri = Uri.parse("tel:"+txtMobile.getText().toString());
						Intent intent=new Intent(Intent.ACTION_DIAL,uri);
						startActivity(intent);
						//百度统计
						StatService.onEventDuration(mContext, "dianhuaAnNiu","U" + beanObject.user.getUserId() +"H" + beanObject.getHouseId(), 100);
						dialog.dismiss();
					}
				});
				TextView alert_back = (TextView)dialog.findViewById(R.id.alert_back);
				alert_back.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
				alert_ok.setOnTouchListener(ot_textColor);
				alert_back.setOnTouchListener(ot_textColor);
			}else{
				Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
			}
		}
	};
	/**
	 * Shared pressed-colour feedback for the dialog's two text buttons; the cast expects it to be
	 * attached only to TextViews.
	 */
	private OnTouchListener ot_textColor=new OnTouchListener(){
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			TextView v = (TextView)view;
			 if( event.getAction() == MotionEvent.ACTION_DOWN){
				v.setTextColor(Color.parseColor("#339966"));
			 }else if(event.getAction()==MotionEvent.ACTION_UP){
				v.setTextColor(Color.parseColor("#333333"));
			 }else if(event.getAction()==MotionEvent.ACTION_CANCEL){
				v.setTextColor(Color.parseColor("#333333"));
			 }
			 return false;
		}
	};	
	/**
	 * Builds a CellBean from the current house's complex fields and opens CellDetail for it.
	 */
	private OnClickListener ocIntoCell = new OnClickListener() {
		 
		@Override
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
			bundle.putSerializable("GoodObj", cb);
			it.setClass(RentingDetail.this, CellDetail.class);
			it.putExtras(bundle);
			startActivity(it);
		}
	};

	private float xDown=0f,xUp=0f;//手指触屏时，点下点和离开点的X坐标
	private int scrollVelocity=0;//滑动时的速度
	
	/**
	 * Finds the views, builds the three-item drop-down menu, wires the listeners and starts the
	 * detail request. The rest of the page is filled only once the reply arrives.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.rentingdetailview);

		// The intent must carry a HouseBean under GoodObj, since requst reads its house id right
		// away.
		beanObject = (HouseBean) this.getIntent().getSerializableExtra("GoodObj");
		menu_out = AnimationUtils.loadAnimation(mContext, R.anim.detail_bottom_out);
		menu_in = AnimationUtils.loadAnimation(mContext, R.anim.detail_bottom_in);
		service = new H_LISTBEAN1_DBService(mContext);
		rlyt_Housebady = (RelativeLayout) this.findViewById(R.id.rlyt_Housebady);
		rlyt_Menu = (LinearLayout) this.findViewById(R.id.rlyt_Menu);
		loding=(LinearLayout)this.findViewById(R.id.loding);
		imgView_Right=(ImageView)this.findViewById(R.id.rentingdetail_imgview_help_right);
		imgView_Sliding=(ImageView)this.findViewById(R.id.rentingdetail_imgview_help_sliding);
		back_top=(ImageView)this.findViewById(R.id.back_top);
		imgView_More=(ImageView)this.findViewById(R.id.imgView_More);
		imgbtn_Menu=(ImageButton)this.findViewById(R.id.imgbtn_Menu);
		save_house_view=(ImageButton)this.findViewById(R.id.save_house_view);
		imgbtn_Phone=(ImageButton)this.findViewById(R.id.imgbtn_Phone);
		imgbtn_Msg=(ImageButton)this.findViewById(R.id.imgbtn_Msg);
		imgbtn_Back=(BackButton)this.findViewById(R.id.imgbtn_Back);
		renting_search_noresult=(LinearLayout)this.findViewById(R.id.renting_search_noresult);
		renting_reload=(LinearLayout)this.findViewById(R.id.renting_reload);
		renting_no_wif=(LinearLayout)this.findViewById(R.id.renting_no_wif);
		llyt_Recommend = (LinearLayout) this.findViewById(R.id.llyt_Recommend);
		rlyt_body = (LinearLayout) this.findViewById(R.id.rlyt_body);
		txtMobile = (TextView) this.findViewById(R.id.rentint_detailview_contact_number);
		txt_BusLine = (TextView) this.findViewById(R.id.txt_BusLine);
		txt_School = (TextView) this.findViewById(R.id.txt_School);
		txt_Shangquan = (TextView) this.findViewById(R.id.txt_Shangquan);
		txt_Subway = (TextView) this.findViewById(R.id.txt_Subway);
		comment_size = (TextView)this.findViewById(R.id.comment_size);
		comment_body = (LinearLayout)this.findViewById(R.id.comment_body);
		more_comment = (LinearLayout)this.findViewById(R.id.more_comment);
		rt_scroll = (ScrollViewExtend)this.findViewById(R.id.scrollview);
		// An OutOfMemoryError while loading the menu icons is ignored and can leave the menu
		// partly built; a NullPointerException hides the menu button instead.
		try {
			popMenu = new PopMenu(mContext);
			houseBeanMessage = new ArrayList<MenuBean>();
			MenuBean hmone = new MenuBean();
			hmone.setImage(getResources().getDrawable(R.drawable.housejubaoicon));
			hmone.setName("房源举报");
			houseBeanMessage.add(hmone);
			MenuBean hmtwo = new MenuBean();
			hmtwo.setImage(getResources().getDrawable(R.drawable.morefxicon));
			hmtwo.setName("分享");
			houseBeanMessage.add(hmtwo);
			MenuBean hmthree = new MenuBean();
			hmthree.setImage(getResources().getDrawable(R.drawable.shouye));
			hmthree.setName("首页");
			houseBeanMessage.add(hmthree);
			popMenu.addItem(houseBeanMessage);
			popMenu.setOnItemClickListener(popmenuItemClickListener);
		} catch (OutOfMemoryError e) {
		} catch (NullPointerException npe) {
			imgbtn_Menu.setVisibility(View.GONE);
		}
		//房源详情页_设置滚动
		rt_scroll.setOnTouchListener(oT_scroll);
		imgbtn_Menu.setOnClickListener(onBtnMenu);
		imgbtn_Back.setOnClickListener(ocBack);
		renting_reload.setOnClickListener(onImgView);
		back_top.setOnClickListener(on_back_top);
		save_house_view.setOnClickListener(on_save);
		// The body layout feeds this activity's own onTouch, which handles the swipe-to-close
		// gesture.
		rlyt_body.setOnTouchListener(this);
		imgbtn_Msg.setOnClickListener(ocSendMsg);
		imgbtn_Phone.setOnClickListener(ocPhone);
		requst();
	}
	//房源详情页_帮助
	private void setHelp(){
		// Shows the first help hint only on the very first visit. An empty stored value means the
		// hint was never shown, and it is set to "1" at once so later visits skip it. The click
		// listeners are set every time, so a visible hint can always be dismissed.
		SharedPreferences rentingdetailfirst = getSharedPreferences("rentingdetailfirst", Activity.MODE_PRIVATE);
		if(rentingdetailfirst.getString("rentingdetailfirst", "").equals("")){
			imgView_Right.setVisibility(View.VISIBLE);
			imgView_Sliding.setVisibility(View.GONE);
			rentingdetailfirst.edit().putString("rentingdetailfirst", "1").commit();
		}
		imgView_Right.setOnClickListener(ocRight);
		imgView_Sliding.setOnClickListener(ocSliding);
	}
	private void saveCollectHouse(HouseBean bean) {
		// Type 1 marks the local record as a favourite (history uses 0, reports 2). Both account
		// screens' handlers receive message 2.
		bean.setType(1);
		service.add1(bean);
		RightFragmentAct.handler.sendEmptyMessage(2);
		UserAccount.handler.sendEmptyMessage(2);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the Report screen, started with request code 1, is handled. A null intent or any
		// return other than "true" leaves isReport unchanged.
		if(requestCode==1){
			if(data!=null&&"true".equals(data.getStringExtra("return"))){
				isReport=true;
			}
		}
	}
	private void requst() {
		// Without a network the no-connection panel is shown instead of loading. With one, the
		// reply is handled under case 6 of onTaskComplete.
		if(super.isNetworkConnected(mContext)){
			// 请求房源详细信息
			taskRequst(6, HousexxData.getHousexxDetails(beanObject.getHouseId()));
		}else {
			rlyt_Housebady.setVisibility(View.GONE);
			loding.setVisibility(View.GONE);
			renting_no_wif.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Dispatches network replies by the flag they were requested with. Flag 6 fills the page or
	 * shows the empty or reload panel, and flag 2 handles the two recommendation replies. Flags 32
	 * and 33 receive the server ids for a favourite and a history record and then save them
	 * locally.
	 */
	@Override
	public void onTaskComplete(int flags, Object obj) {
		List<HouseBean> lists = new ArrayList<HouseBean>();
		switch (flags) {
		case 6:// 租房房源详情
			arrBean = (ArrayList<HouseBean>) obj;
			// A timed-out request shows the reload panel and disables the menu until the user
			// retries through onImgView.
			if(!Constants.timeout){
				if(arrBean.size()>0){
					rlyt_Housebady.setVisibility(View.VISIBLE);
						//帮助信息
						setHelp();
						imgbtn_Menu.setVisibility(View.VISIBLE);
						save_house_view.setVisibility(View.VISIBLE);
					// Only the first record is used. It replaces the intent's bean, so later
					// actions see the full server data.
					beanObject = arrBean.get(0);
					setHouseDetail(beanObject);
					List<ImageBean> listimage = new ArrayList<ImageBean>();
					listimage = arrBean.get(0).ImagesList;
					setHouseImage(listimage); // 图片轮播
					setComment(beanObject.getCommentCount(), beanObject.CommentList);//评论
				}else{
					setMessage();
					rlyt_Housebady.setVisibility(View.GONE);
					renting_search_noresult.setVisibility(View.VISIBLE);
				}
			}else{
				setMessage();
				renting_reload.setVisibility(View.VISIBLE);
				rlyt_Housebady.setVisibility(View.GONE);
				imgbtn_Menu.setEnabled(false);
			}
			break;
		case 2://推荐房源智能提取
			// First flag-2 reply, answering the price-range query from setHouseDetail. It fills
			// the list, wires the more-houses row, then asks for rentings in the same complex with
			// page size 4; that reply lands in the else branch.
			if(rentinghouse){
				rentinghouse = false;
				lists = (List<HouseBean>)obj;
				setRecommendHouse(lists);
				//更多房源点击
				txt_MoreHouse = (RelativeLayout)findViewById(R.id.txt_MoreHouse);
				//房源详情页_跳转到更多房源
				txt_MoreHouse.setOnTouchListener(ot_MoreHouse);
				house_size=(TextView)findViewById(R.id.house_size);
				house_text=(TextView)findViewById(R.id.house_text);
				house_textto=(TextView)findViewById(R.id.house_textto);

				txt_MoreHouse.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View arg0) {
						//房源详情页_到更多房源
						HouseBean detailbean = new HouseBean();
						detailbean.setXqId(beanObject.getXqId());
						Bundle bundle = new Bundle();
						bundle.putSerializable("search", detailbean);
						Intent it = new Intent();
						it.putExtras(bundle);
						it.setClass(RentingDetail.this, renting_content.class);
						it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
						startActivity(it);
						//百度统计
						StatService.onEventDuration(mContext, "zufangList", "D" + DeviceId,100);
					}
					
				});
				//房源推荐列表
				if(isNetworkConnected(mContext)){
				HouseBean house = new HouseBean();
				house.setXqId(beanObject.getXqId());
				taskRequst(2, HousexxData.getRentingList(pageIndex,4,house,null));
				}
			}else{
				lists.clear();
				//替换原推荐列表
				lists = (List<HouseBean>)obj;
				// Second reply: only the total from the first item's RetInt is shown, as the count
				// on the more-houses row, and the recommended list is left as it was.
				if(lists.size()>0){
					house_size.setText(lists.get(0).getRetInt()+"");
				}
			}
			break;

		//房源收藏
			case 32 :
				// The flag-32 reply is the server favourite id. It is stored on the bean before
				// the local save, so the local record carries it.
				int favId = (Integer) obj;
				beanObject.setFavId(favId);
				saveCollectHouse(beanObject);
				break;
			case 33 :
				// The flag-33 reply is the server id for the history entry. It is also stored
				// through setFavId before saveHistory.
				int hisId = (Integer) obj;
				beanObject.setFavId(hisId);
				saveHistory(beanObject);
				break;
		}
	}
	public void setMessage(){
			// Shows the body and hides the loading view. It is called on a good reply and also on
			// the empty and timeout paths, where the callers hide the body again right after.
			rlyt_Housebady.setVisibility(View.VISIBLE);
			loding.setVisibility(View.GONE);
	}
	//房源评论
	private void setComment(int commentCount, List<CommentBean> commentList) {
		// Nothing shows when the count is zero. For each comment, the org, user and area are read
		// from the local database to build text of the form Area-OrgName. The number shown is the
		// server's commentCount, not the list size.
		if(commentCount>0){
			comment_body.setVisibility(View.VISIBLE);
			more_comment.setVisibility(View.VISIBLE);
			more_comment.setOnClickListener(oc_more_comment);
			comment_size.setText(commentCount + "");
			for(int i = 0;i < commentList.size() ;i++){
				OutletBean item = service.getOutletById(commentList.get(i).getOrgId()+"");
				User_listBean userName = service.getUserById(commentList.get(i).getUserId() + "");
				List<pubBean> address = service.getAreaList("AreaId="+item.getAreaID(), null);
				CommentBean cm = new CommentBean();
				cm.setCommentMemo(commentList.get(i).getCommentMemo());
				cm.setUserName(userName.getUserName2());
				cm.setOrgAreaandorgName(address.get(0).getAreaName()+"-"+item.getOrgName());
				cList.add(cm);
			}
			comment_list = (CommentView)this.findViewById(R.id.renting_comment_list);
			comment_text = (TextView)this.findViewById(R.id.renting_comment_text);
			comment_img = (ImageView)this.findViewById(R.id.renting_comment_img);
			comment_list.comment(cList,false);
		}
	}
	//推荐房源智能提取
	private void setRecommendHouse(List<HouseBean> lst) {
		// onItem reads lstHouseList by position, and it is the list this adapter is built on, so
		// rows and clicks stay in step.
		lstView_MoreHouse = (ListView) this.findViewById(R.id.lstView_MoreHouse);
		rentingadapter = new HousedetailRentingAdapter(lstHouseList, this,
				lstView_MoreHouse);
		lstView_MoreHouse.setAdapter(rentingadapter);
		lstView_MoreHouse.setOnItemClickListener(onItem);
		List<HouseBean> housebeans = new ArrayList<HouseBean>();
		 	HouseBean temp = new HouseBean();
	    for(int i=0; i<lst.size();i++){
	    	// Finds the currently shown house in the price-matched results so that it can be
	    	// removed and not recommended to itself.
	    	if(beanObject.getHouseId() == lst.get(i).getHouseId()){
	    		temp = lst.get(i);
	    	}
	    }
	    lst.remove(temp);
		// Keeps at most three. For example, 5 results that include the current house leave 4, and
		// the first 3 are shown; 2 results are all shown; with none, the section stays hidden.
		if(lst.size()>0){
		llyt_Recommend.setVisibility(View.VISIBLE);
		//限制房源推荐条数
		if(lst.size()>=3){
			for(int i=0;i<3;i++){
				housebeans.add(lst.get(i));
			}
		}
		if(lst.size() < 3){
			housebeans.addAll(lst);
		}
		rentingadapter.getBeanList().addAll(housebeans);
		rentingadapter.notifyDataSetChanged();
		// 重设listview大小，让它完整显示，和外层的scrollview配合
		ListAdapter listAdapter = lstView_MoreHouse.getAdapter();
		if (null != listAdapter) {
			int totalHeight = 0;
			for (int i = 0; i < listAdapter.getCount(); i++) {
				View listItem = listAdapter.getView(i, null, lstView_MoreHouse);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = lstView_MoreHouse.getLayoutParams();
			params.height = totalHeight
					+ (lstView_MoreHouse.getDividerHeight() * (listAdapter
							.getCount() - 1));
			((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
			lstView_MoreHouse.setLayoutParams(params);
		}
		}
	}
	private void setHouseImage(List<ImageBean> listimage) {
		rlyt_photo = (RelativeLayout)this.findViewById(R.id.rlyt_photo);
		txt_ImageCount = (TextView)this.findViewById(R.id.image_Count);
		// With photos, the first URL is kept for sharing, the list is copied into lst_Image for
		// the ViewFlow carousel and its dot indicator, and the count is shown; an OutOfMemoryError
		// while building it is ignored. Without photos, the photo area is hidden and the flow gets
		// a placeholder background.
		if (listimage.size() > 0) {
			try {
				qq_imageUrl = listimage.get(0).getImageUrl();
			rlyt_photo.setVisibility(View.VISIBLE);
			viewFlow = (ViewFlow) this.findViewById(R.id.rentint_detailview_viewflow);
			lst_Image.addAll(listimage);
			 imgAdapter = new ImageAdapter(mContext,lst_Image);
			viewFlow.setAdapter(imgAdapter,1);
			CircleFlowIndicator indic = (CircleFlowIndicator) this
					.findViewById(R.id.viewflowindic_renting);
			viewFlow.setFlowIndicator(indic);
				txt_ImageCount.setText(listimage.size() + "");
			} catch (OutOfMemoryError e) {
			}
		} else {
			rlyt_photo.setVisibility(View.GONE);
			viewFlow = (ViewFlow) this.findViewById(R.id.rentint_detailview_viewflow);
			viewFlow.setBackgroundResource(R.drawable.xxpageimgnone);
		}
	}
	private void setHouseDetail(HouseBean bean) {
		// Fills the page in a fixed order: history and flags first, then dictionary text, the
		// agent and complex info, and last the recommendation request and the deferred
		// description-length check.
		saveHouseInfo(bean);
		// Dictionary class 3 supplies the names behind the orientation and decoration ids.
		List<pubBean> list = service.getDictList("DicClassID=?",new String[] { "3" });
		for (pubBean item : list) {
			map.put(item.getDicID()+"", item.getDicName());
		}
		int Hx = bean.getHouseId();
		// 收藏判断
		service.getRenting(Hx, 0);
		// Checks the favourite record again so the icon matches the local store; saveHouseInfo may
		// already have set isShoucang.
		HouseBean item = service.getRenting(Hx, 1);
		if (item != null) {
			isShoucang = true;
		}
		if (isShoucang) {
			save_house_view.setImageResource(R.drawable.favofficonbtn);
		} else {
			save_house_view.setImageResource(R.drawable.favoniconbtn);
		}
		txtTitle=(TextView)this.findViewById(R.id.txtTitle);
		if(bean.getTitle() != null && !bean.getTitle().equals("") && !bean.getTitle().equals("null")){
			txtTitle.setText(bean.getTitle());
		}else{
			txtTitle.setText("暂无标题");
		}
		txtPriceUnit = (TextView)this.findViewById(R.id.txtPriceUnit);
		txtPriceUnit.setText(bean.getPriceSum().toString());
		txtMianji= (TextView)this.findViewById(R.id.rentint_detailview_Mianji);
		txtMianji.setText(bean.getMianji().toString());
		txtCountRoom = (TextView) this.findViewById(R.id.rentint_detailview_countroom);
		txtCountRoom.setText(bean.getCountRoom());
		txtCountHall =(TextView)this.findViewById(R.id.rentint_detailview_counthall);
		txtCountHall.setText(bean.getCountHall());
		txtFloor = (TextView)this.findViewById(R.id.rentint_detailview_floor3);
		txtFloor.setText(bean.getFloor());
		txtFloorHighest = (TextView)this.findViewById(R.id.rentint_detailview_floor2);
		txtFloorHighest.setText(bean.getFloorHighest());
		txtChaoxiang = (TextView)this.findViewById(R.id.rentint_detailview_DicChaoXiang);
		txtChaoxiang.setText(map.get(bean.getChaoxiang()));
		//楼龄
		renting_detail_buildingAge = (TextView)this.findViewById(R.id.renting_detail_buildingAge);
		renting_detail_buildingAge.setText(bean.getBuildYear()+"");
		txtMemo = (TextView)this.findViewById(R.id.rentint_detailview_memo);
		txtMemo.setMaxLines(5);
		llyt_More = (LinearLayout)this.findViewById(R.id.llyt_More);
		if(bean.getMemo()!=null&&!bean.getMemo().toString().equals("")&&!(bean.getMemo().toString().equals("null"))){
			txtMemo.setText("\t\t"+bean.getMemo().toString());
		}else {
			txtMemo.setText("\t\t暂无介绍");
		}
		btn_More = (Button)this.findViewById(R.id.btn_More);
		btn_More.setOnClickListener(onBtnMore);
		renting_rlly = (RelativeLayout)this.findViewById(R.id.renting_rlly);
		renting_title = (TextView)this.findViewById(R.id.renting_title);
		txtCellName = (TextView)this.findViewById(R.id.renting_text);
		txtCellName.setText(bean.getXqName());
		renting_rlly.setOnClickListener(ocIntoCell);
		renting_rlly.setOnTouchListener(ot_renting_rlly);
		txtFitment = (TextView)this.findViewById(R.id.rentint_detailview_fitment);
		if (map.get(bean.getDicZhuangXiu())!= null&&!map.get(bean.getDicZhuangXiu()).equals("")&&!(map.get(bean.getDicZhuangXiu()).equals("null"))) {
			txtFitment.setText(map.get(bean.getDicZhuangXiu()));
		} else {
			txtFitment.setText("不详");
		}
		setUserInfo(bean.user.getUserId()+"");
		txtHouseNumber = (TextView)this.findViewById(R.id.rentint_detailview_fyNumber);
		txtHouseNumber.setText(bean.getHouseId()+"");
		setMessage();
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
		SetCellInfo(cellinfo);
		if(isNetworkConnected(mContext)){
		HouseBean house = new HouseBean();
		// Recommendations are rentings within 100 of this price, four per page. A price of 2000
		// asks for 1900 to 2100. The price string must be a whole number for parseInt.
		house.setLowestPrice((Integer.parseInt(bean.getPriceSum())-100)+"");
		house.setHighestPrice((Integer.parseInt(bean.getPriceSum())+100)+"");
		taskRequst(2, HousexxData.getRentingList(pageIndex, 4, house,null));
		}
		// Runs after the description text is set, so the line count is read in a later main-thread
		// callback.
		new MyOpenTask().execute();
	}
	
	/*
	 * * 保存房源信息
	 */
	private void saveHouseInfo(HouseBean bean) {
		int Hx = bean.getHouseId();
		//历史记录
		HouseBean item = service.getRenting(Hx,0);
		if(item == null){
			SharedPreferences sp = mContext.getSharedPreferences("userLogin",mContext.MODE_PRIVATE);
			if(sp.getInt("userId", 0) != 0){
				taskRequst(33, HousexxData.uploadHistory("2",beanObject.getHouseId()+"",sp.getInt("userId", 0)+""));
			}else{
				saveHistory(bean);
			}
		}

		// 收藏
		HouseBean item1 = service.getRenting(Hx,1);
		if (item1 != null) {
			isShoucang = true;
		}

		// 举报
		HouseBean itemreport = service.getResold(Hx,2);
		if (itemreport != null) {
			isReport = true;
		}

	}
	private void saveHistory(HouseBean bean) {
		// Sends message 1 to both account screens' handlers and writes the bean as type 0, the
		// history type.
		RightFragmentAct.handler.sendEmptyMessage(1);
		UserAccount.handler.sendEmptyMessage(1);
		bean.setType(0);
		service.add1(bean);
	}
	private void setUserInfo(String userid) {
		// Looks up the agent by user id. When found, the full agent record is fetched by mobile
		// number for the PropertyDetail screen, and the name, number and head image are shown.
		// Without a match, both texts become 暂无数据, which ocPhone and ocSendMsg treat as no number.
		User_listBean item = service.getUserById(userid);
		txtUserName = (TextView)this.findViewById(R.id.rentint_detailview_username);
		property_images = (ImageView)this.findViewById(R.id.renting_property_image);
		lly_propertyDetail = (LinearLayout)this.findViewById(R.id.lly_propertyDetail);
		if(item!= null){
			userBean = service.getUserByPhone(item.getMobile());
			lly_propertyDetail.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View arg0) {
					User_listBean theGood = userBean;
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
					Bundle bundle = new Bundle();
					bundle.putSerializable("GoodObj", theGood); 
					intent.putExtras(bundle);
					intent.setClass(RentingDetail.this, PropertyDetail.class);
					startActivity(intent);
				}
				
			});
		txtUserName.setText(item.getUserName2());
		txtMobile.setText(item.getMobile());
		if(item.getHeadImg() != null){
			String url = "http://img.agent-photos.example/" + item.getHeadImg();
			property_images.setTag(url);
			ImageLoader imageLoaders = new ImageLoader(mContext);
			// When Constants.isLoadImage is off, only the placeholder is shown. Otherwise the
			// placeholder shows until the loader fills in the image from the URL.
			if(Constants.isLoadImage){
				property_images.setImageResource(R.drawable.jjrhearimgbg);
				imageLoaders.setStub_id(R.drawable.jjrhearimgbg);
				imageLoaders.DisplayImageproperty(url,property_images, true,false);
			}else{
				property_images.setImageResource(R.drawable.jjrhearimgbg);
			}
		}else{
			property_images.setImageResource(R.drawable.jjrhearimgbg);
		}
		}else{
			property_images.setImageResource(R.drawable.jjrhearimgbg);
			txtUserName.setText("暂无数据");
			txtMobile.setText("暂无数据");
		}
	}
	// 楼盘详情
	@SuppressLint("NewApi")
	private void SetCellInfo(CellBean cellinfo) {
		// Copies the complex fields onto beanObject, so the map button and share dialog see the
		// same values.
		beanObject.setXqId(cellinfo.getXqId());
		beanObject.setXqName(cellinfo.getXqName());
		beanObject.setRentCount(cellinfo.getRentCount());
		beanObject.setSellCount(cellinfo.getSellCount());
		beanObject.setAddress(cellinfo.getAddress());
		beanObject.setMap_BD_Lat(cellinfo.getLatitude());
		beanObject.setMap_BD_Lng(cellinfo.getLongitude());
		address_view = (LinearLayout)this.findViewById(R.id.address_view);
		txtAddrss = (TextView)this.findViewById(R.id.renting_address);
		if(cellinfo.getAddress()!=null&&!cellinfo.getAddress().equals("")&&!cellinfo.getAddress().equals("null")){
			txtAddrss.setText(Html.fromHtml("<font color=#333333>地址：</font><font color=#444444>"+cellinfo.getAddress()+"</font>"));
		}else{
			txtAddrss.setText(Html.fromHtml("<font color=#333333>地址：</font><font color=#444444>暂无地址</font>"));
		}
		// A zero latitude or longitude counts as no position: the address row's map link stays
		// hidden and the map panel is removed.
		if (cellinfo.getLatitude() != 0 && cellinfo.getLongitude() != 0) {
		//房源详情页_地图位置
		address_view.setVisibility(View.VISIBLE);
		}
		btn_Map = (Button)this.findViewById(R.id.btn_Map);
		btn_Map.setOnClickListener(ocbtnMap);
		rlyt_Map = (RelativeLayout)this.findViewById(R.id.rlyt_Map);
		wv_Map = (WebView)this.findViewById(R.id.wv_Map);
		if (cellinfo.getLatitude() != 0 && cellinfo.getLongitude() != 0) {
			wv_Map.getSettings().setUseWideViewPort(true);
			wv_Map.getSettings().setLoadWithOverviewMode(true);
			wv_Map.getSettings().setSupportZoom(true);
			// The static map request gives longitude first, then latitude, for both the centre and
			// the marker.
			wv_Map.loadUrl("http://api.map.baidu.com/staticimage?width=1000&height=500&dpiType=ph"
					+ "&center="
					+ cellinfo.getLongitude()
					+ ","
					+ cellinfo.getLatitude()
					+ "&markers="
					+ cellinfo.getLongitude()
					+ ","
					+ cellinfo.getLatitude()
					+ "&zoom=15&markerStyles=-1,http://photos.marker-assets.example/marker.png,-1,23,25");
		}else{
			rlyt_Map.setVisibility(View.GONE);
		}
		// 公交线路
		if(cellinfo.getBusIds()!=null&&!cellinfo.getBusIds().equals("")&&!cellinfo.getBusIds().equals("null")){
		String strBus = "";
		List<xq_dic_busBean> lst_Busbean = service.getBusLineByCellId(cellinfo.getXqId()+"");
		if (lst_Busbean != null && lst_Busbean.size() > 0) {
			for(int i= 0;i<lst_Busbean.size();i++){
				strBus += (lst_Busbean.get(i).getBusName()+" , ");
			}
			if(!strBus.equals("")){
				strBus = strBus.substring(0,strBus.length()-3);
				txt_BusLine.setText("周边公交："+strBus);
			}else{
				txt_BusLine.setText("周边公交：暂无数据");
			}
		}
		}else{
			txt_BusLine.setText("周边公交：暂无数据");
		}
		// 周边学校
		if(cellinfo.getSchoolIds()!=null&&!cellinfo.getSchoolIds().equals("")&&!cellinfo.getSchoolIds().equals("null")){
		String school = "";
		List<xq_dic_schoolBean> lst_Schoolbean = service.getSchoolCellId(cellinfo.getXqId()+"");
		if (lst_Schoolbean != null && lst_Schoolbean.size() > 0) {
			for(int i= 0;i<lst_Schoolbean.size();i++){
				school += (lst_Schoolbean.get(i).getSchoolName()+" , ");
			}
			if(!school.equals("")){
				school = school.substring(0,school.length()-3);
				txt_School.setText("周边学校："+school);
			}else{
				txt_School.setText("周边学校：暂无数据");
			}
		}
		}else{
			txt_School.setText("周边学校：暂无数据");
		}
		// 周边地铁
		if(cellinfo.getSubwayIds()!=null&&!cellinfo.getSubwayIds().equals("")&&!cellinfo.getSubwayIds().equals("null")){
		String subway = "";
		List<xq_dic_subwayBean> lst_Subway = service.getSubwayByCellId(cellinfo.getXqId()+"");
		if (lst_Subway != null && lst_Subway.size() > 0) {
			for(int i= 0;i<lst_Subway.size();i++){
				subway += (lst_Subway.get(i).getSubwayName()+" , ");
			}
			if(!subway.equals("")){
				subway = subway.substring(0,subway.length()-3);
				txt_Subway.setText("周边地铁："+subway);
			}else{
				txt_Subway.setText("周边地铁：暂无数据");
			}
		}
		}else{
			txt_Subway.setText("周边地铁：暂无数据");
		}
		// 周边商圈
		if(cellinfo.getSqIds()!=null&&!cellinfo.getSqIds().equals("")&&!cellinfo.getSqIds().equals("null")){
		String sq = "";
		List<xq_dic_shangquanBean> lst_SqBean = service.getSQByCellId(cellinfo.getXqId()+"");
		if (lst_SqBean != null && lst_SqBean.size() > 0) {
			for(int i= 0;i<lst_SqBean.size();i++){
				sq += (lst_SqBean.get(i).getSqName()+" , ");
			}
			if(!sq.equals("")){
				sq = sq.substring(0,sq.length()-3);
				txt_Shangquan.setText("周边商圈："+sq);
			}else{
				txt_Shangquan.setText("周边商圈：暂无数据");
			}
		}
		}else{
			txt_Shangquan.setText("周边商圈：暂无数据");
		}
	}
	// 简介超过五行时显示“更多”按钮
	private class MyOpenTask extends AsyncTask<Integer, Integer, Integer> {

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			// There is no background work. The task exists so that onPostExecute runs later on the
			// main thread, by which time the description usually has a layout; getLineCount
			// returns 0 before layout.
			return 1;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// More than five lines shows the expand row; five or fewer keep it hidden.
			if (txtMemo.getLineCount() > 5) {
				llyt_More.setVisibility(View.VISIBLE);
			}
		}
	}
	private void createVelocityTracker(MotionEvent event) {
		// The tracker is created lazily on the first move of a gesture and recycled on ACTION_UP
		// in onTouch.
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
	}
	private int getScrollVelocity()
	{
		// Units of 1000 give pixels per second. Only the horizontal speed is used and its sign is
		// dropped, because onTouch checks direction by comparing the down and up x positions.
		mVelocityTracker.computeCurrentVelocity(1000);
		int velocity = (int)mVelocityTracker.getXVelocity();
		return Math.abs(velocity);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Swipe-to-close: a gesture that ends to the right of where it started, with a last
		// measured horizontal speed above 500 px/s, finishes the activity. Example: down at x 100
		// and up at x 400 at 800 px/s closes the screen; the same drag to the left does not.
		switch (event.getAction()) {
		//设置手指移动方向 
		case MotionEvent.ACTION_DOWN:  //手指按下时，获取按下时的坐标
			xDown = event.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:
			createVelocityTracker(event);
			scrollVelocity=getScrollVelocity();
			break;
		case MotionEvent.ACTION_UP:  //手指离开时，获取离开时的坐标
			 xUp = event.getRawX();
			 if(xDown < xUp){
				 if(scrollVelocity>500){
					 finish();
				 }
			 }
			 if(mVelocityTracker != null){
				 mVelocityTracker.recycle();
				 mVelocityTracker = null;
			 }
			break;
		}
		// Returning true claims the whole gesture for the body layout, so the later MOVE and UP
		// events keep arriving here.
		return true;
	}
}
