/*
 * Turns a server reply for ChangeNickActivity into one message for its handler. The code and msg
 * text are stored on the activity first, so the handler can show them. The message carries the
 * numeric code, or 9 for a null reply, a missing key or a non-numeric code.
 */
package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class ChangeNickResponseCallback extends app.net.ResultCallback {
    final ChangeNickActivity activity;

    ChangeNickResponseCallback(ChangeNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        Message msg = new Message();
        Log.i("修改昵称返回结果 : ----", "" + result);
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // The code goes into resultCode and the msg text into resultMsg; the code
                // becomes the message code.
                activity.resultCode = jsonObject.getString("code");
                activity.resultMsg = jsonObject.getString("msg");

                // A missing code key makes getString throw JSONException, which the catch maps to
                // 9, as it does for a code that is not an integer.
                if (activity.resultCode == null) {
                    msg.what = 9;
                } else {
                    msg.what = Integer.parseInt(activity.resultCode);
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                msg.what = 9;
            }
        } else {
            // A null result (no reply) also reports 9.
            msg.what = 9;
        }
        activity.handler.sendMessage(msg);
    }
}
