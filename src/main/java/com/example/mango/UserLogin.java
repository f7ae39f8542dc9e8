/*
 * Signs a user in with a mobile number and password, using two network requests in a row. The
 * login button checks the fields locally, copies them into re_userName and re_userPass, and asks
 * the server whether the number exists (tag 18). onTaskComplete then either reports an unknown
 * account or sends the real login request (tag 20). A successful login writes the account name, an
 * MD5 of the password, the user id, the date and, when the checkbox is ticked, the typed password
 * into the "userLogin" preferences, and onCreate reads these back to fill in the form next time.
 * The wait dialog stays open from the first request until the flow ends.
 */
package com.example.mango;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmebex.data.HousexxData;
import com.pelmebex.data.User_listBean;
import com.pelmebex.util.CMyEncrypt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.taptwo.android.widget.BackButton;
import org.taptwo.android.widget.BorderEditText;

public class UserLogin extends BaseActivity {
	private BackButton login_back;
	private BorderEditText editxt_user_name, editxt_user_pass;
	private ImageButton img_del_userPass, img_del_userName;
	private Button btn_userlogin, btn_register;
	private CheckBox savePassWord;
	private TextView save_pass_text;
	/**
	 * Follows the checkbox state. It is read only when a login succeeds, to decide whether the
	 * password is kept in preferences.
	 */
	private boolean save_Pass = false;
	/**
	 * Copy of the fields taken when login is pressed. userLogin and the tag-20 result use these
	 * values, not the live text, so edits made while requests are pending change neither what is
	 * sent nor what is stored.
	 */
	private String re_userName, re_userPass;
	private User_listBean arrBean = new User_listBean();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to stay above
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.user_login);
		login_back = (BackButton) findViewById(R.id.login_back);
		editxt_user_name = (BorderEditText) findViewById(R.id.editxt_user_name);
		editxt_user_pass = (BorderEditText) findViewById(R.id.editxt_user_pass);
		img_del_userPass = (ImageButton) findViewById(R.id.img_del_userPass);
		img_del_userName = (ImageButton) findViewById(R.id.img_del_userName);
		savePassWord = (CheckBox) findViewById(R.id.savePassWord);
		save_pass_text = (TextView) findViewById(R.id.save_pass_text);
		// Registered before the saved state is restored below, so setChecked(true) there also runs
		// oc_check and sets save_Pass.
		savePassWord.setOnCheckedChangeListener(oc_check);
		btn_userlogin = (Button) findViewById(R.id.btn_userlogin);
		btn_register = (Button) findViewById(R.id.btn_register);
		login_back.setOnClickListener(back);
		img_del_userPass.setOnClickListener(del_context);
		img_del_userName.setOnClickListener(del_context);
		btn_register.setOnClickListener(to_register);
		// Also registered before the restore, so prefilled text shows the matching clear buttons.
		editxt_user_name.addTextChangedListener(text_change);
		editxt_user_pass.addTextChangedListener(text_change);
		btn_register.setOnTouchListener(ot_register);
		btn_userlogin.setOnTouchListener(ot_bt_userlogin);
		btn_userlogin.setOnClickListener(oc_bt_userlogin);
		// "none" is the default that marks a missing value. The name is filled in only after an
		// earlier successful login, and the password only if show_saveView was true at that login.
		SharedPreferences sp = getSharedPreferences("userLogin",
				Activity.MODE_PRIVATE);
		if (!sp.getString("shwoUserName", "none").equals("none")) {
			editxt_user_name.setText(sp.getString("shwoUserName", "none"));

			if (sp.getBoolean("show_saveView", false)) {
				savePassWord.setChecked(true);
				editxt_user_pass.setText(sp.getString("save_userPass", "none"));
			}

		}

	}

	private CompoundButton.OnCheckedChangeListener oc_check = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// Ticking the box turns the label green (#339966) and sets save_Pass; unticking turns
			// it grey (#c7c7c7) and clears the flag.
			save_Pass = isChecked;
			if (save_Pass) {
				save_pass_text.setTextColor(Color.parseColor("#339966"));
			} else {
				save_pass_text.setTextColor(Color.parseColor("#c7c7c7"));
			}
		}
	};
	private View.OnClickListener oc_bt_userlogin = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Checks run in order: empty name, then phone format, then empty password. Only when
			// all three pass are the values copied and sent. The duration 0 is Toast.LENGTH_SHORT.
			if (editxt_user_name.getText().toString().equals("")) {
				Toast.makeText(UserLogin.this, "账号不能为空！", 0).show();
			} else if (isMobileNO(editxt_user_name.getText().toString())) {
				if (editxt_user_pass.getText().toString().equals("")) {
					Toast.makeText(UserLogin.this, "密码不能为空！", 0).show();
				} else {
					re_userName = editxt_user_name.getText().toString();
					re_userPass = editxt_user_pass.getText().toString();
					userVerify(editxt_user_name.getText().toString(),
							editxt_user_pass.getText().toString());
				}
			} else {
				Toast.makeText(UserLogin.this, "请输入有效的手机号码！", 0).show();
			}

		}
	};
	/**
	 * The button is red while pressed and green again on release or cancel. Returning false leaves
	 * the event to the button, so its click listener still fires.
	 */
	private View.OnTouchListener ot_bt_userlogin = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				btn_userlogin.setBackgroundColor(Color.RED);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				btn_userlogin.setBackgroundColor(Color.parseColor("#339966"));
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				btn_userlogin.setBackgroundColor(Color.parseColor("#339966"));
			}
			return false;
		}
	};
	private View.OnTouchListener ot_register = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// v is always btn_register, the only view this listener is attached to; its text turns
			// green while pressed and grey afterwards.
			Button bt = (Button) v;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				bt.setTextColor(Color.parseColor("#008f32"));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				bt.setTextColor(Color.parseColor("#A3A3A3"));
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				bt.setTextColor(Color.parseColor("#A3A3A3"));
			}
			return false;
		}
	};

	private View.OnClickListener to_register = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(UserLogin.this, UserRegister.class);
			startActivity(intent);

		}
	};
	private View.OnClickListener back = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};
	/**
	 * Both clear buttons share this listener and are told apart by view id. Clearing the name also
	 * clears the password, but clearing the password leaves the name.
	 */
	private View.OnClickListener del_context = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.img_del_userName:
				editxt_user_name.setText("");
				editxt_user_pass.setText("");
				break;
			case R.id.img_del_userPass:
				editxt_user_pass.setText("");
				break;

			}
		}
	};

	/**
	 * Accepts exactly 11 digits starting with 13, 14, 15, 17 or 18; after 15 the third digit may
	 * be any digit except 4. Example: "13812345678" matches, while "15412345678", "16012345678"
	 * and the 10-digit "1381234567" do not. Leading or trailing spaces also fail, because the
	 * whole string must match.
	 */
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

			// One watcher serves both fields, so both are rechecked whenever either changes. Each
			// clear button is shown only while its field has text.
			if (!editxt_user_name.getText().toString().equals("")) {
				img_del_userName.setVisibility(View.VISIBLE);
			} else {
				img_del_userName.setVisibility(View.GONE);
			}
			if (!editxt_user_pass.getText().toString().equals("")) {
				img_del_userPass.setVisibility(View.VISIBLE);
			} else {
				img_del_userPass.setVisibility(View.GONE);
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

	// 验证账号是否存在
	private void userVerify(String userName, String userPass) {
		// Opens the wait dialog and sends tag 18, the phone lookup, which onTaskComplete handles.
		// The dialog is closed there, or in userLogin when there is no network.
		if (super.isNetworkConnected(mContext)) {
			this.startWaitDialog();
			taskRequst(18, HousexxData.getUserByPhone(userName.trim()));
		} else {
			this.finishWaitDialog();
			Toast.makeText(UserLogin.this, "网络连接失败！", 0).show();// 提示无法登录
		}
	}

	// 用户登录
	private void userLogin() {
		// Only reached from the tag-18 result, so the wait dialog is still open. It is closed here
		// when there is no network, or else by the tag-20 result.
		if (super.isNetworkConnected(mContext)) {
			taskRequst(20, HousexxData.getUserLogin(re_userName.trim(),
					re_userPass.trim()));
		} else {
			this.finishWaitDialog();
			Toast.makeText(UserLogin.this, "网络连接失败！", 0).show();// 提示无法登录
		}
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onTaskComplete(int flags, Object obj) {

		// flags is the tag passed to taskRequst in this class, and the type of obj depends on it:
		// an Integer for 18, a User_listBean or null for 20.
		switch (flags) {
		case 18:
			// obj must be a non-null Integer, since unboxing throws otherwise. A value of 0 means
			// no account has this number and ends the flow; any other value goes on to the login
			// request with the dialog still open.
			int verify = (Integer) obj;
			if (verify == 0) {
				// 提示用户不存在
				this.finishWaitDialog();
				Toast.makeText(UserLogin.this, "账号不存在！", 0).show();// 提示账号不存在
			} else {
				userLogin();
			}
			break;
		case 20:
			this.finishWaitDialog();
			arrBean = (User_listBean) obj;
			if (arrBean != null) {
				// A retInt of 1 or more counts as success. A value of 0 or less is shown as a
				// wrong password, and the password field is cleared so it can be retyped.
				if (arrBean.getRetInt() >= 1) {
					SharedPreferences sp = getSharedPreferences("userLogin",
							Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("userName", re_userName);
					// userPass holds the MD5 of the trimmed password. save_userPass below keeps
					// the text as typed and is removed when the box is unticked, so logging in
					// unticked drops a password saved earlier.
					editor.putString("userPass", CMyEncrypt.md5(re_userPass.trim()));
					editor.putString("shwoUserName", re_userName);
					if (save_Pass) {
						editor.putBoolean("show_saveView", true);
						editor.putString("save_userPass", re_userPass);
					} else {
						editor.putBoolean("show_saveView", false);
						editor.remove("save_userPass");
					}
					editor.putInt("userId", arrBean.getUserId());
					// Stores only the login day, as text in a pattern of year, month and day with
					// Chinese unit characters; no time of day is kept.
					SimpleDateFormat sm = new SimpleDateFormat("yyyy年MM月dd日");
					editor.putString("userLoginTime", sm.format(new Date())
							.toString());
					// commit writes synchronously, so the values are stored before the handler
					// message is sent and the activity finishes.
					editor.commit();
					RightFragmentAct.handler.sendEmptyMessage(0);
					Toast.makeText(UserLogin.this, "登录成功！", 0).show();
					finish();// 销毁
				} else {
					editxt_user_pass.setText("");
					Toast.makeText(UserLogin.this, "密码错误！", 0).show();// 密码错误

				}
			} else {
				// A null result is reported as a failed login, and the password field is left as
				// it is.
				Toast.makeText(UserLogin.this, "登录失败！", 0).show();
			}
			break;
		}

	}

}
