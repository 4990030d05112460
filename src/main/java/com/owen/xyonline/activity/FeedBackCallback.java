/*
 * Turns the feedback request's JSON reply into a Message for the activity's feedbackHandler. It
 * stores code and msg on the activity, then posts the code as what, with 9 for a null reply or a
 * JSON or number failure.
 */
package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import app.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class FeedBackCallback extends ResultCallback{
  final FeedBackActivity activity;

  FeedBackCallback(FeedBackActivity act){
    activity =act;
  }
  @Override
  public void onResult(String result) {
    Message msg = new Message();
    Log.i("feedback返回结果 : ----", result + "");
    if (result != null) {
      try {
        JSONObject json = new JSONObject(result);
        activity.resultCode = json.getString("code");
        activity.resultMsg = json.getString("msg");
        if (activity.resultCode == null) {
          msg.what = 9;
        } else {
          // A code of "0" posts 0, which FeedBackHandler treats as success.
          msg.what = Integer.parseInt(activity.resultCode);
        }
      } catch (JSONException | NumberFormatException e) {
        e.printStackTrace();
        msg.what = 9;
      }
    } else {
      msg.what = 9;
    }
    activity.feedbackHandler.sendMessage(msg);
  }
}
