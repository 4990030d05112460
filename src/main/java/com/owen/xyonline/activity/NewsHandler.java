/*
 * Handler that applies a news reply to NewsActivity: it sets the no-data view, notifies the
 * adapter, chooses the pull mode, advances page and ends any running refresh. It relies on
 * resultCode and resultMsg being set before the message arrives. msg.what carries the page's item
 * count, or 9.
 */
package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.owen.xyonline.util.ToastUtils;
import com.owen.xyonline.view.pulltorefresh.PullToRefreshBase;

class NewsHandler extends Handler {
	final NewsActivity newsActivity;

	NewsHandler(NewsActivity newsActivity) {
		this.newsActivity = newsActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// resultCode holds the code field; "1".equals also covers a null resultCode. Any failure
		// shows noDataView.
		if ("1".equals(newsActivity.resultCode)) {
			if (newsActivity.newsList.size() > 0) {
				newsActivity. noDataView.setVisibility(View.GONE);
			} else {
				newsActivity. noDataView.setVisibility(View.VISIBLE);
			}
			newsActivity.adapter.notifyDataSetChanged();
		} else {
			newsActivity. noDataView.setVisibility(View.VISIBLE);
			if (msg.what == 9) {
			} else {
				ToastUtils.showToast(newsActivity.context, newsActivity.resultMsg);
			}
		}
		// A count that is a nonzero multiple of 10 allows pulling from both ends to load more; for
		// example, 10 gives BOTH, while 7 or 0 allow only pull-down.
		if (msg.what != 0 && msg.what % 10 == 0) {
			newsActivity.listView.setMode(PullToRefreshBase.Mode.BOTH);
		} else {
			newsActivity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
		if (msg.what > 0) {
			newsActivity. page++;
		} else if (newsActivity. page == 1) {
			ToastUtils.showToast(newsActivity.context, "没有数据");
		} else {
			ToastUtils.showToast(newsActivity.context, "没有更多数据了");
		}
		newsActivity.hideLoading();
		// The refresh is ended only if one is running, after loading is hidden.
		if (newsActivity. listView.isRefreshing()) {
			newsActivity.listView.onRefreshComplete();
		}
	}
}
