package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

// 退出回调
class PersonalSettingExitCallback extends app.net.ResultCallback {
	
	final PersonalSettingActivity activity;
	
    PersonalSettingExitCallback(PersonalSettingActivity activity) {
    	this.activity = activity;
	}

	@Override
    public void onResult(String httpResult) {
		Message msg = new Message();
		// Null or empty responses report 9, the network error.
		if (httpResult != null && !httpResult.equals("")) {
			Log.i("exit ----", "" + httpResult);
			JSONObject json = null;
			try {
				json = new JSONObject(httpResult);
				// The exit response shares resultCode and resultMsg with the version check;
				// data lands in resultData.
				activity.resultCode = json.optString("code");
				activity.resultMsg = json.optString("msg");
				activity.resultData = json.optString("data");
				msg.what = (activity.resultCode == null) ? 0 : Integer.parseInt(activity.resultCode);
			} catch (JSONException | NumberFormatException e) {
				// what stays at its default of 0, and the message is still sent.
				e.printStackTrace();
			}
		} else {
			msg.what = 9;
		}
		activity.logoutHandler.sendMessage(msg);
	}

}
