/*
 * Keeps a groups row's text, mark and layout views for MultiAdapter reuse.
 */
package com.example.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class MultiHolder {
	public TextView textView;
	public LinearLayout layout;
	public  TextView selectMark;
}
