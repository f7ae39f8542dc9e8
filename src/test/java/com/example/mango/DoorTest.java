/*
 * Starts the Door activity with and without a network and checks where it leads: home after its
 * delay when online, and when offline a dialog whose OK button opens the wireless settings.
 */
package com.example.mango;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DoorTest {

	@Test
	public void onlineDoorOpensHomeAfterTwoSeconds() throws Exception {
		Door door = Robolectric.buildActivity(Door.class).setup().get();
		// Sleeps on the wall clock rather than moving the looper's clock, then idles the main
		// looper so anything posted meanwhile runs; 2.3 s leaves margin over the two seconds.
		Thread.sleep(2300);
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(door).getNextStartedActivity();
		assertEquals(home.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void offlineDoorOffersNetworkSettings() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, connectivity checks see the device as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		Door door = Robolectric.buildActivity(Door.class).setup().get();
		Thread.sleep(1300);
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertEquals("网络提示", ((TextView) dialog.findViewById(R.id.alert_title)).getText().toString());
		dialog.findViewById(R.id.alert_ok).performClick();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(door).getNextStartedActivity().getAction());
	}
}
