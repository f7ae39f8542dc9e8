/*
 * Shows the detail screen for one residential community (小区). The bean passed in under GoodObj
 * supplies the id, and requst fetches the full record as task 5. onTaskComplete then hands the
 * first result to LoadView, which fills the labels, the static map, the nearby-community list and
 * the photo header. LoadView also records the visit in the local history table. For a logged-in
 * user, history and favorites are first sent to the server as tasks 33 and 32, and the returned
 * ids are stored locally. The collect button toggles a type-1 record in the same local table, and
 * after each local save two other screens are notified through their static handlers. Touch
 * listeners add press colors, a back-to-top button driven by scroll position, and a rightward
 * swipe that closes the screen.
 */
package com.example.mango.cellActivity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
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
import com.example.adapter.CellAdapterWhite;
import com.example.data.ne.Constants;
import com.example.mango.BaseActivity;
import com.example.mango.GalleryActivity;
import com.example.mango.GeoPosition;
import com.example.mango.R;
import com.example.mango.RightFragmentAct;
import com.example.mango.UserAccount;
import com.example.mango.houseActivity.RentingForCell;
import com.example.mango.houseActivity.ResoldForCell;
import com.example.mango.wxapi.ShareDiaLog;
import com.pelmebex.data.CellBean;
import com.pelmebex.data.H_listBean;
import com.pelmebex.data.HouseBean;
import com.pelmebex.data.HousexxData;
import com.pelmebex.data.ImageBean;
import com.pelmebex.data.pubBean;
import com.pelmebex.data.xq_dic_busBean;
import com.pelmebex.data.xq_dic_schoolBean;
import com.pelmebex.data.xq_dic_shangquanBean;
import com.pelmebex.data.xq_dic_subwayBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;
import com.pelmebex.util.imageutil.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.taptwo.android.widget.ScrollViewExtend;

// 小区详情

public class CellDetail extends BaseActivity {
    /**
     * Labels filled by LoadView from the server record. The renting and resold labels are also
     * recolored by the press listeners, and txt_imagecount shows how many photos came back.
     */
    private TextView txt_XqInfo, txt_Addrss, txt_XqName, txt_Avg, txt_Growth,
            txt_Category, txt_Buildingage, txt_Developers,
            txt_PropertyCompanies, txt_BusLine, txt_School, txt_Shangquan,
            txt_Subway, txt_RentCount, txt_SellCount, celldetail_renting,
            celldetail_resold, celldetail_resold_house,
            celldetail_renting_house, celldetail_resold_count,
            celldetail_renting_count, txt_imagecount;
    private ImageView imgView_More, imgView_Growth, back_top;
    private LinearLayout imgbtn_Back, celldetail_search_noresult,
            celldetail_reload, celldetail_no_wif, address_view,
            cell_peripheral_view;
    /**
     * Result list of task 5. The share button does nothing until it holds at least one bean.
     */
    private ArrayList<CellBean> arrBean = new ArrayList<CellBean>();
    private LinearLayout celldetail_llyt_context, loding;
    /**
     * cellbean_EnterInfo is the bean received through the intent and supplies the id for every
     * request and local record. cellbean_Detail starts as an empty bean and is replaced by the
     * first server result, so the map and share handlers read coordinates and area from it.
     */
    private CellBean cellbean_Detail = new CellBean(), cellbean_EnterInfo = null;
    /**
     * Photos handed to the gallery. It is filled only when the header image step completes without
     * running out of memory.
     */
    private ArrayList<ImageBean> lst_CellImage = new ArrayList<ImageBean>();
    private ImageButton imgbtn_Collect, cell_share;
    private Button btn_More, btn_Map;
    private LinearLayout llyt_More;
    /**
     * moreflag true means the introduction is collapsed to five lines. isShoucang mirrors whether
     * a type-1 (favorite) local record exists for this community and decides what the collect
     * button does next.
     */
    private boolean moreflag = true, isShoucang = false;
    private RelativeLayout rly_Map, rly_SellCount, rly_RentCount, rly_photo;
    private WebView wv_Map;
    private ListView cell_peripheral_list;
    private CellAdapterWhite cell_adapter;
    private VelocityTracker mVelocityTracker;
    /**
     * Passed to cell_adapter at construction. LoadView appends at most two nearby communities
     * through the adapter's bean list.
     */
    private List<CellBean> listPartList = new ArrayList<CellBean>();
    private ImageView mohu;
    /**
     * qq_imageUrl keeps the raw path of the first photo for the share dialog and stays null if no
     * photo loaded. ArearName and CellName are filled only when sharing.
     */
    private String qq_imageUrl, ArearName = "", CellName = "";
    private ScrollViewExtend scrollview;

