/*
 * Builds the home screen: a page of recommended houses with dot indicators, a rotating ad strip,
 * and a grid of buttons that open other screens. onCreateView loads orientation names from the
 * local database, then either requests the ad list (code 7) and the house list (code 1) or, with
 * no network, schedules a one-shot warning dialog. Results come back through onTaskComplete, which
 * builds the pager pages and dots and starts a background thread that posts the next page index to
 * viewHandler every 5 seconds, or fills the ad strip and starts a Timer that cycles it. The
 * feature buttons go through SetingNetDialog, which checks connectivity before starting the target
 * activity. onDestroyView stops the rotation thread and the ad timer and drops any queued page
 * changes.
 */
package com.example.mango;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.adapter.ImageAdaptgg;
import com.example.data.ne.Constants;
import com.example.mango.cellActivity.cell;
import com.example.mango.historyActivity.collect;
import com.example.mango.historyActivity.history;
import com.example.mango.houseActivity.NewBuildings;
import com.example.mango.houseActivity.SearchHouseForMap;
import com.example.mango.houseActivity.goodhouse;
import com.example.mango.houseActivity.renting;
import com.example.mango.houseActivity.resolds;
import com.example.mango.mapActivity.outlet;
import com.example.mango.moreActivity.Calculator;
import com.example.mango.searchActivity.search;
import com.example.net.WebTask;
import com.example.net.WebTaskListener;
import com.pelmebex.data.HouseBean;
import com.pelmebex.data.HousexxData;
import com.pelmebex.data.pubBean;
import com.pelmebex.data.web_ADbean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;
import com.pelmebex.service.ImageDownloader;
import com.pelmebex.service.OnImageDownload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.taptwo.android.widget.CircleFlowIndicator;
import org.taptwo.android.widget.MessageDiaLogActivity;
import org.taptwo.android.widget.ViewFlow;

/*
 * 中间的Fragment
 * */
@SuppressLint("HandlerLeak")
public class CenterFragmentAct extends Fragment implements WebTaskListener {
	private View view;
	private ViewPager housePager;
	private ImageButton imgbtn_Goodhouse, imgbtn_Renting, imgbtn_Resolds,
			imgbtn_Outlet, imgbtn_FindHouse, imgbtn_NewHouse,
			imgbtn_Calculate, imgbtn_Cell;
	private HouseAdapter mAdapter;
	private List<View> houseViews;
	/**
	 * Maps each dictionary ID, as a string, to its name, using rows with DicClassID 3;
	 * onTaskComplete looks up each house's orientation here.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	private ImageButton btn_Right;
	private ImageButton btn_Left;
	private RightChangeListener rightChangeListener;
	private LeftChangeListener leftChangeListener;
	private ImageDownloader mDownloader;
	public WebTask mCurrentTask;
	/**
	 * Both flags start true and the button handlers set them true again; isRigth and isLeft report
	 * them.
	 */
	private boolean isRight = true;
	private boolean isLeft = true;

	private ViewFlow viewFlow;
	private ImageAdaptgg imgAdapter;

	private ArrayList<web_ADbean> arrayS = new ArrayList<web_ADbean>();
	private ImageButton imgbtn_search;
	/**
	 * One dot per recommended house page; stays null until a non-empty code 1 result arrives, and
	 * whatOption and onPageSelected read its length.
	 */
	private ImageView[] imageViews = null;
	/**
	 * Written on the UI thread by the pager's touch listener and read by the rotation thread,
	 * hence volatile; false while a finger is down or moving, which pauses auto-advance.
	 */
	private volatile boolean isContinue = true;
	/**
	 * Index of the page the rotation thread shows next; atomic because that thread advances it
	 * while other threads may read it.
	 */
	private AtomicInteger what = new AtomicInteger(0);
	/**
	 * The rotation loop runs only while this field still refers to the running thread, so setting
	 * it to null is how onDestroyView ends the loop.
	 */
	private volatile Thread rotationThread;
	/**
	 * Drives the ad strip; replaced on each code 7 result and cancelled in onDestroyView.
	 */
	private Timer autoGallery;

