/*
 * Parses the reply to the verification-code request. Besides code and msg it stores data.obj's
 * mCode and uid on the activity, which ForgotPswHandler forwards to the next step, then posts the
 * numeric code to smsHandler, or 9 when the reply is null.
 */
package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import app.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ForgotPswCallback extends ResultCallback{
  final ForgotPswActivity activity;

  ForgotPswCallback(ForgotPswActivity act){
    activity = act;
  }
  @Override
  public void onResult(String result) {
    Message msg = new Message();
    Log.i("获取验证码提交返回结果 :----", result + "");
    if (result != null) {
      try {
        JSONObject json = new JSONObject(result);
        activity.resultCode = json.getString("code");
        activity.resultMsg = json.getString("msg");
        JSONObject data = json.getJSONObject("data");
        JSONObject obj = data.getJSONObject("obj");
        activity.mcode = obj.getString("mCode");
        activity.uid = obj.getString("uid");
        // The code is parsed after the obj reads, so mcode and uid are set whenever a code is
        // posted from here.
        msg.what = Integer.parseInt(activity.resultCode);
      } catch (JSONException | NumberFormatException e) {
        e.printStackTrace();
      }
    } else {
      msg.what = 9;
    }
    activity.smsHandler.sendMessage(msg);
  }
}