    /** 收藏 */
    private View.OnClickListener ocCollect = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            // Favorites live in the local table as type 1 records keyed by the community id,
            // beside history records of type 0.
            H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(mContext);
            // Un-collecting only deletes the local record and makes no server call.
            if (isShoucang) {
                imgbtn_Collect.setImageResource(R.drawable.favoniconbtn);
                service.DeleteCellById(cellbean_EnterInfo.getXqId(), 1);
                isShoucang = false;
                Toast.makeText(CellDetail.this, "取消收藏", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // If a favorite record already exists while isShoucang is false, this click
                // changes nothing.
                H_listBean hbean = service.getCell(
                        cellbean_EnterInfo.getXqId(), 1);
                if (hbean == null) {
                    imgbtn_Collect.setImageResource(R.drawable.favofficonbtn);
                    isShoucang = true;
                    // A non-zero userId in the userLogin preferences marks a logged-in user. 0 is
                    // the default returned for a missing key.
                    SharedPreferences sp = mContext.getSharedPreferences(
                            "userLogin", MODE_PRIVATE);
                    if (sp.getInt("userId", 0) != 0) {
                        // Logged-in users upload first. The local record is written only when task
                        // 32 returns the server's favorite id, in onTaskComplete.
                        taskRequst(
                                32,
                                HousexxData.uploadColect(
                                        "3",
                                        cellbean_EnterInfo.getXqId() + "",
                                        sp.getInt("userId", 0) + ""));
                    } else {
                        saveCollectHouse(cellbean_EnterInfo);
                    }
                    // The toast and the icon change appear at once, before any server reply.
                    Toast.makeText(CellDetail.this, "收藏成功",
                            Toast.LENGTH_SHORT).show();
                    // Statistics event labelled X followed by the community id.
                    StatService.onEventDuration(mContext, "shoucangAnNiu", "X"
                            + cellbean_EnterInfo.getXqId(), 100);

                }
            }

        }

    };

    // 保存收藏的小区
    private void saveCollectHouse(CellBean cellBean) {
        // Type 1 marks the stored bean as a favorite. The same add3 call stores history beans with
        // type 0.
        cellBean.setType(1);
        H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(mContext);
        cellBean.setType(1);
        service.add3(cellBean);
        // Message 2 tells the two screens holding these static handlers that favorites changed;
        // saveHistory sends 1 instead.
        RightFragmentAct.handler.sendEmptyMessage(2);
        UserAccount.handler.sendEmptyMessage(2);
    }

    /** 更多的点击事件 */
    private View.OnClickListener ocMore = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            // Toggles between the collapsed five-line view and a 200-line cap, flipping the button
            // text and arrow icon to match.
            if (moreflag) {
                btn_More.setText("收起");
                txt_XqInfo.setMaxLines(200);
                imgView_More.setImageResource(R.drawable.infomoreup);
                moreflag = false;
            } else {
                btn_More.setText("更多");
                txt_XqInfo.setMaxLines(5);
                imgView_More.setImageResource(R.drawable.infomoredown);
                moreflag = true;
            }
        }
    };
    /** 在售房源的点击事件 */
    private View.OnClickListener ocSellCount = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            // The entry bean is passed under the key search. CLEAR_TOP closes any screens above an
            // existing instance of the list screen in this task.
            Bundle bun = new Bundle();
            bun.putSerializable("search", cellbean_EnterInfo);
            Intent it = new Intent();
            it.putExtras(bun);
            it.setClass(CellDetail.this, ResoldForCell.class);
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(it);
            StatService.onEventDuration(mContext, "shoufangList", "D"
                    + DeviceId, 100);
        }
    };
    /** 在租房源的点击事件 */
    private View.OnClickListener ocRentCount = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            // Same as the sale handler, but opens the rental list.
            Bundle bun = new Bundle();
            bun.putSerializable("search", cellbean_EnterInfo);
            Intent it = new Intent();
            it.putExtras(bun);
            it.setClass(CellDetail.this, RentingForCell.class);
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(it);
            StatService.onEventDuration(mContext, "zufangList", "D" + DeviceId,
                    100);
        }
    };
    /** 地图的点击事件 */
    private View.OnClickListener ocMap = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            // The name comes from the entry bean and the coordinates from the detail bean. Before
            // task 5 succeeds, those coordinates come from the empty bean created with the field.
            if (cellbean_Detail != null) {
                HouseBean mobj = new HouseBean();
                mobj.setXqName(cellbean_EnterInfo.getXqname());
                mobj.setMap_BD_Lat(cellbean_Detail.getLatitude());
                mobj.setMap_BD_Lng(cellbean_Detail.getLongitude());
                Intent it = new Intent();
                Bundle mbundle = new Bundle();
                mbundle.putSerializable("GoodObj", mobj);
                mbundle.putString("flag", "1");
                mbundle.putString("building", "1");
                it.setClass(CellDetail.this, GeoPosition.class);
                it.putExtras(mbundle);
                startActivity(it);

            }
        }
    };
    /** 返回的点击事件 */
    private View.OnClickListener ocBack = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            finish();
        }
    };
    /** 网络异常重新加载 */
    private View.OnClickListener ocException = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Reverses what the timeout branch of onTaskComplete changed: collecting is
            // re-enabled, the scroll view and loading panel are shown, and the reload panel is
            // hidden. Then the request is repeated.
            imgbtn_Collect.setEnabled(true);
            scrollview.setVisibility(View.VISIBLE);
            celldetail_llyt_context.setVisibility(View.GONE);
            loding.setVisibility(View.VISIBLE);
            celldetail_reload.setVisibility(View.GONE);
            requst();
        }
    };
    private View.OnTouchListener ot_rly_RentCount = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Action codes 0, 1 and 3 are MotionEvent ACTION_DOWN, ACTION_UP and ACTION_CANCEL.
            // Pressing shows the highlight colors; release or cancel restores the normal ones.
            if (event.getAction() == 0) {
                v.setBackgroundColor(Color.parseColor("#f1f1f1"));
                celldetail_renting.setTextColor(Color.parseColor("#339966"));
                celldetail_renting_count
                        .setTextColor(Color.parseColor("#339966"));
                celldetail_renting_house
                        .setTextColor(Color.parseColor("#339966"));
            } else if (event.getAction() == 1) {
                v.setBackgroundColor(Color.parseColor("#ffffff"));
                celldetail_renting.setTextColor(Color.parseColor("#333333"));
                celldetail_renting_count
                        .setTextColor(Color.parseColor("#444444"));
                celldetail_renting_house
                        .setTextColor(Color.parseColor("#444444"));
            } else if (event.getAction() == 3) {
                v.setBackgroundColor(Color.parseColor("#ffffff"));
                celldetail_renting.setTextColor(Color.parseColor("#333333"));
                celldetail_renting_count
                        .setTextColor(Color.parseColor("#444444"));
                celldetail_renting_house
                        .setTextColor(Color.parseColor("#444444"));
            }
            // Returning false leaves the event unconsumed, so the click listener on the same row
            // still fires.
            return false;
        }
    };
    /** 在售背景的触摸事件 */
    private View.OnTouchListener ot_rly_SellCount = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Same pressed and released coloring as the rental row, applied to the sale row.
            if (event.getAction() == 0) {
                v.setBackgroundColor(Color.parseColor("#f1f1f1"));
                celldetail_resold.setTextColor(Color.parseColor("#339966"));
                celldetail_resold_count
                        .setTextColor(Color.parseColor("#339966"));
                celldetail_resold_house.setTextColor(Color.parseColor("#339966"));
            } else if (event.getAction() == 1) {
                v.setBackgroundColor(Color.parseColor("#ffffff"));
                celldetail_resold.setTextColor(Color.parseColor("#333333"));
                celldetail_resold_count
                        .setTextColor(Color.parseColor("#444444"));
                celldetail_resold_house
                        .setTextColor(Color.parseColor("#444444"));
            } else if (event.getAction() == 3) {
                v.setBackgroundColor(Color.parseColor("#ffffff"));
                celldetail_resold.setTextColor(Color.parseColor("#333333"));
                celldetail_resold_count
                        .setTextColor(Color.parseColor("#444444"));
                celldetail_resold_house
                        .setTextColor(Color.parseColor("#444444"));
            }
            return false;
        }
    };
    private View.OnClickListener on_back_top = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The scroll listener only reacts to touches, so after this programmatic jump the
            // button is hidden here directly.
            scrollview.fullScroll(ScrollView.FOCUS_UP);
            back_top.setVisibility(View.GONE);

        }
    };

    /** listview点击 */
    private AdapterView.OnItemClickListener onItem = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            // The tapped row is looked up in listPartList by position and opened in a new detail
            // screen under GoodObj, the key onCreate reads.
            CellBean theGood = (CellBean) listPartList.get(position);
            Intent it = new Intent();
            Bundle bundle = new Bundle();
            it.setClass(CellDetail.this, CellDetail.class);
            bundle.putSerializable("GoodObj", theGood);
            it.putExtras(bundle);
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(it);
            StatService.onEventDuration(mContext, "xiaoquShow","X"+listPartList.get(position).getXqId(), 100);
        }
    };

    /** 分享 */
    private View.OnClickListener oc_cell_share = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            // Sharing needs the loaded detail, so it is ignored until task 5 has returned at least
            // one bean.
            if (arrBean == null || arrBean.size() <= 0) {
                return;
            }else {
            	  H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(
                          mContext);
                  // 查询小区所在
                  List<pubBean> a_list = service.getAreaList("AreaId = "
                          + cellbean_Detail.getAreaId(), null);
                  // The area name is the first match for the detail bean's AreaId. If none
                  // matches, ArearName keeps its previous value, initially empty.
                  if (a_list.size() > 0) {
                      ArearName = a_list.get(0).getAreaName();
                  }

                  // 小区名称
                  CellName = cellbean_Detail.getXqName();

                  // 小区bean
                  CellBean bean = cellbean_Detail;
                  // The dialog receives the detail bean, area name, community name and first photo
                  // path in one bundle.
                  Bundle bundle = new Bundle();
                  bundle.putSerializable("popcell", bean);
                  bundle.putString("distinguish", "3");
                  bundle.putString("ArearName", ArearName);
                  bundle.putString("CellName", CellName);
                  bundle.putString("qq_imageUrl", qq_imageUrl);
                  Dialog dialog = new ShareDiaLog(CellDetail.this,
                          R.style.MyDialog, bundle);
                  dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
                  dialog.show();
                  dialog.setCanceledOnTouchOutside(false);  
            }
          

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_cell_detail);
        // Precondition: the launching intent carries a CellBean under GoodObj. requst at the end
        // of onCreate reads its id.
        cellbean_EnterInfo = (CellBean) getIntent().getSerializableExtra(
                "GoodObj");
        scrollview = (ScrollViewExtend) findViewById(R.id.celldetail_scrollview);
        scrollview.setOnTouchListener(oT_scroll);
        cell_share = (ImageButton) findViewById(R.id.cell_share);
        cell_share.setOnClickListener(oc_cell_share);

        imgbtn_Collect = (ImageButton) findViewById(R.id.celldetail_imgbtn_collect);
        imgbtn_Back = (LinearLayout) findViewById(R.id.celldetail_imgbtn_back);
        imgView_More = (ImageView) findViewById(R.id.celldetail_imgview_more);
        wv_Map = (WebView) findViewById(R.id.celldetail_wv_Map);
        btn_Map = (Button) findViewById(R.id.celldetail_btn_Map);
        celldetail_llyt_context = (LinearLayout) findViewById(R.id.celldetail_llyt_context);
        loding = (LinearLayout) findViewById(R.id.loding);
        txt_XqInfo = (TextView) findViewById(R.id.celldetail_txt_xqinfo);
        txt_Addrss = (TextView) findViewById(R.id.celldetail_txt_address);
        txt_XqName = (TextView) findViewById(R.id.celldetail_txt_xqname);
        txt_Avg = (TextView) findViewById(R.id.celldetail_txt_avg);
        btn_More = (Button) findViewById(R.id.celldetail_btn_more);
        llyt_More = (LinearLayout) findViewById(R.id.celldetail_lly_more);
        txt_Growth = (TextView) findViewById(R.id.celldetail_txt_growth);
        imgView_Growth = (ImageView) findViewById(R.id.celldetail_imgview_growth);
        celldetail_resold = (TextView) findViewById(R.id.celldetail_resold);
        celldetail_renting = (TextView) findViewById(R.id.celldetail_renting);
        celldetail_resold_house = (TextView) findViewById(R.id.celldetail_resold_house);
        celldetail_renting_house = (TextView) findViewById(R.id.celldetail_renting_house);
        celldetail_resold_count = (TextView) findViewById(R.id.celldetail_resold_count);
        celldetail_renting_count = (TextView) findViewById(R.id.celldetail_renting_count);
        txt_imagecount = (TextView) findViewById(R.id.txt_imagecount);
        celldetail_search_noresult = (LinearLayout) findViewById(R.id.celldetail_search_noresult);
        celldetail_reload = (LinearLayout) findViewById(R.id.celldetail_reload);
        celldetail_no_wif = (LinearLayout) findViewById(R.id.celldetail_no_wif);
        rly_photo = (RelativeLayout) findViewById(R.id.celldetail_rly_photo);
        // 把收藏和分享的背景变透明
        View tbl_title = (View) findViewById(R.id.tbl_title);
        // Alpha 150 out of 255 makes the title bar behind the collect and share buttons partly
        // see-through.
        Drawable background1 = tbl_title.getBackground();
        background1.setAlpha(150);
        // The swipe-to-close listener is attached to this view. Its background alpha of 1 leaves
        // the view almost invisible.
        View vss = findViewById(R.id.lly_view_message);
        vss.setOnTouchListener(ot_back);
        Drawable background = vss.getBackground();
        background.setAlpha(1);

        rly_Map = (RelativeLayout) findViewById(R.id.celldetail_rly_map);
        rly_SellCount = (RelativeLayout) findViewById(R.id.celldetail_rly_sellcount);
        rly_RentCount = (RelativeLayout) findViewById(R.id.celldetail_rly_rentcount);
        txt_Category = (TextView) findViewById(R.id.celldetail_txt_category);
        txt_Buildingage = (TextView) findViewById(R.id.celldetail_txt_buildingage);
        txt_Developers = (TextView) findViewById(R.id.celldetail_txt_developers);
        txt_PropertyCompanies = (TextView) findViewById(R.id.celldetail_txt_propertycompanies);
        txt_BusLine = (TextView) findViewById(R.id.celldetail_txt_bus);
        txt_School = (TextView) findViewById(R.id.celldetail_txt_school);
        txt_Shangquan = (TextView) findViewById(R.id.celldetail_txt_shangquan);
        txt_Subway = (TextView) findViewById(R.id.celldetail_txt_subway);
        txt_RentCount = (TextView) findViewById(R.id.celldetail_txt_cellcount);
        txt_SellCount = (TextView) findViewById(R.id.celldetail_txt_sellcount);
        cell_peripheral_view = (LinearLayout) findViewById(R.id.cell_peripheral_view);
        cell_peripheral_list = (ListView) findViewById(R.id.cell_peripheral_list);
        // The adapter starts empty and is filled by LoadView with nearby communities.
        cell_adapter = new CellAdapterWhite(listPartList, this,
                cell_peripheral_list);
        cell_peripheral_list.setAdapter(cell_adapter);
        cell_peripheral_list.setOnItemClickListener(onItem);
        back_top = (ImageView) findViewById(R.id.back_top);
        back_top.setOnClickListener(on_back_top);
        celldetail_reload.setOnClickListener(ocException);
        imgbtn_Collect.setOnClickListener(ocCollect);
        btn_More.setOnClickListener(ocMore);
        btn_Map.setOnClickListener(ocMap);
        imgbtn_Back.setOnClickListener(ocBack);
        rly_RentCount.setOnClickListener(ocRentCount);
        rly_SellCount.setOnClickListener(ocSellCount);
        rly_RentCount.setOnTouchListener(ot_rly_RentCount);
        rly_SellCount.setOnTouchListener(ot_rly_SellCount);
        // The request is sent only after every listener is attached.
        requst();
    }

    /** 请求服务器小区详情 */
    private void requst() {
        // When offline, the scroll view and loading panel are hidden and only the no-network panel
        // is shown.
        if (super.isNetworkConnected(mContext)) {
            // Task id 5 routes the reply to the detail branch of onTaskComplete.
            taskRequst(5,
                    HousexxData.getCellxxUrl(cellbean_EnterInfo.getXqId()));
        } else {
            scrollview.setVisibility(View.GONE);
            loding.setVisibility(View.GONE);
            celldetail_no_wif.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onTaskComplete(int messageid, Object message) {
        // Replies arrive by task id: 5 is the detail list, 32 the server id of a new favorite, and
        // 33 the server id of a new history entry.
        switch (messageid) {
        case 5:
            arrBean = (ArrayList<CellBean>) message;
            // Constants.timeout is a shared flag checked before the result is used. When it is
            // set, the reload panel is shown instead of the content.
            if (!Constants.timeout) {
                if (arrBean.size() > 0) {
                    celldetail_llyt_context.setVisibility(View.VISIBLE);
                    cell_share.setVisibility(View.VISIBLE);
                    imgbtn_Collect.setVisibility(View.VISIBLE);
                    // Only the first bean of the result is used.
                    cellbean_Detail = arrBean.get(0);
                    LoadView(arrBean.get(0));
                    List<ImageBean> lst_ImageTemp = cellbean_Detail.ImagesList;
                    ImageLoader imageLoader = new ImageLoader(
                            getApplicationContext());
                    mohu = (ImageView) findViewById(R.id.mohu_img);
                    // Constants.isLoadImage is a global switch. When it is off, or no photos came
                    // back, the placeholder drawable is shown and the photo header is neither made
                    // visible nor tappable here.
                    if (Constants.isLoadImage) {
                        if (lst_ImageTemp.size() > 0) {
                            mohu.setOnClickListener(oc_image);
                            txt_imagecount.setText(lst_ImageTemp.size() + "");
                            try {
                                qq_imageUrl = lst_ImageTemp.get(0).getImageUrl();
                                String imgPath = qq_imageUrl;
                                // A stored path equal to images/none.gif gets the placeholder. For
                                // any other path, every occurrence of imageUpload is removed and
                                // the rest is appended to the fixed image host prefix.
                                if (!imgPath
                                        .equals("images/none.gif")) {
                                    imgPath = "http://img.housing.example/imageUpload/"
                                            + (imgPath.replace("imageUpload",
                                                    ""));
                                    imageLoader.DisplayImage(imgPath, mohu);
                                } else {
                                    mohu.setImageResource(R.drawable.xxpageimgnone);
                                }
                                // The header is shown and the gallery list replaced only after the
                                // image step succeeds. An OutOfMemoryError skips both and is
                                // swallowed.
                                rly_photo.setVisibility(View.VISIBLE);
                                lst_CellImage.clear();
                                lst_CellImage.addAll(lst_ImageTemp);
                            } catch (java.lang.OutOfMemoryError e) {
                            }
                        } else {
                            mohu.setImageResource(R.drawable.xxpageimgnone);
                        }
                    } else {
                        mohu.setImageResource(R.drawable.xxpageimgnone);
                    }
                } else {// 无结果
                    // An empty result hides the scroll view and shows the no-result panel.
                    // setCellMessage first hides the loading panel.
                    setCellMessage();
                    scrollview.setVisibility(View.GONE);
                    celldetail_search_noresult.setVisibility(View.VISIBLE);
                }
            } else {
                // 网络异常重新加载
                setCellMessage();
                // On timeout the reload panel is shown and collecting stays disabled until
                // ocException re-enables it.
                celldetail_reload.setVisibility(View.VISIBLE);
                scrollview.setVisibility(View.GONE);
                imgbtn_Collect.setEnabled(false);
            }
            break;
        case 32:
            // The server's favorite id is stored on the detail bean before the bean is saved
            // locally as a favorite.
            int favId = (Integer) message;
            cellbean_Detail.setFavId(favId);
            saveCollectHouse(cellbean_Detail);
            break;

        case 33:
            // The history reply reuses the favId field to carry the server id.
            int hisId = (Integer) message;
            cellbean_Detail.setFavId(hisId);
            saveHistory(cellbean_Detail);
            break;
        default:
            break;
        }
    }

    // 取值成功后，把加载隐藏，显示上面布局
    private void setCellMessage() {
        // Called on success, on an empty result and on timeout, so the loading panel is never left
        // on screen after a reply.
        celldetail_llyt_context.setVisibility(View.VISIBLE);
        loding.setVisibility(View.GONE);

    }

    /** 加载界面 */
    private void LoadView(CellBean cellBean) {
        H_LISTBEAN1_DBService service1 = new H_LISTBEAN1_DBService(
                getBaseContext());
        // History is saved and the favorite icon set before any label is filled.
        saveCellInfo(cellBean);
        // A field counts as missing when it is null, empty or the literal text null. Missing
        // values show the 暂无数据 placeholder.
        if (cellBean.getXqname() != null && !cellBean.getXqname().equals("")
                && !cellBean.getXqname().equals("null")) {
            txt_XqName.setText(cellBean.getXqname());
        } else {
            txt_XqName.setText("暂无标题");
        }

        if (cellBean.getAddress() != null && !cellBean.getAddress().equals("")
                && !cellBean.getAddress().equals("null")) {
            // Html.fromHtml renders the caption and the value in two gray shades within one
            // TextView.
            txt_Addrss.setText(Html
                    .fromHtml("<font color=#333333>小区地址："
                            + "</font><font color=#444444>"
                            + cellBean.getAddress() + "</font>"));
        } else {
            txt_Addrss.setText(Html
                    .fromHtml("<font color=#333333>小区地址："
                            + "</font><font color=#444444>暂无数据</font>"));
        }

        txt_Avg.setText(cellBean.getSellAvgPrice() + "");
        // The introduction starts collapsed. The More bar is hidden when there is no introduction,
        // and MyOpenTask shows it when the text runs past five lines.
        txt_XqInfo.setMaxLines(5);
        if (cellBean.getIntroduction() != null
                && !cellBean.getIntroduction().equals("")
                && !cellBean.getIntroduction().equals("null")) {
            txt_XqInfo.setText("\t\t" + cellBean.getIntroduction());
        } else {
            txt_XqInfo.setText("\t\t暂无数据");
            llyt_More.setVisibility(View.GONE);
        }

        txt_RentCount.setText(cellBean.getRentCount() + "");
        txt_SellCount.setText(cellBean.getSellCount() + "");
        DecimalFormat df = new DecimalFormat("0.00");
        // Growth is shown as an absolute value with two decimals, with the sign carried by color
        // and icon. For example, -3.456 becomes 3.46% in green, 2.5 becomes 2.50% with the up
        // icon, and 0 shows 0.00% in green.
        txt_Growth.setText(df.format(cellBean.getGrowth()).toString()
                .replaceAll("-", "")
                + "%");

        if (cellBean.getGrowth() > 0) {
            imgView_Growth.setImageResource(R.drawable.xqtongbiupicon);
        } else {
            txt_Growth.setTextColor(Color.parseColor("#339966"));
        }

        if (cellBean.getCategory() != null
                && !cellBean.getCategory().equals("")
                && !cellBean.getCategory().equals("null")) {
            txt_Category.setText(cellBean.getCategory());
        } else {
            txt_Category.setText("暂无数据");
        }

        if (cellBean.getBuildingAge() != null
                && !cellBean.getBuildingAge().equals("")
                && !cellBean.getBuildingAge().equals("null")) {
            txt_Buildingage.setText(cellBean.getBuildingAge());
        } else {
            txt_Buildingage.setText("暂无数据");
        }

        if (cellBean.getDevelopers() != null
                && !cellBean.getDevelopers().equals("")
                && !cellBean.getDevelopers().equals("null")) {
            txt_Developers.setText(cellBean.getDevelopers());
        } else {
            txt_Developers.setText("暂无数据");
        }

        if (cellBean.getPropertyCompanies() != null
                && !cellBean.getPropertyCompanies().equals("")
                && !cellBean.getPropertyCompanies().equals("null")) {
            txt_PropertyCompanies.setText(cellBean.getPropertyCompanies());
        } else {
            txt_PropertyCompanies.setText("暂无数据");
        }
        // 公交
        if (cellBean.getBusIds() != null
                && !cellBean.getBusIds().equals("")
                && !cellBean.getBusIds().equals("null")) {
            // The bean's id string only decides whether to look anything up. The names themselves
            // come from the local dictionary table, queried by community id.
            List<xq_dic_busBean> lst_Busbean = service1.getBusLineByCellId(cellBean.getXqId() + "");
            // If the lookup returns nothing, the label keeps the text it already had.
            if (lst_Busbean != null && lst_Busbean.size() > 0) {
                String strBus = "";
                for (int i = 0; i < lst_Busbean.size(); i++) {
                    // Each name is followed by a three-character separator, which is cut from the
                    // end below. Names A and B build A , B , and end as A , B.
                    strBus += lst_Busbean.get(i).getBusName() + " , ";
                }

                if (!strBus.equals("")) {
                    // 去掉末尾的 " , "
                    strBus = strBus.substring(0, strBus.length() - 3);
                    txt_BusLine.setText("周边公交：" + strBus);
                } else {
                    txt_BusLine.setText("周边公交：暂无数据");
                }
            }
        } else {
            txt_BusLine.setText("周边公交：暂无数据");
        }

        // 学校
        if (cellBean.getSchoolIds() != null
                && !cellBean.getSchoolIds().equals("")
                && !cellBean.getSchoolIds().equals("null")) {
            // Schools use the same lookup, join and trim steps as the bus lines.
            List<xq_dic_schoolBean> lst_Schoolbean = service1.getSchoolCellId(cellBean.getXqId() + "");
            if (lst_Schoolbean != null && lst_Schoolbean.size() > 0) {
                String school = "";
                for (int i = 0; i < lst_Schoolbean.size(); i++) {
                    school += lst_Schoolbean.get(i).getSchoolName() + " , ";
                }

                if (!school.equals("")) {
                    school = school.substring(0, school.length() - 3);
                    txt_School.setText("周边学校：" + school);
                } else {
                    txt_School.setText("周边学校：暂无数据");
                }
            }
        } else {
            txt_School.setText("周边学校：暂无数据");
        }

        // 地铁
        if (cellBean.getSubwayIds() != null
                && !cellBean.getSubwayIds().equals("")
                && !cellBean.getSubwayIds().equals("null")) {
            // Subway lines use the same lookup, join and trim steps as the bus lines.
            List<xq_dic_subwayBean> lst_Subway = service1.getSubwayByCellId(cellBean.getXqId() + "");
            if (lst_Subway != null && lst_Subway.size() > 0) {
                String subway = "";
                for (int i = 0; i < lst_Subway.size(); i++) {
                    subway += lst_Subway.get(i).getSubwayName() + " , ";
                }

                if (!subway.equals("")) {
                    subway = subway.substring(0, subway.length() - 3);
                    txt_Subway.setText("周边地铁：" + subway);
                } else {
                    txt_Subway.setText("周边地铁：暂无数据");
                }
            }
        } else {
            txt_Subway.setText("周边地铁：暂无数据");
        }

        // 商圈
        if (cellBean.getSqIds() != null && !cellBean.getSqIds().equals("")
                && !cellBean.getSqIds().equals("null")) {
            // Business districts use the same lookup, join and trim steps as the bus lines.
            List<xq_dic_shangquanBean> lst_SqBean = service1.getSQByCellId(cellBean.getXqId() + "");
            if (lst_SqBean != null && lst_SqBean.size() > 0) {
                String sq = "";
                for (int i = 0; i < lst_SqBean.size(); i++) {
                    sq += lst_SqBean.get(i).getSqName() + " , ";
                }
                if (!sq.equals("")) {
                    sq = sq.substring(0, sq.length() - 3);
                    txt_Shangquan.setText("周边商圈：" + sq);
                } else {
                    txt_Shangquan.setText("周边商圈：暂无数据");
                }
            }
        } else {
            txt_Shangquan.setText("周边商圈：暂无数据");
        }

        address_view = (LinearLayout) findViewById(R.id.address_view);
        // A coordinate of exactly 0.0 on either axis counts as unknown. The address block is then
        // not made visible, and the map block is removed.
        if (cellBean.getLatitude() != 0.0 && cellBean.getLongitude() != 0.0) {
            address_view.setVisibility(View.VISIBLE);
        }
        if (cellBean.getLatitude() != 0.0 && cellBean.getLongitude() != 0.0) {
            // The static map image is centered on the community and marked there. Longitude is
            // placed before latitude in both the center and the marker parameters.
            String urlMap = "http://api.map.baidu.com/staticimage?width=1000&height=500&dpiType=ph&center="
                    + cellBean.getLongitude()
                    + ","
                    + cellBean.getLatitude()
                    + "&markers="
                    + cellBean.getLongitude()
                    + ","
                    + cellBean.getLatitude()
                    + "&zoom=15&markerStyles=-1,http://photos.example/marker.png,-1,23,25";

            // Wide viewport and overview mode scale the 1000 by 500 image to fit the WebView.
            wv_Map.getSettings().setUseWideViewPort(true);
            wv_Map.getSettings().setLoadWithOverviewMode(true);
            wv_Map.getSettings().setSupportZoom(true);
            wv_Map.loadUrl(urlMap);
        } else {
            rly_Map.setVisibility(View.GONE);
        }

             H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(mContext);
        // The SQL fragment keeps rows with a positive longitude and orders them by the sum of
        // squared latitude and longitude differences, a planar distance without the square root.
        // The coordinates are concatenated into the string.
        String order = " and b.Map_BD_Lng  >0 order by (Map_BD_Lat-"
                + cellBean.getLatitude() + ")*(Map_BD_Lat-"
                + cellBean.getLatitude() + ")+(Map_BD_Lng-"
                + cellBean.getLongitude() + ")*(Map_BD_Lng-"
                + cellBean.getLongitude() + ") asc ";
        // 附近小区
        List<CellBean> lst = service.getNearByCellBean(order, 0, 3);
        List<CellBean> cellbeans = new ArrayList<CellBean>();
        CellBean temp  = new CellBean();
        // The query can return this community itself. The loop finds it by id (the last match if
        // several) so it can be removed from the list.
        for (int i = 0; i < lst.size(); i++) {
        	 if(cellBean.getXqId()== lst.get(i).getXqId()){
        		 temp = lst.get(i);
        	 }
		}
        lst.remove(temp);
        // At most two neighbours are shown. With two or three left, the first two in distance
        // order are used; with one, that one; with none, the block is not made visible.
        if (lst.size() > 0) {
        	cell_peripheral_view.setVisibility(View.VISIBLE);
        	if(lst.size()>=2){
        		  for (int i = 0; i < 2; i++) {
        		    	cellbeans.add(lst.get(i));
        		    }
        	}
        	
            if(lst.size()==1){
            	cellbeans.addAll(lst);
            }
            // Rows are appended to the adapter's list and the adapter is told to redraw.
            cell_adapter.getBeanList().addAll(cellbeans);
            cell_adapter.notifyDataSetChanged();
               ListAdapter listAdapter = cell_peripheral_list.getAdapter();   
            if (listAdapter == null) {   
                return;   
            }   
            // The list sits inside a scroll view, so it gets a fixed height equal to its rows plus
            // dividers and shows every row without inner scrolling. For example, two rows of 120
            // px with a 1 px divider give 241 px.
            int totalHeight = 0;   
            for (int i = 0, len = listAdapter.getCount(); i < len; i++) {   
                View listItem = listAdapter.getView(i, null, cell_peripheral_list);   
                // measure(0, 0) passes unspecified specs, so each row reports its natural height.
                listItem.measure(0, 0);   
                totalHeight += listItem.getMeasuredHeight(); 
            }   
               
            ViewGroup.LayoutParams params = cell_peripheral_list.getLayoutParams();  
            params.height = totalHeight+ (cell_peripheral_list.getDividerHeight() * (listAdapter.getCount() - 1));
            ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
            cell_peripheral_list.setLayoutParams(params);   
        }
        new MyOpenTask().execute();
        setCellMessage();
    }

    // 保存当前小区的数据到历史记录
    private void saveCellInfo(CellBean model) {
        // Type 0 records are history and type 1 records are favorites, both keyed by the community
        // id.
        int Hx = model.getXqId();
        H_LISTBEAN1_DBService service1 = new H_LISTBEAN1_DBService(
                getBaseContext());
        H_listBean hbean1 = service1.getCell(Hx, 0);
        // Only a first visit is recorded. Logged-in users upload it as task 33 and save it locally
        // when the reply arrives; other users save it at once.
        if (hbean1 == null) {
            SharedPreferences sp = mContext.getSharedPreferences("userLogin",
                    MODE_PRIVATE);
            if (sp.getInt("userId", 0) != 0) {
                taskRequst(
                        33,
                        HousexxData.uploadHistory(
                                "3",
                                cellbean_EnterInfo.getXqId() + "",
                                sp.getInt("userId", 0) + ""));
            } else {
                saveHistory(cellbean_EnterInfo);
            }
        }
        // An existing favorite turns the collect icon on and sets isShoucang, so the next click
        // un-collects.
        H_listBean hbean = service1.getCell(Hx, 1);
        if (hbean != null) {
            imgbtn_Collect.setImageResource(R.drawable.favofficonbtn);
            isShoucang = true;
        }
    }

    // 保存历史的cellbean
    private void saveHistory(CellBean cellBean) {
        // History entries get type 0. Message 1 goes to the same two handlers that favorites
        // notify.
        cellBean.setType(0);
        H_LISTBEAN1_DBService service1 = new H_LISTBEAN1_DBService(
                getBaseContext());
        service1.add3(cellBean);
        RightFragmentAct.handler.sendEmptyMessage(1);
        UserAccount.handler.sendEmptyMessage(1);
    }

    /**
     * Does no background work. Its onPostExecute runs on the main thread after LoadView has
     * returned, and there it shows the More bar if the introduction wraps to more than five lines.
     */
    private class MyOpenTask extends AsyncTask<Integer, Integer, Integer> {
        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (txt_XqInfo.getLineCount() > 5) {
                llyt_More.setVisibility(View.VISIBLE);

            }
        }
    }

    private View.OnClickListener oc_image = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The gallery receives the photo list and a start index of 0, packed in one
            // serializable map under img.
            HashMap<String, Object> mapImage = new HashMap<String, Object>();
            mapImage.put("img", lst_CellImage);
            mapImage.put("index", 0);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("img", mapImage);
            intent.putExtras(bundle);
            intent.setClass(mContext, GalleryActivity.class);
            mContext.startActivity(intent);
        }
    };
    private View.OnTouchListener oT_scroll = new View.OnTouchListener() {

        // Scroll position seen at the previous poll.
        private int lastY = 0;

        // Message code that marks this listener's own polling messages in the handler.
        private int touchEventId = -9983761;
        @SuppressLint("HandlerLeak")
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                View scroller = (View) msg.obj;
                // The view keeps scrolling after the finger lifts, so the handler polls every 15
                // ms until two reads match. For example, reads of 400, 460, 470 and 470 call
                // handleStop on the fourth poll.
                if (msg.what == touchEventId) {
                    if (lastY == scroller.getScrollY()) {
                        handleStop(scroller);
                    } else {
                        handler.sendMessageDelayed(
                                handler.obtainMessage(touchEventId, scroller), 15);
                        lastY = scroller.getScrollY();
                    }
                }
            }
        };

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // While dragging, the back-to-top button is shown at 150 px of scroll or more and
                // hidden below that.
                if (scrollview.getScrollY() < 150) {
                    if (back_top.getVisibility() == View.VISIBLE) {
                        back_top.setVisibility(View.GONE);
                    }
                } else {
                    if (back_top.getVisibility() == View.GONE) {
                        back_top.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v),
                        15);
                break;
            default:
                break;
            }
            // Returning false lets the scroll view handle the touch and scroll normally.
            return false;
        }

        private void handleStop(Object view) {
            ScrollView scroller = (ScrollView) view;
            // At exactly 150 px handleStop changes nothing, whereas the move handler shows the
            // button at that position.
            if (scroller.getScrollY() < 150) {
                if (back_top.getVisibility() == View.VISIBLE) {
                    back_top.setVisibility(View.GONE);
                }
            } else if (scroller.getScrollY() > 150) {
                if (back_top.getVisibility() == View.GONE) {
                    back_top.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Raw screen X at press and at release, plus the latest horizontal speed in px per second,
     * shared by ot_back and the velocity helpers.
     */
    private float xDown = 0;
    private float xUp = 0;
    private int scrollVelocity = 0;

    public View.OnTouchListener ot_back = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new press resets the speed and drops any tracker left from an earlier gesture.
                xDown = event.getRawX();
                scrollVelocity = 0;
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_MOVE:
                // The tracker is created on the first move, so a tap without moves leaves the
                // speed at 0 and never closes the screen.
                createVelocityTracker(event);
                scrollVelocity = getScrollVelocity();
                break;
            case MotionEvent.ACTION_UP:
                xUp = event.getRawX();
                recycleVelocityTracker();
                // Closing needs a rightward swipe (release X greater than press X) faster than 500
                // px per second. The speed is absolute, so direction comes only from the X
                // comparison.
                if (xDown < xUp && scrollVelocity > 500) {
                    CellDetail.this.finish();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                break;
            default:
                break;
            }
            // Consuming every event, including the press, keeps this view receiving the rest of
            // the gesture.
            return true;
        }
    };

    private void createVelocityTracker(MotionEvent event) {
        // One tracker serves the whole gesture and is recycled on press, release, cancel and
        // destroy.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases a tracker still held if the screen closes mid-gesture.
        recycleVelocityTracker();
        super.onDestroy();
    }

    private int getScrollVelocity() {
        // A unit of 1000 gives pixels per second. This is called only right after
        // createVelocityTracker, so the tracker exists.
        mVelocityTracker.computeCurrentVelocity(1000);
        int velocity = (int) mVelocityTracker.getXVelocity();
        return Math.abs(velocity);
    }
}
