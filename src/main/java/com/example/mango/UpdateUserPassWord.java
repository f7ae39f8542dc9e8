/*
 * Lets a user change the account password on a screen with four text fields: phone-number account,
 * old password, new password and confirmation. Each field has a clear button that is shown only
 * while the field has text. Pressing submit runs a chain of checks against the input and the
 * "userLogin" preferences, then sends an update request tagged 25 through the inherited taskRequst
 * call. The reply arrives in onTaskComplete under the same tag; on success the stored login values
 * are cleared and a dialog offers to log in again or go to the home screen.
 */
package com.example.mango;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmebex.data.HousexxData;
import com.pelmebex.util.CMyEncrypt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.taptwo.android.widget.AlertDiaLogActivity;
import org.taptwo.android.widget.BackButton;
import org.taptwo.android.widget.BorderEditText;

public class UpdateUserPassWord extends BaseActivity {
	private BackButton update_UserPass_back;
	/**
	 * The confirmation field is editxt_newto_user_pass; the submit check requires it to equal
	 * editxt_new_user_pass exactly, without trimming.
	 */
	private BorderEditText editxt_user_name,editxt_old_user_pass,editxt_new_user_pass,editxt_newto_user_pass;
	private Button btn_updateUserPass;
	private ImageButton img_del_user_name,img_del_old_user_pass,img_del_new_user_pass,img_del_newto_user_pass;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_user_password);
		update_UserPass_back=(BackButton)findViewById(R.id.update_UserPass_back);
		editxt_user_name=(BorderEditText)findViewById(R.id.editxt_user_name);
		editxt_old_user_pass=(BorderEditText)findViewById(R.id.editxt_old_user_pass);
		editxt_new_user_pass=(BorderEditText)findViewById(R.id.editxt_new_user_pass);
		editxt_newto_user_pass=(BorderEditText)findViewById(R.id.editxt_newto_user_pass);
		btn_updateUserPass=(Button)findViewById(R.id.btn_updateUserPass);
		img_del_user_name=(ImageButton)findViewById(R.id.img_del_user_name);
		img_del_old_user_pass=(ImageButton)findViewById(R.id.img_del_old_user_pass);
		img_del_new_user_pass=(ImageButton)findViewById(R.id.img_del_new_user_pass);
		img_del_newto_user_pass=(ImageButton)findViewById(R.id.img_del_newto_user_pass);
		
		update_UserPass_back.setOnClickListener(oc_back);
		img_del_user_name.setOnClickListener(del_context);
		editxt_user_name.addTextChangedListener(text_change);
		img_del_old_user_pass.setOnClickListener(del_context);
		img_del_new_user_pass.setOnClickListener(del_context);
		btn_updateUserPass.setOnClickListener(oc_updateUserPass);
		editxt_old_user_pass.addTextChangedListener(text_change);
		editxt_new_user_pass.addTextChangedListener(text_change);
		btn_updateUserPass.setOnTouchListener(ot_btn_updateUserPass);
		img_del_newto_user_pass.setOnClickListener(del_context);
		editxt_newto_user_pass.addTextChangedListener(text_change);
		// Prefills the account field from the stored "shwoUserName"; the default "none" means no
		// name was saved, so a stored literal "none" is also skipped.
		SharedPreferences sp=getSharedPreferences("userLogin",Context.MODE_PRIVATE);
		if(!sp.getString("shwoUserName","none").equals("none")){
			editxt_user_name.setText(sp.getString("shwoUserName","none"));
		}
	}
//	返回按钮
	private View.OnClickListener oc_back=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
		}
	};
