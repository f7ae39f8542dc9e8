/*
 * Feedback form. Send requires non-empty trimmed content and a network, then shows the wait dialog
 * and posts content and phone through TaskConstants.feedback. Any completion closes the dialog,
 * thanks the user and closes the screen.
 */
package com.example.mango.moreActivity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.example.mango.BaseActivity;
import com.example.mango.R;
import com.example.net.TaskConstants;
import com.pelmebex.data.HousexxData;

/**
 * Sends the user's feedback (content and phone) to the web API.
 */
public class Feedback extends BaseActivity {
	private EditText feedback_content, feedback_phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.feedback);
		feedback_content = (EditText) findViewById(R.id.feedback_content);
		feedback_phone = (EditText) findViewById(R.id.feedback_phone);
		findViewById(R.id.feedback_Back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.feedback_send).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String content = feedback_content.getText().toString().trim();
				// Only the content is required; the phone may be empty.
				if (content.equals("")) {
					Toast.makeText(mContext, "请输入反馈内容！", Toast.LENGTH_SHORT).show();
				} else if (!isNetworkConnected(mContext)) {
					Toast.makeText(mContext, "网络连接失败，请检查网络！", Toast.LENGTH_SHORT).show();
				} else {
					startWaitDialog();
					taskRequst(TaskConstants.feedback,
							HousexxData.FeedBack(feedback_phone.getText().toString().trim(), content));
				}
			}
		});
	}

	@Override
	public void onTaskComplete(int flags, Object obj) {
		// This screen makes one request, so neither flags nor the result is checked.
		finishWaitDialog();
		Toast.makeText(mContext, "感谢您的反馈！", Toast.LENGTH_SHORT).show();
		finish();
	}
}
