/*
 * Parses the member-info reply for WelcomeActivity. It copies the result code, the msg text and
 * each field of the data object onto the activity, then posts the code to infoHandler. The fields
 * are filled before sendMessage, so the handler sees them when it runs. A null or empty reply
 * sends no message.
 */
package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class UserDataResponseCallback extends app.net.ResultCallback {
    final WelcomeActivity activity;

    UserDataResponseCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        Message msg = new Message();
        if (result != null && !result.equals("")) {
            Log.i("data ----", "" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                // resultCode receives the server result code and resultMsg the msg text.
                activity.resultCode = jsonObject.getString("result");
                activity.resultMsg = jsonObject.getString("msg");
                JSONObject data = jsonObject.getJSONObject("data");
                // A missing data key makes getJSONObject throw JSONException, which the catch
                // reports as 9, leaving earlier fields as they were.
                if (data != null) {
                    // optString gives an empty string for any absent key, so fields missing from
                    // the reply become "" rather than null.
                    activity.userName = data.optString("username");
                    activity.greetings = data.optString("greetings");
                    activity.phone = data.optString("phone");
                    // The email value is read from the key eamil.
                    activity.email = data.optString("eamil");
                    activity.total = data.optString("total");
                    activity.balance = data.optString("balance");
                    activity.await = data.optString("await");
                    activity.tenderCredit = data.optString("tender_credit");
                    activity.experienceValue = data.optString("experience_value");
                    activity.avatarUrl = data.optString("img");
                    activity.userBank = data.optString("user_bank");
                    activity.autoStatus = data.optString("auto_status");
                    activity.emailStatus = data.optString("email_status");
                    activity.phoneStatus = data.optString("phone_status");
                    activity.realnameStatus = data.optString("realname_status");
                    activity.investNotice = data.optString("con_ifxxjl");
                    activity.rechargeMin = data.optString("con_xxczmin");
                    activity.rechargeFee = data.optString("con_xxczfl");
                    activity.yubiaoAccount = data.optString("YuBiao_account");
                    activity.systemTime = data.optString("system_time");
                    activity.vip = data.optString("vip");
                }
                // An empty code sends 9 and a code of "1" sends 1; any non-integer code throws
                // into the catch, which also sends 9.
                if (activity.resultCode.equals("")) {
                    msg.what = 9;
                } else {
                    msg.what = Integer.parseInt(activity.resultCode);
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                msg.what = 9;
            }
            activity.infoHandler.sendMessage(msg);
        }
    }
}
