/*
 * Provides the search screen for cell records: a keyword box plus three entry panels for area,
 * school and subway searches. Typing toggles between the option panel and a result list, and after
 * each change the text, with spaces removed, is queried through H_LISTBEAN1_DBService, ranked by
 * where the keyword appears in the name, and pushed into CellKeywordAdapter. Picking a result
 * opens CellDetail, while picking an area from a dialog opens cell and records the search with
 * SaveSearch. The voice button starts speech recognition when a handler exists, and the chosen
 * candidate is written into the edit box, which triggers the keyword search again.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.example.adapter.CellKeywordAdapter;
import com.example.mango.R;
import com.example.mango.cellActivity.CellDetail;
import com.example.mango.cellActivity.cell;
import com.pelmebex.data.CellBean;
import com.pelmebex.data.Search_bean;
import com.pelmebex.data.pubBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.taptwo.android.widget.AlertDiaLogActivity;
import org.taptwo.android.widget.ListDiaLogActivity;
import org.taptwo.android.widget.SamilListDiaLogActivity;

public class Search_Cell extends Activity {
    private LinearLayout llyt_Cell_Area;
    private LinearLayout llyt_Cell_School;
    private LinearLayout llyt_Cell_Subway;
    private EditText edt_Cell_Edit;
    private ImageButton imgbtn_Voice;
    private LinearLayout llyt_Select;
    private ListView lstView_Result;
    private TextView txt_Title;
    /**
     * Holds the current keyword results; reassigned to each new query's list, and the result click
     * handler indexes into it by position, which lines up because the adapter list is refilled
     * from it after every query.
     */
    private List<CellBean> resultList = new ArrayList<CellBean>();
    /**
     * Keeps its own list (getLst) that is cleared and refilled from resultList on every keyword
     * change, so the displayed rows always mirror resultList.
     */
    private CellKeywordAdapter adapterResult;
    /**
     * Built in onCreate and used by the area dialog; getCellListByKeyword and SaveSearch create
     * their own local instances instead.
     */
    private H_LISTBEAN1_DBService service;
    /**
     * Links the speech recognition launch in ocSure to the check in onActivityResult; results with
     * any other request code are ignored.
     */
    private static final int REQUEST_CODE = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initialize must run before setListener because the listeners are attached to views it
        // looks up, and service is built before any area click can use it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_cell);
        // 初始化相关信息
        initialize();
        // 构造Service
        service = new H_LISTBEAN1_DBService(this);
        // 设置事件
        setListener();
    }

    /**
     * Looks up the views, binds the adapter to the shared result list and registers the text
     * watcher and result click handler; the remaining listeners are added by setListener.
     */
    private void initialize() {
        // 区域搜索
        llyt_Cell_Area = (LinearLayout) findViewById(R.id.Cell_area_rlly);
        // 学校搜索
        llyt_Cell_School = (LinearLayout) findViewById(R.id.Cell_school_rlly);
        // 地铁搜索
        llyt_Cell_Subway = (LinearLayout) findViewById(R.id.Cell_subway_rlly);
        // 关键字搜索
        edt_Cell_Edit = (EditText) findViewById(R.id.search_cell_edt_keyword);
        imgbtn_Voice = (ImageButton) findViewById(R.id.cell_yuyin);
        llyt_Select = (LinearLayout) findViewById(R.id.search_cell_llyt_select);
        lstView_Result = (ListView) findViewById(R.id.search_cell_lstview_result);
        txt_Title = (TextView) findViewById(R.id.search_cell_lstview_title);
        // 构造Adapter
        adapterResult = new CellKeywordAdapter(resultList, this);
        // 缓存颜色设为透明
        lstView_Result.setCacheColorHint(0);
        // 绑定Adapter
        lstView_Result.setAdapter(adapterResult);
        edt_Cell_Edit.addTextChangedListener(twKeyword);
        lstView_Result.setOnItemClickListener(oicResutl);
    }

    /**
     * Splits the work: onTextChanged only switches visibility, and afterTextChanged runs the
     * database query for the new text.
     */
    private TextWatcher twKeyword = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String keyword = edt_Cell_Edit.getText().toString();
            // Any non-empty text, even spaces only, shows the list and title; since the query
            // strips spaces, an input of "  " shows an empty list rather than the option panel.
            if (keyword.length() > 0) {
                llyt_Select.setVisibility(View.GONE);
                lstView_Result.setVisibility(View.VISIBLE);
                txt_Title.setVisibility(View.VISIBLE);
            } else {
                llyt_Select.setVisibility(View.VISIBLE);
                lstView_Result.setVisibility(View.GONE);
                txt_Title.setVisibility(View.GONE);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every edit, including setText from the voice chooser, so each keystroke
            // triggers a fresh database query.
            String keyword = edt_Cell_Edit.getText().toString();
            getCellListByKeyword(keyword);
        }
    };

    /***
     * 根据输入的Keyword查询关键字相关小区
     * 
     * @param keyword
     */
    private void getCellListByKeyword(String keyword) {
        // Removes every space before querying, so "a b c" searches as "abc"; the stripped form is
        // also what the adapter receives.
        String s = keyword.replaceAll(" ", "");
        // Clearing first means both branches start from an empty adapter list before it is
        // refilled from resultList.
        adapterResult.getLst().clear();
        if (s != null && !s.equals("")) {
            H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(this);
            resultList = service.getCellByKeyword(s);
            // Sorts the fresh list in place so names where the keyword appears earlier come first.
            BubbleSort(resultList, s);
        } else {
            resultList.clear();
        }
        adapterResult.setKeyWord(s);
        // The adapter's list is refilled from resultList, keeping display positions equal to
        // resultList positions for the click handler.
        adapterResult.getLst().addAll(resultList);
        adapterResult.notifyDataSetChanged();
    }

    /**
     * Exchange sort in place: for each slot i it scans j from the end down to i+1 and swaps
     * whenever the item at i has a later match index than the item at j. A name without the key
     * ranks as 100. Example with key "b": names "ab" (index 1), "xy" (100) and "bc" (0) end as
     * "bc", "ab", "xy". Index t1 is recomputed every inner step because a swap changes the item at
     * i. Equal ranks are not swapped, and any match at index 100 or later ties with a non-match.
     */
    public void BubbleSort(List<CellBean> args, String Key) {
        for (int i = 0; i < args.size(); i++) {
            for (int j = args.size() - 1; j > i; j--) {
                int t1 = (args.get(i).getXqName().indexOf(Key) == -1) ? 100 : args.get(i).getXqName().indexOf(Key);
                int t2 = (args.get(j).getXqName().indexOf(Key) == -1) ? 100 : args.get(j).getXqName().indexOf(Key);
                if (t1 > t2) {
                    CellBean temp;
                    temp = args.get(i);
                    args.set(i, args.get(j));
                    args.set(j, temp);
                }
            }
        }
    }

    /**
     * The three option panels share ocClick for navigation and ot_background for press feedback;
     * the voice button uses ocSure and the keyword box uses ocKeyword for the Enter key.
     */
    private void setListener() {
        llyt_Cell_Area.setOnClickListener(ocClick);
        llyt_Cell_School.setOnClickListener(ocClick);
        llyt_Cell_Subway.setOnClickListener(ocClick);
        imgbtn_Voice.setOnClickListener(ocSure);
        llyt_Cell_School.setOnTouchListener(ot_background);
        llyt_Cell_Subway.setOnTouchListener(ot_background);
        llyt_Cell_Area.setOnTouchListener(ot_background);
        edt_Cell_Edit.setOnKeyListener(ocKeyword);
    }

    private OnItemClickListener oicResutl = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position maps directly into resultList because the adapter list was filled from it
            // in the same order.
            CellBean info = resultList.get(position);
            Intent it = new Intent();
            Bundle bundle = new Bundle();
            it.setClass(Search_Cell.this, CellDetail.class);
            // The whole CellBean is passed as a serializable extra under "GoodObj" for the detail
            // screen.
            bundle.putSerializable("GoodObj", info);
            it.putExtras(bundle);
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(it);
            // Records a StatService duration event whose label is "X" followed by the cell's XqId,
            // with a fixed duration of 100.
            StatService.onEventDuration(Search_Cell.this, "xiaoquShow", "X" + info.getXqId(), 100);
        }
    };

    /**
     * Greys a panel while pressed and restores white on release or cancel; returning false lets
     * the click listener still receive the tap.
     */
    public View.OnTouchListener ot_background = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setBackgroundColor(Color.parseColor("#d9d9d9"));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                v.setBackgroundColor(Color.parseColor("#ffffff"));
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                v.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            return false;
        }
    };

    /***
     * 区域、学校、地铁搜索的点击监听器
     */
    private OnClickListener ocClick = new OnClickListener() {

        @Override
        public void onClick(View v) {

            // Only the school and subway cases use this intent; the area case builds its own
            // inside the dialog's item handler.
            Intent it = new Intent();
            switch (v.getId())
            {
            // 区域搜索
                case R.id.Cell_area_rlly:
                    ListDiaLogActivity dialog1 = new ListDiaLogActivity(Search_Cell.this, R.style.MyDialog);
                    dialog1.show();
                    dialog1.setCanceledOnTouchOutside(false);
                    dialog1.showCancelButton();
                    dialog1.setListTitle("选择区域");
                    DisplayMetrics dm1 = getResources().getDisplayMetrics(); // 获取屏幕信息
                    // Full screen width and half the height plus 200 pixels; on a 1920-pixel-tall
                    // screen that is 1160.
                    dialog1.setWidthAndHeight(dm1.widthPixels, dm1.heightPixels/2+200);
                    final ListView list_dialog = (ListView) dialog1.findViewById(R.id.list_dialog_lstview);
                    List<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
                    final Button btn_Cancel =(Button)dialog1.findViewById(R.id.list_dialog_btn_cancel);
                    // Pressed and released text colours for the cancel button; returning false
                    // keeps its click listener working.
                    btn_Cancel.setOnTouchListener(new View.OnTouchListener() { 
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
                    btn_Cancel.setOnClickListener(new View.OnClickListener() { 
                    @Override
                    public void onClick(View v) { 
                    dialog1.dismiss(); 
                    } 
                    });
                    // SQL selection passed to getAreaList that filters out three named areas from
                    // the list.
                    String selection = " AreaName <> '法库' and AreaName <> '其他' and AreaName <> '新民' ";
                    // Kept final so the item handler can map a tapped position back to its
                    // pubBean; listItem is built in the same order, so positions match.
                    final List<pubBean> list = service.getAreaList(selection, null);
                    for (int i = 0; i < list.size(); i++)
                    {
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("AreaName", list.get(i).getAreaName());
                        listItem.add(map);
                    }
                    SimpleAdapter listItemAdapter = new SimpleAdapter(Search_Cell.this, listItem,
                            R.layout.search_cell_area_item, new String[]
                            {
                                "AreaName"
                            }, new int[]
                            {
                                R.id.textview
                            });
                    list_dialog.setAdapter(listItemAdapter);
                    list_dialog.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                        {
                            // Builds a CellBean carrying only the area id and name, passes it to
                            // cell under "search", then stores it as a saved search.
                            pubBean temp = list.get(position);
                            CellBean area = new CellBean();
                            area.setAreaId(temp.getAreaId());
                            area.setAreaName(temp.getAreaName());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("search", area);
                            Intent it = new Intent();
                            it.setClass(Search_Cell.this, cell.class);
                            it.putExtras(bundle);
                            startActivity(it);
                            SaveSearch(area);
                        }
                    });
                    break;
                // 学校搜索
                case R.id.Cell_school_rlly:
                    it.setClass(Search_Cell.this, search_cell_School.class);
                    startActivity(it);
                    break;
                // 地铁搜索
                case R.id.Cell_subway_rlly:
                    it.setClass(Search_Cell.this, search_cell_subway.class);
                    startActivity(it);
                    break;
                default:
                    break;
            }

        }
    };

    /***
     * 生成Id
     */
    private int GetSearchId() {
        // Returns a random value from 0 to 999; values can repeat across calls.
        int id = (int) (1000 * Math.random());
        return id;
    }

    /***
     * 保存搜索内容
     * 
     * @param obj
     */
    private void SaveSearch(Object obj) {
        // The caller must pass a CellBean, because the cast fails for any other type.
        CellBean bean = (CellBean) obj;
        Search_bean sb = new Search_bean();
        String title = "\"title\":" + "\"" + "（小区）" + bean.getAreaName() + "\"" + ",";
        // With AreaId 5 this yields
        // "Conditions":{"AreaId":5,"SchoolId":-1,"SubWayId":-1,"fuzzyContent":""}, where -1 marks
        // school and subway as unset.
        String conditions = "\"Conditions\":{\"AreaId\":" + bean.getAreaId() + ",\"SchoolId\":-1,\"SubWayId\":-1,\"fuzzyContent\":" + "\"" + "\"" + "}";
        // Concatenates a JSON-style record such as
        // {"SearchId":417,"SearchTypeId":1,"title":"…","Conditions":{…}}; the SearchId is random,
        // so it cannot be used to detect repeats.
        String searchName = "{\"SearchId\":" + GetSearchId() + ",\"SearchTypeId\":1," + title + conditions + "}";
        sb.setSearchName(searchName);
        sb.setSearchType(1);
        H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(this);
        // Looks for stored searches whose SearchName contains this exact conditions text; matching
        // on conditions ignores the random SearchId, so the same area is stored only once.
        List<Search_bean> tempList = service.getList18(" SearchName like " + "'%" + conditions + "%'");
        if (tempList.size() <= 0)
        {
            service.add18(sb);
        }
    }

    private OnClickListener ocSure = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Asks the package manager whether any activity handles speech recognition before
            // launching it.
            final PackageManager pm = getPackageManager(); 
            List<ResolveInfo> list = pm.queryIntentActivities( 
                    new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
            if (list.size() != 0)
            {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "请说话，我识别");
                // Free-form recognition with a prompt; the result comes back to onActivityResult
                // tagged with REQUEST_CODE.
                startActivityForResult(intent, REQUEST_CODE);
            }
            else
            {
                // With no recognizer installed, shows a confirm dialog whose OK button opens a
                // fixed download address through ACTION_VIEW and whose back button just dismisses.
                final Dialog dialog = new AlertDiaLogActivity(Search_Cell.this, R.style.MyDialog);
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                TextView alert_message = (TextView) dialog.findViewById(R.id.alert_message);
                TextView alert_title = (TextView) dialog.findViewById(R.id.alert_title);
                alert_title.setText("提示");
                alert_message.setText("是否下载谷歌语音搜索软件?");
                TextView alert_ok = (TextView) dialog.findViewById(R.id.alert_ok);
                alert_ok.setText("下载");
                alert_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { 
                        Uri uri=Uri.parse("http://file.m.163.com/app/free/201107/21/142543_47f63a1f-02c8-47ee-89e4-58729616ff4b.apk");
                        Intent it=new Intent(Intent.ACTION_VIEW,uri);
                        startActivity(it);
                        dialog.dismiss();
                        
                    }
                });
                TextView alert_back = (TextView) dialog.findViewById(R.id.alert_back);
                alert_back.setText("取消");
                alert_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        dialog.dismiss();
                    }
                });
                // Both dialog buttons share one touch listener for pressed-colour feedback.
                alert_ok.setOnTouchListener(ot_textColor);
                alert_back.setOnTouchListener(ot_textColor);
            }
        }
    };
    
    /**
     * Casts the touched view to TextView, so it must only be attached to TextViews; returning
     * false leaves click handling intact.
     */
    private OnTouchListener ot_textColor  = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) { 
            TextView alert_back = (TextView) v;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                alert_back.setTextColor(Color.parseColor("#339966"));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                alert_back.setTextColor(Color.parseColor("#333333"));
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                alert_back.setTextColor(Color.parseColor("#333333"));
            } 
            return false;
        }
    };
    
    private OnKeyListener ocKeyword = new OnKeyListener() {
        
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) { 
            // Key code 66 is the Enter key; acting only on ACTION_DOWN avoids running twice per
            // press.
            if (66==keyCode&&event.getAction() == KeyEvent.ACTION_DOWN)
            {
                CellBean cellbean=new CellBean();
                cellbean.setFuzzyContent(edt_Cell_Edit.getText().toString());
                InputMethodManager inputMethodManger = (InputMethodManager) 
                        getSystemService(INPUT_METHOD_SERVICE);
                // Hides the soft keyboard from the focused window; returning false still lets the
                // EditText process the key itself.
                inputMethodManger.hideSoftInputFromWindow
                (getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            }
            return false;
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful recognition started by ocSure; cancelled or other results fall
        // through to the superclass call only.
        if(requestCode==REQUEST_CODE && resultCode==RESULT_OK){
            SamilListDiaLogActivity dialog1 = new SamilListDiaLogActivity(this, R.style.MyDialog);
            dialog1.show();
            dialog1.setCanceledOnTouchOutside(false);
            dialog1.showCancelButton();
            dialog1.setListTitle("请选择");
            DisplayMetrics dm1 = getResources().getDisplayMetrics(); // 获取屏幕信息
            // Same layout scheme as the area dialog but half the height plus 100 pixels.
            dialog1.setWidthAndHeight(dm1.widthPixels, dm1.heightPixels/2+100);
            final ListView list_dialog = (ListView) dialog1.findViewById(R.id.list_dialog_lstview);
            List<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
            final Button btn_Cancel =(Button)dialog1.findViewById(R.id.list_dialog_btn_cancel);
            btn_Cancel.setOnTouchListener(new View.OnTouchListener() { 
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
            btn_Cancel.setOnClickListener(new View.OnClickListener() { 
            @Override
            public void onClick(View v) { 
            dialog1.dismiss(); 
            } 
            });
            // Candidate transcriptions from the recognizer; each becomes one row, and a tap uses
            // the same index to fetch the chosen string.
            List<String> list = data.getStringArrayListExtra( 
                    RecognizerIntent.EXTRA_RESULTS);
            for (int i = 0; i < list.size(); i++)
            {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("context", list.get(i));
                listItem.add(map);
            }
            SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem,
                    R.layout.search_yuyin_item, new String[]
                    {
                        "context"
                    }, new int[]
                    {
                        R.id.textview
                    });
            list_dialog.setAdapter(listItemAdapter);
            list_dialog.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    String Text = list.get(position);
                    // Setting the text fires twKeyword, which switches to the result list and runs
                    // the keyword query.
                    edt_Cell_Edit.setText(Text);
                    dialog1.dismiss();
                }
            });
        }
    }
}
