/*
 * Collects a report's content, phone number and name, checks them, and submits a report for the
 * house bean passed in through the "report" extra. A tap on either report button runs ocReport's
 * checks and then toReport, which starts request 16 and stores the bean locally. The boolean
 * answer comes back in onTaskComplete and is kept in isReport. Both back paths return RESULT_OK
 * with a "return" extra built from isReport. One shared text watcher shows or hides the clear
 * buttons beside the two single-line fields.
 */
package com.example.mango.houseActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.example.mango.BaseActivity;
import com.example.mango.R;
import com.pelmebex.data.HouseBean;
import com.pelmebex.data.HousexxData;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.taptwo.android.widget.BackButton;
import org.taptwo.android.widget.BorderEditText;
import org.taptwo.android.widget.BorderEditTextArea;

public class Report extends BaseActivity {

	/**
	 * Read in onCreate from the "report" extra; toReport uses its house id and changes its type,
	 * so it must be non-null by then.
	 */
	private HouseBean reportInfo;

	private ImageButton btn_Sendmessage, del_phoneNumber, del_userName;
	private BorderEditTextArea edt_Content;
	private BorderEditText edt_PhoneNumber, edt_UserName;
	private BackButton btn_Back;
	private Button btn_Report;
	/**
	 * False until request 16 answers in onTaskComplete, then the boolean result; it decides
	 * whether "return" is "true" or "false".
	 */
	private boolean isReport = false;
	private View.OnClickListener del_context = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Both clear buttons share this listener and the view id picks the field; setText("")
			// fires text_change, which hides that button again.
			int id = v.getId();
			switch (id) {
			case R.id.del_phoneNumber:
				edt_PhoneNumber.setText("");
				break;
			case R.id.del_userName:
				edt_UserName.setText("");
				break;
			default:
				break;
			}
		}
	};

	private OnTouchListener ot_btn_Report = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Gives press feedback: red while held, then #339966 again on up or cancel.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				btn_Report.setBackgroundColor(Color.RED);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				btn_Report.setBackgroundColor(Color.parseColor("#339966"));
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				btn_Report.setBackgroundColor(Color.parseColor("#339966"));
			}
			// Returning false leaves the event unconsumed, so the click listener on the same
			// button still runs.
			return false;
		}
	};

	/**
	 * text change
	 */
	private TextWatcher text_change = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The same watcher is attached to both fields and ignores its Editable, so it
			// re-checks both; an empty field hides its clear button with GONE, and any text shows
			// it.
			if (!edt_PhoneNumber.getText().toString().equals("")) {
				del_phoneNumber.setVisibility(View.VISIBLE);
			} else {
				del_phoneNumber.setVisibility(View.GONE);
			}
			if (!edt_UserName.getText().toString().equals("")) {
				del_userName.setVisibility(View.VISIBLE);
			} else {
				del_userName.setVisibility(View.GONE);
			}
		}
	};

	/** 返回点击事件 */
	private OnClickListener ocBack = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			if (isReport)
				intent.putExtra("return", "true");
			else
				intent.putExtra("return", "false");

			// onBackPressed builds the same result, so the caller gets RESULT_OK with the flag
			// whichever way the screen is left.
			setResult(RESULT_OK, intent);
			finish();
		}
	};

	/** 举报点击事件 */
	private OnClickListener ocReport = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Checks stop at the first failure, in this order: content, empty phone, phone format,
			// name; every failure but the format one also moves focus to the field.
			if (edt_Content.getText().toString().equals("")) {
				Toast.makeText(mContext, "举报内容不能为空！", Toast.LENGTH_SHORT)
						.show();
				edt_Content.requestFocus();
			} else if (edt_PhoneNumber.getText().toString().equals("")) {
				Toast.makeText(mContext, "手机号码不能为空！", Toast.LENGTH_SHORT)
						.show();
				edt_PhoneNumber.requestFocus();
			} else if (!isMobileNO(edt_PhoneNumber.getText().toString())) {
				Toast.makeText(mContext, "请填写有效的手机号码！", Toast.LENGTH_SHORT)
						.show();
			} else if (edt_UserName.getText().toString().equals("")) {
				Toast.makeText(mContext, "姓名不能为空！", Toast.LENGTH_SHORT).show();
				edt_UserName.requestFocus();
			} else {
				// Name, phone and content go on separate lines, and the fixed suffix is appended
				// straight after the content with no separator.
				String repStr = "姓名：" + edt_UserName.getText().toString()
						+ "\n手机号码：" + edt_PhoneNumber.getText().toString()
						+ "\n内容：" + edt_Content.getText() + "掌上芒果";
				toReport(repStr);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.report);
		reportInfo = (HouseBean) getIntent().getSerializableExtra("report");

		edt_Content = (BorderEditTextArea) findViewById(R.id.report_edt_content);
		edt_PhoneNumber = (BorderEditText) findViewById(R.id.report_edt_phonenumber);
		edt_UserName = (BorderEditText) findViewById(R.id.report_edt_username);
		btn_Back = (BackButton) findViewById(R.id.report_btn_back);
		btn_Report = (Button) findViewById(R.id.report_btn_report);
		btn_Sendmessage = (ImageButton) findViewById(R.id.report_btn_sendmessage);
		del_phoneNumber = (ImageButton) findViewById(R.id.del_phoneNumber);
		del_userName = (ImageButton) findViewById(R.id.del_userName);

		btn_Back.setOnClickListener(ocBack);
		btn_Report.setOnClickListener(ocReport);
		btn_Report.setOnTouchListener(ot_btn_Report);
		// The send image button shares ocReport, so it runs the same checks and submission as the
		// report button.
		btn_Sendmessage.setOnClickListener(ocReport);

		edt_PhoneNumber.addTextChangedListener(text_change);
		edt_UserName.addTextChangedListener(text_change);

		del_phoneNumber.setOnClickListener(del_context);
		del_userName.setOnClickListener(del_context);
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		if (isReport)
			intent.putExtra("return", "true");
		else
			intent.putExtra("return", "false");

		setResult(RESULT_OK, intent);
		finish();
		// The result is set and finish() called before the default back handling runs.
		super.onBackPressed();
	}

	/**
	 * 验证手机号码
	 */
	public static boolean isMobileNO(String mobiles) {
		// Eleven digits: a 3-digit prefix, then 8 digits. The prefix is 13x, 14x, 15x with any
		// digit but 4, 17x or 18x. For example, 13912345678 matches and 15412345678 does not.
		Pattern p = Pattern
				.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	/**
	 * 提交举报
	 * 
	 * @param repString
	 */
	private void toReport(String repString) {
		// Without an available network nothing is sent or stored; only a toast is shown.
		if (isNetworkConnected(mContext)) {
			// Flag 16 matches the case in onTaskComplete; the house id is passed as its decimal
			// string.
			taskRequst(16, HousexxData
					.ReportHouse(new StringBuilder(String.valueOf(reportInfo.getHouseId())).toString(),
							repString));
			H_LISTBEAN1_DBService service1 = new H_LISTBEAN1_DBService(
					getBaseContext());
			// The bean is changed in place and stored right after taskRequst returns, whatever
			// result later reaches onTaskComplete.
			reportInfo.setType(2);
			service1.add(reportInfo);
		} else {
			Toast.makeText(this, "网络连接失败！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean isNetworkConnected(Context context) {
		// Returns false for a null context or no active network; otherwise it reports whether the
		// active network is available.
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	/*
	 * 解析回数据
	 */
	@Override
	public void onTaskComplete(int flags, Object obj) {
		switch (flags) {
		// report request result
		case 16:
			// The toast below appears whether the returned flag is true or false.
			isReport = (Boolean) obj;
			Toast.makeText(this, "举报完成！", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

}
