/*
 * Side menu panel built as a LinearLayout that inflates left_content into itself and wires each of
 * its eight SideButtons to a click listener. Seven listeners start an activity of the app through
 * the stored context, and the eighth opens a web address with ACTION_VIEW. Both constructors go
 * through init, which must run before any click because every listener uses mContext.
 */
package com.example.mango;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.Zxing.captureActivity.CaptureActivity;
import com.example.mango.cellActivity.cell;
import com.example.mango.mapActivity.outlet;
import com.example.mango.moreActivity.Calculator;
import com.example.mango.moreActivity.Feedback;
import com.example.mango.moreActivity.about;
import com.example.mango.userActivity.Property;

import org.taptwo.android.widget.SideButton;

public class LeftFragmentAct extends LinearLayout{
	private LayoutInflater inflater;
	private ViewGroup mMainView = null;
	private Context mContext;
	/**
	 * Constructor used when the view is inflated from XML; the two-argument form is needed for
	 * that.
	 */
	public LeftFragmentAct(Context context,AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public LeftFragmentAct(Context context) {
		super(context);
		init(context);
	}
	
	/**
	 * The parameter shadows the field of the same name, so this.mContext is what the listeners
	 * later use.
	 */
	public void init(Context mContext){
		this.mContext = mContext;
		inflater=LayoutInflater.from(mContext);
		// Inflated with a null root, so the root's layout_ attributes in left_content are not
		// applied; addView below gives it this LinearLayout's default layout params.
		mMainView = (ViewGroup) inflater.inflate(R.layout.left_content, null);
		
		// Each id must exist in left_content, or findViewById returns null and the
		// setOnClickListener call below throws.
		SideButton llyt_Outlet = (SideButton)mMainView.findViewById(R.id.home_left_llyt_outlet);
		SideButton llyt_About = (SideButton)mMainView.findViewById(R.id.home_left_llyt_about);
		SideButton llyt_Feedback = (SideButton)mMainView.findViewById(R.id.home_left_llyt_feedback);
		SideButton llyt_Calculator = (SideButton)mMainView.findViewById(R.id.home_left_llyt_calculator);
		SideButton llyt_Weibo = (SideButton)mMainView.findViewById(R.id.home_left_llyt_weibo);
		SideButton llyt_Property = (SideButton)mMainView.findViewById(R.id.home_left_llyt_property);
		SideButton llyt_Cell = (SideButton)mMainView.findViewById(R.id.home_left_llyt_cell);
		SideButton llyt_QrCode = (SideButton)mMainView.findViewById(R.id.home_left_llyt_qrcode);
		
		
		// The listener fields are assigned before the constructor body runs init, so none of them
		// is null here.
		llyt_Outlet.setOnClickListener(to_outletMap);
		llyt_About.setOnClickListener(to_about_mango);
		llyt_Feedback.setOnClickListener(to_feed_back);
		llyt_Calculator.setOnClickListener(to_mortgage_calculator);
		llyt_Weibo.setOnClickListener(to_weibo);
		llyt_Property.setOnClickListener(tofrom_property);
		llyt_Cell.setOnClickListener(tofrom_cell);
		llyt_QrCode.setOnClickListener(ocQrCode);
		// Added last, after every button has its listener.
		addView(mMainView);
	}
	
	
	private View.OnClickListener to_outletMap = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			Intent	intent = new Intent(mContext, outlet.class);
			// Starting an activity from a context that is not an Activity needs
			// FLAG_ACTIVITY_NEW_TASK, which is not set in any of these intents, so the panel is
			// meant to be hosted in an Activity.
			mContext.startActivity(intent);
		}
	};
	
	//关于芒果网
	private View.OnClickListener to_about_mango = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			Intent	intent = new Intent(mContext, about.class);
			mContext.startActivity(intent);
		}
	};
	
	//编写反馈
	private View.OnClickListener to_feed_back = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			Intent	intent = new Intent(mContext, Feedback.class);
			mContext.startActivity(intent);
		}
	};
	
	//房贷计算器
	private View.OnClickListener to_mortgage_calculator = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			Intent	intent = new Intent(mContext, Calculator.class);
			mContext.startActivity(intent);
		}
	};
	
	//芒果微博
	private View.OnClickListener to_weibo = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			Uri uri = Uri.parse("http://t.qq.com/sampleaccount"); 
			Intent it = new Intent(Intent.ACTION_VIEW,uri);
			// Handled by whatever app resolves an http URL; if none exists, startActivity throws
			// ActivityNotFoundException.
			mContext.startActivity(it);
		}
	};
	
	private View.OnClickListener tofrom_property = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			Intent	intent = new Intent(mContext, Property.class);
			mContext.startActivity(intent);
		}
	};
	private View.OnClickListener tofrom_cell = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			Intent	intent = new Intent(mContext, cell.class);
			mContext.startActivity(intent);
		}
	};
	
	private View.OnClickListener ocQrCode = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			// Opens the QR code scanner screen.
			Intent	intent = new Intent(mContext, CaptureActivity.class);
			mContext.startActivity(intent);
		}
	};
	
	
}
