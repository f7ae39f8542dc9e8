/*
 * Shows stores on a map around the user's location, and lets the user open one store's detail
 * panel, call the store, list nearby cells or staff, and plan a public-transit route to it. The
 * first location fix in MyLocationListenner centres the map and calls getoutlet, which queries the
 * local database for stores inside the visible bounds and draws them as an OverlayOutlet. Map
 * moves, back presses and closing the panel schedule the same reload, mostly through refresh.
 * Tapping a marker replaces the overlay with that single store, fills the panel through getUi, and
 * records the store in countClicke so later reloads draw it with a different marker. The flags
 * bl_showOutlet, showline and btlineFlag decide whether taps, move-triggered reloads and route
 * searches run; coordinates are kept in degrees and multiplied by 1E6 to make GeoPoint integer
 * microdegrees.
 */
package com.example.mango.mapActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TableLayout;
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
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.example.data.ne.Constants;
import com.example.mango.BaseActivity;
import com.example.mango.MangoAppLocation;
import com.example.mango.R;
import com.example.mango.houseActivity.MapMenu;
import com.pelmebex.data.CellBean;
import com.pelmebex.data.MenuBean;
import com.pelmebex.data.OutletBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;
import com.pelmebex.util.GetLocalMessage;
import com.pelmebex.util.imageutil.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.taptwo.android.widget.BackButton;
import org.taptwo.android.widget.ListDiaLogActivity;
import org.taptwo.android.widget.OutLetLinearLayout;
import org.taptwo.android.widget.ScrollViewExtend;

/**
 * Activity holding the map, the store detail panel and the route view. Views used by the overlay
 * and listeners are kept in static fields, so every instance shares them and the last onCreate
 * wins.
 */
public class outlet extends BaseActivity {
	/**
	 * Request codes passed to startActivityForResult; onActivityResult only acts on
	 * REQUEST_SEARCH.
	 */
	private static final int REQUEST_SEARCH = 0;
	private static final int REQUEST_CELLAREA = 1;
	private static final int REQUEST_PROPERTY = 2;

	public static MapView mMapView = null;
	private static TableLayout tly_stroe;
	public static LinearLayout lly_relparent;
	public static LinearLayout lly_relproperty;
	public static LinearLayout lly_relAddress;
	public static LinearLayout lly_relCellArea;
	/**
	 * Stores in the current visible bounds, in the same order as the overlay items built from
	 * them, so an overlay tap index is also an index into this list. getoutlet replaces the list
	 * on every reload.
	 */
	public static List<OutletBean> list_outletBean = new ArrayList<OutletBean>();
	public static MapController mMapController = null;

	private static ImageButton img_btn_popup_menu;
	private ImageButton img_btn_Positioning;
	private ImageButton img_btn_Search;

	private LinearLayout lly_outName;
	private TextView txt_outName;
	private ImageView img_Stroe;
	private ImageView img_Address;
	private ImageView img_Tel;
	private TextView txt_StoreName;
	private TextView txt_StoreTel;
	private TextView txt_StoreAddress;
	private TextView txt_TelNumber;
	private TextView txt_Address;
	private TextView txt_CellAreaCount;
	private TextView txt_SalesAdviserCount;
	private TextView txt_ShopName;
	public static RelativeLayout rlly_rels;
	public static RelativeLayout rlly_relsp;
	private LinearLayout lly_title;

	public static int screenWidth;

	public static int screenHeight;
	private LocationClient mLocClient;
	private LocationData locData = null;
	public MKMapViewListener mMapListener = null;
	private MyLocationOverlay myLocationOverlay = null;
	private BackButton btn_back;
	/**
	 * Location callback registered with mLocClient in onCreate; it handles only the first fix
	 * after isLoc is cleared.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();
	private MangoAppLocation app;
	private MKSearch mSearch = null; // 搜索模块，查公交、地铁、找吃喝玩乐什么的
	// 数据辊
	private OutletBean outbean = new OutletBean();
	/**
	 * Layout that receives downward drags forwarded by viewMovingEvent when the detail scroll view
	 * is already at its top.
	 */
	private static OutLetLinearLayout outlet_lly;
	private Animation windos_in;
	private Animation windos_out;
	private H_LISTBEAN1_DBService service;
	// 布尔变量
	private boolean bl_showOutlet = true;
	/**
	 * While false (a route is shown), onMapMoveFinish does nothing, so panning the route does not
	 * reload stores and wipe the route overlay.
	 */
	private boolean showline = true; // 显示线路
	/**
	 * Allows showmapLine to start one transit search; it is cleared once the search starts and set
	 * again by the route button, the menu, back and search results.
	 */
	private boolean btlineFlag = true; // 线路搜索标志
	/**
	 * Set by the first location fix so later fixes are ignored; the my-location button clears it
	 * to accept one more fix.
	 */
	private boolean isLoc = false; // 单次运行定位标志
	/**
	 * Once the my-location button is pressed, getoutlet appends a my-location marker after the
	 * store markers.
	 */
	private boolean show_local_img = false; // 是否显示我的位置图标
	// 地图数据
	private double outletLatitude = 0; // 当前所选门店维度
	/**
	 * Together with outletLatitude, holds the store whose panel was last opened, in degrees;
	 * closing the panel or choosing the menu item animates back to it. Both stay 0 until a store
	 * panel opens, which disables the menu item.
	 */
	private double outletLongitude = 0; // 当前所选门店经度
	public List<OverlayItem> list_overlayItem = new ArrayList<OverlayItem>();
	private OutletBean outletSearchbean;
	public float mapZoom; // 当前可视范围
	/**
	 * Zoom level saved when a store is tapped or a route is requested, and restored when leaving
	 * the route view.
	 */
	private int outlet_mapzoome; // 判断线路搜索向心率
	private Drawable outletmarker;// 门店图标

	private TextView txt_pb_outlet;
	private List<String> list_phoneNumber = new ArrayList<String>();
	/**
	 * Org IDs of stores the user has opened, without duplicates; getoutlet gives these stores the
	 * storemapshowooff marker instead of storemapshowon.
	 */
	private List<Integer> countClicke = new ArrayList<Integer>();
	private ArrayList<MenuBean> list_munuBean = new ArrayList<MenuBean>();
	private MapMenu popMenu;
	public static int orgId;

	private ScrollViewExtend scrollview;
	/**
	 * Nearby cell IDs parsed by getUi for the current store, handed to the nearby-cells screen.
	 */
	private List<String> xqId_infoNearby;

