/*
 * Runnable for refresh: it clears items, resets pageNo to 1 and requests page 1, then calls
 * onLoadFinished.
 */
package com.owen.xyonline.activity;

class MicVgwuSecondRefreshTask implements Runnable {
	final MicVgwuSecondActivity micVgwuSecondActivity;

	MicVgwuSecondRefreshTask(MicVgwuSecondActivity micVgwuSecondActivity) {
		this.micVgwuSecondActivity = micVgwuSecondActivity;
	}

	@Override
	public void run() {
			micVgwuSecondActivity.items.clear();
			micVgwuSecondActivity.pageNo = 1;
			micVgwuSecondActivity.loadList(1);
		micVgwuSecondActivity.onLoadFinished();
	}
}
