/*
 * Finishes WelcomeActivity once the account-info step reports back. Code 1 saves the account, may
 * open MainActivity and starts the daily sign-in. Code 9 and any other code show an error and send
 * the user to LoginActivity.
 */
package com.owen.xyonline.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.owen.xyonline.util.ToastUtils;

class LoginSuccessHandler extends Handler {
    final WelcomeActivity activity;

    LoginSuccessHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            ToastUtils.showToast(activity.context, "登录成功");
            activity.saveAccountInfo();
            Intent intent = new Intent();
            // MainActivity opens only when gestureEnabled is false or gestureCode is empty;
            // otherwise this handler opens no activity before finishing.
            if (!activity.gestureEnabled || activity.gestureCode.equals("")) {
                intent.setClass(activity.context, MainActivity.class);
                activity.startActivity(intent);
            }
            activity.dailySignIn();
        } else if (msg.what == 9) {
            ToastUtils.showToast(activity.context, "账户信息获取失败，请重试！");
            Intent toLogin = new Intent(activity.context, LoginActivity.class);
            activity.startActivity(toLogin);
        } else {
            // resultMsg carries the server's msg text.
            ToastUtils.showToast(activity.context, activity.resultMsg);
            Intent toLogin = new Intent(activity.context, LoginActivity.class);
            activity.startActivity(toLogin);
        }
        activity.hideLoading();
        activity.finish();
    }
}
