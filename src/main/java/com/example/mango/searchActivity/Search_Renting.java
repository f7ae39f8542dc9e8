/*
 * Builds a rental search form. Nine selector buttons each open a picker activity through
 * startActivityForResult, and onActivityResult writes the chosen value into both the button text
 * and the shared houseBean. pageInit seeds the form from Constants.QueryRentingHouse, and that
 * bean becomes the working state. The Sure button and the Enter key both start the renting list
 * with a HouseBean under the "search" extra, and SaveSearch records the search in the local store
 * unless a stored SearchType 3 row already has the same title. A voice button feeds recognized
 * phrases into the keyword box, Reset clears the filters, and More toggles the extra filter panel.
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
import com.example.mango.houseActivity.renting;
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
 * The Activity keeps all filter state in houseBean and mirrors the readable form of each filter in
 * a SearchButton's text. SaveSearch builds its title from that text, so the two must change
 * together.
 */
public class Search_Renting extends Activity {
	/**
	 * The Area view's text also gates the Business picker: an empty Area text blocks it.
	 */
	private SearchButton search_renting_Area_view, search_renting_Business_view,
	search_renting_Price_view, search_renting_Mianji_view,
	search_renting_Chaoxiang_view, search_renting_Type_view,
	search_renting_Subway_view, search_renting_Floor_view,search_renting_Age_view;
	/**
	 * Panel of extra filters that ocMore shows and hides.
	 */
	private LinearLayout search_renting_hidden;
	private EditText edt_Keyword;
	private ImageButton search_renting_timelyyuyin;
	/**
	 * The single working filter set that the pickers, the result handler, Clean, pageInit and
	 * SaveSearch all read or replace. Code that holds a reference to it must re-read the field
	 * after Clean or pageInit swaps it.
	 */
	private HouseBean houseBean = new HouseBean();
	private Button btn_renting_Reset, btn_renting_sure,btn_More;
	private ImageView btn_more_iv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initialize must run before setListener and pageInit, because both of those use the view
		// fields it fills.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_renting);
		initialize();
		setListener();
		pageInit(Constants.QueryRentingHouse);
	}

	/**
	 * Looks up every widget once. A view missing from R.layout.search_renting would leave a field
	 * null and make setListener fail.
	 */
	private void initialize() {
		search_renting_Area_view = (SearchButton) findViewById(R.id.search_renting_Area_view);
		search_renting_Business_view = (SearchButton) findViewById(R.id.search_renting_Business_view);
		search_renting_Price_view = (SearchButton) findViewById(R.id.search_renting_Price_view);
		search_renting_Mianji_view = (SearchButton) findViewById(R.id.search_renting_Mianji_view);
		search_renting_Chaoxiang_view = (SearchButton) findViewById(R.id.search_renting_Chaoxiang_view);
		search_renting_Type_view = (SearchButton) findViewById(R.id.search_renting_Type_view);
		search_renting_Subway_view = (SearchButton) findViewById(R.id.search_renting_Subway_view);
		search_renting_Age_view = (SearchButton) findViewById(R.id.search_renting_Age_view);
		search_renting_Floor_view = (SearchButton) findViewById(R.id.search_renting_Floor_view);
		search_renting_hidden = (LinearLayout) findViewById(R.id.search_renting_hidden);


		edt_Keyword = (EditText) findViewById(R.id.search_renting_rentEdit);

		btn_renting_Reset = (Button) findViewById(R.id.Rent_reset);
		btn_renting_sure = (Button) findViewById(R.id.search_renting_sure);
		btn_More = (Button) findViewById(R.id.search_renting_btn_More);
		btn_more_iv = (ImageView) findViewById(R.id.search_renting_btn_More_iv);
		search_renting_timelyyuyin = (ImageButton) findViewById(R.id.search_renting_timelyyuyin);
	}

	/**
	 * One shared listener handles all nine selectors and the voice button, and it branches on the
	 * view id. The other buttons and the keyword box each get their own handler.
	 */
	private void setListener() {

		search_renting_Area_view.setOnClickListener(ocConditions);
		search_renting_Business_view.setOnClickListener(ocConditions);
		search_renting_Price_view.setOnClickListener(ocConditions);
		search_renting_Mianji_view.setOnClickListener(ocConditions);
		search_renting_Chaoxiang_view.setOnClickListener(ocConditions);
		search_renting_Type_view.setOnClickListener(ocConditions);
		search_renting_Subway_view.setOnClickListener(ocConditions);
		search_renting_Floor_view.setOnClickListener(ocConditions);
		search_renting_Age_view.setOnClickListener(ocConditions);

		search_renting_timelyyuyin.setOnClickListener(ocConditions);
		btn_More.setOnClickListener(ocMore);
		btn_renting_Reset.setOnClickListener(ocClean);
		btn_renting_sure.setOnClickListener(ocSure);

		edt_Keyword.setOnKeyListener(okEnter);
	}

