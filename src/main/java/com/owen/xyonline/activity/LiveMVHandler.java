package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.owen.xyonline.adapter.MicVedioAdapter;
import com.owen.xyonline.util.ToastUtils;
import com.owen.xyonline.view.pulltorefresh.PullToRefreshBase;

class LiveMVHandler extends Handler {
	final LiveMVActivity activity;

	LiveMVHandler(LiveMVActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// A code of "1" shows the full videoList, the adapter being built on the first such reply.
		// Other codes, or none yet, toast the server msg, except what 9.
		if ("1".equals(this.activity.resultCode)) {
			if (this.activity.videoList.size() > 0) {
				this.activity.noDataView.setVisibility(View.GONE);
			} else {
				this.activity.noDataView.setVisibility(View.VISIBLE);
			}
			if (this.activity.videoAdapter == null) {
				this.activity.videoAdapter = new MicVedioAdapter(
						this.activity,
						this.activity.videoList);
				this.activity.refreshListView
						.setAdapter(this.activity.videoAdapter);
			}
			this.activity.videoAdapter.notifyDataSetChanged();
		} else if (msg.what != 9) {
			ToastUtils.showToast(this.activity.context,
					this.activity.resultMsg);
		}
		// what is the page's size. A nonzero multiple of 10 counts as a full page and keeps
		// pull-up loading on. For example, 10 gives BOTH, while 3, 9 or 0 allow pull-down only.
		if ((msg.what == 0) || (msg.what % 10 != 0)) {
			this.activity.refreshListView
					.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			this.activity.refreshListView
					.setMode(PullToRefreshBase.Mode.BOTH);
		}
		// Any positive what advances pageNo. That includes 9 from a parse failure.
		if (msg.what > 0) {
			this.activity.pageNo += 1;
		} else if (this.activity.pageNo == 1) {
			ToastUtils.showToast(this.activity.context, "没有数据");
		} else {
			ToastUtils.showToast(this.activity.context, "没有更多数据了");
		}
		this.activity.hideLoading();
		// Ends the refresh animation only when one is running.
		if (this.activity.refreshListView.isRefreshing()) {
			this.activity.refreshListView.onRefreshComplete();
		}
	}
}
