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
		// Resets the refresh view, then reloads with freshly built request params.
		activity.hideKeyboard();
		activity.refreshView.reset();
		String params = NetworkUtil.buildParams();
		activity.refreshView.loadData(params);
	}

}
