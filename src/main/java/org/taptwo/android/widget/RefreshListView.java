/*
 * Touch handling drives pull-to-refresh. ACTION_DOWN records a start height only when the list is
 * at its top. ACTION_MOVE shows the header and swaps its tip as the pull passes PULL_DISTANCE.
 * ACTION_UP past that distance sets refreshing and calls the refresh listener. Scroll callbacks
 * record the visible range, and an idle stop at the last row starts load-more. The refreshing,
 * loadingMore and allLoaded flags keep the two requests from overlapping. Each request must be
 * ended with onRefreshComplete or onLoadMoreComplete, or the flag it set stays on and blocks later
 * requests.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A list with pull-to-refresh and load-more. Pulling down from the top and releasing past the
 * threshold calls OnRefresh; coming to rest at the bottom calls OnLoadMore. It has two header
 * rows (the refresh header and a top line) and a load-more footer.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
	public interface IOnRefreshListener {
		void OnRefresh();
	}

	public interface IOnLoadMoreListener {
		void OnLoadMore();
	}

	/** onLoadMoreComplete argument: every page is loaded. */
	public static final int LOAD_ALL = 2;
	/**
	 * Compared with the raw pixel distance between ACTION_DOWN and the current y, so a pull of 81
	 * px arms the refresh and one of 80 px does not.
	 */
	private static final int PULL_DISTANCE = 80;

	private IOnRefreshListener refreshListener;
	private IOnLoadMoreListener loadMoreListener;
	private final TextView headTips;
	private final ProgressBar headProgress;
	private final TextView loadMoreText;
	private boolean refreshing, loadingMore, allLoaded;
	private int firstVisible, lastVisible, total;
	/**
	 * Negative means the gesture did not start with the list at its top, which turns pull handling
	 * off until the next ACTION_DOWN.
	 */
	private float downY = -1;

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout head = row(context);
		headProgress = new ProgressBar(context);
		headProgress.setVisibility(View.GONE);
		head.addView(headProgress);
		headTips = text(context, "下拉刷新");
		head.addView(headTips);
		head.setVisibility(View.GONE);
		addHeaderView(head, null, false);
		View line = new View(context);
		line.setMinimumHeight(1);
		line.setBackgroundColor(Color.parseColor("#dddddd"));
		addHeaderView(line, null, false);
		LinearLayout foot = row(context);
		loadMoreText = text(context, "加载更多");
		foot.addView(loadMoreText);
		addFooterView(foot, null, false);
		super.setOnScrollListener(this);
	}

	private static LinearLayout row(Context context) {
		LinearLayout l = new LinearLayout(context);
		l.setGravity(Gravity.CENTER);
		l.setMinimumHeight(60);
		return l;
	}

	private static TextView text(Context context, String s) {
		TextView t = new TextView(context);
		t.setText(s);
		t.setTextColor(Color.parseColor("#444444"));
		return t;
	}

	public void setOnRefreshListener(IOnRefreshListener l) {
		refreshListener = l;
	}

	public void setOnLoadMoreListener(IOnLoadMoreListener l) {
		loadMoreListener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Position 0 is the refresh header itself, so only a press with the list scrolled
			// fully to the top can begin a pull.
			downY = firstVisible == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (downY >= 0 && !refreshing) {
				headTips.setText(ev.getY() - downY > PULL_DISTANCE ? "松开刷新" : "下拉刷新");
				((View) headTips.getParent()).setVisibility(ev.getY() > downY ? View.VISIBLE : View.GONE);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (downY >= 0 && !refreshing && ev.getY() - downY > PULL_DISTANCE && refreshListener != null) {
				refreshing = true;
				// Clearing allLoaded lets load-more run again once this refresh is completed.
				allLoaded = false;
				headTips.setText("正在刷新");
				headProgress.setVisibility(View.VISIBLE);
				refreshListener.OnRefresh();
			} else if (!refreshing) {
				((View) headTips.getParent()).setVisibility(View.GONE);
			}
			downY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}

	/** A request has answered: the header closes and load-more may run again. */
	public void onRefreshComplete() {
		refreshing = false;
		// Also clears loadingMore, so this call ends a pending load-more too. The footer text is
		// reset only while allLoaded is false, so an all-loaded footer keeps its text.
		loadingMore = false;
		headProgress.setVisibility(View.GONE);
		((View) headTips.getParent()).setVisibility(View.GONE);
		if (!allLoaded) {
			loadMoreText.setText("加载更多");
		}
	}

	public void onLoadMoreComplete(int state) {
		loadingMore = false;
		allLoaded = state == LOAD_ALL;
		loadMoreText.setText(allLoaded ? "已全部加载" : "加载更多");
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		firstVisible = firstVisibleItem;
		// Index of the last row on screen, headers and footer included; for example, first 5 with
		// 8 visible gives 12.
		lastVisible = firstVisibleItem + visibleItemCount - 1;
		total = totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// total counts the two headers and the footer, so total > 3 needs at least one data row.
		// With total 10, the last visible index must reach 9, which is the footer.
		if (scrollState == SCROLL_STATE_IDLE && lastVisible >= total - 1 && total > getHeaderViewsCount() + 1
				&& !loadingMore && !refreshing && !allLoaded && loadMoreListener != null) {
			loadingMore = true;
			loadMoreText.setText("正在加载更多");
			loadMoreListener.OnLoadMore();
		}
	}
}
