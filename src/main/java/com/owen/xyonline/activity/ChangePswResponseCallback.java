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
                // newPwd receives the result code and oldPwd the msg text.
                activity.newPwd = jsonObject.getString("result");
                activity.oldPwd = jsonObject.getString("msg");
                msg.what = Integer.parseInt(activity.newPwd);
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                // 9 marks a parse failure.
                msg.what = 9;
            }
        } else {
            msg.what = 9;
        }
        activity.handler.sendMessage(msg);
    }
}
