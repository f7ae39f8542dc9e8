/*
 * Lets the user build a new saved house-search condition, or edit an existing one, and uploads it.
 * The single `saveInfo` bean is the shared state for the whole screen: each criterion button opens
 * a selector activity, and `onActivityResult` copies the returned map into both `saveInfo` and the
 * button label. Confirming checks that at least one criterion is filled and picks a title. It then
 * turns `saveInfo` into brace-delimited text with `setSaveInfo` and sends an add or update request
 * under task flag 40. `onTaskComplete` then returns to `CustomizeCriterion`. When an "editor"
 * extra is supplied, `setPageInfo` fills the screen from it first.
 */
package com.example.mango.houseActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mango.BaseActivity;
import com.example.mango.R;
import com.example.mango.UserAccount;
import com.example.mango.searchActivity.Search_house_Shangquan;
import com.example.mango.searchActivity.Search_house_area;
import com.example.mango.searchActivity.Search_house_floor;
import com.example.mango.searchActivity.Search_house_houseAge;
import com.example.mango.searchActivity.Search_house_mianji;
import com.example.mango.searchActivity.Search_house_price;
import com.example.mango.searchActivity.Search_house_subway;
import com.example.mango.searchActivity.Search_house_type;
import com.pelmebex.data.HousexxData;
import com.pelmebex.data.SearchConditionBean;

import java.util.HashMap;

import org.taptwo.android.widget.BackButton;
import org.taptwo.android.widget.SearchButton;

/**
 * Relies on `BaseActivity` for `mContext`, the wait dialog and `taskRequst`, whose completion
 * comes back through `onTaskComplete` below.
 */
