/*
 * Parses the version-check response into PersonalSettingActivity's fields and posts the code to
 * updateHandler as what. The fields are code, msg, and from the data object isNewVersion,
 * versionname, desc, downloadUrl and versioncode.
 */
package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

//版本回调
class PersonalSettingVersionCallback extends app.net.ResultCallback {
	
	final PersonalSettingActivity activity;
	
	PersonalSettingVersionCallback(PersonalSettingActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onResult(String httpResult) {
		Message msg = new Message();
		// Only a null response is dropped without a message. An empty string fails JSON parsing
		// and so reports 9.
		if (httpResult != null) {
			Log.i("version结果  : ----", httpResult);
			JSONObject json = null;
			try {
				json = new JSONObject(httpResult);
				activity.resultCode = json.optString("code");
				activity.resultMsg = json.optString("msg");
				// Throws when data is missing or not an object. The handler then gets 9, though
				// resultCode and resultMsg are already overwritten.
				JSONObject obj = json.getJSONObject("data");
				activity.isNewVersion = obj.optBoolean("isNewVersion");
				activity.newVersionName = obj.optString("versionname");
				activity.updateContent = obj.optString("desc");
				activity.updateUrl = obj.optString("downloadUrl");
				activity.newVersionCode = obj.optString("versioncode");
				msg.what = (activity.resultCode == null) ? 9 : Integer.parseInt(activity.resultCode);
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
				msg.what = 9;
			}
			activity.updateHandler.sendMessage(msg);
		}
	}
}
