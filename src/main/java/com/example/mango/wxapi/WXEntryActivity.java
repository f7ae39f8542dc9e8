package com.example.mango.wxapi;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mango.BaseActivity;
import com.example.mango.R;
import com.pelmebex.util.imageutil.ImageLoader;
import com.selnerel.ThreadPoolFactory;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

/**
 * The WeChat share screen (qufen 1 friend, 2 moments): the text to send, then one request with the
 * text, the link and the picture goes to the WeChat client. Without the client the user is told so.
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
					finish();
					return;
				}
				// The picture is fetched off the UI thread, as the image loaders do, then the request goes.
				final String text = content.getText().toString();
				ThreadPoolFactory.getInstance().execute(new Runnable() {
					public void run() {
						final Bitmap thumb = ImageLoader.load(mContext, "http://img.realty-share.example/imageUpload/"
								+ String.valueOf(getIntent().getStringExtra("QQImageUrl")).replace("imageUpload", ""));
						runOnUiThread(new Runnable() {
							public void run() {
								send(text, thumb);
							}
						});
					}
				});
			}
		});
		findViewById(R.id.wx_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	/** One send request: the page behind the link, the text as its title and description, the picture as its thumbnail. */
	private void send(String text, Bitmap thumb) {
		WXWebpageObject page = new WXWebpageObject();
		page.webpageUrl = getIntent().getStringExtra("mangoUrl").replace(" 网址：", "");
		WXMediaMessage message = new WXMediaMessage(page);
		message.title = text;
		message.description = text;
		if (thumb != null) {
			message.setThumbImage(thumb);
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = message;
		req.scene = getIntent().getIntExtra("qufen", 1) == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
		finish();
	}
}
