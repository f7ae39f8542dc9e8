/*
 * Side-menu view whose rows open screens. The login row and the customize row lead to UserLogin
 * until a non-zero userId is stored in the "userLogin" preferences. The static handler refreshes
 * the most recently built instance for any message, so other screens can post to it after a login
 * or logout. showUser reads the preferences on each call, so the row shows what is stored at that
 * moment.
 */
package com.example.mango;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mango.historyActivity.collect;
import com.example.mango.historyActivity.history;
import com.example.mango.houseActivity.CustomizeCriterion;

/**
 * Right side menu: the login row (user name and login date when logged in), history, favourites,
 * custom criteria and settings. Its handler hears 0 login, 1 history changed, 2 favourites
 * changed and 3 logout, and refreshes the login row.
 */
public class RightFragmentAct extends LinearLayout {
	/**
	 * Only the most recently built instance is kept, so an earlier instance no longer receives
	 * refreshes.
	 */
	private static RightFragmentAct current;

	/**
	 * Bound to the main looper, so a message sent from any thread updates the TextViews on the UI
	 * thread.
	 */
	public static Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (current != null) {
				current.showUser();
			}
		}
	};

	private final Context mContext;
	private TextView userName, loginTime;

	public RightFragmentAct(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// The layout is inflated without a parent and added below with addView, so its root layout
		// params from XML are not applied.
		ViewGroup main = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.right_content, null);
		userName = (TextView) main.findViewById(R.id.userName);
		loginTime = (TextView) main.findViewById(R.id.loginTime);
		main.findViewById(R.id.on_userLogin).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				open(isLoggedIn() ? UserAccount.class : UserLogin.class);
			}
		});
		main.findViewById(R.id.home_right_rlyt_history).setOnClickListener(opener(history.class));
		main.findViewById(R.id.home_right_rlyt_collect).setOnClickListener(opener(collect.class));
		main.findViewById(R.id.home_right_llyt_customize).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				open(isLoggedIn() ? CustomizeCriterion.class : UserLogin.class);
			}
		});
		main.findViewById(R.id.home_right_llyt_setting).setOnClickListener(opener(Setting.class));
		addView(main);
		current = this;
		showUser();
	}

	private SharedPreferences login() {
		return mContext.getSharedPreferences("userLogin", Context.MODE_PRIVATE);
	}

	private boolean isLoggedIn() {
		// 0 is the default when no id is stored, so it means logged out.
		return login().getInt("userId", 0) != 0;
	}

	private void showUser() {
		if (isLoggedIn()) {
			userName.setText(login().getString("userName", ""));
			loginTime.setText(login().getString("userLoginTime", ""));
		} else {
			userName.setText("登录");
			loginTime.setText("");
		}
	}

	/**
	 * One listener per screen class, for the rows that open their screen without a login check.
	 */
	private OnClickListener opener(final Class<?> screen) {
		return new OnClickListener() {
			public void onClick(View v) {
				open(screen);
			}
		};
	}

	private void open(Class<?> screen) {
		mContext.startActivity(new Intent(mContext, screen));
	}
}
