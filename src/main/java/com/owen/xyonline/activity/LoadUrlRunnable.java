/*
 * Loads the captured url into the activity's WebView; WebViewLoadCallback posts it to the UI
 * thread when the auth check fails.
 */
package com.owen.xyonline.activity;

class LoadUrlRunnable implements Runnable {
    final WebViewLoadCallback parent;
    private final String url;

    LoadUrlRunnable(WebViewLoadCallback parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public void run() {
        parent.activity.webView.loadUrl(url);
    }
}
