/*
 * Lists paged news of one of three types chosen by tab: the local tab sets type "1", the hot tab
 * "2" and the activity tab "3". The starting tab comes from the intent extra "from". Tab clicks
 * clear newsList, pass the new type to NewsTypeAdapter and request page 1 again through loadNews.
 * loadNews posts pageNo, pageSize 10 and type with a NewsCallback. Pull-down runs a NewsClearTask
 * on the UI thread and restarts at page 1, while pull-up requests the current page. Online,
 * loadNews shows a loading dialog; offline, it toasts and ends the refresh gesture itself.
 */
package com.owen.xyonline.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.net.HttpManager;

import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.adapter.NewsTypeAdapter;
import com.owen.xyonline.model.NewsBean;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;
import com.owen.xyonline.view.pulltorefresh.PullToRefreshBase;
import com.owen.xyonline.view.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
	Context context;
	private LinearLayout backBtn;
	private TextView titleView;
	private TextView localTab, hotTab, activityTab;
	TextView noDataView;
	PullToRefreshListView listView;
	NewsTypeAdapter adapter;
	private String userId;
	String resultMsg, resultCode;
	/**
	 * Sent as pageNo. Every tab click and every pull-down set it back to 1, and nothing else in
	 * this class assigns it.
	 */
	int page = 1;

	// 使用hashmap
	private HashMap<String, String> params = null;

	ArrayList<NewsBean> newsList = new ArrayList<>();
	/**
	 * The type code sent as "type" and given to the adapter. It stays "" only until onCreate picks
	 * a tab.
	 */
	private String newsType = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_news);
		SharedPreferences prefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		userId = prefs.getString("uid", "");

		initViews();
		setListeners();
		// resetTabs first puts all three tabs in their unselected style, so only the branch below
		// highlights one.
		resetTabs();
		newsList.clear();
		String from = getIntent().getStringExtra("from");
		// Any "from" value other than "moreNews" or "moreHots", including null, opens the third
		// tab with type "3".
		if ("moreNews".equals(from)) {
			// 加载同城新闻
			localTab.setTextColor(context.getResources().getColor(R.color.baise));
			localTab.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_bg_left_clicked));
			newsType = "1";
		} else if ("moreHots".equals(from)) {
			// 加载热点新闻
			hotTab.setTextColor(context.getResources().getColor(R.color.baise));
			hotTab.setBackgroundColor(context.getResources().getColor(R.color.botton_index));
			newsType = "2";
		} else {
			// 加载活动
			activityTab.setTextColor(context.getResources().getColor(R.color.baise));
			activityTab.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_bg_right_clicked));
			newsType = "3";
		}
		// Created after newsType is set, so the adapter starts with the chosen type.
		adapter = new NewsTypeAdapter(context, newsList, newsType);
		// PullToRefreshListView wraps a ListView, and the adapter is set on that inner view
		// returned by getRefreshableView.
		ListView refreshableList = (ListView) listView.getRefreshableView();
		refreshableList.setAdapter(adapter);

		loadNews(1, newsType);
	}

	private void initViews() {
		backBtn = (LinearLayout) findViewById(R.id.back_btn);
		titleView = (TextView) findViewById(R.id.tv_title);
		localTab = (TextView) findViewById(R.id.tv_local);
		hotTab = (TextView) findViewById(R.id.tv_hot);
		activityTab = (TextView) findViewById(R.id.tv_activity);
		noDataView = (TextView) findViewById(R.id.tv_nodata);
		listView = (PullToRefreshListView) findViewById(R.id.lv_news);
		listView.setOnRefreshListener(this);

		titleView.setText(R.string.news);
		backBtn.setVisibility(View.VISIBLE);
		listView.setOnItemClickListener(new NewsItemClickListener(this));
	}

	private void setListeners() {
		backBtn.setOnClickListener(this);
		localTab.setOnClickListener(this);
		hotTab.setOnClickListener(this);
		activityTab.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.tv_local:
			resetTabs();
			// The list is cleared and the adapter refreshed before the request, so the old tab's
			// items vanish at once. page returns to 1 so the new type starts from its first page.
			// The two branches below follow the same order.
			newsList.clear();
			localTab.setTextColor(context.getResources().getColor(R.color.baise));
			localTab.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_bg_left_clicked));
			newsType = "1";
			adapter.setType(newsType);
			adapter.notifyDataSetChanged();
			page = 1;
			loadNews(page, newsType);
			break;
		case R.id.tv_hot:
			resetTabs();
			newsList.clear();
			hotTab.setTextColor(context.getResources().getColor(R.color.baise));
			hotTab.setBackgroundColor(context.getResources().getColor(R.color.botton_index));
			newsType = "2";
			adapter.setType(newsType);
			adapter.notifyDataSetChanged();
			page = 1;
			loadNews(page, newsType);
			break;
		case R.id.tv_activity:
			resetTabs();
			newsList.clear();
			activityTab.setTextColor(context.getResources().getColor(R.color.baise));
			activityTab.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_bg_right_clicked));
			newsType = "3";
			adapter.setType(newsType);
			adapter.notifyDataSetChanged();
			page = 1;
			loadNews(page, newsType);
			break;
		}
	}

	private void resetTabs() {
		localTab.setTextColor(context.getResources().getColor(R.color.botton_index));
		hotTab.setTextColor(context.getResources().getColor(R.color.botton_index));
		activityTab.setTextColor(context.getResources().getColor(R.color.botton_index));
		localTab.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_bg_left));
		hotTab.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		activityTab.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_bg_right));
	}

	Handler handler = new NewsHandler(this);

	/**
	 * The page and type parameters shadow the fields of the same names; callers pass the fields
	 * in.
	 */
	private void loadNews(int page, String type) {

		if (NetworkUtil.isNetworkAvailable(this)) {
			showLoading("加载中，请稍后...", context);
			params = new HashMap<String, String>();
			// Values are sent as strings, so page 2 becomes pageNo "2". pageSize is fixed at 10.
			params.put("pageNo", page + "");
			params.put("pageSize", "10");
			params.put("type", type);
			HttpManager.getInstance(this).postAsync("http://service.yishuweb.com/xinyi/homePage/getInfo4HomePageByPageNoSize", params,
					new NewsCallback(this));
		} else {
			ToastUtils.showToast(this, "网络异常,请检查网络!");
			// No request is posted on this branch, so the refresh header must be released here or
			// it would stay in its refreshing state.
			listView.onRefreshComplete();
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// runOnUiThread runs the task at once when already on the UI thread and queues it
		// otherwise. page is reset before loadNews reads it.
		runOnUiThread(new NewsClearTask(this));
		page = 1;
		loadNews(page, newsType);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Requests page as it currently stands, without changing it here.
		loadNews(page, newsType);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name must match the onPageEnd call in onPause.
		MobclickAgent.onPageStart("新闻列表"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("新闻列表");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
