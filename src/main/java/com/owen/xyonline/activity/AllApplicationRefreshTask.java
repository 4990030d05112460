/*
 * Runnable that ends the pull-up refresh indicator on AllApplicationActivity's refreshView.
 */
package com.owen.xyonline.activity;

// 刷新
class AllApplicationRefreshTask implements Runnable {
	
	final AllApplicationActivity activity;

	AllApplicationRefreshTask(AllApplicationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshView.onPullUpRefreshComplete();
	}
}
