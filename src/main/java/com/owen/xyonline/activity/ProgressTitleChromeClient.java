/*
 * Feeds WebView load progress into the activity's progressBar. It copies the page title into
 * titleView only when the activity's own title is empty, so a preset title is kept.
 */
package com.owen.xyonline.activity;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressTitleChromeClient extends WebChromeClient {
    final WebViewSetupRunnable parent;

    ProgressTitleChromeClient(WebViewSetupRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        parent.activity.progressBar.setProgress(progress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // TextUtils.isEmpty treats a null title the same as an empty one.
        if (TextUtils.isEmpty(parent.activity.title)) {
            parent.activity.titleView.setText(title);
        }
    }
}
