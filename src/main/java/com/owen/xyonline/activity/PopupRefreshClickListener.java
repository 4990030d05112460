package com.owen.xyonline.activity;

import android.view.View;

class PopupRefreshClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    PopupRefreshClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the share dialog; no page reload happens here.
        activity.menuPopup.dismiss();
        activity.showShareDialog();
    }
}
