/*
 * On code 200 shows the server message, opens LoginActivity and closes the reset screen; any other
 * code only shows the message. The loading view is hidden either way.
 */
package com.owen.xyonline.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.owen.xyonline.util.ToastUtils;

class ForgotPsw3Handler extends Handler{
  final ForgotPsw3Activity activity;

  ForgotPsw3Handler(ForgotPsw3Activity act){
    activity = act;
  }
  @Override public void handleMessage(Message msg) {
    super.handleMessage(msg);
    if (msg.what == 200) {
      ToastUtils.showToast(activity, activity.resultMsg);
      Intent intent = new Intent(activity.context, LoginActivity.class);
      activity.startActivity(intent);
      activity.finish();
    } else {
      ToastUtils.showToast(activity, activity.resultMsg);
    }
    activity.hideLoading();
  }
}
