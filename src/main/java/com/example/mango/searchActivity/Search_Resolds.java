/*
 * Shows the resale-house filter screen and builds a HouseBean query from it. Each filter button
 * opens a picker activity, passing the current value as a default, and onActivityResult writes the
 * picker's reply into both the button text and houseBean, so the two must stay in step. The
 * confirm button, or Enter in the keyword box, saves a search-history row through
 * H_LISTBEAN1_DBService unless an equal title already exists, then starts resolds with a bean. The
 * bean is shared through Constants.QueryResoldsHouse: ocSure stores it and pageInit restores it
 * when the screen is created, so filters carry over between visits.
 */
package com.example.mango.searchActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.example.data.ne.Constants;
import com.example.mango.R;
import com.example.mango.houseActivity.resolds;
import com.pelmebex.data.HouseBean;
import com.pelmebex.data.Search_bean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.taptwo.android.widget.AlertDiaLogActivity;
import org.taptwo.android.widget.SamilListDiaLogActivity;
import org.taptwo.android.widget.SearchButton;

/**
 * 二手房条件筛选
 */
public class Search_Resolds extends Activity {

	/**
	 * The text of these SearchButtons doubles as state: SaveSearch builds history titles from it,
	 * ocConditions sends it back to pickers as the current title, and the business-district check
	 * reads the area text.
	 */
	private SearchButton search_resolds_Area_view;//区域
	private SearchButton search_resolds_Business_view;//商圈
	private SearchButton search_resolds_Price_view;//价格
	private SearchButton search_resolds_Mianji_view;//面积
	private SearchButton search_resolds_Floor_view;//楼层
	private SearchButton search_resolds_Chaoxiang_view;//朝向
	private SearchButton search_resolds_Type_view;//类型
	private SearchButton search_resolds_Age_view;//所建年限
	private SearchButton search_resolds_Subway_view;//地铁
	private LinearLayout search_resolds_hidden;//更多筛选条件
	
	/**
	 * Keyword box; Enter searches by this text alone, and both save paths read it for the history
	 * title and fuzzyContent.
	 */
	private EditText edt_Keyword;
	
	private Button btn_resolds_Reset;
	private Button btn_resolds_Sure;
	private Button btn_More;
	private ImageView btn_more_iv;
	/**
	 * Voice button handled by ocKeyWord; its recognition result comes back under REQUEST_CODE.
	 */
	private ImageButton resold_yuyin;
	//语音搜索   
    private final static int REQUEST_CODE = 10;

	
	/**
	 * 构造实例
	 */
	private HouseBean houseBean = new HouseBean();
	
