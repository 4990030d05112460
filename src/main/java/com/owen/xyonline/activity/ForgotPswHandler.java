/*
 * Handles the verification-code result: on 200 it shows the message, opens ForgotPsw2Activity with
 * the typed phone, mcode and uid as extras, then closes this screen.
 */
package com.owen.xyonline.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.owen.xyonline.util.ToastUtils;

class ForgotPswHandler extends Handler{
  final ForgotPswActivity activity;

  ForgotPswHandler(ForgotPswActivity act){
    activity = act;
  }
  @Override public void handleMessage(Message msg) {
    super.handleMessage(msg);
    if (msg.what == 200) {
      ToastUtils.showToast(activity, activity.resultMsg);
      Intent intent = new Intent(activity.context, ForgotPsw2Activity.class);
      intent.putExtra("phone", activity.phoneInput.getText().toString());
      // mcode holds the reply's mCode and uid its uid, so these extras match the JSON
      // field names.
      intent.putExtra("mcode", activity.mcode);
      intent.putExtra("uid", activity.uid);
      activity.startActivity(intent);
      activity.finish();
    } else if (msg.what != 9) {
      ToastUtils.showToast(activity.context, activity.resultMsg);
    }
    activity.hideLoading();
  }
}
