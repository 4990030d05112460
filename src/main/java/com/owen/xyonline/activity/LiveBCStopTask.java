/*
 * Runnable that ends LiveBCActivity's pull-up refresh state when run.
 */
package com.owen.xyonline.activity;

class LiveBCStopTask implements Runnable {
	final LiveBCActivity activity;

	LiveBCStopTask(LiveBCActivity activity) {
		this.activity = activity;
	}

	public void run() {
		this.activity.refreshView.onPullUpRefreshComplete();
	}
}
