/*
 * Network callback that copies result and msg from a JSON reply into the activity's resultCode and
 * resultMsg, requires a data array, and passes the numeric result code to investHandler as
 * msg.what. A null result sends no message. A missing field or malformed JSON, including an empty
 * string, sends 9.
 */
package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页标列表结果返回
 */
class MicVgwuInvestCallback extends app.net.ResultCallback {
	final MicVgwuActivity micVgwuActivity;

	MicVgwuInvestCallback(MicVgwuActivity micVgwuActivity) {
		this.micVgwuActivity = micVgwuActivity;
	}

	@Override
	public void onResult(String result) {
		Message msg = new Message();
		if (result != null) {
			Log.i("首页标结果  : ----", result);
			try {
				JSONObject json = new JSONObject(result);
				micVgwuActivity.resultCode = json.getString("result");
				micVgwuActivity.resultMsg = json.getString("msg");
				JSONArray array = json.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
				}
				msg.what = Integer.parseInt(micVgwuActivity.resultCode);
			} catch (JSONException e) {
				e.printStackTrace();
				msg.what = 9;
			}
			micVgwuActivity.investHandler.sendMessage(msg);
		}
	}
}
