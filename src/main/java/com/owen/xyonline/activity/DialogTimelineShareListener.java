package com.owen.xyonline.activity;

import android.view.View;

class DialogTimelineShareListener implements View.OnClickListener {
    final WebViewActivity activity;

    DialogTimelineShareListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareDialog.dismiss();
        // Passes 1 to shareToWeChat, the timeline; the session listener passes 0.
        activity.shareToWeChat(1);
    }
}
