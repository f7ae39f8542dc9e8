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

	List<DrawUnit> ctlArray = new ArrayList<DrawUnit>();
	List<DrawUnit> mOriginalValues = null;
	private DrawUnitFilter mFilter = null;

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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflator = (LayoutInflater) ctlArray.get(position)
				.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return ctlArray.get(position).createLayout(inflator);
	}

	public DrawUnitAdapter(Context context) {
	}

	public boolean addItem(DrawUnit newObject) {
		boolean bResult = false;
		if (null != newObject && ctlArray.add(newObject)) {
			newObject.Collecitons(ctlArray);
			notifyDataSetChanged();
			bResult = true;
		}
		return bResult;
	}

	public boolean removeItem(DrawUnit object) {
		boolean bResult = false;
		if (ctlArray.remove(object)) {
			notifyDataSetChanged();
			bResult = true;
		}
		return bResult;
	}

	public boolean removeItem(int index) {
		boolean bResult = false;
		if (index >= 0 && index < ctlArray.size()) {
			if (ctlArray.remove(index) != null) {
				notifyDataSetChanged();
				bResult = true;
			}
		}
		return bResult;
	}

	public void clearAll() {
		ctlArray.clear();
		notifyDataSetChanged();
	}

	@Override
	public boolean isEnabled(int position) {
		return !ctlArray.get(position).isSectionHeader();
	}

	private class DrawUnitFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			final FilterResults results = new FilterResults();
			if (null == mOriginalValues) {
				mOriginalValues = new ArrayList<DrawUnit>(ctlArray);
			}
			if (null == constraint || constraint.length() == 0) {
				final ArrayList<DrawUnit> list = new ArrayList<DrawUnit>(
						mOriginalValues);
				results.values = list;
				results.count = list.size();
			} else {
				final List<DrawUnit> values = mOriginalValues;
				final int count = values.size();
				final List<DrawUnit> newValues = new ArrayList<DrawUnit>(count);
				for (int i = 0; i < count; i++) {
					DrawUnit currentUnit = mOriginalValues.get(i);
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
			if (constraint == null) {
				notifyDataSetInvalidated();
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
		if (null == mFilter) {
			mFilter = new DrawUnitFilter();
		}
		return mFilter;
	}
}
