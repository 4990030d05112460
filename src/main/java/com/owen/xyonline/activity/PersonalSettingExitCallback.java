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
				// The exit response reuses the version fields: code, msg and data land in
				// versionName, downloadUrl and versionCode.
				activity.versionName = json.optString("code");
				activity.downloadUrl = json.optString("msg");
				activity.versionCode = json.optString("data");
				msg.what = (activity.versionName == null) ? 0 : Integer.parseInt(activity.versionName);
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
