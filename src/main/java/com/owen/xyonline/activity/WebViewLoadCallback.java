/*
 * Chooses how WebViewActivity loads url after an auth check. Success posts UserInfoSyncRunnable,
 * which syncs user values before loading. Failure posts a plain LoadUrlRunnable and returns the
 * base class's onFailure result.
 */
package com.owen.xyonline.activity;

import com.owen.xyonline.BaseActivity;

class WebViewLoadCallback extends BaseActivity.AuthCallback {
    final WebViewActivity activity;
    private final String url;

    WebViewLoadCallback(WebViewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new UserInfoSyncRunnable(this, url));
    }

    @Override
    public boolean onFailure() {
        activity.runOnUiThread(new LoadUrlRunnable(this, url));
        return super.onFailure();
    }
}
