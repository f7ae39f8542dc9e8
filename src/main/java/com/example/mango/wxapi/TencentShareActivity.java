/*
 * Lets the user edit a prefilled share text, with a count of characters left out of 300, and sends
 * it through the Tencent SDK to QQ friends or Qzone. onCreate reads the intent extras set by
 * ShareDiaLog (text, title, link, image path and qufen) and creates the static Tencent instance.
 * The send button builds the SDK parameter Bundle. qufen 1 calls shareToQQ directly, and qufen 2
 * goes to doShareToQzone, which calls the SDK on a new thread. Nothing is sent unless external
 * storage is mounted; otherwise only a toast is shown.
 */
package com.example.mango.wxapi;

import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mango.BaseActivity;
import com.example.mango.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.json.JSONObject;
import org.taptwo.android.widget.BackButton;

public class TencentShareActivity extends BaseActivity implements View.OnClickListener {
	private BackButton btn_title;// 标题返回按钮

	private TextView text_count;// 剩余字数

	private EditText editxt_context;// 分享内容

	private String qqID = "YOUR_QQ_APP_ID";

	private String sharecontext = ""; // 分享的内容

	private String qq_imageUrl; // qq分享图片的URL

	private String title; // 分享的标题

	private String mangoUrl; // 链接URL

	private Integer qufen; // 1是QQ好友，2是qq空间

	private String shareTitle;// 标题文字

	private int cunt_contextsize = 300;// 限制字数

	/**
	 * Static, and replaced with a new instance on every onCreate.
	 */
	public static Tencent mTencent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.share_context_acitivity);

		editxt_context = (EditText) findViewById(R.id.editxt_context);
		editxt_context.addTextChangedListener(text_change);
		text_count = (TextView) findViewById(R.id.text_count);// 剩余字数
		btn_title = (BackButton) findViewById(R.id.btn_title);

		sharecontext = getIntent().getStringExtra("share_context");
		shareTitle = getIntent().getStringExtra("share_title");
		btn_title.setText(shareTitle);
		title = getIntent().getStringExtra("context_title");
		mangoUrl = getIntent().getStringExtra("mangoUrl");// 分享的网址
		qq_imageUrl = getIntent().getStringExtra("QQImageUrl");
		// If qufen is missing it defaults to 0, which matches neither branch, so send does
		// nothing.
		qufen = getIntent().getIntExtra("qufen", 0);
		editxt_context.setText(sharecontext);
		// 分享的内容
		int textcount = editxt_context.getText().toString().length();
		text_count.setText("" + (cunt_contextsize - textcount));
		findViewById(R.id.img_btn_send).setOnClickListener(this);

		mTencent = Tencent.createInstance(qqID, mContext);
		btn_title.setOnClickListener(back);
	}

	private View.OnClickListener back = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * Only afterTextChanged does any work; the other two callbacks are empty.
	 */
	private TextWatcher text_change = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			String content = editxt_context.getText().toString();
			int textcount = content.length();
			// The counter is refreshed on every change and goes to zero or negative at 300 or more
			// characters.
			cunt_contextsize = 300;
			text_count.setText("" + (cunt_contextsize - textcount));
		}
	};

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.img_btn_send) {
			Bundle params = new Bundle();
			// The storage check applies to both QQ and Qzone shares.
			if (avaiableSDCard()) {
				if (qufen == 1) {
					params.putString("title", title);
					// Null, empty or the literal "null" means no image. Otherwise any
					// "imageUpload" text is removed from the stored path before it is appended to
					// the fixed image base URL.
					if (qq_imageUrl != null && !qq_imageUrl.equals("") && !qq_imageUrl.equals("null")) {
						System.out.println("图片分享");
						params.putString("imageUrl",
								"http://img.realty-share.example/imageUpload/" + qq_imageUrl.replace("imageUpload", ""));
					} // 图片连接
					params.putString("targetUrl", mangoUrl); // 分享的链接
					// The summary sent is the edited text, not the original extra, followed by the
					// link and the signature.
					params.putString("summary",
							editxt_context.getText().toString() + mangoUrl + " " + "@示例地产" + " ");// 内容
					params.putString("site", "");
					params.putString("appName", "示例地产");
					mTencent.shareToQQ(this, params, new BaseUiListener());
				}
				if (qufen == 2) {
					params.putString("title", title); // 分享的标题
					params.putString("summary",
							editxt_context.getText().toString() + mangoUrl + " " + "@示例地产" + " ");
					params.putString("targetUrl", mangoUrl);
					// Qzone takes a list under "imageUrl", while shareToQQ takes a single string
					// under the same key.
					ArrayList<String> imageUrls = new ArrayList<String>();
					// When an image path is set, its URL is added once. Otherwise the list stays
					// empty.
					if (qq_imageUrl != null && !qq_imageUrl.equals("") && !qq_imageUrl.equals("null")) {

						System.out.println("图片分享");
						imageUrls.add("http://img.realty-share.example/imageUpload/" + qq_imageUrl.replace("imageUpload", ""));
					}
					params.putStringArrayList("imageUrl", imageUrls);

					doShareToQzone(params);
				}
			} else {
				Toast.makeText(mContext, "检测不到Sd卡，分享图片失败！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 判断是否安装了SD卡
	 */
	public static boolean avaiableSDCard() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * The Qzone call runs on a new background thread, and all three callbacks only print to
	 * standard output.
	 */
	private void doShareToQzone(final Bundle params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				mTencent.shareToQzone(TencentShareActivity.this, params, new IUiListener() {
					@Override
					public void onCancel() {
						System.out.println("onCancel: ");
					}

					@Override
					public void onComplete(JSONObject response) {
						System.out.println("onComplete: " + response.toString());
					}

					@Override
					public void onError(UiError e) {
						System.out.println("onComplete: " + e.errorMessage);
					}
				});
			}
		}).start();
	}

	/**
	 * Used only by shareToQQ. Each callback prints, and doComplete is an empty hook that runs
	 * before the completion print.
	 */
	private class BaseUiListener implements IUiListener {

		@Override
		public void onComplete(JSONObject response) {
			doComplete(response);
			System.out.println("onComplete: " + response.toString());

		}

		protected void doComplete(JSONObject values) {

		}

		@Override
		public void onError(UiError e) {
			System.out.println("onComplete: " + e.errorMessage);
		}

		@Override
		public void onCancel() {
			System.out.println("onCancel: ");
		}

	}
}
