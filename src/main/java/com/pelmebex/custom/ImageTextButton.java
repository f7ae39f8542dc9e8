/*
 * Draws an icon bitmap centred horizontally 8 px below the top, then shifts the canvas down before
 * the stock button draws its text. The icon comes from an "icon" XML attribute, or from the
 * setters, and each setter redraws the view.
 */
package com.pelmebex.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Button;

import com.example.mango.R;

/**
 * Button that draws an icon above its text.
 */
public class ImageTextButton extends Button
{
	private final String namespace = "http://www.javaeye.com/custom";
	private Bitmap bitmap;
	private int resourceId = 0;

	public ImageTextButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		setClickable(true);
		resourceId = attrs.getAttributeResourceValue(namespace, "icon",
				R.drawable.bottom_bg);
		bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		int t = 8;

		// icon centered horizontally near the top, text moved below it
		int left = ((getMeasuredWidth() - bitmap.getWidth()) >> 1);
		int top = t;
		canvas.drawBitmap(bitmap, left, top, null);

		// The shift is half the measured height minus the text size: a height of 80 with text size
		// 20 moves the text down 20 px. It runs after the icon is drawn, so only the text moves.
		canvas.translate(0,
				((getMeasuredHeight()) >> 1) - ((int) getTextSize()));

		super.onDraw(canvas);
	}

	public void setIcon(Bitmap bitmap)
	{
		this.bitmap = bitmap;
		invalidate();
	}

	public void setIcon(int resourceId)
	{
		bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
		invalidate();
	}

	public void setBackgroundDrawable(int bottomIconOnBg) {
		bitmap = BitmapFactory.decodeResource(getResources(), bottomIconOnBg);
		invalidate();
	}
}
