/*
 * Parses the version response JSON into the updater's fields and posts a message whose what is the
 * numeric result code. A missing data object gives 9, and fields read before the failure keep
 * their values. A null result posts nothing, so neither the handler nor the listener hears back.
 */
package com.owen.xyonline.service;

import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ResultCallback;

class VersionCallback extends ResultCallback {
    final AppUpdater updater;
    VersionCallback(AppUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onResult(String result) {
        Message msg = new Message();
        if (result != null) {
            Log.i("version结果  : ----", result);
            try {
                JSONObject json = new JSONObject(result);
                updater.resultCode = json.optString("result");
                updater.message = json.optString("msg");
                JSONObject data = json.getJSONObject("data");
                updater.versionName = data.optString("code");
                updater.description = data.optString("description");
                updater.packageUrl = data.optString("url");
                updater.releaseDate = data.optString("date");
                // optString returns an empty string for a missing key, so parseInt fails and the
                // code becomes 9.
                msg.what = (updater.resultCode == null) ? 9 : Integer.parseInt(updater.resultCode);
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                msg.what = 9;
            }
            updater.handler.sendMessage(msg);
        }
    }
}
