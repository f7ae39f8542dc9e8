/*
 * Multi-line variant of the bordered edit field, with the same bottom border and focus colours but
 * end ticks scaled for a tall box.
 */
package org.taptwo.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

public class BorderEditTextArea extends EditText{

	public BorderEditTextArea(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint mPaint = new Paint();
		if(isFocused()==true){
			mPaint.setColor(Color.parseColor("#339966"));
		}else{
			mPaint.setColor(Color.parseColor("#DDDDDD"));
		}
		
		// The ticks span only the bottom thirtieth of the height, so at a height of 300 they run
		// from y 290 to y 299; the 5-pixel stroke is centred on each line.
		mPaint.setStrokeWidth(5);
		// 左
		canvas.drawLine(0, getHeight() - getHeight()/30, 0, getHeight() - 1,
				mPaint);
		// 右
		canvas.drawLine(getWidth() - 1, getHeight() - getHeight()/30, getWidth() - 1,
				getHeight() - 1, mPaint);
		// 下
		canvas.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1,
				mPaint);
		
		
	}

}
