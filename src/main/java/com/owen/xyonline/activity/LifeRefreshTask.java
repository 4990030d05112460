/*
 * Pull-down refresh step for LifeActivity. It re-initialises views, starts a menu load, ends the
 * pull-down state and stamps the last-updated label with the current time.
 */
package com.owen.xyonline.activity;

import com.owen.xyonline.util.NetworkUtil;

class LifeRefreshTask implements Runnable {
	final LifeActivity activity;

	LifeRefreshTask(LifeActivity activity) {
		this.activity = activity;
	}

	public void run() {
		this.activity.initViews();
		this.activity.loadMenus();
		this.activity.refreshView.onPullDownRefreshComplete();
		String currentTime = NetworkUtil.getCurrentTime();
		this.activity.refreshView.setLastUpdatedLabel(currentTime);
	}
}
