/*
 * Hosts three search tabs on one screen by embedding a child activity's window into
 * layout_search_main, and slides an underline image (imgView_Mark) beneath the selected tab.
 * onCreate reads an optional HouseBean from the "search" extra. InitImageView must run before
 * initialize, because initialize already calls onPageSelected, which needs offset, bmpW and
 * imgView_Mark. Each tab button calls one of setCell, setResold or setRenting to swap the embedded
 * page, then calls onPageSelected with that tab's index, so the page content and the mark position
 * change together. currIndex carries the mark's last index from one animation to the next.
 */
package com.example.mango.searchActivity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.mango.R;
import com.pelmebex.data.HouseBean;

import org.taptwo.android.widget.BackButton;

/**
 * 搜索
 */
public class search extends ActivityGroup {

	private Button btn_Cell;
	private Button btn_Rent;
	private Button btn_Resold;
	private BackButton llyt_Back;
	private RelativeLayout layout_search_main;
	private View page;
	private ImageView imgView_Mark;
	private int bmpW;// 定义 图片宽度
	private Intent intent;
	/**
	 * Starts as a fresh HouseBean so initialize can still call getSearch() when the starting
	 * intent has no "search" extra.
	 */
	private HouseBean houseBean = new HouseBean();
	/**
	 * Left margin in pixels that centres the mark within one third of the screen width; set once
	 * in InitImageView.
	 */
	private int offset = 0;// 动画图片偏移量
	/**
	 * Index of the tab under the mark (0 cell, 1 resold, 2 renting); onPageSelected uses it as the
	 * animation start and then overwrites it.
	 */
	private int currIndex = 0;// 当前页卡编号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.search);
		layout_search_main = (RelativeLayout) findViewById(R.id.layout_search_main);
		// ******************获取传递参数***************
		if(getIntent().getSerializableExtra("search")!=null){
			houseBean = (HouseBean) getIntent().getSerializableExtra("search");
		}
		InitImageView();// 初始化动画
		initialize();
		setListener();
	}

	/**
	 * 初始化动画
	 */
	private void InitImageView() {

		imgView_Mark = (ImageView) findViewById(R.id.search_imgview_mark);
		Log.e("kuandu",imgView_Mark.getWidth()+"");
		// Width is read from the layout params rather than the measured width, since the view has
		// not been measured yet during onCreate.
		bmpW = imgView_Mark.getLayoutParams().width;// 动画图片宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// Example: screenW 720 and bmpW 60 give (240 - 60) / 2 = 90, which centres the mark in the
		// first third; the matrix below places it there before any animation runs.
		offset = (screenW / 3 - bmpW) / 2;// 计算偏移量
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		imgView_Mark.setImageMatrix(matrix);// 设置动画初始位置
	}

	/**
	 * 初始化相关参数
	 */
	private void initialize() {
		btn_Cell = (Button) findViewById(R.id.search_btn_cell);
		btn_Resold = (Button) findViewById(R.id.search_btn_resold);
		btn_Rent = (Button) findViewById(R.id.search_btn_renting);
		llyt_Back = (BackButton) findViewById(R.id.search_llyt_back);
	
		// 区分是被那个页面调用
		switch (houseBean.getSearch()) {
		// Values 0 and 3 open the cell tab, 1 opens renting and 2 opens resold; the index passed
		// to onPageSelected follows the button order, not the search value. Any other value leaves
		// the container empty and the mark at its initial position.
		case 0:
			setCell();
			onPageSelected(0);
			break;
		case 1:
			setRenting();
			onPageSelected(2);
			break;
		case 2:
			setResold();
			onPageSelected(1);
			break;
		case 3:
			setCell();
			onPageSelected(0);
			break;

		default:
			break;
		}
	}

	// ************添加监听事件******************
	private void setListener() {
		btn_Resold.setOnClickListener(resoldOnClickListenr);
		btn_Cell.setOnClickListener(cellOnClickListener);
		btn_Rent.setOnClickListener(rentOnClickListener);
		llyt_Back.setOnClickListener(ocback);

	}

	private View.OnClickListener ocback = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};

	/*
	 * 文字出来Resold
	 */
	private View.OnClickListener resoldOnClickListenr = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			setResold();
			onPageSelected(1);
		}
	};

	/*
	 * 文字出来cell
	 */
	private View.OnClickListener cellOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			setCell();
			onPageSelected(0);

		}
	};

	/*
	 * 文字出来renting
	 */
	private View.OnClickListener rentOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			setRenting();
			onPageSelected(2);

		}
	};

	/*
	 * 按区域搜索小区
	 */
	public View.OnClickListener cellAreaOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// FLAG_ACTIVITY_CLEAR_TOP means that if search_cell_area is already in the task, the
			// activities above it are closed and that instance receives the intent.
			Intent itArea = new Intent(search.this, search_cell_area.class);
			itArea.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(itArea);
		}
	};

	/*
	 * 按地铁搜索小区
	 */
	public View.OnClickListener cellSubwayOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Same CLEAR_TOP launch as the area listener, here for the subway search screen.
			Intent intSubway = new Intent(search.this, search_cell_subway.class);
			intSubway.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intSubway);
		}
	};

	/*
	 * 按学校搜索小区
	 */
	public View.OnClickListener cellSchoolOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Same CLEAR_TOP launch, here for the school search screen.
			Intent itSchool = new Intent(search.this, search_cell_School.class);
			itSchool.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(itSchool);
		}
	};

	/**
	 * 二手房
	 */
	private void setResold() {
		// Highlights the chosen tab in green and greys the other two; setCell and setRenting do
		// the same for their own buttons.
		btn_Resold.setTextColor(Color.parseColor("#339966"));
		btn_Cell.setTextColor(Color.rgb(188, 188, 188));
		btn_Rent.setTextColor(Color.rgb(188, 188, 188));
		// 清理
		layout_search_main.removeAllViews();
		// 加载子类
		intent = new Intent(search.this, Search_Resolds.class);
		// The id keys the embedded activity in the local activity manager, and each tab uses a
		// distinct one; only the returned window's decor view is shown in this layout.
		page = this.getLocalActivityManager().startActivity("activity2", intent)
				.getDecorView();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// The previous page was removed just above, so the container holds only this page,
		// stretched to fill it.
		layout_search_main.addView(page, params);
	}

	/**
	 * 小区
	 */
	private void setCell() {
		btn_Cell.setTextColor(Color.parseColor("#339966"));
		btn_Resold.setTextColor(Color.rgb(188, 188, 188));
		btn_Rent.setTextColor(Color.rgb(188, 188, 188));
		layout_search_main.removeAllViews();
		intent = new Intent(this, Search_Cell.class);
		page = getLocalActivityManager().startActivity("activity1", intent)
				.getDecorView();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		layout_search_main.addView(page, params);
	}

	/**
	 * 出租
	 */
	private void setRenting() {
		btn_Rent.setTextColor(Color.parseColor("#339966"));
		btn_Resold.setTextColor(Color.rgb(188, 188, 188));
		btn_Cell.setTextColor(Color.rgb(188, 188, 188));
		layout_search_main.removeAllViews();
		intent = new Intent(this, Search_Renting.class);
		page = getLocalActivityManager().startActivity("activity3", intent)
				.getDecorView();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		layout_search_main.addView(page, params);
	}

	/**
	 * 处理页面滑动的事件
	 */
	public void onPageSelected(int arg0) {
		Animation animation = null;
		// Distance between neighbouring tab positions: with offset 90 and bmpW 60 it is 240, one
		// third of a 720 px screen.
		int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
		// Animates from the old tab's x to the new tab's x; for example, going from currIndex 0 to
		// arg0 2 moves from 0 to 480. The coordinates are relative to the start position set by
		// the image matrix, so offset is not added.
		animation = new TranslateAnimation(one * currIndex, one * arg0, 0, 0);
		// Stored only after the animation is built, because the start x depends on the previous
		// index.
		currIndex = arg0;
		// Without fill-after, the mark would jump back to tab 0 when the animation ends, since the
		// view itself never moves.
		animation.setFillAfter(true);// True:图片停在动画结束位置
		animation.setDuration(300);
		imgView_Mark.startAnimation(animation);
	}

	/**
	 * Back closes the tab host screen itself.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

}
