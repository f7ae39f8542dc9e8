/*
 * Shows a Baidu map whose markers change with zoom level and lets the user open a bottom panel
 * listing the houses of one tapped cell, in either resold or renting mode. Area markers come from
 * service.getAreaforMap, shangquan markers from service.getSQforMap and cell markers from a
 * local-database query bounded by the visible map; each tier is rebuilt by refreshArea/getArea,
 * refreshshangquan and refreshCell/torefresh. These are triggered by pinch zooms in ot_mapView,
 * map moves in onMapMoveFinish and taps in the three ItemizedOverlay subclasses. Each overlay's
 * onTap turns a tap index back into a bean through the shared static lists list_overlayItem,
 * list_pubBean, list_sqBean and list_cellBean, so each list must be filled in the same order as
 * the overlay items built from it. House pages are requested through taskRequst and arrive in
 * onTaskComplete, which appends them to the adapter chosen by bl_houseType. The first location fix
 * in MyLocationListenner draws the first area markers.
 */
package com.example.mango.houseActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mobstat.StatService;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.example.adapter.rentingAdapter;
import com.example.adapter.resoldAdapter;
import com.example.data.ne.Constants;
import com.example.mango.BaseActivity;
import com.example.mango.MangoAppLocation;
import com.example.mango.R;
import com.example.mango.cellActivity.cell;
import com.example.mango.mapActivity.Map_Search;
import com.example.net.WebTask;
import com.pelmebex.data.CellBean;
import com.pelmebex.data.HouseBean;
import com.pelmebex.data.HousexxData;
import com.pelmebex.data.MenuBean;
import com.pelmebex.data.pubBean;
import com.pelmebex.data.xq_dic_shangquanBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;
import com.pelmebex.util.GetLocalMessage;

import java.util.ArrayList;
import java.util.List;

import org.taptwo.android.widget.BackButton;
import org.taptwo.android.widget.CellHouseListView;
import org.taptwo.android.widget.LinearlayoutView;
import org.taptwo.android.widget.RentingMapLinearLayout;

/**
 * “二手房” 与 "租房"定位、房源
 */
public class SearchHouseForMap extends BaseActivity {

    /*********************************************************
     * <View>
     */
    public static MapView mMapView;
    /**
     * rlly_parent_window is the bottom house-list panel. Most handlers test its visibility to tell
     * whether a cell is open (VISIBLE) or the map is being browsed (GONE). Closing it resets the
     * mode to resold and redraws the cell markers.
     */
    public static RelativeLayout rlly_child_window, rlly_parent_window;
    public static TextView txt_areaName, txt_area_cellCount, txt_cellName, txt_title;
    /**
     * Loading hint. It is shown before each delayed marker rebuild and hidden once the new overlay
     * has been added or the query comes back empty.
     */
    public static TextView txt_being_loaded;//正在加载
    private static TextView text_houseType;
    /**
     * The touch listeners on the list and on the empty-state views forward downward drags to this
     * layout, so the panel can be dragged down even when a child view gets the touch.
     */
    public static RentingMapLinearLayout rlly_custom_window;//房源整体布局（相当于小区房源列表）
    public static LinearLayout lly_title;
    private LinearLayout lly_area, lly_cell, lly_window_title, lly_houseType;

    private LinearlayoutView lly_sNoData, lly_reload, lly_noWif;
    /**
     * Static so that the static toPoint can animate the map without an instance.
     */
    public static MapController mMapController = null;
    private TextView txt_houseType;

    private MangoAppLocation app;
    private H_LISTBEAN1_DBService service;
    public LocationClient mLocClient;
    private Drawable drawable_grey_marker, drawable_cell_marker;
    /**
     * Holds the latest cell-marker overlay. Several paths replace it, and each one clears
     * mMapView's overlays before adding the new one.
     */
    private OverlayGeoFinish overlayGeofinish_cell;
    private Overlayshangquan overlayshangquan_cell;
    private OverlayItem overlayItem_cell;
    private BackButton btn_back;
    private ImageButton img_btn_Search, img_btn_CellList, img_btn_Location;
    /**
     * Paged house list inside the panel. Its adapter is swapped between rentingAdapter and
     * resoldAdapter whenever the mode changes or a new cell is opened.
     */
    private CellHouseListView cell_housing; // 列表显示房源的
    /**
     * Only the adapter for the current mode is attached. onTaskComplete, onscroll and
     * getCellHousingByXqId dereference it, so newHouseList, the menu handler or the reload handler
     * must have created it before a page is requested.
     */
    private rentingAdapter rentingAdapter;
    private resoldAdapter resoldAdapter;

    /******************************************
     * [Parameter]
     */
    private float areaZoom, cellZoom;//Marker点击时->进行动画移动时的缩放级别
    /**
     * it_mapTbSpan is the latitude span in microdegrees, read right after a search result sets
     * zoom 18. A third of it is subtracted from the target latitude so the chosen marker lands in
     * the upper part of the screen, above the panel that covers the lower two thirds.
     */
    private int it_mapTbSpan, it_screenHeight, it_screenWidth;
    /**
     * Id of the cell whose houses are listed. Paging, reload and the mode switch refetch with it,
     * so it must be set before any of those run.
     */
    private Integer itg_cellId;

    /**
     * Filled only on the first location fix. getLocItem and the locate button read its latitude
     * and longitude; before that fix they read whatever values the new LocationData holds.
     */
    private LocationData locData = null;
    private MyLocationOverlay myLocationOverlay = null;
    public MyLocationListenner myListener = new MyLocationListenner();
    public MKMapViewListener mMapListener = null;
    public FrameLayout mMapViewContainer = null;

    /**
     * Filter sent with each house-page request. A new one carrying only the cell id is built per
     * request.
     */
    private HouseBean beanObject = null;//房源查询条件
    /**
     * Last cell returned from Map_Search. It is passed back to the search screen, and
     * OverlayGeoFinish.onTap uses it to redraw the single search marker.
     */
    private CellBean result_cellBean;//搜索的楼盘

    /**
     * Degrees of the currently selected cell (latitude, longitude). The close-panel paths and
     * toPoint animate back to this point, multiplied by 1E6 into microdegrees.
     */
    private static double db_logspan = 0, db_latspan = 0;// 当前Marker点击时的坐标
    /**
     * For example, a visible latitude span of 20000 microdegrees gives 20000 / 1E6 / 2 = 0.01
     * degrees.
     */
    private double db_latSpan, db_lngSpan;// 屏幕中心与其上下左右边线之间的距离
    private Animation at_bottom_out;
    private Animation at_up_in;
    private Animation at_topTitle_in, at_topTitle_out;
    /**
     * Records the panel's top after a short drag that did not close it. onItem opens a detail
     * screen only while this is 0.
     */
    private Integer itg_pageJump = 0;
    /**
     * Its single menu entry always names the other mode, and each switch renames it.
     */
    private MapMenu popMenu; // 顶部 租房、二手房选择按钮

    /**
     * Set by the locate button. From then on every marker rebuild appends the my-location item via
     * getLocItem.
     */
    private boolean bl_localimg = false;// 本地定位在地图上显示标志
    private boolean bl_isLoc = false;
    /**
     * Tells onActivityResult, when the search screen returns no cell, whether to reload area
     * markers (true) or cell markers (false). Pinch-zooming below 15 sets it; cell-level refreshes
     * clear it.
     */
    private boolean bl_usecell = true;
    /**
     * True after a search result is drawn as a single marker. torefresh then does a full bounded
     * refreshCell instead of redrawing the cached list_cellBean; refreshCell sets it back to
     * false.
     */
    private boolean bl_search = false;
    /**
     * true selects resold houses (request code 3, resoldAdapter); false selects renting (request
     * code 2, rentingAdapter).
     */
    private boolean bl_houseType = true;
    /**
     * Set by an area tap after it has loaded that area's list_sqBean. The next refreshshangquan
     * then draws that list once instead of querying the visible bounds, and clears the flag.
     */
    private boolean bl_shangQuan = false;//是否显示商圈
    /**
     * Gate for cell-marker taps in OverlayGeoFinish.onTap. It is cleared while a delayed cell
     * refresh is pending and restored at the end of refreshCell.
     */
    private boolean bl_showCell=true;//是否显示小区houseList

    public List<Integer> countClicke = new ArrayList<Integer>();
    /**
     * Ids of cells already opened. refreshCell and torefresh draw these cells with the grey
     * marker; setCountClikeCell keeps the list free of duplicates.
     */
    public List<Integer> countClickeCellID = new ArrayList<Integer>();//标记过的  cellId

    /******************************************
     * [LIST]
     */
    private ArrayList<MenuBean> list_menuBean;
    /**
     * Passed to each new adapter. onItem reads the clicked house from it by list position.
     */
    private List<HouseBean> list_houseBean = new ArrayList<HouseBean>();
    /**
     * Holds the last page received. The offline and no-data checks test it together with the
     * adapter's list to tell whether anything has been shown yet.
     */
    public List<HouseBean> list_searchHouseBean = new ArrayList<HouseBean>();
    /**
     * Items of the overlay currently on screen, in the order they were built. Overlay onTap uses
     * the tap index into this list and into the matching bean list.
     */
    public static List<OverlayItem> list_overlayItem = new ArrayList<OverlayItem>();
    /**
     * Cells behind the current cell markers. Index i here corresponds to overlay item i in
     * refreshCell, torefresh and the shangquan tap.
     */
    public static List<CellBean> list_cellBean = new ArrayList<CellBean>();
    /**
     * Areas behind the area markers. It is cached between calls so refreshArea can redraw without
     * another database query.
     */
    public static List<pubBean> list_pubBean = new ArrayList<pubBean>();
    /**
     * Shangquan behind the shangquan markers. It comes either from the visible-bounds query or
     * from one area's id.
     */
    public List<xq_dic_shangquanBean> list_sqBean = new ArrayList<xq_dic_shangquanBean>();

