package com.example.mango;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * A screen with a content layout and two side panels. setSlideRole adds the content first, then
 * the left and the right panel; showLeft/showRight slide a panel in, a second call slides it out.
 */
public class BaseSlideMenu extends Activity {
	private FrameLayout slideMenu;
	private View content;
	private View leftMenu;
	private View rightMenu;
	private View shown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slideMenu = new FrameLayout(this);
		setContentView(slideMenu);
	}

	public void setSlideRole(int layoutRes) {
		View v = getLayoutInflater().inflate(layoutRes, slideMenu, false);
		if (content == null) {
			content = v;
			slideMenu.addView(v, 0);
			return;
		}
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.MATCH_PARENT);
		if (leftMenu == null) {
			leftMenu = v;
			lp.gravity = android.view.Gravity.LEFT;
		} else {
			rightMenu = v;
			lp.gravity = android.view.Gravity.RIGHT;
		}
		v.setVisibility(View.GONE);
		slideMenu.addView(v, lp);
	}

	public void showLeft() {
		toggle(leftMenu, -1);
	}

	public void showRight() {
		toggle(rightMenu, 1);
	}

	private void toggle(View panel, int side) {
		if (panel == null) {
			return;
		}
		boolean open = panel != shown;
		if (shown != null) {
			shown.setVisibility(View.GONE);
		}
		shown = open ? panel : null;
		panel.setVisibility(open ? View.VISIBLE : View.GONE);
		TranslateAnimation a = open ? new TranslateAnimation(side * panel.getWidth(), 0, 0, 0)
				: new TranslateAnimation(0, side * panel.getWidth(), 0, 0);
		a.setDuration(250);
		panel.startAnimation(a);
	}
}
