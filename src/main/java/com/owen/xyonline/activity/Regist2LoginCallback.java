/*
 * Handles the login response that follows registration. It copies result and msg into
 * RegistActivity2, saves the returned user_id and username with the activity's password, and posts
 * result to loginHandler as what.
 */
package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

//登录回调
class Regist2LoginCallback extends app.net.ResultCallback {

	final RegistActivity2 activity;

	Regist2LoginCallback(RegistActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String httpResult) {
		Message msg = new Message();
		JSONObject json = null;
		Log.i("login ----", "login返回结果  :  " + httpResult);
		if (httpResult != null) {
			try {
				json = new JSONObject(httpResult);

				activity.resultCode = json.getString("result");
				activity.resultMsg = json.getString("msg");
				JSONObject obj = json.getJSONObject("data");
				activity.tempUid = obj.optString("user_id");
				activity.tempUserName = obj.optString("username");
				// Saving happens before result is parsed, so the user info is stored even when
				// result is not 1.
				activity.saveUserInfo(activity.tempUid, activity.tempUserName, activity.password);
				msg.what = Integer.parseInt(activity.resultCode);
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
			}
		}
		// Also sent after a null response or a parse failure, with what at its default of 0.
		activity.loginHandler.sendMessage(msg);
	}
}