//	校验输入并提交修改
	private View.OnClickListener oc_updateUserPass=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Checks run in order and stop at the first failure, so only one toast shows per
			// press; the account text is checked untrimmed, while the old password is trimmed.
			if(editxt_user_name.getText().toString().equals("")){
				Toast.makeText(mContext,"账号不能为空！",Toast.LENGTH_SHORT).show();
			}else if(!isMobileNO(editxt_user_name.getText().toString())){
				Toast.makeText(mContext,"请输入有效的手机号码！",Toast.LENGTH_SHORT).show();
			}else if(editxt_old_user_pass.getText().toString().trim().equals("")){
				Toast.makeText(mContext,"原密码不能为空！",Toast.LENGTH_SHORT).show();
			}else if(!getSharedPreferences("userLogin",Context.MODE_PRIVATE).getString("userPass", "none").toString().trim().equals(CMyEncrypt.md5(editxt_old_user_pass.getText().toString().trim()))){
					Toast.makeText(mContext,"原密码输入错误！",Toast.LENGTH_SHORT).show();
			}else if(editxt_new_user_pass.getText().toString().equals("")){
				Toast.makeText(mContext,"新密码不能为空！",Toast.LENGTH_SHORT).show();
			}else if(editxt_newto_user_pass.getText().toString().equals("")){
				Toast.makeText(mContext,"确认新密码不能为空！",Toast.LENGTH_SHORT).show();
			}else if(editxt_new_user_pass.getText().toString().equals(editxt_newto_user_pass.getText().toString())){
				request();
			}else{
				Toast.makeText(mContext,"新密码输入不一致！",Toast.LENGTH_SHORT).show();
			}
		}
	};
//	按钮触屏
		private View.OnTouchListener ot_btn_updateUserPass=new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Red while pressed, back to green on release or cancel; returning false leaves
				// the event unconsumed, so the click listener still fires.
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					v.setBackgroundColor(Color.RED);
				}else if(event.getAction()==MotionEvent.ACTION_UP){
					v.setBackgroundColor(Color.parseColor("#339966"));
				}else if(event.getAction()==MotionEvent.ACTION_CANCEL){
					v.setBackgroundColor(Color.parseColor("#339966"));
				}
				return false;
			}
		};
//	监听文字变化
	private TextWatcher text_change=new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// One watcher serves all four fields, so any edit re-evaluates every clear button, not
			// only the one for the edited field.
			if(!editxt_user_name.getText().toString().equals("")){
				img_del_user_name.setVisibility(View.VISIBLE);
			}else{
				img_del_user_name.setVisibility(View.GONE);
			}
			if(!editxt_old_user_pass.getText().toString().equals("")){
				img_del_old_user_pass.setVisibility(View.VISIBLE);
			}else{
				img_del_old_user_pass.setVisibility(View.GONE);
			}
			if(!editxt_new_user_pass.getText().toString().equals("")){
				img_del_new_user_pass.setVisibility(View.VISIBLE);
			}else{
				img_del_new_user_pass.setVisibility(View.GONE);
			}
			if(!editxt_newto_user_pass.getText().toString().equals("")){
				img_del_newto_user_pass.setVisibility(View.VISIBLE);
			}else{
				img_del_newto_user_pass.setVisibility(View.GONE);
			}
		}
	};
//	清空文本
	private  View.OnClickListener del_context=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Clearing a field fires text_change, which then hides that field's clear button.
			int id=v.getId();
			switch (id) {
			case R.id.img_del_user_name:
				editxt_user_name.setText("");
				break;
			case R.id.img_del_old_user_pass:
				editxt_old_user_pass.setText("");
				break;
			case R.id.img_del_new_user_pass:
				editxt_new_user_pass.setText("");
				break;
			case R.id.img_del_newto_user_pass:
				editxt_newto_user_pass.setText("");
				break;

			default:
				break;
			}
		}
	};
//	文字按钮颜色切换
	private View.OnTouchListener ot_textColor=new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Casts to TextView, so it may only be attached to text views; here it is set on the
			// two dialog labels.
			TextView viewName=(TextView)v;
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				viewName.setTextColor(Color.parseColor("#339966"));
			}else if(event.getAction()==MotionEvent.ACTION_UP){
				viewName.setTextColor(Color.parseColor("#333333"));
			}else if(event.getAction()==MotionEvent.ACTION_CANCEL){
				viewName.setTextColor(Color.parseColor("#333333"));
			}
			
			return false;
		}
	};
