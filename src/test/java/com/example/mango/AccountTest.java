/*
 * Drives the account screens by building each activity, typing into its fields and clicking its
 * button, then checking the toast, the next started activity or the "userLogin" preferences. A
 * rejection reported during the click is read at once from the latest toast, while outcomes that
 * need the server are awaited with AppTestSupport.waitForToast, which pumps the main looper for up
 * to 10 seconds.
 */
package com.example.mango;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.example.data.ne.Constants;
import com.example.xinlang.util.SinaOAuthActivity;
import com.example.xinlang.util.WeiboConstant;

/** Register, log in, change the password, the account page and settings, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends WithServer {

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/**
	 * Reads the same "userLogin" file that AppTestSupport.logIn writes, where the logged-in user
	 * is kept under the int key "userId".
	 */
	static SharedPreferences login() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("userLogin", Context.MODE_PRIVATE);
	}

	/**
	 * Types one password into both password fields so the form's match check passes, then expects
	 * the success toast and a move on to UserLogin.
	 */
	private void register(String phone, String pass) throws Exception {
		UserRegister r = Robolectric.buildActivity(UserRegister.class).setup().get();
		type(r, R.id.editxt_name, phone);
		type(r, R.id.editxt_pass, pass);
		type(r, R.id.editxt_pass_to, pass);
		r.findViewById(R.id.bt_useregister).performClick();
		AppTestSupport.waitForToast("注册成功！");
		assertEquals(UserLogin.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Returns right after the click without waiting, so each caller picks between reading an
	 * immediate toast and awaiting a server reply.
	 */
	private UserLogin logIn(String phone, String pass) {
		UserLogin l = Robolectric.buildActivity(UserLogin.class).setup().get();
		type(l, R.id.editxt_user_name, phone);
		type(l, R.id.editxt_user_pass, pass);
		l.findViewById(R.id.btn_userlogin).performClick();
		return l;
	}

	@Test
	public void registerChecksItsFields() throws Exception {
		UserRegister r = Robolectric.buildActivity(UserRegister.class).setup().get();
		type(r, R.id.editxt_name, "13912345678");
		type(r, R.id.editxt_pass, "abc123");
		type(r, R.id.editxt_pass_to, "abc124");
		r.findViewById(R.id.bt_useregister).performClick();
		// Read with no wait, because the mismatch (abc123 against abc124) is reported during the
		// click itself.
		assertEquals("密码不一致！", ShadowToast.getTextOfLatestToast());
		register("13912345678", "abc123");
		// Registering an already used number is rejected only after the server replies, so that
		// toast is awaited.
		UserRegister again = Robolectric.buildActivity(UserRegister.class).setup().get();
		type(again, R.id.editxt_name, "13912345678");
		type(again, R.id.editxt_pass, "abc123");
		type(again, R.id.editxt_pass_to, "abc123");
		again.findViewById(R.id.bt_useregister).performClick();
		AppTestSupport.waitForToast("该账号已被使用！");
	}

	@Test
	public void loginChecksThePhoneTheAccountAndThePassword() throws Exception {
		logIn("12345", "abc123");
		assertEquals("请输入有效的手机号码！", ShadowToast.getTextOfLatestToast());
		logIn("13900000000", "abc123");
		AppTestSupport.waitForToast("账号不存在！");
		register("13912345678", "abc123");
		logIn("13912345678", "wrong1");
		AppTestSupport.waitForToast("密码错误！");
		// The fallback is 0, so this passes whether the failed login wrote nothing or wrote 0.
		assertEquals(0, login().getInt("userId", 0));
	}

	@Test
	public void aNumberStartingWith17RegistersAndLogsIn() throws Exception {
		register("17712345678", "abc123");
		logIn("17712345678", "abc123");
		AppTestSupport.waitForToast("登录成功！");
	}

	@Test
	public void changedPasswordIsTheOneThatLogsIn() throws Exception {
		register("13912345678", "abc123");
		logIn("13912345678", "abc123");
		AppTestSupport.waitForToast("登录成功！");
		// No value in the login preferences equals the plain password after a successful login.
		assertFalse(login().getAll().containsValue("abc123"));
		UpdateUserPassWord u = Robolectric.buildActivity(UpdateUserPassWord.class).setup().get();
		type(u, R.id.editxt_user_name, "13912345678");
		type(u, R.id.editxt_old_user_pass, "nope12");
		type(u, R.id.editxt_new_user_pass, "xyz789");
		type(u, R.id.editxt_newto_user_pass, "xyz789");
		u.findViewById(R.id.btn_updateUserPass).performClick();
		assertEquals("原密码输入错误！", ShadowToast.getTextOfLatestToast());
		// Only the fields that change are typed again, so the new password stays xyz789 and only
		// its repeat now differs.
		type(u, R.id.editxt_old_user_pass, "abc123");
		type(u, R.id.editxt_newto_user_pass, "xyz780");
		u.findViewById(R.id.btn_updateUserPass).performClick();
		assertEquals("新密码输入不一致！", ShadowToast.getTextOfLatestToast());
		type(u, R.id.editxt_newto_user_pass, "xyz789");
		u.findViewById(R.id.btn_updateUserPass).performClick();
		AppTestSupport.waitForToast("修改密码成功！");
		// The old password must now fail and the new one succeed.
		logIn("13912345678", "abc123");
		AppTestSupport.waitForToast("密码错误！");
		logIn("13912345678", "xyz789");
		AppTestSupport.waitForToast("登录成功！");
	}

	@Test
	public void accountPageShowsTheUserAndLogsOut() throws Exception {
		register("13912345678", "abc123");
		logIn("13912345678", "abc123");
		AppTestSupport.waitForToast("登录成功！");
		UserAccount a = Robolectric.buildActivity(UserAccount.class).setup().get();
		assertEquals("13912345678", ((TextView) a.findViewById(R.id.txt_userName)).getText().toString());
		a.findViewById(R.id.txt_loginOut).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.alert_ok).performClick();
		// The fallback is -1, so reading 0 shows that logging out wrote 0 under userId rather than
		// removing the key.
		assertEquals(0, login().getInt("userId", -1));
		assertTrue(a.isFinishing());
	}

	@Test
	public void settingsUpdateDownloadsThePackage() throws Exception {
		// Writes 2.2.0 into the shipped version table and binds UpdataService, so the update entry
		// finds a newer version to download.
		AppTestSupport.publishVersion("2.2.0");
		Setting s = Robolectric.buildActivity(Setting.class).setup().get();
		s.findViewById(R.id.rlly_update).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.alert_ok).performClick();
		// Checks that the installer receives a non-empty package whose name carries the published
		// version.
		AppTestSupport.waitForInstaller("MangoOnline2.2.0.apk");
	}

	@Test
	public void settingsSwitchImagesAndOpenShareSettings() throws Exception {
		Setting s = Robolectric.buildActivity(Setting.class).setup().get();
		s.findViewById(R.id.set_page_btn_new_work).performClick();
		// Constants.isLoadImage is static, and AppTestSupport.waitForDatabase sets it back to
		// true.
		assertFalse(Constants.isLoadImage);
		s.findViewById(R.id.set_page_btn_share).performClick();
		ActivityController<SetShare> share = Robolectric.buildActivity(SetShare.class, shadowOf(s).getNextStartedActivity()).setup();
		share.get().findViewById(R.id.rlly_sina).performClick();
		final SinaOAuthActivity oauth = Robolectric.buildActivity(SinaOAuthActivity.class,
				shadowOf(share.get()).getNextStartedActivity()).setup().get();
		// Hands the web view client the redirect address with a code, as if the OAuth page had
		// just finished loading there.
		shadowOf(oauth.webview).getWebViewClient().onPageFinished(oauth.webview, WeiboConstant.SINA_REDIRECT + "?code=abc");
		// The OAuth screen does not finish during the call above, so the test polls until it does.
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return oauth.isFinishing();
			}
		});
		// Runs whatever the finish left queued on the main looper, including the toast checked
		// next.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		// Pausing and resuming the share page plays the return from the OAuth screen, after which
		// its Sina label must read as bound.
		share.pause().resume();
		assertTrue(((TextView) share.get().findViewById(R.id.share_page_sina_name)).getText().toString().startsWith("已绑定"));
		// With nobody logged in, the user page button answers with a dialog asking whether to go
		// and log in.
		s.findViewById(R.id.set_page_btn_user_page).performClick();
		assertEquals("您尚未登录,是否前去登陆?",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_message)).getText().toString());
	}
}
