/*
 * Registers a new account with two network requests, after checks in the form. The register button
 * checks the phone number, the password length and the confirmation, copies the name and password,
 * then asks the server whether the number is already in use (tag 18). onTaskComplete adds the user
 * (tag 19) only when that answer is 0. On success it opens UserLogin and finishes; every failure
 * is shown in a toast and leaves the form as it is.
 */
package com.example.mango;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.pelmebex.data.HousexxData;
import com.pelmebex.util.CMyEncrypt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.taptwo.android.widget.BackButton;
import org.taptwo.android.widget.BorderEditText;

public class UserRegister extends BaseActivity {
	private BackButton register_back;
	private BorderEditText editxt_name, editxt_pass, editxt_pass_to;
	private Button bt_useregister;
	private ImageButton img_del_userPass, img_del_userName, img_del_userPass_to;
	/**
	 * Copy taken when all checks pass; toregister sends these values rather than the live fields.
	 */
	private String re_userName, re_userPass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.user_register);
		register_back = (BackButton) findViewById(R.id.register_back);
		editxt_name = (BorderEditText) findViewById(R.id.editxt_name);
		editxt_pass = (BorderEditText) findViewById(R.id.editxt_pass);
		editxt_pass_to = (BorderEditText) findViewById(R.id.editxt_pass_to);
		bt_useregister = (Button) findViewById(R.id.bt_useregister);
		img_del_userPass = (ImageButton) findViewById(R.id.img_del_userPass);
		img_del_userName = (ImageButton) findViewById(R.id.img_del_userName);
		img_del_userPass_to = (ImageButton) findViewById(R.id.img_del_userPass_to);
		register_back.setOnClickListener(back);
		img_del_userPass.setOnClickListener(del_context);
		img_del_userName.setOnClickListener(del_context);
		img_del_userPass_to.setOnClickListener(del_context);
		editxt_name.addTextChangedListener(text_change);
		editxt_pass.addTextChangedListener(text_change);
		// One watcher for all three fields keeps each clear button in step with its own field.
		editxt_pass_to.addTextChangedListener(text_change);

		bt_useregister.setOnClickListener(oc_bt_useregister);
		bt_useregister.setOnTouchListener(ot_bt_useregister);
	}

	private View.OnTouchListener ot_bt_useregister = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The button is red while pressed and green again on release or cancel; returning
			// false lets the click listener still run.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				bt_useregister.setBackgroundColor(Color.RED);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				bt_useregister.setBackgroundColor(Color.parseColor("#339966"));
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				bt_useregister.setBackgroundColor(Color.parseColor("#339966"));
			}
			return false;
		}
	};

	private View.OnClickListener oc_bt_useregister = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Order of checks: empty name, phone format, empty password, length, empty
			// confirmation, then equality. Only the length of the password is checked, 6 to 12
			// characters inclusive, so "abc12" (5 characters) and any 13-character entry are
			// rejected whatever they contain.
			if (editxt_name.getText().toString().equals("")) {
				Toast.makeText(UserRegister.this, "账号不能为空！", 0).show();

			} else if (isMobileNO(editxt_name.getText().toString())) {
				if (editxt_pass.getText().toString().equals("")) {
					Toast.makeText(UserRegister.this, "密码不能为空！", 0).show();
				} else if (!(editxt_pass.getText().toString().length() >= 6 && editxt_pass
						.getText().toString().length() <= 12)) {
					Toast.makeText(UserRegister.this, "密码长度6-12位，由数字和字母组成",
							0).show();
				} else {

					if (editxt_pass_to.getText().toString().equals("")) {
						Toast.makeText(UserRegister.this, "确认密码不能为空！", 0)
								.show();
					} else {

						// The comparison uses the untrimmed text, while toregister sends trimmed
						// values. For example "abc123 " typed in both fields passes here, and
						// "abc123" is sent.
						if (!editxt_pass
								.getText()
								.toString()
								.equals(editxt_pass_to.getText().toString())) {
							Toast.makeText(UserRegister.this, "密码不一致！", 0)
									.show();
						} else {
							re_userName = editxt_name.getText().toString();
							re_userPass = editxt_pass.getText().toString();
							register(editxt_name.getText().toString(),
									editxt_pass.getText().toString());
						}

					}
				}
			} else {
				Toast.makeText(UserRegister.this, "请输入有效的手机号码！", 0).show();
			}
		}
	};

	private View.OnClickListener back = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			finish();

		}
	};
	/**
	 * Each clear button empties only its own field.
	 */
	private View.OnClickListener del_context = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.img_del_userName:
				editxt_name.setText("");
				break;
			case R.id.img_del_userPass:
				editxt_pass.setText("");
				break;
			case R.id.img_del_userPass_to:
				editxt_pass_to.setText("");
				break;

			}
		}
	};

	public static boolean isMobileNO(String mobiles) {
		Pattern p = Pattern
				.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	private TextWatcher text_change = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void afterTextChanged(Editable s) {

			if (!editxt_name.getText().toString().equals("")) {
				img_del_userName.setVisibility(View.VISIBLE);
			} else {
				img_del_userName.setVisibility(View.GONE);
			}
			if (!editxt_pass.getText().toString().equals("")) {
				img_del_userPass.setVisibility(View.VISIBLE);
			} else {
				img_del_userPass.setVisibility(View.GONE);
			}
			if (!editxt_pass_to.getText().toString().equals("")) {
				img_del_userPass_to.setVisibility(View.VISIBLE);
			} else {
				img_del_userPass_to.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * Returns false for a null context or when there is no active network; otherwise it reports
	 * whether the active network is available.
	 */
	@Override
	public boolean isNetworkConnected(Context context) {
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

	// 检查手机号是否已被注册
	private void register(String userName, String userPass) {
		// No wait dialog is opened for this first check; toregister opens one only after the
		// lookup returns 0.
		if (isNetworkConnected(mContext)) {
			taskRequst(18, HousexxData.getUserByPhone(userName.trim()));
		} else {
			Toast.makeText(UserRegister.this, "网络连接失败！", 0).show();
		}
	}

	private void toregister() {
		if (isNetworkConnected(mContext)) {
			this.startWaitDialog();
			// Sends the trimmed name, the trimmed password and its MD5 together under tag 19.
			taskRequst(
					19,
					HousexxData.AddUser(re_userName.trim(), re_userPass.trim(),
							CMyEncrypt.md5(re_userPass.trim())));
		} else {
			this.finishWaitDialog();
			Toast.makeText(UserRegister.this, "网络连接失败！", 0).show();
		}
	}

	@Override
	public void onTaskComplete(int flags, Object obj) {
		switch (flags) {
		case 18:
			// obj must be a non-null Integer, since unboxing throws otherwise. A value of 0 means
			// no user has this number, so registration goes ahead; any other value reports the
			// number as taken.
			int verify = (Integer) obj;
			if (verify == 0) {
				toregister();// 验证成功
			} else {

				Toast.makeText(UserRegister.this, "该账号已被使用！", 0).show();// 提示已被使用
			}

			break;

		case 19:
			this.finishWaitDialog();
			int sucessorerror = (Integer) obj;
			// Any positive result counts as success. FLAG_ACTIVITY_CLEAR_TOP brings an existing
			// UserLogin lower in the task to the front and removes the activities above it, and
			// finish() closes this screen in either case.
			if (sucessorerror > 0) {

				Toast.makeText(UserRegister.this, "注册成功！", 0).show();
				Intent intent = new Intent(UserRegister.this, UserLogin.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			} else {

				Toast.makeText(UserRegister.this, "注册失败！", 0).show();
			}

			break;
		}

	}
}
