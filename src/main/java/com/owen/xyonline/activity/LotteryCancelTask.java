/*
 * Runnable that ends the pull-up refresh state on LotteryActivity's refresh view when it runs.
 */
package com.owen.xyonline.activity;

class LotteryCancelTask implements Runnable {
	final LotteryActivity activity;

	/*package*/ LotteryCancelTask(final LotteryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshView.onPullUpRefreshComplete();
	}

}
