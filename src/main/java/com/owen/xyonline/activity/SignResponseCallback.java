package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class SignResponseCallback extends app.net.ResultCallback {
    final WelcomeActivity activity;

    SignResponseCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // msg.what stays 0 if the result is null or fails to parse.
        Message msg = new Message();
        Log.i("签到 ----", "sign返回结果  :  " + result);
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // resultCode receives the result code and resultMsg the msg text.
                activity.resultCode = jsonObject.getString("result");
                activity.resultMsg = jsonObject.getString("msg");
                msg.what = Integer.parseInt(activity.resultCode);
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Always sends, even for a null result, so SignResultHandler still hides loading.
        activity.signInHandler.sendMessage(msg);
    }
}
