/*
 * Dialog that inflates smaillist_dialog with its cancel row hidden and sizes lly_view to the full
 * display width and half the display height. The cancel, resize and title methods use views that
 * onCreate looks up, so they must be called only after the dialog has been created or shown;
 * before that they throw NullPointerException.
 */
package org.taptwo.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mango.R;

public class SamilListDiaLogActivity extends Dialog{

	private Context context;

	private LinearLayout lly_view;
	private LinearLayout llyt_Cancel;

	private int screenWidth;
	private int screenHeight;
	private TextView txt_Title;

	public SamilListDiaLogActivity(Context context) {
		super(context);
		this.context = context;
	}

	public SamilListDiaLogActivity(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smaillist_dialog);
		lly_view = (LinearLayout) findViewById(R.id.lly_view);
		llyt_Cancel = (LinearLayout) findViewById(R.id.list_dialog_llyt_cancel);
		llyt_Cancel.setVisibility(View.GONE);
		txt_Title = (TextView) findViewById(R.id.list_dialog_txt_title);
		// Example: a 1080×1920 display gives a 1080×960 container.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		ViewGroup.LayoutParams lps = lly_view.getLayoutParams();
		lps.width = screenWidth;
		lps.height = screenHeight / 2;
		lly_view.setLayoutParams(lps);
	}
	
	public void showCancelButton(){
		llyt_Cancel.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Overrides the size set in onCreate with pixel values or LayoutParams constants such as
	 * MATCH_PARENT.
	 */
	public void setWidthAndHeight(int width, int height){
		ViewGroup.LayoutParams lps = lly_view.getLayoutParams();
		lps.width = width;
		lps.height = height;
		lly_view.setLayoutParams(lps);
	}
	
	public void setListTitle(String title){
		txt_Title.setText(title);
	}
	

}
