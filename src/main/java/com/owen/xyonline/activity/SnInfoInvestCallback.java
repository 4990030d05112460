/*
 * Parses the home listing response into SnInfoActivity's resultCode and resultMsg, requires a
 * "data" array, and posts the result code to investHandler as what. A null response sends nothing.
 */
package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//首页数据请求回调
class SnInfoInvestCallback extends app.net.ResultCallback {
	
	final SnInfoActivity activity;

	SnInfoInvestCallback(SnInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String httpResult) {
		Message msg = new Message();
		if (httpResult != null) {
			Log.i("首页标结果  : ----", httpResult);
			JSONObject json = null;
			try {
				json = new JSONObject(httpResult);
				activity.resultCode = json.getString("result");
				activity.resultMsg = json.getString("msg");
				// Throws when data is missing or not an array, so the handler gets 9 even though
				// result itself parsed.
				JSONArray array = json.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
				}
				// The "result" string becomes what; a parse failure, missing key or non-numeric result
				// reports 9 instead.
				msg.what = Integer.parseInt(activity.resultCode);
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
				msg.what = 9;
			}
			activity.investHandler.sendMessage(msg);
		}
	}
}
