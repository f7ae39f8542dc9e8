/*
 * Shows recommended houses as auto-rotating pages inside a layout that can be embedded elsewhere.
 * On construction it loads orientation names from the local dictionary table, inflates its layout
 * and, if a network is up, requests five recommended houses through WebTask. onTaskComplete gets
 * them as action 1 and builds one page and one indicator dot per house. It then starts a
 * background thread that posts the current page index to a main-thread Handler every five seconds.
 * Touches on the pager pause rotation through a shared volatile flag, and attach and detach
 * restart or interrupt that thread.
 */
package com.example.mango.houseActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.example.data.ne.Constants;
import com.example.mango.R;
import com.example.net.WebTask;
import com.example.net.WebTaskListener;
import com.pelmebex.data.HouseBean;
import com.pelmebex.data.HousexxData;
import com.pelmebex.data.pubBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;
import com.pelmebex.util.imageutil.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 个性化推荐
 */
public class RecommendHouse extends LinearLayout implements WebTaskListener {
	private ViewPager housePager;
	private List<View> houseViews;
	private HouseAdapter mAdapter;
	public WebTask mCurrentTask;
    /**
     * One indicator dot per page. It stays null until the first non-empty result; whatOption reads
     * its length, and only a non-empty result starts the rotation thread.
     */
    private ImageView[] imageViews = null;
	private Context mContext;
	private View mMainView;
	private LayoutInflater inflater;
	/**
	 * Volatile because the touch listener writes it on the UI thread while the rotation thread
	 * reads it.
	 */
	private volatile boolean isContinue = true;
	private Runnable rotationTask;//自动切换任务
	private Thread rotationThread;//自动切换线程
	private List<HouseBean> beanList;
	public ImageLoader imageLoader;//异步加载图片
	/**
	 * Keys are dictionary ids turned into strings and values are display names. It is filled once
	 * in init and read when labelling each house's orientation.
	 */
	private Map<String, String> map = new HashMap<String, String>();//朝向所有数据
	/**
	 * The page selected last, set by onPageSelected. Every page's click listener reads it, so a
	 * click opens the bean at the selected page.
	 */
	private int index = 0;//当前图片索引
	private LinearLayout llyt_Body;//整布局
	/**
	 * The next page index the rotation thread sends as the message's what value. Only that thread
	 * changes it.
	 */
	private AtomicInteger what = new AtomicInteger(0); 

	public RecommendHouse(Context context) {
		super(context);
		init(context);
	}

