package com.example.mango.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.example.Zxing.captureActivity.CaptureActivity;
import com.example.Zxing.captureActivity.QrCodeScan;
import com.example.mango.AppTestSupport;
import com.example.mango.WithServer;
import com.example.mango.R;
import com.example.mango.houseActivity.HouseDetail;
import com.example.xinlang.util.SinaOAuthActivity;
import com.pelmebex.data.HouseBean;

/** Sharing from a detail page through each service's stand-in, and the QR scanner. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends WithServer {

	/** Opens house 1004's share dialog from its menu and taps one service. */
	private Intent share(int button) throws Exception {
		HouseDetail d = AppTestSupport.openHouse(1004);
		AppTestSupport.tapMenuRow(d.findViewById(R.id.housedetail_popup_menu), 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(button).performClick();
		return shadowOf(d).getNextStartedActivity();
	}

	@Test
	public void smsCarriesTheTextAndTheHousesLink() throws Exception {
		Intent sms = share(R.id.btn_take_duanxin);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertTrue(sms.getStringExtra("sms_body").contains("/ershoufang/1004"));
	}

	@Test
	public void sinaWeiboSignsInThenPostsTheStatus() throws Exception {
		Intent edit = share(R.id.btn_take_sina);
		Activity form = Robolectric.buildActivity(ShareContextAcitivity.class, edit).setup().get();
		form.findViewById(R.id.img_btn_send).performClick();
		Intent signIn = shadowOf(form).getNextStartedActivity();
		assertEquals(SinaOAuthActivity.class.getName(), signIn.getComponent().getClassName());
		SinaOAuthActivity oauth = Robolectric.buildActivity(SinaOAuthActivity.class, signIn).setup().get();
		WebView web = oauth.webview;
		shadowOf(web).getWebViewClient().onPageFinished(web, com.example.xinlang.util.WeiboConstant.SINA_REDIRECT + "?code=abc");
		assertEquals(1, server.weiboStatuses.size());
		assertTrue(server.weiboStatuses.get(0).contains("/ershoufang/1004"));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void qqAndWeChatAnswerAsAPhoneWithoutThem() throws Exception {
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		Intent qq = share(R.id.btn_take_qqfrand);
		Activity form = Robolectric.buildActivity(TencentShareActivity.class, qq).setup().get();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			form.findViewById(R.id.img_btn_send).performClick();
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString("UTF-8").contains("未安装QQ客户端"));
		Intent wx = share(R.id.btn_take_weixin);
		Activity weChat = Robolectric.buildActivity(WXEntryActivity.class, wx).setup().get();
		weChat.findViewById(R.id.wx_send).performClick();
		assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
	}

	/** An NV21 camera frame showing a QR code of the text. */
	static byte[] frame(String text, int w, int h) throws Exception {
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, Math.min(w, h), Math.min(w, h));
		byte[] nv21 = new byte[w * h * 3 / 2];
		java.util.Arrays.fill(nv21, (byte) 128);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				nv21[y * w + x] = (byte) (x < m.getWidth() && y < m.getHeight() && m.get(x, y) ? 0 : 255);
			}
		}
		return nv21;
	}

	@Test
	public void scannedHouseLinkOpensTheHouse() throws Exception {
		CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		Camera camera = ReflectionHelpers.getField(scanner, "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		shadowOf(camera).invokePreviewCallback(frame("http://www.realty-share.example/ershoufang/1004", size.width, size.height));
		Intent found = shadowOf(scanner).getNextStartedActivity();
		assertEquals("http://www.realty-share.example/ershoufang/1004", found.getStringExtra("CODE"));
		QrCodeScan scan = Robolectric.buildActivity(QrCodeScan.class, found).setup().get();
		scan.findViewById(R.id.qrcode_scan_txt_scan).performClick();
		Intent house = shadowOf(scan).getNextStartedActivity();
		assertEquals(HouseDetail.class.getName(), house.getComponent().getClassName());
		assertEquals(1004, ((HouseBean) house.getSerializableExtra("GoodObj")).getHouseId());
		QrCodeScan other = Robolectric.buildActivity(QrCodeScan.class, new Intent().putExtra("CODE", "hello")).setup().get();
		other.findViewById(R.id.qrcode_scan_txt_scan).performClick();
		assertEquals("客户端无此信息", ShadowToast.getTextOfLatestToast());
	}
}
