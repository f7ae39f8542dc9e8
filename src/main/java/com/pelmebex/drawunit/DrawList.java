/*
 * ListView that always displays its own DrawUnitAdapter beneath a fixed loading footer. Each
 * constructor builds the footer first, then creates the adapter and installs it through
 * super.setAdapter, because the overridden setAdapter discards any adapter passed in from outside.
 * Adding the footer before setting the adapter matters because older Android versions throw if
 * addFooterView comes after setAdapter. Adding, removing and counting units all delegate to that
 * adapter, which notifies the list of changes.
 */
package com.pelmebex.drawunit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DrawList extends ListView {

	DrawUnitAdapter dataAdapter = null;
	private Context mContext;
	/**
	 * The two parameter objects size the progress spinner and the text to their content inside the
	 * horizontal footer row.
	 */
	private final LinearLayout.LayoutParams mProgressBarLayoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	private final LinearLayout.LayoutParams mTipContentLayoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	LinearLayout mLoadLayout;
	OnRefreshListener mOnRefreshListener;
	boolean isNoTouch;
	OnClickListener listenr;

	public View loadingView() {

		// Builds a new footer each time it is called and overwrites mLoadLayout; the constructors
		// call it once.
		mLoadLayout = new LinearLayout(mContext);
		mLoadLayout.setOnClickListener(null);
		// The minimum height is in pixels, so the footer's physical size varies with screen
		// density.
		mLoadLayout.setMinimumHeight(60);
		mLoadLayout.setGravity(Gravity.CENTER);
		mLoadLayout.setOrientation(LinearLayout.HORIZONTAL);
		ProgressBar mProgressBar = new ProgressBar(mContext);
		mProgressBar.setPadding(0, 0, 15, 0);
		mLoadLayout.addView(mProgressBar, mProgressBarLayoutParams);
		TextView mTipContent = new TextView(mContext);
		mTipContent.setText("加载中...");
		mLoadLayout.addView(mTipContent, mTipContentLayoutParams);
		return mLoadLayout;

	}

	public DrawList(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
		this.mContext = context;
		addFooterView(loadingView());
		dataAdapter = new DrawUnitAdapter(context);
		super.setAdapter(dataAdapter);
	}

	public DrawList(Context context) {
		super(context);
		this.mContext = context;
		addFooterView(loadingView());
		dataAdapter = new DrawUnitAdapter(context);
		super.setAdapter(dataAdapter);
	}

	public DrawList(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		addFooterView(loadingView());
		dataAdapter = new DrawUnitAdapter(context);
		super.setAdapter(dataAdapter);

	}

	/**
	 * Empties the adapter, including any unfiltered copy it keeps, and redraws the list.
	 */
	public void requestAaini() {
		dataAdapter.clearAll();
		dataAdapter.notifyDataSetChanged();

	}

	public void setIsNoTouch(boolean isNoTouch) {
		this.isNoTouch = isNoTouch;
	}

	// The list always uses its own DrawUnitAdapter; outside adapters are ignored.
	@Override
	public void setAdapter(ListAdapter adapter) {
	}

	public void add(DrawUnit drawUnit) {
		dataAdapter.addItem(drawUnit);
	}

	public void remove(DrawUnit drawUnit) {
		dataAdapter.removeItem(drawUnit);
	}

	public void remove(int index) {
		dataAdapter.removeItem(index);
	}

	public void removeAll() {
		dataAdapter.clearAll();
	}

	/**
	 * getCount here counts only adapter units, not the footer, so with 3 units this removes index
	 * 2 and never the footer.
	 */
	public void removeLast() {
		int count = getCount();
		if (count > 0) {
			remove(count - 1);
		}
	}

	public void removeFirst() {
		int count = getCount();
		if (count > 0) {
			remove(0);
		}
	}

	/**
	 * Overrides ListView's count, which would otherwise include the footer row, with the adapter's
	 * unit count.
	 */
	@Override
	public int getCount() {
		return dataAdapter.getCount();
	}

	public DrawUnit getUnit(int position) {
		// Delegates to the adapter's list lookup, so an out-of-range position throws
		// IndexOutOfBoundsException.
		return (DrawUnit) dataAdapter.getItem(position);
	}

	public Filter getFilter() {
		return dataAdapter.getFilter();
	}

	public DrawUnitAdapter getDataAdapter() {
		return dataAdapter;
	}

	/**
	 * The only route to swap the adapter, since it bypasses the overridden setAdapter.
	 */
	public void setDataAdapter(DrawUnitAdapter dataAdapter) {
		this.dataAdapter = dataAdapter;
		super.setAdapter(dataAdapter);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		mOnRefreshListener = onRefreshListener;
	}

	public interface OnRefreshListener {

		public void onRefresh();
	}

}
