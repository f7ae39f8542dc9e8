/*
 * Runs Weibo sign-in inside a WebView. It loads the authorize page and watches for a finished page
 * on the redirect address. A pool thread then trades the code for an access token and stores it in
 * WeiboConstant and the "SP" preferences. The setShare extra chooses between only confirming the
 * binding (1) or also posting the share text with coordinates (2). Results are reported through
 * toasts on the UI thread, and the activity closes only once a token has been obtained.
 */
package com.example.xinlang.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.mango.R;
import com.selnerel.ThreadPoolFactory;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class SinaOAuthActivity extends Activity {
	private LinearLayout sina_myview;
	private LinearLayout sina_back;
	public WebView webview;
	private String sharecontext;
	private String sharelog;
	private String sharelag;
	private Integer setShare;
	JSONObject json1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sina_oauth_webview);
		webview = (WebView) findViewById(R.id.oauth_webview);
		sina_back = (LinearLayout) findViewById(R.id.sina_back);
		sina_myview = (LinearLayout) findViewById(R.id.sina_myview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setFocusable(true);
		webview.loadUrl(WeiboConstant.SINA_OAUTH);
		
		sharecontext = this.getIntent().getStringExtra("share_context");
		sharelag = this.getIntent().getStringExtra("share_lag");
		sharelog = this.getIntent().getStringExtra("share_log");
		// Defaults to 0 when the extra is absent; the token is then saved with no toast and no
		// post.
		setShare = this.getIntent().getIntExtra("setShare", 0);
		
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap bitmap) {
				// webview开始加载页面
				super.onPageStarted(view, url, bitmap);
			}

			// Loads every requested URL in this same WebView, so the whole flow stays in the
			// activity.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 当要向一个页面发出请求时
				webview.loadUrl(url);
				return super.shouldOverrideUrlLoading(view, url);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				// webview结束加载页面

				sina_myview.setVisibility(View.GONE);
				// The authorize page itself also starts with this prefix; with no code parameter
				// the result stays empty and nothing further happens.
				if (url.startsWith(WeiboConstant.SINA_REDIRECT)) {
					// 取消不必要加载的操作
					view.cancelLongPress();
					view.stopLoading();

					// 换取令牌和发布都是网络请求，放在子线程里
					ThreadPoolFactory.getInstance().execute(new Runnable() {
						public void run() {
							String result = "";// 存储换取令牌的响应
							Uri uri = Uri.parse(url);
							String code = uri.getQueryParameter("code");
							if (code != null) {
								result = HttpsUtil.HttpsPost(
										WeiboConstant.SINA_ACCESS_TOKEN + code, "");
							}
							// For {"access_token":"abc","remind_in":...}, index+2 skips the colon
							// and opening quote and index1-1 drops the closing quote, giving abc;
							// the startsWith check guarantees that access_token is the first key.
							if (result.startsWith("{\"access_token\":")) {
								int index = result.indexOf(":");
								int index1 = result.indexOf(",");
								WeiboConstant.ACCESS_TOKEN = result.substring(index + 2, index1 - 1);
								// The editor stays open until the commit below, so the token and
								// any user name from a share are saved together.
								SharedPreferences sp = getSharedPreferences("SP", Context.MODE_PRIVATE); 
								SharedPreferences.Editor editor = sp.edit(); 
								editor.putString("ACCESS_TOKEN", result.substring(index + 2, index1 - 1));
						
								if(setShare ==1){
									toast("绑定成功");
								}else if(setShare ==2){
									//发布动态
									String data = "format=" + "json" + "&access_token=" + WeiboConstant.ACCESS_TOKEN +"&status=" + URLEncoder.encode(sharecontext) + "&long=" + URLEncoder.encode(sharelog)  + "&lat=" + URLEncoder.encode(sharelag);
									// The body carries the token and the URL-encoded status,
									// longitude and latitude as form fields.
									String res = HttpsUtil.HttpsPost(WeiboConstant.SINA_UPDATE, data);
									try {
										// The user object is read as a string and parsed again. A
										// missing key raises JSONException, which shows the
										// failure toast, but the token is still committed.
										JSONObject json = new JSONObject(res);
										String user = json.getString("user");
										json1 = new JSONObject(user);
										 editor.putString("sina_name", json1.get("name").toString());
										 WeiboConstant.USERNAME = json1.get("name").toString();
										 toast("分享成功");
										} catch (JSONException e) {
											e.printStackTrace();
											toast("分享失败");
										}
							}
								editor.commit();  
								finish();
							}
						}
					});
				}
				super.onPageFinished(view, url);
			}
		});
		
		// The back bar just closes the activity, leaving any stored token untouched.
		sina_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/** Shows a toast from the sign-in thread. */
	private void toast(final String text) {
		// Toasts must be shown on the UI thread, while callers run on a pool thread.
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
