/*
 * Acts on the code sent by ChangeNickResponseCallback. On 1 it shows the message, returns
 * RESULT_OK with a reset extra to the caller and closes. On 0 it only shows the message.
 */
package com.owen.xyonline.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.owen.xyonline.util.ToastUtils;

class ChangeNickResultHandler extends Handler {
    final ChangeNickActivity activity;

    ChangeNickResultHandler(ChangeNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // resultMsg holds the server's msg text, shown on both success and failure.
        if (msg.what == 1) {
            ToastUtils.showToast(activity.context, activity.resultMsg);
            Intent intent = new Intent();
            intent.putExtra("reset", "reset");
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (msg.what == 0) {
            ToastUtils.showToast(activity.context, activity.resultMsg);
        }
        // Every code, 9 included, hides the loading indicator; 9 does nothing else.
        activity.hideLoading();
    }
}
