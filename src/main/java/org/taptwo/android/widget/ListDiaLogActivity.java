/*
 * Dialog that inflates list_dialog with its cancel row hidden and sizes the lly_view container to
 * the full display width and a third of the display height. Callers can then show the cancel row,
 * resize the container or set the title. These methods use views that onCreate looks up, so they
 * work only after the dialog has been created or shown. Before that the fields are null and the
 * calls throw NullPointerException.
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

public class ListDiaLogActivity extends Dialog {

	private Context context;

	private LinearLayout lly_view;
	private LinearLayout llyt_Cancel;

	private int screenWidth;
	private int screenHeight;
	private TextView txt_Title;

	public ListDiaLogActivity(Context context) {
		super(context);
		this.context = context;
	}

	public ListDiaLogActivity(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_dialog);
		lly_view = (LinearLayout) findViewById(R.id.lly_view);
		llyt_Cancel = (LinearLayout) findViewById(R.id.list_dialog_llyt_cancel);
		llyt_Cancel.setVisibility(View.GONE);
		txt_Title = (TextView) findViewById(R.id.list_dialog_txt_title);
		// Sizes come from the Context passed in. For example, a 1080×1920 display gives a 1080×640
		// container.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		ViewGroup.LayoutParams lps = lly_view.getLayoutParams();
		lps.width = screenWidth;
		lps.height = screenHeight / 3;
		lly_view.setLayoutParams(lps);
	}
	
	public void showCancelButton(){
		llyt_Cancel.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Replaces the size chosen in onCreate, which runs once per dialog instance. Values are pixels
	 * or LayoutParams constants such as MATCH_PARENT.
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
