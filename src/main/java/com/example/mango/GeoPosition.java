/*
 * Shows one house on a Baidu map and lets the user switch between several views around it: a
 * transit route from the device's location, nearby bus stops or schools from a POI search, nearby
 * outlets from the local database, and the device's own position. The first usable location fix
 * fills locData and places the house marker. Each view button clears the map's overlays and builds
 * a new ItemizedOverlay. Those overlays share several pieces of state: the static
 * list_overlayItem, which always ends with the house item titled "location", the cached POI and
 * outlet lists, the last touch point (x, y) and the single popup lly_pop. The tap handlers use the
 * shared list and the last touch point to decide what the popup shows and where it appears.
 */
package com.example.mango;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.LinearLayout;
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
import com.baidu.mobstat.StatService;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.example.data.ne.Constants;
import com.pelmebex.data.HouseBean;
import com.pelmebex.data.MapMessageBean;
import com.pelmebex.data.OutletBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;
import com.pelmebex.util.GetLocalMessage;

import java.util.ArrayList;
import java.util.List;

import org.taptwo.android.widget.BackButton;

/**
 * The activity owns the map view, the location client and the search module. It needs a HouseBean
 * under the intent extra "GoodObj" whose Baidu coordinates are used as the map's focus point.
 */
public class GeoPosition extends BaseActivity {

	private BackButton btn_Back;
	private TextView txt_BusLine;
	/**
	 * Toggle button that switches between the device-location view and the house view, driven by
	 * backlocal.
	 */
	private LinearLayout txt_Location;
	// 房屋信息列表
	private HouseBean houseInfo = new HouseBean();

	private LinearLayout txt_Bus;
	private LinearLayout txt_School;
	private LinearLayout txt_Outlet;

	/**
	 * Outlets loaded from the database the first time the outlet view opens, then reused while
	 * this activity lives.
	 */
	private List<OutletBean> lst_Outlet = new ArrayList<OutletBean>();
	/**
	 * Bus-stop POIs collected by the first successful nearby search. While it is non-empty,
	 * setNearByMessage draws from it instead of searching again, and OverlayItemBusMark reads
	 * names and addresses from it by item index.
	 */
	private List<MapMessageBean> lst_bus = new ArrayList<MapMessageBean>();
	/**
	 * School POIs, filled and reused in the same way as lst_bus and read by OverlayItemSchoolMark.
	 */
	private List<MapMessageBean> lst_school = new ArrayList<MapMessageBean>();

	private MapView mMapView;
	/**
	 * Static so other code can reach it, and assigned from mMapView in init, so it is only valid
	 * after this activity has been created.
	 */
	public static MapController mMapController = null;

	private MyLocationOverlay myLocationOverlay = null;
	/**
	 * Device position in degrees. It is written once by the first fix in MyLocationListenner and
	 * read by the location view, the route search and setZoom.
	 */
	private LocationData locData = null;
	public LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * Set by the first non-null location callback, so only that fix updates locData and marks the
	 * house.
	 */
	private boolean bl_isLoc = false;
	/**
	 * 覆盖物集合
	 */
	public static List<OverlayItem> list_overlayItem = new ArrayList<OverlayItem>();

	private MangoAppLocation app;
	private MKSearch mSearch = null;// 搜索模块，也可去掉地图模块独立使用

	private H_LISTBEAN1_DBService service;

	private LinearLayout lly_pop;

	private TextView txt_backlocal;
	/**
	 * True while the toggle offers "locate". Each click flips it, and the click handler uses it to
	 * pick which view to show.
	 */
	private boolean backlocal = true;

	/**
	 * Marker drawable, reassigned by each drawing method. setNearByMessage sets it to the category
	 * icon before POI markers are created, and each builder switches it to the house icon before
	 * adding the house item.
	 */
	Drawable house_img;

