/*
 * Abstract View-based list row that builds its own layout, receives the adapter's list when added,
 * and can flag itself as a disabled section header.
 */
package com.pelmebex.drawunit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

public abstract class DrawUnit extends View {

	protected boolean bSectionHeader = false;

	private int mId = 0;

	/**
	 * Returning false keeps the unit in every filtered result; subclasses return true to be hidden
	 * for a constraint.
	 */
	protected boolean isFilter(CharSequence constraint) {
		return false;
	}

	public DrawUnit(Context context) {
		super(context);
	}

	public DrawUnit() {
		this(null);
	}

	public abstract void Collecitons(List<DrawUnit> conList);

	public abstract View createLayout(LayoutInflater inflater);

	public abstract void setAdapterCount(int id);

	public boolean isSectionHeader() {
		return bSectionHeader;
	}

	public void setSectionHeader(boolean sectionHeader) {
		this.bSectionHeader = sectionHeader;
	}
}
