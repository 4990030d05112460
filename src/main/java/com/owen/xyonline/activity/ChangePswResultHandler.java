/*
 * When the code is 1, shows the server text and finishes ChangePswActivity. On 0 it shows the text
 * alone. Any other code, 9 included, only hides the loading indicator, which every path does.
 */
package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;

import com.owen.xyonline.util.ToastUtils;

class ChangePswResultHandler extends Handler {
    final ChangePswActivity activity;

    ChangePswResultHandler(ChangePswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            // resultMsg holds the server's msg text, shown on both success and failure.
            ToastUtils.showToast(activity.context, activity.resultMsg);
            activity.finish();
        } else if (msg.what == 0) {
            ToastUtils.showToast(activity.context, activity.resultMsg);
        }
        activity.hideLoading();
    }
}
