package com.example.mango.cellActivity;

import android.content.Context;

import com.example.mango.houseActivity.PopMenu;

/**
 * The estate list's district drop-down, of the given height.
 */
public class CellListMenu extends PopMenu {
	public CellListMenu(Context context, int height) {
		super(context, height);
	}
}
