/*
 * Compound control that inflates side_button into itself and shows an image mark, a title and a
 * value. Its initial size, value, title color, title and image come from the SideButton styleable
 * attributes. The setters and getValue work on the inflated children, so they need the
 * AttributeSet constructor; with the Context-only constructor they throw NullPointerException.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mango.R;

public class SideButton extends LinearLayout {
	
	private ImageView imgView_Mark;
	private TextView txt_Title;
	private TextView txt_Value;
	
	public SideButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = LayoutInflater.from(context).inflate(R.layout.side_button, this, true);
		imgView_Mark = (ImageView) view.findViewById(R.id.side_button_imgview_mark);
		txt_Title = (TextView) view.findViewById(R.id.side_button_txt_title);
		txt_Value = (TextView) view.findViewById(R.id.side_button_txt_value);
		
		// The indexes passed to getText and getDrawable are positions in R.styleable.SideButton
		// and must follow the order of its attributes.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SideButton);
		CharSequence textSize = ta.getText(1);
		if (textSize != null) {
			// The unit suffix is removed and the number is applied in sp to both title and value,
			// so "16dp" gives 16 sp. A leftover non-numeric string throws NumberFormatException.
			float size = Float.valueOf(textSize.toString().toLowerCase().replace("sp", "").replace("dip", "").replace("dp", "").replace("px", ""));
			txt_Title.setTextSize(size);
			txt_Value.setTextSize(size);
		}
		CharSequence textValue = ta.getText(0);
		if (textValue != null) {
			txt_Value.setText(textValue);
		}
		 CharSequence textColor = ta.getText(2);
		 if (textColor != null) {
		 // Throws IllegalArgumentException if the attribute is not a color string that
		 // Color.parseColor understands.
		 txt_Title.setTextColor(Color.parseColor(textColor.toString()));
		 }
		 CharSequence text = ta.getText(4);
		 if (text != null) {
			 txt_Title.setText(text);
		 }
		 Drawable draw = ta.getDrawable(3);
		 if (draw != null) {
		 imgView_Mark.setImageDrawable(draw);
		 }
		 // Recycled after the last read; the TypedArray must not be used after this.
		 ta.recycle();
	}
	
	public SideButton(Context context) {
		super(context);
	}
	
	public void setImageResource(int resId) {
		imgView_Mark.setImageResource(resId);
	}

	/**
	 * Changes the title text; setValue changes the value text.
	 */
	public void setText(String text) {
		txt_Title.setText(text);
	}

	/**
	 * Resizes only the title, unlike the size attribute, which applies to both texts.
	 */
	public void setTextSize(float size) {
		txt_Title.setTextSize(size);
	}
	
	public void setValue(String value) {
		txt_Value.setText(value);
	}
	
	public String getValue() {
		return txt_Value.getText().toString();
	}
	
	

}
