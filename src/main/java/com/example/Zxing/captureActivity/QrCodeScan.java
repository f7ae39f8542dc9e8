/*
 * Shows the scanned value passed in the launching Intent under "CODE" as a tappable browser link.
 * It can also open the house detail screen for a numeric house id parsed from that link. onCreate
 * binds the views, renders the link through setCode and wires the back and scan listeners. The
 * scan listener reads the id back from the text shown in txt_Code, not from the code field.
 */
package com.example.Zxing.captureActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.example.mango.R;
import com.example.mango.houseActivity.HouseDetail;
import com.pelmebex.data.HouseBean;

public class QrCodeScan extends Activity {
	private String code="";
	private TextView txt_Code,txt_Scan; // 二维码地址,二手房对接
	private LinearLayout llyt_Back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this has to come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.qrcode_scan);
		txt_Code = (TextView) findViewById(R.id.qrcode_scan_txt_code);
		txt_Scan = (TextView) findViewById(R.id.qrcode_scan_txt_scan);
		llyt_Back = (LinearLayout) findViewById(R.id.qrcode_scan_llyt_back);
		code = getIntent().getStringExtra("CODE");
		setCode(code);
		llyt_Back.setOnClickListener(ocBack);
		txt_Scan.setOnClickListener(ocScan);
	}

	/**
	 * The url is both the href and the visible text, and LinkMovementMethod makes it tappable. A
	 * missing "CODE" extra arrives as null and is shown as the text "null".
	 */
	private void setCode(String url) {
		String html = "浏览器查看："
				+ "<u><font color=\"#ffccddff\"></color><a href=\""
				+ url
				+ "\">"
				+ url
				+ "</a></font></u>";
		txt_Code.setText(Html.fromHtml(html));
		txt_Code.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * 返回回调函数
	 */
	private View.OnClickListener ocBack = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			finish();
		}
	};

	/**
	 * 二手房对接回调函数
	 */
	private View.OnClickListener ocScan = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			HouseBean theGood = null;
			theGood = new HouseBean();
			// The text read back starts with the label prefix, but getHouseId only uses what
			// follows the marker, so the prefix does not matter.
			theGood.setHouseId(getHouseId(txt_Code.getText().toString()));
			// Zero is getHouseId's not-found value, which leads to the toast instead of
			// navigation.
			if (theGood.getHouseId() != 0) {
				Intent it = new Intent();
				Bundle bundle = new Bundle();
				it.setClass(QrCodeScan.this, HouseDetail.class);
				bundle.putSerializable("GoodObj", theGood);
				it.putExtras(bundle);
				startActivity(it);
				StatService.onEventDuration(QrCodeScan.this, "shoufangShow",
						"H" + theGood.getHouseId(), 100);
			} else {
				Toast.makeText(QrCodeScan.this, "客户端无此信息", Toast.LENGTH_SHORT)
						.show();
			}
		}
	};

	/**
	 * Example: text ending in "ershoufang/123/" splits to "/123/", which becomes "123" with its
	 * slashes removed, giving 123. With no marker, or an empty or non-numeric tail, the result is
	 * 0.
	 */
	private int getHouseId(String strId) {
		int HouseId = 0;
		if (strId.contains("ershoufang")) {
			String id = strId.split("ershoufang", -1)[1].replace("/", "");
			try {
				HouseId = Integer.valueOf(id);
			} catch (NumberFormatException e) {
				HouseId = 0;
			}
		}

		return HouseId;
	}

}
