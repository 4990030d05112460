/*
 * Shows the signed-in user's messages in a paged XListView, ten per request. onCreate reads uid
 * from the "userInfo" preferences, sets up the list and asks for page 1; loadMessages builds the
 * signed query and passes the reply to MessagesListCallback. Pull-to-refresh and load-more each
 * post a task after 2000 ms, and refreshList stops both list indicators, stamps the refresh time
 * and invalidates the adapter. messages, pageNo, the list and the result fields are
 * package-visible, reachable by the helper classes in this package.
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
import com.owen.xyonline.adapter.MessageAdapter;
import com.owen.xyonline.model.MessagesBean;
import com.owen.xyonline.util.Md5Utils;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;
import com.owen.xyonline.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;

import app.net.HttpManager;

public class MessagesActivity extends BaseActivity implements XListView.LoadMoreListener {

	Context context;

	private LinearLayout backButton;
	private TextView titleView;
	TextView noDataView;
	XListView listView;
	MessageAdapter adapter;

	private Handler refreshHandler;

	private String uid;
	String resultCode, resultMsg;
	// 网络请求连接
	private HashMap<String, String> params = null;

	ArrayList<MessagesBean> messages = new ArrayList<MessagesBean>();

	/**
	 * Starts at 1, matching the page that onCreate requests first.
	 */
	int pageNo = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_messages);
		/** 获取可重用SharedPreferences */
		uid = getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("uid", "");

		initViews();
		loadMessages(1);

	}

	private void initViews() {
		backButton = (LinearLayout) findViewById(R.id.back_btn);
		titleView = (TextView) findViewById(R.id.tv_title);
		noDataView = (TextView) findViewById(R.id.tv_nodata);
		backButton.setVisibility(View.VISIBLE);
		titleView.setText(R.string.message_center);
		backButton.setOnClickListener(new MessagesBackClickListener(this));

		listView = (XListView) findViewById(R.id.messages_list);
		listView.setLoadMoreEnabled(true);
		listView.requestLayout();
		listView.setLoadMoreListener(this);
		refreshHandler = new Handler();
		listView.setOnItemClickListener(new MessagesItemClickListener(this));
	}

	/**
	 * 获取消息列表
	 * 
	 * @param pageIndex
	 */
	void loadMessages(int pageIndex) {
		if (NetworkUtil.isNetworkAvailable(this)) {
			showLoading("加载中，请稍后...", context);
			params = new HashMap<String, String>();
			params.put("user_id", uid);
			// p is the page index as a string and num the fixed page size: pageIndex 3 sends p=3
			// with num=10.
			params.put("p", pageIndex + "");
			params.put("num", "10");
			// key is MD5 applied twice to uid followed by a fixed suffix.
			params.put("key", Md5Utils.md5(Md5Utils.md5(uid + "KEY_SALT_PLACEHOLDER")));
			HttpManager.getInstance(this).getAsync("http://service.example/portal/user/mymessage", params,
					new MessagesListCallback(this));
		} else {
			ToastUtils.showToast(this, "网络异常,请检查网络!");
		}

	}

	/**
	 * Ends both the pull-down and load-more animations and shows the current time as the last
	 * refresh; adapter is null until one is bound, hence the check.
	 */
	final void refreshList() {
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
		// refreshHandler was created on the main thread in initViews, so the task runs there 2000
		// ms later.
		refreshHandler.postDelayed(new MessagesRefreshTask(this), 2000L);
	}

	// 加载的任务Task
	@Override
	public void onLoadMore() {
		refreshHandler.postDelayed(new MessagesLoadMoreTask(this), 2000L);
	}

	Handler loadHandler = new MessagesHandler(this);

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			this.finish();
			break;

		default:
			break;
		}

	}
}
