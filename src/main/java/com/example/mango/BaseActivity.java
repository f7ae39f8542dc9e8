/*
 * Shared base for the app's screens. taskRequst starts a WebTask that answers through the
 * WebTaskListener methods, and subclasses override onTaskComplete. A timeout sets
 * Constants.timeout, closes the wait dialog and, for list requests, still calls onTaskComplete
 * with an empty list. The footer from loadingView is toggled by showLoading and loadFinish, and
 * the scroll callbacks forward to the requesOn hooks that subclasses fill in along with the paging
 * fields.
 */
package com.example.mango;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.data.ne.Constants;
import com.example.net.TaskConstants;
import com.example.net.WebTask;
import com.example.net.WebTaskListener;

import org.taptwo.android.widget.LodingDiaLogActivity;

/**
 * Base of the app's screens: web requests through WebTask, the wait dialog, the list footer that
 * shows loading more, paging state and the scroll hooks.
 */
public class BaseActivity extends Activity implements WebTaskListener, AbsListView.OnScrollListener {
	/** Requests whose answer is a list; on a timeout they are completed with an empty one. */
	private static final List<Integer> LIST_TASKS = Arrays.asList(TaskConstants.goodHouse, TaskConstants.renting,
			TaskConstants.resoldupartment, TaskConstants.property, TaskConstants.getCellxxDetails,
			TaskConstants.getHousexxDetails, TaskConstants.getWeb_AD, TaskConstants.propertyDetail,
			TaskConstants.customize);

	public Context mContext;
	/**
	 * These are paging fields for subclasses. Here only isScrollRequest is touched: onTaskError
	 * sets it back to true, so a failed page can be requested again.
	 */
	public int pageIndex = 1;
	public boolean isScrollRequest = true;
	public int visibleLastIndex = 0;
	public int totleSize = 0;
	public int pax = 10;
	public String DeviceId;
	public LinearLayout mLoadLayout;
	public WebTask mCurrentTask;
	private ProgressBar mProgressBar;
	private TextView mTipContent;
	private Dialog waitDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		DeviceId = Constants.deviceInfo.getDeviceId();
	}

	public void taskRequst(int requestCode, Object requestStr) {
		// Each call replaces mCurrentTask, so only the latest request is reachable through it.
		mCurrentTask = WebTask.newTask(requestCode, this);
		mCurrentTask.execute(requestStr, this);
	}

	public void onTaskComplete(int flags, Object taskEntityObj) {
	}

	public void onTaskError(int flags) {
		isScrollRequest = true;
		finishWaitDialog();
	}

	public void onTaskTimeUp(int flags) {
		// Constants.timeout is set before onTaskComplete runs, so the screen can tell that the
		// empty list came from a timeout and not from an empty answer.
		Constants.timeout = true;
		onTaskError(flags);
		// flags is boxed to Integer, so contains compares by value with the list's entries.
		if (LIST_TASKS.contains(flags)) {
			onTaskComplete(flags, new ArrayList<Object>());
		}
	}

	public void onTaskCanceled(int flags) {
		finishWaitDialog();
	}

	public boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null) {
				// A null context, or no active network, gives false.
				return info.isAvailable();
			}
		}
		return false;
	}

	public void startWaitDialog() {
		startWaitDialog("", "", true);
	}

	public void startWaitDialog(String title, String message, boolean cancelable) {
		// The dialog is created once and reused; later calls change only its cancelable flag and
		// its text.
		if (waitDialog == null) {
			waitDialog = new LodingDiaLogActivity(this, R.style.MyDialog);
		}
		waitDialog.setCancelable(cancelable);
		// Nothing is shown while the activity is finishing. With an empty message only the title
		// is shown, e.g. ("Loading", "") gives "Loading"; otherwise title and message sit on two
		// lines.
		if (!isFinishing()) {
			waitDialog.show();
			((TextView) waitDialog.findViewById(R.id.loding_dialog_text)).setText(message.length() > 0 ? title + "\n" + message : title);
		}
	}

	public void finishWaitDialog() {
		// This does nothing if no dialog was ever created or it is already closed.
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
	}

	/** The "loading more" footer of a list. */
	public View loadingView() {
		// Each call builds a new footer and replaces mLoadLayout, so showLoading, loadFinish and
		// removeFooterView act only on the latest one.
		mLoadLayout = new LinearLayout(this);
		mLoadLayout.setMinimumHeight(60);
		mLoadLayout.setGravity(Gravity.CENTER);
		mLoadLayout.setOrientation(LinearLayout.HORIZONTAL);
		mLoadLayout.setBackgroundColor(Color.parseColor("#f1f1f1"));
		mProgressBar = new ProgressBar(this);
		mProgressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbar));
		mLoadLayout.addView(mProgressBar);
		mTipContent = new TextView(this);
		mTipContent.setText("正在加载更多");
		mTipContent.setTextColor(Color.parseColor("#444444"));
		mTipContent.setTextSize(16);
		mLoadLayout.addView(mTipContent);
		return mLoadLayout;
	}

	public void showLoading(boolean isshow) {
		// Before loadingView has run there is no footer, and nothing happens.
		if (mLoadLayout == null) {
			return;
		}
		if (isshow) {
			mProgressBar.setVisibility(View.VISIBLE);
			// The text is reset because loadFinish may have changed it to the all-loaded message.
			mTipContent.setText("正在加载更多");
			mLoadLayout.setVisibility(View.VISIBLE);
		} else {
			mLoadLayout.setVisibility(View.GONE);
		}
	}

	public void loadFinish() {
		if (mLoadLayout == null) {
			return;
		}
		mProgressBar.setVisibility(View.GONE);
		// The all-loaded text is set but the footer is hidden at once; showLoading(true) brings
		// back the loading text.
		mTipContent.setText("已全部加载");
		mLoadLayout.setVisibility(View.GONE);
	}

	public void removeFooterView(ListView list) {
		if (mLoadLayout != null) {
			list.removeFooterView(mLoadLayout);
		}
	}

	/** Draws a view (a map marker label) into a bitmap. */
	public Bitmap getViewBitmap(View v) {
		// UNSPECIFIED lets the detached view take its natural size.
		v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		// Math.max(1, …) keeps an empty view from giving a zero width or height, which
		// createBitmap does not accept.
		Bitmap bm = Bitmap.createBitmap(Math.max(1, v.getMeasuredWidth()), Math.max(1, v.getMeasuredHeight()),
				Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bm));
		return bm;
	}

	public String getVerName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package gives "" here and 0 in getVerCode.
			return "";
		}
	}

	public int getVerCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		requesOnScroll(firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		requesOnScrollStateChange(scrollState);
	}

	/**
	 * These hooks are empty here; subclasses override them instead of the listener methods.
	 */
	public void requesOnScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public void requesOnScrollStateChange(int scrollState) {
	}
}
