/*
 * Handles the version-check code: 1 publishes downloadUrl through AppConstants.updateUrl and may
 * show the update dialog, 9 is silent, and any other code shows the server message; loading is
 * hidden every time.
 */
package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.owen.xyonline.util.AppConstants;
import com.owen.xyonline.util.ToastUtils;

class HomeVersionHandler extends Handler {
  final HomeActivity activity;

  HomeVersionHandler(HomeActivity act) {
    activity = act;
  }

  @Override public void handleMessage(Message msg) {
    super.handleMessage(msg);
    if (msg.what == 1) {
      // The dialog shows only when isNewVersion is false and downloadUrl is not empty.
      AppConstants.updateUrl = activity.downloadUrl;
      if (!activity.isNewVersion) {
        if (!TextUtils.isEmpty(activity.downloadUrl)) {
          activity.showUpdateDialog();
        }
      }
    } else if (msg.what == 9) {
    } else {
      ToastUtils.showToast(activity.context, activity.resultMsg);
    }
    activity.hideLoading();
  }
}
