/*
 * Adapter that keeps DrawUnit rows in ctlArray and lets each unit inflate its own row view.
 * mOriginalValues is the unfiltered master list; it exists only after the first filtering, and
 * from then on add and remove update it together with the visible list under mLock. Filtering
 * snapshots the master list on the Filter's worker thread, keeps the units whose isFilter returns
 * false, and publishResults swaps ctlArray for that result on the UI thread. isEnabled makes
 * section-header units unclickable.
 */
package com.pelmebex.drawunit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

public class DrawUnitAdapter extends BaseAdapter implements Filterable {

	/**
	 * Replaced wholesale by publishResults, so other code must not hold on to this list instance.
	 */
	List<DrawUnit> ctlArray = new ArrayList<DrawUnit>();
	List<DrawUnit> mOriginalValues = null;
	private DrawUnitFilter mFilter = null;
	private final Object mLock = new Object();

	@Override
	public int getCount() {
		return ctlArray.size();
	}

	@Override
	public Object getItem(int position) {
		return (Object) ctlArray.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when earlier items are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The inflater comes from the unit's own context; convertView is not reused, so each call
		// builds a new row view.
		LayoutInflater inflator = (LayoutInflater) ctlArray.get(position)
				.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return ctlArray.get(position).createLayout(inflator);
	}

	public DrawUnitAdapter(Context context) {
	}

	public boolean addItem(DrawUnit newObject) {
		boolean bResult = false;
		synchronized (mLock) {
			// A null unit is rejected with false, while duplicates are accepted because
			// ArrayList.add always succeeds.
			if (null != newObject && ctlArray.add(newObject)) {
				if (null != mOriginalValues) {
					mOriginalValues.add(newObject);
				}
				// The unit is handed the live list after it has been appended, so the list it sees
				// includes itself.
				newObject.Collecitons(ctlArray);
				notifyDataSetChanged();
				bResult = true;
			}
		}
		return bResult;
	}

	public boolean removeItem(DrawUnit object) {
		boolean bResult = false;
		synchronized (mLock) {
			if (null != mOriginalValues) {
				// The unit leaves the master copy even when it is currently filtered out of the
				// visible list.
				mOriginalValues.remove(object);
			}
			if (ctlArray.remove(object)) {
				notifyDataSetChanged();
				bResult = true;
			}
		}
		return bResult;
	}

	public boolean removeItem(int index) {
		boolean bResult = false;
		synchronized (mLock) {
			// An out-of-range index returns false instead of throwing, e.g. index 3 on a list of
			// size 3.
			if (index >= 0 && index < ctlArray.size()) {
				final DrawUnit removed = ctlArray.remove(index);
				if (removed != null) {
					if (null != mOriginalValues) {
						mOriginalValues.remove(removed);
					}
					notifyDataSetChanged();
					bResult = true;
				}
			}
		}
		return bResult;
	}

	public void clearAll() {
		synchronized (mLock) {
			if (null != mOriginalValues) {
				mOriginalValues.clear();
			}
			ctlArray.clear();
		}
		// The notification is sent after the lock is released.
		notifyDataSetChanged();
	}

	@Override
	public boolean isEnabled(int position) {
		// Section headers are reported as disabled, so the ListView does not make them clickable.
		return !ctlArray.get(position).isSectionHeader();
	}

	private class DrawUnitFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			final FilterResults results = new FilterResults();
			final List<DrawUnit> snapshot;
			synchronized (mLock) {
				if (null == mOriginalValues) {
					// The first filtering run captures the current visible list as the master
					// copy; later runs reuse it.
					mOriginalValues = new ArrayList<DrawUnit>(ctlArray);
				}
				snapshot = new ArrayList<DrawUnit>(mOriginalValues);
			}
			// A null or empty constraint restores a full copy of the master list.
			if (null == constraint || constraint.length() == 0) {
				final ArrayList<DrawUnit> list = new ArrayList<DrawUnit>(
						snapshot);
				results.values = list;
				results.count = list.size();
			} else {
				final List<DrawUnit> values = snapshot;
				final int count = values.size();
				final List<DrawUnit> newValues = new ArrayList<DrawUnit>(count);
				for (int i = 0; i < count; i++) {
					DrawUnit currentUnit = values.get(i);
					// Units that report a match on the constraint are filtered out.
					if (!currentUnit.isFilter(constraint)) {
						newValues.add(currentUnit);
					}
				}
				results.values = newValues;
				results.count = newValues.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Non-null constraints that leave no units, e.g. every unit reporting isFilter true
			// for "ab", install the empty list but signal invalidation instead of a change.
			if (constraint == null) {
				ctlArray = (List<DrawUnit>) results.values;
				notifyDataSetChanged();
			} else {
				List<DrawUnit> filterData = (List<DrawUnit>) results.values;
				if (null == filterData) {
					notifyDataSetInvalidated();
				} else {
					ctlArray = filterData;
					if (results.count > 0) {
						notifyDataSetChanged();
					} else {
						notifyDataSetInvalidated();
					}
				}
			}
		}
	}

	@Override
	public Filter getFilter() {
		// Created lazily once, and the same filter instance is returned on every later call.
		if (null == mFilter) {
			mFilter = new DrawUnitFilter();
		}
		return mFilter;
	}
}