    /**
     * Sets up the map, location client, views and popup menu, in this order. The first markers
     * appear only when the location listener fires and calls getArea.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        app = (com.example.mango.MangoAppLocation) this.getApplication();
        // The shared BMapManager is created and initialized before setContentView inflates the
        // MapView from the layout, and only when the application does not hold one yet.
        if (app.mBMapManager == null) {
            app.mBMapManager = new BMapManager(
                    getApplicationContext());
            /**
             * 如果BMapManager没有初始化则初始化BMapManager
             */
            app.mBMapManager.init(new MangoAppLocation.MyGeneralListener());
        }
        setContentView(R.layout.search_house_for_map);
        service = new H_LISTBEAN1_DBService(mContext);
        mMapView = (MapView) findViewById(R.id.bmapsView_renting);
        txt_being_loaded = (TextView) findViewById(R.id.txt_being_loaded);
        mMapController = mMapView.getController();
        // GeoPoint takes integer microdegrees, so for example 30.5 degrees becomes 30500000.
        mMapController.setCenter(new GeoPoint(
                (int) (Constants.latitude * 1000000),
                (int) (Constants.longitude * 1000000)));
        // Zoom 13 is the area level; getArea also resets to 13 after drawing the areas.
        mMapView.getController().setZoom(13);
        mMapController.setRotationGesturesEnabled(false);
        mMapController.setOverlookingGesturesEnabled(false);
        initMapView();

        // The listener's first fix fills locData and triggers getArea. The coordinate type
        // "bd09ll" puts the fixes in the same coordinate system as the map's GeoPoints.
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        mLocClient.setLocOption(option);
        mLocClient.start();

        mMapView.getController().enableClick(true);
        mMapView.setBuiltInZoomControls(false);

        // locData is handed to MyLocationOverlay, but this overlay is not added to mMapView's
        // overlays here. The position is shown by the item from getLocItem instead.
        myLocationOverlay = new MyLocationOverlay(mMapView);
        locData = new LocationData();
        myLocationOverlay.setData(locData);
        mMapView.refresh();

        // Must run after setContentView, because it looks up the views of that layout.
        initialize();
        mMapView.setOnTouchListener(ot_mapView);
        mMapView.setLongClickable(true);

        // The menu starts with one entry named for renting, because the panel opens in resold
        // mode.
        try {
            popMenu = new MapMenu(mContext);
            list_menuBean = new ArrayList<MenuBean>();
            MenuBean hmone = new MenuBean();
            hmone.setName("租房");
            list_menuBean.add(hmone);
            popMenu.addItem(list_menuBean);
            popMenu.setOnItemClickListener(mapmenuItemClickListener);
        } catch (OutOfMemoryError e) {
        } catch (NullPointerException e) {
        }

        // Registering this listener is what makes onMapMoveFinish run after pans and zooms.
        mMapView.regMapViewListener(
                com.example.mango.MangoAppLocation.getInstance().mBMapManager,
                mapViewListener);

        at_bottom_out = AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_out);
        at_up_in = AnimationUtils.loadAnimation(mContext, R.anim.push_up_in_cell);
        at_topTitle_in = AnimationUtils.loadAnimation(mContext, R.anim.list_top_in);
        at_topTitle_out = AnimationUtils.loadAnimation(mContext, R.anim.list_top_out);
    }

    /**
     * Binds the views, sizes the panel and attaches every touch, click and scroll listener.
     */
    private void initialize() {
        img_btn_Search = (ImageButton) findViewById(R.id.img_btn_Search);
        img_btn_CellList = (ImageButton) findViewById(R.id.img_btn_CellList);// 进入楼盘列表
        img_btn_Location = (ImageButton) findViewById(R.id.img_btn_Location);
        rlly_child_window = (RelativeLayout) findViewById(R.id.rlly_child_window);
        rlly_parent_window = (RelativeLayout) findViewById(R.id.rlly_parent_window);
        rlly_custom_window = (RentingMapLinearLayout) findViewById(R.id.rlly_custom_window);
        cell_housing = (CellHouseListView) findViewById(R.id.cell_housing);

        lly_area = (LinearLayout) findViewById(R.id.lly_area);
        lly_cell = (LinearLayout) findViewById(R.id.lly_cell);
        lly_window_title = (LinearLayout) findViewById(R.id.lly_window_title);
        lly_houseType = (LinearLayout) findViewById(R.id.lly_houseType);
        lly_title = (LinearLayout) findViewById(R.id.lly_title);

        lly_sNoData = (LinearlayoutView) findViewById(R.id.lly_sNoData);
        lly_reload = (LinearlayoutView) findViewById(R.id.lly_reload);
        lly_noWif = (LinearlayoutView) findViewById(R.id.lly_noWif);

        btn_back = (BackButton) findViewById(R.id.btn_back);
        txt_areaName = (TextView) findViewById(R.id.txt_areaName);
        txt_houseType = (TextView) findViewById(R.id.txt_houseType);
        txt_area_cellCount = (TextView) findViewById(R.id.txt_area_cellCount);
        txt_cellName = (TextView) findViewById(R.id.txt_cellName);
        txt_title = (TextView) findViewById(R.id.txt_title);
        text_houseType = (TextView) findViewById(R.id.text_houseType);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        it_screenHeight = dm.heightPixels;
        it_screenWidth = dm.widthPixels;
        getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lps = rlly_parent_window.getLayoutParams();
        // The panel takes two thirds of the screen height; a 1920-pixel screen gives 1920 - 640 =
        // 1280.
        lps.height = (it_screenHeight - (it_screenHeight / 3));
        rlly_parent_window.setLayoutParams(lps);

        lly_noWif.setOnTouchListener(ot_lly);
        lly_reload.setOnTouchListener(ot_lly);
        cell_housing.setOnTouchListener(cellhoust_Event);
        txt_houseType.setOnTouchListener(ot_change_result);
        lly_sNoData.setOnTouchListener(ot_lly);
        btn_back.setOnClickListener(onclickBack);
        img_btn_Search.setOnClickListener(onclicksousuo);
        lly_reload.setOnClickListener(on_lly);
        // setOnScrollListener keeps only the last listener set, so onscroll is the one that stays
        // active.
        cell_housing.setOnScrollListener(this);
        cell_housing.setOnScrollListener(onscroll);
        cell_housing.setOnItemClickListener(onItem);
        // Registering a click listener makes the panel clickable. Taps on it are then taken by the
        // panel instead of reaching the map underneath.
        rlly_custom_window.setOnClickListener(ocTest);
        img_btn_CellList.setOnClickListener(onclickList);
        img_btn_Location.setOnClickListener(onclickPosition);
    }


    /**
     * Receives a finished house-page request. flags 2 is a renting page and 3 a resold page,
     * matching the codes getCellHousingByXqId passes to taskRequst.
     */
    @Override
    public void onTaskComplete(int flags, Object obj) {
        // On the timeout branches obj is never read. The list stays cleared, so the last-page
        // check below sees size 0.
        list_searchHouseBean.clear();
        switch (flags) {
            case 2:
                if (!Constants.timeout) {
                    list_searchHouseBean.clear();
                    list_searchHouseBean = (List<HouseBean>) obj;
                    if (rlly_parent_window.getVisibility() == View.VISIBLE) {
                        txt_being_loaded.setVisibility(View.GONE);
                    }
                    // A non-empty page is appended, and pageIndex is advanced so the next
                    // scroll-to-bottom asks for the following page.
                    if (list_searchHouseBean.size() > 0) {
                        rentingAdapter.getBeanList().addAll(list_searchHouseBean);
                        pageIndex++;
                        rentingAdapter.notifyDataSetChanged();
                    } else  {
                        // The no-data view appears only when this page is empty and nothing was
                        // loaded before. An empty later page just ends paging.
                        if (list_searchHouseBean.size() == 0
                                && rentingAdapter.getBeanList().size() == 0) {
                            lly_sNoData.setVisibility(View.VISIBLE);
                            text_houseType.setText("小区暂无租房信息");
                            cell_housing.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // The shared timeout flag is reset here so the next request starts clean. The
                    // reload view appears only if the list is still empty; otherwise the loaded
                    // rows stay.
                    Constants.timeout = false;
                    if (rlly_parent_window.getVisibility() == View.VISIBLE) {
                        txt_being_loaded.setVisibility(View.GONE);
                    }
                    if (list_searchHouseBean.size() == 0
                            && rentingAdapter.getBeanList().size() == 0) {
                        cell_housing.setVisibility(View.GONE);
                        lly_reload.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 3:
                if (!Constants.timeout) {
                    list_searchHouseBean.clear();
                    list_searchHouseBean = (List<HouseBean>) obj;
                    if (rlly_parent_window.getVisibility() == View.VISIBLE) {
                        txt_being_loaded.setVisibility(View.GONE);
                    }
                    if (list_searchHouseBean.size() > 0) {
                        resoldAdapter.getBeanList().addAll(list_searchHouseBean);
                        pageIndex++;
                        resoldAdapter.notifyDataSetChanged();
                    } else  {
                        if (list_searchHouseBean.size() == 0
                                && resoldAdapter.getBeanList().size() == 0) {
                            lly_sNoData.setVisibility(View.VISIBLE);
                            text_houseType.setText("小区暂无二手房信息");
                            cell_housing.setVisibility(View.GONE);
                        }
                    }
                } else {
                    Constants.timeout = false;
                    if (rlly_parent_window.getVisibility() == View.VISIBLE) {
                        txt_being_loaded.setVisibility(View.GONE);
                    }
                    if (list_searchHouseBean.size() == 0
                            && resoldAdapter.getBeanList().size() == 0) {
                        cell_housing.setVisibility(View.GONE);
                        lly_reload.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
        //加载完成后判断是否显示"加载完成"或"加载更多"
        if (bl_houseType) {
            // A page with fewer than 10 rows is treated as the last one. For example, 7 rows call
            // showLoading(true) and then loadFinish(), while exactly 10 rows call
            // showLoading(false) so scrolling can ask for more.
            if (list_searchHouseBean != null) {
                if (list_searchHouseBean.size() == 0
                        || list_searchHouseBean.size() < 10) {
                    resoldAdapter.getCount();
                    showLoading(true);
                    loadFinish();
                } else {
                    showLoading(false);
                }
            }
        } else {
            if (list_searchHouseBean != null) {
                if (list_searchHouseBean.size() == 0
                        || list_searchHouseBean.size() < 10) {
                    rentingAdapter.getCount();
                    showLoading(true);
                    loadFinish();
                } else {
                    showLoading(false);
                }
            }
        }
        mMapView.invalidate();
    }

    /*************************************************
     * <method>
     *
     */
    MKMapViewListener mapViewListener = new MKMapViewListener() {

        @Override
        public void onClickMapPoi(MapPoi arg0) {
        }

        @Override
        public void onGetCurrentMap(Bitmap arg0) {
        }

        @Override
        public void onMapAnimationFinish() {
        }

        @Override
        public void onMapLoadFinish() {
        }

        // A pan with the panel open closes it and returns to resold mode. It then recenters on the
        // selected cell and redraws the cell markers 500 ms later.
        @Override
        public void onMapMoveFinish() {
            if (rlly_parent_window.getVisibility() == View.VISIBLE) {
                rlly_parent_window.startAnimation(at_bottom_out);
                rlly_parent_window.setVisibility(View.GONE);
                bl_houseType = true;
                list_menuBean.get(0).setName("租房");
                txt_houseType.setText("二手房");
                if (lly_title.getVisibility() == View.GONE) {
                    lly_title.startAnimation(at_topTitle_in);
                    lly_title.setVisibility(View.VISIBLE);
                }
                txt_being_loaded.setVisibility(View.GONE);
                centerMapPoint(db_latspan, db_logspan);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        torefresh();
                    }
                }, 500);
            } else {
                // With the panel closed, a move that ends at zoom 17 or more reloads cell markers
                // after 700 ms, plus the 800 ms inside startHandlerRefreshCell, so about 1.5 s in
                // total.
                if (mMapView.getZoomLevel() >= 17
                        && (rlly_parent_window.getVisibility() == View.GONE)) {
                    bl_showCell = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            txt_being_loaded.setText("正在加载···");
                            txt_being_loaded.setVisibility(View.VISIBLE);
                            startHandlerRefreshCell(1);
                        }
                    }, 700);
                }
                // Zoom strictly between 15 and 17 is the shangquan level; 15 itself and 17 itself
                // are excluded here.
                if (mMapView.getZoomLevel() < 17
                        && mMapView.getZoomLevel() > 15) {//如果缩放大于15 &&小于17 时进行 商圈标记刷新
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            txt_being_loaded.setText("正在加载···");
                            txt_being_loaded.setVisibility(View.VISIBLE);
                            startHandlerRefreshCell(3);
                        }
                    }, 700);
                }
            }
        }
    };


    private OnClickListener ocTest = new OnClickListener() {
        @Override
        public void onClick(View arg0) {
        }
    };

    /**
     * Position of the last ACTION_DOWN on the map.
     */
    int dow_x = 0, dow_y = 0;
    /**
     * Compares the zoom level at finger-down and finger-up, so only gestures that change zoom,
     * such as a pinch, reload a tier here. Plain pans are handled by onMapMoveFinish.
     */
    private OnTouchListener ot_mapView = new OnTouchListener() {
        double downZoom, upZoom;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()
                    & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    dow_x = (int) event.getX();
                    dow_y = (int) event.getY();
                    downZoom = mMapView.getZoomLevel();
                    break;
                case MotionEvent.ACTION_UP:
                    upZoom = mMapView.getZoomLevel();
                    // Zoom is clamped back to 12. upZoom keeps the lower value, so a release at 11
                    // still takes the area branch below.
                    if (upZoom < 12) {
                        mMapView.getController().setZoom(12);
                    }
                    // For example, a pinch from 16 to 17.5 clears the visited list, switches to
                    // cell mode and reruns refreshCell after 10 ms.
                    if ((upZoom >= 17) && (downZoom != upZoom)) {
                        txt_being_loaded.setText("正在加载···");
                        txt_being_loaded.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (countClicke.size() > 0) {
                                    countClickeCellID.clear();
                                }
                                bl_usecell = false;
                                refreshCell();
                            }
                        }, 10);
                    }
                    // Below 15 the area markers are redrawn from the cached list_pubBean, or
                    // loaded through getArea when that list is empty.
                    if (upZoom < 15 && downZoom != upZoom) {
                        bl_usecell = true;
                        refreshArea();
                    }
                    if ((upZoom < 17) && (upZoom > 15) && downZoom != upZoom) {
                        txt_being_loaded.setText("正在加载···");
                        txt_being_loaded.setVisibility(View.VISIBLE);
                        startHandlerRefreshCell(3);
                    }
                    break;
            }
            // Returns false so the MapView still handles the gesture itself.
            return false;
        }
    };

    /**
     * Used on the no-data, reload and no-network views. It lets the user drag the panel down from
     * them, and a release on the reload view retries the request.
     */
    private View.OnTouchListener ot_lly = new OnTouchListener() {
        int startY = 0;

        @SuppressLint("Recycle")
        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            switch (ev.getAction()) {
                // Returning true claims the gesture, so the MOVE and UP events come to this
                // listener.
                case MotionEvent.ACTION_DOWN:
                    startY = (int) ev.getRawY();// 获取屏幕
                    return true;
                // Only downward movement is forwarded to the panel layout; upward movement falls
                // through.
                case MotionEvent.ACTION_MOVE:
                    int moveY = (int) ev.getRawY();
                    int detalY = moveY - startY;
                    if (detalY > 0) {
                        return rlly_custom_window.onTouchEvent(ev);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    MotionEvent.obtain(ev).setAction(
                            MotionEvent.ACTION_MOVE);
                    break;
                case MotionEvent.ACTION_UP:
                    int moveY1 = (int) ev.getRawY();
                    int detalY1 = moveY1 - startY;
                    // A release on the visible reload view hides it and refetches the current page
                    // for itg_cellId.
                    if (lly_reload.getVisibility() == View.VISIBLE) {
                        lly_reload.setVisibility(View.GONE);
                        getCellHousingByXqId(itg_cellId);
                    }
                    // A downward drag of more than 20 pixels closes the panel. It uses the same
                    // reset steps as the other close paths: resold mode, title shown, markers
                    // redrawn, map recentered.
                    if (detalY1 > 20) {
                        rlly_child_window.startAnimation(at_bottom_out);
                        rlly_parent_window.setVisibility(View.GONE);
                        bl_houseType = true;
                        list_menuBean.get(0).setName("租房");
                        txt_houseType.setText("二手房");
                        if (lly_title.getVisibility() == View.GONE) {
                            lly_title.startAnimation(at_topTitle_in);
                            lly_title.setVisibility(View.VISIBLE);
                        }
                        txt_being_loaded.setVisibility(View.GONE);
                        torefresh();
                        centerMapPoint(db_latspan, db_logspan);
                    } else {
                        // A shorter drag puts the child window back at the top and records the
                        // touched view's top in itg_pageJump.
                        itg_pageJump = v.getTop();
                        rlly_child_window.layout(0, 0, it_screenWidth,
                                rlly_child_window.getHeight() + 20);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    };
    @SuppressLint("Recycle")
    private OnTouchListener cellhoust_Event = new View.OnTouchListener() {
        int startY = 0;

        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = (int) ev.getRawY();// 获取屏幕
                    break;
                case MotionEvent.ACTION_MOVE:
                    int moveY = (int) ev.getRawY();
                    View view = cell_housing.getChildAt(0);
                    int detalY = moveY - startY;
                    if (detalY > 0) {
                        // The first visible child's top being 0 is taken as scrolled to the top;
                        // only then does a downward drag go to the panel.
                        if (view.getTop() == 0) {
                            return rlly_custom_window.onTouchEvent(ev);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    MotionEvent.obtain(ev).setAction(
                            MotionEvent.ACTION_MOVE);
                    break;
                case MotionEvent.ACTION_UP:
                    // The panel closes when its child window has been dragged more than 150 pixels
                    // down.
                    if (rlly_child_window.getTop() > 150) {
                        rlly_child_window.startAnimation(at_bottom_out);
                        rlly_parent_window.setVisibility(View.GONE);
                        bl_houseType = true;
                        list_menuBean.get(0).setName("租房");
                        txt_houseType.setText("二手房");
                        if (lly_title.getVisibility() == View.GONE) {
                            lly_title.startAnimation(at_topTitle_in);
                            lly_title.setVisibility(View.VISIBLE);
                        }
                        txt_being_loaded.setVisibility(View.GONE);
                        torefresh();
                        centerMapPoint(db_latspan, db_logspan);
                    } else {
                        // Under 150 pixels the child window is laid out at the top again and
                        // itg_pageJump records its offset. Exactly 150 does neither.
                        if (rlly_child_window.getTop() < 150) {
                            itg_pageJump = rlly_child_window.getTop();
                            rlly_child_window.layout(0, 0, it_screenWidth,
                                    rlly_child_window.getHeight() + 20);
                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    };
    // 屏蔽window事件
    private View.OnTouchListener unableEventListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View arg0, MotionEvent arg1) {
            switch (arg1.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
            }
            // Consumes every event, so touches on the panel title do not reach the views beneath
            // it.
            return true;
        }
    };
    private View.OnTouchListener ot_change_result = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lly_houseType.setBackgroundColor(Color.parseColor("#f1f1f1"));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                lly_houseType.setBackgroundColor(Color.parseColor("#E3E3E3"));
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                lly_houseType.setBackgroundColor(Color.parseColor("#E3E3E3"));
            }
            // Returns false so the click listener on the same view still runs after the press
            // color is shown.
            return false;
        }
    };

    // 设置顶部title按钮
    public View.OnTouchListener otChangeBack = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The cast requires this listener to be attached only to TextViews.
            TextView tv = (TextView) v;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                tv.setBackgroundColor(Color.GRAY);
                tv.setTextColor(Color.WHITE);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                tv.setBackgroundColor(Color.TRANSPARENT);
                tv.setTextColor(Color.BLACK);
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                tv.setBackgroundColor(Color.TRANSPARENT);
                tv.setTextColor(Color.BLACK);
            }
            return false;
        }
    };

    /**
     * Popup-menu pick that flips between resold and renting. It swaps in a new adapter, restarts
     * at page 1, renames the menu entry to the opposite mode and refetches the current cell.
     */
    AdapterView.OnItemClickListener mapmenuItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(android.widget.AdapterView<?> arg0, View arg1,
                                int arg2, long arg3) {
            // bl_houseType true means the list is resold now, so this branch switches to renting.
            if (bl_houseType) {// 切换租房
                cell_housing.removeFooterView(mLoadLayout);
                cell_housing.addFooterView(loadingView(), null, false);
                rentingAdapter = new rentingAdapter(list_houseBean, SearchHouseForMap.this, cell_housing);
                cell_housing.setAdapter(rentingAdapter);
                rentingAdapter.getBeanList().clear();
                pageIndex = 1;
                txt_houseType.setText("租房");
                list_menuBean.get(0).setName("二手房");
                bl_houseType = false;
            } else {
                cell_housing.removeFooterView(mLoadLayout);
                cell_housing.addFooterView(loadingView(), null, false);
                resoldAdapter = new resoldAdapter(list_houseBean, SearchHouseForMap.this, cell_housing);
                cell_housing.setAdapter(resoldAdapter);
                resoldAdapter.getBeanList().clear();
                pageIndex = 1;
                txt_houseType.setOnClickListener(oc_change_result);
                txt_houseType.setText("二手房");
                list_menuBean.get(0).setName("租房");
                bl_houseType = true;
            }
            // The first page for the new mode is requested for the same cell, and the popup is
            // closed.
            getCellHousingByXqId(itg_cellId);
            popMenu.dismiss();
        }

    };
    /**
     * Click on the reload view. It performs the same mode flip and page-1 refetch as the menu
     * handler.
     */
    private View.OnClickListener on_lly = new OnClickListener() {
        @Override
        public void onClick(View v) {
            lly_reload.setVisibility(View.GONE);
            if (bl_houseType) {
                cell_housing.removeFooterView(mLoadLayout);
                cell_housing.addFooterView(loadingView(), null, false);
                rentingAdapter = new rentingAdapter(list_houseBean, SearchHouseForMap.this,
                        cell_housing);
                cell_housing.setAdapter(rentingAdapter);
                rentingAdapter.getBeanList().clear();
                pageIndex = 1;
                txt_houseType.setText("租房");
                list_menuBean.get(0).setName("二手房");
                bl_houseType = false;
            } else {
                cell_housing.removeFooterView(mLoadLayout);
                cell_housing.addFooterView(loadingView(), null, false);
                resoldAdapter = new resoldAdapter(list_houseBean, SearchHouseForMap.this,
                        cell_housing);
                cell_housing.setAdapter(resoldAdapter);
                resoldAdapter.getBeanList().clear();
                pageIndex = 1;
                txt_houseType.setOnClickListener(oc_change_result);
                txt_houseType.setText("二手房");
                list_menuBean.get(0).setName("租房");
                bl_houseType = true;
            }
            getCellHousingByXqId(itg_cellId);
        }
    };

    /**
     * Opens Map_Search and passes the last result cell when one exists. Request code 0 is the
     * value onActivityResult checks.
     */
    private View.OnClickListener onclicksousuo = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent(SearchHouseForMap.this,
                    Map_Search.class);
            Bundle bundle = new Bundle();
            if (result_cellBean != null) {
                bundle.putSerializable("search", result_cellBean);
                intent.putExtras(bundle);
            }
            // All marker state and overlays are cleared and zoom is set to 18 before leaving, so
            // the returned result is drawn on an empty map.
            list_pubBean.clear();
            list_overlayItem.clear();
            list_cellBean.clear();
            countClickeCellID.clear();
            mMapView.getController().setZoom(18);
            mMapView.getOverlays().clear();
            mMapView.refresh();
            startActivityForResult(intent, 0);
        }
    };

    private View.OnClickListener onclickBack = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
            // Clears the overlays and stops the shared map manager before closing the activity.
            mMapView.getOverlays().clear();
            app.mBMapManager.stop();
            finish();
        }
    };

    private View.OnClickListener oc_change_result = new OnClickListener() {

        @Override
        public void onClick(View as) {// 切换信息类型
            // The mode dropdown opens only while a cell's house list is shown.
            if (rlly_parent_window.getVisibility() == View.VISIBLE) {
                popMenu.showAsDropDown(as);
            }
        }
    };

    /**
     * Opens a house detail screen for the clicked row. It only does so while the panel is open and
     * resting at the top.
     */
    private OnItemClickListener onItem = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
                                long arg3) {
            if ((rlly_parent_window.getVisibility() == View.VISIBLE)
                    && (itg_pageJump == 0)) {
                if (bl_houseType) {
                    // pos is used directly as the index into list_houseBean. Resold rows open
                    // HouseDetail and renting rows open RentingDetail.
                    HouseBean theGood = list_houseBean.get(pos);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("GoodObj", theGood);
                    Intent intent = new Intent(SearchHouseForMap.this, HouseDetail.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Logs a duration event keyed by "H" plus the house id.
                    StatService.onEventDuration(mContext, "shoufangShow",
                            "H" + theGood.getHouseId(), 100);
                } else {
                    HouseBean theGood = list_houseBean.get(pos);
                    Intent it = new Intent();
                    Bundle bundle = new Bundle();
                    it.setClass(SearchHouseForMap.this, RentingDetail.class);
                    bundle.putSerializable("GoodObj", theGood);
                    it.putExtras(bundle);
                    startActivity(it);
                    StatService.onEventDuration(mContext, "zufangShow",
                            "H" + theGood.getHouseId(), 100);
                }
            }
        }
    };

    private OnScrollListener onscroll = new OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // 判断是否滚动到底部
            if (bl_houseType) {
                // The list is at its end when the last visible index equals the adapter count,
                // which is the row just after the last house, the footer.
                int itemsLastIndex = resoldAdapter.getCount();
                int lastIndex = itemsLastIndex;
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                        && visibleLastIndex == lastIndex) {
                    showLoading(true);
                    getCellHousingByXqId(itg_cellId);
                }
            } else {
                int itemsLastIndex = rentingAdapter.getCount();
                int lastIndex = itemsLastIndex;
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                        && visibleLastIndex == lastIndex) {
                    showLoading(true);
                    getCellHousingByXqId(itg_cellId);
                }
            }
        }

        // For example, with 10 houses the footer sits at position 10; first visible 4 with 7
        // visible rows gives 4 + 7 - 1 = 10, which equals the count, so the next page loads when
        // scrolling stops.
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // 最后可见条目的索引
            visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
        }
    };

    private View.OnClickListener onclickList = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            // 进入楼盘界面
            Intent intent = new Intent(SearchHouseForMap.this, cell.class);
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing cell-list activity in the back stack if
            // there is one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    };

    private View.OnClickListener onclickPosition = new OnClickListener() {
        @Override
        public void onClick(View arg0) {
            // 定位当前位置
            bl_showCell = false;
            // Switches on the my-location marker for all later rebuilds. The map then zooms to 18
            // around locData and is cleared immediately.
            bl_localimg = true;
            mMapView.getController().setZoom(18);
            mMapController.animateTo(new GeoPoint((int) (locData.latitude * 1E6),
                    (int) (locData.longitude * 1E6)));
            mMapView.getOverlays().clear();
            mMapView.refresh();
            txt_being_loaded.setText("正在加载···");
            txt_being_loaded.setVisibility(View.VISIBLE);
            // After 3000 ms, giving the zoom and animation time to settle, the cells inside the
            // new visible bounds are queried and drawn.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    list_overlayItem.clear();
                    list_cellBean.clear();
                    countClickeCellID.clear();
                    list_cellBean = getcellList();
                    mMapView.getOverlays().clear();
                    mMapView.refresh();
                    list_overlayItem.clear();
                    for (int i = 0; i < list_cellBean.size(); i++) {
                        // Indices 0 to 100 are drawn, so at most 101 cell markers appear. Any
                        // further cells stay in list_cellBean without a marker.
                        if (i <= 100) {
                            list_overlayItem
                                    .add(getCellItem(list_cellBean.get(i)
                                                    .getLatitude(),
                                            list_cellBean.get(i).getLongitude(), i,
                                            list_cellBean.get(i).getXqName(),
                                            mContext
                                                    .getResources()
                                                    .getDrawable(
                                                            R.drawable.storemapshowon)));
                        }
                    }
                    // The location item is appended after the cell items, so it does not shift the
                    // cell indices.
                    list_overlayItem.add(getLocItem());
                    overlayGeofinish_cell = new OverlayGeoFinish(
                            drawable_cell_marker, mContext, mMapView);
                    for (OverlayItem cell_items : list_overlayItem) {
                        overlayGeofinish_cell.addItem(cell_items);
                    }
                    txt_being_loaded.setVisibility(View.GONE);
                    if (countClicke.size() > 0) {
                        countClickeCellID.clear();
                    }
                    try {
                        mMapView.getOverlays().add(overlayGeofinish_cell);
                        mMapView.refresh();
                    } catch (OutOfMemoryError e) {
                    }
                }
            }, 3000);
            // Runs right after posting the delayed rebuild, so taps are re-enabled before the 3000
            // ms rebuild executes.
            bl_showCell=true;
        }
    };

    /**
     * 显示移动到中心
     *
     * @param lat
     * @param log
     */
    private void centerMapPoint(final double lat, final double log) {
        // The animation is posted 10 ms later, after the caller's visibility and overlay changes.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                mMapController.animateTo(new GeoPoint((int) (lat * 1E6),
                        (int) (log * 1E6)));
            }
        }, 10);
    }

    // 设置小区名文本大小
    private void setTextSizes(TextView renting_cellName, String name) {
        // Spaces are removed before counting. For example "AB CD" counts 4.
        String cellName = name.toString().replaceAll(" ", "");
        int cellNameSize = cellName.length();
        // 1 to 7 characters give size 12, 8 to 9 give 9, 10 to 20 give 8. Length 0 or over 20
        // leaves the shared TextView at whatever size the previous marker set.
        if (cellNameSize > 0 && cellNameSize <= 7) {
            renting_cellName.setTextSize(12);
        }
        if (cellNameSize > 7 && cellNameSize <= 9) {
            renting_cellName.setTextSize(9);
        }
        if (cellNameSize > 9 && cellNameSize <= 20) {
            renting_cellName.setTextSize(8);
        }
    }

    // 点击返回当前Marker气泡
    public static void toPoint() {
        // Animates to the last selected cell stored in the static coordinates.
        mMapController.animateTo(new GeoPoint((int) (db_latspan * 1E6),
                (int) (db_logspan * 1E6)));
    }

    /**
     * Queries cells whose coordinates lie inside the visible map. It also stores the result in
     * list_cellBean as well as returning it.
     */
    private List<CellBean> getcellList() {
        GeoPoint gp = mMapView.getMapCenter();
        double latitude = gp.getLatitudeE6() / 1E6;
        double longitude = gp.getLongitudeE6() / 1E6;
        // The map spans are in microdegrees. Halving them gives the distance from the center to
        // each edge in degrees.
        db_latSpan = mMapView.getLatitudeSpan() / 1E6 / 2;
        db_lngSpan = mMapView.getLongitudeSpan() / 1E6 / 2;
        double lat1 = latitude - db_latSpan;
        double lat2 = latitude + db_latSpan;
        double lon1 = longitude - db_lngSpan;
        double lon2 = longitude + db_lngSpan;
        // The bounds are half-open: lower edges inclusive, upper edges exclusive. For example,
        // center 30.0 with half-span 0.01 matches 29.99 <= lat < 30.01.
        list_cellBean = service.getCellList("Map_BD_Lat >= " + lat1
                + " and Map_BD_Lat < " + lat2 + " and Map_BD_Lng >= " + lon1
                + " and Map_BD_Lng < " + lon2, null);
        return list_cellBean;
    }

    @Override
    protected void onPause() {
        // The MapView pause and resume calls are forwarded alongside the activity's own, together
        // with the statistics service.
        mMapView.onPause();
        super.onPause();
        StatService.onPause(mContext);
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
        StatService.onResume(mContext);
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        if (mLocClient != null)
            mLocClient.stop();
        // list_overlayItem is static and would outlive this activity, so it is cleared before the
        // map is destroyed.
        list_overlayItem.clear();
        mMapView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mMapView.onRestoreInstanceState(savedInstanceState);
    }

    private void initMapView() {
        mMapView.setLongClickable(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    @Override
    public void taskRequst(int requestCode, Object requestStr) {
        // Starts an asynchronous WebTask with this activity as the callback. A new call replaces
        // mCurrentTask.
        mCurrentTask = WebTask.newTask(requestCode, this);
        mCurrentTask.execute(requestStr, mContext);
    }

    protected boolean isRouteDisplayed() {
        return false;
    }

    // 显示行政区域
    private void refreshArea() {
        // Leaving the shangquan tier drops the preloaded-shangquan flag.
        if (bl_shangQuan) {
            bl_shangQuan = false;
        }
        list_overlayItem.clear();
        list_cellBean.clear();
        countClickeCellID.clear();
        mMapView.getOverlays().clear();
        mMapView.refresh();
        list_overlayItem.clear();
        // Reuses the cached areas when present; otherwise getArea loads them from the database.
        if (list_pubBean.size() > 0) {
            for (int i = 0; i < list_pubBean.size(); i++) {
                // Entries named "其他" are dropped from list_pubBean itself, so the tap index of
                // each remaining marker still equals its position in the list.
                if (!list_pubBean.get(i).getAreaName().equals("其他")) {

                    list_overlayItem
                            .add(getAreaListItem(Double.valueOf(list_pubBean.get(i)
                                            .getMap_BD_Lat()), Double.valueOf(list_pubBean
                                            .get(i).getMap_BD_Lng()), i,
                                    list_pubBean.get(i).getAreaName(), list_pubBean
                                            .get(i).getXqCount(), mContext
                                            .getResources().getDrawable(
                                                    R.drawable.green_b)));
                } else {
                    // For example, with [A, 其他, B]: A becomes item 0; at i = 1 the entry is
                    // removed and i goes back to 0; then B, now at position 1, becomes item 1.
                    list_pubBean.remove(list_pubBean.get(i));
                    // 移除后下一项移到当前位置，需重新检查
                    i--;
                }
            }
            // The location item is added last, so its index is at least list_pubBean.size() and
            // OverlayRentingMap.onTap ignores it.
            if (bl_localimg) {
                list_overlayItem.add(getLocItem());
            }
            OverlayRentingMap ov = new OverlayRentingMap(drawable_grey_marker,
                    mContext, mMapView);
            for (OverlayItem item : list_overlayItem) {
                ov.addItem(item);
            }
            txt_being_loaded.setVisibility(View.GONE);
            try {
                mMapView.getOverlays().add(ov);
                mMapView.refresh();
            } catch (OutOfMemoryError e) {
                return;
            }
        } else {
            getArea();
        }
    }

    // 地图缩放刷新商圈
    private void refreshshangquan() {
        // Draws shangquan markers. They come from list_sqBean when an area tap preloaded it
        // (bl_shangQuan), otherwise from a query bounded by the visible map.
        txt_being_loaded.setText("正在加载···");
        txt_being_loaded.setVisibility(View.VISIBLE);
        list_overlayItem.clear();
        list_cellBean.clear();
        countClickeCellID.clear();
        mMapView.getOverlays().clear();
        mMapView.refresh();
        // The preloaded list is drawn once and the flag is cleared, so the next call queries the
        // visible bounds again.
        if (bl_shangQuan) {
            bl_shangQuan = false;
            if (list_sqBean.size() > 0) {
                for (int i = 0; i < list_sqBean.size(); i++) {
                    list_overlayItem
                            .add(getAreaListItem(Double.valueOf(list_sqBean.get(i)
                                            .getMap_BD_Lat()), Double.valueOf(list_sqBean
                                            .get(i).getMap_BD_Lng()), i,
                                    list_sqBean.get(i).getSqName(), list_sqBean
                                            .get(i).getXqcount(), mContext
                                            .getResources().getDrawable(
                                                    R.drawable.green_b)));
                }
                if (bl_localimg) {
                    list_overlayItem.add(getLocItem());
                }
                Overlayshangquan ov = new Overlayshangquan(drawable_grey_marker,
                        mContext, mMapView);
                for (OverlayItem item : list_overlayItem) {
                    ov.addItem(item);
                }
                txt_being_loaded.setVisibility(View.GONE);
                try {
                    mMapView.getOverlays().add(ov);
                    mMapView.refresh();
                } catch (OutOfMemoryError e) {
                    return;
                }
            } else {
                txt_being_loaded.setVisibility(View.GONE);
                Toast.makeText(mContext, "当前可视范围无商圈", Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            // The old list is cleared before the bounded query replaces it. If the query returns
            // nothing, the toast is shown and no overlay is added.
            list_sqBean.clear();
            GeoPoint gp = mMapView.getMapCenter();
            double latitude = gp.getLatitudeE6() / 1E6;
            double longitude = gp.getLongitudeE6() / 1E6;
            db_latSpan = mMapView.getLatitudeSpan() / 1E6 / 2;
            db_lngSpan = mMapView.getLongitudeSpan() / 1E6 / 2;
            double lat1 = latitude - db_latSpan;
            double lat2 = latitude + db_latSpan;
            double lon1 = longitude - db_lngSpan;
            double lon2 = longitude + db_lngSpan;
            // The bounds go in as a condition fragment that starts with " and " and uses the same
            // half-open ranges as getcellList.
            list_sqBean = service.getSQforMap(" and A.Map_BD_Lat >= " + lat1
                    + " and A.Map_BD_Lat < " + lat2 + " and A.Map_BD_Lng >= "
                    + lon1 + " and A.Map_BD_Lng < " + lon2);
            if (list_sqBean.size() > 0) {
                for (int i = 0; i < list_sqBean.size(); i++) {
                    // The loop stops at index 70, so at most 70 markers (indices 0 to 69) are
                    // drawn from the query.
                    if (i == 70) {
                        break;
                    } else {
                        list_overlayItem
                                .add(getAreaListItem(Double.valueOf(list_sqBean.get(i).getMap_BD_Lat()),
                                        Double.valueOf(list_sqBean
                                                .get(i).getMap_BD_Lng()), i,
                                        list_sqBean.get(i).getSqName(), list_sqBean
                                                .get(i).getXqcount(), mContext
                                                .getResources().getDrawable(
                                                        R.drawable.green_b)));
                    }
                }
                if (bl_localimg) {
                    list_overlayItem.add(getLocItem());
                }
                Overlayshangquan ov = new Overlayshangquan(drawable_grey_marker,
                        mContext, mMapView);
                for (OverlayItem item : list_overlayItem) {
                    ov.addItem(item);
                }
                txt_being_loaded.setVisibility(View.GONE);
                try {
                    mMapView.getOverlays().add(ov);
                    mMapView.refresh();
                } catch (OutOfMemoryError e) {
                    return;
                }
            } else {
                txt_being_loaded.setVisibility(View.GONE);
                Toast.makeText(mContext, "当前可视范围无商圈", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    // 获取行政区域
    private void getArea() {
        // Loads every area from the database and draws one marker per area at zoom 13. An empty
        // result only shows the toast and leaves the map cleared.
        if (bl_shangQuan) {
            bl_shangQuan = false;
        }
        list_overlayItem.clear();
        list_cellBean.clear();
        countClickeCellID.clear();
        list_pubBean.clear();
        mMapView.getOverlays().clear();
        mMapView.refresh();
        // The result replaces the cached list_pubBean that refreshArea reuses later.
        list_pubBean = service.getAreaforMap();
        if (list_pubBean.size() > 0) {
            for (int i = 0; i < list_pubBean.size(); i++) {
                list_overlayItem
                        .add(getAreaListItem(Double.valueOf(list_pubBean.get(i)
                                        .getMap_BD_Lat()), Double.valueOf(list_pubBean
                                        .get(i).getMap_BD_Lng()), i,
                                list_pubBean.get(i).getAreaName(), list_pubBean
                                        .get(i).getXqCount(), mContext
                                        .getResources().getDrawable(
                                                R.drawable.green_b)));
            }
            if (bl_localimg) {
                list_overlayItem.add(getLocItem());
            }
            OverlayRentingMap ov = new OverlayRentingMap(drawable_grey_marker,
                    this, mMapView);
            for (OverlayItem item : list_overlayItem) {
                ov.addItem(item);
            }
            // Zoom is reset to the area level after the markers are built.
            mMapView.getController().setZoom(13);
            txt_being_loaded.setVisibility(View.GONE);
            try {
                mMapView.getOverlays().add(ov);
                mMapView.refresh();
                // The locate button is shown once area markers have been drawn.
                img_btn_Location.setVisibility(View.VISIBLE);
            } catch (OutOfMemoryError e) {
                return;
            }
        } else {
            Toast.makeText(this, "此范围尚未开通服务！", Toast.LENGTH_SHORT).show();
        }
    }

    // 行政区域Markr点标记
    private OverlayItem getAreaListItem(Double lat, Double lnt, int i,
                                        String areaName, int rentCount, Drawable drawable) {
        // The item's title is the index as text. The marker image is made by filling the shared
        // area layout and taking a bitmap of it.
        final OverlayItem getarea_item = new OverlayItem(new GeoPoint(
                (int) (lat * 1e6), (int) (lnt * 1e6)), i + "", "item" + i);
        // The same txt_areaName, txt_area_cellCount and lly_cell views serve every area marker.
        // Each marker must therefore be snapshotted before the next call changes their text.
        setTextSize(txt_areaName, areaName);
        txt_areaName.setText(areaName);
        txt_area_cellCount.setText(rentCount + "");
        lly_cell.setBackgroundDrawable(drawable);
        // The snapshot is also kept in drawable_cell_marker, which later overlays take as their
        // default marker.
        drawable_cell_marker = new BitmapDrawable(getViewBitmap(lly_cell));
        getarea_item.setMarker(drawable_cell_marker);
        return getarea_item;
    }

    public OverlayItem getAreaMarker(String map_BD_Lat,
                                     String map_BD_Lng, String areaName, int rentCount,
                                     Drawable drawable) {
        // Same rendering as getAreaListItem, but from string coordinates and with empty title and
        // snippet. It is used for the red highlighted marker after a tap.
        final OverlayItem item = new OverlayItem(new GeoPoint(
                (int) (Double.parseDouble(map_BD_Lat) * 1e6), (int) (Double
                .parseDouble(map_BD_Lng) * 1e6)), "", "");
        setTextSize(txt_areaName, areaName);
        txt_areaName.setText(areaName);
        txt_area_cellCount.setText(rentCount + "");
        lly_cell.setBackgroundDrawable(drawable);
        drawable_cell_marker = new BitmapDrawable(getViewBitmap(lly_cell));
        item.setMarker(drawable_cell_marker);
        return item;
    }

    // 设置行政区域名文本大小
    private void setTextSize(TextView renting_cellName, String name) {
        // Sizing rule for area names, without spaces: 1 to 3 characters give 12, 4 to 5 give 9, 6
        // to 8 give 8, 9 or more give 7. An empty name leaves the size unchanged.
        String cellName = name.toString().replaceAll(" ", "");
        int cellNameSize = cellName.length();
        if (cellNameSize > 0 && cellNameSize < 4) {
            renting_cellName.setTextSize(12);
        }
        if (cellNameSize >= 4 && cellNameSize < 6) {
            renting_cellName.setTextSize(9);
        }
        if (cellNameSize >= 6 && cellNameSize < 9) {
            renting_cellName.setTextSize(8);
        } else if (cellNameSize >= 9) {
            renting_cellName.setTextSize(7);
        }
    }

    /*********************************************************
     * [小区定位标记显示]
     */
    private void refreshCell() {
        // Rebuilds the cell markers for the visible map from a new bounded query. Visited cells
        // are drawn grey, and this is the point where cell taps are re-enabled.
        mMapView.getOverlays().clear();
        mMapView.refresh();
        list_overlayItem.clear();
        // getcellList also overwrites list_cellBean, which keeps the tap indices in
        // OverlayGeoFinish matched to these items.
        list_cellBean = getcellList();
        if (list_cellBean.size() > 0) {
            for (int i = 0; i < list_cellBean.size(); i++) {
                list_overlayItem.add(getCellItem(list_cellBean.get(i).getLatitude(),
                        list_cellBean.get(i).getLongitude(), i,
                        list_cellBean.get(i).getXqName(), mContext
                                .getResources().getDrawable(
                                        R.drawable.storemapshowon)));
            }
            // j indexes list_overlayItem and list_cellBean alike, which works only because both
            // were filled in the same order and the location item has not been appended yet.
            if (countClickeCellID.size() > 0) {
                for (int i = 0; i < countClickeCellID.size(); i++) {
                    for (int j = 0; j < list_cellBean.size(); j++) {
                        // Each visited cell found in the visible set has its marker replaced with
                        // one rendered on the storemapshowooff background.
                        if (list_cellBean.get(j).getXqId() == countClickeCellID.get(i)) {
                            setTextSizes(txt_cellName, list_cellBean.get(j).getXqName());
                            txt_cellName.setText(list_cellBean.get(j).getXqName());
                            drawable_grey_marker = mContext.getResources().getDrawable(R.drawable.storemapshowooff);
                            lly_area.setBackgroundDrawable(drawable_grey_marker);
                            drawable_cell_marker = new BitmapDrawable(getViewBitmap(lly_area));
                            list_overlayItem.get(j).setMarker(drawable_cell_marker);
                        }
                    }
                }
            }
            if (bl_localimg) {
                list_overlayItem.add(getLocItem());
            }
            overlayGeofinish_cell = new OverlayGeoFinish(drawable_cell_marker, mContext, mMapView);
            for (OverlayItem cell_items : list_overlayItem) {
                overlayGeofinish_cell.addItem(cell_items);
            }
            txt_being_loaded.setVisibility(View.GONE);
            // Leaves search mode, so the next torefresh redraws from the cached list again.
            bl_search = false;
            try {
                mMapView.getOverlays().add(overlayGeofinish_cell);
                mMapView.refresh();
            } catch (OutOfMemoryError e) {
            }
        } else {
            txt_being_loaded.setVisibility(View.GONE);
            Toast.makeText(mContext, "当前可视范围无房源", Toast.LENGTH_SHORT).show();
        }
        // Reset in both branches, so taps work again even when the visible area has no cells.
        bl_showCell = true;
    }

    /**
     * Requests the page pageIndex of houses in cell xqId for the current mode. It uses request
     * code 3 for resold and 2 for renting. Offline, the no-network view appears only when nothing
     * has been loaded yet. The adapter for the current mode must already exist. The result comes
     * back through onTaskComplete.
     */
    private void getCellHousingByXqId(int xqId) {
        // 根据楼盘Id获取楼盘里的房源
        showLoading(true);
        beanObject = new HouseBean();
        beanObject.setXqId(xqId);
        cell_housing.setVisibility(View.VISIBLE);
        if (bl_houseType) {
            if (isNetworkConnected(mContext)) {
                taskRequst(3, HousexxData
                        .getResoldList(pageIndex, pax, beanObject, null));
            } else {
                if (list_searchHouseBean.size() == 0
                        && resoldAdapter.getBeanList().size() == 0) {
                    cell_housing.setVisibility(View.GONE);
                    lly_noWif.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (isNetworkConnected(mContext)) {
                taskRequst(2, HousexxData
                        .getRentingList(pageIndex, pax, beanObject, null));
            } else {
                if (list_searchHouseBean.size() == 0
                        && rentingAdapter.getBeanList().size() == 0) {
                    cell_housing.setVisibility(View.GONE);
                    lly_noWif.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Renders a single cell marker with empty title and snippet. It is used for the one
     * highlighted marker after a search or a cell tap.
     */
    public OverlayItem getCellMarker(double latitude, double longitude,
                                     String xqName, Drawable drawable) {
        final OverlayItem item = new OverlayItem(new GeoPoint(
                (int) (latitude * 1e6), (int) (longitude * 1e6)), "", "");
        setTextSizes(txt_cellName, xqName);
        txt_cellName.setText(xqName);
        lly_area.setBackgroundDrawable(drawable);
        drawable_cell_marker = new BitmapDrawable(getViewBitmap(lly_area));
        item.setMarker(drawable_cell_marker);
        return item;
    }

    /**
     * Cell markers carry their index as the title. Like the area markers, they are snapshots of
     * the shared lly_area and txt_cellName views.
     */
    private OverlayItem getCellItem(double lat, double lnt, int i,
                                    String xqName, Drawable drawable) {
        overlayItem_cell = new OverlayItem(new GeoPoint(
                (int) (lat * 1e6), (int) (lnt * 1e6)), i + "", "item" + i);
        setTextSizes(txt_cellName, xqName);
        txt_cellName.setText(xqName);
        lly_area.setBackgroundDrawable(drawable);
        drawable_cell_marker = new BitmapDrawable(getViewBitmap(lly_area));
        overlayItem_cell.setMarker(drawable_cell_marker);
        return overlayItem_cell;
    }

    public void torefresh() {
        // Outside search mode, the markers are redrawn from the cached list_cellBean without a new
        // query; in search mode refreshCell queries the visible bounds instead.
        if (!bl_search) {
            // The existing overlays and items are cleared only when there are cached cells to
            // redraw.
            if (list_cellBean.size() > 0) {
                mMapView.getOverlays().clear();
                list_overlayItem.clear();
                for (int i = 0; i < list_cellBean.size(); i++) {
                    list_overlayItem.add(getCellItem(list_cellBean.get(i)
                                    .getLatitude(),
                            list_cellBean.get(i).getLongitude(), i,
                            list_cellBean.get(i).getXqName(), mContext
                                    .getResources().getDrawable(
                                            R.drawable.storemapshowon)));
                }
            }
            // Visited cells are greyed using the same same-index pairing as refreshCell.
            if (countClickeCellID.size() > 0) {
                for (int i = 0; i < countClickeCellID.size(); i++) {
                    for (int j = 0; j < list_cellBean.size(); j++) {
                        if (list_cellBean.get(j).getXqId() == countClickeCellID.get(i)) {
                            setTextSizes(txt_cellName,
                                    list_cellBean.get(j).getXqName());
                            txt_cellName.setText(list_cellBean.get(j).getXqName());
                            drawable_grey_marker = mContext.getResources().getDrawable(R.drawable.storemapshowooff);
                            lly_area.setBackgroundDrawable(drawable_grey_marker);
                            drawable_cell_marker = new BitmapDrawable(getViewBitmap(lly_area));
                            list_overlayItem.get(j).setMarker(drawable_cell_marker);
                        }
                    }
                }
            }
            if (bl_localimg) {
                list_overlayItem.add(getLocItem());
            }
            OverlayGeoFinish ov = new OverlayGeoFinish(drawable_cell_marker,
                    mContext, mMapView);
            for (OverlayItem item : list_overlayItem) {
                ov.addItem(item);
            }
            try {
                mMapView.getOverlays().add(ov);
                mMapView.refresh();
            } catch (OutOfMemoryError e) {
                return;
            }
        } else {
            refreshCell();
        }
    }

    private OverlayItem getLocItem() {
        // The title "location" is what OverlayGeoFinish.onTap checks to show the my-location toast
        // instead of opening a panel.
        final OverlayItem itemLoc = new OverlayItem(new GeoPoint(
                (int) (locData.latitude * 1e6),
                (int) (locData.longitude * 1e6)), "location",
                "");
        itemLoc.setMarker(getResources().getDrawable(R.drawable.mapmylocate));
        return itemLoc;
    }


    /**
     * 手机键盘监听事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back with the panel open closes it, redraws the markers and recenters on the
            // selected cell; with the panel closed it finishes the activity.
            if (rlly_parent_window.getVisibility() == View.VISIBLE) {
                lly_title.startAnimation(at_topTitle_in);
                lly_title.setVisibility(View.VISIBLE);
                rlly_parent_window.setVisibility(View.GONE);
                torefresh();
                mMapController.animateTo(new GeoPoint(
                        (int) (db_latspan * 1E6),
                        (int) (db_logspan * 1E6)));
            } else {
                finish();
            }
        }
        // Returns false for every key, including the handled back press.
        return false;
    }

    //记录CellID
    private void setCountClikeCell(CellBean resultCellBean) {
        // Adds the cell id only when it is not already present. For example, [5, 8] plus 8 stays
        // [5, 8], while plus 3 becomes [5, 8, 3].
        boolean qufen = false;
        if (countClickeCellID.size() > 0) {
            for (int j = 0; j < countClickeCellID.size(); j++) {
                if (resultCellBean.getXqId() == countClickeCellID
                        .get(j)) {
                    qufen = true;
                    break;
                }
            }
            if (!qufen) {
                countClickeCellID.add(resultCellBean.getXqId());
            }
        } else {
            countClickeCellID.add(resultCellBean.getXqId());
        }
    }

    /** An empty house list for the estate about to load, in the current sale/rent mode, from page 1. */
    private void newHouseList() {
        // The old footer is removed before a new loading footer is added, and the adapter for the
        // current mode is replaced and emptied.
        cell_housing.removeFooterView(mLoadLayout);
        cell_housing.addFooterView(loadingView(), null, false);
        if (bl_houseType) {
            resoldAdapter = new resoldAdapter(list_houseBean, SearchHouseForMap.this, cell_housing);
            cell_housing.setAdapter(resoldAdapter);
            resoldAdapter.getBeanList().clear();
        } else {
            rentingAdapter = new rentingAdapter(list_houseBean, SearchHouseForMap.this, cell_housing);
            cell_housing.setAdapter(rentingAdapter);
            rentingAdapter.getBeanList().clear();
        }
        // Attaches the mode dropdown to the house-type label and resets paging, so the next
        // request asks for page 1.
        txt_houseType.setOnClickListener(oc_change_result);
        pageIndex = 1;
    }

    //activityResult 返回选择的cell
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the Map_Search launch. A returned cell is drawn alone and opened;
        // otherwise bl_usecell picks which tier to reload.
        if (requestCode == 0) {
            if (data.getSerializableExtra("return") != null) {
                result_cellBean = (CellBean) data
                        .getSerializableExtra("return");
                //根据选择的小区->在地图上显示
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 800 ms after the result arrives. It enters search mode, so a later
                        // torefresh does a bounded refreshCell instead of redrawing the cached
                        // list.
                        bl_search = true;
                        list_overlayItem.clear();
                        list_cellBean.clear();
                        countClickeCellID.clear();
                        // A zero latitude or longitude counts as having no position. Such a cell
                        // only triggers a cell refresh of the current view and a toast.
                        if (Double.valueOf(result_cellBean.getLatitude()) != 0
                                && Double.valueOf(result_cellBean.getLongitude()) != 0) {
                            lly_noWif.setVisibility(View.GONE);
                            lly_reload.setVisibility(View.GONE);
                            lly_sNoData.setVisibility(View.GONE);
                            mMapView.getController().setZoom(18);
                            mMapView.refresh();
                            // The span is read after setZoom(18), so the later offset matches the
                            // zoom used to display the cell.
                            it_mapTbSpan = mMapView.getLatitudeSpan();
                            itg_cellId = result_cellBean.getXqId();
                            if (rlly_parent_window.getVisibility() == View.GONE) {
                                rlly_parent_window.setVisibility(View.VISIBLE);
                                lly_title.startAnimation(at_topTitle_out);
                                lly_title.setVisibility(View.GONE);
                                rlly_child_window.startAnimation(at_up_in);
                            }
                            // The searched cell is recorded as visited, so it is drawn grey in
                            // later rebuilds.
                            setCountClikeCell(result_cellBean);
                            newHouseList();
                            // The house request runs 100 ms after newHouseList has installed the
                            // empty adapter for the current mode.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getCellHousingByXqId(result_cellBean.getXqId());
                                }
                            }, 100);
                            txt_title.setText(result_cellBean.getXqname());
                            mMapView.getOverlays().clear();
                            mMapView.refresh();
                            db_logspan = Double.valueOf(result_cellBean.getLongitude());
                            db_latspan = Double.valueOf(result_cellBean.getLatitude());
                            // The point is moved south by a third of the span so the marker shows
                            // in the upper third. For example, a span of 6000 microdegrees shifts
                            // it by 2000.
                            mMapController.animateTo(new GeoPoint((int) (result_cellBean.getLatitude() * 1e6 - (it_mapTbSpan / 3)), (int) (result_cellBean.getLongitude() * 1e6)));
                            // list_cellBean was cleared above, so this single marker's index 0 is
                            // not below list_cellBean.size(). OverlayGeoFinish.onTap then takes
                            // its search-result branch.
                            list_overlayItem.add(getCellMarker(db_latspan, db_logspan, result_cellBean.getXqName(), mContext.getResources().getDrawable(R.drawable.storemapshowoff)));
                            overlayGeofinish_cell = new OverlayGeoFinish(drawable_cell_marker, mContext, mMapView);
                            for (OverlayItem cell_items : list_overlayItem) {
                                overlayGeofinish_cell.addItem(cell_items);
                            }
                            mMapView.getOverlays().add(overlayGeofinish_cell);
                            mMapView.refresh();
                        } else {
                            // Cell taps are disabled until the refresh finishes; refreshCell
                            // restores the flag.
                            bl_showCell = false;
                            startHandlerRefreshCell(1);
                            Toast.makeText(SearchHouseForMap.this, "当前小区无坐标，无法定位！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, 800);
            } else {
                // No cell was chosen, so the tier last used is reloaded: areas (2) or visible
                // cells (1).
                if (bl_usecell) {
                    startHandlerRefreshCell(2);
                } else {
                    bl_showCell = false;
                    startHandlerRefreshCell(1);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs a tier refresh after 800 ms: 1 for cells, 2 for areas, 3 for shangquan. Any other value
     * does nothing.
     */
    private void startHandlerRefreshCell(final int param) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (param == 1) {
                    refreshCell();
                } else if (param == 2) {
                    getArea();
                } else if (param == 3) {
                    refreshshangquan();
                }
            }
        }, 800);
    }

    /*************************************************************
     * <class>
     */
    public class OverlayGeoFinish extends ItemizedOverlay<OverlayItem> {

        /**
         * Overlay for cell markers. A marker tap opens that cell's house panel, and a tap on open
         * map closes the panel.
         */
        public OverlayGeoFinish(Drawable marker, Context context, MapView mapView) {
            super(marker, mapView);
        }

        @Override
        protected boolean onTap(final int index) {//cell点击
            // Taps are ignored while bl_showCell is false, which is the case while a delayed cell
            // refresh is pending.
            if (bl_showCell) {
                lly_noWif.setVisibility(View.GONE);
                lly_reload.setVisibility(View.GONE);
                lly_sNoData.setVisibility(View.GONE);
                cell_housing.setVisibility(View.VISIBLE);
                if (list_overlayItem.size() > 0) {
                    // The index is read from the shared list_overlayItem, so it relies on this
                    // overlay's items matching that list.
                    if (list_overlayItem.get(index).getTitle()
                            .equals("location")) {
                        Toast.makeText(SearchHouseForMap.this, "我的位置",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // Nothing happens on a marker tap while the panel is already open.
                        if (rlly_parent_window.getVisibility() == View.GONE) {
                            lly_title.startAnimation(at_topTitle_out);
                            lly_title.setVisibility(View.GONE);
                            rlly_child_window.startAnimation(at_up_in);
                            rlly_parent_window.setVisibility(View.VISIBLE);
                            // 屏蔽window事件
                            lly_window_title.setOnTouchListener(unableEventListener);
                            // An index at or past list_cellBean.size() is the single search-result
                            // marker, because list_cellBean was emptied when it was drawn. It is
                            // redrawn from result_cellBean.
                            if (index >= list_cellBean.size()) {
                                list_overlayItem.clear();
                                mMapView.getOverlays().clear();
                                mMapView.refresh();
                                mMapController.animateTo(new GeoPoint((int) (result_cellBean.getLatitude() * 1e6 - (it_mapTbSpan / 3)), (int) (result_cellBean.getLongitude() * 1e6)));
                                list_overlayItem.add(getCellMarker(db_latspan, db_logspan, result_cellBean.getXqName(), mContext.getResources().getDrawable(R.drawable.storemapshowoff)));
                                overlayGeofinish_cell = new OverlayGeoFinish(drawable_cell_marker, mContext, mMapView);
                                for (OverlayItem cell_items : list_overlayItem) {
                                    overlayGeofinish_cell.addItem(cell_items);
                                }
                                try {
                                    mMapView.getOverlays().add(overlayGeofinish_cell);
                                    mMapView.refresh();
                                } catch (OutOfMemoryError e) {
                                }
                            } else {
                                // For a regular cell, its coordinates become the recenter point
                                // used when the panel closes.
                                db_logspan = Double.valueOf(list_cellBean.get(index).getLongitude());
                                db_latspan = Double.valueOf(list_cellBean.get(index).getLatitude());
                                // The span is read before the marker is redrawn. It is used to
                                // shift the target south by a third so the marker shows above the
                                // panel.
                                int tbSpan = mMapView.getLatitudeSpan();
                                list_searchHouseBean.clear();
                                newHouseList();
                                // The page request runs 500 ms after newHouseList has reset the
                                // adapter and page index.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getCellHousingByXqId(list_cellBean.get(index).getXqId());
                                    }
                                }, 500);
                                txt_title.setText(list_cellBean.get(index).getXqname());
                                itg_cellId = list_cellBean.get(index).getXqId();
                                setCountClikeCell(list_cellBean.get(index));
                                // All other markers are removed, so only the selected cell
                                // remains, drawn on the storemapshowoff background.
                                mMapView.getOverlays().clear();
                                OverlayGeoFinish ov = new OverlayGeoFinish(drawable_cell_marker, mContext, mMapView);
                                ov.addItem(getCellMarker(list_cellBean.get(index).getLatitude(), list_cellBean.get(index).getLongitude(), list_cellBean.get(index).getXqName(), mContext.getResources().getDrawable(R.drawable.storemapshowoff)));
                                try {
                                    mMapController.animateTo(new GeoPoint((int) (db_latspan * 1e6 - (tbSpan / 3)), (int) (db_logspan * 1e6)));
                                    mMapView.getOverlays().add(ov);
                                    mMapView.refresh();
                                } catch (OutOfMemoryError e) {
                                }
                            }
                        }
                    }
                }
            }
            // Returns true so the tap counts as handled by this overlay.
            return true;
        }

        @Override
        public boolean onTap(GeoPoint arg0, MapView arg1) {//地图点击
            // A tap on the map while a cell is open closes the panel, resets to resold mode,
            // redraws the cell markers and recenters on the selected cell.
            if (rlly_parent_window.getVisibility() == View.VISIBLE) {
                rlly_parent_window.setVisibility(View.GONE);
                rlly_parent_window.startAnimation(at_bottom_out);
                bl_houseType = true;
                list_menuBean.get(0).setName("租房");
                txt_houseType.setText("二手房");
                if (lly_title.getVisibility() == View.GONE) {
                    lly_title.setVisibility(View.VISIBLE);
                    lly_title.startAnimation(at_topTitle_in);
                }
                torefresh();
                mMapController.animateTo(new GeoPoint(
                        (int) (db_latspan * 1E6),
                        (int) (db_logspan * 1E6)));
            }
            return super.onTap(arg0, arg1);
        }
    }

    /*******************************************************
     * <正常地图模式下，显示区域存在的房源>
     */
    public class OverlayRentingMap extends ItemizedOverlay<OverlayItem> {
        public List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();

        /**
         * Overlay for area markers. A tap zooms into that area and replaces the markers with its
         * shangquan.
         */
        public OverlayRentingMap(Drawable marker, Context context, MapView mapView) {
            super(marker, mapView);
        }

        @Override
        protected boolean onTap(final int index) {
            if (list_overlayItem.size() > 0) {
                // Only indices below list_pubBean.size() are handled, so the my-location item
                // appended after the areas is ignored.
                if (index < list_pubBean.size()) {
                    txt_being_loaded.setText("正在加载···");
                    txt_being_loaded.setVisibility(View.VISIBLE);
                    list_overlayItem.clear();
                    list_cellBean.clear();
                    list_sqBean.clear();
                    countClickeCellID.clear();
                    mMapView.getOverlays().clear();
                    // The map animates to the area and shows it as a single red marker while the
                    // shangquan load is pending.
                    mMapController.animateTo(new GeoPoint(
                            (int) (Double.valueOf(list_pubBean.get(index).getMap_BD_Lat()) * 1e6),
                            (int) (Double.valueOf(list_pubBean.get(index).getMap_BD_Lng()) * 1e6)));
                    OverlayGeoFinish ov = new OverlayGeoFinish(drawable_cell_marker, mContext, mMapView);
                    ov.addItem(getAreaMarker(list_pubBean.get(index).getMap_BD_Lat(), list_pubBean.get(index)
                                    .getMap_BD_Lng(),
                            list_pubBean.get(index).getAreaName(), list_pubBean.get(index).getXqCount(),
                            mContext.getResources().getDrawable(R.drawable.red_b)));
                    mMapView.getOverlays().add(ov);
                    mMapView.refresh();
                    // After 800 ms the zoom-in starts from the current level, and the area's
                    // shangquan are loaded by its area id.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            areaZoom = mMapView.getZoomLevel();
                            setSQZoom();
                            // Set so that the next refreshshangquan draws this preloaded list
                            // instead of querying the visible bounds.
                            bl_shangQuan = true;
                            list_sqBean = service.getSQforMap(" and A.Areaid = " + list_pubBean.get(index).getAreaId());
                            mMapView.getOverlays().clear();
                            mMapView.refresh();
                            if (list_sqBean.size() > 0) {
                                list_overlayItem.clear();
                                for (int i = 0; i < list_sqBean.size(); i++) {
                                    // Indices 0 to 100 are drawn, so at most 101 shangquan markers
                                    // appear.
                                    if (i <= 100) {
                                        list_overlayItem.add(getAreaListItem(Double.valueOf(list_sqBean.get(i)
                                                        .getMap_BD_Lat()), Double.valueOf(list_sqBean
                                                        .get(i).getMap_BD_Lng()), i,
                                                list_sqBean.get(i).getSqName(), list_sqBean
                                                        .get(i).getXqcount(), mContext
                                                        .getResources().getDrawable(
                                                                R.drawable.green_b)));
                                    }
                                }
                                overlayshangquan_cell = new Overlayshangquan(
                                        drawable_cell_marker, mContext, mMapView);
                                for (OverlayItem cell_items : list_overlayItem) {
                                    overlayshangquan_cell.addItem(cell_items);
                                }
                                try {
                                    mMapView.getOverlays().add(
                                            overlayshangquan_cell);
                                    mMapView.refresh();
                                } catch (OutOfMemoryError e) {
                                }
                                txt_being_loaded.setVisibility(View.GONE);
                            } else {
                                txt_being_loaded.setVisibility(View.GONE);
                                Toast.makeText(mContext, "当前区域无商圈",
                                        Toast.LENGTH_SHORT).show();
                            }
                            if (countClicke.size() > 0) {
                                countClickeCellID.clear();
                            }
                        }
                    }, 800);
                }
            }
            return true;
        }

        /**
         * Zooms in smoothly by calling itself every 40 ms and adding 0.2 per step until the level
         * reaches 16. Starting from 13 this takes about 15 steps, roughly 0.6 s. At 16 or above it
         * does nothing.
         */
        private void setSQZoom() {
            if (areaZoom < 16) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mMapView.getController().setZoom((float) ((areaZoom) + 0.2));
                        mMapView.refresh();
                        areaZoom = (float) ((areaZoom) + 0.2);
                        setSQZoom();
                    }
                }, 40);
            }
        }

        @Override
        public boolean onTap(GeoPoint pt, MapView mapView) {
            // A tap on empty map at zoom 17 or more switches to cell mode and rebuilds the visible
            // cell markers.
            if (mMapView.getZoomLevel() >= 17) {//cell
                if (countClicke.size() > 0) {
                    countClickeCellID.clear();
                }
                bl_usecell = false;
                txt_being_loaded.setText("正在加载···");
                txt_being_loaded.setVisibility(View.VISIBLE);
                refreshCell();
            }

            // Between 15 and 17 exclusive, a tap on empty map rebuilds the shangquan markers.
            if (mMapView.getZoomLevel() < 17
                    && mMapView.getZoomLevel() > 15) {//如果缩放大于15 &&小于17 时进行 商圈标记刷新
                if (list_sqBean.size() >= 0) {
                    txt_being_loaded.setText("正在加载···");
                    txt_being_loaded.setVisibility(View.VISIBLE);
                    refreshshangquan();
                }
            }
            super.onTap(pt, mapView);
            // Returns false after the base handling, so the tap is not reported as consumed.
            return false;
        }
    }


    /*******************************************************
     * <商圈标记>
     */
    public class Overlayshangquan extends ItemizedOverlay<OverlayItem> {

        /**
         * Overlay for shangquan markers. A tap highlights the shangquan, zooms in and replaces the
         * markers with its cells.
         */
        public Overlayshangquan(Drawable marker, Context context, MapView mapView) {
            super(marker, mapView);
        }

        @Override
        protected boolean onTap(final int index) {
            if (list_overlayItem.size() > 0) {
                // Only indices below list_sqBean.size() are handled, so a trailing my-location
                // item is ignored.
                if (index < list_sqBean.size()) {
                    txt_being_loaded.setText("正在加载···");
                    txt_being_loaded.setVisibility(View.VISIBLE);
                    list_overlayItem.clear();
                    list_cellBean.clear();
                    countClickeCellID.clear();
                    mMapView.getOverlays().clear();
                    // The highlight is drawn 100 ms later, after the overlays have been cleared.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mMapController.animateTo(new GeoPoint(
                                    (int) (Double.valueOf(list_sqBean.get(index)
                                            .getMap_BD_Lat()) * 1e6),
                                    (int) (Double.valueOf(list_sqBean.get(index)
                                            .getMap_BD_Lng()) * 1e6)));
                            Overlayshangquan ov = new Overlayshangquan(
                                    drawable_cell_marker, mContext,
                                    mMapView);
                            ov.addItem(getAreaMarker(list_sqBean.get(index)
                                            .getMap_BD_Lat(), list_sqBean.get(index)
                                            .getMap_BD_Lng(),
                                    list_sqBean.get(index).getSqName(), list_sqBean
                                            .get(index).getXqcount(), mContext
                                            .getResources().getDrawable(
                                                    R.drawable.red_b)));
                            mMapView.getOverlays().add(ov);
                            mMapView.refresh();
                        }
                    }, 100);

                    // After 800 ms the cells are loaded by shangquan id and the zoom-in toward 18
                    // starts.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            cellZoom = mMapView.getZoomLevel();
                            setCellZoom();
                            // Switches to cell mode, so a search returning no cell reloads cells
                            // rather than areas.
                            bl_usecell = false;
                            // The loaded list becomes list_cellBean, so OverlayGeoFinish taps map
                            // index i to cell i of this shangquan.
                            list_cellBean = service.getXQBySqId(""
                                    + list_sqBean.get(index).getSqId());
                            mMapView.getOverlays().clear();
                            mMapView.refresh();
                            if (list_cellBean.size() > 0) {
                                list_overlayItem.clear();
                                for (int i = 0; i < list_cellBean.size(); i++) {
                                    if (i <= 100) {
                                        list_overlayItem
                                                .add(getCellItem(
                                                        list_cellBean.get(i)
                                                                .getLatitude(),
                                                        list_cellBean.get(i)
                                                                .getLongitude(),
                                                        i,
                                                        list_cellBean.get(i)
                                                                .getXqName(),
                                                        mContext.getResources()
                                                                .getDrawable(
                                                                        R.drawable.storemapshowon)));
                                    }
                                }
                                // With fewer than 10 cells the map also centers on the first one.
                                if (list_cellBean.size() < 10) {
                                    mMapController.animateTo(new GeoPoint(
                                            (int) (Double.valueOf(list_cellBean
                                                    .get(0).getLatitude()) * 1e6),
                                            (int) (Double.valueOf(list_cellBean
                                                    .get(0).getLongitude()) * 1e6)));
                                }
                                if (bl_localimg) {
                                    list_overlayItem.add(getLocItem());
                                }
                                overlayGeofinish_cell = new OverlayGeoFinish(
                                        drawable_cell_marker, mContext, mMapView);
                                for (OverlayItem cell_items : list_overlayItem) {
                                    overlayGeofinish_cell.addItem(cell_items);
                                }
                                try {
                                    mMapView.getOverlays().add(
                                            overlayGeofinish_cell);
                                    mMapView.refresh();
                                } catch (OutOfMemoryError e) {
                                }
                                txt_being_loaded.setVisibility(View.GONE);
                            } else {
                                txt_being_loaded.setVisibility(View.GONE);
                                Toast.makeText(mContext, "当前商圈无小区",
                                        Toast.LENGTH_SHORT).show();
                            }
                            if (countClicke.size() > 0) {
                                countClickeCellID.clear();
                            }
                        }

                    }, 800);
                }
            }
            return true;
        }

        /**
         * Zooms in by calling itself every 20 ms and adding 0.1 per step until the level reaches
         * 18. From 16 that is about 20 steps, roughly 0.4 s.
         */
        private void setCellZoom() {
            if (cellZoom < 18) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mMapView.getController().setZoom(
                                (float) ((cellZoom) + 0.1));
                        mMapView.refresh();
                        cellZoom = (float) ((cellZoom) + 0.1);
                        setCellZoom();
                    }
                }, 20);
            }
        }

        /**
         * Same tier rule as the area overlay: zoom 17 or more reloads cells, and between 15 and 17
         * exclusive reloads shangquan.
         */
        @Override
        public boolean onTap(GeoPoint pt, MapView mapView) {
            if (mMapView.getZoomLevel() >= 17) {//cell
                if (countClicke.size() > 0) {
                    countClickeCellID.clear();
                }
                bl_usecell = false;
                txt_being_loaded.setText("正在加载···");
                txt_being_loaded.setVisibility(View.VISIBLE);
                refreshCell();
            }
            if (mMapView.getZoomLevel() < 17
                    && mMapView.getZoomLevel() > 15) {//如果缩放大于15 &&小于17 时进行 商圈标记刷新
                if (list_sqBean.size() >= 0) {
                    txt_being_loaded.setText("正在加载···");
                    txt_being_loaded.setVisibility(View.VISIBLE);
                    refreshshangquan();
                }
            }

            super.onTap(pt, mapView);
            return false;
        }
    }

    /**
     * 定位监听
     */
    public class MyLocationListenner implements BDLocationListener {
        /**
         * Acts only on the first non-null fix. It stores the position, falls back to the
         * configured city center when needed, then loads the area markers.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            txt_being_loaded = (TextView) findViewById(R.id.txt_being_loaded);
            if (location == null) {
                return;
            }
            // bl_isLoc is never cleared here, so later fixes from the running client leave locData
            // unchanged.
            if (bl_isLoc == false) {
                bl_isLoc = true;
                locData.latitude = location.getLatitude();
                locData.longitude = location.getLongitude();
                locData.accuracy = location.getRadius();
                locData.direction = location.getDerect();
                myLocationOverlay.setData(locData);
                mMapView.refresh();
                // Matches only when both coordinates equal Double.MIN_VALUE, whose string form is
                // "4.9E-324". The map and locData then use Constants.latitude and
                // Constants.longitude instead.
                if ((String.valueOf(locData.latitude).equals("4.9E-324"))
                        && (String.valueOf(locData.longitude)
                        .equals("4.9E-324"))) {
                    mMapController.animateTo(new GeoPoint(
                            (int) (Constants.latitude * 1e6),
                            (int) (Constants.longitude * 1e6)));
                    locData.latitude = Constants.latitude;
                    locData.longitude = Constants.longitude;
                }
                if (locData != null) {
                    // GetLocalMessage.getUserLocalMessage runs before getArea draws the first area
                    // markers.
                    GetLocalMessage local = new GetLocalMessage();
                    local.getUserLocalMessage(mContext, true);
                    getArea();
                }
            }
        }

        @Override
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }
}
