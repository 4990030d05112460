/*
 * Shows a pull-to-refresh list of videos that are loaded from a server page by page. onCreate
 * reads the stored user id, wires up the list view and asks for page 1. Both pull gestures call
 * loadVideos again; a pull-down first empties the list and resets pageNo to 1. Each request posts
 * pageNo with a fixed pageSize of 10 and hands the reply to a LiveMVCallback built over this
 * activity, which shares videoList, videoAdapter, pageNo, the result fields and handler with it.
 */
package com.owen.xyonline.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.adapter.MicVedioAdapter;
import com.owen.xyonline.model.MicVedioBean;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;
import com.owen.xyonline.view.pulltorefresh.PullToRefreshBase;
import com.owen.xyonline.view.pulltorefresh.PullToRefreshListView;

import app.net.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveMVActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

	TextView noDataView;

	PullToRefreshListView refreshListView;

	/** 视频列表数据 */
	ArrayList<MicVedioBean> videoList;

	/** 适配器 */
	MicVedioAdapter videoAdapter;

	Context context;
	/** 加载视频列表的页码 */
	int pageNo = 1;

	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		videoList = new ArrayList<MicVedioBean>();
		setContentView(R.layout.activity_mv);
		SharedPreferences userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
		userId = userPrefs.getString("uid", "");
		initViews();
		loadVideos(1);
	}

	private void initViews() {
		noDataView = (TextView) this.findViewById(R.id.tv_nodata);
		refreshListView = (PullToRefreshListView) this
				.findViewById(R.id.lv_news);
		// The activity itself listens for both pull directions, so onPullDownToRefresh and
		// onPullUpToRefresh below run on the gestures.
		refreshListView.setOnRefreshListener(LiveMVActivity.this);
		refreshListView
				.setOnItemClickListener(new LiveMVItemClickListener(this));
	}

	// 获取视频列表数据
	private HashMap<String, String> requestParams = null;

	/**
	 * The page number is sent as a string, e.g. i = 3 gives pageNo "3". With no network a toast
	 * appears and onRefreshComplete is called so the pull indicator stops instead of spinning on.
	 */
	private void loadVideos(int i) {
		if (NetworkUtil.isNetworkAvailable(LiveMVActivity.this)) {// 网络判断
			this.showLoadingWithContext("", context);
			requestParams = new HashMap<String, String>();
			requestParams.put("pageNo", i + "");
			requestParams.put("pageSize", "10");
			HttpManager.getInstance(LiveMVActivity.this).postAsync(
					"http://api.mediaportal.example/app/tvPage/getVideosInfo", requestParams,
					new LiveMVCallback(this));
		} else {
			ToastUtils.showToast(LiveMVActivity.this, "网络异常,请检查网络!");
			refreshListView.onRefreshComplete();
		}
	}

	String resultCode, resultMsg;
	Handler handler=new LiveMVHandler(this);

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		videoList.clear();
		// onCreate never creates videoAdapter, so it can still be null on a pull made before any
		// adapter exists; the check avoids a NullPointerException.
		if (videoAdapter != null) {
			videoAdapter.notifyDataSetChanged();
		}
		pageNo = 1;
		loadVideos(pageNo);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Sends the current pageNo as it stands; this method does not change it.
		loadVideos(pageNo);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
