/*
 * Closes the menu popup, then calls WebViewActivity's openLink, so the popup is gone before
 * openLink runs.
 */
package com.owen.xyonline.activity;

import android.view.View;

class PopupRetryClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    PopupRetryClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuPopup.dismiss();
        activity.openLink();
    }
}
