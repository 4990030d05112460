/*
 * Runnable that ends the pull-up refresh state on LiveTVActivity's refresh view when it runs.
 */
package com.owen.xyonline.activity;

class LiveTVCancelTask implements Runnable {
	final LiveTVActivity activity;

	/*package*/ LiveTVCancelTask(final LiveTVActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshView.onPullUpRefreshComplete();
	}

}
