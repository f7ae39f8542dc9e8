/*
 * Robolectric tests for sharing house 1004 from its detail page by SMS, Sina Weibo, WeChat and
 * Tencent Weibo, and for the QR scanner that leads back to a house. share opens the house, taps
 * menu row 1 to show the share dialog, taps one service's button, and returns the intent the
 * detail page started. Each test then builds the next activity from that intent. Sina Weibo's
 * sign-in and posts go over HTTP to the test server, which records each status. WeChat and Tencent
 * Weibo are reached by adding packages and activities to Robolectric's package manager. The
 * scanner is fed a QR code drawn into a camera frame.
 */
package com.example.mango.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.hardware.Camera;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.example.Zxing.captureActivity.CaptureActivity;
import com.example.Zxing.captureActivity.QrCodeScan;
import com.example.mango.AppTestSupport;
import com.example.mango.WithServer;
import com.example.mango.R;
import com.example.mango.houseActivity.HouseDetail;
import com.example.xinlang.util.SinaOAuthActivity;
import com.example.xinlang.util.WeiboConstant;
import com.pelmebex.data.HouseBean;

/** Sharing from a detail page through each service's stand-in, and the QR scanner. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends WithServer {

	/** Opens house 1004's share dialog from its menu and taps one service. */
	private Intent share(int button) throws Exception {
		// Opens the house's detail page through the shared helper.
		HouseDetail d = AppTestSupport.openHouse(1004);
		// Menu row 1 is share; row 0 is report.
		AppTestSupport.tapMenuRow(d.findViewById(R.id.housedetail_popup_menu), 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(button).performClick();
		// Returns the intent the detail page started after the tap.
		return shadowOf(d).getNextStartedActivity();
	}

	@Test
	public void smsCarriesTheTextAndTheHousesLink() throws Exception {
		Intent sms = share(R.id.btn_take_duanxin);
		// SENDTO hands the text to a messaging app.
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The body carries the house's page path.
		assertTrue(sms.getStringExtra("sms_body").contains("/ershoufang/1004"));
	}

	@Test
	public void sinaWeiboSignsInThenPostsTheStatus() throws Exception {
		Intent edit = share(R.id.btn_take_sina);
		Activity form = Robolectric.buildActivity(ShareContextAcitivity.class, edit).setup().get();
		form.findViewById(R.id.img_btn_send).performClick();
		// The first send has no token yet, so the form starts the sign-in activity instead of
		// posting.
		Intent signIn = shadowOf(form).getNextStartedActivity();
		assertEquals(SinaOAuthActivity.class.getName(), signIn.getComponent().getClassName());
		// The server swaps the code for the token "token-abc" and then posts the status.
		signIn(signIn);
		// The exchange runs off the main thread, so nothing is shown before the main looper runs.
		assertNull(ShadowToast.getTextOfLatestToast());
		// Polls until the post's result reaches the main looper.
		AppTestSupport.waitForToast("分享成功");
		assertEquals(1, server.weiboStatuses.size());
		// The posted status holds the house's page path.
		assertTrue(server.weiboStatuses.get(0).contains("/ershoufang/1004"));
		// With the token bound, the form posts at once, also off the main thread.
		ShadowToast.reset();
		// The reset above clears the first post's toast; without it, the null check on the next
		// line would find it.
		Robolectric.buildActivity(ShareContextAcitivity.class, edit).setup().get().findViewById(R.id.img_btn_send).performClick();
		assertNull(ShadowToast.getTextOfLatestToast());
		AppTestSupport.waitForToast("分享成功");
		// The second post reached the server without a new sign-in.
		assertEquals(2, server.weiboStatuses.size());
		// A post that the service refuses is reported as failed.
		String update = WeiboConstant.SINA_UPDATE;
		// Points the post at a path the server answers with an error; the old value is kept so it
		// can be restored.
		WeiboConstant.SINA_UPDATE = WeiboConstant.WEIBO_BASE + "2/statuses/refused.json?";
		try {
			// A fresh sign-in posts again, this time to the changed URL.
			signIn(signIn);
			AppTestSupport.waitForToast("分享失败");
		} finally {
			// SINA_UPDATE is a static field, so it is restored even if the wait fails, or other
			// tests would post to the wrong path.
			WeiboConstant.SINA_UPDATE = update;
		}
	}

	/** Lets the sign-in page come back to the redirect with a code. */
	private static void signIn(Intent signIn) {
		// Reads the activity's webview field directly, to reach its WebViewClient.
		WebView web = Robolectric.buildActivity(SinaOAuthActivity.class, signIn).setup().get().webview;
		// Tells the client a page has loaded at the redirect address with a code, as if the user
		// had signed in.
		shadowOf(web).getWebViewClient().onPageFinished(web, WeiboConstant.SINA_REDIRECT + "?code=abc");
	}

	@Test
	public void weChatSendsTheHouseToAFriendOrToMoments() throws Exception {
		Activity none = Robolectric.buildActivity(WXEntryActivity.class, share(R.id.btn_take_weixin)).setup().get();
		// With no WeChat app installed, sending only shows a toast.
		none.findViewById(R.id.wx_send).performClick();
		assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		// Adds WeChat's package to the shadow package manager, so later forms find the client.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
		// Pairs each dialog button with the scene the sent intent must carry: 0 for a chat, 1 for
		// moments.
		int[][] scenes = { { R.id.btn_take_weixin, 0 }, { R.id.btn_take_frand, 1 } };
		for (int[] scene : scenes) {
			final Activity form = Robolectric.buildActivity(WXEntryActivity.class, share(scene[0])).setup().get();
			form.findViewById(R.id.wx_send).performClick();
			// The intent is started asynchronously; peek leaves it in place, so the get below
			// still returns it.
			AppTestSupport.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return shadowOf(form).peekNextStartedActivity() != null;
				}
			});
			Intent sent = shadowOf(form).getNextStartedActivity();
			assertEquals("com.tencent.mm", sent.getPackage());
			assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("二手房"));
			assertEquals("http://www.realty-share.example/ershoufang/1004", sent.getStringExtra("webpageUrl"));
			// The default -1 makes a missing scene extra fail the check.
			assertEquals(scene[1], sent.getIntExtra("scene", -1));
		}
	}

	@Test
	public void tencentWeiboHandsTheTextToItsClient() throws Exception {
		Activity form = Robolectric.buildActivity(ShareContextAcitivity.class, share(R.id.btn_take_qq)).setup().get();
		form.findViewById(R.id.img_btn_send).performClick();
		// With no client, sending shows a toast.
		assertEquals("未安装腾讯微博客户端", ShadowToast.getTextOfLatestToast());
		ComponentName client = new ComponentName(ShareContextAcitivity.TENCENT_WEIBO, "com.tencent.WBlog.Share");
		IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
		send.addCategory(Intent.CATEGORY_DEFAULT);
		send.addDataType("text/plain");
		// Adds an activity in the Tencent Weibo package that accepts plain-text SEND, so the app's
		// lookup finds it on the next send.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(client);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(client, send);
		form.findViewById(R.id.img_btn_send).performClick();
		// The second tap now starts the share intent.
		Intent sent = shadowOf(form).getNextStartedActivity();
		assertEquals(ShareContextAcitivity.TENCENT_WEIBO, sent.getPackage());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("/ershoufang/1004"));
	}

	/** An NV21 camera frame showing a QR code of the text. */
	static byte[] frame(String text, int w, int h) throws Exception {
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, Math.min(w, h), Math.min(w, h));
		// NV21 is w·h luma bytes followed by w·h/2 chroma bytes: 640×480 gives 307200 + 153600 =
		// 460800.
		byte[] nv21 = new byte[w * h * 3 / 2];
		// 128 leaves the chroma neutral, so the frame is grey-scale.
		java.util.Arrays.fill(nv21, (byte) 128);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// Dark modules become 0 and all other pixels 255, including those outside the
				// code's square.
				nv21[y * w + x] = (byte) (x < m.getWidth() && y < m.getHeight() && m.get(x, y) ? 0 : 255);
			}
		}
		return nv21;
	}

	@Test
	public void scannedHouseLinkOpensTheHouse() throws Exception {
		CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		// Reads the activity's private camera field by reflection.
		Camera camera = ReflectionHelpers.getField(scanner, "camera");
		// The frame is drawn at the preview size the activity set, since the frame is decoded at
		// that size.
		Camera.Size size = camera.getParameters().getPreviewSize();
		// Hands the frame to the preview callback the activity registered.
		shadowOf(camera).invokePreviewCallback(frame("http://www.realty-share.example/ershoufang/1004", size.width, size.height));
		Intent found = shadowOf(scanner).getNextStartedActivity();
		// The decoded text is passed on under "CODE".
		assertEquals("http://www.realty-share.example/ershoufang/1004", found.getStringExtra("CODE"));
		QrCodeScan scan = Robolectric.buildActivity(QrCodeScan.class, found).setup().get();
		scan.findViewById(R.id.qrcode_scan_txt_scan).performClick();
		Intent house = shadowOf(scan).getNextStartedActivity();
		assertEquals(HouseDetail.class.getName(), house.getComponent().getClassName());
		// A house link opens HouseDetail with a HouseBean for that id under "GoodObj".
		assertEquals(1004, ((HouseBean) house.getSerializableExtra("GoodObj")).getHouseId());
		QrCodeScan other = Robolectric.buildActivity(QrCodeScan.class, new Intent().putExtra("CODE", "hello")).setup().get();
		other.findViewById(R.id.qrcode_scan_txt_scan).performClick();
		// Text that is not a house link gives a toast.
		assertEquals("客户端无此信息", ShadowToast.getTextOfLatestToast());
	}
}
