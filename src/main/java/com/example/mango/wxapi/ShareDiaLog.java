/*
 * Shows a full-screen share sheet for a property and sends the chosen channel to a share screen or
 * to the SMS app. onCreate reads the caller's Bundle and uses the database service to look up the
 * community's pinyin and area name. From the distinguish code (1 resale, 2 rental, 3 or 4
 * community) it builds two strings: the share text and a link prefixed with " 网址：". onClick later
 * reads those fields, so it relies on onCreate having run first. Each share button first passes
 * through NOXqPinYin. QQ and Qzone open TencentShareActivity, WeChat opens WXEntryActivity, and
 * Sina and Tencent Weibo open ShareContextAcitivity.
 */
package com.example.mango.wxapi;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.example.mango.R;
import com.pelmebex.data.CellBean;
import com.pelmebex.data.HouseBean;
import com.pelmebex.data.pubBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

import java.util.List;

public class ShareDiaLog extends Dialog implements View.OnClickListener {

	public ShareDiaLog(Context context) {
		super(context);
		this.context = context;
	}

	public ShareDiaLog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	/**
	 * onCreate reads wBundle without a null check, so use this constructor for any dialog that
	 * will be shown.
	 */
	public ShareDiaLog(Context context, int theme, Bundle wBundle) {
		super(context, theme);
		this.context = context;
		this.wBundle = wBundle;
	}

	/**
	 * These are static, so every dialog instance shares them. Each onCreate overwrites them with
	 * the display's pixel size.
	 */
	public static int screenHeight = 0;

	public static int screenWidth = 0;

	private Context context;

	private String distinguish = "";// 1二手房 2租房 3、4小区 ，据此推断分享的是什么

	private String sharcontent = ""; // 分享的内容

	/**
	 * The " 网址：" label stays in this value. The QQ and Qzone routes strip it, while WeChat, Weibo
	 * and SMS pass it unchanged.
	 */
	private String mangoUrl = ""; // 网址

	/**
	 * Set only when a popcell was passed but the database has no row for its id. Once set, it
	 * makes NOXqPinYin block every share button.
	 */
	private boolean noXQpinyin = false;// 据此判断小区拼音是否为空

	private Bundle wBundle;
	private String qq_imageUrl;// QQ分享图片的URL

	private String ArearName;// 区域名称

	private String CellName;// 小区名称

	private H_LISTBEAN1_DBService service;

	/**
	 * This default instance is replaced in onCreate by the "pop" extra, which may be null, for
	 * every code other than 3 and 4.
	 */
	private HouseBean houseInfo = new HouseBean();

	/**
	 * Replaced in onCreate by the "popcell" extra, which may be null.
	 */
	private CellBean cells = new CellBean();

	private ImageButton btn_take_sina;// 新浪
	private ImageButton btn_take_qq;// 腾讯微博
	private ImageButton btn_take_weixin;// 微信好友
	private ImageButton btn_take_frand;// 微信朋友圈
	private ImageButton btn_take_duanxin;// 短信
	private ImageButton btn_take_qqzone;// QQ空间
	private ImageButton btn_take_qqfrand;// QQ朋友
	private Button btn_take_cancel;// 取消

