/*
 * Shows a bundled HTML page from the app's assets in a WebView without a title bar, and closes
 * when the back button view is tapped.
 */
package com.example.mango.moreActivity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.example.mango.BaseActivity;
import com.example.mango.R;

import org.taptwo.android.widget.BackButton;

public class about extends BaseActivity {
	private BackButton back;
	private WebView wv_About;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why this call comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about);

		back = (BackButton) findViewById(R.id.about_fanhui);
		wv_About = (WebView) findViewById(R.id.about_wv_about);
		wv_About.loadUrl("file:///android_asset/aboutMango.html");
		/** 退出 */
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				about.this.finish();
			}
		});
	}
}
