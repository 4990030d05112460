package com.owen.xyonline.activity;

import com.owen.xyonline.util.NetworkUtil;

class LotteryRefreshTask implements Runnable {
	final LotteryActivity activity;

	/*package*/ LotteryRefreshTask(final LotteryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// Re-runs the view setup and reloads the classes, then ends the refresh and shows the
		// refresh time.
		activity.initViews();
		activity.lotteryItems.clear();
		activity.loadLotteryClasses();
		activity.refreshView.onPullDownRefreshComplete();
		String currentTime = NetworkUtil.getCurrentTime();
		activity.refreshView.setLastUpdatedLabel(currentTime);
	}

}
