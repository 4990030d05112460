/*
 * Runnable that installs the activity's IntroWebViewClient on webView, enables JavaScript and
 * makes loads prefer cached content over the network.
 */
package com.owen.xyonline.activity;

import android.webkit.WebSettings;

class IntruduceWebViewSetup implements Runnable {
	final IntruduceActivity activity;

	IntruduceWebViewSetup(IntruduceActivity activity) {
		this.activity = activity;
	}

	public void run() {
		this.activity.webView
				.setWebViewClient(this.activity.new IntroWebViewClient());
		this.activity.webView.getSettings().setJavaScriptEnabled(true);
		this.activity.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
	}
}
