/*
 * Lists the lotteries of one class; the screen title and the class code come from the "title" and
 * "code" intent extras. onCreate shows the title and calls loadLotteryList, which sends the code
 * as lotteryClassCode in a GET request. LotteryDetailCallback and LotterySecondHandler take this
 * activity and fill detailList and lotteryAdapter from the reply. onResume and onPause report the
 * "彩票列表" page times to MobclickAgent.
 */
package com.owen.xyonline.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.adapter.LotteryDetailAdapter;
import com.owen.xyonline.model.LotteryDetailBean;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;
import com.owen.xyonline.view.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.net.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * 彩票列表
 */
public class LotterySecondActivity extends BaseActivity implements
		View.OnClickListener {

	/** 顶部的返回 */
	private LinearLayout backButton;
	/** 导航标题 */
	private TextView titleView;
	TextView noDataView;

	MyListView listView;
	Context context;

	ArrayList<LotteryDetailBean> detailList;
	/** 适配器 */
	LotteryDetailAdapter lotteryAdapter;

	private String userId;

	private String title;

	String resultCode, msg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		detailList = new ArrayList<LotteryDetailBean>();
		setContentView(R.layout.activity_lottery_second);
		SharedPreferences userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
		userId = userPrefs.getString("uid", "");
		title = getIntent().getStringExtra("title");
		// This runs after the field initializer has set code to "", so a missing extra replaces
		// that default with null.
		code = getIntent().getStringExtra("code");
		initViews();
		bindListeners();
		loadLotteryList(1);
	}

	private void initViews() {
		backButton = (LinearLayout) this.findViewById(R.id.back_btn);
		titleView = (TextView) this.findViewById(R.id.tv_title);
		noDataView = (TextView) this.findViewById(R.id.tv_nodata);
		listView = (MyListView) this.findViewById(R.id.lottery_second);
		titleView.setText(title);
		backButton.setVisibility(View.VISIBLE);
		// Row taps go to a LotterySecondItemClickListener that holds this activity.
		listView.setOnItemClickListener(new LotterySecondItemClickListener(this));
	}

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

	// 获取彩票列表数据
	private HashMap<String, String> requestParams = null;

	/**
	 * Uses GET rather than the POST used by the other screens, and the class code is its only
	 * parameter.
	 */
	private void loadLotteryList(int i) {
		if (NetworkUtil.isNetworkAvailable(LotterySecondActivity.this)) {// 网络判断
			// A loading view is shown only when a request is actually sent; with no network there
			// is just a toast.
			this.showLoading("", context);
			requestParams = new HashMap<String, String>();
			requestParams.put("lotteryClassCode", this.code);
			HttpManager.getInstance(LotterySecondActivity.this).getAsync(
					"http://api.mediaportal.example/app/lottery/getLotteryListByType", requestParams,
					new LotteryDetailCallback(this));
		} else {
			ToastUtils.showToast(LotterySecondActivity.this, "网络异常,请检查网络!");
		}
	}

	/**
	 * The "" default lasts only until onCreate overwrites it from the intent.
	 */
	String code = "";

	Handler handler=new LotterySecondHandler(this);

	/*********************************************** 友盟统计开始 ***********************************************/
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("彩票列表");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("彩票列表");
		MobclickAgent.onPause(this);
	}

	/*********************************************** 友盟统计结束 ***********************************************/

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
