/*
 * Starts the API server, resolves the app's launcher intent to its activity, lets that activity
 * hand over in real time and builds the activity it started. The reached screen is then laid out
 * at a fixed size and rendered into a PNG file before the server stops.
 */
package com.example.mango;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import apistub.ApiServer;

/**
 * Starts the API stand-in, then the app as a phone would: the launcher intent opens Door, whose
 * hand-over runs; prints the Activity reached and saves its screen as target/start.png.
 * Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		ApiServer server = AppTestSupport.startServer();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.example.mango");
		Activity door = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// Wall-clock sleep long enough for the launch activity's two-second hand-over, then an
		// idle to run what it posted.
		Thread.sleep(2300);
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(door).getNextStartedActivity();
		Activity reached = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		// About three seconds of real time, idling every 100 ms, so background loads reach the
		// screen before it is drawn.
		for (int i = 0; i < 30; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("Started " + door.getClass().getName() + ", reached " + reached.getClass().getName());
		View root = reached.getWindow().getDecorView();
		// No window sizes the views here, so the decor view is measured and laid out at exactly
		// 480 by 800 to match the bitmap.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bm = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bm));
		File png = new File("target/start.png");
		FileOutputStream out = new FileOutputStream(png);
		// The quality value is ignored for PNG, which is lossless.
		bm.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen saved to " + png.getAbsolutePath());
		server.stop();
	}
}