	private LinearLayout lly_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.share_dialog);
		service = new H_LISTBEAN1_DBService(context);
		btn_take_sina = (ImageButton) findViewById(R.id.btn_take_sina);
		btn_take_qq = (ImageButton) findViewById(R.id.btn_take_qq);
		btn_take_weixin = (ImageButton) findViewById(R.id.btn_take_weixin);
		btn_take_cancel = (Button) findViewById(R.id.btn_take_cancel);
		btn_take_duanxin = (ImageButton) findViewById(R.id.btn_take_duanxin);
		btn_take_frand = (ImageButton) findViewById(R.id.btn_take_frand);
		btn_take_qqfrand = (ImageButton) findViewById(R.id.btn_take_qqfrand);
		btn_take_qqzone = (ImageButton) findViewById(R.id.btn_take_qqzone);

		lly_view = (LinearLayout) findViewById(R.id.lly_view);

		btnlisteners();

		// The root layout is stretched to the full display in pixels, so the dialog covers the
		// whole screen whatever size the theme gives it.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		ViewGroup.LayoutParams lps = lly_view.getLayoutParams();
		lps.width = screenWidth;
		lps.height = screenHeight;

		lly_view.setLayoutParams(lps);

		// 获得传递过来的值
		distinguish = wBundle.getString("distinguish");
		qq_imageUrl = wBundle.getString("qq_imageUrl");
		ArearName = wBundle.getString("ArearName");
		CellName = wBundle.getString("CellName");
		// When no popcell was passed, the pinyin lookup below is skipped, noXQpinyin stays false
		// and XqPY stays empty.
		cells = (CellBean) wBundle.get("popcell");

		String XqPY = "";

		if (cells != null) {
			// 判断小区拼音是否存在
			CellBean cel = service.getCellById(cells.getXqId());
			if (cel != null) {
				// A stored literal "null" counts as having no pinyin. The link then ends right
				// after /xiaoqu/, but sharing is still allowed because noXQpinyin stays false.
				if (cel.getXqPY().equals("null")) {
					XqPY = "";
				} else {
					XqPY = cel.getXqPY();
				}
			} else {
				noXQpinyin = true;
			}
		}

		// Codes 3 and 4 both read cells, so they need popcell in the bundle. Code 3 uses the
		// cell's own name and its average sale price, while code 4 uses the CellName extra and
		// adds no price. Removing "小区" and then appending it keeps the suffix single: both "和平小区"
		// and "和平" become "和平小区".
		if (distinguish.equals("3")) {
			// The area name comes from the first row returned for an AreaId filter built from the
			// cell.
			List<pubBean> pub = service.getAreaList("AreaId=" + cells.getAreaId(), null);
			sharcontent = "沈阳市 " + pub.get(0).getAreaName() + " " + cells.getXqName().replace("小区", "") + "小区 均价："
					+ cells.getSellAvgPrice() + "元/㎡";

			mangoUrl = " 网址：http://www.realty-share.example/xiaoqu/" + XqPY;
		} else if (distinguish.equals("4")) {
			List<pubBean> pub = service.getAreaList("AreaId=" + cells.getAreaId(), null);
			sharcontent = "沈阳市 " + pub.get(0).getAreaName() + " " + CellName.replace("小区", "") + "小区";
			mangoUrl = " 网址：http://www.realty-share.example/xiaoqu/" + XqPY;
		} else {
			// Every code other than 3 and 4 reaches this branch. A code other than 1 or 2 leaves
			// sharcontent and mangoUrl empty.
			houseInfo = (HouseBean) wBundle.get("pop");
			String title = "";
			// A null or empty title becomes a single space, so the text never ends with the word
			// "null".
			if (houseInfo == null || houseInfo.getTitle() == null || houseInfo.getTitle().equals("")) {
				title = " ";
			} else {
				title = houseInfo.getTitle();
			}
			if (houseInfo != null) {
				if (distinguish.equals("1")) {
					// For example, 3 rooms, 2 halls, 1 bath, 90 and 120 give "... 二手房 3室2厅1卫 90平
					// 120万 title". Rentals use 元 where this uses 万, and the link path uses the
					// house id.
					sharcontent = CellName + " " + ArearName + " 二手房 " + houseInfo.getCountRoom() + "室"
							+ houseInfo.getCountHall() + "厅" + houseInfo.getCountBathroom() + "卫 "
							+ houseInfo.getMianji() + "平 " + houseInfo.getPriceSum() + "万 " + title;
					mangoUrl = " 网址：http://www.realty-share.example/ershoufang/" + houseInfo.getHouseId();
				} else if (distinguish.equals("2")) {
					sharcontent = CellName + " " + ArearName + " 租房 " + houseInfo.getCountRoom() + "室"
							+ houseInfo.getCountHall() + "厅" + houseInfo.getCountBathroom() + "卫 "
							+ houseInfo.getMianji() + "平 " + houseInfo.getPriceSum() + "元 " + title;
					mangoUrl = " 网址：http://www.realty-share.example/zufang/" + houseInfo.getHouseId();
				}
			}
		}

	}

	/**
	 * 按钮监听事件
	 */
	private void btnlisteners() {
		btn_take_sina.setOnClickListener(this);
		btn_take_qq.setOnClickListener(this);
		btn_take_weixin.setOnClickListener(this);
		btn_take_cancel.setOnClickListener(this);
		btn_take_duanxin.setOnClickListener(this);
		btn_take_frand.setOnClickListener(this);
		btn_take_qqfrand.setOnClickListener(this);
		btn_take_qqzone.setOnClickListener(this);
		// The cancel button has both a click listener and a touch listener. The touch listener
		// returns false, so the click that dismisses the dialog still fires.
		btn_take_cancel.setOnTouchListener(ot_btCancel);
	}

	/**
	 * 当小区拼音为空时 不可进行分享
	 */
	public boolean NOXqPinYin() {
		// Returns true when sharing may go ahead. Otherwise it shows an error toast and returns
		// false.
		boolean flat = false;
		if (noXQpinyin) {
			Toast.makeText(context, "数据错误，无法分享！", Toast.LENGTH_SHORT).show();
		} else {
			flat = true;
		}
		return flat;
	}

	@Override
	public void onClick(View v) {
		// A new Intent and Bundle are built for each click. share_houseID is an Integer that
		// putInt unboxes.
		Intent it = new Intent();
		Bundle bundle = new Bundle();
		Integer share_houseID = null;

		switch (v.getId()) {
		case R.id.btn_take_qqfrand:
			// ---->qq朋友
			if (NOXqPinYin()) {
				// Community shares (codes 3 and 4) take the id and title from cells, and listing
				// shares take them from houseInfo.
				if (distinguish.equals("3") || distinguish.equals("4")) {
					share_houseID = cells.getXqId();
					bundle.putString("context_title", cells.getXqName());

				} else {
					share_houseID = houseInfo.getHouseId();
					bundle.putString("context_title", houseInfo.getXqName());
				}
				it.setClass(context, TencentShareActivity.class);

				bundle.putString("share_context", sharcontent);
				bundle.putInt("share_houseID", share_houseID);
				bundle.putString("QQImageUrl", qq_imageUrl);
				// The " 网址：" label is removed because TencentShareActivity uses this value
				// directly as the link target.
				bundle.putString("mangoUrl", mangoUrl.replace(" 网址：", ""));
				bundle.putString("share_title", "腾讯QQ分享");
				// TencentShareActivity calls shareToQQ when qufen is 1 and the Qzone path when it
				// is 2.
				bundle.putInt("qufen", 1);// 1是QQ好友，2是qq空间

				it.putExtras(bundle);
				context.startActivity(it);
			}
			break;
		case R.id.btn_take_qqzone:
			// ---->qq空间 qufen=2
			if (NOXqPinYin()) {
				if (distinguish.equals("3") || distinguish.equals("4")) {
					share_houseID = cells.getXqId();
					bundle.putString("context_title", cells.getXqName());

				} else {
					share_houseID = houseInfo.getHouseId();
					bundle.putString("context_title", houseInfo.getXqName());
				}
				it.setClass(context, TencentShareActivity.class);
				bundle.putString("share_context", sharcontent);
				bundle.putInt("share_houseID", share_houseID);
				bundle.putString("QQImageUrl", qq_imageUrl);
				bundle.putString("mangoUrl", mangoUrl.replace(" 网址：", ""));
				bundle.putString("share_title", "Qzone分享");
				bundle.putInt("qufen", 2);// 1是QQ好友，2是qq空间
				it.putExtras(bundle);
				context.startActivity(it);
			}
			break;
		case R.id.btn_take_weixin:
			// ---->微信
			if (NOXqPinYin()) {
				// The WeChat routes pass no house id or context title, only the text, link and
				// image path. qufen selects friend or timeline.
				it.setClass(context, WXEntryActivity.class);
				bundle.putString("share_context", sharcontent);

				bundle.putString("share_title", "分享给微信好友");
				bundle.putString("QQImageUrl", qq_imageUrl);
				bundle.putString("mangoUrl", mangoUrl);
				bundle.putInt("qufen", 1);// 1是微信好友，2是朋友圈
				it.putExtras(bundle);
				context.startActivity(it);
			}
			break;
		case R.id.btn_take_frand:
			// ---->微信朋友圈
			if (NOXqPinYin()) {
				it.setClass(context, WXEntryActivity.class);
				bundle.putString("share_context", sharcontent);
				bundle.putString("share_title", "分享到微信朋友圈");
				bundle.putString("QQImageUrl", qq_imageUrl);
				bundle.putString("mangoUrl", mangoUrl);
				bundle.putInt("qufen", 2);// 1是微信好友，2是朋友圈
				it.putExtras(bundle);
				context.startActivity(it);
			}
			break;
		case R.id.btn_take_sina:
			// ---->新浪
			if (NOXqPinYin()) {
				// Coordinates are passed as strings built by concatenation. Communities use the
				// cell's latitude and longitude, and listings use the house's BD map coordinates.
				String share_lag = "";
				String share_log = "";
				if (distinguish.equals("3") || distinguish.equals("4")) {
					share_lag = "" + cells.getLatitude();
					share_log = "" + cells.getLongitude();
					share_houseID = cells.getXqId();
				} else {
					share_lag = "" + houseInfo.getMap_BD_Lat();
					share_log = "" + houseInfo.getMap_BD_Lng();
					share_houseID = houseInfo.getHouseId();
				}
				it.setClass(context, ShareContextAcitivity.class);
				bundle.putString("share_context", sharcontent);
				bundle.putString("share_lag", share_lag);
				bundle.putString("share_log", share_log);
				bundle.putString("mangoUrl", mangoUrl);
				bundle.putString("QQImageUrl", qq_imageUrl);
				bundle.putInt("share_houseID", share_houseID);
				bundle.putString("share_title", "新浪分享");
				bundle.putInt("qufen", 1);// 1是新浪，2是腾讯微博
				it.putExtras(bundle);
				context.startActivity(it);
			}
			break;
		case R.id.btn_take_qq:
			// ---->腾讯微博
			if (NOXqPinYin()) {
				String share_lag = "";
				String share_log = "";
				if (distinguish.equals("3") || distinguish.equals("4")) {
					share_houseID = cells.getXqId();
					share_lag = "" + cells.getLatitude();
					share_log = "" + cells.getLongitude();
				} else {
					share_houseID = houseInfo.getHouseId();
					share_lag = "" + houseInfo.getMap_BD_Lat();
					share_log = "" + houseInfo.getMap_BD_Lng();
				}
				it.setClass(context, ShareContextAcitivity.class);
				bundle.putString("share_context", sharcontent);
				bundle.putString("share_lag", share_lag);
				bundle.putString("share_log", share_log);
				bundle.putString("QQImageUrl", qq_imageUrl);
				bundle.putString("mangoUrl", mangoUrl);
				bundle.putInt("share_houseID", share_houseID);
				bundle.putString("share_title", "腾讯微博分享");
				bundle.putInt("qufen", 2);// 1是新浪，2是腾讯微博

				it.putExtras(bundle);
				context.startActivity(it);
			}
			break;
		case R.id.btn_take_duanxin:
			// ---->短信
			if (NOXqPinYin()) {
				// With an empty recipient, the "smsto:" URI opens the SMS composer with no number
				// filled in. The body is the share text, the labelled link and a trailing
				// signature.
				String strSMS = "";
				String strSMScontent = sharcontent;
				Uri uri = Uri.parse("smsto:" + strSMS);

				Intent it1 = new Intent(Intent.ACTION_SENDTO, uri);
				it1.putExtra("sms_body", strSMScontent + mangoUrl + " " + "@示例地产" + " ");

				context.startActivity(it1);
				// After the SMS app is launched, a Baidu Mobile Stats duration event of 100 is
				// logged. Its label repeats the same id twice: id 42 gives "U42H42".
				if (distinguish.equals("3") || distinguish.equals("4")) {
					StatService.onEventDuration(context, "duanxinAnNiu", "U" + cells.getXqId() + "H" + cells.getXqId(),
							100);
				} else {
					StatService.onEventDuration(context, "duanxinAnNiu",
							"U" + houseInfo.getHouseId() + "H" + houseInfo.getHouseId(), 100);
				}
			}
			break;
		case R.id.btn_take_cancel:
			// ---->取消
			dismiss();
			break;

		default:
			break;
		}
	}

	/**
	 * 按钮触摸事件
	 */
	private View.OnTouchListener ot_btCancel = new View.OnTouchListener() {

		// Turns the cancel text green on press and back to grey on release or cancel. Returning
		// false lets the normal click still reach onClick.
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				btn_take_cancel.setTextColor(Color.parseColor("#339966"));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				btn_take_cancel.setTextColor(Color.parseColor("#333333"));
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				btn_take_cancel.setTextColor(Color.parseColor("#333333"));
			}
			return false;
		}
	};
}
