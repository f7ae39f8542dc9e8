/*
 * Compound control that inflates search_button into itself and shows a title, a text line and a
 * mark image, configured from the SearchButton styleable attributes in XML. The attribute
 * constructor finds the child views and applies the attributes. The setters and getText then act
 * on those children, and ot_background is a listener callers can attach for press feedback.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mango.R;

public class SearchButton extends LinearLayout {

	private ImageView imgView_Mark;

	private TextView txt_Title;
	private TextView txt_Text;
	
	public SearchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = LayoutInflater.from(context).inflate(R.layout.search_button, this, true);
		txt_Title = (TextView) view.findViewById(R.id.search_button_txt_title);
		txt_Text = (TextView) view.findViewById(R.id.search_button_txt_text);
		imgView_Mark = (ImageView) view.findViewById(R.id.search_button_imgview_mark);
		

		// 获取自定义属性和默认值
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SearchButton);
		try {
		// The getText and getDrawable indexes are positions in the R.styleable.SearchButton array,
		// so they must match the order in which its attributes are declared.
		CharSequence text = ta.getText(5);
		if (text != null) {
			txt_Text.setText(text);
		}
		CharSequence textColor = ta.getText(1);
		if (textColor != null) {
			// Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
			// aborts construction.
			txt_Text.setTextColor(Color.parseColor(textColor.toString()));
		}

		CharSequence title = ta.getText(7);
		if (title != null) {
			txt_Title.setText(title);
		}

		Drawable draw = ta.getDrawable(4);
		if (draw != null) {
			imgView_Mark.setImageDrawable(draw);
		}

		CharSequence textSize = ta.getText(0);
		if (textSize != null) {
			// The unit suffix is stripped and the number is applied in sp by setTextSize(float).
			// For example, "14sp" gives 14, but "1.5px" is shown as 1.5 sp. Any other suffix
			// leaves the string non-numeric and throws NumberFormatException.
			float size = Float.valueOf(textSize.toString().toLowerCase().replace("sp", "").replace("dip", "").replace("dp", "").replace("px", ""));
			txt_Text.setTextSize(size);
			txt_Title.setTextSize(size);
		}
		CharSequence hintText = ta.getText(6);
		if (hintText != null) {
			txt_Text.setHint(hintText);
		}

		CharSequence hintColor = ta.getText(2);
		if (hintColor != null) {
			txt_Text.setHintTextColor(Color.parseColor(hintColor.toString()));
		}
		} finally {
			// Runs in finally so the TypedArray is returned even when a parse above throws.
			ta.recycle();
		}
	}

	/**
	 * Inflates nothing, so the child fields stay null and every setter or getter here throws
	 * NullPointerException.
	 */
	public SearchButton(Context context) {
		super(context);
	}

	public void setImageResource(int resId) {
		imgView_Mark.setImageResource(resId);
	}

	public void setText(String text) {
		txt_Text.setText(text);
	}

	public String getText() {
		return txt_Text.getText().toString();
	}

	public void setTextSize(float size) {
		txt_Text.setTextSize(size);
	}

	public void setTitle(String title) {
		txt_Title.setText(title);
	}
	
	/**
	 * Not attached here; a caller sets it with setOnTouchListener. It recolors the touched view on
	 * down and switches to another color on up or cancel. It returns false so the view's own touch
	 * handling, such as clicks, still runs.
	 */
	public OnTouchListener ot_background = new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setBackgroundColor(Color.parseColor("#d9d9d9"));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				v.setBackgroundColor(Color.parseColor("#f1f1f1"));
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				v.setBackgroundColor(Color.parseColor("#f1f1f1"));
			}
			return false;
		}
	};

}
