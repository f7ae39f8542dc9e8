package org.taptwo.android.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import com.example.mango.houseActivity.PopMenu;
import com.pelmebex.data.MenuBean;

/** The list's pull-to-refresh and load-more, and the popup menu's item clicks. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
	private final int[] calls = new int[2];

	private RefreshListView list() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		RefreshListView list = new RefreshListView(a, null);
		String[] rows = new String[20];
		Arrays.fill(rows, "row");
		list.setAdapter(new ArrayAdapter<String>(a, android.R.layout.simple_list_item_1, rows));
		list.setOnRefreshListener(new RefreshListView.IOnRefreshListener() {
			public void OnRefresh() {
				calls[0]++;
			}
		});
		list.setOnLoadMoreListener(new RefreshListView.IOnLoadMoreListener() {
			public void OnLoadMore() {
				calls[1]++;
			}
		});
		return list;
	}

	private static void pull(RefreshListView list, float from, float to) {
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, to, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, to, 0));
	}

	@Test
	public void pullingFarEnoughRefreshesOnceUntilComplete() {
		RefreshListView list = list();
		pull(list, 10, 50);
		assertEquals(0, calls[0]);
		pull(list, 10, 200);
		pull(list, 10, 200);
		assertEquals(1, calls[0]);
		list.onRefreshComplete();
		pull(list, 10, 200);
		assertEquals(2, calls[0]);
	}

	@Test
	public void restingAtTheBottomLoadsMoreUntilAllAreLoaded() {
		RefreshListView list = list();
		int total = list.getAdapter().getCount();
		list.onScroll(list, 0, 10, total);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(0, calls[1]);
		list.onScroll(list, total - 10, 10, total);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(1, calls[1]);
		list.onRefreshComplete();
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(2, calls[1]);
		list.onLoadMoreComplete(RefreshListView.LOAD_ALL);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(2, calls[1]);
	}

	@Test
	public void aPopupMenuRowReachesItsListener() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		PopMenu menu = new PopMenu(a);
		ArrayList<MenuBean> items = new ArrayList<MenuBean>();
		for (String name : new String[] { "房源举报", "分享", "首页" }) {
			MenuBean b = new MenuBean();
			b.setName(name);
			items.add(b);
		}
		menu.addItem(items);
		final int[] clicked = { -1 };
		menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				clicked[0] = position;
			}
		});
		menu.showAsDropDown(a.getWindow().getDecorView());
		ListView rows = ReflectionHelpers.getField(menu, "listView");
		assertEquals("分享", ((MenuBean) rows.getAdapter().getItem(1)).getName());
		shadowOf(rows).performItemClick(1);
		assertEquals(1, clicked[0]);
	}
}