//	修改用户密码
	private void request(){
		// When there is no connection, no request is made and a toast is shown instead.
		if(isNetworkConnected(mContext)){
			startWaitDialog();
			// Sends the stored "userId" (0 if absent), the trimmed new password and its md5; tag
			// 25 routes the reply to the matching case in onTaskComplete.
			taskRequst(25, HousexxData.UpdateUserPwd(getSharedPreferences("userLogin",Context.MODE_PRIVATE).getInt("userId", 00),editxt_new_user_pass.getText().toString().trim(),CMyEncrypt.md5(editxt_new_user_pass.getText().toString().trim())));
		}
		else{
			finishWaitDialog();
			Toast.makeText(mContext,"网络连接失败！",Toast.LENGTH_SHORT).show();
		}
		
	}
	
	@Override
	public void onTaskComplete(int flags, Object obj) {
		switch (flags) {
		case 25:
			finishWaitDialog();
			// obj is expected to be an Integer count; 1 or more counts as success, so 0 or a
			// negative value shows the failure toast.
			int thisNum=((Integer) obj).intValue();
			if(thisNum>=1){
				Toast.makeText(mContext,"修改密码成功！",Toast.LENGTH_SHORT).show();
				SharedPreferences sp=getSharedPreferences("userLogin",Context.MODE_PRIVATE);
				SharedPreferences.Editor editor=sp.edit();
				// Nulling the stored name, password hash and login time forces a fresh login, and
				// it also makes the old-password check on this screen fail until the user logs in
				// again.
				editor.putString("userName",null);
				editor.putString("userPass",null);
				editor.putString("userLoginTime",null);
				editor.commit();
				final Dialog dialog = new AlertDiaLogActivity(this, R.style.MyDialog);
				dialog.show();
				// The dialog cannot be dismissed by touching outside it, so the user must pick one
				// of the two labels.
				dialog.setCanceledOnTouchOutside(false);
				TextView alert_message=(TextView)dialog.findViewById(R.id.alert_message);
				alert_message.setText("修改密码成功，您需要重新登录账号！");
				TextView alert_ok=(TextView) dialog.findViewById(R.id.alert_ok);
				alert_ok.setText("去登陆");
				 alert_ok.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, UserLogin.class);
						startActivity(intent);
						dialog.dismiss();
						// Finishing this screen after opening the login screen keeps back
						// navigation from returning here.
						finish();	
					}
				});
				 TextView alert_back=(TextView) dialog.findViewById(R.id.alert_back);
				 alert_back.setText("返回首页");
				 alert_back.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent itHome=new Intent();
						itHome.setClass(mContext,home.class);
						// FLAG_ACTIVITY_CLEAR_TOP brings an existing home instance forward and
						// removes the activities above it from the back stack.
						itHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(itHome);
						dialog.dismiss();
					}
				});
				alert_ok.setOnTouchListener(ot_textColor);
				alert_back.setOnTouchListener(ot_textColor);
			}else{
				Toast.makeText(mContext,"修改密码失败！",Toast.LENGTH_SHORT).show();
			}
			
			break;

		default:
			break;
		}
	}
	
	/**
	 * 检测网络连接
	 */
	@Override
	public boolean isNetworkConnected(Context context) {
		// Returns false when the context is null or there is no active network; otherwise it
		// reports whether the active network is available.
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}
	/***
	 * 验证手机号码
	 */
	public static boolean isMobileNO(String mobiles) {
	// Accepts exactly 11 digits: 13, 14, 17 or 18 followed by any digit, or 15 followed by any
	// digit except 4, then eight more digits. For example, 13812345678 matches, while 15412345678
	// and any 10-digit string do not.
	Pattern p = Pattern.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$");
	
	Matcher m = p.matcher(mobiles);
	
	return m.matches();
	}

}