	/**
	 * 返回
	 */
	private OnClickListener ocBack = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Removes every overlay and stops the map manager before finishing, so the shared
			// manager in the application object is stopped on exit.
			mMapView.getOverlays().clear();
			app.mBMapManager.stop();
			finish();
		}
	};

	/**
	 * 公交线路图
	 */
	private OnClickListener ocBusLine = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Closes any open popup and clears the highlight on all four buttons, because the
			// route view has no button of its own to highlight.
			mMapView.removeView(lly_pop);
			txt_School.setBackgroundColor(Color.parseColor("#00000000"));
			txt_Outlet.setBackgroundColor(Color.parseColor("#00000000"));
			txt_Location.setBackgroundColor(Color.parseColor("#00000000"));
			txt_Bus.setBackgroundColor(Color.parseColor("#00000000"));
			showmapLine();
		}
	};
	/**
	 * 公交站
	 */
	private OnClickListener ocBusStation = new OnClickListener() {

		@Override
		public void onClick(View v) {
			mMapView.removeView(lly_pop);
			txt_School.setBackgroundColor(Color.parseColor("#00000000"));
			txt_Outlet.setBackgroundColor(Color.parseColor("#00000000"));
			txt_Location.setBackgroundColor(Color.parseColor("#00000000"));

			// The clicked view is highlighted green and the other buttons are set to transparent;
			// the same pattern is used in the school and outlet handlers.
			v.setBackgroundColor(Color.parseColor("#339966"));
			// 1 selects bus stops in setNearByMessage.
			setNearByMessage(1);
		}
	};

	/**
	 * 邻近学校
	 */
	private OnClickListener ocSchool = new OnClickListener() {

		@Override
		public void onClick(View v) {
			mMapView.removeView(lly_pop);
			// 最近的几个学校
			txt_Bus.setBackgroundColor(Color.parseColor("#00000000"));
			txt_Outlet.setBackgroundColor(Color.parseColor("#00000000"));
			txt_Location.setBackgroundColor(Color.parseColor("#00000000"));

			v.setBackgroundColor(Color.parseColor("#339966"));

			// 2 selects schools in setNearByMessage.
			setNearByMessage(2);
		}
	};
	/**
	 * 邻近网点
	 */
	private OnClickListener ocOutlet = new OnClickListener() {

		@Override
		public void onClick(View v) {
			mMapView.removeView(lly_pop);
			txt_Bus.setBackgroundColor(Color.parseColor("#00000000"));
			txt_School.setBackgroundColor(Color.parseColor("#00000000"));
			txt_Location.setBackgroundColor(Color.parseColor("#00000000"));

			v.setBackgroundColor(Color.parseColor("#339966"));

			setNearByOutlet();
		}
	};
	/**
	 * 定位
	 */
	private OnClickListener ocLocation = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// First click: zoom to 17 and show only a marker at the device position. Second click:
			// restore the house marker at zoom 17. The button label shows the action the next
			// click will take.
			if (backlocal) {
				txt_Bus.setBackgroundColor(Color.parseColor("#00000000"));
				txt_School.setBackgroundColor(Color.parseColor("#00000000"));
				txt_Outlet.setBackgroundColor(Color.parseColor("#00000000"));

				v.setBackgroundColor(Color.parseColor("#339966"));

				mMapView.getController().setZoom(17);
				mMapView.getOverlays().clear();
				txt_backlocal.setText("返回");
				backlocal = false;

				GetLocalMessage local = new GetLocalMessage();
				local.getUserLocalMessage(GeoPosition.this, false);

				// Coordinates go from degrees to integer microdegrees for GeoPoint, for example
				// 41.8 × 1E6 = 41800000.
				mMapController.animateTo(new GeoPoint((int) (locData.latitude * 1E6), (int) (locData.longitude * 1E6)));

				house_img = getResources().getDrawable(R.drawable.mapmylocate);
				OverlayItem getarea_item = new OverlayItem(new GeoPoint((int) (locData.latitude * 1E6), (int) (locData.longitude * 1E6)), "", "");
				getarea_item.setMarker(house_img);

				// The house overlay type is reused for the device marker, so tapping it shows the
				// house's community name in the popup.
				OverlayItemHouse ot = new OverlayItemHouse(house_img, GeoPosition.this, mMapView);
				ot.addItem(getarea_item);

				mMapView.getOverlays().add(ot);
				mMapView.refresh();
			} else {
				txt_Bus.setBackgroundColor(Color.parseColor("#00000000"));
				txt_School.setBackgroundColor(Color.parseColor("#00000000"));
				txt_Outlet.setBackgroundColor(Color.parseColor("#00000000"));

				v.setBackgroundColor(Color.parseColor("#00000000"));

				txt_backlocal.setText("定位");
				backlocal = true;

				mMapView.getController().setZoom(17);
				mMapView.getOverlays().clear();
				mMapView.refresh();

				// Puts the house marker back and recenters on the house.
				setHouseMark();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (MangoAppLocation) this.getApplication();
		// The application-wide map manager is created and initialized here only if no earlier
		// screen has done so, and before setContentView inflates the layout that contains the map
		// view.
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(this);
			app.mBMapManager.init(new MangoAppLocation.MyGeneralListener());
		}
		setContentView(R.layout.geo_position);

		// Replaces the empty default HouseBean. All later drawing depends on this object's
		// getMap_BD_Lat and getMap_BD_Lng values.
		houseInfo = (HouseBean) getIntent().getSerializableExtra("GoodObj");

		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		btn_Back = (BackButton) findViewById(R.id.geo_position_btn_back);
		// 线路
		txt_BusLine = (TextView) findViewById(R.id.geo_position_txt_busline);
		// 公交
		txt_Bus = (LinearLayout) findViewById(R.id.geo_position_txt_bus);
		txt_School = (LinearLayout) findViewById(R.id.geo_position_txt_school);
		txt_Outlet = (LinearLayout) findViewById(R.id.geo_position_txt_outlet);
		txt_Location = (LinearLayout) findViewById(R.id.geo_position_txt_location);
		txt_backlocal = (TextView) findViewById(R.id.txt_backlocal);
		btn_Back.setOnClickListener(ocBack);
		txt_BusLine.setOnClickListener(ocBusLine);
		txt_Bus.setOnClickListener(ocBusStation);
		txt_School.setOnClickListener(ocSchool);
		txt_Outlet.setOnClickListener(ocOutlet);
		txt_Location.setOnClickListener(ocLocation);

		mMapView = (MapView) findViewById(R.id.geo_position_wv_map);

		mMapController = mMapView.getController();

		GeoPoint point = new GeoPoint(
				(int) (Constants.latitude * 1E6), (int) (Constants.longitude * 1E6));

		// Starts at the default coordinates at zoom 16. The map moves to the house when the first
		// location fix calls setHouseMark.
		mMapController.setCenter(point);
		mMapView.getController().setZoom(16);
		mMapController.setRotationGesturesEnabled(false);
		mMapController.setOverlookingGesturesEnabled(false);



		// The location client reports fixes to myListener once start is called. The bd09ll
		// coordinate type matches the Baidu coordinates stored in the house and outlet data.
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		mLocClient.setLocOption(option);
		mLocClient.start();
		

		mMapView.getController().enableClick(true);
		mMapView.setBuiltInZoomControls(false);
		myLocationOverlay = new MyLocationOverlay(mMapView);
		locData = new LocationData();
		// Registers mapViewListener, which keeps the zoom from staying below 12 after the map
		// moves.
		mMapView.regMapViewListener(MangoAppLocation.getInstance().mBMapManager, mapViewListener);

		myLocationOverlay.setData(locData);

		mMapView.refresh();

		service = new H_LISTBEAN1_DBService(this);
		
		// Records where each touch lands and returns false, so the map view still gets the event.
		// The popups use these pixel coordinates as their anchor.
		mMapView.setOnTouchListener(new OnTouchListener(){  
            
            @Override  
            public boolean onTouch(View v, MotionEvent event) {  
                    x = (int) event.getX();  
                    y = (int) event.getY();  
                    return false;  
            }  
          });  
	}
	/**
	 * Last touch position in screen pixels, written by the touch listener and read by every
	 * onTap(int).
	 */
	int x, y;
	/**
	 * 标记房屋地理位置
	 */
	private void setHouseMark() {
		// Centers on the house and adds one overlay holding only the house marker. It does not
		// clear existing overlays, so callers clear them first when needed.
		mMapController.animateTo(new GeoPoint((int) (houseInfo.getMap_BD_Lat() * 1E6), (int) (houseInfo.getMap_BD_Lng() * 1E6)));

		house_img = getResources().getDrawable(R.drawable.mapcurrhouseicon);
		OverlayItem getarea_item = new OverlayItem(new GeoPoint((int) (houseInfo.getMap_BD_Lat() * 1E6), (int) (houseInfo.getMap_BD_Lng() * 1E6)), "location", "");
		getarea_item.setMarker(house_img);
		OverlayItemHouse ot = new OverlayItemHouse(house_img, GeoPosition.this, mMapView);
		ot.addItem(getarea_item);

		mMapView.getOverlays().add(ot);
		mMapView.refresh();
	}

	/**
	 * 公交线路图
	 */
	private void showmapLine() {

		// The map manager is restarted here because ocBack stops it. The listener given to init
		// handles the transit-route result; its other callbacks do nothing.
		app.mBMapManager.start();
		if (mSearch == null)
			mSearch = new MKSearch();
		mSearch.init(app.mBMapManager, new MKSearchListener() {

			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult result, int iError) {
			}

			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult result, int iError) {
				// A null result only shows a toast. Otherwise the first plan is drawn, and the
				// current zoom is stored in mapZoom before setZoom starts fitting both ends on
				// screen.
				if (result == null) {
					Toast.makeText(mContext, "搜索线路失败!", Toast.LENGTH_SHORT).show();
				} else {
					TransitOverlay transitOverlay = new TransitOverlay(GeoPosition.this, mMapView);

					transitOverlay.setData(result.getPlan(0));
					mMapView.getOverlays().add(transitOverlay);
					mapZoom = mMapView.getZoomLevel();
					setZoom();
					mMapView.refresh();
				}
			}

			@Override
			public void onGetSuggestionResult(MKSuggestionResult result, int iError) {

			}

			@Override
			public void onGetPoiResult(MKPoiResult result, int arg1, int iError) {

			}

			@Override
			public void onGetPoiDetailSearchResult(int arg0, int arg1) {
			}

			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult result, int iError) {
			}

			@Override
			public void onGetBusDetailResult(MKBusLineResult result, int iError) {

			}

			@Override
			public void onGetAddrResult(MKAddrInfo result, int iError) {

			}

			@Override
			public void onGetShareUrlResult(MKShareUrlResult result, int arg1, int arg2) {

			}

		});

		mMapView.getOverlays().clear();
		mMapView.refresh();

		// The route runs from the device position in locData to the house. If no fix has arrived
		// yet, locData still holds its initial values.
		GeoPoint pt1 = new GeoPoint((int) (locData.latitude * 1E6), (int) (locData.longitude * 1E6));
		GeoPoint pt2 = new GeoPoint((int) (houseInfo.getMap_BD_Lat() * 1E6), (int) (houseInfo.getMap_BD_Lng() * 1E6));
		MKPlanNode start1 = new MKPlanNode();
		start1.pt = pt1;
		MKPlanNode end = new MKPlanNode();
		end.pt = pt2;
		mSearch.setTransitPolicy(3);
		// The transit search is limited to the city passed as the first argument, and the result
		// arrives asynchronously in onGetTransitRouteResult.
		mSearch.transitSearch("沈阳", start1, end);
	}

	/**
	 * Draws the house and the outlets around it. Outlets are queried only when the cached list is
	 * empty, and the house item is always added last.
	 */
	protected void setNearByOutlet() {
		mMapView.getController().setZoom(16);
		mMapController.animateTo(new GeoPoint((int) (houseInfo.getMap_BD_Lat() * 1E6), (int) (houseInfo.getMap_BD_Lng() * 1E6)));
		mMapView.getOverlays().clear();
		mMapView.refresh();
		list_overlayItem.clear();
		if (lst_Outlet.size() <= 0) {
			// Half of the visible span, converted from microdegrees to degrees after zooming to
			// 16. For example, a latitude span of 20000 gives 0.01, so the query covers latitudes
			// from houseLat − 0.01 to houseLat + 0.01.
			double LatSpan = mMapView.getLatitudeSpan() / 1E6 / 2;
			double LngSpan = mMapView.getLongitudeSpan() / 1E6 / 2;
			lst_Outlet = service.getOutletList(houseInfo.getMap_BD_Lat() - LatSpan, houseInfo.getMap_BD_Lat() + LatSpan, houseInfo.getMap_BD_Lng() - LngSpan, houseInfo.getMap_BD_Lng() + LngSpan);
		}

		house_img = getResources().getDrawable(R.drawable.mapstoreicon);
		OverlayItem all_itme = null;
		if (lst_Outlet.size() > 0) {
			for (int i = 0; i < lst_Outlet.size(); i++) {
				all_itme = new OverlayItem(new GeoPoint((int) (lst_Outlet.get(i).getMap_bd_lat() * 1E6), (int) (lst_Outlet.get(i).getMap_bd_lng() * 1E6)), "", "");
				all_itme.setMarker(house_img);
				list_overlayItem.add(all_itme);
			}
		}
		// The house item must be last and titled "location", so the outlet indexes 0..n-1 in
		// list_overlayItem match the indexes in lst_Outlet.
		house_img = getResources().getDrawable(R.drawable.mapcurrhouseicon);
		OverlayItem getarea_item = new OverlayItem(new GeoPoint((int) (houseInfo.getMap_BD_Lat() * 1E6), (int) (houseInfo.getMap_BD_Lng() * 1E6)), "location", "");
		getarea_item.setMarker(house_img);
		list_overlayItem.add(getarea_item);

		// The overlay's default marker is the house icon, but each item carries its own marker, so
		// outlets still show the store icon.
		OverlayItemOutletMark ot = new OverlayItemOutletMark(house_img, GeoPosition.this, mMapView);
		for (OverlayItem item_mark : list_overlayItem) {
			ot.addItem(item_mark);
		}
		mMapView.getOverlays().add(ot);
		mMapView.refresh();
	}

	/**
	 * 附近公交站或学校
	 * 
	 * @param i
	 *            1 公交 2 学校
	 */
	@SuppressWarnings("deprecation")
	protected void setNearByMessage(int i) {
		// Any value of i other than 1 or 2 only recenters and clears the map.
		mMapView.getController().setZoom(16);
		mMapController.animateTo(new GeoPoint((int) (houseInfo.getMap_BD_Lat() * 1E6), (int) (houseInfo.getMap_BD_Lng() * 1E6)));
		mMapView.getOverlays().clear();
		mMapView.refresh();
		String searchName = "";
		// 公交
		if (i == 1) {
			// The category icon must be in house_img before setBus_Mark or the search callback
			// builds the POI markers.
			house_img = getResources().getDrawable(R.drawable.mapbusicon);
			searchName = "公交";
			// A cached list is drawn directly. An empty list starts a nearby search whose callback
			// draws the markers and fills the cache.
			if (lst_bus.size() > 0) {
				setBus_Mark(lst_bus);
			} else {
				setNearByMessageMark(i, searchName);
			}
			// 学校
		} else if (i == 2) {
			house_img = getResources().getDrawable(R.drawable.mapschoolicon);
			searchName = "学校";
			if (lst_school.size() > 0) {
				setSchool_Mark(lst_school);
			} else {
				setNearByMessageMark(i, searchName);
			}
		}

	}

	/**
	 * 公交站标记
	 * 
	 * @param lst_GeoPoint
	 */
	private void setBus_Mark(List<MapMessageBean> lst_GeoPoint) {
		// Rebuilds the shared item list in the same order as lst_GeoPoint and puts the house last.
		// OverlayItemBusMark relies on this order to map a tapped index back to lst_bus.
		list_overlayItem.clear();
		for (int idx = 0; idx < lst_GeoPoint.size(); idx++) {
			OverlayItem all_itme = new OverlayItem(new GeoPoint(lst_GeoPoint.get(idx).getMap_GeoPoint().getLatitudeE6(), lst_GeoPoint.get(idx).getMap_GeoPoint().getLongitudeE6()), "", "");
			all_itme.setMarker(house_img);
			list_overlayItem.add(all_itme);
		}

		house_img = getResources().getDrawable(R.drawable.mapcurrhouseicon);
		OverlayItem getarea_item = new OverlayItem(new GeoPoint((int) (houseInfo.getMap_BD_Lat() * 1E6), (int) (houseInfo.getMap_BD_Lng() * 1E6)), "location", "");
		getarea_item.setMarker(house_img);
		list_overlayItem.add(getarea_item);

		OverlayItemBusMark ot = new OverlayItemBusMark(house_img, GeoPosition.this, mMapView);
		for (OverlayItem item_mark : list_overlayItem) {
			ot.addItem(item_mark);
		}
		mMapView.getOverlays().add(ot);
		mMapView.refresh();
	}

	/**
	 * 学校标记
	 * 
	 * @param lst_GeoPoint
	 */
	private void setSchool_Mark(List<MapMessageBean> lst_GeoPoint) {
		// Same ordering rule as setBus_Mark, here for lst_school and OverlayItemSchoolMark.
		list_overlayItem.clear();
		for (int idx = 0; idx < lst_GeoPoint.size(); idx++) {
			OverlayItem all_itme = new OverlayItem(new GeoPoint(lst_GeoPoint.get(idx).getMap_GeoPoint().getLatitudeE6(), lst_GeoPoint.get(idx).getMap_GeoPoint().getLongitudeE6()), "", "");
			all_itme.setMarker(house_img);
			list_overlayItem.add(all_itme);
		}

		house_img = getResources().getDrawable(R.drawable.mapcurrhouseicon);
		OverlayItem getarea_item = new OverlayItem(new GeoPoint((int) (houseInfo.getMap_BD_Lat() * 1E6), (int) (houseInfo.getMap_BD_Lng() * 1E6)), "location", "");
		getarea_item.setMarker(house_img);
		list_overlayItem.add(getarea_item);

		OverlayItemSchoolMark ot = new OverlayItemSchoolMark(house_img, GeoPosition.this, mMapView);
		for (OverlayItem item_mark : list_overlayItem) {
			ot.addItem(item_mark);
		}
		mMapView.getOverlays().add(ot);
		mMapView.refresh();
	}

	/**
	 * mark point
	 */
	@SuppressWarnings("deprecation")
	private void setNearByMessageMark(final int i, String searchName) {
		System.out.println(searchName);

		// Starts the map manager and sets up a listener whose POI callback draws the markers. The
		// final poiSearchNearBy call sends the query, and the callback keeps i to know which
		// category it is filling.
		app.mBMapManager.start();
		if (mSearch == null)
			mSearch = new MKSearch();
		mSearch.init(app.mBMapManager, new MKSearchListener() {

			@Override
			public void onGetPoiResult(MKPoiResult res, int type, int error) {
				// 找到地点
				if (error == 0 && res != null) {
					list_overlayItem.clear();
					// Only the current page of results is used, so the marker count equals
					// getCurrentNumPois.
					int totalPoiNum = res.getCurrentNumPois(); // 当前页总结果数
					// 公交
					if (i == 1) {
						for (int idx = 0; idx < totalPoiNum; idx++) {
							MapMessageBean map_Bean = new MapMessageBean();
							// Each POI goes both into the bus cache, for later views and popups,
							// and into list_overlayItem. Because the two lists are filled
							// together, index idx names the same place in both.
							map_Bean.setMap_GeoPoint(res.getPoi(idx).pt);
							map_Bean.setMap_Name(res.getPoi(idx).name);
							map_Bean.setMap_Message(res.getPoi(idx).address);
							lst_bus.add(map_Bean);
							OverlayItem all_itme = new OverlayItem(new GeoPoint(res.getPoi(idx).pt.getLatitudeE6(), res.getPoi(idx).pt.getLongitudeE6()), "", "");
							all_itme.setMarker(house_img);
							list_overlayItem.add(all_itme);
						}
						house_img = getResources().getDrawable(R.drawable.mapcurrhouseicon);
						OverlayItem getarea_item = new OverlayItem(new GeoPoint((int) (houseInfo.getMap_BD_Lat() * 1E6), (int) (houseInfo.getMap_BD_Lng() * 1E6)), "location", "");
						getarea_item.setMarker(house_img);
						list_overlayItem.add(getarea_item);

						OverlayItemBusMark ot = new OverlayItemBusMark(house_img, GeoPosition.this, mMapView);
						for (OverlayItem item_mark : list_overlayItem) {
							ot.addItem(item_mark);
						}

						mMapView.getOverlays().add(ot);
						mMapView.refresh();
					} else if (i == 2) {
						for (int idx = 0; idx < totalPoiNum; idx++) {
							MapMessageBean map_Bean = new MapMessageBean();
							map_Bean.setMap_GeoPoint(res.getPoi(idx).pt);
							map_Bean.setMap_Name(res.getPoi(idx).name);
							map_Bean.setMap_Message(res.getPoi(idx).address);
							lst_school.add(map_Bean);
							OverlayItem all_itme = new OverlayItem(new GeoPoint(res.getPoi(idx).pt.getLatitudeE6(), res.getPoi(idx).pt.getLongitudeE6()), "", "");
							all_itme.setMarker(house_img);
							list_overlayItem.add(all_itme);
						}

						house_img = getResources().getDrawable(R.drawable.mapcurrhouseicon);
						OverlayItem getarea_item = new OverlayItem(new GeoPoint((int) (houseInfo.getMap_BD_Lat() * 1E6), (int) (houseInfo.getMap_BD_Lng() * 1E6)), "location", "");
						getarea_item.setMarker(house_img);
						list_overlayItem.add(getarea_item);

						OverlayItemSchoolMark ot = new OverlayItemSchoolMark(house_img, GeoPosition.this, mMapView);
						for (OverlayItem item_mark : list_overlayItem) {
							ot.addItem(item_mark);
						}

						mMapView.getOverlays().add(ot);
						mMapView.refresh();
					}

				} else {
					// Also reached when the search reports an error code or a null result. In that
					// case the map keeps its cleared state with no markers.
					Toast.makeText(GeoPosition.this, "抱歉，未找到结果", Toast.LENGTH_LONG).show();
				}
			}

			public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
			}

			public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
			}

			public void onGetBusDetailResult(MKBusLineResult result, int iError) {
			}

			@Override
			public void onGetAddrResult(MKAddrInfo arg0, int arg1) {

			}

			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int arg1) {

			}

			@Override
			public void onGetPoiDetailSearchResult(int arg0, int arg1) {

			}

			@Override
			public void onGetShareUrlResult(MKShareUrlResult arg0, int arg1, int arg2) {

			}

			@Override
			public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {

			}
		});

		// 房屋周边检索
		mSearch.poiSearchNearBy(searchName, new GeoPoint((int) (houseInfo.getMap_BD_Lat() * 1E6), (int) (houseInfo.getMap_BD_Lng() * 1E6)), 5000);

	}

	/**
	 * Measures the view with no size limits, lays it out at its measured size and returns its
	 * drawing cache. destroyDrawingCache runs first so an older cache is not returned.
	 */
	public static Bitmap getBitmapFromView(View view) {
		view.destroyDrawingCache();
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.setDrawingCacheEnabled(true);
		Bitmap bitmap = view.getDrawingCache(true);
		return bitmap;
	}

	@Override
	protected void onPause() {
		// The map view is paused before super.onPause and resumed before super.onResume. Both also
		// report the page to the statistics service.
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
		// 关闭定位
		if (mLocClient != null)
			mLocClient.stop();
		// Location updates are stopped before the map view is destroyed and before
		// super.onDestroy.
		mMapView.destroy();

		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The map view saves its state into the same bundle as the activity, and
		// onRestoreInstanceState reads it back from there.
		mMapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mMapView.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Working zoom level used by setZoom. It is set from the map in onGetTransitRouteResult and
	 * lowered by 0.3 on each fitting pass.
	 */
	public float mapZoom;

	/**
	 * 设置中心点及缩放
	 */
	private void setZoom() {
		// Moves the map to the midpoint of the device and the house in microdegrees. For example,
		// latitudes 41800000 and 41900000 sum to 83700000, and halving that gives 41850000.
		int newLatitude1 = (int) (locData.latitude * 1E6);
		newLatitude1 += (int) (houseInfo.getMap_BD_Lat() * 1E6);
		int newLongitude1 = (int) (locData.longitude * 1E6);
		newLongitude1 += (int) (houseInfo.getMap_BD_Lng() * 1E6);
		mMapView.getController().animateTo(new GeoPoint(newLatitude1 / 2, newLongitude1 / 2));
		// Signed distances between the two points in microdegrees, which the zoom loop compares
		// with the visible span.
		int newLatitude = (int) (locData.latitude * 1E6);
		newLatitude -= (int) (houseInfo.getMap_BD_Lat() * 1E6);
		int newLongitude = (int) (locData.longitude * 1E6);
		newLongitude -= (int) (houseInfo.getMap_BD_Lng() * 1E6);
		// The zoom keeps stepping out while either coordinate difference is larger than the
		// visible span, but not below 12, where the move-finish listener would snap it back to 16.
		// Both sides of the comparison are in microdegrees.
		if (mapZoom - 0.3 >= 12 && (Math.abs(newLatitude) > mMapView.getLatitudeSpan() || Math.abs(newLongitude) > mMapView.getLongitudeSpan())) {
			// Each pass lowers the zoom by 0.3 and then calls this method again after 10 ms, until
			// both points fit or zoom 12 is reached. mapZoom must already be set before the first
			// call, as onGetTransitRouteResult does.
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
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Callbacks with a null location are ignored, so a later fix can still be the first
			// one used.
			if (location == null)
				return;

			if (!bl_isLoc) {
				bl_isLoc = true;
				locData.latitude = location.getLatitude();
				locData.longitude = location.getLongitude();
				// 如果不显示定位精度圈，将accuracy赋值为0即可
				locData.accuracy = location.getRadius();
				// 此处可以设置 locData的方向信息, 如果定位 SDK 未返回方向信息，用户可以自己实现罗盘功能添加方向信息。
				locData.direction = location.getDerect();
				// 显示定位图层
				myLocationOverlay.setData(locData);
				mMapView.refresh();

				// Both coordinates are compared by their string forms against a fixed value. When
				// both match, the default Constants position is used instead.
				if (String.valueOf(locData.latitude).equals("4.9E-324") && String.valueOf(locData.longitude).equals("4.9E-324")) {
					// 定位无效时使用默认坐标
					locData.latitude = Constants.latitude;
					locData.longitude = Constants.longitude;
					
				}

				app.mBMapManager.start();
				// mSearch is created here, on the first usable fix, unless showmapLine or
				// setNearByMessageMark has already created it before calling mSearch.init.
				if (mSearch == null)
					mSearch = new MKSearch();
				
				// Placing the house marker only after the first fix means the map moves from the
				// default center to the house once per activity.
				setHouseMark();
			}
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	MKMapViewListener mapViewListener = new MKMapViewListener() {

		@Override
		public void onMapMoveFinish() {
			// The check runs after each map move. Any zoom level below 12 is reset to 16, and
			// setZoom stops lowering the zoom above that level.
			if (mMapView.getZoomLevel() < 12f) {
				mMapView.getController().setZoom(16);
			}
		}

		@Override
		public void onMapAnimationFinish() {
		}

		@Override
		public void onMapLoadFinish() {
		}

		@Override
		public void onClickMapPoi(MapPoi arg0) {
		}

		@Override
		public void onGetCurrentMap(Bitmap arg0) {
		}
	};

	/**
	 * The overlay for the house marker, also reused for the device marker in ocLocation. Tapping
	 * any item shows the house's community name.
	 */
	public class OverlayItemHouse extends ItemizedOverlay<OverlayItem> {
		public OverlayItemHouse(Drawable mark, Context context, MapView mapView) {
			super(mark, mapView);
		}

		protected boolean onTap(final int index) {
			// The popup anchor is the last touch point moved up 73 pixels, turned into a map
			// coordinate. It is bottom-centered, so the box sits above the marker.
			GeoPoint pt = mMapView.getProjection().fromPixels(x, y-73);    
			// At most one popup is shown at a time: the previous one is removed before lly_pop is
			// replaced.
			mMapView.removeView(lly_pop);
			lly_pop = new LinearLayout(mContext);
			lly_pop.setBackgroundColor(Color.parseColor("#A0000000"));
			lly_pop.setPadding(10, 10, 10, 10);
			lly_pop.setGravity(Gravity.CENTER);
			TextView tv = new TextView(mContext);
			tv.setTextSize(14);
			tv.setText(houseInfo.getXqName());
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(Color.WHITE);
			lly_pop.addView(tv);
			mMapView.addView(lly_pop, new MapView.LayoutParams(400, 100, pt, MapView.LayoutParams.BOTTOM_CENTER));
			// Schedules automatic removal of the popup that was just added.
			removeMapView();
			return true;
		}

		@Override
		public boolean onTap(GeoPoint pt, MapView mapView) {
			// A tap anywhere on the map first closes the open popup, then the base class handles
			// the tap.
			mMapView.removeView(lly_pop);
			return super.onTap(pt, mapView);
		}
	}

	public class OverlayItemBusMark extends ItemizedOverlay<OverlayItem> {
		public OverlayItemBusMark(Drawable mark, Context context, MapView mapView) {
			super(mark, mapView);
		}

		protected boolean onTap(final int index) {
			mMapView.removeView(lly_pop);
			// The house item is recognized by the "location" title. Every other index is read from
			// lst_bus, so lst_bus must hold the stops in the same order as list_overlayItem.
			if (list_overlayItem.get(index).getTitle().equals("location")) {
				lly_pop = new LinearLayout(mContext);
				lly_pop.setBackgroundColor(Color.parseColor("#A0000000"));
				lly_pop.setPadding(10, 10, 10, 10);
				lly_pop.setGravity(Gravity.CENTER);
				TextView tv = new TextView(mContext);
				tv.setTextSize(14);
				tv.setGravity(Gravity.CENTER);
				tv.setText(houseInfo.getXqName());
				tv.setTextColor(Color.WHITE);
				lly_pop.addView(tv);
				GeoPoint pt = mMapView.getProjection().fromPixels(x, y-73);    
				mMapView.addView(lly_pop, new MapView.LayoutParams(600, 100, pt, MapView.LayoutParams.BOTTOM_CENTER));
			} else {
				lly_pop = new LinearLayout(mContext);
				lly_pop.setLayoutParams(new LinearLayout.LayoutParams(400, 150));
				lly_pop.setBackgroundColor(Color.parseColor("#A0000000"));
				lly_pop.setPadding(10, 10, 10, 10);
				lly_pop.setOrientation(LinearLayout.VERTICAL);
				lly_pop.setGravity(Gravity.CENTER);
				TextView tv = new TextView(mContext);
				tv.setTextSize(14);
				tv.setGravity(Gravity.CENTER);
				tv.setText(lst_bus.get(index).getMap_Name());
				tv.setTextColor(Color.WHITE);
				lly_pop.addView(tv);
				TextView tv1 = new TextView(mContext);
				tv1.setTextSize(14);
				tv1.setMaxLines(1);
				tv1.setMaxWidth(350);
				tv1.setGravity(Gravity.CENTER);
				tv1.setText(lst_bus.get(index).getMap_Message());
				tv1.setSingleLine();
				tv1.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
				tv1.setTextColor(Color.WHITE);
				lly_pop.addView(tv1);
				// Stop popups are anchored 35 pixels above the touch instead of 73, and they are
				// 150 pixels tall to fit a name line and an address line cut to one line with an
				// ellipsis.
				GeoPoint pt = mMapView.getProjection().fromPixels(x, y-35);   
				mMapView.addView(lly_pop, new MapView.LayoutParams(400, 150, pt, MapView.LayoutParams.BOTTOM_CENTER));
			}
			removeMapView();
			return true;
		}

		@Override
		public boolean onTap(GeoPoint pt, MapView mapView) {
			mMapView.removeView(lly_pop);
			return super.onTap(pt, mapView);
		}
	}

	public class OverlayItemOutletMark extends ItemizedOverlay<OverlayItem> {
		public OverlayItemOutletMark(Drawable mark, Context context, MapView mapView) {
			super(mark, mapView);
		}

		protected boolean onTap(final int index) {
			mMapView.removeView(lly_pop);
			// Same layout as the bus popup, but outlet names and addresses come from lst_Outlet at
			// the tapped index. This works because setNearByOutlet adds outlets in list order,
			// before the house item.
			if (list_overlayItem.get(index).getTitle().equals("location")) {
				lly_pop = new LinearLayout(mContext);
				lly_pop.setBackgroundColor(Color.parseColor("#A0000000"));
				lly_pop.setPadding(10, 10, 10, 10);
				lly_pop.setGravity(Gravity.CENTER);
				TextView tv = new TextView(mContext);
				tv.setTextSize(14);
				tv.setGravity(Gravity.CENTER);
				tv.setText(houseInfo.getXqName());
				tv.setTextColor(Color.WHITE);
				lly_pop.addView(tv);
				GeoPoint pt = mMapView.getProjection().fromPixels(x, y-73);    
				mMapView.addView(lly_pop, new MapView.LayoutParams(400, 100, pt, MapView.LayoutParams.BOTTOM_CENTER));
			} else {
				lly_pop = new LinearLayout(mContext);
				lly_pop.setLayoutParams(new LinearLayout.LayoutParams(400, 150));
				lly_pop.setBackgroundColor(Color.parseColor("#A0000000"));
				lly_pop.setPadding(10, 10, 10, 10);
				lly_pop.setGravity(Gravity.CENTER);
				lly_pop.setOrientation(LinearLayout.VERTICAL);
				TextView tv = new TextView(mContext);
				tv.setGravity(Gravity.CENTER);
				tv.setTextSize(14);
				tv.setText(lst_Outlet.get(index).getOrgName());
				tv.setTextColor(Color.WHITE);
				TextView tv1 = new TextView(mContext);
				tv1.setMaxWidth(350);
				tv1.setMaxLines(1);
				tv1.setGravity(Gravity.CENTER);
				tv1.setTextSize(14);
				tv1.setText(lst_Outlet.get(index).getOrgADD());
				tv1.setSingleLine();
				tv1.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
				tv1.setTextColor(Color.WHITE);
				lly_pop.addView(tv);
				lly_pop.addView(tv1);
				GeoPoint pt = mMapView.getProjection().fromPixels(x, y-35);   
				mMapView.addView(lly_pop, new MapView.LayoutParams(400, 150, pt, MapView.LayoutParams.BOTTOM_CENTER));
			}
			removeMapView();
			return true;
		}

		@Override
		public boolean onTap(GeoPoint pt, MapView mapView) {
			mMapView.removeView(lly_pop);
			return super.onTap(pt, mapView);
		}
	}

	public class OverlayItemSchoolMark extends ItemizedOverlay<OverlayItem> {
		public OverlayItemSchoolMark(Drawable mark, Context context, MapView mapView) {
			super(mark, mapView);
		}

		protected boolean onTap(final int index) {
			mMapView.removeView(lly_pop);
			// School popups follow the same rules as bus-stop popups, reading name and address
			// from lst_school at the tapped index.
			if (list_overlayItem.get(index).getTitle().equals("location")) {
				lly_pop = new LinearLayout(mContext);
				lly_pop.setBackgroundColor(Color.parseColor("#A0000000"));
				lly_pop.setPadding(10, 10, 10, 10);
				lly_pop.setGravity(Gravity.CENTER);
				TextView tv = new TextView(mContext);
				tv.setTextSize(14);
				tv.setGravity(Gravity.CENTER);
				tv.setText(houseInfo.getXqName());
				tv.setTextColor(Color.WHITE);
				lly_pop.addView(tv);
				GeoPoint pt = mMapView.getProjection().fromPixels(x, y-73);    
				mMapView.addView(lly_pop, new MapView.LayoutParams(400, 100, pt, MapView.LayoutParams.BOTTOM_CENTER));
			} else {
				lly_pop = new LinearLayout(mContext);
				lly_pop.setLayoutParams(new LinearLayout.LayoutParams(400, 150));
				lly_pop.setBackgroundColor(Color.parseColor("#A0000000"));
				lly_pop.setPadding(10, 10, 10, 10);
				lly_pop.setOrientation(LinearLayout.VERTICAL);
				lly_pop.setGravity(Gravity.CENTER);
				TextView tv = new TextView(mContext);
				tv.setTextSize(14);
				tv.setGravity(Gravity.CENTER);
				tv.setText(lst_school.get(index).getMap_Name());
				tv.setTextColor(Color.WHITE);
				lly_pop.addView(tv);
				TextView tv1 = new TextView(mContext);
				tv1.setMaxWidth(350);
				tv1.setMaxLines(1);
				tv1.setTextSize(14);
				tv1.setSingleLine();
				tv1.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
				tv1.setGravity(Gravity.CENTER);
				tv1.setText(lst_school.get(index).getMap_Message());
				tv1.setTextColor(Color.WHITE);
				lly_pop.addView(tv1);
				GeoPoint pt = mMapView.getProjection().fromPixels(x, y-35);     
				mMapView.addView(lly_pop, new MapView.LayoutParams(400, 150, pt, MapView.LayoutParams.BOTTOM_CENTER));
			}
			removeMapView();
			return true;
		}

		@Override
		public boolean onTap(GeoPoint pt, MapView mapView) {
			mMapView.removeView(lly_pop);
			return super.onTap(pt, mapView);
		}
	}

	private void removeMapView() {
			// The popup is removed after 3 s. The runnable keeps the popup that was shown when it
			// was posted, so a newer popup opened within those 3 s is left in place.
			final LinearLayout pop = lly_pop;
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mMapView.removeView(pop);
				}
			}, 3000);
		}
	}
