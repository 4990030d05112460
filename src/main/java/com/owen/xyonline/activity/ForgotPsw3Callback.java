/*
 * Parses the reply to the final forgot-password submission, stores code and msg on the activity
 * and posts the numeric code to resetHandler, or 9 for a null reply.
 */
package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import app.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ForgotPsw3Callback extends ResultCallback{
  final ForgotPsw3Activity activity;

  ForgotPsw3Callback(ForgotPsw3Activity act){
    activity =act;
  }
  @Override
  public void onResult(String result) {
    Message msg = new Message();
    Log.i("忘记密码提交----", "忘记密码提交返回结果 :  " + result);
    if (result != null) {
      try {
        JSONObject json = new JSONObject(result);
        activity.resultCode = json.getString("code");
        activity.resultMsg = json.getString("msg");
        JSONObject data = json.getJSONObject("data");
        // A reply such as {"code":"200",...} posts 200, which ForgotPsw3Handler treats as success.
        msg.what = Integer.parseInt(activity.resultCode);
      } catch (JSONException | NumberFormatException e) {
        e.printStackTrace();
      }
    } else {
      msg.what = 9;
    }
    activity.resetHandler.sendMessage(msg);
  }
}
