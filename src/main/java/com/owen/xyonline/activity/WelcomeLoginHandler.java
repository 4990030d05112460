/*
 * Routes the login result from WelcomeLoginCallback. Code 1 continues to fetchMemberInfo with the
 * loading indicator still showing. Any other code hides the indicator, shows a toast chosen by the
 * code, and replaces WelcomeActivity with LoginActivity.
 */
package com.owen.xyonline.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.owen.xyonline.util.ToastUtils;

class WelcomeLoginHandler extends Handler {
    final WelcomeActivity activity;

    WelcomeLoginHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            activity.fetchMemberInfo();
        } else {
            activity.hideLoading();
            // resultMsg holds the server's msg text. 99 shows a network error, and any other
            // code shows a generic failure.
            if (msg.what == 0) {
                ToastUtils.showToast(activity.context, activity.resultMsg);
            } else if (msg.what == 99) {
                ToastUtils.showToast(activity.context, "网络异常,请检查网络!");
            } else {
                ToastUtils.showToast(activity.context, "登录失败，请重试!");
            }
            // The 9 sent for a failed or null reply falls to the generic failure toast, since only
            // 99 selects the network message.
            Intent toLogin = new Intent(activity.context, LoginActivity.class);
            activity.startActivity(toLogin);
            activity.finish();
        }
    }
}
