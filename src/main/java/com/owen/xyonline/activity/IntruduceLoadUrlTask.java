/*
 * Runnable that loads the URL captured at construction into IntruduceActivity's webView when run.
 */
package com.owen.xyonline.activity;

class IntruduceLoadUrlTask implements Runnable {
	final IntruduceActivity activity;
	private final String url;

	IntruduceLoadUrlTask(IntruduceActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	public void run() {
		this.activity.webView.loadUrl(this.url);
	}
}
