package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import app.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CooperateAdvertisementCallback extends ResultCallback {
    final CooperateActivity activity;

    CooperateAdvertisementCallback(CooperateActivity cooperate) {
        this.activity = cooperate;
    }

    @Override
    public void onResult(String content) {
        Message msg = new Message();
        // Null or empty content sends no message at all.
        if (content != null && !content.equals("")) {
            Log.i("advertisment ----", content);
            try {
                final JSONObject jo = new JSONObject(content);
                final String res = jo.optString("result");
                activity.resultMsg = jo.optString("msg");
                // A missing "result" yields an empty string, and parseInt throws
                // NumberFormatException for it, which leaves what at 0.
                msg.what = Integer.parseInt(res);
            } catch (final JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
            // Also sent after a JSON or number error, with what still at 0.
            activity.homeHandler.sendMessage(msg);
        }
    }
}
