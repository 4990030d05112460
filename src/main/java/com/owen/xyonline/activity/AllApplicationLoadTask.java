/*
 * Runnable that rebuilds the all-applications screen: it initializes the views, loads every menu,
 * ends the pull-down refresh and stamps the refresh view with NetworkUtil's current time as its
 * last-updated label.
 */
package com.owen.xyonline.activity;

import com.owen.xyonline.util.NetworkUtil;

class AllApplicationLoadTask implements Runnable {
	final AllApplicationActivity allApplicationActivity;

	AllApplicationLoadTask(AllApplicationActivity allApplicationActivity) {
		this.allApplicationActivity = allApplicationActivity;
	}

	@Override
	public void run() {
		allApplicationActivity.initViews();
		allApplicationActivity.loadAllMenus();
		allApplicationActivity.refreshView.onPullDownRefreshComplete();
		String label = NetworkUtil.getCurrentTime();
		allApplicationActivity.refreshView.setLastUpdatedLabel(label);
	}
}
