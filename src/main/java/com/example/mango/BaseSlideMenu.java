package com.example.mango;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * A screen with a content layout and two side panels. The first layout given to setSlideRole is the
 * content, the second the left panel, the third the right one; giving a layout again replaces its
 * view. showLeft/showRight slide a panel in, a second call slides it out.
 */
public class BaseSlideMenu extends Activity {
	private FrameLayout slideMenu;
	private View content;
	private View leftMenu;
	private View rightMenu;
	private View shown;
	private final List<Integer> layouts = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slideMenu = new FrameLayout(this);
		setContentView(slideMenu);
	}

	public void setSlideRole(int layoutRes) {
		int role = layouts.indexOf(layoutRes);
		if (role < 0) {
			role = layouts.size();
			layouts.add(layoutRes);
		}
		View v = getLayoutInflater().inflate(layoutRes, slideMenu, false);
		if (role == 0) {
			if (content != null) {
				slideMenu.removeView(content);
			}
			content = v;
			slideMenu.addView(v, 0);
			return;
		}
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.MATCH_PARENT);
		lp.gravity = role == 1 ? Gravity.LEFT : Gravity.RIGHT;
		View old = role == 1 ? leftMenu : rightMenu;
		if (old != null) {
			slideMenu.removeView(old);
			if (shown == old) {
				shown = null;
			}
		}
		if (role == 1) {
			leftMenu = v;
		} else {
			rightMenu = v;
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

	/** Back closes an open panel; otherwise the screen decides (false). */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		if (shown != null) {
			toggle(shown, shown == leftMenu ? -1 : 1);
			return true;
		}
		return false;
	}

	private void toggle(View panel, int side) {
		if (panel == null) {
			return;
		}
		boolean open = panel != shown;
		if (shown != null && shown != panel) {
			shown.setVisibility(View.GONE);
		}
		shown = open ? panel : null;
		TranslateAnimation a = open ? new TranslateAnimation(side * panel.getWidth(), 0, 0, 0)
				: new TranslateAnimation(0, side * panel.getWidth(), 0, 0);
		a.setDuration(250);
		panel.startAnimation(a);
		panel.setVisibility(open ? View.VISIBLE : View.GONE);
	}
}