	public RecommendHouse(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
    //让ViewPager自动轮播
	private void whatOption() { 
		what.incrementAndGet(); //页面索引加1
		if (what.get() > imageViews.length - 1) { //如果索引大于图片数组长度减1
			// With 5 pages the index steps 0,1,2,3,4. At 5 it returns to 0, so the next cycle
			// starts at page 0.
			what.set(0); //索引归0
		} 
		try { 
			Thread.sleep(5000); //让线程睡眠5秒
		} catch (InterruptedException e) { 
			// Sleep clears the interrupt flag when it throws, so it is set again here. Otherwise
			// the run loop's isInterrupted check would never see the interrupt sent on detach.
			Thread.currentThread().interrupt();
		} 
	} 
	public void init(Context mContext) {
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
		H_LISTBEAN1_DBService dbservice = new H_LISTBEAN1_DBService(mContext);
		// The dictionary class "3" rows are stored under String.valueOf of their id, so the string
		// orientation code on each HouseBean can look them up directly.
		List<pubBean> mydictlist = dbservice.getDictList("DicClassID=?", new String[] { "3" });//获取朝向
		for (pubBean item : mydictlist) {
			map.put(String.valueOf(item.getDicID()), item.getDicName());
		}
		mMainView = inflater.inflate(R.layout.recommend_house, null);
		llyt_Body = (LinearLayout) mMainView.findViewById(R.id.home_llyt_bottom_body);
		housePager = (ViewPager) mMainView.findViewById(R.id.home_pager_house);
		addView(mMainView);
		if(isNetworkConnected(getContext())){  //网络可用
			// Requests page 1 with 5 rows. With no network nothing is requested, so no pages, dots
			// or rotation thread are ever created.
			taskRequst(1, HousexxData.getRecommendHouse(1, 5, ""));//加载数据
		}
		// 图象下载类
		imageLoader = new ImageLoader(mContext.getApplicationContext());
	}

	/**
	 * 页卡适配器
	 * 
	 */
	private final class HouseAdapter extends PagerAdapter {
		/**
		 * Holds the prebuilt page views. Each page object is the View itself, so isViewFromObject
		 * can compare by identity.
		 */
		private List<View> views = null;

		public HouseAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position), 0);
			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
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
	}

	// 定时改变ViewPager图片，利用Handler实现
	@SuppressLint("HandlerLeak")
	private final Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The message's what field carries the page index, so the index chosen on the rotation
			// thread is applied on the main thread.
			housePager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}
	};

	@Override
	public void onTaskComplete(int action, Object obj) {
		switch (action) {
		case 1:
			// For action 1 the result object is treated as the list of recommended HouseBeans; an
			// empty list leaves the body hidden and starts nothing.
			beanList = (List<HouseBean>) obj;
			if (beanList.size() > 0) {
				llyt_Body.setVisibility(View.VISIBLE);
				houseViews = new ArrayList<View>();
				for (int i = 0; i < beanList.size(); i++) {
					View v = View.inflate(mContext, R.layout.home_center, null);
					ImageView icon = (ImageView) v.findViewById(R.id.home_center_imgview_photo);
					TextView title = (TextView) v.findViewById(R.id.home_center_txt_title);
					TextView DicChaoXiang = (TextView) v.findViewById(R.id.home_center_txt_DicChaoXiang);
					TextView mianji = (TextView) v.findViewById(R.id.home_center_txt_mianji);
					TextView houseid = (TextView) v.findViewById(R.id.home_center_txt_HouseId);
					TextView CountRoom = (TextView) v.findViewById(R.id.home_center_txt_countroom);
					TextView CountHall = (TextView) v.findViewById(R.id.home_center_txt_counthall);
					TextView CountBathroom = (TextView) v.findViewById(R.id.home_center_txt_countbathroom);
					TextView Price = (TextView) v.findViewById(R.id.home_center_txt_price);
					TextView PriceSum = (TextView) v.findViewById(R.id.home_center_txt_PriceSum);
					HouseBean listBean = beanList.get(i);
					// A non-empty title is shown after the estate name, as in "estate-title";
					// otherwise only the estate name is shown.
					if (!listBean.getTitle().equals("")) {
						title.setText(listBean.getXqName() + "-" + listBean.getTitle());
					} else {
						title.setText(listBean.getXqName());
					}
					mianji.setText(listBean.getMianji());
					CountRoom.setText(listBean.getCountRoom());
					CountHall.setText(listBean.getCountHall());
					CountBathroom.setText(listBean.getCountBathroom());
					houseid.setText("No."+listBean.getHouseId());
					Price.setText(listBean.getPriceUnit()+"元/平");
					PriceSum.setText(listBean.getPriceSum());
					// If the orientation code is not in the dictionary map, the lookup yields null
					// and the label is set from that null.
					DicChaoXiang.setText(map.get(listBean.getChaoxiang()));
					// 异步加载图片
					String imgPath = listBean.getCoverImg();// 图片地址
					String url = "http://img.listing-photos.example/" + imgPath;// http链接
					// A global switch; when it is off, the placeholder drawable is shown and
					// nothing is downloaded.
					if (Constants.isLoadImage) {// 是否加载图片
						imageLoader.DisplayImage(url, icon);
					} else {
						icon.setImageResource(R.drawable.xxpageimgnone);
					}
					v.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                           // Reads the bean at the pager's selected index rather than at this
                           // view's own loop position.
                           HouseBean theGood = beanList.get(index);
                           
                        	Intent it = new Intent();
   							Bundle bundle = new Bundle();
   							it.setClass(mContext, HouseDetail.class);
   							bundle.putSerializable("GoodObj", theGood);
   							it.putExtras(bundle);
   							mContext.startActivity(it);
   							// Logs a statistics event whose label is "H" followed by the house id.
   							StatService.onEventDuration(mContext, "shoufangShow", "H"+theGood.getHouseId(), 100);
                        }
                    });
					houseViews.add(v);
				}
				// 页面指示点
				ViewGroup mGallery = (ViewGroup) mMainView.findViewById(R.id.home_viewgroup_house);
				// One dot per page, 10 by 10 with a 10 left margin; only dot 0 starts with the
				// current-page drawable.
				imageViews = new ImageView[houseViews.size()];
				for (int i = 0; i < houseViews.size(); i++) {
					ImageView imageView = new ImageView(mContext);
					LinearLayout.LayoutParams lp = new LayoutParams(this.getLayoutParams());
					lp.width = 10;
					lp.height = 10;
					lp.setMargins(10, 0, 0, 0);
					imageView.setLayoutParams(lp);
					imageView.setPadding(20, 0, 20, 0);
					imageViews[i] =	imageView;         
					if(i == 0) {
						imageViews[i].setBackgroundResource(R.drawable.hometuijianfangyuancur);
					} else {
						imageViews[i].setBackgroundResource(R.drawable.hometuijianfangyuan);
					}
					mGallery.addView(imageViews[i]);
					
				}
				mAdapter = new HouseAdapter(houseViews);
				housePager.setAdapter(mAdapter); 
				// 当用户手停留在ViewPager上时,停止自动改变图片
				housePager.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) { 
						//get方法:返回此移动事件的动作。 
						case MotionEvent.ACTION_DOWN: 
						//当屏幕检测到第一个触点按下之后就会触发到这个事件。 
						case MotionEvent.ACTION_MOVE:
						isContinue = false; 
						break; 
						case MotionEvent.ACTION_UP:
						isContinue = true; 
						break; 
						default: 
						isContinue = true; 
						break; 
						} 
						// Returning false leaves the event to the ViewPager, so swiping still
						// works while rotation is paused.
						return false; 
					}
				});
				// The loop runs until the thread is interrupted when the view is detached. Each
				// successful result with houses starts another such thread.
				rotationTask = new Runnable() { // 开启线程。让图片为自动切换
					@Override
					public void run() {
						// Runs until an interrupt arrives; interrupting during sleep also ends it
						// because whatOption sets the flag again.
						while (!Thread.currentThread().isInterrupted()) {
							if (isContinue) {
								// Sends the current index first, then advances it. With 3 pages it
								// shows 0 at once, then 1 and 2 at 5-second gaps; after 2 the
								// counter reaches 3, which is past the last index, so it wraps to
								// 0.
								viewHandler.sendEmptyMessage(what.get());
								whatOption(); //调用内部方法
							}
						}
					}
				};
				rotationThread = new Thread(rotationTask);
				rotationThread.start();
				
				// 控件与页面联动效果
				housePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						index = position;
					  // Marks the selected dot on each pass and resets every other dot, so exactly
					  // one dot shows the current drawable.
					  for(int i=0;i < imageViews.length; i++) {
						  imageViews[position].setBackgroundResource(R.drawable.hometuijianfangyuancur);
						  if(position != i) {
						   imageViews[i].setBackgroundResource(R.drawable.hometuijianfangyuan);
						  }
						}
					}

					@Override 
					public void onPageScrolled(int position, float positionOffset, 
					int positionOffsetPixels) { 
					} 
					 
					@Override 
				public void onPageScrollStateChanged(int position) { 
					
				}
				});
			}
			break;
		}
	
	}
	@Override
	public void onTaskError(int action) {
	}

	@Override
	public void onTaskTimeUp(int action) {
	}

	@Override
	public void onTaskCanceled(int action) {
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts rotation only if a result has built the task and no thread is running; detach
		// clears the thread reference so this check passes again.
		if (rotationTask != null && rotationThread == null) {
			rotationThread = new Thread(rotationTask);
			rotationThread.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (rotationThread != null) {
			rotationThread.interrupt();
			rotationThread = null;
		}
		// Drops page-change messages still queued, so the handler does not move the pager after
		// detach.
		viewHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void taskRequst(int actionCode, Object requestObject) {
		// Makes a new task for each request; this view receives its completion callbacks.
		mCurrentTask = WebTask.newTask(actionCode, this);
		mCurrentTask.execute(requestObject, this);
	}
    // 判断网络可用
	public boolean isNetworkConnected(Context context) {
		// Returns false for a null context or when there is no active network.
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
}
