/*
 * Parses the registration response into RegistActivity2's resultCode, resultMsg, tempUid and
 * tempUserName. It posts the code to registHandler as what, using 9 when the response is null or
 * cannot be parsed.
 */
package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

//注册信息回调
class Regist2RegisterCallback extends app.net.ResultCallback {
	
	final RegistActivity2 activity;

	Regist2RegisterCallback(RegistActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String httpResult) {
		Message msg = new Message();
		Log.i("regist ----", "regist返回结果  :  " + httpResult);
		JSONObject json = null;
		if (httpResult != null) {
			try {
				json = new JSONObject(httpResult);

				// "result" holds the status code parsed into what; resultCode and resultMsg
				// hold that code and the server message.
				activity.resultCode = json.getString("result");
				activity.resultMsg = json.getString("msg");
				// A missing or non-object data key throws here and reports 9, after resultCode and
				// resultMsg were already set.
				JSONObject obj = json.getJSONObject("data");
				activity.tempUid = obj.optString("user_id");
				activity.tempUserName = obj.optString("username");
				// For example, result "1" gives what 1, while "abc" throws NumberFormatException
				// and gives 9.
				msg.what = (activity.resultCode == null) ? 9 : Integer.parseInt(activity.resultCode);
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
