package com.owen.xyonline.activity;

import android.view.View;

class DialogOptionOneListener implements View.OnClickListener {
    final WebViewActivity activity;

    DialogOptionOneListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareDialog.dismiss();
        // Passes 1 to shareToWeChat; the zero option passes 0 instead.
        activity.shareToWeChat(1);
    }
}
