/*
 * Holds a search row's title and address TextViews for reuse.
 */
package com.example.adapter;

import android.widget.TextView;

/**
 * 缓存的Holder
 */
class ViewHolder_cellsearch {
	TextView title;
	TextView address;
}