	/**
	 * The order matters: initialize must bind the views before setListener attaches handlers and
	 * before pageInit writes stored text into them. pageInit runs last, so a stored query replaces
	 * the bean prepared in initialize.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_resolds);
		/*
		 * 页面初始化
		 */
		initialize();
		/*
		 * 监听事件
		 */
		setListener();
		/*
		 * 回传数据
		 */
		pageInit(Constants.QueryResoldsHouse);
	}
	
	/**
	 * 初始化参数
	 */
	private void initialize(){
		// Binds every view by id; the casts assume the layout uses these widget types. Deal type
		// 77 is set only on the bean created with the activity; pageInit swaps in a stored bean
		// when one exists, and Clean replaces it with a new one.
		search_resolds_Area_view = (SearchButton) findViewById(R.id.search_resolds_Area_view);
		search_resolds_Business_view = (SearchButton) findViewById(R.id.search_resolds_Business_view);
		search_resolds_Price_view = (SearchButton) findViewById(R.id.search_resolds_Price_view);
		search_resolds_Mianji_view = (SearchButton) findViewById(R.id.search_resolds_Mianji_view);
		search_resolds_Floor_view = (SearchButton)findViewById(R.id.search_resolds_Floor_view);
		search_resolds_Chaoxiang_view = (SearchButton) findViewById(R.id.search_resolds_Chaoxiang_view);
		search_resolds_Type_view = (SearchButton) findViewById(R.id.search_resolds_Type_view);
		search_resolds_Age_view = (SearchButton) findViewById(R.id.search_resolds_Age_view);
		search_resolds_Subway_view = (SearchButton) findViewById(R.id.search_resolds_Subway_view);
		search_resolds_hidden = (LinearLayout) findViewById(R.id.search_resolds_hidden);
		edt_Keyword = (EditText) findViewById(R.id.search_resold_resoldEdit);
		
		btn_resolds_Reset = (Button) findViewById(R.id.search_resolds_Reset);
		btn_resolds_Sure = (Button) findViewById(R.id.search_resolds_sure);
		btn_More = (Button) findViewById(R.id.btn_more);
		btn_more_iv=(ImageView) findViewById(R.id.more_iv);
		resold_yuyin=(ImageButton)findViewById(R.id.resold_yuyin);
		
		//初始化数值
		houseBean.setDealType(77);
	}
	
	/**
	 * 监听事件初始化
	 */
	private void setListener(){
		// All nine filter buttons share ocConditions, which tells them apart by view id. Adding a
		// filter needs a case there and a matching request code case in onActivityResult.
		search_resolds_Area_view.setOnClickListener(ocConditions);
		search_resolds_Business_view.setOnClickListener(ocConditions);
		search_resolds_Price_view.setOnClickListener(ocConditions);
		search_resolds_Mianji_view.setOnClickListener(ocConditions);
		search_resolds_Chaoxiang_view.setOnClickListener(ocConditions);
		search_resolds_Type_view.setOnClickListener(ocConditions);
		search_resolds_Subway_view.setOnClickListener(ocConditions);
		search_resolds_Floor_view.setOnClickListener(ocConditions);
		search_resolds_Age_view.setOnClickListener(ocConditions);
		btn_More.setOnClickListener(ocMore);
		btn_resolds_Reset.setOnClickListener(ocClean);
		btn_resolds_Sure.setOnClickListener(ocSure);
		resold_yuyin.setOnClickListener(ocKeyWord);
		
		edt_Keyword.setOnKeyListener(okEnter);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every reply arrives here keyed by the request code chosen in ocConditions (1 area, 2
		// business district, 3 price, 4 area range, 5 orientation, 6 type, 7 subway, 8 floor, 9
		// age), or REQUEST_CODE for speech. A null Intent returns at once, so a picker closed
		// without data leaves both the button and houseBean unchanged.
		if (data == null) {
			return;
		}
		switch (requestCode) {
			case 1://区域
				if (data.getSerializableExtra("return") != null) {
					HashMap<String, String> hashmap = new HashMap<String, String>();
					hashmap = (HashMap<String, String>) data.getSerializableExtra("return");
					// A Key of "0" clears the area. The business district is cleared with it,
					// because ocConditions opens the district picker only while an area is shown
					// and passes the area id to it.
					if(!hashmap.get("Key").equals("0")){
						search_resolds_Area_view.setText(hashmap.get("Value").toString());
						houseBean.setAreaName(hashmap.get("Value").toString());
						houseBean.setAreaId(Integer.valueOf(hashmap.get("Key").toString()));
					}else{
						search_resolds_Area_view.setText(null);
						houseBean.setAreaId(0);
						houseBean.setAreaName(null);
						//清空商圈
						search_resolds_Business_view.setText(null);
						houseBean.setSqId(0);
						houseBean.setSqName(null);
					}
				}
				break;
			case 2://商圈
				if (data.getSerializableExtra("return") != null) {
					HashMap<String, String> hashmap = new HashMap<String, String>();
					hashmap = (HashMap<String, String>) data.getSerializableExtra("return");
					// Only a non-empty Value is applied, and there is no clearing branch, so an
					// empty reply keeps the previous district.
					if(hashmap.get("Value").toString()!=null&&!hashmap.get("Value").toString().equals("")){
						search_resolds_Business_view.setText(hashmap.get("Value").toString());
						houseBean.setSqId(Integer.valueOf(hashmap.get("Key").toString()));
						houseBean.setSqName(hashmap.get("Value").toString());
					}
				}
			break;
			case 3://价格
				if (data.getSerializableExtra("return") != null) {
					HashMap<String, String> priceMap = new HashMap<String, String>();
					priceMap = (HashMap<String, String>) data.getSerializableExtra("return");
					// A Max of "00" is stored as an empty highest price, which SaveSearch writes
					// as 0. For example, Min "100" with Max "00" is saved as LowestPrice 100 and
					// HighestPrice 0.
					if (priceMap.get("title") != null &&!priceMap.get("title").toString().equals("")) {
						search_resolds_Price_view.setText(priceMap.get("title").toString());
						houseBean.setLowestPrice(priceMap.get("Min").toString());
						houseBean.setHighestPrice(priceMap.get("Max").toString().equals("00") ? "" : priceMap.get("Max").toString());
						houseBean.setPriceText(priceMap.get("title").toString());
					}
				}
				break;
			case 4://面积
				if (data.getSerializableExtra("return") != null) {
					HashMap<String, String> mianjiMap = new HashMap<String, String>();
					mianjiMap = (HashMap<String, String>) data.getSerializableExtra("return");
					// Min, Max and title are read without per-key checks, so the area picker must
					// return all three keys.
					if(mianjiMap!=null){
						houseBean.setMinArea(mianjiMap.get("Min").toString());
						houseBean.setMaxArea(mianjiMap.get("Max").toString());
					}
					search_resolds_Mianji_view.setText(mianjiMap.get("title").toString());//设置文字显示
					houseBean.setMianjiText(mianjiMap.get("title").toString());
				}
			break;
			case 5://朝向
				if (data.getSerializableExtra("return") != null) {
					HashMap<String, String> hashmap = new HashMap<String, String>();
					hashmap = (HashMap<String, String>) data.getSerializableExtra("return");
					search_resolds_Chaoxiang_view.setText(hashmap.get("Value").toString());
					// The orientation Key stays a string, and SaveSearch writes it in quotes,
					// unlike the numeric ids.
					houseBean.setChaoxiang(hashmap.get("Key").toString());
					houseBean.setChaoxiangText(hashmap.get("Value").toString());
				}
			break;
			case 6://类型
				if (data.getSerializableExtra("return") != null) {
					HashMap<String, String> hashmap = new HashMap<String, String>();
					hashmap = (HashMap<String, String>) data.getSerializableExtra("return");
					// As with area and subway, Key "0" resets the id to 0 and the text to null.
					// pageInit later shows that null text as an empty button.
					if(!hashmap.get("Key").equals("0")){
						search_resolds_Type_view.setText(hashmap.get("Value").toString());
						houseBean.setDicHouseType(Integer.valueOf(hashmap.get("Key").toString()));
						houseBean.setDicHouseText(hashmap.get("Value").toString());
					}else{
						search_resolds_Type_view.setText(null);
						houseBean.setDicHouseType(0);
						houseBean.setDicHouseText(null);
					}
				}
			break;
			case 7://地铁
				if (data.getSerializableExtra("return") != null) {
					HashMap<String, String> hashmap = new HashMap<String, String>();
					hashmap = (HashMap<String, String>) data.getSerializableExtra("return");
					if(!hashmap.get("Key").equals("0")){
						search_resolds_Subway_view.setText(hashmap.get("Value").toString());
						houseBean.setSubWayId(Integer.valueOf(hashmap.get("Key").toString()));
						houseBean.setSubwayName(hashmap.get("Value").toString());
					}else{
						search_resolds_Subway_view.setText(null);
						houseBean.setSubWayId(0);
						houseBean.setSubwayName(null);
					}
				}
			break;
			case 8://楼层
				if (data.getSerializableExtra("return") != null) {
					HashMap<String, String> floorMap = new HashMap<String, String>();
					floorMap = (HashMap<String, String>) data.getSerializableExtra("return");
					if (floorMap.get("title") != null &&!floorMap.get("title").toString().equals("")) {
						search_resolds_Floor_view.setText(floorMap.get("title").toString());
						houseBean.setLowestFloor(floorMap.get("Min").toString());
						// Unlike price, a floor Max of "00" becomes "0" rather than an empty
						// string. Floor values do not enter SaveSearch's title or JSON.
						houseBean.setHighestFloor(floorMap.get("Max").toString().equals("00") ? "0" : floorMap.get("Max").toString());
						houseBean.setFloorText(floorMap.get("title").toString());
					}
				}
				break;
			case 9://所建年限
				if (data.getSerializableExtra("return") != null) {
					HashMap<String, String> hashmap = new HashMap<String, String>();
					hashmap = (HashMap<String, String>) data.getSerializableExtra("return");
					// This picker replies with lowercase "value" and "title" keys, the same keys
					// ocConditions uses in ageMap; value "0" clears the age.
					if(!hashmap.get("value").equals("0")){
						search_resolds_Age_view.setText(hashmap.get("title").toString());
						houseBean.setHouseAge(Integer.valueOf(hashmap.get("value").toString()));
						houseBean.setHouseAgeText(hashmap.get("title").toString());
					}else{
						search_resolds_Age_view.setText(null);
						houseBean.setHouseAge(0);
						houseBean.setHouseAgeText(null);
					}
				}
			break;
			
			case REQUEST_CODE://输入语音返回监听事件
				// The choice dialog opens only for a successful recognition, and it lists the
				// recognizer's candidate phrases for the user to pick from.
				if (resultCode == RESULT_OK){
					
					final SamilListDiaLogActivity dialog = new SamilListDiaLogActivity(this, R.style.MyDialog);
					dialog.show();
					dialog.setCanceledOnTouchOutside(false);//不响应窗口外的事件
                    dialog.showCancelButton();
                    dialog.setListTitle("请选择");
                    DisplayMetrics dm = getResources().getDisplayMetrics();  
                    // The dialog spans the full screen width and half the screen height plus 100
                    // pixels. For example, a 1080x1920 screen gives 1080x1060.
                    dialog.setWidthAndHeight(dm.widthPixels, (dm.heightPixels / 2) + 100);
                    ListView list_dialog = (ListView)dialog.findViewById(R.id.list_dialog_lstview);
                    final List<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>(); 
                    
                    final Button btn_Cancel = (Button) dialog.findViewById(R.id.list_dialog_btn_cancel);
                    
    				// The touch listener only recolours the cancel text and returns false, so the
    				// click listener below still runs and dismisses the dialog.
    				btn_Cancel.setOnTouchListener(new OnTouchListener() {
    					@Override
    					public boolean onTouch(View v, MotionEvent event) {
    						if (event.getAction() == MotionEvent.ACTION_DOWN) {
    							btn_Cancel.setTextColor(Color.parseColor("#339966"));
    						} else if (event.getAction() == MotionEvent.ACTION_UP) {
    							btn_Cancel.setTextColor(Color.parseColor("#333333"));
    						} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
    							btn_Cancel.setTextColor(Color.parseColor("#333333"));
    						}
    						return false;
    					}
    				});
    				
    				btn_Cancel.setOnClickListener(new OnClickListener() {
    					@Override
    					public void onClick(View arg0) {
    						dialog.dismiss();
    					}
    				});
                    
					//取得语音识别返回的结果 
		            final List<String> list = (List<String>) data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
		            // Each phrase becomes a one-entry map under "context", the key the
		            // SimpleAdapter binds to the item's textview.
		            for(int i=0;i<list.size();i++){
		            	HashMap<String, Object> map = new HashMap<String, Object>();  
		            	map.put("context", list.get(i));//list是经过解析而得Collection<String>类型变量 
		            	listItem.add(map);
		            }
		            //生成适配器的Item和动态数组对应的元素
		            SimpleAdapter listItemAdapter = new SimpleAdapter(this,listItem,
		            		R.layout.search_yuyin_item,
		            		new String[] {"context"},
		            		new int[] {R.id.textview}
		            		);
		            //添加并且显示  
		            list_dialog.setAdapter(listItemAdapter);
		            
		            // Picking a phrase only fills the keyword box. The search itself still needs
		            // Enter or the confirm button.
		            list_dialog.setOnItemClickListener(new OnItemClickListener(){  
					    @Override 
					    public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) { 
					    	edt_Keyword.setText(list.get(position));
					    	dialog.dismiss();
					    } 
		            }); 
				}
				break;
		}
	}
	
	/**
	 * 按钮按下或松开时改变颜色
	 */
	private OnTouchListener ot_textColor = new OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// The view is cast to TextView, so this listener may only be attached to text views,
			// as alert_ok and alert_back are. Returning false leaves the event unconsumed, so
			// click handling still happens.
			TextView v = (TextView) view;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下的颜色
				v.setTextColor(Color.parseColor("#339966"));
				
			} else if (event.getAction() == MotionEvent.ACTION_UP) {//松开后的颜色
				v.setTextColor(Color.parseColor("#333333"));
				
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {//另外一种情况，可以看做松开
				v.setTextColor(Color.parseColor("#333333"));
			}
			return false;
		}
	};
	
	private OnClickListener ocConditions = new OnClickListener() {
		@Override
		public void onClick(View v) {
			
			// Each branch opens a picker and, when a value is already chosen, passes it so the
			// picker can preselect it. An id of 0 or a null bound means nothing is passed. The
			// request code given here decides which onActivityResult case handles the reply.
			Intent it = new Intent();
			Bundle bundle = new Bundle();
			switch (v.getId()) {
				case R.id.search_resolds_Area_view:
					it.setClass(Search_Resolds.this, Search_house_area.class);
					//赋值用于回传时的默认
					if (houseBean.getAreaId() != 0) {
						bundle.putSerializable("areaid", "" + houseBean.getAreaId());
						it.putExtras(bundle);
					}
					startActivityForResult(it, 1);
				break;
				case R.id.search_resolds_Business_view:
					// The district picker needs an area. This check reads the area button text,
					// not the area id, so it depends on the two being cleared together.
					if(search_resolds_Area_view.getText().toString().equals("")){
						Toast.makeText(Search_Resolds.this, "请选择区域！", Toast.LENGTH_SHORT).show();
						return;
					}else{
						it.setClass(Search_Resolds.this, Search_house_Shangquan.class);
						HashMap<String, String> tempMap = new HashMap<String, String>();
						tempMap.put("AreaId", ""+houseBean.getAreaId());
						tempMap.put("SqId", ""+houseBean.getSqId());
						bundle.putSerializable("Area", tempMap);
						it.putExtras(bundle);
						startActivityForResult(it, 2);
					}
				break;
				case R.id.search_resolds_Price_view:
					it.setClass(Search_Resolds.this, Search_house_price.class);
					HashMap<String, String> priceMap = new HashMap<String, String>();
					// The "type" entry is always sent, so the price picker gets a map even when no
					// price is set. Bounds and title are added only when both bounds exist, and
					// the title comes from the button text, not the bean.
					priceMap.put("type", "resold");
					if (houseBean.getLowestPrice() != null && houseBean.getHighestPrice() != null) {
						priceMap.put("Min", houseBean.getLowestPrice());
						priceMap.put("Max", houseBean.getHighestPrice());
						priceMap.put("title", search_resolds_Price_view.getText().toString());
					}
					bundle.putSerializable("price", priceMap);
					it.putExtras(bundle);
					startActivityForResult(it, 3);
				break;
				case R.id.search_resolds_Mianji_view:
					it.setClass(Search_Resolds.this, Search_house_mianji.class);
					if (houseBean.getMinArea() != null && houseBean.getMaxArea() != null) {
						HashMap<String, String> mianjiMap = new HashMap<String, String>();
						mianjiMap.put("Min", houseBean.getMinArea());
						mianjiMap.put("Max", houseBean.getMaxArea());
						mianjiMap.put("title", search_resolds_Mianji_view.getText().toString());
						bundle.putSerializable("mianji", mianjiMap);
						it.putExtras(bundle);
					}
					startActivityForResult(it, 4);
				break;
				case R.id.search_resolds_Chaoxiang_view:
					it.setClass(Search_Resolds.this, Search_house_chaoxiang.class);
					if (houseBean.getChaoxiang() != null) {
						bundle.putSerializable("chaoxiangid", houseBean.getChaoxiang());
						it.putExtras(bundle);
					}
					startActivityForResult(it, 5);
				break;
				case R.id.search_resolds_Type_view:
					it.setClass(Search_Resolds.this, Search_house_type.class);
					if (houseBean.getDicHouseType() != 0) {
						bundle.putSerializable("typeid", "" + houseBean.getDicHouseType());
						it.putExtras(bundle);
					}
					startActivityForResult(it, 6);
				break;
				case R.id.search_resolds_Age_view:
					it.setClass(Search_Resolds.this, Search_house_houseAge.class);
					if (houseBean.getHouseAge() != 0) {
						HashMap<String, String> ageMap = new HashMap<String, String>();
						// The age id goes into the map as a string, together with the text
						// currently on the age button.
						ageMap.put("value", houseBean.getHouseAge()+"");
						ageMap.put("title", search_resolds_Age_view.getText().toString());
						bundle.putSerializable("age", ageMap);
						it.putExtras(bundle);
					}
					startActivityForResult(it, 9);
				break;
				case R.id.search_resolds_Subway_view:
					it.setClass(Search_Resolds.this, Search_house_subway.class);
					if (houseBean.getSubWayId() != 0) {
						bundle.putSerializable("subwayid", "" + houseBean.getSubWayId());
						it.putExtras(bundle);
					}
					startActivityForResult(it, 7);
				break;
				case R.id.search_resolds_Floor_view:
					it.setClass(Search_Resolds.this, Search_house_floor.class);
					if (houseBean.getLowestFloor()!= null && houseBean.getHighestFloor() != null) {
						HashMap<String, String> floorMap = new HashMap<String, String>();
						floorMap.put("Min", houseBean.getLowestFloor());
						floorMap.put("Max", houseBean.getHighestFloor());
						floorMap.put("title", search_resolds_Floor_view.getText().toString());
						bundle.putSerializable("floor", floorMap);
						it.putExtras(bundle);
					}
					startActivityForResult(it, 8);
				break;
			}
		}
		
	};
	
	/**
	 * 更多
	 */
	private OnClickListener ocMore = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Hiding plays a one-pixel vertical translate over 1000 ms. Showing scales the height
			// from 0 to full over 400 ms, anchored at the panel's top edge.
			Animation hideAction = new TranslateAnimation(0.0f, 0.0f, 1.0f, 0.0f);  
			Animation showAction = new ScaleAnimation(1.0f,1.0f,0,1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF,0.0F);
			showAction.setDuration(400);
			hideAction.setDuration(1000);
			// A visibility of 0 is View.VISIBLE. An open panel is therefore collapsed and
			// relabelled "更多", and a closed one is expanded and relabelled "收起".
			if (search_resolds_hidden.getVisibility() == 0) {
				btn_more_iv.setImageResource(R.drawable.searchmoreicondown);
				btn_More.setText("更多");
				search_resolds_hidden.setAnimation(hideAction);
				search_resolds_hidden.setVisibility(View.GONE);
			} else {
				btn_more_iv.setImageResource(R.drawable.searchmoreiconup);
				btn_More.setText("收起"); 
				search_resolds_hidden.setAnimation(showAction);
				search_resolds_hidden.setVisibility(View.VISIBLE);
			}
		}
	};
	
	/**
	 * 确定按钮
	 */
	private OnClickListener ocSure = new OnClickListener() {
		@Override
		public void onClick(View v) {
			//实例化bundle
			Bundle mBundle = new Bundle();
			//将A实体类转换为Bundle类型
			mBundle.putSerializable("search", houseBean);
			// The keyword is written into houseBean before SaveSearch runs. SaveSearch receives
			// houseBean itself, so its title lists the filters currently shown on the buttons.
			Intent intent = new Intent();
			intent.setClass(Search_Resolds.this, resolds.class);
			//给houseBean赋值，在列表页需要调用
			houseBean.setFuzzyContent(edt_Keyword.getText().toString());
			SaveSearch(houseBean);//保存
			//给列表页传递一个bundle
			intent.putExtras(mBundle);
			startActivity(intent);
			
			// Storing the bean as the shared query lets pageInit restore these filters the next
			// time this screen is created.
			Constants.QueryResoldsHouse = houseBean;
		}
	};
	
	/**
	 * 页面恢复默认
	 */
	private OnClickListener ocClean = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Clean();
		}
	};
	
	/**
	 * 语音搜索
	 */
	private OnClickListener ocKeyWord = new OnClickListener() {
		@Override
		public void onClick(View v) {
			//开始语音识别
			PackageManager pm = getPackageManager();  
			// queryIntentActivities returns the installed activities that handle speech
			// recognition. When there are none, a prompt offers a download instead of sending a
			// request that nothing could answer.
			List<ResolveInfo> list = pm.queryIntentActivities(  
	        	new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);  
			if (list.size() != 0) { 
				Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);  
                //语言模式和自由模式的语音识别  
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);  
                //提示语音开始  
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "请说话，我识别");  
                //开始语音识别，结果在onActivityResult中返回
                startActivityForResult(intent, REQUEST_CODE);  
			}else{
				// Touches outside this dialog do not close it. Its confirm text opens a fixed
				// download address in a viewer and then dismisses the dialog; its back text only
				// dismisses it.
				final Dialog dialog = new AlertDiaLogActivity(Search_Resolds.this, R.style.MyDialog);
		    	dialog.show();
				dialog.setCanceledOnTouchOutside(false);
		    	TextView alert_message = (TextView) dialog.findViewById(R.id.alert_message);  
		    	TextView alert_title = (TextView) dialog.findViewById(R.id.alert_title);  
		    	alert_title.setText("提示");
		    	alert_message.setText("是否下载谷歌语音搜索软件?");  
		    	  
		    	TextView alert_ok = (TextView) dialog.findViewById(R.id.alert_ok);
		    	alert_ok.setText("下载");
		    	alert_ok.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View arg0) {
						Uri uri = Uri.parse("http://file.m.163.com/app/free/201107/21/142543_47f63a1f-02c8-47ee-89e4-58729616ff4b.apk"); 
						Intent it = new Intent(Intent.ACTION_VIEW, uri); 
						startActivity(it); 
						dialog.dismiss(); 
					}
				});
	                  
				TextView alert_back = (TextView) dialog.findViewById(R.id.alert_back);
				alert_back.setText("取消");
				alert_back.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
				
				alert_ok.setOnTouchListener(ot_textColor);
				alert_back.setOnTouchListener(ot_textColor);
			}
		}
	};
	
	/** 
	 * 回车键监听，按下后按关键字搜索
	 */  
	private OnKeyListener okEnter = new OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Only the key-down of Enter acts, so one press runs one search, not one per down and
			// up event. Returning false lets the EditText still receive the key.
			if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
				//实例化输入法
				InputMethodManager inputMethodManger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); 
				//隐藏输入法
				inputMethodManger.hideSoftInputFromWindow(
						getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
				// Enter searches by keyword alone. A new HouseBean carries only the keyword, while
				// houseBean gets the keyword too, so the confirm button later sends the same text.
				// Because search is not houseBean, SaveSearch adds no filter text to the title and
				// takes its conditions from the new bean.
				HouseBean search = new HouseBean();
				//给houseBean赋值，在列表页需要调用
				search.setFuzzyContent(edt_Keyword.getText().toString());
				houseBean.setFuzzyContent(edt_Keyword.getText().toString());//统一使用houseBean
				
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("search", search);
				Intent intent = new Intent(Search_Resolds.this,resolds.class);
				intent.putExtras(mBundle);
				startActivity(intent);
				SaveSearch(search);//保存
			}
			return false;
		}
	};
	
	/**
	 * 初始化为空
	 */
	private void Clean(){
		// Empties every filter button and replaces houseBean with a new instance. The keyword box
		// and Constants.QueryResoldsHouse are left as they are.
		search_resolds_Area_view.setText("");
		search_resolds_Business_view.setText("");
		search_resolds_Price_view.setText("");
		search_resolds_Mianji_view.setText("");
		search_resolds_Chaoxiang_view.setText("");
		search_resolds_Type_view.setText("");
		search_resolds_Subway_view.setText("");
		search_resolds_Floor_view.setText("");
		search_resolds_Age_view.setText("");
		houseBean = new HouseBean();
	}
	
	/**
	 * 保存搜索条件
	 * @param obj
	 */
	private void SaveSearch(Object obj){
		// The cast requires a HouseBean. The identity test below (bean != houseBean), not the
		// bean's contents, decides whether button text goes into the title.
		HouseBean bean = (HouseBean) obj;
		Search_bean sb = new Search_bean();
		
		// Only area, business district, price, area range, orientation, type and subway go into
		// the title; floor and age are left out. Each part except subway ends with a space, and
		// spaces are stripped from the keyword. For example, area "A" and price "B" give "（二手房）A B
		// ". A keyword-only search (Enter) carries no filters, so its title names only the keyword.
		String title = "（二手房）" + (bean != houseBean ? "" : (search_resolds_Area_view.getText().toString().equals("")?""
				:search_resolds_Area_view.getText().toString()+" ")
				+(search_resolds_Business_view.getText().toString().equals("")?""
				:search_resolds_Business_view.getText().toString()+" ")
				+(search_resolds_Price_view.getText().toString().equals("")?""
				:search_resolds_Price_view.getText().toString()+" ")
				+(search_resolds_Mianji_view.getText().toString().equals("")?""
				:search_resolds_Mianji_view.getText().toString()+" ")
				+(search_resolds_Chaoxiang_view.getText().toString().equals("")?""
				:search_resolds_Chaoxiang_view.getText().toString()+" ")
				+(search_resolds_Type_view.getText().toString().equals("")?""
				:search_resolds_Type_view.getText().toString()+" ")
				+(search_resolds_Subway_view.getText().toString().equals("")?""
				:search_resolds_Subway_view.getText().toString()))
				+(edt_Keyword.getText().toString().equals("")?""
				:"关键字："+edt_Keyword.getText().toString().replaceAll(" ", ""));
		
		// The JSON is assembled by string concatenation. Null price and area bounds and an empty
		// highest price become 0, and
		// the orientation is always quoted (empty when null). Price and area strings are inserted
		// unquoted, so they must stay numeric for the text to parse.
		String Conditions = "{"
				+ "\"AreaId\":"+(bean.getAreaId())+","
				+ "\"SqId\":"+(bean.getSqId())+","
				+ "\"LowestPrice\":"+(bean.getLowestPrice()!=null?bean.getLowestPrice():0)+","
				+ "\"HighestPrice\":"+(bean.getHighestPrice()!=null&&!bean.getHighestPrice().equals("")?bean.getHighestPrice():0)+","
				+ "\"MinArea\":"+(bean.getMinArea()!=null?bean.getMinArea():0)+","
				+ "\"MaxArea\":"+(bean.getMaxArea()!=null?bean.getMaxArea():0)+","
				+ "\"DicChaoXiang\":"+(bean.getChaoxiang()==null?"\"\""
				:"\""+bean.getChaoxiang()+"\"")+","
				+ "\"DicHouseType\":"+(bean.getDicHouseType())+","
				+ "\"SubWayId\":"+(bean.getSubWayId())+","
				+ "\"fuzzyContent\":"+(edt_Keyword.getText().equals("")? 
						"\"\"" : "\""+edt_Keyword.getText().toString()+"\"")
				+ "}";
		
		// Titles are compared with spaces removed, so a search whose title matches a stored one is
		// not saved again. The saved row is JSON text holding a random SearchId, SearchTypeId 2,
		// the title and the nested Conditions. Its SearchType of 2 is the same filter IsExist
		// reads back.
		if(!IsExist(title)){//查询数据库是否存在此数据
			String str = "{\"SearchId\":" + GetSearchId() + ",\"SearchTypeId\":";
			str += 2 + "," + "\"title\":" + "\"" + title + "\"";
			str += ",\"Conditions\":" + Conditions + "}";
			sb.setSearchType(2);
			sb.setSearchName(str);
			H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(Search_Resolds.this);
			service.add18(sb);
		}
	}
				
	/**
	 * 查询搜索历史中是否存在
	 * @param keyword
	 * @return
	 */
	private boolean  IsExist(String keyword){
		boolean isExist = false;
		// Only SearchType 2 rows are checked. Each row's SearchName is parsed as JSON and its
		// title compared with spaces removed, so "（二手房）A B " and "（二手房）AB" count as equal. Rows
		// that fail to parse are printed and skipped, and the first match returns true.
		keyword = keyword.replaceAll(" ", "");
		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(Search_Resolds.this);
		List<Search_bean> lstSearch = service.getList18(" SearchType = 2 ");
		for(int i=0;i<lstSearch.size();i++){
			String title = lstSearch.get(i).getSearchName();
			try{
				JSONObject jb = new JSONObject(title);
				String str = jb.getString("title").replaceAll(" ", "");
				if(str.equals(keyword)){
					return true;
				}
			}catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return isExist;
	}
	
	/**
	 * 产生搜索历史ID标记
	 * @return
	 */
	private int GetSearchId(){
		// Math.random() returns a value in [0, 1), so the id ranges from 0 to 999.
		double result = 1000 * Math.random();
		return (int)result;
	}
	
	/**
	 * 数据回传
	 * @param QueryHouse
	 */
	private void pageInit(HouseBean QueryHouse){
		// A null stored query leaves the buttons empty and keeps the initial bean. Otherwise each
		// button shows its stored text, with null shown as empty. The stored bean itself then
		// becomes houseBean, so later picker replies change the object held in
		// Constants.QueryResoldsHouse as well.
		if(QueryHouse!=null){
			edt_Keyword.setText(QueryHouse.getFuzzyContent()==null?"":QueryHouse.getFuzzyContent());
			search_resolds_Area_view.setText(QueryHouse.getAreaName()==null?"":QueryHouse.getAreaName());
			search_resolds_Business_view.setText(QueryHouse.getSqName()==null?"":QueryHouse.getSqName());
			search_resolds_Price_view.setText(QueryHouse.getPriceText()==null?"":QueryHouse.getPriceText());
			search_resolds_Mianji_view.setText(QueryHouse.getMianjiText()==null?"":QueryHouse.getMianjiText());
			search_resolds_Floor_view.setText(QueryHouse.getFloorText()==null?"":QueryHouse.getFloorText());
			search_resolds_Chaoxiang_view.setText(QueryHouse.getChaoxiangText()==null?"":QueryHouse.getChaoxiangText());
			search_resolds_Type_view.setText(QueryHouse.getDicHouseText()==null?"":QueryHouse.getDicHouseText());
			search_resolds_Age_view.setText(QueryHouse.getHouseAgeText()==null?"":QueryHouse.getHouseAgeText());
			search_resolds_Subway_view.setText(QueryHouse.getSubwayName()==null?"":QueryHouse.getSubwayName());
			houseBean = QueryHouse;
		}
	}
}
