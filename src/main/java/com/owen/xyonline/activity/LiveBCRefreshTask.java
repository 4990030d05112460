/*
 * Pull-down refresh step for LiveBCActivity. It empties channels, which the column callback
 * appends to, so reloading adds no duplicates. It then re-initialises views, loads channels, ends
 * the pull-down state and stamps the time.
 */
package com.owen.xyonline.activity;

import com.owen.xyonline.util.NetworkUtil;

class LiveBCRefreshTask implements Runnable {
	final LiveBCActivity activity;

	LiveBCRefreshTask(LiveBCActivity activity) {
		this.activity = activity;
	}

	public void run() {
		this.activity.channels.clear();
		this.activity.initViews();
		this.activity.loadChannels();
		this.activity.refreshView.onPullDownRefreshComplete();
		String currentTime = NetworkUtil.getCurrentTime();
		this.activity.refreshView.setLastUpdatedLabel(currentTime);
	}
}
