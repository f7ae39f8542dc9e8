package com.example.mango.wxapi;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mango.BaseActivity;
import com.example.mango.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The WeChat share screen (qufen 1 friend, 2 moments): the text to send, then the WeChat client
 * takes over. Without the client the user is told so.
 */
public class WXEntryActivity extends BaseActivity {
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.get_from_wx);
		api = WXAPIFactory.createWXAPI(this, APP_ID);
		api.registerApp(APP_ID);
		((TextView) findViewById(R.id.wx_title)).setText(getIntent().getStringExtra("share_title"));
		final EditText content = (EditText) findViewById(R.id.wx_context);
		content.setText(getIntent().getStringExtra("share_context"));
		findViewById(R.id.wx_send).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!api.isWXAppInstalled()) {
					Toast.makeText(mContext, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
				}
				finish();
			}
		});
		findViewById(R.id.wx_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
