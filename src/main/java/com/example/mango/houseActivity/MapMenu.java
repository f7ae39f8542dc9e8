package com.example.mango.houseActivity;

import android.content.Context;

/**
 * The map screens' drop-down menu.
 */
public class MapMenu extends PopMenu {
	public MapMenu(Context context) {
		super(context);
	}
}
