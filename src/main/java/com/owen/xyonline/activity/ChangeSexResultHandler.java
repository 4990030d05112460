/*
 * Handles the code from ChangeSexResponseCallback. Code 1 returns RESULT_OK with a reset extra and
 * finishes, 9 shows the net_error string, and any other code shows the server's text. The loading
 * indicator is hidden in every case.
 */
package com.owen.xyonline.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.owen.xyonline.R;
import com.owen.xyonline.util.ToastUtils;

class ChangeSexResultHandler extends Handler {
    final ChangeSexActivity activity;

    ChangeSexResultHandler(ChangeSexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            // resultMsg holds the server's msg text, shown for success and for other failures.
            ToastUtils.showToast(activity.context, activity.resultMsg);
            Intent intent = new Intent();
            intent.putExtra("reset", "reset");
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (msg.what == 9) {
            // Code 9 covers a null reply or a parse failure, where resultMsg may not hold this
            // reply's text, so the fixed net_error string is shown instead.
            ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.net_error));
        } else {
            ToastUtils.showToast(activity.context, activity.resultMsg);
        }
        activity.hideLoading();
    }
}
