/*
 * Receives messages for CooperateActivity but acts on none of them: it reads msg.what into a local
 * and returns.
 */
package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;

class CooperateHandler extends Handler {
    final CooperateActivity activity;

    CooperateHandler(CooperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
    }
}
