/*
 * Minimal concrete DrawUnit holding two public int fields; its overrides do nothing and
 * createLayout returns null instead of a view.
 */
package com.pelmebex.drawunit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

public class TestUnit extends DrawUnit {

	public int id1;
	public int id2;

	public TestUnit(Context context) {
		super(context);
	}

	@Override
	public void Collecitons(List<DrawUnit> conList) {

	}

	@Override
	public View createLayout(LayoutInflater inflater) {
		return null;
	}

	@Override
	public void setAdapterCount(int count) {
		
	}

}
