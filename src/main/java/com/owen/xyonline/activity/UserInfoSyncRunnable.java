/*
 * Passes the current user's nickname, gender and phone to CookieSync.syncCookieValue under the
 * names username, usersex and userphone for the url. It loads the url in the WebView only
 * afterwards, so the load follows all three calls.
 */
package com.owen.xyonline.activity;

import com.owen.xyonline.APP;

class UserInfoSyncRunnable implements Runnable {
    final WebViewLoadCallback parent;
    private final String url;

    UserInfoSyncRunnable(WebViewLoadCallback parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public void run() {
        app.net.CookieSync.syncCookieValue(parent.activity, url, "username", APP.getInstance().user.getNickName());
        app.net.CookieSync.syncCookieValue(parent.activity, url, "usersex", APP.getInstance().user.getGender());
        app.net.CookieSync.syncCookieValue(parent.activity, url, "userphone", APP.getInstance().user.getPhone());
        parent.activity.webView.loadUrl(url);
    }
}
