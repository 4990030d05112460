package com.owen.xyonline.activity;

import android.view.View;

class DialogOptionZeroListener implements View.OnClickListener {
    final WebViewActivity activity;

    DialogOptionZeroListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareDialog.dismiss();
        // Same as the option-one listener except that shareToWeChat receives 0.
        activity.shareToWeChat(0);
    }
}
