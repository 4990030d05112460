package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;

import com.owen.xyonline.util.ToastUtils;

class HomeInvestHandler extends Handler {
  final HomeActivity activity;

  HomeInvestHandler(HomeActivity act) {
    activity = act;
  }

  /**
   * Code 1 does nothing; every other code, 9 included, shows the message stored in resultMsg.
   */
  @Override public void handleMessage(Message msg) {
    super.handleMessage(msg);
    if (msg.what == 1) {

    } else if (msg.what == 9) {
      ToastUtils.showToast(activity.context, activity.resultMsg);
    } else {
      ToastUtils.showToast(activity.context, activity.resultMsg);
    }
    // Runs for every code.
    activity.hideLoading();
  }
}
