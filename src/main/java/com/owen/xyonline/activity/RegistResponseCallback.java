/*
 * Parses RegistActivity's registration response, storing "code" and "msg" in resultCode and
 * resultMsg. It then posts the code to registHandler as what.
 */
package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

//注册信息回调
class RegistResponseCallback extends app.net.ResultCallback {
	
	final RegistActivity activity;
	
	RegistResponseCallback(RegistActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onResult(String httpResult) {
		Message msg = new Message();
		Log.i("regist ----", "regist返回结果  :  " + httpResult);
		JSONObject json = null;
		// A null response reports 9.
		if (httpResult != null) {
			try {
				json = new JSONObject(httpResult);
				activity.resultCode = json.getString("code");
				activity.resultMsg = json.getString("msg");
				// Unparseable JSON, a missing code or msg key, or a non-numeric code all fall to
				// the catch and report 9. For example, "1" gives what 1.
				msg.what = (activity.resultCode == null) ? 0 : Integer.parseInt(activity.resultCode);
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
				msg.what = 9;
			}
		} else {
			msg.what = 9;
		}
		activity.registHandler.sendMessage(msg);
    }
}
