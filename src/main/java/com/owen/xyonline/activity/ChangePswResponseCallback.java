/*
 * Converts a ChangePswActivity reply into a handler message, storing the server's result and msg
 * fields on the activity before sending. It reads the code from the result key, not the code key.
 * Exactly one message is sent per call, with 9 for an empty or null reply, a parse error or a
 * non-numeric code.
 */
package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class ChangePswResponseCallback extends app.net.ResultCallback {
    final ChangePswActivity activity;

    ChangePswResponseCallback(ChangePswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        Message msg = new Message();
        // A null or empty result reports 9, as a parse failure does.
        if (result != null && !result.equals("")) {
            Log.i("changepsw ----", "" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                // resultCode receives the result code and resultMsg the msg text.
                activity.resultCode = jsonObject.getString("result");
                activity.resultMsg = jsonObject.getString("msg");
                msg.what = Integer.parseInt(activity.resultCode);
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                msg.what = 9;
            }
        } else {
            msg.what = 9;
        }
        activity.handler.sendMessage(msg);
    }
}
