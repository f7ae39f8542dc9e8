/*
 * Share settings screen. The Sina row opens SinaOAuthActivity with setShare 1. The Tencent row
 * launches the Tencent Weibo client, or shows a toast when the package has no launch intent.
 * onResume refreshes the Sina label from WeiboConstant, so a binding made on the sign-in page
 * shows on return.
 */
package com.example.mango;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mango.wxapi.ShareContextAcitivity;
import com.example.xinlang.util.SinaOAuthActivity;
import com.example.xinlang.util.WeiboConstant;

/**
 * Share settings: bind the Sina Weibo account (through its sign-in page) and show the bound name;
 * Tencent Weibo opens its client, when the phone has it.
 */
public class SetShare extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share_page);
		findViewById(R.id.rlly_sina).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(mContext, SinaOAuthActivity.class).putExtra("setShare", 1));
			}
		});
		findViewById(R.id.rlly_tengxun).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A null launch intent means the package is not installed or has no launcher
				// activity.
				Intent client = getPackageManager().getLaunchIntentForPackage(ShareContextAcitivity.TENCENT_WEIBO);
				if (client == null) {
					Toast.makeText(mContext, "未安装腾讯微博客户端", Toast.LENGTH_SHORT).show();
				} else {
					startActivity(client);
				}
			}
		});
		findViewById(R.id.share_page_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		// An empty ACCESS_TOKEN shows as not bound; otherwise the bound label is followed by the
		// stored user name.
		super.onResume();
		((TextView) findViewById(R.id.share_page_sina_name)).setText(
				WeiboConstant.ACCESS_TOKEN.equals("") ? "未绑定" : "已绑定 " + WeiboConstant.USERNAME);
	}
}
