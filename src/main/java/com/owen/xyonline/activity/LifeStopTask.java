/*
 * Runnable that ends LifeActivity's pull-up refresh state when run.
 */
package com.owen.xyonline.activity;

class LifeStopTask implements Runnable {
	final LifeActivity activity;

	LifeStopTask(LifeActivity activity) {
		this.activity = activity;
	}

	public void run() {
		this.activity.refreshView.onPullUpRefreshComplete();
	}
}
