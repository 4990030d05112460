package com.owen.xyonline.activity;

import android.view.View;

class DialogSessionShareListener implements View.OnClickListener {
    final WebViewActivity activity;

    DialogSessionShareListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareDialog.dismiss();
        // Same as the timeline listener except that shareToWeChat receives 0, a chat session.
        activity.shareToWeChat(0);
    }
}
