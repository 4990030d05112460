/*
 * Configures WebViewActivity's WebView. It installs the activity's WebPageClient, enables
 * JavaScript and prefers cached content. It then builds the user agent from
 * AppConstants.USER_AGENT and attaches ProgressTitleChromeClient for progress and titles.
 */
package com.owen.xyonline.activity;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.webkit.WebSettings;

import com.owen.xyonline.util.AppConstants;

class WebViewSetupRunnable implements Runnable {
    final WebViewActivity activity;

    WebViewSetupRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @SuppressLint({"NewApi"})
    @Override
    public void run() {
        activity.webView.setWebViewClient(activity.new WebPageClient());
        WebSettings settings = activity.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        String userAgentString = AppConstants.USER_AGENT;
        try {
            // append the app version to the user agent
            userAgentString = userAgentString.replace("XYONLINE-APP",
                    "XYONLINE-APP;XYONLINE-APP " + activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Every occurrence of XYCLIENT becomes XYCLIENT-WAP, including inside any longer token
        // that begins with it.
        settings.setUserAgentString(userAgentString.replace("XYCLIENT", "XYCLIENT-WAP"));
        activity.webView.removeJavascriptInterface("searchBoxJavaBredge_");
        activity.webView.setWebChromeClient(new ProgressTitleChromeClient(this));
    }
}
