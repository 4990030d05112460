package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import app.net.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the code from "result", not "code", and requires "data" to be an array. The message goes
 * to investHandler.
 */
class HomeInvestCallback extends ResultCallback {
  final HomeActivity activity;

  HomeInvestCallback(HomeActivity act) {
    activity = act;
  }

  @Override
  public void onResult(String result) {
    Message msg = new Message();
    if (result != null) {
      Log.i("首页标结果  : ----", result + "");
      try {
        JSONObject json = new JSONObject(result);
        // resultCode and resultMsg are shared with the version and data callbacks, so the latest
        // reply overwrites them.
        activity.resultCode = json.getString("result");
        activity.resultMsg = json.getString("msg");
        JSONArray datajson = json.getJSONArray("data");
        for (int i = 0; i < datajson.length(); i++) {
        }
        msg.what = Integer.parseInt(activity.resultCode);
      } catch (JSONException e) {
        e.printStackTrace();
        msg.what = 9;
      }
      activity.investHandler.sendMessage(msg);
    }
  }
}
