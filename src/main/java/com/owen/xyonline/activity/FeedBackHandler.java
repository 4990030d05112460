/*
 * Acts on the code posted by FeedBackCallback on the handler's thread: 0 shows the server message
 * and closes the feedback screen, 9 shows the network-error string, and any other code shows the
 * server message; the loading view is hidden in every case.
 */
package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;

import com.owen.xyonline.R;
import com.owen.xyonline.util.ToastUtils;

class FeedBackHandler extends Handler{
  final FeedBackActivity activity;

  FeedBackHandler(FeedBackActivity act){
    activity = act;
  }
  @Override public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 0:
        ToastUtils.showToast(activity.context, activity.resultMsg);
        activity.finish();
        break;
      case 9:
        ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.net_error));
        break;
      default:
        ToastUtils.showToast(activity.context, activity.resultMsg);
        break;
    }
    activity.hideLoading();
  }
}
