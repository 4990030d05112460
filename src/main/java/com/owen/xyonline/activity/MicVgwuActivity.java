/*
 * Presents a banner and a three-item icon grid of government-affairs categories. onCreate reads
 * uid, sizes the banner to a 4:3 box across the screen width, binds IconAdapter with parallel
 * arrays of icons and labels, and sets the grid and back-button listeners. Two request methods
 * post to the service, with replies handed to MicVgwuAdvertisementCallback and
 * MicVgwuInvestCallback. onResume and onPause pair the MobclickAgent page and session calls under
 * one page name.
 */
package com.owen.xyonline.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.adapter.IconAdapter;
import com.owen.xyonline.util.UrlImageLoader;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;
import com.owen.xyonline.view.MyGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import app.net.HttpManager;

public class MicVgwuActivity extends BaseActivity implements View.OnClickListener {

	Context context;

	private TextView titleView;
	private LinearLayout backButton, contentLayout;
	private ImageView bannerView;
	private Intent intent;

	private String uid;
	String resultMsg, resultCode;

	// 网络请求连接
	private HashMap<String, String> params = null;

	private UrlImageLoader imageLoader = new UrlImageLoader(context);

	private MyGridView gridView;
	private IconAdapter gridAdapter;

	/**
	 * Parallel to labels: index i pairs iconIds[i] with labels[i], so both arrays must keep the
	 * same length and order.
	 */
	private int[] iconIds = { R.mipmap.icon_xinxi,
							  R.mipmap.icon_xiangzhen,
							  R.mipmap.icon_gonggao };

	private String[] labels = { "政务信息", "乡镇资讯", "公告" };

	public List<String> titles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_mic_vgwu);
		/** 获取可重用SharedPreferences */
		uid = getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("uid", "");
		initViews();
		bindListeners();
	}

	private void initViews() {

		bannerView = (ImageView) findViewById(R.id.im_banner);
		gridView = (MyGridView) findViewById(R.id.gv_vgwu);
		backButton = (LinearLayout) findViewById(R.id.back_btn);
		titleView = (TextView) findViewById(R.id.tv_title);
		backButton.setVisibility(View.VISIBLE);
		titleView.setText("微政务");

		// 动态设置控件的宽高
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int mScreenWidth = dm.widthPixels;
		int mScreenHeight = dm.heightPixels;
		LinearLayout.LayoutParams imParam = (LinearLayout.LayoutParams) bannerView
				.getLayoutParams();
		imParam.width = LinearLayout.LayoutParams.MATCH_PARENT;
		// Height is three quarters of the screen width: on a 1080-pixel-wide screen the banner is
		// 810 pixels tall.
		imParam.height = mScreenWidth * 3 / 4;
		// Setting the params again asks for a new layout pass with the changed height.
		bannerView.setLayoutParams(imParam);// 设置布局
		bannerView.setImageDrawable(getResources().getDrawable(
				R.mipmap.banner_zw_bg));

		gridAdapter = new IconAdapter(context, iconIds, labels);
		gridView.setAdapter(gridAdapter);
		gridAdapter.notifyDataSetChanged();
		// The listener receives this activity, so it can act on the tapped grid position.
		gridView.setOnItemClickListener(new MicVgwuItemClickListener(this));
	}

	private void bindListeners() {

		// Only the back button is routed to onClick, which finishes the screen.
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
	 * 获取首页信息
	 */
	final void loadHomeInfo() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			params = new HashMap<String, String>();
			// The parameter map is empty; the category travels in the query string instead.
			HttpManager.getInstance(this).postAsync("http://service.example/portal/homePage/getInfo4HomePage?sort_id=4", params,
					 new MicVgwuAdvertisementCallback(this));

		} else {
			ToastUtils.showToast(this, "网络异常,请检查网络!");
		}
	}

	/**
	 * 获取投资列表数据
	 */
	private void loadInvestInfo() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			params = new HashMap<String, String>();
			// app_indexs is the only parameter sent with this POST.
			params.put("app_indexs", "1");
			HttpManager.getInstance(this).postAsync("http://service.example/portal/tender/invest", params, new MicVgwuInvestCallback(this));

		} else {
			ToastUtils.showToast(this, "网络异常,请检查网络!");
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		// onPageStart here pairs with onPageEnd under the same name in onPause, so the time on
		// this page is measured between them.
		MobclickAgent.onPageStart("政务类别");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("政务类别");
		MobclickAgent.onPause(this);
	}

	Handler infoHandler = new MicVgwuIgnoredHandler(this);

	Handler investHandler = new MicVgwuResultHandler(this);


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides any loading indicator still up when the screen is destroyed.
		hideLoading();
	}

}
