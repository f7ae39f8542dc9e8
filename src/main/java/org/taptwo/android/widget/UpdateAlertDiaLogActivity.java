/*
 * Dialog that inflates update_all_alert_dialog, shows the constructor's message in alert_message
 * and stretches lly_view to the display width. The boolean given to the four-argument constructor
 * picks the height: true sets half the display height, and false keeps the height declared in the
 * layout.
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

public class UpdateAlertDiaLogActivity extends Dialog {
	private String showMessage;

	private Context context;

	private LinearLayout lly_view;

	private int screenWidth;

	private TextView alert_message;

	private int screenHight;

	private boolean dialog_hight;


	/**
	 * Leaves the message null and dialog_hight false, so onCreate keeps the layout's height.
	 */
	public UpdateAlertDiaLogActivity(Context context) {
		super(context);
		this.context = context;
	}
	public UpdateAlertDiaLogActivity(Context context, int theme , boolean longorshort , String message) {
		super(context, theme);
		this.context = context;
		this.dialog_hight = longorshort;
		this.showMessage = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_all_alert_dialog);
		lly_view = (LinearLayout) findViewById(R.id.lly_view);
		alert_message = (TextView) findViewById(R.id.alert_message);
		
		alert_message.setText(showMessage);
		
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHight = dm.heightPixels;
		ViewGroup.LayoutParams lps = lly_view.getLayoutParams();
		lps.width = screenWidth ;
		// Example: on a display 1920 px tall, a true flag gives a 960 px container.
		if(dialog_hight){
			lps.height = screenHight/2 ;
		}
		lly_view.setLayoutParams(lps);
	}
}
