/*
 * Runs when the version check returns. HomeVersionHandler later reads the stored fields, so they
 * must be written before the message is sent, as they are here.
 */
package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import app.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the version reply into the HomeActivity fields named after its keys.
 */
class HomeVersionCallback extends ResultCallback {
  final HomeActivity activity;

  HomeVersionCallback(HomeActivity act) {
    activity = act;
  }

  @Override
  public void onResult(String result) {
    Message msg = new Message();
    // A null reply sends no message, so HomeVersionHandler is not called.
    if (result != null) {
      Log.i("version结果  : ----", result + "");
      try {
        JSONObject json = new JSONObject(result);
        // optString returns an empty string for a missing code, which parseInt rejects and turns
        // into 9.
        activity.resultCode = json.optString("code");
        activity.resultMsg = json.optString("msg");
        // A missing data object throws before any version field changes, leaving the previous
        // values in place.
        JSONObject datajson = json.getJSONObject("data");
        // optBoolean defaults to false, which HomeVersionHandler reads as an update being
        // available.
        activity.isNewVersion = datajson.optBoolean("isNewVersion");
        activity.versionName = datajson.optString("versionname");
        activity.updateContent = datajson.optString("desc");
        activity.downloadUrl = datajson.optString("downloadUrl");
        activity.versionCode = datajson.optString("versioncode");
        if (activity.resultCode == null) {
          msg.what = 9;
        } else {
          msg.what = Integer.parseInt(activity.resultCode);
        }
      } catch (JSONException | NumberFormatException e) {
        e.printStackTrace();
        msg.what = 9;
      }
      activity.versionHandler.sendMessage(msg);
    }
  }
}
