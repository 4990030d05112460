/*
 * Runnable for load-more: it requests the list page numbered by the activity's current pageNo,
 * then calls onLoadFinished.
 */
package com.owen.xyonline.activity;

class MicVgwuSecondLoadMoreTask implements Runnable {
	final MicVgwuSecondActivity micVgwuSecondActivity;

	MicVgwuSecondLoadMoreTask(MicVgwuSecondActivity micVgwuSecondActivity) {
		this.micVgwuSecondActivity = micVgwuSecondActivity;
	}

	@Override
	public void run() {
			micVgwuSecondActivity.loadList(micVgwuSecondActivity.pageNo);
		micVgwuSecondActivity.onLoadFinished();
	}
}
