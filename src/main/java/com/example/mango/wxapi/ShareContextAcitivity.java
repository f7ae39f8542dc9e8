package com.example.mango.wxapi;

import java.net.URLEncoder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;
import org.taptwo.android.widget.BackButton;

import com.example.mango.BaseActivity;
import com.example.mango.R;
import com.example.xinlang.util.HttpsUtil;
import com.example.xinlang.util.SinaOAuthActivity;
import com.example.xinlang.util.WeiboConstant;
import com.selnerel.ThreadPoolFactory;

/**
 * Edit and send screen for Sina Weibo (qufen 1) and Tencent Weibo (qufen 2) shares. Sina posts the
 * status with the bound token, signing in first when there is none; Tencent Weibo hands the text
 * to its client, when the phone has it.
 */
public class ShareContextAcitivity extends BaseActivity implements View.OnClickListener {
	/** The Tencent Weibo client's package. */
	public static final String TENCENT_WEIBO = "com.tencent.WBlog";
	private EditText editxt_context;
	private TextView text_count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share_context_acitivity);
		editxt_context = (EditText) findViewById(R.id.editxt_context);
		text_count = (TextView) findViewById(R.id.text_count);
		BackButton btn_title = (BackButton) findViewById(R.id.btn_title);
		btn_title.setText(getIntent().getStringExtra("share_title"));
		editxt_context.setText(getIntent().getStringExtra("share_context") + getIntent().getStringExtra("mangoUrl"));
		text_count.setText("" + (140 - editxt_context.getText().length()));
		findViewById(R.id.img_btn_send).setOnClickListener(this);
		btn_title.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		String status = editxt_context.getText().toString();
		if (getIntent().getIntExtra("qufen", 1) == 2) {
			Intent client = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(TENCENT_WEIBO)
					.putExtra(Intent.EXTRA_TEXT, status);
			if (client.resolveActivity(getPackageManager()) == null) {
				Toast.makeText(mContext, "未安装腾讯微博客户端", Toast.LENGTH_SHORT).show();
				return;
			}
			startActivity(client);
			finish();
			return;
		}
		if (WeiboConstant.ACCESS_TOKEN.equals("")) {
			startActivity(new Intent(mContext, SinaOAuthActivity.class).putExtras(getIntent()).putExtra("setShare", 2)
					.putExtra("share_context", status));
			finish();
			return;
		}
		final String body = "format=json&access_token=" + WeiboConstant.ACCESS_TOKEN + "&status=" + URLEncoder.encode(status)
				+ "&long=" + getIntent().getStringExtra("share_log") + "&lat=" + getIntent().getStringExtra("share_lag");
		// The post is a network call, so it runs off the main thread and the answer comes back to it.
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			public void run() {
				final String res = HttpsUtil.HttpsPost(WeiboConstant.SINA_UPDATE, body);
				runOnUiThread(new Runnable() {
					public void run() {
						try {
							new JSONObject(res).getJSONObject("user");
							Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
							finish();
						} catch (Exception e) {
							Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		});
	}
}