/**
 * Each selector case sends the current value of its filter, when one is set, so the picker can
 * open preselected. It then waits for the reply under its own request code: Area 1, Business 2,
 * Price 3, Mianji 4, Chaoxiang 5, Type 6, Subway 7, Floor 8, Age 9. Voice uses REQUEST_CODE (10).
 */
private OnClickListener ocConditions = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent it = new Intent();
			Bundle bundle = new Bundle();
			switch (v.getId()) {
				case R.id.search_renting_timelyyuyin:
					// Checks whether any installed activity can handle speech recognition before
					// trying to start it. Starting an Intent that nothing can handle would throw.
					PackageManager pm = getPackageManager();
					List<ResolveInfo> list = pm.queryIntentActivities(
							new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
					if (list.size() != 0) {
						Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
						intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
						intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "请说话，我识别");
						startActivityForResult(intent, REQUEST_CODE);
					} else {
						// With no recognizer installed, a custom dialog offers a download. Its
						// confirm action opens a fixed web address through ACTION_VIEW and closes
						// the dialog.
						final Dialog dialog = new AlertDiaLogActivity(Search_Renting.this, R.style.MyDialog);
						dialog.show();
						dialog.setCanceledOnTouchOutside(false);
						final TextView alert_message = (TextView) dialog.findViewById(R.id.alert_message);
						TextView alert_title = (TextView) dialog.findViewById(R.id.alert_title);
						alert_title.setText("提示");
						alert_message.setText("是否下载谷歌语音搜索软件?");
						TextView alert_ok = (TextView) dialog.findViewById(R.id.alert_ok);
						alert_ok.setText("下载");
						alert_ok.setOnClickListener(new OnClickListener() {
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
						alert_back.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								dialog.dismiss();
							}
						});

						// Both dialog labels reuse the press-color listener so they change color
						// while touched.
						alert_ok.setOnTouchListener(ot_textColor);
						alert_back.setOnTouchListener(ot_textColor);

					}
					break;
				// An area id of 0 means no area is chosen, so no preselection extra is sent.
				case R.id.search_renting_Area_view:
					it.setClass(Search_Renting.this, Search_house_area.class);
					if (houseBean.getAreaId() != 0) {
						bundle.putSerializable("areaid", houseBean.getAreaId() + "");
						it.putExtras(bundle);
					}
					startActivityForResult(it, 1);

					break;
				case R.id.search_renting_Business_view:
					// A business area can only be chosen inside a district. An empty Area text
					// shows a toast and opens no picker.
					if(!search_renting_Area_view.getText().toString().equals("")){
						it.setClass(Search_Renting.this, Search_house_Shangquan.class);
						HashMap<String, String> tempMap = new HashMap<String, String>();
						// Both ids go out as decimal strings inside a serializable map. For
						// example, AreaId 5 and SqId 0 become "5" and "0".
						tempMap.put("AreaId", new StringBuilder(String.valueOf(houseBean.getAreaId())).toString());
						tempMap.put("SqId", new StringBuilder(String.valueOf(houseBean.getSqId())).toString());
						bundle.putSerializable("Area", tempMap);
						it.putExtras(bundle);
						startActivityForResult(it, 2);
					}else{
						Toast.makeText(Search_Renting.this, "请选择区域！", Toast.LENGTH_SHORT).show();
					}

					break;
				case R.id.search_renting_Price_view:
					it.setClass(Search_Renting.this, Search_house_price.class);
					HashMap<String, String> priceMap=new HashMap<String, String>();
					// The price map always carries "type" = "renting". Min, Max and title are
					// added only when both bounds are non-null.
					priceMap.put("type", "renting");
					if(houseBean.getLowestPrice()!=null&&houseBean.getHighestPrice()!=null){
						priceMap.put("Min", houseBean.getLowestPrice());
						priceMap.put("Max", houseBean.getHighestPrice());
						priceMap.put("title", search_renting_Price_view.getText().toString());
					}
					bundle.putSerializable("price", priceMap);
					it.putExtras(bundle);
					startActivityForResult(it, 3);

					break;
				case R.id.search_renting_Mianji_view:
					it.setClass(Search_Renting.this, Search_house_mianji.class);
					// The Mianji bounds are passed only when both are non-null. Otherwise the
					// picker starts without extras.
					if (houseBean.getMinArea()!=null && houseBean.getMaxArea()!=null) {
						HashMap<String, String> mianjiMap = new HashMap<String, String>();
						mianjiMap.put("Min", houseBean.getMinArea());
						mianjiMap.put("Max", houseBean.getMaxArea());
						mianjiMap.put("title", search_renting_Mianji_view.getText().toString());
						bundle.putSerializable("mianji", mianjiMap);
						it.putExtras(bundle);
					}
					startActivityForResult(it, 4);
					break;
				case R.id.search_renting_Chaoxiang_view:
					it.setClass(Search_Renting.this, Search_house_chaoxiang.class);
					// Chaoxiang is a string key, so null, not 0, means unset here.
					if (houseBean.getChaoxiang() != null) {
						bundle.putSerializable("chaoxiangid", houseBean.getChaoxiang());
						it.putExtras(bundle);
					}
					startActivityForResult(it, 5);
					break;
				case R.id.search_renting_Type_view:
					it.setClass(Search_Renting.this, Search_house_type.class);
					if (houseBean.getDicHouseType() != 0) {
						bundle.putSerializable("typeid", houseBean.getDicHouseType() + "");
						it.putExtras(bundle);
					}
					startActivityForResult(it, 6);
					break;
				case R.id.search_renting_Floor_view:
					it.setClass(Search_Renting.this, Search_house_floor.class);
					// The Floor picker replies under request code 8, while Subway, handled next,
					// uses 7. These codes must match the cases in onActivityResult.
					if (houseBean.getLowestFloor()!=null&&houseBean.getHighestFloor()!=null) {
						HashMap<String, String> floorMap = new HashMap<String, String>();
						floorMap.put("Min", houseBean.getLowestFloor());
						floorMap.put("Max", houseBean.getHighestFloor());
						floorMap.put("title", search_renting_Floor_view.getText().toString());
						bundle.putSerializable("floor",floorMap);
						it.putExtras(bundle);
					}
					startActivityForResult(it, 8);
					break;
				case R.id.search_renting_Subway_view:
					it.setClass(Search_Renting.this, Search_house_subway.class);
					if (houseBean.getSubWayId() != 0) {
						bundle.putSerializable("subwayid", houseBean.getSubWayId() + "");
						it.putExtras(bundle);
					}
					startActivityForResult(it, 7);
					break;
				// Age is sent as its numeric value plus the current button text, and only when the
				// age is not 0.
				case R.id.search_renting_Age_view:
					it.setClass(Search_Renting.this, Search_house_houseAge.class);
					if (houseBean.getHouseAge()!= 0) {
						HashMap<String, String> ageMap = new HashMap<String, String>();
						ageMap.put("value", houseBean.getHouseAge()+"");
						ageMap.put("title", search_renting_Age_view.getText().toString());
						bundle.putSerializable("age",ageMap);
						it.putExtras(bundle);
					}
					startActivityForResult(it, 9);
				default:
					break;
			}
		}
	};

	/**
	 * Sets one text color on press and restores the normal color on release or cancel.
	 */
	private OnTouchListener ot_textColor = new OnTouchListener() {

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			TextView v = (TextView) view;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setTextColor(Color.parseColor("#339966"));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				v.setTextColor(Color.parseColor("#333333"));
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				v.setTextColor(Color.parseColor("#333333"));
			}
			// Returning false leaves the event unconsumed, so the view's click listener still
			// fires.
			return false;
		}
	};
	
	/**
	 * Toggles the extra filter panel and swaps the arrow icon and the button label to match the
	 * new state.
	 */
	private OnClickListener ocMore = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The hide animation moves from an offset of 1 pixel to 0 over 1000 ms.
			Animation hideAction = new TranslateAnimation(0, 0,1,0);
			// The show animation scales height from 0 to full over 400 ms with its pivot at the
			// top edge, so the panel grows downward.
			Animation showAction= new ScaleAnimation((float)1.0,(float)1.0,(float)0.0,(float)1.0,Animation.RELATIVE_TO_SELF,(float) 0.0,Animation.RELATIVE_TO_SELF,(float) 0.0);
			showAction.setDuration(400);
			hideAction.setDuration(1000);
			// The current visibility decides the direction. GONE, not INVISIBLE, lets the layout
			// close the space.
			if(search_renting_hidden.getVisibility()==View.VISIBLE){
				btn_more_iv.setImageResource(R.drawable.searchmoreicondown);
				btn_More.setText("更多");
				search_renting_hidden.setAnimation(hideAction);
				search_renting_hidden.setVisibility(View.GONE);
			}else{
				btn_more_iv.setImageResource(R.drawable.searchmoreiconup);
				btn_More.setText("收起");
				search_renting_hidden.setAnimation(showAction);
				search_renting_hidden.setVisibility(View.VISIBLE);
			}
		}
	};

	private OnClickListener ocClean = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Clean resets only the filters, and the keyword text stays.
			Clean();

		}
	};

	/**
	 * Searches with every current filter plus the keyword. It sends the shared houseBean itself,
	 * so SaveSearch takes its filter branch when building the title.
	 */
	private OnClickListener ocSure = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("search", houseBean);
			Intent intent = new Intent();
			intent.setClass(Search_Renting.this, renting.class);
			// The keyword is copied into the bean here because the text box is not bound to
			// houseBean anywhere else.
			houseBean.setFuzzyContent(edt_Keyword.getText().toString());
			// SaveSearch runs before the list activity starts.
			SaveSearch(houseBean);
			intent.putExtras(mBundle);
			startActivity(intent);
		}
	};
	
	/**
	 * A keyword-only search triggered by Enter. It ignores the chosen filters and sends a fresh
	 * bean that holds only the keyword.
	 */
	private OnKeyListener okEnter = new OnKeyListener(){

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Acts only on the key-down half of Enter, so one press starts one search rather than
			// two.
			if((KeyEvent.KEYCODE_ENTER == keyCode) && (event.getAction()==KeyEvent.ACTION_DOWN) ){
				InputMethodManager inputMethodManger =(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				// Hides the soft keyboard before leaving this screen.
				inputMethodManger.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
				HouseBean search = new HouseBean();
				search.setFuzzyContent(edt_Keyword.getText().toString());
				// Also stores the keyword in houseBean, so a later Sure includes it.
				houseBean.setFuzzyContent(edt_Keyword.getText().toString());
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("search", search);
				Intent intent = new Intent(Search_Renting.this, renting.class);
				intent.putExtras(mBundle);
				startActivity(intent);
				// This is saved after the list starts.
				SaveSearch(search);
			}
			// Returns false even after handling Enter, so other handling of the key still runs.
			return false;
		}
		
	};

	@SuppressWarnings({ "unchecked"})
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any reply without data is ignored, so a cancelled or empty picker leaves the filter
		// unchanged.
		if (data == null) {
			return;
		}
		switch (requestCode) {
			// Area reply: the "return" map holds Key and Value. Key "0" clears the area and also
			// the business area inside it, because a business area depends on its district.
			case 1:
				if (data.getSerializableExtra("return") != null) {
					HashMap<String, String> hashmap = new HashMap<String, String>();
					hashmap = (HashMap<String, String>) data.getSerializableExtra("return");
					// Example: Key "5" with Value set stores id 5 and that Value as the text.
					// Integer.valueOf throws if Key is not numeric.
					if (!hashmap.get("Key").equals("0")) {
						search_renting_Area_view.setText(hashmap.get("Value").toString());
						houseBean.setAreaName(hashmap.get("Value").toString());
						houseBean.setAreaId(Integer.valueOf(hashmap.get("Key").toString()));
					} else {
						search_renting_Area_view.setText(null);
						houseBean.setAreaId(0);
						houseBean.setAreaName(null);
						search_renting_Business_view.setText(null);
						houseBean.setSqId(0);
						houseBean.setSqName(null);
					}
				}
				break;

			// Business reply: it applies only when Value is non-empty, so an empty reply keeps the
			// previous business area.
			case 2:
				if (data.getSerializableExtra("return") != null) {
					HashMap<String, String> hashmap = new HashMap<String, String>();
					hashmap = (HashMap<String, String>) data.getSerializableExtra("return");
					if (hashmap.get("Value").toString() != null && !hashmap.get("Value").toString().equals("")) {
						search_renting_Business_view.setText(hashmap.get("Value").toString());
						houseBean.setSqId(Integer.valueOf(hashmap.get("Key").toString()));
						houseBean.setSqName(hashmap.get("Value").toString());
					}
				}
				break;
			// Price reply: it applies only when a non-empty title comes back. The title is stored
			// as PriceText so pageInit can restore the label later.
			case 3:
				if (data.getSerializableExtra("return") != null) {
					HashMap<String, String> priceMap = new HashMap<String, String>();
					priceMap = (HashMap<String, String>) data.getSerializableExtra("return");
					if (priceMap.get("title") != null && !priceMap.get("title").toString().equals("")) {
						search_renting_Price_view.setText(priceMap.get("title").toString());
						houseBean.setLowestPrice(priceMap.get("Min").toString());
						// Max "00" is stored as "". SaveSearch then writes HighestPrice as 0. For
						// example, Min "2000" with Max "00" is saved as LowestPrice 2000 and
						// HighestPrice 0.
						houseBean.setHighestPrice(priceMap.get("Max").toString().equals("00") ? "" : priceMap.get("Max").toString());
						houseBean.setPriceText(priceMap.get("title").toString());
					}
				}
				break;

			// Mianji reply: the bounds, the button text and MianjiText are all taken from the map.
			// Its title is read without an empty check.
			case 4:
				if (data.getSerializableExtra("return") != null) {
					HashMap<String, String> mianjiMap = new HashMap<String, String>();
					mianjiMap = (HashMap<String, String>) data.getSerializableExtra("return");
					if(mianjiMap!=null){
						houseBean.setMinArea(mianjiMap.get("Min").toString());
						houseBean.setMaxArea(mianjiMap.get("Max").toString());
					}
					search_renting_Mianji_view.setText(mianjiMap.get("title").toString());
					houseBean.setMianjiText(mianjiMap.get("title").toString());
				}
				break;
			// Chaoxiang reply: it stores Key and Value as given, with no special clearing value.
			case 5:
				if (data.getSerializableExtra("return") != null) {
					HashMap<String, String> hashmap = new HashMap<String, String>();
					hashmap = (HashMap<String, String>) data.getSerializableExtra("return");
					search_renting_Chaoxiang_view.setText(hashmap.get("Value").toString());
					houseBean.setChaoxiang(hashmap.get("Key").toString());
					houseBean.setChaoxiangText(hashmap.get("Value").toString());
				}
				break;
			// Type reply: Key "0" clears the type id and its text. Any other key is parsed as the
			// type id.
			case 6:
				if (data.getSerializableExtra("return") != null) {
					HashMap<String, String> hashmap = new HashMap<String, String>();
					hashmap = (HashMap<String, String>) data.getSerializableExtra("return");
					if (!hashmap.get("Key").equals("0")) {
						search_renting_Type_view.setText(hashmap.get("Value").toString());
						houseBean.setDicHouseType(Integer.valueOf(hashmap.get("Key").toString()));
						houseBean.setDicHouseText(hashmap.get("Value").toString());
					} else {
						search_renting_Type_view.setText(null);
						houseBean.setDicHouseType(0);
						houseBean.setDicHouseText(null);
					}
				}
				break;
			// Subway reply: it uses the same Key "0" clear rule as Type.
			case 7:
				if (data.getSerializableExtra("return") != null) {
					HashMap<String, String> hashmap = new HashMap<String, String>();
					hashmap = (HashMap<String, String>) data.getSerializableExtra("return");
					if (!hashmap.get("Key").equals("0")) {
						search_renting_Subway_view.setText(hashmap.get("Value").toString());
						houseBean.setSubWayId(Integer.valueOf(hashmap.get("Key").toString()));
						houseBean.setSubwayName(hashmap.get("Value").toString());
					} else {
						search_renting_Subway_view.setText(null);
						houseBean.setSubWayId(0);
						houseBean.setSubwayName(null);
					}
				}
				break;

			// Floor reply: it applies only when a non-empty title comes back.
			case 8:
				if (data.getSerializableExtra("return") != null) {
					HashMap<String, String> floorMap = new HashMap<String, String>();
					floorMap = (HashMap<String, String>) data.getSerializableExtra("return");
					if (floorMap.get("title") != null && !floorMap.get("title").toString().equals("")) {
						search_renting_Floor_view.setText(floorMap.get("title").toString());
						houseBean.setLowestFloor(floorMap.get("Min").toString());
						// For floors, Max "00" becomes "0", unlike price, where it becomes "".
						houseBean.setHighestFloor(floorMap.get("Max").toString().equals("00") ? "0" : floorMap.get("Max").toString());
						houseBean.setFloorText(floorMap.get("title").toString());
					}
				}
				break;

			// Age reply: it uses lowercase "value" and "title" keys. A value of "0" clears the
			// age.
			case 9:
				if (data.getSerializableExtra("return") != null) {
					HashMap<String, String> hashmap = new HashMap<String, String>();
					hashmap = (HashMap<String, String>) data.getSerializableExtra("return");
					if (!hashmap.get("value").equals("0")) {
						search_renting_Age_view.setText(hashmap.get("title").toString());
						houseBean.setHouseAge(Integer.valueOf(hashmap.get("value").toString()));
						houseBean.setHouseAgeText(hashmap.get("title").toString());
					} else {
						search_renting_Age_view.setText(null);
						houseBean.setHouseAge(0);
						houseBean.setHouseAgeText(null);
					}
				}
				break;
			// Speech reply: the recognized phrases are listed in a dialog, and choosing one only
			// fills the keyword box. It does not start a search.
			case REQUEST_CODE: {
				if (resultCode == RESULT_OK) {
					final SamilListDiaLogActivity dialog = new SamilListDiaLogActivity(Search_Renting.this, R.style.MyDialog);
					dialog.show();
					dialog.setCanceledOnTouchOutside(false);
					dialog.showCancelButton();
					dialog.setListTitle("请选择");
					DisplayMetrics dm = getResources().getDisplayMetrics();
					// The dialog spans the full screen width and half the screen height plus 100
					// px. For example, a 1080×1920 screen gives 1080×1060.
					dialog.setWidthAndHeight(dm.widthPixels, dm.heightPixels / 2 + 100);
					final ListView list_dialog = (ListView) dialog.findViewById(R.id.list_dialog_lstview);
					final List<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
					final Button btn_Cancel = (Button) dialog.findViewById(R.id.list_dialog_btn_cancel);
					// Same press-color behavior as ot_textColor, bound directly to the Cancel
					// button.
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
					// 创建要显示的内容
					final List<String> list = data .getStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS);
					// Each recognized phrase becomes one row map under "context". The adapter
					// binds that key to R.id.textview.
					for (int i = 0; i < list.size(); i++) {
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("context", list.get(i));
						listItem.add(map);
					}
					// 创建显示数据的Adapter
					SimpleAdapter listItemAdapter = new SimpleAdapter(Search_Renting.this, listItem,
							R.layout.search_yuyin_item,
							new String[] { "context" },
							new int[] { R.id.textview });
					list_dialog.setAdapter(listItemAdapter);
					list_dialog.setOnItemClickListener(new ListView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
												int position, long arg3) {
							// list is the final local captured from the result Intent, so position
							// indexes the same order the rows were built in.
							edt_Keyword.setText(list.get(position));
							dialog.dismiss();
						}
					});
				}
			}
			default:
				break;
		}
	}
	/**
	 * Clears the text of all nine selectors and replaces houseBean with an empty bean. The keyword
	 * box is left as it is.
	 */
	private void Clean() {
		search_renting_Area_view.setText("");
		search_renting_Business_view.setText("");
		search_renting_Price_view.setText("");
		search_renting_Mianji_view.setText("");
		search_renting_Chaoxiang_view.setText("");
		search_renting_Type_view.setText("");
		search_renting_Subway_view.setText("");
		search_renting_Floor_view.setText("");
		search_renting_Age_view.setText("");
		houseBean = new HouseBean();
	}

	/*语音搜索*/
	private static final int REQUEST_CODE = 10;
	/**
	 * Builds a readable title and a JSON string for the search and stores them as one SearchType 3
	 * record. Floor and age appear in neither the title nor Conditions.
	 */
	private void SaveSearch(Object obj) {
		HouseBean bean = (HouseBean) obj;
		Search_bean sb = new Search_bean();

		// 列表显示内容. A keyword-only search (Enter) carries no filters, so its title names only
		// the keyword.
		String title = "（租房）" + (bean != houseBean ? ""
				: (search_renting_Area_view.getText().toString().equals("") ? "" : search_renting_Area_view.getText().toString() + " ")
				+ (search_renting_Business_view.getText().toString().equals("") ? "" : search_renting_Business_view.getText().toString() + " ")
				+ (search_renting_Price_view.getText().toString().equals("") ? "" : search_renting_Price_view.getText().toString() + " ")
				+ (search_renting_Mianji_view.getText().toString().equals("") ? "" : search_renting_Mianji_view.getText().toString() + " ")
				+ (search_renting_Chaoxiang_view.getText().toString().equals("") ? "" : search_renting_Chaoxiang_view.getText().toString() + " ")
				+ (search_renting_Type_view.getText().toString().equals("") ? "" : search_renting_Type_view.getText().toString() + " ")
				+ (search_renting_Subway_view.getText().toString().equals("") ? "" : search_renting_Subway_view.getText().toString()))
				+ (edt_Keyword.getText().toString().equals("") ? "" : "关键字：" + edt_Keyword.getText().toString().replaceAll(" ", ""));
		// Conditions is hand-built JSON. Ids are written as bare numbers, and price and area
		// bounds go in unquoted, defaulting to 0 when null (and HighestPrice also when empty).
		// Orientation is quoted. The keyword
		// goes through JSONObject.quote so quotes and backslashes in it are escaped.
		String Conditions = "{\"AreaId\":" + bean.getAreaId() + ",\"SqId\":"
				+ bean.getSqId() + ",\"LowestPrice\":"
				+ (bean.getLowestPrice() != null ?bean.getLowestPrice(): 0)
				+ ",\"HighestPrice\":"
				+ (bean.getHighestPrice() != null && !bean.getHighestPrice().equals("") ? bean.getHighestPrice() : 0)
				+ ",\"MinArea\":"
				+ (bean.getMinArea() != null ? bean.getMinArea() : 0)
				+ ",\"MaxArea\":"
				+ (bean.getMaxArea() != null ? bean.getMaxArea() : 0)
				+ ",\"DicChaoXiang\":"
				+ (bean.getChaoxiang() == null ? "\"\"" : "\"" + bean.getChaoxiang() + "\"")
				+ ",\"DicHouseType\":" + bean.getDicHouseType()
				+ ",\"SubWayId\":" + bean.getSubWayId()
				+ ",\"fuzzyContent\":"
				+ (edt_Keyword.getText().equals("") ? "\"\"": JSONObject.quote(edt_Keyword.getText().toString())) + "}";
		// Duplicates are detected by title alone, so two searches with the same visible title are
		// stored once.
		if (!IsExist(title)) {
			// 防止存储记录重复
			String searchName = "{\"SearchId\":" + GetSearchId()
					+ ",\"SearchTypeId\":";
			// 保存3是租房业务
			searchName = searchName + 3 + "," + "\"title\":" + JSONObject.quote(title);
			// The record has the shape
			// {"SearchId":n,"SearchTypeId":3,"title":"...","Conditions":{...}}. IsExist reads the
			// "title" key from this shape, so the key names must stay in step.
			searchName = searchName + ",\"Conditions\":" + Conditions + "}";
			sb.setSearchType(3);
			sb.setSearchName(searchName);
			H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(this);
			service.add18(sb);
		}
	}

	/**
	 * Scans every stored SearchType 3 record and compares its "title" with the keyword after
	 * removing spaces from both. It returns at the first match.
	 */
	private boolean IsExist(String keyword) {
		boolean isExist = false;
		// Spaces are stripped so that titles differing only in the separators SaveSearch inserts
		// still count as equal.
		String s = keyword.replaceAll(" ", "");
		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(Search_Renting.this);
		List<Search_bean> lstSearch = service.getList18(" SearchType = 3 ");
		for (int i = 0; i < lstSearch.size(); i++) {
			String title = lstSearch.get(i).getSearchName();
			// A record whose text is not valid JSON, or that has no "title", prints a stack trace
			// and is skipped. It never counts as a match.
			try {
				String str = new JSONObject(title).getString("title").replaceAll(" ", "");
				if (str.equals(s)) {
					isExist = true;
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return isExist;
	}

	/**
	 * Math.random is in [0, 1), so the cast gives an id from 0 to 999.
	 */
	private int GetSearchId() {
		int id = (int) (1000 * Math.random());
		return id;
	}

	/**
	 * Fills the form from a previous query. A null argument leaves the empty form and the new bean
	 * from the field initializer.
	 */
	private void pageInit(Object obj) {
		HouseBean QueryHouse = (HouseBean) obj;
		if (QueryHouse != null) {
			// Every label falls back to "" so that no null reaches setText.
			edt_Keyword.setText(QueryHouse.getFuzzyContent() == null ? "" : QueryHouse.getFuzzyContent());
			search_renting_Area_view.setText(QueryHouse.getAreaName() == null ? "" : QueryHouse.getAreaName());
			search_renting_Business_view.setText(QueryHouse.getSqName() == null ? "" : QueryHouse.getSqName());
			search_renting_Price_view.setText(QueryHouse.getPriceText() == null ? "" : QueryHouse.getPriceText());
			search_renting_Mianji_view.setText(QueryHouse.getMianjiText() == null ? "" : QueryHouse.getMianjiText());
			search_renting_Floor_view.setText(QueryHouse.getFloorText() == null ? "" : QueryHouse.getFloorText());
			search_renting_Chaoxiang_view.setText(QueryHouse.getChaoxiangText() == null ? "" : QueryHouse.getChaoxiangText());
			search_renting_Type_view.setText(QueryHouse.getDicHouseText() == null ? "" : QueryHouse.getDicHouseText());
			search_renting_Age_view.setText(QueryHouse.getHouseAgeText() == null ? "" : QueryHouse.getHouseAgeText());
			search_renting_Subway_view.setText(QueryHouse.getSubwayName() == null ? "" : QueryHouse.getSubwayName());
			// houseBean now refers to the passed object itself, so later picker results change
			// that same instance.
			houseBean=QueryHouse;
		}
	}
}
