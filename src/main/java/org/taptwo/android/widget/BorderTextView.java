/*
 * Text view that outlines its full bounds with a thin light grey rectangle drawn over the text.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class BorderTextView extends TextView {
	public BorderTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint mPaint = new Paint();
		// The default stroke width of zero draws hairlines, and the right and bottom edges use
		// width minus one and height minus one so those lines fall on the last visible column and
		// row.
		mPaint.setColor(Color.parseColor("#FFDDDDDD"));
		//上
		canvas.drawLine(0, 0, getWidth() - 1, 0, mPaint);
		//左
		canvas.drawLine(0, 0, 0, getHeight() - 1, mPaint);
		//右
		canvas.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight() - 1, mPaint);
		//下
		canvas.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1, mPaint);
	}
}
