/*
 * Dialog that inflates loding_dialog and, in onCreate, sizes its lly_view container from the
 * display metrics: 100 px narrower than the screen and one fifth of its height.
 */
package org.taptwo.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.mango.R;

public class LodingDiaLogActivity extends Dialog {

	private Context context;

	private LinearLayout lly_view;

	private int screenWidth;
	private int screenHeight;

	public LodingDiaLogActivity(Context context) {
		super(context);
		this.context = context;
	}

	public LodingDiaLogActivity(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loding_dialog);
		lly_view = (LinearLayout) findViewById(R.id.lly_view);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		ViewGroup.LayoutParams lps = lly_view.getLayoutParams();
		// Example: a 1080×1920 display gives a 980×384 container. A display narrower than 100 px
		// would give a negative width.
		lps.width = screenWidth - 100;
		lps.height = screenHeight / 5;
		lly_view.setLayoutParams(lps);
	}

}
