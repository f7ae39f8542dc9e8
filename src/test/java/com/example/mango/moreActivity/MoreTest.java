/*
 * Robolectric tests that drive the mortgage calculator, its repayment list, the report and
 * feedback forms and the about page through their views. Each test checks the text the screen
 * shows, the toast it raises, the activity it starts, or what the test server inherited from
 * WithServer has recorded. The calculator helper idles the main looper after setup. Each spinner
 * change is also followed by an idle before its effect is read. Report and feedback reach the
 * server off the click's thread, so those tests poll through AppTestSupport instead of asserting
 * straight after the click.
 */
package com.example.mango.moreActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.example.mango.AppTestSupport;
import com.example.mango.WithServer;
import com.example.mango.R;
import com.example.mango.houseActivity.Report;
import com.pelmebex.data.HouseBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

/** Mortgage calculator, report, feedback and about. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest extends WithServer {

	/**
	 * Builds a fresh Calculator and types the loan into the amount field. The field is in units of
	 * 万: "100" stands for the 1000000 used in the expected figures.
	 */
	private Calculator calculator(String loan) {
		Calculator c = Robolectric.buildActivity(Calculator.class).setup().get();
		// Runs work posted to the main looper during setup before the field is filled.
		shadowOf(Looper.getMainLooper()).idle();
		((TextView) c.findViewById(R.id.edit_dkze)).setText(loan);
		return c;
	}

	@Test
	public void equalInstalmentsOnOneMillionOverThirtyYears() {
		Calculator c = calculator("100");
		c.findViewById(R.id.btnCalculate).performClick();
		// 4.90 % a year over 360 months: 1000000 * r (1+r)^360 / ((1+r)^360 - 1), r = 0.049 / 12
		double r = 0.049 / 12, growth = Math.pow(1 + r, 360);
		// With r ≈ 0.0040833, growth ≈ 4.336, so the expected payment comes to about 5307.27.
		double monthly = 1000000 * r * growth / (growth - 1);
		// The expected text uses the same two-decimal format, so this pins both the rounding to
		// cents and the 元 suffix.
		assertEquals(String.format("%.2f元", monthly), ((TextView) c.findViewById(R.id.res_yjhk)).getText().toString());
		// The term carries ".0", so it is shown as a floating-point number of months.
		assertEquals("360.0（月）", ((TextView) c.findViewById(R.id.res_dkys)).getText().toString());
	}

	@Test
	public void equalPrincipalListsEveryMonth() {
		Calculator c = calculator("100");
		c.findViewById(R.id.debj).performClick();
		// 1000000 / 360 = 2777.78 of principal, plus 1000000 × 0.049 / 12 = 4083.33 of interest,
		// gives 6861.11.
		c.findViewById(R.id.btnCalculate).performClick();
		// the first month repays 1000000 / 360 of principal plus a month's interest on it all
		assertEquals("6861.11元", ((TextView) c.findViewById(R.id.res_yuefirst)).getText().toString());
		c.findViewById(R.id.res_more).performClick();
		// Takes the intent the more button started and builds repayList from it, so the list
		// receives the same extras the calculator sent.
		Intent list = shadowOf(c).getNextStartedActivity();
		Activity months = Robolectric.buildActivity(repayList.class, list).setup().get();
		// One row for each of the 360 months.
		assertEquals(360, ((ListView) months.findViewById(R.id.repaylist)).getAdapter().getCount());
	}

	@Test
	public void mixedLoanAddsTheFundPartsAnnuity() {
		Calculator c = calculator("100");
		((Spinner) c.findViewById(R.id.Spdklb)).setSelection(2, false);
		// Lets the loan-type spinner's listener run; index 2 is the mixed loan.
		shadowOf(Looper.getMainLooper()).idle();
		c.findViewById(R.id.btnCalculate).performClick();
		// 10万 of the 100万 at the fund's 3.25 %, the rest at 4.90 %, both over 360 months
		double b = 0.049 / 12, f = 0.0325 / 12, gb = Math.pow(1 + b, 360), gf = Math.pow(1 + f, 360);
		// This is the sum of two separate annuities: about 4776.54 on 900000 plus about 435.21 on
		// 100000, near 5211.75.
		double monthly = 900000 * b * gb / (gb - 1) + 100000 * f * gf / (gf - 1);
		assertEquals(String.format("%.2f元", monthly), ((TextView) c.findViewById(R.id.res_yjhk)).getText().toString());
	}

	@Test
	public void aNewTermKeepsTheChosenRateSet() {
		Calculator c = calculator("100");
		((Spinner) c.findViewById(R.id.Spyhll)).setSelection(1, false);
		// Index 1 picks the second rate set; the label must change before the term is touched.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("商业6.55%", ((TextView) c.findViewById(R.id.txtBusiness)).getText().toString());
		((Spinner) c.findViewById(R.id.Spajns)).setSelection(4, false);
		// The label is recomputed from the chosen set, not reset to the first set, when the term
		// changes.
		shadowOf(Looper.getMainLooper()).idle();
		// the 2012 set's rate for four to five years
		assertEquals("商业6.40%", ((TextView) c.findViewById(R.id.txtBusiness)).getText().toString());
	}

	@Test
	public void anEmptyLoanIsPointedOut() {
		Calculator c = calculator("");
		// With no amount, the click gives a toast.
		c.findViewById(R.id.btnCalculate).performClick();
		assertEquals("请输入贷款总额", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void reportReachesTheServerAndMarksTheHouse() throws Exception {
		HouseBean house = new HouseBean();
		house.setHouseId(1004);
		// Report takes the house as a Serializable extra under "report".
		Report r = Robolectric.buildActivity(Report.class, new Intent().putExtra("report", house)).setup().get();
		r.findViewById(R.id.report_btn_report).performClick();
		// Every field is empty here and the content message wins, so content is checked before the
		// phone number.
		assertEquals("举报内容不能为空！", ShadowToast.getTextOfLatestToast());
		((TextView) r.findViewById(R.id.report_edt_content)).setText("价格不实");
		((TextView) r.findViewById(R.id.report_edt_phonenumber)).setText("15412345678");
		r.findViewById(R.id.report_btn_report).performClick();
		// The first phone number is refused by the form's check; the next one passes.
		assertEquals("请填写有效的手机号码！", ShadowToast.getTextOfLatestToast());
		((TextView) r.findViewById(R.id.report_edt_phonenumber)).setText("13912345678");
		((TextView) r.findViewById(R.id.report_edt_username)).setText("王先生");
		r.findViewById(R.id.report_btn_report).performClick();
		// The report is sent off the main thread, so the test polls for the success toast.
		AppTestSupport.waitForToast("举报完成！");
		// The server stores the house id, a tab, then the content. The app folds name and phone
		// into the content ahead of the text, and startsWith allows anything after it.
		assertTrue(server.reports.get(0).startsWith("1004\t姓名：王先生\n手机号码：13912345678\n内容：价格不实"));
		// A successful report is also saved locally as type 2 for the house.
		assertNotNull(new H_LISTBEAN1_DBService(RuntimeEnvironment.getApplication()).getResold(1004, 2));
		// Menu row 0 on the house's detail page is report. The saved row makes it refuse a second
		// report.
		AppTestSupport.tapMenuRow(AppTestSupport.openHouse(1004).findViewById(R.id.housedetail_popup_menu), 0);
		assertEquals("该房源已经被举报过！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackIsSentToTheServer() throws Exception {
		Feedback f = Robolectric.buildActivity(Feedback.class).setup().get();
		((TextView) f.findViewById(R.id.feedback_content)).setText("希望增加学区房筛选");
		((TextView) f.findViewById(R.id.feedback_phone)).setText("13912345678");
		f.findViewById(R.id.feedback_send).performClick();
		// Feedback is sent asynchronously; the poll waits until the server holds exactly one
		// entry.
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return server.feedback.size() == 1;
			}
		});
		// The server records phone, tab, content.
		assertEquals("13912345678\t希望增加学区房筛选", server.feedback.get(0));
	}

	@Test
	public void aboutShowsItsPage() {
		about a = Robolectric.buildActivity(about.class).setup().get();
		// The WebView shadow keeps the last URL loaded, so this checks the page comes from the
		// app's assets.
		assertEquals("file:///android_asset/aboutMango.html",
				shadowOf((WebView) a.findViewById(R.id.about_wv_about)).getLastLoadedUrl());
	}
}
