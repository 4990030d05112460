/*
 * Parses the SMS-code response into RegistActivity's resultCode and resultMsg. It then posts the
 * numeric code to smsHandler as what.
 */
package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class RegistGetCodeCallback extends app.net.ResultCallback {
	
	final RegistActivity activity;

	RegistGetCodeCallback(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onResult(String httpResult) {
		Message msg = new Message();
		Log.i("getcode ----", "getcode返回结果  :  " + httpResult);
		JSONObject json = null;
		if (httpResult != null) {
			try {
				json = new JSONObject(httpResult);
				activity.resultCode = json.getString("code");
				activity.resultMsg = json.getString("msg");
				// A null response, a missing key or a non-numeric code all report 9. For example,
				// code "1" gives what 1.
				msg.what = (activity.resultCode == null) ? 0 : Integer.parseInt(activity.resultCode);
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
				msg.what = 9;
			}
		} else {
			msg.what = 9;
		}
		activity.smsHandler.sendMessage(msg);
    }
}
