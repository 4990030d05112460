/*
 * Shows lottery categories in a grid under a banner, inside a pull-to-refresh scroll view.
 * onCreate creates lotteryItems, sets up the views, then asks for the category list, whose reply
 * is handled by LotteryCategoryCallback over this activity. loadHomeInfo fetches banner data for
 * LotteryAdCallback, and adHandler and categoryHandler take the results. Pulling down posts a
 * LotteryRefreshTask after one second and pulling up a LotteryCancelTask after 10 ms. onResume and
 * onPause report the start and end of the "彩票类别" page to MobclickAgent.
 */
package com.owen.xyonline.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.adapter.LotteryAdapter;
import com.owen.xyonline.model.LotteryBean;
import com.owen.xyonline.util.UrlImageLoader;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;
import com.owen.xyonline.view.MyGridView;
import com.owen.xyonline.view.PullToRefreshView2;
import com.umeng.analytics.MobclickAgent;

import app.net.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 彩票
 */
public class LotteryActivity extends BaseActivity implements View.OnClickListener,
		PullToRefreshView2.OnHeaderRefreshListener,
		PullToRefreshView2.OnFooterRefreshListener {

	/** 顶部的返回 */
	private LinearLayout backButton;
	/** 导航标题 */
	private TextView titleView;
	private LinearLayout containerLayout;
	/** 首页banner */
	private ImageView bannerImage;
	PullToRefreshView2 refreshView;

	private ScrollView scrollView;
	private Intent intent;

	Uri uri;

	Context context;

	private String userId;
	String code, msg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// lotteryItems exists before loadLotteryClasses sends its request, so code that handles
		// the reply finds a list to fill.
		lotteryItems = new ArrayList<LotteryBean>();
		setContentView(R.layout.activity_lottery);
		SharedPreferences userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
		userId = userPrefs.getString("uid", "");
		initViews();
		loadLotteryClasses();
		bindListeners();
	}

	MyGridView gridView;

	final void initViews() {
		refreshView = (PullToRefreshView2) this.findViewById(R.id.refresh_root);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		scrollView = (ScrollView) this.findViewById(R.id.scroll_view_root);
		bannerImage = (ImageView) this.findViewById(R.id.im_banner);
		gridView = (MyGridView) this.findViewById(R.id.gv_vgwu);
		backButton = (LinearLayout) this.findViewById(R.id.back_btn);
		titleView = (TextView) this.findViewById(R.id.tv_title);
		backButton.setVisibility(View.VISIBLE);
		titleView.setText("彩票");
		// The scroll view's touch events go to a LotteryTouchListener that holds this activity.
		scrollView.setOnTouchListener(new LotteryTouchListener(this));
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bannerImage
				.getLayoutParams();
		lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
		// The banner height is two fifths of the screen width, e.g. a 1080 px wide screen gives
		// 432 px, which keeps a 5:2 shape on any screen.
		lp.height = screenWidth * 2 / 5;
		bannerImage.setLayoutParams(lp);
		bannerImage.setImageDrawable(getResources().getDrawable(
				R.mipmap.banner_lottery_bg));
		// Grid taps are handled by a LotteryItemClickListener that holds this activity.
		gridView.setOnItemClickListener(new LotteryItemClickListener(this));
	}

	/************ 彩票请求模块 ********************/
	private int count = 0;
	private HashMap<String, String> requestParams = null;
	private UrlImageLoader imageLoader = new UrlImageLoader(context);

	ArrayList<LotteryBean> lotteryItems;
	/** 彩票gridview 适配器 */
	LotteryAdapter adapter;
	public List<String> lotteryClassList;

	Handler adHandler = new LotteryAdHandler(this);
	Handler categoryHandler = new LotteryCategoryHandler(this);

	private void bindListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		default:
			break;
		}
	}

	/************ 彩票请求模块 ********************/

	@Override
	public void onPullDownToRefresh(PullToRefreshView2 view) {
		// The one-second delay keeps the refresh header visible before the task runs.
		refreshView.postDelayed(new LotteryRefreshTask(this), 1000);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshView2 view) {
		// Starts no load itself; it only schedules the task almost at once.
		refreshView.postDelayed(new LotteryCancelTask(this), 10);

	}

	/************ 首页请求模块 ********************/

	/**
	 * 获取首页信息
	 */
	private void loadHomeInfo() {
		// Posts an empty map, with the sort filter carried in the query string. It shows no
		// loading view, and with no network only a toast appears.
		if (NetworkUtil.isNetworkAvailable(this)) {// 网络判断
			requestParams = new HashMap<String, String>();
			HttpManager.getInstance(this).postAsync(
					"http://api.mediaportal.example/app/homePage/getInfo4HomePage?sort_id=4",
					requestParams, new LotteryAdCallback(this));
		} else {
			ToastUtils.showToast(this, "网络异常,请检查网络!");
		}
	}

	// 获取彩票类别列表
	void loadLotteryClasses() {
		// Like loadHomeInfo, it sends no body parameters and shows no loading view; the reply is
		// parsed by LotteryCategoryCallback.
		if (NetworkUtil.isNetworkAvailable(this)) {// 网络判断
			requestParams = new HashMap<String, String>();
			HttpManager.getInstance(this).postAsync(
					"http://api.mediaportal.example/app/lottery/getLotteryClassList", requestParams,
					new LotteryCategoryCallback(this));
		} else {
			ToastUtils.showToast(this, "网络异常,请检查网络!");
		}
	}

	/*********************************************** 友盟统计开始 ***********************************************/
	@Override
	public void onResume() {
		super.onResume();
		// The same page name must be passed to onPageStart and onPageEnd so the analytics can pair
		// the two calls.
		MobclickAgent.onPageStart("彩票类别");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("彩票类别");
		MobclickAgent.onPause(this);
	}

	/*********************************************** 友盟统计结束 ***********************************************/

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides a loading view that may still be showing when the screen closes.
		hideLoading();
	}
}
