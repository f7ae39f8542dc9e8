/*
 * Dialog that inflates message_dialog, puts the message passed to the three-argument constructor
 * into bt_title, and stretches lly_view to the display width.
 */
package org.taptwo.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mango.R;

public class MessageDiaLogActivity extends Dialog {
	private String alert_message;

	private Context context;

	private LinearLayout lly_view;

	private int screenWidth;

	private TextView bt_title;


	/**
	 * Sets no message, so onCreate passes null to bt_title.setText.
	 */
	public MessageDiaLogActivity(Context context) {
		super(context);
		this.context = context;
	}
	public MessageDiaLogActivity(Context context, int theme , String message) {
		super(context, theme);
		this.context = context;
		alert_message = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_dialog);
		lly_view = (LinearLayout) findViewById(R.id.lly_view);
		bt_title = (TextView) findViewById(R.id.bt_title);
		bt_title.setText(alert_message);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		ViewGroup.LayoutParams lps = lly_view.getLayoutParams();
		// Only the width is set; the container height stays whatever message_dialog declares.
		lps.width = screenWidth;
		lly_view.setLayoutParams(lps);
	}
}
