/*
 * Exercises the home activity under Robolectric against the test server. Most tests go through
 * start, which waits until the feed container turns visible, the sign used throughout that the
 * server's data has arrived. A lost network is played by clearing the active NetworkInfo on the
 * shadow ConnectivityManager, and lifecycle steps come from the ActivityController.
 */
package com.example.mango;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.example.data.ne.Constants;
import com.example.mango.cellActivity.CellDetail;
import com.example.mango.houseActivity.HouseDetail;
import com.example.mango.houseActivity.renting;
import com.example.mango.moreActivity.Calculator;
import com.example.mango.historyActivity.history;
import com.pelmebex.data.HouseBean;

/** The main page reached from Door: feed, ticker, tiles, side panels, ads, update, shortcut, exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends WithServer {

	private home start() throws Exception {
		home h = Robolectric.buildActivity(home.class).setup().get();
		waitForFeed(h);
		return h;
	}

	/**
	 * Polls through AppTestSupport.waitFor, which pumps the main looper for up to 10 seconds.
	 */
	private static void waitForFeed(final home h) throws Exception {
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return h.findViewById(R.id.main_page_ListHouse).getVisibility() == View.VISIBLE;
			}
		});
	}

	@Test
	public void feedListsRecommendedHousesAndOpensTheirDetail() throws Exception {
		home h = start();
		ListView list = (ListView) h.findViewById(R.id.cell_lstview);
		assertEquals(View.VISIBLE, h.findViewById(R.id.main_page_ListHouse).getVisibility());
		shadowOf(list).performItemClick(0);
		Intent it = shadowOf(h).getNextStartedActivity();
		assertEquals(HouseDetail.class.getName(), it.getComponent().getClassName());
		// The first row's house reaches HouseDetail as a HouseBean under "GoodObj", the key
		// AppTestSupport.openHouse also uses.
		assertEquals(1010, ((HouseBean) it.getSerializableExtra("GoodObj")).getHouseId());
	}

	@Test
	public void nearbyEstateTickerOpensTheEstate() throws Exception {
		home h = start();
		ViewFlipper ticker = (ViewFlipper) h.findViewById(R.id.viewflipper);
		// Moves the looper clock ten seconds ahead so the flipper's timed switching and pending
		// loads run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		// The ticker must hold no more than two children after ten seconds of flipping.
		assertTrue(ticker.getChildCount() <= 2);
		View item = ticker.getCurrentView();
		assertTrue(((TextView) ((android.view.ViewGroup) item).getChildAt(0)).getText().toString().contains("太原街花园"));
		item.performClick();
		assertEquals(CellDetail.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tilesOpenTheirSectionsAndOfflineAsksFirst() throws Exception {
		home h = start();
		h.findViewById(R.id.home_imgbtn_calculate).performClick();
		assertEquals(Calculator.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());
		ConnectivityManager cm = (ConnectivityManager) h.getSystemService(Context.CONNECTIVITY_SERVICE);
		// From here connectivity reports no network, so the next tile asks before opening.
		shadowOf(cm).setActiveNetworkInfo(null);
		h.findViewById(R.id.home_imgbtn_renting).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("你的网络连接有问题，请重新设置网络吗?",
				((TextView) dialog.findViewById(R.id.alert_message)).getText().toString());
		// The dialog's back button still leads on to the renting section.
		dialog.findViewById(R.id.alert_back).performClick();
		assertEquals(renting.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void afterTheNetworkSettingsTheFeedIsLoadedOnce() throws Exception {
		ActivityController<home> c = Robolectric.buildActivity(home.class).setup();
		home h = c.get();
		ConnectivityManager cm = (ConnectivityManager) h.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so the network can be restored after the trip to the settings.
		NetworkInfo online = cm.getActiveNetworkInfo();
		waitForFeed(h);
		shadowOf(cm).setActiveNetworkInfo(null);
		h.findViewById(R.id.home_imgbtn_renting).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.alert_ok).performClick();
		shadowOf(cm).setActiveNetworkInfo(online);
		// Stop, restart and resume as when coming back from the settings, after which home shows
		// its feed again.
		c.pause().stop().restart().start().resume();
		waitForFeed(h);
		// Three rows, as on a first load, show the reload did not add to the rows already there.
		assertEquals(3, ((ListView) h.findViewById(R.id.cell_lstview)).getAdapter().getCount());
		// A later plain pause and resume must bind no further services, so the bound connections
		// are counted before and compared after.
		int bound = shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size();
		c.pause().resume();
		assertEquals(bound, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
	}

	@Test
	public void sidePanelsOpenAndReachTheirScreens() throws Exception {
		home h = start();
		h.findViewById(R.id.home_center_imgView_left).performClick();
		View calculator = h.findViewById(R.id.home_left_llyt_calculator);
		assertTrue(calculator.isShown());
		calculator.performClick();
		assertEquals(Calculator.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());
		h.findViewById(R.id.home_center_imgbtn_right).performClick();
		// Opening the right panel hides the left one, so the calculator entry is no longer shown.
		assertFalse(calculator.isShown());
		h.findViewById(R.id.home_right_rlyt_history).performClick();
		assertEquals(history.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void adBannerShowsTheServersAdsAndATapOpensTheLink() throws Exception {
		home h = start();
		final ViewPager pager = (ViewPager) h.findViewById(R.id.image_pager);
		// The adapter is set only once the ads have arrived, so the test waits for it before
		// counting pages.
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return pager.getAdapter() != null;
			}
		});
		assertEquals(3, pager.getAdapter().getCount());
		pager.getChildAt(0).performClick();
		Intent it = shadowOf(h).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, it.getAction());
		assertEquals("http://www.example.com/ad/1", it.getDataString());
	}

	@Test
	public void aNewerShippedVersionOffersTheUpdateAndDownloadsIt() throws Exception {
		// Publishing before home is built lets its start-up check find the newer version, so the
		// update dialog is already up after setup.
		AppTestSupport.publishVersion("2.2.0");
		Robolectric.buildActivity(home.class).setup();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("掌上芒果更新信息", ((TextView) dialog.findViewById(R.id.alert_title)).getText().toString());
		assertEquals("新版本", ((TextView) dialog.findViewById(R.id.alert_message)).getText().toString());
		dialog.findViewById(R.id.alert_ok).performClick();
		AppTestSupport.waitForInstaller("MangoOnline2.2.0.apk");
	}

	@Test
	public void firstStartOffersTheShortcutBackOnceWarnsAndOtherKeysPassOn() throws Exception {
		home h = Robolectric.buildActivity(home.class).setup().get();
		Dialog shortcut = null;
		// Several dialogs can be open on first start, so the shortcut offer is found by its
		// message rather than taken as the latest.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if ("是否创建快捷方式?".equals(((TextView) d.findViewById(R.id.alert_message)).getText().toString())) {
				shortcut = d;
			}
		}
		shortcut.findViewById(R.id.alert_ok).performClick();
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", sent.get(sent.size() - 1).getAction());
		// Calls onKeyDown directly; a single back press only warns with a toast and leaves the
		// activity running.
		h.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出掌上芒果", ShadowToast.getTextOfLatestToast());
		assertFalse(h.isFinishing());
		// A false return for the volume key means home leaves keys it does not handle to the
		// system.
		assertFalse(h.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
	}
}
