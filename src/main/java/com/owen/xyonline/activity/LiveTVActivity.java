/*
 * Shows two grids, one of live channels and one of columns, filled from a single page request.
 * onCreate wires up the pull view and both grids, then calls loadTvPage, which posts type "1" and
 * hands the reply to a LiveTVLoadCallback over this activity. tvList and columnList hold the
 * items, and handler receives messages. Pulling down posts a LiveTVRefreshTask after 1000 ms and
 * pulling up posts a LiveTVCancelTask after 10 ms; both run through the refresh view's message
 * queue.
 */
package com.owen.xyonline.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.adapter.HomeMenuAdapter;
import com.owen.xyonline.model.HomeMenusBean;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;
import com.owen.xyonline.view.MyGridView;
import com.owen.xyonline.view.PullToRefreshView2;

import app.net.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveTVActivity extends BaseActivity implements
		PullToRefreshView2.OnHeaderRefreshListener,
		PullToRefreshView2.OnFooterRefreshListener {

	MyGridView tvGridView;
	MyGridView columnGridView;
	HomeMenuAdapter tvAdapter;
	HomeMenuAdapter columnAdapter;
	Context context;

	PullToRefreshView2 refreshView;

	private String userId;
	String code, msg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_tv);
		SharedPreferences userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
		userId = userPrefs.getString("uid", "");
		initViews();
		loadTvPage();
	}

	final void initViews() {
		refreshView = (PullToRefreshView2) this.findViewById(R.id.refresh_root);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		tvGridView = (MyGridView) findViewById(R.id.gv_zb);
		columnGridView = (MyGridView) findViewById(R.id.gv_colum);
		// Each grid gets its own listener type, so taps on live channels and taps on columns go to
		// different code.
		tvGridView.setOnItemClickListener(new LiveTVItemClickListener(this));
		columnGridView
				.setOnItemClickListener(new LiveTVChannelClickListener(this));
	}

	/************ 直播请求模块 ********************/
	/**
	 * 获取直播频道数据
	 */
	List<HomeMenusBean> tvList = new ArrayList<HomeMenusBean>();
	List<HomeMenusBean> columnList = new ArrayList<HomeMenusBean>();
	private HashMap<String, String> requestParams = null;

	/**
	 * With no network only a toast appears: no loading view is shown and nothing here ends a pull
	 * that is in progress.
	 */
	final void loadTvPage() {
		if (NetworkUtil.isNetworkAvailable(this)) {// 网络判断
			showLoadingWithContext("", context);
			requestParams = new HashMap<String, String>();
			requestParams.put("type", "1");

			HttpManager.getInstance(this).postAsync(
					"http://api.mediaportal.example/app/tvPage/getTvPageInfo", requestParams,
					new LiveTVLoadCallback(this));
		} else {
			ToastUtils.showToast(this, "网络异常,请检查网络!");
		}
	}

	/************ 直播请求模块 ********************/

	/** 线程处理问题. */
	Handler handler=new LiveTVHandler(this);

	@Override
	public void onPullDownToRefresh(PullToRefreshView2 view) {

		// The 1000 ms delay keeps the refresh header visible for at least a second before the task
		// runs.
		refreshView.postDelayed(new LiveTVRefreshTask(this), 1000);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshView2 view) {
		// This method starts no page load; it only schedules the task to run almost at once.
		refreshView.postDelayed(new LiveTVCancelTask(this), 10);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
