package org.taptwo.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.example.mango.R;

/**
 * Two-button alert (all_alert_dialog). Callers set the title, message and button texts after
 * show(), through alert_title, alert_message, alert_ok and alert_back.
 */
public class AlertDiaLogActivity extends Dialog {

	public AlertDiaLogActivity(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_alert_dialog);
	}
}
