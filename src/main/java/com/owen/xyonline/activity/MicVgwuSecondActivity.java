/*
 * Lists government-affairs items of one category in a paged XListView, ten per page. The category
 * arrives in the "position" extra as "1", "2" or "3"; it picks the title string and is sent as the
 * type parameter. loadList sends a GET whose reply goes to MicVgwuSecondCallback, pull-to-refresh
 * and load-more post tasks after 2000 ms, and onLoadFinished resets the list indicators. items,
 * pageNo, adapter and the list views are package-visible to helpers in this package.
 */
package com.owen.xyonline.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.adapter.SnSecondAdapter2;
import com.owen.xyonline.model.SnSecondBean;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;
import com.owen.xyonline.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import app.net.HttpManager;

public class MicVgwuSecondActivity extends BaseActivity implements View.OnClickListener, XListView.LoadMoreListener {
	Context context;

	private LinearLayout backButton;
	private TextView titleView;
	TextView noDataView;
	XListView listView;
	private Handler refreshHandler;
	SnSecondAdapter2 adapter;

	private String uid;
	String resultMsg, resultCode;

	/**
	 * Starts at 1, matching the page that onCreate requests first.
	 */
	int pageNo = 1;

	// 网络请求连接
	private HashMap<String, String> params = null;

	ArrayList<SnSecondBean> items = new ArrayList<SnSecondBean>();

	/**
	 * The default "1" is replaced in onCreate by the extra; if the extra is missing the field
	 * becomes null, no title is set and the map holds null for type.
	 */
	String type = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_sn_second);
		/** 获取可重用SharedPreferences */
		uid = getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("uid", "");
		type = this.getIntent().getStringExtra("position");
		initViews();
		bindListeners();
		loadList(1);
	}

	private void initViews() {
		backButton = (LinearLayout) findViewById(R.id.back_btn);
		titleView = (TextView) findViewById(R.id.tv_title);
		noDataView = (TextView) findViewById(R.id.tv_nodata);
		listView = (XListView) findViewById(R.id.lv_sn_second);
		listView.setLoadMoreEnabled(true);
		listView.requestLayout();
		listView.setLoadMoreListener(this);
		refreshHandler = new Handler();
		// Any value other than the three leaves the title as the layout defines it.
		if ("1".equals(type)) {
			titleView.setText(R.string.zw_info_1);
		} else if ("2".equals(type)) {
			titleView.setText(R.string.zw_info_2);
		} else if ("3".equals(type)) {
			titleView.setText(R.string.zw_info_3);
		}
		backButton.setVisibility(View.VISIBLE);

		listView.setOnItemClickListener(new MicVgwuSecondItemClickListener(this));
	}

	private void bindListeners() {

		backButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			this.finish();
			break;

		}

	}

	/**
	 * 获取集合列表
	 * 
	 * @param pageIndex
	 */
	void loadList(int pageIndex) {
		if (NetworkUtil.isNetworkAvailable(this)) {
			showLoading("", context);
			params = new HashMap<String, String>();
			// pageNo is the requested page as a string and pageSize stays 10: pageIndex 2 sends
			// pageNo=2 with pageSize=10.
			params.put("pageNo", pageIndex + "");
			params.put("pageSize", "10");
			params.put("type", this.type);
			HttpManager.getInstance(this).getAsync("http://service.example/portal/gov/getGovAffairListByType", params,
					new MicVgwuSecondCallback(this));
		} else {
			ToastUtils.showToast(this, "网络异常,请检查网络!");
		}

	}

	/**
	 * Stops both the pull-down and load-more indicators, stamps the current time, and invalidates
	 * the adapter only once one exists.
	 */
	final void onLoadFinished() {
		listView.stopRefresh();
		listView.stopLoadMore();
		String curTime = NetworkUtil.getCurrentTime();
		listView.setRefreshTime(curTime);
		if (adapter != null)
			adapter.notifyDataSetInvalidated();
	}

	// 下拉刷新的任务Task
	@Override
	public void onRefresh() {
		// refreshHandler was created on the main thread in initViews, so the refresh task runs
		// there 2000 ms later.
		refreshHandler.postDelayed(new MicVgwuSecondRefreshTask(this), 2000L);
	}

	// 加载的任务Task
	@Override
	public void onLoadMore() {
		refreshHandler.postDelayed(new MicVgwuSecondLoadMoreTask(this), 2000L);
	}

	Handler loadHandler = new MicVgwuSecondHandler(this);


	@Override
	public void onResume() {
		super.onResume();
		// The page name here must match the one in onPause so the start and end calls pair up.
		MobclickAgent.onPageStart("政务列表");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("政务列表");
		MobclickAgent.onPause(this);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}
