/*
 * Applies each news page load to LiveNewsActivity. A server code of "1" notifies newsAdapter and
 * sets the empty view by newsList's size. Other codes show the empty view and toast the message
 * unless what is 9. It then sets the pull mode from the page size, advances pageNo on a non-empty
 * page, and ends loading and any refresh in progress.
 */
package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.owen.xyonline.util.ToastUtils;
import com.owen.xyonline.view.pulltorefresh.PullToRefreshBase;

class LiveNewsHandler extends Handler {
	final LiveNewsActivity activity;

	LiveNewsHandler(LiveNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if ("1".equals(this.activity.resultCode)) {
			if (this.activity.newsList.size() > 0) {
				this.activity.noDataView.setVisibility(View.GONE);
			} else {
				this.activity.noDataView.setVisibility(View.VISIBLE);
			}
			// newsAdapter is notified rather than created here, so it must already be bound before
			// the first reply.
			this.activity.newsAdapter.notifyDataSetChanged();
		} else {
			this.activity.noDataView.setVisibility(View.VISIBLE);
			if (msg.what != 9) {
				ToastUtils.showToast(this.activity.context,
						this.activity.resultMsg);
			}
		}
		// msg.what is the page's size: a nonzero multiple of 10 counts as a full page and keeps
		// pull-up loading on. For example, 10 gives BOTH, while 0 or 3 allow pull-down only.
		if ((msg.what == 0) || (msg.what % 10 != 0)) {
			this.activity.refreshListView
					.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			this.activity.refreshListView
					.setMode(PullToRefreshBase.Mode.BOTH);
		}
		// An empty page on pageNo 1 means no data at all. On a later page it marks the end of the
		// list, and pageNo stays put.
		if (msg.what > 0) {
			this.activity.pageNo += 1;
		} else if (this.activity.pageNo == 1) {
			ToastUtils.showToast(this.activity.context, "没有数据");
		} else {
			ToastUtils.showToast(this.activity.context, "没有更多数据了");
		}
		this.activity.hideLoading();
		if (this.activity.refreshListView.isRefreshing()) {
			this.activity.refreshListView.onRefreshComplete();
		}
	}
}
