/*
 * Shows a pull-to-refresh list of articles for one channel, ten per page. The channel arrives as a
 * serialized HomeMenusBean in the "item" intent extra and decides both the adapter's type and the
 * id and type sent with each request. onCreate builds the adapter over newsList before the first
 * load, so the pull handlers can notify it without a null check. Replies go to a
 * LiveNewsLoadCallback that works on this activity's list, page number, result fields and handler.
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
import com.owen.xyonline.adapter.NewsAdapter;
import com.owen.xyonline.model.HomeMenusBean;
import com.owen.xyonline.model.NewsBean;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;
import com.owen.xyonline.view.pulltorefresh.PullToRefreshBase;
import com.owen.xyonline.view.pulltorefresh.PullToRefreshListView;

import app.net.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * 直播的文章
 */
public class LiveNewsActivity extends BaseActivity implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2 {

	/** 顶部的返回 */
	private LinearLayout backButton;
	/** 导航标题 */
	private TextView titleView;
	TextView noDataView;

	PullToRefreshListView refreshListView;
	Context context;

	ArrayList<NewsBean> newsList;
	/** 适配器 */
	NewsAdapter newsAdapter;
	/** 加载新闻列表的页码 */
	int pageNo = 1;

	private String userId;
	/** 频道 */
	private HomeMenusBean menu;
	/** 来自 */
	String from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		newsList = new ArrayList<NewsBean>();
		setContentView(R.layout.activity_zb_news);
		SharedPreferences userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
		userId = userPrefs.getString("uid", "");
		// menu is dereferenced in onCreate and in every loadNews call without a null check, so the
		// starting intent must carry the "item" extra.
		menu = (HomeMenusBean) getIntent().getSerializableExtra("item");
		from = getIntent().getStringExtra("from");
		initViews();
		bindListeners();

		// A channel with no type falls back to "1", the same default that loadNews sends.
		newsAdapter = new NewsAdapter(context, newsList,
				menu.getType() == null ? "1" : menu.getType());
		refreshListView.setAdapter(newsAdapter);
		loadNews(1);
	}

	private void initViews() {
		backButton = (LinearLayout) this.findViewById(R.id.back_btn);
		titleView = (TextView) this.findViewById(R.id.tv_title);
		noDataView = (TextView) this.findViewById(R.id.tv_nodata);
		refreshListView = (PullToRefreshListView) this
				.findViewById(R.id.lv_news);
		refreshListView.setOnRefreshListener(LiveNewsActivity.this);
		titleView.setText("直播频道");
		backButton.setVisibility(View.VISIBLE);
		refreshListView
				.setOnItemClickListener(new LiveNewsItemClickListener(this));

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

	// 获取新闻列表数据
	private HashMap<String, String> requestParams = null;

	private void loadNews(int i) {
		if (NetworkUtil.isNetworkAvailable(LiveNewsActivity.this)) {// 网络判断
			this.showLoading("加载中，请稍后...", context);
			requestParams = new HashMap<String, String>();
			requestParams.put("pageNo", i + "");
			requestParams.put("pageSize", "10");
			// When the type is null, both id and type are sent as "1". Otherwise id comes from
			// getId() and type from getType(), e.g. a channel of type "2" with id "15" sends id
			// "15" and type "2".
			requestParams.put("id", menu.getType() == null ? "1" : menu
					.getId());
			requestParams.put("type", menu.getType() == null ? "1" : menu
					.getType());
			HttpManager.getInstance(LiveNewsActivity.this).postAsync(
					"http://api.mediaportal.example/app/tvPage/getVodsInfo", requestParams,
					new LiveNewsLoadCallback(this));
		} else {
			ToastUtils.showToast(LiveNewsActivity.this, "网络异常,请检查网络!");
			// Stops the pull indicator when no request can be sent.
			refreshListView.onRefreshComplete();
		}
	}

	String resultCode, resultMsg;
	Handler handler=new LiveNewsHandler(this);

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Clearing and notifying before the request empties the visible list at once, so old rows
		// never mix with the fresh page 1 results.
		newsList.clear();
		newsAdapter.notifyDataSetChanged();
		pageNo = 1;
		loadNews(pageNo);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Requests pageNo as it currently stands; advancing it is left to the code that handles
		// the reply.
		loadNews(pageNo);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