	/**
	 * Builds the map, location client, panel views and menu. The shared BMapManager is created and
	 * initialised before setContentView inflates the MapView. The map starts at the Constants
	 * coordinates with rotation and tilt gestures off; the first location fix then moves it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 解决锁屏（从后台回来）后强制竖屏
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		app = (MangoAppLocation) this.getApplication();
		// The manager lives on the application object, so it is created only on the first launch
		// and reused by later instances.
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(this.getApplicationContext());
			/**
			 * 如果BMapManager没有初始化则初始化BMapManager
			 */
			app.mBMapManager.init(new MangoAppLocation.MyGeneralListener());
		}
		setContentView(R.layout.outlet);

		// 加载动画
		windos_in = AnimationUtils.loadAnimation(mContext, R.anim.list_top_in);
		windos_out = AnimationUtils.loadAnimation(mContext,
				R.anim.list_top_out);

		// 数据库
		service = new H_LISTBEAN1_DBService(mContext);

		// 控件注册区域
		txt_pb_outlet = (TextView) findViewById(R.id.txt_pb_outlet);

		new CellBean();

		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// 初始化地图
		mMapView = (MapView) findViewById(R.id.bmapsView_outlet);
		mMapController = mMapView.getController();
		mMapController.setRotationGesturesEnabled(false);
		mMapController.setOverlookingGesturesEnabled(false);
		// GeoPoint takes integer microdegrees: for example a latitude of 41.8 becomes 41800000.
		mMapController.setCenter(new GeoPoint((int) (Constants.latitude * 1E6),
				(int) (Constants.longitude * 1E6)));
		outbean.setMap_bd_lat(Constants.latitude * 1E6);
		outbean.setMap_bd_lng(Constants.longitude * 1E6);
		initMapView();

		// Requests bd09ll coordinates with GPS enabled; start() begins delivering fixes to
		// myListener, whose first fix loads the stores.
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		mLocClient.setLocOption(option);
		mLocClient.start();
		mMapView.getController().setZoom(15);

		mMapView.getController().enableClick(true);
		mMapView.setBuiltInZoomControls(false);

		mMapView.regMapViewListener(MangoAppLocation.getInstance().mBMapManager,
				mMapListener);

		// The location overlay gets an empty LocationData here; MyLocationListenner fills the same
		// object later, and other methods read locData as the user's position.
		myLocationOverlay = new MyLocationOverlay(mMapView);
		locData = new LocationData();
		myLocationOverlay.setData(locData);
		mMapView.refresh();
		// 页面控件初始化
		lly_outName = (LinearLayout) findViewById(R.id.lly_outName); // 门店名称底部
		txt_outName = (TextView) findViewById(R.id.txt_outName); // 门店名称
		img_Stroe = (ImageView) findViewById(R.id.img_Stroe); // 掌上管家头像
		img_Address = (ImageView) findViewById(R.id.img_Address); // 小区线路图片
		img_Tel = (ImageView) findViewById(R.id.img_Tel); // 拨打电话
		txt_StoreName = (TextView) findViewById(R.id.txt_StoreName); // 掌上管家姓名
		txt_StoreTel = (TextView) findViewById(R.id.txt_StoreTel); // 店长电话
		txt_StoreAddress = (TextView) findViewById(R.id.txt_StoreAddress); // 门店地址
		txt_TelNumber = (TextView) findViewById(R.id.txt_TelNumber); // 电话号码
		txt_Address = (TextView) findViewById(R.id.txt_Address);
		txt_CellAreaCount = (TextView) findViewById(R.id.txt_CellAreaCount); // 附近小区数量
		txt_SalesAdviserCount = (TextView) findViewById(R.id.txt_SalesAdviserCount); // 营销人员数量
		txt_ShopName = (TextView) findViewById(R.id.txt_ShopName); // 门店名称

		lly_relparent = (LinearLayout) findViewById(R.id.lly_relparent); // 点击营销人员跳转到人员管理
		lly_relproperty = (LinearLayout) findViewById(R.id.lly_relproperty); // 附近小区
		lly_relAddress = (LinearLayout) findViewById(R.id.lly_relAddress); // 线路搜索
		lly_relCellArea = (LinearLayout) findViewById(R.id.lly_relCellArea); // 电子监控

		// All four panel rows share one touch listener that only changes the background while
		// pressed.
		lly_relparent.setOnTouchListener(ot_background);
		lly_relAddress.setOnTouchListener(ot_background);
		lly_relCellArea.setOnTouchListener(ot_background);
		lly_relproperty.setOnTouchListener(ot_background);

		tly_stroe = (TableLayout) findViewById(R.id.tly_stroe);
		scrollview = (ScrollViewExtend) findViewById(R.id.scrollview);
		// 在scrollview滑动到顶部时获取其触摸事件
		outlet_lly = (OutLetLinearLayout) findViewById(R.id.outlet_lly);

		rlly_rels = (RelativeLayout) findViewById(R.id.rlly_rels);
		rlly_relsp = (RelativeLayout) findViewById(R.id.rlly_relsp);

		lly_title = (LinearLayout) findViewById(R.id.lly_title);
		img_btn_Positioning = (ImageButton) findViewById(R.id.img_btn_Positioning);
		img_btn_Positioning.setOnClickListener(clickListener);
		mMapView.setLongClickable(true);
		// 控件注册区域
		btn_back = (BackButton) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(backOnclick);
		// 地图拖动监听
		mMapView.setOnTouchListener(ot_mMapView);
		// mMapChangeListener's onMapMoveFinish drives reloads after the user pans the map.
		mMapView.regMapViewListener(MangoAppLocation.getInstance().mBMapManager,
				mMapChangeListener);
		// 更多下拉框
		img_btn_popup_menu = (ImageButton) findViewById(R.id.img_btn_popup_menu);
		img_btn_popup_menu.setOnClickListener(on_change);
		img_btn_Search = (ImageButton) findViewById(R.id.img_btn_Search);
		img_btn_Search.setOnClickListener(oc_imageSearch);
		// Builds the drop-down menu with its only item, "return to current store", whose handler
		// acts on position 0.
		try {
			// 创建popupMenu
			// menu，做自定义popupwindow
			popMenu = new MapMenu(mContext);
			list_munuBean = new ArrayList<MenuBean>();
			MenuBean hmtwo = new MenuBean();
			hmtwo.setName("返回当前门店");
			list_munuBean.add(hmtwo);
			popMenu.addItem(list_munuBean);
			popMenu.setOnItemClickListener(mapmenuItemClickListener);
		} catch (OutOfMemoryError e) {
		} catch (NullPointerException e) {
			// If building the menu throws a NullPointerException, the menu button is hidden so it
			// can't open a missing menu; an OutOfMemoryError is swallowed and the button stays
			// visible.
			img_btn_popup_menu.setVisibility(View.GONE);
		}
	}

	/**
	 * Handles location fixes: the first accepted fix updates the location overlay, centres the
	 * map, prepares searching and loads the stores.
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// isLoc makes this block run once per request; the my-location button resets it to
			// take one more fix.
			if (location != null && isLoc == false) {
				isLoc = true;
				locData.latitude = location.getLatitude();
				locData.longitude = location.getLongitude();
				// 如果不显示定位精度圈，将accuracy赋值为0即可
				locData.accuracy = location.getRadius();
				locData.direction = location.getDerect();
				// 更新定位数据
				myLocationOverlay.setData(locData);
				// 更新图层数据执行刷新后生效
				mMapView.refresh();
				// When both coordinates print as 4.9E-324 (the string form of Double.MIN_VALUE),
				// the fix is not used: the map goes to the Constants coordinates, and they are
				// copied into locData so route and zoom maths later start from there.
				if (String.valueOf(locData.latitude).equals("4.9E-324")
						&& String.valueOf(locData.longitude)
								.equals("4.9E-324")) {
					mMapController.animateTo(new GeoPoint(
							(int) (Constants.latitude * 1E6),
							(int) (Constants.longitude * 1E6)));
					locData.latitude = Constants.latitude;
					locData.longitude = Constants.longitude;
				} else {
					mMapController.animateTo(new GeoPoint(
							(int) (locData.latitude * 1E6),
							(int) (locData.longitude * 1E6)));
				}

				// The map is zoomed to 15 after centring, then the local-message lookup runs with
				// the context.
				mMapView.getController().setZoom(15);
				GetLocalMessage getLocal = new GetLocalMessage();
				getLocal.getUserLocalMessage(mContext, true);
				// 百度地图搜索控制器
				app.mBMapManager.start();

				// mSearch is created on the first fix, or by showmapLine() if a route is requested
				// before any fix.
				mSearch = new MKSearch();

				// Stores are loaded for the bounds visible now, which come from the centre and
				// zoom just set.
				getoutlet();

			}
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	// 地图显示监听
	public MKMapViewListener mMapChangeListener = new MKMapViewListener() {
		// After a pan, with no route shown: if the detail panel is open it is closed and stores
		// reload around the last opened store; otherwise stores reload only when zoom is above 12.
		// The delay is 600 ms plus refresh's 1000 ms, so about 1.6 s after the move.
		@Override
		public void onMapMoveFinish() {
			// bl_showOutlet is cleared first so marker taps are ignored until getoutlet finishes
			// and sets it back.
			if (showline) {
				bl_showOutlet = false;
				if (rlly_relsp.getVisibility() == View.VISIBLE) {
					// 动画
					tly_stroe.startAnimation(windos_in);
					tly_stroe.setVisibility(View.VISIBLE);
					// 隐藏
					img_btn_popup_menu.setVisibility(View.GONE);
					rlly_relsp.setVisibility(View.GONE);
					mMapController.animateTo(new GeoPoint((int) (outletLatitude * 1E6),
							(int) (outletLongitude * 1E6)));
					refresh();
				} else {
					// At zoom 12 or below no reload is scheduled, so taps are allowed again at
					// once.
					if (mMapView.getZoomLevel() > 12
							&& rlly_relsp.getVisibility() == View.GONE) {
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								txt_pb_outlet.setText("正在加载·····");
								txt_pb_outlet.setVisibility(View.VISIBLE);
								// 获取到中心点计算距离
								refresh();
							}
						}, 600);
					} else {
						bl_showOutlet = true;
					}
				}
			}
		}

		@Override
		public void onClickMapPoi(MapPoi mapPoiInfo) {
		}

		@Override
		public void onGetCurrentMap(Bitmap b) {
		}

		@Override
		public void onMapAnimationFinish() {
		}

		@Override
		public void onMapLoadFinish() {
		}
	};

	/* 搜索点 */
	private OnClickListener oc_imageSearch = new OnClickListener() {
		// Opens the search screen, passing the last search result as "search" when one exists; the
		// choice comes back through onActivityResult with REQUEST_SEARCH.
		@Override
		public void onClick(View version) {
			if(outletSearchbean != null){
				Intent intentSearch = new Intent(outlet.this,
						Outlet_search.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("search", outletSearchbean);
				intentSearch.putExtras(bundle);
				startActivityForResult(intentSearch, REQUEST_SEARCH);
			}else{
				Intent intentSearch = new Intent(outlet.this,
						Outlet_search.class);
				startActivityForResult(intentSearch, REQUEST_SEARCH);
			}
		}
	};

	// 门店弹框监听
	AdapterView.OnItemClickListener mapmenuItemClickListener = new AdapterView.OnItemClickListener() {
		// Menu item 0 leaves the route or single-store view: it clears overlays, restores the zoom
		// saved in outlet_mapzoome, goes back to the last opened store and schedules a reload. It
		// needs a store to have been opened (both coordinates non-zero); the menu is dismissed
		// either way.
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (outletLatitude != 0 && outletLongitude != 0) {
				switch (position) {
				case 0:
					txt_pb_outlet.setVisibility(View.VISIBLE);
					bl_showOutlet = false;
					img_btn_Positioning.setVisibility(View.VISIBLE);
					showline = true;
					btlineFlag = true;
					rlly_relsp.setVisibility(View.GONE);
					img_btn_popup_menu.setVisibility(View.GONE);
					mMapView.getOverlays().clear();
					mMapView.refresh();
					mMapView.getController().setZoom(outlet_mapzoome);
					mMapController.animateTo(new GeoPoint((int) (outletLatitude * 1E6),
							(int) (outletLongitude * 1E6)));
					refresh();
					break;
				default:
					break;
				}
			}
			popMenu.dismiss();
		}
	};

	/**
	 * Shows the custom popup menu anchored below the menu button.
	 */
	private OnClickListener on_change = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// 显示menu，做自定义popupwindow
			popMenu.showAsDropDown(v);
		}
	};

	/**
	 * 在地图上显示线路信息
	 * */
	private void showmapLine() {
		// Plans a transit route from the user's position (locData) to the current store (outbean,
		// in degrees). The result arrives asynchronously in onGetTransitRouteResult, which adds
		// the route overlay and starts setZoom.
		if (outbean != null) {
			// 动画
			tly_stroe.startAnimation(windos_in);
			tly_stroe.setVisibility(View.VISIBLE);
			// 先清除图层
			mMapView.getOverlays().clear();
			mMapView.refresh();
			// A search starts only while btlineFlag is set; it is cleared below so repeated taps
			// don't fire more searches.
			if (btlineFlag) {
				/* 搜索线路 */
				// 此初始化为地图控件初始化
				app.mBMapManager.start();
				// mSearch may still be null if no location fix has arrived yet.
				if (mSearch == null) {
					mSearch = new MKSearch();
				}
				// init is called with a new listener on each route request; only the transit-route
				// callback does anything.
				mSearch.init(app.mBMapManager, new MKSearchListener() {
					@Override
					public void onGetAddrResult(MKAddrInfo res, int error) {
					}

					@Override
					public void onGetBusDetailResult(MKBusLineResult result,
							int iError) {
					}

					@Override
					public void onGetDrivingRouteResult(
							MKDrivingRouteResult res, int error) {
					}

					@Override
					public void onGetPoiDetailSearchResult(int type, int iError) {
					}

					@Override
					public void onGetPoiResult(MKPoiResult res, int type,
							int error) {
					}

					@Override
					public void onGetShareUrlResult(MKShareUrlResult result,
							int type, int error) {
					}

					@Override
					public void onGetSuggestionResult(MKSuggestionResult res,
							int error) {
					}

					@Override
					public void onGetTransitRouteResult(MKTransitRouteResult res, // 大公交
																					// 线路规划
							int error) {
						// A null result means the search failed; the user gets a toast and the map
						// stays cleared.
						if (res == null) {
							Toast.makeText(mContext, "搜索线路失败!",
									Toast.LENGTH_SHORT).show();
							return;
						}
						// Only the first plan of the result is drawn.
						TransitOverlay routeOverlay = new TransitOverlay(outlet.this,
								mMapView);
						routeOverlay.setData(res.getPlan(0));
						mMapView.getOverlays().add(routeOverlay);
						// mapZoom must hold the current level before setZoom starts, because
						// setZoom zooms out from this value.
						mapZoom = outlet.mMapView.getZoomLevel();
						setZoom();
						// The end marker is replaced by a bitmap of the store-name label built by
						// getoutletMarker.
						routeOverlay.setEnMarker(null);
						routeOverlay.setEnMarker(getoutletMarker(
								outbean.getOrgName(), mContext.getResources()
										.getDrawable(R.drawable.storemapshowoff)));
						rlly_relsp.setVisibility(View.GONE);
						outlet.mMapView.refresh();
					}

					@Override
					public void onGetWalkingRouteResult(
							MKWalkingRouteResult result, int iError) {
					}
				});
				// In route mode the menu button (to return) is shown and the my-location button
				// hidden.
				img_btn_popup_menu.setVisibility(View.VISIBLE);
				img_btn_Positioning.setVisibility(View.GONE);
				rlly_relsp.setVisibility(View.GONE);
				btlineFlag = false;
				// The overlays are cleared again just before searching so that only the route
				// overlay added by the callback remains.
				mMapView.getOverlays().clear();
				// 获得起始点的坐标
				GeoPoint pt1 = new GeoPoint((int) (locData.latitude * 1E6),
						(int) (locData.longitude * 1E6));
				// 获得结束点的坐标
				GeoPoint pt2 = new GeoPoint((int) (outbean.getMap_bd_lat() * 1E6),
						(int) (outbean.getMap_bd_lng() * 1E6));
				MKPlanNode start = new MKPlanNode();
				start.pt = pt1;
				MKPlanNode end = new MKPlanNode();
				end.pt = pt2;
				// The policy value is passed to the SDK as given; the search uses a fixed city
				// name with start and end points set directly.
				mSearch.setTransitPolicy(3);
				mSearch.transitSearch("沈阳", start, end); // 大公交
				// 线路规划 （由名称搜索路线）
			}
		}
	}

	/**
	 * 地图缩放到当前位置
	 */
	private void setZoom() {
		// 现在地图中心
		int centerX = (int) (((int) (locData.latitude * 1E6) + (int) (outbean
				.getMap_bd_lat() * 1E6)) / 2);
		int centerY = (int) (((int) (locData.longitude * 1E6) + (int) (outbean
				.getMap_bd_lng() * 1E6)) / 2);
		// Centres the map midway between the user and the store, taking the average of each
		// coordinate in microdegrees.
		mMapView.getController().animateTo(new GeoPoint(centerX, centerY));

		// p1 and p2 are the latitude and longitude distances between the two points in
		// microdegrees, compared below with the visible spans.
		int p1 = (int) (locData.latitude * 1E6) - (int) (outbean.getMap_bd_lat() * 1E6);
		int p2 = (int) (locData.longitude * 1E6)
				- (int) (outbean.getMap_bd_lng() * 1E6);
		// Zooms out 0.3 levels every 10 ms, recentring each time, until both differences are
		// within the map's current latitude and longitude spans.
		if ((Math.abs(p1) > mMapView.getLatitudeSpan() || Math.abs(p2) > mMapView
				.getLongitudeSpan())) {
			// Each step runs 10 ms later on the main thread; from mapZoom 15 the levels go 14.7,
			// 14.4, … until both distances fit.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mMapView.getController().setZoom((float) (mapZoom - 0.3));
					mMapView.refresh();
					mapZoom -= 0.3;
					setZoom();
				}
			}, 10);
		}

	}

	/**
	 * The MapView gets the activity's lifecycle calls so it can pause and resume its rendering.
	 */
	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	/**
	 * The location client is stopped before the MapView is destroyed so no fix reaches a destroyed
	 * map.
	 */
	@Override
	protected void onDestroy() {
		if (mLocClient != null)
			mLocClient.stop();
		// Clears the shared item list before the map is destroyed.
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
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	/**
	 * Makes a marker by putting the name and background into the hidden lly_outName view and
	 * turning it into a bitmap. The same view is reused on every call, so each marker is a
	 * snapshot, and outletmarker always holds the last one made.
	 */
	private Drawable getoutletMarker(String name, Drawable BGdrawable) {
		setTextSizes(txt_outName, name);
		txt_outName.setText(name);
		lly_outName.setBackgroundDrawable(BGdrawable);
		outletmarker = new BitmapDrawable(getViewBitmap(lly_outName));
		return outletmarker;
	}

	/**
	 * Shrinks the label font for long names, counting characters without spaces: 1–7 gives 12, 8–9
	 * gives 9, 10–20 gives 8. For example "Central Plaza Store" is 17 characters, so size 8. Other
	 * lengths leave the size from the previous call, since the label view is shared.
	 */
	private void setTextSizes(TextView txt, String strLen) {
		String cell_Name = strLen.toString().replaceAll(" ", "");
		int cell_NameSize = cell_Name.length();
		if (cell_NameSize > 0 && cell_NameSize <= 7) {
			txt.setTextSize(12);
		}
		if (cell_NameSize > 7 && cell_NameSize <= 9) {
			txt.setTextSize(9);
		}
		if (cell_NameSize > 9 && cell_NameSize <= 20) {
			txt.setTextSize(8);
		}
	}

	/**
	 * Marker overlay for stores. getoutlet builds one holding every visible store, and onTap
	 * builds one holding only the tapped store, marked by shownOrgId.
	 */
	class OverlayOutlet extends ItemizedOverlay<OverlayItem> {
		public List<OverlayItem> list_overlayItem = new ArrayList<OverlayItem>();
		/**
		 * Context kept for loading animations and passed to the single-store overlay it creates.
		 */
		private Context mOverContext = null;
		// Org ID of the single highlighted store, or null for the full store overlay.
		private Integer shownOrgId = null;

		/**
		 * The default marker may be null because each item sets its own marker before it is added.
		 */
		public OverlayOutlet(Drawable defaultMarker, Context context,
				MapView mapView) {
			super(defaultMarker, mapView);
			mOverContext = context;
		}

		/**
		 * Handles a marker tap: shows the store alone, moves the map, opens the detail panel and
		 * records the store as visited. Taps are ignored while bl_showOutlet is false, during a
		 * pending reload.
		 */
		@Override
		protected boolean onTap(int i) {
			if (bl_showOutlet) {
				// In a single-store overlay the tap index is always 0, so it is mapped back to
				// that store's index in list_outletBean by org ID. If the store is not in the
				// list, i becomes the list size and the tap is ignored.
				if (shownOrgId != null) {
					i = list_outletBean.size();
					for (int k = 0; k < list_outletBean.size(); k++) {
						if (shownOrgId.intValue() == list_outletBean.get(k).getOrgID()) {
							i = k;
							break;
						}
					}
				}
				// 记录当前定位比例
				outlet_mapzoome = (int) mMapView.getZoomLevel();
				// A tap on the my-location marker, which getoutlet appends last, gives i equal to
				// the list size and fails this check.
				OutletBean info = new OutletBean();
				if (i < list_outletBean.size()) {
					// 先清除图层
					mMapView.getOverlays().clear();
					// The replacement overlay holds only this store, drawn with the
					// storemapshowoff marker.
					OverlayItem item = new OverlayItem(
							new GeoPoint((int) (list_outletBean.get(i)
									.getMap_bd_lat() * 1E6),
									(int) (list_outletBean.get(i)
											.getMap_bd_lng() * 1E6)), "", "");
					item.setMarker(getoutletMarker(
							list_outletBean.get(i).getOrgName(),
							mContext.getResources().getDrawable(
									R.drawable.storemapshowoff)));
					OverlayOutlet ov = new OverlayOutlet(null, mOverContext,
							mMapView);
					ov.addItem(item);
					// Tags the new overlay so a tap on it can be mapped back to list_outletBean.
					ov.shownOrgId = list_outletBean.get(i).getOrgID();
					mMapView.getOverlays().add(ov);
					info = list_outletBean.get(i);
					// The target is moved south by a third of the visible latitude span, which
					// puts the store in the upper part of the screen above the panel.
					int taspan = mMapView.getLatitudeSpan();
					mMapController.animateTo(new GeoPoint((int) (info
							.getMap_bd_lat() * 1E6)
							- (taspan / 3), (int) (info.getMap_bd_lng() * 1E6)));
					// outbean now holds this store in degrees, for the route search and the detail
					// screens.
					outbean.setMap_bd_lat(info.getMap_bd_lat());
					outbean.setMap_bd_lng(info.getMap_bd_lng());
					outbean.setOrgName(info.getOrgName());
					outbean.setOrgID(info.getOrgID());
					outbean.setOrgADD(info.getOrgADD());
					// Drags on the panel's scroll view can now pull the panel closed, and touches
					// on the title bar are taken so they don't reach the map.
					scrollview.setOnTouchListener(viewMovingEvent);
					lly_title.setOnTouchListener(unableEventListener);
					// The panel opens only if it was closed; its height is screenHeight minus a
					// third, for example 1920 − 640 = 1280 px.
					if (rlly_relsp.getVisibility() == View.GONE) {
						outletLatitude = info.getMap_bd_lat();
						outletLongitude = info.getMap_bd_lng();
						// 打开动画
						Animation anmUp = AnimationUtils.loadAnimation(
								mOverContext, R.anim.push_up_in02);
						rlly_relsp.setVisibility(RelativeLayout.VISIBLE);
						RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) rlly_relsp
								.getLayoutParams();
						linearParams.height = screenHeight
								- (screenHeight / 3);
						rlly_relsp.setLayoutParams(linearParams);
						// 动画
						rlly_rels.startAnimation(anmUp);
						tly_stroe.startAnimation(windos_out);
						tly_stroe.setVisibility(View.GONE);
					}
					// 更新ui
					getUi(info);
					// Adds the store's org ID to countClicke unless it is already there, so the
					// next reload draws it with the other marker.
					boolean qufen = false;
					if (countClicke.size() > 0) {
						for (int ii = 0; ii < countClicke.size(); ii++) {
							if (list_outletBean.get(i).getOrgID() == countClicke
									.get(ii)) { // 已记录过该门店
								qufen = true;
								break;
							} else {
								qufen = false;
							}
						}
						if (!qufen) {
							countClicke.add(list_outletBean.get(i).getOrgID());
						}
					} else {
						countClicke.add(list_outletBean.get(i).getOrgID());
					}
					mMapView.refresh();
				}
			}

			return true;

		}

		/**
		 * A tap on empty map while the panel is open closes it, reloads stores at once and goes
		 * back to the last opened store. Returning false lets the map go on handling the tap.
		 */
		@Override
		public boolean onTap(GeoPoint geoPoint, MapView mapView) {
			if (rlly_relsp.getVisibility() == View.VISIBLE) {
				// 动画
				tly_stroe.startAnimation(windos_in);
				tly_stroe.setVisibility(View.VISIBLE);
				// 隐藏
				rlly_relsp.setVisibility(RelativeLayout.GONE);
				img_btn_popup_menu.setVisibility(View.GONE);
				getoutlet();
				mMapController.animateTo(new GeoPoint((int) (outletLatitude * 1E6),
						(int) (outletLongitude * 1E6)));

			}
			super.onTap(geoPoint, mapView);
			return false;
		}

	}

	/**
	 * On a task error from BaseActivity, only the wait dialog is dismissed.
	 */
	@Override
	public void onTaskError(int timeID) {
		finishWaitDialog();
	}

	/**
	 * 获取门店数据
	 */
	private void getoutlet() {
		// Reloads stores for the visible area: clears the lists and overlays, queries the database
		// for the bounds, builds one marker per store plus an optional my-location marker, and
		// adds a new overlay. It always ends by setting bl_showOutlet so taps work again.
		if (mMapView.getOverlays() != null) {
			list_outletBean.clear();
			list_overlayItem.clear();
			mMapView.getOverlays().clear();
			mMapView.refresh();
			// Bounds are the centre plus or minus half the spans: centre latitude 41.80 with a
			// span of 20000 microdegrees gives 41.79 to 41.81.
			GeoPoint gp = mMapView.getMapCenter();
			double latitude = gp.getLatitudeE6() / 1e6;
			double longitude = gp.getLongitudeE6() / 1e6;
			double latSpan = mMapView.getLatitudeSpan() / 1e6 / 2;
			double lngSpan = mMapView.getLongitudeSpan() / 1e6 / 2;
			double lat1 = latitude - latSpan;
			double lat2 = latitude + latSpan;
			double lon1 = longitude - lngSpan;
			double lon2 = longitude + lngSpan;
			// The returned list becomes the shared list_outletBean, so overlay indices and list
			// indices match.
			list_outletBean = service.getOutletList(lat1, lat2, lon1, lon2);
			if (list_outletBean.size() > 0) {
				for (int i = 0; i < list_outletBean.size(); i++) {
					OverlayItem item = new OverlayItem(new GeoPoint(
							(int) (list_outletBean.get(i).getMap_bd_lat() * 1E6),
							(int) (list_outletBean.get(i).getMap_bd_lng() * 1E6)),
							i + "", "item" + i);
					// The item index is stored as the title, and items are added in list order.
					item.setMarker(getoutletMarker(
							list_outletBean.get(i).getOrgName(),
							mContext.getResources().getDrawable(
									R.drawable.storemapshowon)));
					list_overlayItem.add(item);
				}
				// Visited stores are drawn again with the storemapshowooff marker; list indices
				// and overlay-item indices are equal here.
				if (countClicke.size() > 0) {
					for (int i = 0; i < countClicke.size(); i++) {
						for (int j = 0; j < list_outletBean.size(); j++) {
							if (list_outletBean.get(j).getOrgID() == countClicke
									.get(i)) {
								list_overlayItem
										.get(j)
										.setMarker(
												getoutletMarker(
														list_outletBean.get(j)
																.getOrgName(),
														mContext.getResources()
																.getDrawable(
																		R.drawable.storemapshowooff)));
							}
						}
					}
				}
				// The loading label is hidden whether or not stores were found; with none, a toast
				// tells the user.
				txt_pb_outlet.setVisibility(View.GONE);
			} else {
				txt_pb_outlet.setVisibility(View.GONE);
				Toast.makeText(mContext, "当前可视范围无门店", Toast.LENGTH_SHORT)
						.show();
			}
			// The my-location item is added after the stores, so its tap index equals the store
			// count and OverlayOutlet.onTap ignores it.
			if (show_local_img) {
				OverlayItem item = new OverlayItem(new GeoPoint(
						(int) (locData.latitude * 1E6),
						(int) (locData.longitude * 1E6)), "", "");
				item.setMarker(this.getResources().getDrawable(
						R.drawable.mapmylocate));
				list_overlayItem.add(item);
			}
			// outletmarker is the last marker getoutletMarker made, or null, and serves only as
			// the overlay's default.
			OverlayOutlet ov = new OverlayOutlet(outletmarker, this, mMapView);
			for (OverlayItem item : list_overlayItem) {
				ov.addItem(item);
			}
			img_btn_Positioning.setVisibility(View.VISIBLE);

			// The overlay is added only while the activity is not finishing; an OutOfMemoryError
			// during the add or redraw is swallowed.
			if (!this.isFinishing())
				try {
					mMapView.getOverlays().add(ov);
					mMapView.refresh();
				} catch (OutOfMemoryError e) {
				}
		} else {
			txt_pb_outlet.setVisibility(View.GONE);
			Toast.makeText(mContext, "刷新门店失败！", Toast.LENGTH_SHORT).show();
		}
		bl_showOutlet = true;
	}

	/**
	 * 监听地图拖动事件
	 */
	private OnTouchListener ot_mMapView = new OnTouchListener() {
		// Any touch on the map raises the zoom to at least 12. This matches onMapMoveFinish, which
		// reloads only above level 12. Returning false leaves the gesture to the map.
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (mMapView.getZoomLevel() < 12) {
				mMapView.getController().setZoom(12);
			}
			return false;
		}
	};

	/**
	 * 控件改变背景色
	 */
	private OnTouchListener ot_background = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			LinearLayout lly = (LinearLayout) v;
			// Grey while pressed, white on release or cancel; returning false lets the rows' click
			// listeners still fire.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				lly.setBackgroundColor(Color.parseColor("#d3d3d3"));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				lly.setBackgroundColor(Color.parseColor("#ffffff"));
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				lly.setBackgroundColor(Color.parseColor("#ffffff"));
			}
			return false;
		}
	};

	/**
	 * 监听返回按钮
	 **/
	private OnClickListener backOnclick = new OnClickListener() {
		// The back button always finishes, unlike the hardware back key handled in onKeyDown.
		@Override
		public void onClick(View v) {
			outlet.this.finish();
		}
	};

	/**
	 * 附近小区点击事件
	 */
	private OnClickListener imageCellAreaInfoClick = new OnClickListener() {

		// Opens the nearby-cells list with the store name and the cell IDs from getUi; this
		// listener is attached only in getUi, so the list is always built before it can fire.
		@Override
		public void onClick(View v) {
			Intent intents = new Intent(outlet.this,
					OutLetAreaStoreListInfoActivity.class);
			Bundle bundles = new Bundle();
			bundles.putString("orgName", outbean.getOrgName());
			bundles.putSerializable("xqIdList",
					(Serializable) xqId_infoNearby);
			intents.putExtras(bundles);
			startActivityForResult(intents, REQUEST_CELLAREA);
		}
	};

	/**
	 * Opens the staff screen, passing the whole current store bean.
	 */
	private OnClickListener imageSalesInfoClick = new OnClickListener() {

		@Override
		public void onClick(View v) {

			Intent intents = new Intent(outlet.this,
					OutLetAreaPropertyInfoListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("outbean", outbean);
			intents.putExtras(bundle);
			startActivityForResult(intents, REQUEST_PROPERTY);
		}
	};

	/**
	 * 获取ui
	 * 
	 * @param info
	 *            门店对象
	 */
	private void getUi(OutletBean info) {
		// Fills the detail panel for one store and attaches the panel's click listeners. Phone
		// numbers are split on "/", and empty pieces are left out of the dial list.
		list_phoneNumber.clear();
		if (info.getOrgPhone() != null) {
			String[] strPhonelist;
			strPhonelist = info.getOrgPhone().split("/");
			for (int i2 = 0; i2 < strPhonelist.length; i2++) {
				if (!strPhonelist[i2].equals("")) {
					list_phoneNumber.add(strPhonelist[i2]);
				}
			}
			// Display text: a single number is shown as is; otherwise a newline follows every
			// third number and two spaces follow the rest. "A/B/C/D" shows as "A  B  C\nD  ".
			if (info.getOrgPhone().indexOf("/") == -1) {
				txt_TelNumber.setText(info.getOrgPhone());
			} else {
				String[] strPhone = info.getOrgPhone().split("/");
				String sd = "";
				for (int i = 0; i < strPhone.length; i++) {
					if ((i + 1) % 3 == 0 && i != 0) { // 3的倍数
						sd += strPhone[i] + "\n";
					} else {
						sd += strPhone[i] + "  ";
					}
					txt_TelNumber.setText(sd);
				}
			}
		} else {
			txt_TelNumber.setText("暂无数据");
		}

		// The staff count comes from the database by org ID, passed as a string.
		txt_SalesAdviserCount.setText("("
				+ service.getUserCountByOrgId(info.getOrgID() + "") + ")");
		// The nearby-cells value is a JSON array of objects, each with an "id"; the count shown is
		// the array length. Null or empty gives "(0)" and an empty ID list.
		xqId_infoNearby = new ArrayList<String>();
		if (info.getXqInfoNearby() == null || info.getXqInfoNearby().equals("")) {
			txt_CellAreaCount.setText("(0)");
		} else {
			JSONArray array;
			try {
				array = new JSONArray(info.getXqInfoNearby());
				txt_CellAreaCount.setText("(" + array.length() + ")");
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = (JSONObject) array.getJSONObject(i);
					xqId_infoNearby.add(json.get("id").toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// 门店名称
		txt_ShopName.setText(info.getOrgName() == null ? "暂无数据" : info
				.getOrgName());
		txt_Address.setText((info.getOrgADD() == null ? "暂无数据" : info
				.getOrgADD()) + "");

		txt_StoreAddress.setText("地址："
				+ (info.getOrgADD() == null ? "暂无数据" : info.getOrgADD()));

		// 设置掌上管家姓名
		txt_StoreName
				.setText(info.Manager.getUserName2() == null ? "暂无数据" : info.Manager
						.getUserName2() + "    (店长)");

		// The manager photo is fetched only when Constants.isLoadImage is set; the default image
		// is shown first and stays if loading is off or no photo is given.
		if (info.Manager.getHeadImg() != null) {
			String url = "http://images.example/" + info.Manager.getHeadImg();
			img_Stroe.setTag(url);
			ImageLoader imageLoaders = new ImageLoader(mContext);
			if (Constants.isLoadImage) {
				img_Stroe.setImageResource((R.drawable.zygwdefaultimage));
				imageLoaders
						.setStub_id(((R.drawable.zygwdefaultimage)));
				imageLoaders.DisplayImageproperty(url, img_Stroe, true, false);
			} else {
				img_Stroe
						.setImageResource((R.drawable.zygwdefaultimage));
			}

		} else {
			img_Stroe.setImageResource((R.drawable.zygwdefaultimage));
		}
		// 设置电话号码
		txt_StoreTel.setText("电话："
				+ (info.Manager.getMobile() == null ? "暂无数据" : info.Manager
						.getMobile()));

		// The panel buttons are attached here, so they only work once a store has been shown.
		lly_relCellArea.setOnClickListener(imageCellAreaInfoClick);
		lly_relproperty.setOnClickListener(imageSalesInfoClick);
		img_Tel.setOnClickListener(imageTelInfo);
		img_Address.setOnClickListener(roadLine);
	}

	/* ***********搜索页面返回结果处理****************************************************** */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles the store picked on the search screen: the map pans to it at once, and 800 ms
		// later either that single store is shown with its panel, or, if it has no coordinates,
		// stores reload and a toast says it can't be located.
		switch (requestCode) {
		case REQUEST_SEARCH: // 搜索
			// A back press or a result without the "return" extra leaves the map unchanged.
			if (data != null && data.getSerializableExtra("return") != null) {
				outletSearchbean = (OutletBean) data
						.getSerializableExtra("return");
				// outbean now refers to the same object as outletSearchbean.
				outbean = outletSearchbean;
				int taspan = mMapView.getLatitudeSpan();
				mMapController.animateTo(new GeoPoint((int) (outletSearchbean
						.getMap_bd_lat() * 1E6) - (taspan / 3), (int) (outletSearchbean
						.getMap_bd_lng() * 1E6)));
				// 先隐藏掌上管家
				new Handler().postDelayed(new Runnable() {
					@SuppressWarnings("static-access")
					@Override
					public void run() {
						btlineFlag = true;
						img_btn_Positioning.setVisibility(View.VISIBLE);
						Double map_bd_lat = outbean.getMap_bd_lat();
						Double map_bd_lnt = outbean.getMap_bd_lng();
						// A latitude or longitude of 0 means the store has no coordinates; the
						// reload runs after another 300 ms, around the last opened store.
						if (map_bd_lat == 0 || map_bd_lnt == 0) {
							// 掌上管家移动动画
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									getoutlet();
									mMapController.animateTo(new GeoPoint(
											(int) (outletLatitude * 1E6),
											(int) (outletLongitude * 1E6)));
								}
							}, 300);
							Toast.makeText(outlet.this, "此小区无坐标点，无法定位",
									Toast.LENGTH_SHORT).show();
						} else {
							outbean.setMap_bd_lat(outletSearchbean
									.getMap_bd_lat());
							outbean.setMap_bd_lng(outletSearchbean
									.getMap_bd_lng());
							outbean.setOrgName(outletSearchbean.getOrgName());
							outbean.setOrgID(outletSearchbean.getOrgID());
							outbean.setOrgADD(outletSearchbean.getOrgADD());
							// 展示图标
							img_btn_popup_menu.setVisibility(View.VISIBLE);
							// Same single-store display as OverlayOutlet.onTap, without tagging
							// shownOrgId.
							mMapView.getOverlays().clear();
							OverlayItem item = new OverlayItem(
									new GeoPoint((int) (outletSearchbean
											.getMap_bd_lat() * 1E6),
											(int) (outletSearchbean
													.getMap_bd_lng() * 1E6)),
									"", "");
							item.setMarker(getoutletMarker(
									outletSearchbean.getOrgName(),
									mContext.getResources().getDrawable(
											R.drawable.storemapshowoff)));
							OverlayOutlet ov = new OverlayOutlet(null, mContext,
									mMapView);
							ov.addItem(item);
							mMapView.getOverlays().add(ov);
							scrollview.setOnTouchListener(viewMovingEvent);
							lly_title.setOnTouchListener(unableEventListener);
							// The visible stores are queried again so getUi gets the database
							// record with the same org ID. If it is not in view, the panel keeps
							// its previous content.
							GeoPoint gp = mMapView.getMapCenter();
							double latitude = gp.getLatitudeE6() / 1e6;
							double longitude = gp.getLongitudeE6() / 1e6;
							double latSpan = mMapView.getLatitudeSpan() / 1e6 / 2;
							double lngSpan = mMapView.getLongitudeSpan() / 1e6 / 2;
							double lat1 = latitude - latSpan;
							double lat2 = latitude + latSpan;
							double lon1 = longitude - lngSpan;
							double lon2 = longitude + lngSpan;
							list_outletBean = service.getOutletList(lat1, lat2,
									lon1, lon2);
							for (int i = 0; i < list_outletBean.size(); i++) {
								if (list_outletBean.get(i).getOrgID() == outletSearchbean
										.getOrgID()) {
									getUi(list_outletBean.get(i)); // 赋值页面 ；并且从当前数据库内把自营绑定的人员展示出来
								}
							}
							// The panel opens with the same height and animations as in
							// OverlayOutlet.onTap.
							if (rlly_relsp.getVisibility() == View.GONE) {
								outletLatitude = outletSearchbean.getMap_bd_lat();
								outletLongitude = outletSearchbean
										.getMap_bd_lng();
								// 打开动画
								Animation anmUp = AnimationUtils.loadAnimation(
										mContext, R.anim.push_up_in02);
								rlly_relsp.setVisibility(RelativeLayout.VISIBLE);
								RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) rlly_relsp
										.getLayoutParams();
								linearParams.height = screenHeight
										- (screenHeight / 3);
								rlly_relsp.setLayoutParams(linearParams);
								// 动画
								rlly_rels.startAnimation(anmUp);
								tly_stroe.startAnimation(windos_out);
								tly_stroe.setVisibility(View.GONE);
							}
							// The searched store is recorded as visited, without duplicates.
							boolean qufen = false;
							if (countClicke.size() > 0) {
								for (int ii = 0; ii < countClicke.size(); ii++) {
									if (outletSearchbean.getOrgID() == countClicke
											.get(ii)) { // 已记录过该门店
										qufen = true;
										break;
									} else {
										qufen = false;
									}
								}
								if (!qufen) {
									countClicke.add(outletSearchbean.getOrgID());
								}
							} else {
								countClicke.add(outletSearchbean.getOrgID());
							}
							mMapView.refresh();
						}
					}
				}, 800); // 使其在后面

			}
			break;
		default:
			break;
		}
		// The superclass is always called, for every request code.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 监听导航
	 */
	private OnClickListener roadLine = new OnClickListener() {
		// Starts a route to the current store; showline is cleared so map moves don't reload
		// stores, and the zoom is saved so back or the menu can restore it.
		@Override
		public void onClick(View v) {
			showline = false;
			btlineFlag = true;
			outlet_mapzoome = (int) mMapView.getZoomLevel();
			showmapLine();
		}
	};

	/**
	 * 列表触摸监听
	 */
	private OnTouchListener unableEventListener = new OnTouchListener() {
		// Takes every touch on the title bar while the panel is open, so it doesn't reach the map
		// underneath.
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return true;
		}
	};

	/**
	 * 获取touch事件
	 */
	private OnTouchListener viewMovingEvent = new OnTouchListener() {

		// Raw Y of the ACTION_DOWN that began the current gesture.
		private int startY;

		// Pull-down-to-close for the detail panel. A downward drag while the scroll view is at its
		// top goes to outlet_lly, which moves the panel; on release the panel closes or snaps back
		// depending on where its top ended.
		@SuppressLint("Recycle")
		@Override
		public boolean onTouch(View views, MotionEvent ev) {
			final int action = ev.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				startY = (int) ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				int moveY = (int) ev.getRawY();
				int view = scrollview.getScrollY();
				int detalY = moveY - startY;
				// Only downward drags (detalY > 0) when both the touched view and the scroll
				// position are at 0 are forwarded.
				if (detalY > 0 && views.getTop() == 0 && view == 0) {
					return outlet_lly.onTouchEvent(ev);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				MotionEvent.obtain(ev).setAction(MotionEvent.ACTION_MOVE);
				break;
			case MotionEvent.ACTION_UP:
				// A panel top below 150 px snaps back to 0; above 150 it closes, reloads stores
				// and returns to the last opened store.
				if (rlly_rels.getTop() > 150) {
					Animation anm = AnimationUtils.loadAnimation(mContext,
							R.anim.slide_down_out);
					new AnimationUtils();
					rlly_rels.startAnimation(anm);
					// 关闭详细信息
					rlly_relsp.setVisibility(View.GONE);
					img_btn_popup_menu.setVisibility(View.GONE);
					tly_stroe.startAnimation(windos_in);
					tly_stroe.setVisibility(View.VISIBLE);
					getoutlet();
					mMapController.animateTo(new GeoPoint(
							(int) (outletLatitude * 1E6), (int) (outletLongitude * 1E6)));
				} else if (rlly_rels.getTop() < 150) {
					rlly_rels.layout(0, 0, screenWidth, rlly_rels.getHeight());
				}
				// All row highlights are reset on release, because a drag may have left one grey.
				lly_relparent.setBackgroundColor(Color.parseColor("#ffffff"));
				lly_relproperty.setBackgroundColor(Color.parseColor("#ffffff"));
				lly_relAddress.setBackgroundColor(Color.parseColor("#ffffff"));
				lly_relCellArea.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			default:
				break;
			}

			return false;
		}
	};

	/**
	 * 监听打电话图标
	 **/
	private OnClickListener imageTelInfo = new OnClickListener() {
		// Lists the store's phone numbers in a dialog; tapping one opens the dialler with it
		// through ACTION_DIAL, so the user still has to press call. With no numbers only a toast
		// is shown.
		@Override
		public void onClick(View v) {
			if (list_phoneNumber.size() > 0) {
				final ListDiaLogActivity dialog = new ListDiaLogActivity(
						outlet.this, R.style.MyDialog);
				dialog.show();
				dialog.setCanceledOnTouchOutside(false);
				dialog.showCancelButton();
				dialog.setListTitle("请选择电话号码");
				DisplayMetrics dm = getResources().getDisplayMetrics();
				// Full screen width, half the height plus 100 px: 1920 px tall gives 1060.
				dialog.setWidthAndHeight(dm.widthPixels, dm.heightPixels / 2 + 100);

				ListView list_dialog = (ListView) dialog
						.findViewById(R.id.list_dialog_lstview);
				List<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
				final TextView btn_Cancel = (TextView) dialog
						.findViewById(R.id.list_dialog_btn_cancel);
				btn_Cancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
				// 取消按钮触摸事件
				btn_Cancel.setOnTouchListener((new OnTouchListener() {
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
				}));
				// Rows follow list_phoneNumber's order, so the tapped position indexes the same
				// list.
				for (int i = 0; i < list_phoneNumber.size(); i++) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("phoneNumber", list_phoneNumber.get(i));
					listItem.add(map);
				}
				SimpleAdapter listItemAdapter = new SimpleAdapter(outlet.this,
						listItem, R.layout.search_cell_area_item, new String[] { "phoneNumber", }, new int[] {
								R.id.textview, });
				// 添加并且显示
				list_dialog.setAdapter(listItemAdapter);
				list_dialog.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						Uri uri = Uri.parse("tel:" + list_phoneNumber.get(arg2));
						Intent intent = new Intent(Intent.ACTION_DIAL, uri);
						startActivity(intent);
					}
				});
			} else {
				Toast.makeText(mContext, "该门店暂无联系电话！", Toast.LENGTH_SHORT)
						.show();
			}
		}
	};

	/**
	 * Back key (code 4) goes back one level at a time: open panel → close it and reload; route
	 * view → restore the saved zoom, clear the route and reload; otherwise finish. Taps are
	 * blocked until the reload ends.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == 4) {
			bl_showOutlet = false;
			if (rlly_relsp.getVisibility() == View.VISIBLE) {
				// 动画
				tly_stroe.startAnimation(windos_in);
				tly_stroe.setVisibility(View.VISIBLE);
				// 隐藏
				rlly_relsp.setVisibility(View.GONE);
				img_btn_popup_menu.setVisibility(View.GONE);
				txt_pb_outlet.setVisibility(View.VISIBLE);
				mMapController.animateTo(new GeoPoint((int) (outletLatitude * 1E6),
						(int) (outletLongitude * 1E6)));
				refresh();
			} else if (!showline) {
				showline = true;
				btlineFlag = true;
				rlly_relsp.setVisibility(View.GONE);
				img_btn_popup_menu.setVisibility(View.GONE);
				mMapView.getController().setZoom(outlet_mapzoome);
				mMapView.getOverlays().clear();
				mMapView.refresh();
				txt_pb_outlet.setVisibility(View.VISIBLE);
				mMapController.animateTo(new GeoPoint((int) (outletLatitude * 1E6),
						(int) (outletLongitude * 1E6)));
				refresh();
			} else {
				finish();
			}
		}
		// The method always returns false; other keys get no handling here.
		return false;
	}

	/**
	 * 1秒后重新加载门店
	 */
	private void refresh() {
		// Reloads stores after 1000 ms, on the main thread, so the animation started just before
		// can finish and the visible bounds are final.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// 获取到中心点计算距离
				getoutlet();
			}
		}, 1000);
	}

	/**
	 * 我的位置
	 */
	private OnClickListener clickListener = new OnClickListener() {
		// Zooms to 18 on the last known position, shows the my-location marker and reloads stores.
		// Clearing isLoc lets the next fix run MyLocationListenner again, which re-centres, zooms
		// to 15 and reloads once more.
		@Override
		public void onClick(View arg0) {
			show_local_img = true;
			rlly_relsp.setVisibility(View.GONE);
			img_btn_popup_menu.setVisibility(View.GONE);
			isLoc = false;
			list_outletBean.clear();
			list_overlayItem.clear();
			mMapView.getController().setZoom(18);
			mMapView.getOverlays().clear();
			txt_pb_outlet.setText("正在加载·····");
			txt_pb_outlet.setVisibility(View.VISIBLE);
			mMapController.animateTo(new GeoPoint((int) (locData.latitude * 1E6),
					(int) (locData.longitude * 1E6)));
			getoutlet();
		}
	};
}
