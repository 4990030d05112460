/*
 * Parses the login reply for WelcomeActivity and stores its msg text on the activity. It then
 * sends the activity's shared message object to loginHandler, with the result code as what, or 9
 * on a null reply or a parse failure.
 */
package com.owen.xyonline.activity;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class WelcomeLoginCallback extends app.net.ResultCallback {
    final WelcomeActivity activity;

    WelcomeLoginCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        Log.i("login ----", "login返回结果  :  " + result);
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Unlike the other callbacks, the result code stays local and is not stored on the
                // activity.
                String resultCode = jsonObject.getString("result");
                activity.resultMsg = jsonObject.getString("msg");
                activity.message.what = Integer.parseInt(resultCode);
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                activity.message.what = 9;
            }
        } else {
            activity.message.what = 9;
        }
        activity.loginHandler.sendMessage(activity.message);
    }
}