public class CustomizeSetCriterion extends BaseActivity {
    private LinearLayout llyt_Body;
    private BackButton llyt_Back;
    private ImageButton imgbtn_Sure;
    private TextView txt_Renting, txt_Resold;
    private EditText edt_Title;
    private SearchButton btn_Title, btn_Area, btn_SQ, btn_Price, btn_Type,
            btn_Mianji, btn_Subway, btn_Floor, btn_Age;
    private TextView txt_Save;
    /**
     * Starts as an empty bean for a new condition and is replaced by the "editor" extra when
     * editing. Across this class a numeric value of 0 means "not set": `setSaveInfo` skips such
     * fields, and the selectors are not given a prefill for them.
     */
    private SearchConditionBean saveInfo = new SearchConditionBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customize_set_criterion);
        init();
        // The extra is read twice, once to test for null and once to cast; both reads return the
        // same object.
        if (getIntent().getSerializableExtra("editor") != null) {
            saveInfo = (SearchConditionBean) getIntent().getSerializableExtra(
                    "editor");
            // Must run after `init()`, because `setPageInfo` writes into the views that `init()`
            // looks up.
            setPageInfo(saveInfo);
        }
    }

    /**
     * Wires two shared listeners. `imgbtn_Sure` and `txt_Save` both use `ocSure`, and all eight
     * criterion buttons use `ocCriterion`, which tells them apart by view id. `btn_Title` gets its
     * own handler so it can open the keyboard.
     */
    private void init() {
        llyt_Body = (LinearLayout) findViewById(R.id.customize_set_llyt_body);
        llyt_Back = (BackButton) findViewById(R.id.customize_set_llyt_back);
        imgbtn_Sure = (ImageButton) findViewById(R.id.custormize_imgView_sure);
        txt_Renting = (TextView) findViewById(R.id.customize_set_txt_renting);
        txt_Resold = (TextView) findViewById(R.id.customize_set_txt_resold);
        edt_Title = (EditText) findViewById(R.id.customize_set_edt_title);
        btn_Title = (SearchButton) findViewById(R.id.customize_set_llyt_title);
        btn_Area = (SearchButton) findViewById(R.id.customize_set_llyt_area);
        btn_SQ = (SearchButton) findViewById(R.id.customize_set_llyt_business);
        btn_Price = (SearchButton) findViewById(R.id.customize_set_llyt_price);
        btn_Type = (SearchButton) findViewById(R.id.customize_set_llyt_type);
        btn_Mianji = (SearchButton) findViewById(R.id.customize_set_llyt_mianji);
        btn_Subway = (SearchButton) findViewById(R.id.customize_set_llyt_subway);
        btn_Floor = (SearchButton) findViewById(R.id.customize_set_llyt_floor);
        btn_Age = (SearchButton) findViewById(R.id.customize_set_llyt_houseAge);
        txt_Save = (TextView) findViewById(R.id.customize_set_txt_save);

        llyt_Back.setOnClickListener(ocBack);
        imgbtn_Sure.setOnClickListener(ocSure);
        txt_Renting.setOnClickListener(ocRenting);
        txt_Resold.setOnClickListener(ocResold);
        btn_Title.setOnClickListener(ocTitle);
        btn_Area.setOnClickListener(ocCriterion);
        btn_SQ.setOnClickListener(ocCriterion);
        btn_Price.setOnClickListener(ocCriterion);
        btn_Type.setOnClickListener(ocCriterion);
        btn_Mianji.setOnClickListener(ocCriterion);
        btn_Subway.setOnClickListener(ocCriterion);
        btn_Floor.setOnClickListener(ocCriterion);
        btn_Age.setOnClickListener(ocCriterion);
        txt_Save.setOnClickListener(ocSure);
    }

    /**
     * Fills the screen from an edited bean and rewrites the bean's eight text fields in place.
     * Since onCreate passes `saveInfo` itself, the cleaned texts are what later get uploaded.
     * Numeric values and ranges are left untouched, so the prefill sent to each selector still
     * comes from the stored numbers.
     */
    private void setPageInfo(SearchConditionBean bean) {
        edt_Title.setText(bean.getTitle());

        // Null becomes "", and everything up to and including the first colon is dropped. For
        // example "X:Y" becomes "Y" and "a:b:c" becomes "b:c"; text with no colon is kept as is.
        String area = bean.getAreaText() == null ? "" : bean.getAreaText();
        if (area.contains(":")) {
            area = area.substring(area.indexOf(":") + 1, area.length());
        }
        bean.setAreaText(area);
        btn_Area.setText(area);
        String sq = bean.getSqText() == null ? "" : bean.getSqText();
        if (sq.contains(":")) {
            sq = sq.substring(sq.indexOf(":") + 1, sq.length());
        }
        bean.setSqText(sq);
        btn_SQ.setText(sq);
        String price = bean.getPriceSumText() == null ? "" : bean
                .getPriceSumText();
        if (price.contains(":")) {
            price = price.substring(price.indexOf(":") + 1, price.length());
        }
        bean.setPriceSumText(price);
        btn_Price.setText(price);
        String count = bean.getCountRoomText() == null ? "" : bean
                .getCountRoomText();
        if (count.contains(":")) {
            count = count.substring(count.indexOf(":") + 1, count.length());
        }
        bean.setCountRoomText(count);
        btn_Type.setText(count);
        String mianji = bean.getMianji() == null ? "" : bean.getMianji();
        if (mianji.contains(":")) {
            mianji = mianji.substring(mianji.indexOf(":") + 1, mianji.length());
        }
        bean.setMianji(mianji);
        btn_Mianji.setText(mianji);
        String subway = bean.getSubwayNameText() == null ? "" : bean
                .getSubwayNameText();
        if (subway.contains(":")) {
            subway = subway.substring(subway.indexOf(":") + 1, subway.length());
        }
        bean.setSubwayNameText(subway);
        btn_Subway.setText(subway);
        String floor = bean.getFloorText() == null ? "" : bean.getFloorText();
        if (floor.contains(":")) {
            floor = floor.substring(floor.indexOf(":") + 1, floor.length());
        }
        bean.setFloorText(floor);
        btn_Floor.setText(floor);
        String age = bean.getBuildYearText() == null ? "" : bean
                .getBuildYearText();
        if (age.contains(":")) {
            age = age.substring(age.indexOf(":") + 1, age.length());
        }
        bean.setBuildYearText(age);
        btn_Age.setText(age);
        // Only 77 selects the resold tab; any other value, including 0, falls to 78 and the
        // renting tab. The chosen tab gets a transparent background and white text, and the other
        // gets a white background and grey text, the same styling `ocRenting` and `ocResold`
        // apply.
        if (bean.getDealTypeValue() == 77) {
            saveInfo.setDealTypeText("二手房");
            saveInfo.setDealTypeValue(77);
            txt_Resold.setBackgroundColor(Color.TRANSPARENT);
            txt_Resold.setTextColor(Color.parseColor("#ffffff"));
            txt_Renting.setBackgroundColor(Color.parseColor("#ffffff"));
            txt_Renting.setTextColor(Color.parseColor("#444444"));
        } else {
            saveInfo.setDealTypeText("租房");
            saveInfo.setDealTypeValue(78);
            txt_Renting.setBackgroundColor(Color.TRANSPARENT);
            txt_Renting.setTextColor(Color.parseColor("#ffffff"));
            txt_Resold.setBackgroundColor(Color.parseColor("#ffffff"));
            txt_Resold.setTextColor(Color.parseColor("#444444"));
        }
    }

    /**
     * Hides the soft keyboard before closing so it does not stay on screen over the previous
     * activity.
     */
    private View.OnClickListener ocBack = new View.OnClickListener() {
        public void onClick(View v) {
            closeInputSoft();
            finish();
        }
    };
    /**
     * Runs in this order: check that something is selected, bump the counter, choose the title,
     * then upload only if a user id is stored. The handler message at the end is sent whether or
     * not an upload started.
     */
    private View.OnClickListener ocSure = new View.OnClickListener() {
        public void onClick(View v) {
            // Only the eight criterion button labels are checked. A deal type or title alone does
            // not count as a selection.
            if (checkConditionNull()) {
                Toast.makeText(mContext, "请选择定制条件！", Toast.LENGTH_SHORT).show();
            } else {
                // Both branches give the old count plus one, with a missing value read as 0 and so
                // becoming 1. The counter goes up on every confirm that passes the empty check,
                // before any upload is tried.
                SharedPreferences sp = getSharedPreferences("ConditionCount",
                        MODE_PRIVATE);
                if (sp.getInt("ConditionCount", 0) != 0) {
                    int count = sp.getInt("ConditionCount", 0) + 1;
                    SharedPreferences.Editor ed = sp.edit();
                    ed.putInt("ConditionCount", count).commit();
                } else {
                    SharedPreferences.Editor ed = sp.edit();
                    ed.putInt("ConditionCount", 1).commit();
                }
                // A blank title becomes the fixed prefix plus the counter just stored. For
                // example, the third confirm with an empty box gives the prefix followed by "3".
                if (edt_Title.getText().toString() == null
                        || edt_Title.getText().toString().equals("")) {
                    saveInfo.setTitle("定制" + sp.getInt("ConditionCount", 0));
                } else {
                    saveInfo.setTitle(edt_Title.getText().toString());
                }
                // `getUserId_2` returns 0 when no login id is stored. In that case no wait dialog
                // is shown and no request is sent.
                int userId = getUserId_2();
                if (userId != 0) {
                    startWaitDialog("努力上传中", "", true);
                    // Id 0 means the condition has never been saved, so it is added under the
                    // user. Otherwise the existing id, as a string, is updated. Both requests use
                    // flag 40, which `onTaskComplete` handles.
                    if (saveInfo.getSearchConditionId() == 0) {
                        taskRequst(
                                40,
                                HousexxData.AddSearchCondition(
                                        setSaveInfo(saveInfo), userId));
                    } else {
                        taskRequst(
                                40,
                                HousexxData.updateSearchCondition(
                                        saveInfo.getSearchConditionId() + "",
                                        setSaveInfo(saveInfo)));
                    }
                }
                UserAccount.handler.sendEmptyMessage(3);
            }
        }
    };
    /**
     * Switching deal type also clears the price label and range. The price selector is opened with
     * a type-specific flag, so a range picked under the other type is not carried over.
     */
    private View.OnClickListener ocRenting = new View.OnClickListener() {
        public void onClick(View v) {
            saveInfo.setDealTypeText("租房");
            saveInfo.setDealTypeValue(78);
            txt_Renting.setBackgroundColor(Color.TRANSPARENT);
            txt_Renting.setTextColor(Color.parseColor("#ffffff"));
            txt_Resold.setBackgroundColor(Color.parseColor("#ffffff"));
            txt_Resold.setTextColor(Color.parseColor("#444444"));
            btn_Price.setText("");
            saveInfo.setPriceSumText("");
            saveInfo.setPriceSumMax(0);
            saveInfo.setPriceSumMin(0);
        }
    };
    private View.OnClickListener ocResold = new View.OnClickListener() {
        public void onClick(View v) {
            saveInfo.setDealTypeText("二手房");
            saveInfo.setDealTypeValue(77);
            txt_Resold.setBackgroundColor(Color.TRANSPARENT);
            txt_Resold.setTextColor(Color.parseColor("#ffffff"));
            txt_Renting.setBackgroundColor(Color.parseColor("#ffffff"));
            txt_Renting.setTextColor(Color.parseColor("#444444"));
            btn_Price.setText("");
            saveInfo.setPriceSumText("");
            saveInfo.setPriceSumMax(0);
            saveInfo.setPriceSumMin(0);
        }
    };
    /**
     * Takes focus away from the body layout so the title field can take it, then forces the soft
     * keyboard up for that field.
     */
    private View.OnClickListener ocTitle = new View.OnClickListener() {
        public void onClick(View v) {
            llyt_Body.setFocusable(false);
            llyt_Body.setFocusableInTouchMode(false);
            edt_Title.setEnabled(true);
            edt_Title.setFocusable(true);
            edt_Title.setFocusableInTouchMode(true);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edt_Title, InputMethodManager.SHOW_FORCED);
        }
    };
    /**
     * Each case starts its selector with a fixed request code (1, 2, 3, 4, 6, 7, 8 or 9) that must
     * match a case in `onActivityResult`. The current selection is passed as a prefill only when
     * it is set, so a first visit opens the selector with no extras.
     */
    private View.OnClickListener ocCriterion = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            closeInputSoft();
            Intent it = new Intent();
            Bundle bundle = new Bundle();
            int id = v.getId();
            switch (id) {
                case R.id.customize_set_llyt_area:
                    it.setClass(CustomizeSetCriterion.this,
                            Search_house_area.class);
                    // The area id is passed as a string. A value of 0, meaning no area, sends no
                    // extra.
                    if (saveInfo.getAreaValue() != 0) {
                        bundle.putSerializable("areaid",
                                saveInfo.getAreaValue() + "");
                        it.putExtras(bundle);
                    }
                    startActivityForResult(it, 1);
                    break;
                case R.id.customize_set_llyt_business:
                    // The business-circle selector needs an area, tested here by the area button
                    // label rather than `areaValue`. Both ids go in as strings, so an unset circle
                    // arrives as "0".
                    if (!btn_Area.getText().toString().equals("")) {
                        it.setClass(CustomizeSetCriterion.this,
                                Search_house_Shangquan.class);
                        HashMap<String, String> tempMap = new HashMap<String, String>();
                        tempMap.put("AreaId", saveInfo.getAreaValue() + "");
                        tempMap.put("SqId", saveInfo.getSqValue() + "");
                        bundle.putSerializable("Area", tempMap);
                        it.putExtras(bundle);
                        startActivityForResult(it, 2);
                    } else {
                        Toast.makeText(CustomizeSetCriterion.this, "请选择区域！",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.customize_set_llyt_price:
                    it.setClass(CustomizeSetCriterion.this,
                            Search_house_price.class);
                    HashMap<String, String> priceMap = new HashMap<String, String>();
                    // Tells the price selector which set of ranges to offer. Any deal type other
                    // than 77, including an unset 0, is sent as "renting".
                    if (saveInfo.getDealTypeValue() == 77) {
                        priceMap.put("type", "resold");
                    } else {
                        priceMap.put("type", "renting");
                    }
                    // A price range counts as set when either bound is nonzero, for example min 0
                    // and max 100.
                    if (saveInfo.getPriceSumMin() != 0
                            || saveInfo.getPriceSumMax() != 0) {
                        priceMap.put("title", saveInfo.getPriceSumText());
                        priceMap.put("Max", "" + saveInfo.getPriceSumMax());
                        priceMap.put("Min", "" + saveInfo.getPriceSumMin());
                    }
                    bundle.putSerializable("price", priceMap);
                    it.putExtras(bundle);
                    startActivityForResult(it, 3);
                    break;
                case R.id.customize_set_llyt_mianji:
                    it.setClass(CustomizeSetCriterion.this,
                            Search_house_mianji.class);
                    if (saveInfo.getMianjiMax() != 0
                            || saveInfo.getMianjiMin() != 0) {
                        HashMap<String, String> mianjiMap = new HashMap<String, String>();
                        mianjiMap.put("title", saveInfo.getMianji());
                        mianjiMap.put("Max", "" + saveInfo.getMianjiMax());
                        mianjiMap.put("Min", "" + saveInfo.getMianjiMin());
                        bundle.putSerializable("mianji", mianjiMap);
                        it.putExtras(bundle);
                    }
                    startActivityForResult(it, 4);
                    break;
                case R.id.customize_set_llyt_type:
                    it.setClass(CustomizeSetCriterion.this,
                            Search_house_type.class);
                    if (saveInfo.getCountRoomValue() != 0) {
                        bundle.putSerializable("typeid",
                                saveInfo.getCountRoomValue() + "");
                        it.putExtras(bundle);
                    }
                    startActivityForResult(it, 6);
                    break;
                case R.id.customize_set_llyt_subway:
                    it.setClass(CustomizeSetCriterion.this,
                            Search_house_subway.class);
                    if (saveInfo.getSubwayNameValue() != 0) {
                        bundle.putSerializable("subwayid",
                                saveInfo.getSubwayNameValue() + "");
                        it.putExtras(bundle);
                    }
                    startActivityForResult(it, 7);
                    break;
                case R.id.customize_set_llyt_floor:
                    it.setClass(CustomizeSetCriterion.this,
                            Search_house_floor.class);
                    if (saveInfo.getFloorMin() != 0
                            || saveInfo.getFloorMax() != 0) {
                        HashMap<String, String> floorMap = new HashMap<String, String>();
                        floorMap.put("title", saveInfo.getFloorText());
                        floorMap.put("Max", "" + saveInfo.getFloorMax());
                        floorMap.put("Min", "" + saveInfo.getFloorMin());
                        bundle.putSerializable("floor", floorMap);
                        it.putExtras(bundle);
                    }
                    startActivityForResult(it, 8);
                    break;
                case R.id.customize_set_llyt_houseAge:
                    it.setClass(CustomizeSetCriterion.this,
                            Search_house_houseAge.class);
                    // The title prefill for house age comes from the button label, not from
                    // `getBuildYearText()`.
                    if (saveInfo.getBuildYearValue() != 0) {
                        HashMap<String, String> ageMap = new HashMap<String, String>();
                        ageMap.put("value", saveInfo.getBuildYearValue() + "");
                        ageMap.put("title", btn_Age.getText().toString());
                        bundle.putSerializable("age", ageMap);
                        it.putExtras(bundle);
                    }
                    startActivityForResult(it, 9);
                    break;
            }
        }
    };

    /**
     * Builds an object-like text in which each set criterion adds `Key:{text:"…",value:n},` or
     * `Key:{text:"…",min:a,max:b},`, always in the same field order. The trailing comma is removed
     * and the whole is wrapped in braces. For example, area 5 with text A, deal type 78 with text
     * R and title T gives {AreaId:{text:"A",value:5},DealType:{text:"R",value:78},Title:"T"}. If
     * nothing is set, "" is returned without braces.
     */
    private String setSaveInfo(SearchConditionBean bean) {
        String text = "";
        if (bean.getAreaValue() != 0) {
            text += "AreaId:{" + "text:\"" + bean.getAreaText() + "\","
                    + "value:" + bean.getAreaValue() + "},";
        }
        if (bean.getSqValue() != 0) {
            text += "SqId:{" + "text:\"" + bean.getSqText() + "\"," + "value:"
                    + bean.getSqValue() + "},";
        }
        if (bean.getPriceSumMax() != 0 || bean.getPriceSumMin() != 0) {
            text += "PriceSum:{" + "text:\"" + bean.getPriceSumText() + "\","
                    + "min:" + bean.getPriceSumMin() + "," + "max:"
                    + bean.getPriceSumMax() + "},";
        }
        if (bean.getCountRoomValue() != 0) {
            text += "CountRoom:{" + "text:\"" + bean.getCountRoomText() + "\","
                    + "value:" + bean.getCountRoomValue() + "},";
        }
        if (bean.getFloorMax() != 0 || bean.getFloorMin() != 0) {
            text += "Floor:{" + "text:\"" + bean.getFloorText() + "\","
                    + "min:" + bean.getFloorMin() + "," + "max:"
                    + bean.getFloorMax() + "},";
        }
        if (bean.getMianjiMax() != 0 || bean.getMianjiMin() != 0) {
            text += "Mianji:{" + "text:\"" + bean.getMianji() + "\","
                    + "min:" + bean.getMianjiMin() + "," + "max:"
                    + bean.getMianjiMax() + "},";
        }
        if (bean.getBuildYearValue() != 0) {
            text += "BuildYear:{" + "text:\"" + bean.getBuildYearText() + "\","
                    + "value:" + bean.getBuildYearValue() + "},";
        }
        // The subway line is left out both when it is 0, the unset value used here, and when it is
        // -1.
        if (bean.getSubwayNameValue() != -1 && bean.getSubwayNameValue() != 0) {
            text += "SubwayName:{" + "text:\"" + bean.getSubwayNameText()
                    + "\"," + "value:" + bean.getSubwayNameValue() + "},";
        }
        if (bean.getDealTypeValue() != 0) {
            text += "DealType:{" + "text:\"" + bean.getDealTypeText() + "\","
                    + "value:" + bean.getDealTypeValue() + "},";
        }
        if (bean.getTitle() != null) {
            // Backslashes are escaped before quotes, so the backslash added in front of each quote
            // is not doubled; a"b becomes a\"b. Only the title is escaped this way, and the
            // criterion texts are inserted as they are.
            text += "Title:\"" + bean.getTitle().replace("\\", "\\\\")
                    .replace("\"", "\\\"") + "\",";
        }
        // Each entry ends with a comma, so exactly one trailing comma is removed before the braces
        // are added.
        if (!text.equals("")) {
            text = text.substring(0, text.length() - 1);
            text = "{" + text + "}";
        }
        return text;
    }

    /**
     * Each selector returns a `HashMap` of strings under "return". Numeric entries go through
     * `Integer.valueOf`, which throws `NumberFormatException` on text that is not a number.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (data.getSerializableExtra("return") != null) {
                    HashMap<String, String> hashmap = new HashMap<String, String>();
                    hashmap = (HashMap<String, String>) data
                            .getSerializableExtra("return");
                    // A returned Key of "0" means the area was cleared. The business circle is
                    // cleared along with it because it depends on the area.
                    if (!hashmap.get("Key").equals("0")) {
                        btn_Area.setText(hashmap.get("Value").toString());
                        saveInfo.setAreaText(hashmap.get("Value").toString());
                        saveInfo.setAreaValue(Integer.valueOf(hashmap
                                .get("Key").toString()));
                    } else {
                        btn_Area.setText(null);
                        saveInfo.setAreaValue(0);
                        saveInfo.setAreaText("");
                        btn_SQ.setText(null);
                        saveInfo.setSqText("");
                        saveInfo.setSqValue(0);
                    }
                }
                break;
            case 2:
                if (data.getSerializableExtra("return") != null) {
                    HashMap<String, String> hashmap = new HashMap<String, String>();
                    hashmap = (HashMap<String, String>) data
                            .getSerializableExtra("return");
                    // An empty Value leaves the previous business circle as it was; there is no
                    // clearing path for request 2.
                    if (hashmap.get("Value").toString() != null
                            && !hashmap.get("Value").toString().equals("")) {
                        btn_SQ.setText(hashmap.get("Value").toString());
                        saveInfo.setSqText(hashmap.get("Value").toString());
                        saveInfo.setSqValue(Integer.valueOf(hashmap.get("Key")
                                .toString()));
                    }
                }
                break;
            case 3:
                if (data.getSerializableExtra("return") != null) {
                    HashMap<String, String> priceMap = (HashMap<String, String>) data
                            .getSerializableExtra("return");
                    // An empty or missing title leaves the previous price unchanged, so a price
                    // can be removed only by switching deal type.
                    if (priceMap.get("title") != null
                            && !priceMap.get("title").toString().equals("")) {
                        btn_Price.setText(priceMap.get("title").toString());
                        saveInfo.setPriceSumText(priceMap.get("title")
                                .toString());
                        saveInfo.setPriceSumMax(Integer.valueOf(priceMap.get(
                                "Max").toString()));
                        saveInfo.setPriceSumMin(Integer.valueOf(priceMap.get(
                                "Min").toString()));
                    }
                }
                break;
            case 4:
                if (data.getSerializableExtra("return") != null) {
                    HashMap<String, String> mianjiMap = (HashMap<String, String>) data
                            .getSerializableExtra("return");
                    // Unlike price and floor, the area selection is applied without checking the
                    // title, so whatever the selector returns replaces the current range.
                    btn_Mianji.setText(mianjiMap.get("title").toString());
                    saveInfo.setMianji(mianjiMap.get("title").toString());
                    saveInfo.setMianjiMax(Integer.valueOf(mianjiMap.get("Max")
                            .toString()));
                    saveInfo.setMianjiMin(Integer.valueOf(mianjiMap.get("Min")
                            .toString()));
                }
                break;
            case 6:
                if (data.getSerializableExtra("return") != null) {
                    HashMap<String, String> hashmap = new HashMap<String, String>();
                    hashmap = (HashMap<String, String>) data
                            .getSerializableExtra("return");
                    if (!hashmap.get("Key").equals("0")) {
                        btn_Type.setText(hashmap.get("Value").toString());
                        saveInfo.setCountRoomText(hashmap.get("Value")
                                .toString());
                        saveInfo.setCountRoomValue(Integer.valueOf(hashmap
                                .get("Key").toString()));
                    } else {
                        btn_Type.setText(null);
                        saveInfo.setCountRoomText("");
                        saveInfo.setCountRoomValue(0);
                    }
                }
                break;
            case 7:
                if (data.getSerializableExtra("return") != null) {
                    HashMap<String, String> hashmap = new HashMap<String, String>();
                    hashmap = (HashMap<String, String>) data
                            .getSerializableExtra("return");
                    // A Key of "0" clears the subway line back to 0, which `setSaveInfo` then
                    // leaves out.
                    if (!hashmap.get("Key").equals("0")) {
                        btn_Subway.setText(hashmap.get("Value").toString());
                        saveInfo.setSubwayNameText(hashmap.get("Value")
                                .toString());
                        saveInfo.setSubwayNameValue(Integer.valueOf(hashmap
                                .get("Key").toString()));
                    } else {
                        btn_Subway.setText(null);
                        saveInfo.setSubwayNameText("");
                        saveInfo.setSubwayNameValue(0);
                    }
                }
                break;
            case 8:
                if (data.getSerializableExtra("return") != null) {
                    HashMap<String, String> floorMap = new HashMap<String, String>();
                    floorMap = (HashMap<String, String>) data
                            .getSerializableExtra("return");
                    // Same rule as price: an empty title keeps the old floor range. Min and Max
                    // are read in the opposite order from price, which makes no difference to the
                    // result.
                    if (floorMap.get("title") != null
                            && !floorMap.get("title").toString().equals("")) {
                        btn_Floor.setText(floorMap.get("title").toString());
                        saveInfo.setFloorText(floorMap.get("title").toString());
                        saveInfo.setFloorMin(Integer.valueOf(floorMap.get("Min")
                                .toString()));
                        saveInfo.setFloorMax(Integer.valueOf(floorMap.get("Max")
                                .toString()));
                    }
                }
                break;
            case 9:
                if (data.getSerializableExtra("return") != null) {
                    HashMap<String, String> hashmap = new HashMap<String, String>();
                    hashmap = (HashMap<String, String>) data
                            .getSerializableExtra("return");
                    // House age uses the lowercase keys "value" and "title", unlike the
                    // "Key"/"Value" maps used for area, room type and subway.
                    if (!hashmap.get("value").equals("0")) {
                        btn_Age.setText(hashmap.get("title").toString());
                        saveInfo.setBuildYearText(hashmap.get("title")
                                .toString());
                        saveInfo.setBuildYearValue(Integer.valueOf(hashmap
                                .get("value").toString()));
                    } else {
                        btn_Age.setText(null);
                        saveInfo.setBuildYearText("");
                        saveInfo.setBuildYearValue(0);
                    }
                }
                break;
        }
    }

    /**
     * 检测各条件按钮中是否都没有值
     *
     * @return boolean Type 是否都为空的状态
     */
    private boolean checkConditionNull() {
        boolean isNull = false;
        // Labels are compared with "", so a label cleared with setText(null) also counts as empty
        // here.
        if (btn_Area.getText().toString().equals("")
                && btn_SQ.getText().toString().equals("")
                && btn_Price.getText().toString().equals("")
                && btn_Type.getText().toString().equals("")
                && btn_Floor.getText().toString().equals("")
                && btn_Mianji.getText().toString().equals("")
                && btn_Age.getText().toString().equals("")
                && btn_Subway.getText().toString().equals("")) {
            isNull = true;
        }
        return isNull;
    }

    /**
     * 获取登录id
     */
    private int getUserId_2() {
        int UserId = 0;
        SharedPreferences sp = this.mContext.getSharedPreferences("userLogin",
                MODE_PRIVATE);
        // Reads the same key as the default. A missing or zero id both give 0, which callers treat
        // as "not logged in".
        if (sp.getInt("userId", 0) != 0) {
            UserId = sp.getInt("userId", 0);
        }
        return UserId;
    }

    /**
     * 关闭输入法
     */
    private void closeInputSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from whichever view has focus. With nothing focused there is no
        // token, so the keyboard is left alone.
        View focus = getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * The wait dialog is dismissed for every flag before any branching. The result object is not
     * inspected.
     */
    @Override
    public void onTaskComplete(int flags, Object obj) {
        finishWaitDialog();
        switch (flags) {
            case 40:
                Intent it = new Intent();
                it.setClass(mContext, CustomizeCriterion.class);
                // With `CLEAR_TOP`, if a `CustomizeCriterion` is already in the back stack, the
                // activities above it, including this one, are finished instead of a second copy
                // being stacked on top.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
                break;
        }
    }
}
