/*
 * Logs the sign response text under the sign tag when the code is 1, and hides WelcomeActivity's
 * loading indicator for every code, including the 0 that a failed reply leaves.
 */
package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class SignResultHandler extends Handler {
    final WelcomeActivity activity;

    SignResultHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            // resultMsg holds the msg text from the sign response.
            Log.d("sign", activity.resultMsg);
        }
        activity.hideLoading();
    }
}