	// 推进轮换位置并等待5秒
	private void whatOption() {
		// Called on the rotation thread after each send, e.g. with 3 pages the index goes 0, 1, 2,
		// 0, 1, and so on.
		what.incrementAndGet();
		// Past the last page the index goes back to 0.
		if (what.get() > imageViews.length - 1) {
			what.set(0);
		}
		try {
			// An interrupt from onDestroyView cuts this wait short; the loop then sees
			// rotationThread is null and the thread ends.
			Thread.sleep(5000);
		} catch (InterruptedException e) {
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.home, null);
		H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(getActivity());
		// Loads the dictionary rows of class 3 from the local database to fill map before any
		// house data can arrive.
		List<pubBean> list = service.getDictList("DicClassID=?", new String[] {"3"});
        for(pubBean item : list){
               map.put( String.valueOf(item.getDicID()), item.getDicName());
        }
		btn_Left = (ImageButton) view.findViewById(R.id.home_center_imgView_left);
		btn_Right = (ImageButton) view
				.findViewById(R.id.home_center_imgbtn_right);

		btn_Left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The listener is optional; with none registered the click only sets the flag.
				if (leftChangeListener != null)
					leftChangeListener.onChanged();
				isLeft = true;
			}
		});
		
		btn_Right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (rightChangeListener != null)
					rightChangeListener.onChanged();
				isRight = true;
			}
		});
		// Without a connection neither request is sent and viewFlow stays unset; only the delayed
		// warning dialog is scheduled.
		if(isNetworkConnected(getActivity())){
			//获取广告数据
			viewFlow = (ViewFlow) view.findViewById(R.id.viewflow);		
			// Each request's code comes back as the flags argument of onTaskComplete, so 7 is
			// handled as the ad list and 1 as the house list.
			taskRequst(7, HousexxData.getWeb_AD());// 广告
			taskRequst(1, HousexxData.getGoodHouseListUrl(1, 5, ""));
			// The adapter wraps arrayS, which is still empty here; the code 7 branch fills that
			// same list and sets the adapter again.
			imgAdapter = new ImageAdaptgg(getActivity(), arrayS);
			viewFlow.setAdapter(imgAdapter, 0);
			CircleFlowIndicator indic = (CircleFlowIndicator) view
					.findViewById(R.id.viewflowindic);
			viewFlow.setFlowIndicator(indic);
		}else{
			// After 1000 ms the task posts message 1 to handler, which shows the network warning
			// dialog.
			timer.schedule(task, 1000);//设置1000后发送消息
		}
		
		// 推荐房源
		housePager = (ViewPager) view.findViewById(R.id.home_pager_house);

		// 添加按钮监听
		imgbtn_Goodhouse = (ImageButton) view
				.findViewById(R.id.home_imgbtn_goodhouse);
		imgbtn_Renting = (ImageButton) view
				.findViewById(R.id.home_imgbtn_renting);
		imgbtn_Resolds = (ImageButton) view
				.findViewById(R.id.home_imgbtn_resolds);
		imgbtn_Outlet = (ImageButton) view.findViewById(R.id.home_imgbtn_outlet);
		imgbtn_FindHouse = (ImageButton) view
				.findViewById(R.id.home_imgbtn_findhouse);
		imgbtn_NewHouse = (ImageButton) view
				.findViewById(R.id.home_imgbtn_newhouse);
		imgbtn_Calculate = (ImageButton) view
				.findViewById(R.id.home_imgbtn_calculate);
		imgbtn_Cell = (ImageButton) view.findViewById(R.id.home_imgbtn_cell);
		
		// 搜索
		imgbtn_search = (ImageButton) view.findViewById(R.id.btn_search);
		imgbtn_search.setOnClickListener(oc_btn_search);
		
		// Must run after every feature button has been found above, since it attaches a listener
		// to each.
		setListener();
		
		return view;
	}
	
	/**
	 * Starts search directly, without the connectivity check that the feature buttons go through.
	 */
	private OnClickListener oc_btn_search = new OnClickListener() { 
		public void onClick(View arg0) {
        	Intent itSearch = new Intent();
			itSearch.setClass(getActivity(), search.class);
			// With FLAG_ACTIVITY_CLEAR_TOP, if the target is already in the task, the activities
			// above it are cleared and it is brought forward instead of stacking a new copy.
			itSearch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(itSearch);
        }
     };
	
	private void setListener() {
		// 添加推荐监听
		imgbtn_Goodhouse.setOnClickListener(ocGoodhouse);
		imgbtn_Renting.setOnClickListener(ocRenting);
		imgbtn_Resolds.setOnClickListener(ocResoldupartment);
		imgbtn_Outlet.setOnClickListener(ocOutlet);
		// 添加找房监听
		imgbtn_FindHouse.setOnClickListener(ocNearly);
		imgbtn_NewHouse.setOnClickListener(ocNewBuildings);
		imgbtn_Calculate.setOnClickListener(ocCalculate);
		imgbtn_Cell.setOnClickListener(ocCell);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The field is cleared before the interrupt so that, once woken from its sleep, the thread
		// fails its loop check instead of sending another page.
		Thread t = rotationThread;
		rotationThread = null;
		if (t != null)
			t.interrupt();
		if (autoGallery != null) {
			autoGallery.cancel();
			autoGallery = null;
		}
		// Drops queued page indices so no setCurrentItem reaches the pager after its view is gone.
		viewHandler.removeCallbacksAndMessages(null);
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void onTaskComplete(int flags, Object obj) {
		switch (flags) {
		case 1:// 推荐房源列表
			@SuppressWarnings("unchecked")
			List<HouseBean> beanList = (List<HouseBean>) obj;
			// An empty list leaves houseViews and imageViews null and starts no rotation thread.
			if(beanList.size()>0){
				houseViews = new ArrayList<View>();
				for (int i = 0; i < beanList.size(); i++) {
					View v = View.inflate(getActivity(),
							R.layout.home_center, null);
					ImageView icon = (ImageView) v
							.findViewById(R.id.home_center_imgview_photo);
					TextView title = (TextView) v
							.findViewById(R.id.home_center_txt_title);
					TextView DicChaoXiang = (TextView) v.findViewById(R.id.home_center_txt_DicChaoXiang);
					TextView mianji = (TextView) v
							.findViewById(R.id.home_center_txt_mianji);
					TextView houseid = (TextView) v
							.findViewById(R.id.home_center_txt_HouseId);
					TextView CountRoom = (TextView) v.findViewById(R.id.home_center_txt_countroom);
					TextView CountHall = (TextView) v.findViewById(R.id.home_center_txt_counthall);
					TextView CountBathroom = (TextView) v.findViewById(R.id.home_center_txt_countbathroom);
					TextView PriceSum = (TextView) v
							.findViewById(R.id.home_center_txt_PriceSum);
	
					HouseBean listBean = beanList.get(i);
					// The title joins community name and title with a dash, e.g. "A" and "B" give
					// "A-B"; an empty title shows the name alone.
					if (!listBean.getTitle().equals(""))
						title.setText(listBean.getXqName() + "-"
								+ listBean.getTitle());
					else
						title.setText(listBean.getXqName());
					mianji.setText(listBean.getMianji());
					CountRoom.setText(listBean.getCountRoom());
					CountHall.setText(listBean.getCountHall());
					CountBathroom.setText(listBean.getCountBathroom());
					houseid.setText(listBean.getHouseId() + "");
					PriceSum.setText(listBean.getPriceSum());
					// An orientation missing from map leaves this text null.
					DicChaoXiang.setText(map.get(listBean.getChaoxiang()));
					String imgPath = listBean.getCoverImg();
					final String url = "http://img.housing.example/" + imgPath;
					// The URL tag lets the download callback find this view through
					// findViewWithTag; the callback resets the tag to "" once it has set the
					// image, so the view is not matched again.
					icon.setTag(url);
					if (mDownloader == null)
						mDownloader = new ImageDownloader();
					// When image loading is off, only the placeholder is shown and no download
					// starts.
					if (Constants.isLoadImage) {
						icon.setImageResource(R.drawable.xxpageimgnone);
						mDownloader.imageDownload(url, icon, getActivity(),
								new OnImageDownload() {

									@Override
									public void onDownloadSucc(Bitmap bitmap,
											String c_url, ImageView mimageView) {
										// Looks the view up through the pager by tag; if no
										// attached page carries that tag, the result is dropped.
										ImageView imageview = (ImageView) housePager
												.findViewWithTag(c_url);
										if (null != imageview) {
											if (bitmap != null) {
												imageview.setImageBitmap(bitmap);
											} else {
												imageview.setImageResource(R.drawable.xxpageimgnone);
											}
											imageview.setTag("");
										}
									}
								});
					} else
						icon.setImageResource(R.drawable.xxpageimgnone);
					houseViews.add(v);
				}
				
				// 添加轮换点
				ViewGroup group = (ViewGroup) view
						.findViewById(R.id.home_viewgroup_house);
				// One dot per page; the first starts as the current one to match the pager's
				// initial item.
				imageViews = new ImageView[houseViews.size()];
				for (int i = 0; i < houseViews.size(); i++) {
					ImageView mImageView = new ImageView(getActivity());
					// Android layout params are in pixels, so each dot is 9 by 9 pixels with 20
					// pixels of side padding.
					mImageView.setLayoutParams(new LayoutParams(9, 9));
					mImageView.setPadding(20, 0, 20, 0);
					imageViews[i] = mImageView;
					if (i == 0)
						imageViews[i].setBackgroundResource(R.drawable.hometuijianfangyuancur);
					else
						imageViews[i].setBackgroundResource(R.drawable.hometuijianfangyuan);
	
					group.addView(imageViews[i]);
				}
				mAdapter = new HouseAdapter(houseViews);
				housePager.setAdapter(mAdapter);
				// Returning false lets the pager still handle the swipe; the listener only pauses
				// and resumes rotation.
				housePager.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							isContinue = false;
							break;
						case MotionEvent.ACTION_UP:
							isContinue = true;
							break;
						case MotionEvent.ACTION_MOVE:
							isContinue = false;
							break;
						default:
							isContinue = true;
							break;
						}
						return false;
					}
				});
	
				// Each pass posts the current index, which viewHandler uses as the page to show,
				// and then advances it and waits 5 seconds; page 0 is posted right away.
				rotationThread = new Thread(new Runnable() {
	
					@Override
					public void run() {
						while (rotationThread == Thread.currentThread()) {
							if (isContinue) {
								viewHandler.sendEmptyMessage(what.get());
								whatOption();
							}
						}
					}
				});
				rotationThread.start();
	
				// A manual swipe updates the dots and the outside listener but not what, so
				// auto-rotation continues from its own index.
				housePager.setOnPageChangeListener(new OnPageChangeListener() {
	
					@Override
					public void onPageSelected(int position) {
						for (int i = 0; i < imageViews.length; i++) {
							imageViews[position].setBackgroundResource(R.drawable.hometuijianfangyuancur);
							if (position != i) {
								imageViews[i].setBackgroundResource(R.drawable.hometuijianfangyuan);
							}
						}
						if (myPageChangeListener != null) {
							myPageChangeListener.onPageSelected(position);
						}
					}
	
					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
	
					}
	
					@Override
					public void onPageScrollStateChanged(int arg0) {
	
					}
				});
			} 
			break;
		case 7:// 广告图片集合
			// Ad list for the top ViewFlow; an empty list keeps whatever arrayS held before.
			List<web_ADbean> list = (List<web_ADbean>) obj;
			if (list.size() > 0) {
				arrayS.clear();
				arrayS.addAll(list);

				// Setting the adapter again makes the ViewFlow rebuild from the refilled arrayS,
				// starting at position 0.
				viewFlow.setAdapter(imgAdapter, 0);
				final int count = arrayS.size();
				// The Timer thread only builds a message; this Handler runs setSelection on the
				// thread that created it.
				final Handler autoGalleryHandler = new Handler() {
					public void handleMessage(Message message) {
						super.handleMessage(message);
						switch (message.what) {
						case 1:
							viewFlow.setSelection(message.getData().getInt(
									"pos"));
							break;
						}
					}
				};
				// Cancels the previous timer so a second code 7 result does not leave two timers
				// moving the strip.
				if (autoGallery != null)
					autoGallery.cancel();
				autoGallery = new Timer();
				// First tick after 5000 ms, then every 5000 ms; with 3 ads the positions go 1, 2,
				// 0, 1, and so on.
				autoGallery.schedule(new TimerTask() {
					int gallerypisition = 0;

					@Override
					public void run() {
						if (gallerypisition < count - 1) {
							gallerypisition++;
						} else {
							gallerypisition = 0;
						}
						Message msg = new Message();
						Bundle date = new Bundle();
						date.putInt("pos", gallerypisition);
						msg.setData(date);
						msg.what = 1;
						autoGalleryHandler.sendMessage(msg);
					}
				}, 5000, 5000);
			}
			break;
		}
	}

	/**
	 * Pages are the views built in onTaskComplete; instantiateItem adds the view to the pager and
	 * returns the view itself as the key, which isViewFromObject compares by identity, and
	 * destroyItem removes it again.
	 */
	private final class HouseAdapter extends PagerAdapter {
		private List<View> views = null;

		public HouseAdapter(List<View> views) {
			this.views = views;
		}

		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		public void finishUpdate(View arg0) {

		}

		public int getCount() {
			return views.size();
		}

		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position), 0);
			return views.get(position);
		}

		public boolean isViewFromObject(View view, Object arg1) {
			return view == arg1;
		}

		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		/**
		 * Saves no state, so after recreation the pager starts over from the adapter's contents.
		 */
		public Parcelable saveState() {
			return null;
		}

		public void startUpdate(View container) {
		}
	}

	// 推荐监听，跳转
	private OnClickListener ocGoodhouse = new OnClickListener() {
		// Unlike most buttons here, this one and ocCell start their activity without
		// FLAG_ACTIVITY_CLEAR_TOP.
		public void onClick(View v) {
			Intent itGoodhouse = new Intent(getActivity(), goodhouse.class);
			SetingNetDialog(itGoodhouse);
		}
	};
	private OnClickListener ocRenting = new OnClickListener() {
		public void onClick(View v) {
			Intent itRenting = new Intent(getActivity(), renting.class);
			itRenting.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			SetingNetDialog(itRenting);
		}
	};
	private OnClickListener ocResoldupartment = new OnClickListener() {
		public void onClick(View v) {
			Intent itResold = new Intent(getActivity(), resolds.class);
			itResold.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			SetingNetDialog(itResold);
		}
	};
	private OnClickListener ocOutlet = new OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(), outlet.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			SetingNetDialog(intent);
		}
	};

	// 找房监听，跳转
	private OnClickListener ocNearly = new OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(), SearchHouseForMap.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			SetingNetDialog(intent);
		}
	};
	private OnClickListener ocNewBuildings = new OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(), NewBuildings.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			SetingNetDialog(intent);
		}
	};
	private OnClickListener ocCalculate = new OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(), Calculator.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			SetingNetDialog(intent);
		}
	};
	private OnClickListener ocCell = new OnClickListener() {
		public void onClick(View v) {
			Intent itCell = new Intent(getActivity(), cell.class);
			SetingNetDialog(itCell);

		}
	};

	// 返回错误请求
	@Override
	public void onTaskError(int flags) {

	}

	@Override
	public void onTaskTimeUp(int flags) {

	}

	@Override
	public void onTaskCanceled(int flags) {
	}

	@Override
	public void taskRequst(int requestCode, Object requestStr) {
		// A new WebTask is made per request, and mCurrentTask keeps only the latest, which after
		// onCreateView is the house list request.
		mCurrentTask = WebTask.newTask(requestCode, this);
		mCurrentTask.execute(requestStr, this);
	}

	@SuppressLint("HandlerLeak")
	private final Handler viewHandler = new Handler() {
		@ Override
		@ SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {
			housePager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		};
	};

	// 设置左侧监听
	public void setLeftChangeListener(LeftChangeListener t) {
		this.leftChangeListener = t;
	}

	// 设置右侧监听
	public void setRightChangeListener(RightChangeListener r) {
		this.rightChangeListener = r;
	}

	public boolean isRigth() {
		return isRight;
	}

	public boolean isLeft() {
		return isLeft;
	}

	/**
	 * Returns true when connected and the activity starts at once; otherwise it shows a dialog
	 * whose positive button opens wireless settings and whose negative button starts the intent
	 * anyway, and returns false.
	 */
	public boolean SetingNetDialog(final Intent it) {
		boolean isConnect = true;
		if (!isNetworkConnected(getActivity())) {
			isConnect = false;
			AlertDialog.Builder builder = new Builder(getActivity());
			builder.setMessage("你的网络连接有问题，请重新设置网络吗?");
			builder.setTitle("提示");
			builder.setPositiveButton("设置网络",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(
									Settings.ACTION_WIRELESS_SETTINGS));
						}
					});
			builder.setNegativeButton("继续访问",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							startActivity(it);
						}
					});
			builder.create().show();
		} else {
			startActivity(it);
		}
		return isConnect;
	}

	// 网络连接结果
	public boolean isNetworkConnected(Context context) {
		// A null context, as when the fragment is detached, or no active network both count as not
		// connected.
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

	/**
	 * Used once, for the delayed warning in the no-network path of onCreateView.
	 */
	Timer timer = new Timer();// 实例化
	/**
	 * On message 1 it shows a custom warning dialog that touches outside of do not close; only its
	 * ok button dismisses it.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				final Dialog dialog = new MessageDiaLogActivity(getActivity(),
						R.style.MyDialog, "您的网络连接有问题，请重新设置网络！");
				dialog.show();
				dialog.setCanceledOnTouchOutside(false);
				TextView bt_ok = (TextView) dialog.findViewById(R.id.bt_ok);
				// Returns false so the recolor on press and release does not stop the click
				// handler that dismisses the dialog.
				bt_ok.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						TextView bt = (TextView) v;
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							bt.setTextColor(Color.parseColor("#339966"));
						} else if (event.getAction() == MotionEvent.ACTION_UP) {
							bt.setTextColor(Color.parseColor("#333333"));
						} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
							bt.setTextColor(Color.parseColor("#333333"));
						}
						return false;
					}
				});
				bt_ok.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	// 任务类
	TimerTask task = new TimerTask() {
		// Runs on the timer thread, so it only posts message 1 and leaves the dialog work to
		// handler.
		public void run() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};

	public boolean isFirst() {
		// Reads the pager's position; housePager exists only after onCreateView.
		return housePager.getCurrentItem() == 0;
	}

	public boolean isEnd() {
		// True on the last page, e.g. with 5 pages at index 4; houseViews exists only after a
		// non-empty house list has arrived.
		return housePager.getCurrentItem() == houseViews.size() - 1;
	}

	public void setMyPageChangeListener(MyPageChangeListener l) {
		this.myPageChangeListener = l;
	}

	/**
	 * Opens search directly without the connectivity check; oc_history and oc_collect below do the
	 * same for history and favourites.
	 */
	public OnClickListener oc_search = new OnClickListener() {
		public void onClick(View v) {
			Intent itSearch = new Intent();
			itSearch.setClass(getActivity(), search.class);
			itSearch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(itSearch);
		}
	};
	public OnClickListener oc_history = new OnClickListener() {
		public void onClick(View v) {
			Intent itHistory = new Intent();
			itHistory.setClass(getActivity(), history.class);
			itHistory.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(itHistory);
		}
	};
	public OnClickListener oc_collect = new OnClickListener() {
		public void onClick(View v) {
			Intent itCollect = new Intent();
			itCollect.setClass(getActivity(), collect.class);
			itCollect.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(itCollect);
		}
	};

	/**
	 * 监听接口
	 */
	public interface LeftChangeListener {
		/**
		 * Called each time the left button is clicked.
		 */
		public void onChanged();
	}

	public interface RightChangeListener {
		/**
		 * Called each time the right button is clicked.
		 */
		public void onChanged();
	}

	/**
	 * Optional; notified after the dots have been updated for a newly selected page.
	 */
	private MyPageChangeListener myPageChangeListener;

	public interface MyPageChangeListener {
		/**
		 * Receives the index of the page just selected in the house pager.
		 */
		public void onPageSelected(int selectedPage);
	}
}
