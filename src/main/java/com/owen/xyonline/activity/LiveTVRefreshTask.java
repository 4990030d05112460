/*
 * Pull-down refresh for LiveTVActivity. It empties both lists so that the reload cannot duplicate
 * items, then reinitialises the views, requests the page again, ends the refresh and stamps the
 * current time.
 */
package com.owen.xyonline.activity;

import com.owen.xyonline.util.NetworkUtil;

class LiveTVRefreshTask implements Runnable {
	final LiveTVActivity activity;

	/*package*/ LiveTVRefreshTask(final LiveTVActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.tvList.clear();
		activity.columnList.clear();
		activity.initViews();
		activity.loadTvPage();
		activity.refreshView.onPullDownRefreshComplete();
		String currentTime = NetworkUtil.getCurrentTime();
		activity.refreshView.setLastUpdatedLabel(currentTime);
	}

}
