/*
 * Pinches go to the ScaleGestureDetector, whose listener multiplies the running scale, clamped to
 * 1..4, into one Matrix. One-finger moves translate that matrix while zoomed and no pinch is in
 * progress. show() applies the matrix as MATRIX above 1x and uses FIT_CENTER at 1x.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A gallery page's image: pinch to zoom (1x to 4x), drag to move while zoomed.
 */
public class DragImageView extends ImageView {
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaler;
	private float scale = 1f, lastX, lastY;

	public DragImageView(Context context) {
		super(context);
		scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector d) {
				// f is the step that lands scale inside the clamp: at scale 3.5 a factor of 1.5
				// would give 5.25, so f = 4 / 3.5 ≈ 1.14.
				float f = Math.max(1f, Math.min(4f, scale * d.getScaleFactor())) / scale;
				if (scale == 1f) matrix.set(getImageMatrix());
				scale *= f;
				matrix.postScale(f, f, d.getFocusX(), d.getFocusY());
				show();
				return true;
			}
		});
	}


	private void show() {
		setScaleType(scale > 1f ? ScaleType.MATRIX : ScaleType.FIT_CENTER);
		if (scale > 1f) {
			setImageMatrix(matrix);
		} else {
			matrix.reset();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		scaler.onTouchEvent(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (scale > 1f && !scaler.isInProgress()) {
				matrix.postTranslate(ev.getX() - lastX, ev.getY() - lastY);
				show();
			}
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		}
		// While zoomed, the parent may not intercept, so drags move the image instead of reaching
		// the parent.
		getParent().requestDisallowInterceptTouchEvent(scale > 1f);
		return true;
	}
}
