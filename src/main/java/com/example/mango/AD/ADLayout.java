/*
 * Shows an ad carousel that stays empty until its data arrives. If a network is available when the
 * view is built, it requests ad data with task code 7. When that list comes back non-empty, it
 * builds one page view and one indicator dot per item, attaches the inflated layout to itself, and
 * then wires the pager's adapter and page listener. The adapter and listener read
 * `mImagePageViewList`, `mImageCircleViews`, `mSlideLayout` and `length`, which are all set in
 * `onTaskComplete`, so the pager is given its adapter only after they exist.
 */
package com.example.mango.AD;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.mango.R;
import com.example.net.WebTask;
import com.example.net.WebTaskListener;
import com.pelmebex.data.HousexxData;
import com.pelmebex.data.web_ADbean;

import java.util.ArrayList;
import java.util.List;

public class ADLayout extends LinearLayout implements WebTaskListener {

	private ViewPager mViewPager;
	// 主视图组
	private ViewGroup mMainView = null;
	// 圆点视图组
	private ViewGroup mImageCircleView = null;

	private ImageView[] mImageCircleViews;

	// 存放轮播图图片
	private ArrayList<View> mImagePageViewList;

	private ADImageLayout mSlideLayout;

	private Context mContext;

	private LayoutInflater inflater;

	/**
	 * Number of ads in the last loaded list. The wrap-around logic uses it to find the last page.
	 */
	private int length = 0;

	public ADLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ADLayout(Context context) {
		super(context);
		init(context);
	}

	/** 滑动页面监听器 */
	private class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
		private int state;

		@Override
		public void onPageScrollStateChanged(int state) {
			this.state = state; // 记录滑动后的页面状态
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// 在首尾页继续拖动时循环切换
			if (arg1 + arg2 == 0) {
				if (state == 1 && arg0 == 0) {
					// 第一页继续拖动时跳到最后一页
					mViewPager.setCurrentItem(length - 1, false);
				} else if (state == 1 && arg0 == length - 1) {
					// 最后一页继续拖动时跳到第一页
					mViewPager.setCurrentItem(0, false);
				}
			}
		}

		@Override
		public void onPageSelected(int arg0) {
			// The selected dot gets the current-page drawable and every other dot the normal one,
			// so exactly one dot is highlighted.
			mSlideLayout.setPageIndex(arg0);
			for (int i = 0; i < mImageCircleViews.length; i++) {
				mImageCircleViews[arg0]
						.setBackgroundResource(R.drawable.hometuijianfangyuancur);
				if (arg0 != i) {
					mImageCircleViews[i]
							.setBackgroundResource(R.drawable.hometuijianfangyuan);
				}
			}
		}
	}

	/** 设置当前页面的适配器 */
	private class SlideImageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mImagePageViewList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// `instantiateItem` returns the page view itself, so identity is the correct match.
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Pages are built once in `onTaskComplete` and reused. Destroying only detaches the
			// view, and instantiating reattaches the same object.
			container.removeView(mImagePageViewList.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(mImagePageViewList.get(position));
			return mImagePageViewList.get(position);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {

		}

		@Override
		public void finishUpdate(View container) {

		}

	}

	private void init(Context context) {
		// 获得服务
		inflater = LayoutInflater.from(context);
		// 装载布局
		mMainView = (ViewGroup) inflater.inflate(R.layout.ad_layout, null);
		// 滑动页
		mViewPager = (ViewPager) mMainView.findViewById(R.id.image_pager);
		mImageCircleView = (ViewGroup) mMainView
				.findViewById(R.id.layout_circle_images);
		mContext = context;
		// With no context, no active network, or an unavailable one, no request is made and the
		// layout stays empty.
		if (isNetworkConnected(this.getContext())) {
			taskRequst(7, HousexxData.getWeb_AD());
		}

	}

	@Override
	public void onTaskComplete(int taskCode, Object content) {
		switch (taskCode) {
		case 7:
			List<web_ADbean> list = (List<web_ADbean>) content;
			// An empty list leaves the widget untouched, with no pager, dots or adapter.
			if (list.size() > 0) {
				mSlideLayout = new ADImageLayout(mContext);
				mSlideLayout.lstAd = list;
				length = list.size();
				mImageCircleViews = new ImageView[length];
				mSlideLayout.setCircleImageLayout(length);
				mImagePageViewList = new ArrayList<View>();
				for (int i = 0; i < length; i++) {
					mImagePageViewList.add(mSlideLayout
							.getADImageLayout(list.get(i).getImageUrl()));
					mImageCircleViews[i] = mSlideLayout.getCircleImageLayout(i);
					// Each dot is wrapped by the slide layout, with 10 and 10 passed in, before
					// going into the dot row.
					mImageCircleView.addView(mSlideLayout.getLinearLayout(
							mImageCircleViews[i], 10, 10));
				}
				this.addView(mMainView);
				mViewPager.setAdapter(new SlideImageAdapter()); // 设置填充ViewPager页面的适配器
				// 设置一个页面监听器
				mViewPager.setOnPageChangeListener(new ImagePageChangeListener());
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onTaskError(int taskCode) {

	}

	@Override
	public void onTaskTimeUp(int taskCode) {

	}

	@Override
	public void onTaskCanceled(int taskCode) {

	}

	public WebTask mCurrentTask;

	@Override
	public void taskRequst(int taskCode, Object param) {

		mCurrentTask = WebTask.newTask(taskCode, this);
		mCurrentTask.execute(param, this);
	}

	/**
	 * 判断是否有网络连接
	 */
	public boolean isNetworkConnected(Context context) {
		// Returns true only when an active network exists and reports itself available.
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
}
