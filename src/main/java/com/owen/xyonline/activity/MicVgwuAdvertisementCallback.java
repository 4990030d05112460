package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class MicVgwuAdvertisementCallback extends app.net.ResultCallback {
	final MicVgwuActivity micVgwuActivity;

	MicVgwuAdvertisementCallback(MicVgwuActivity micVgwuActivity) {
		this.micVgwuActivity = micVgwuActivity;
	}

	@Override
	public void onResult(String result) {
		Message msg = new Message();
		if (result != null && !result.equals("")) {
			Log.i("advertisment ----", result);
			try {
				JSONObject json = new JSONObject(result);
				// The result code only sets msg.what; resultMsg keeps the msg text for the
				// handler's toast.
				String code = json.optString("result");
				micVgwuActivity.resultMsg = json.optString("msg");
				// On a JSON or number failure what stays 0, which is neither 1 nor 9.
				msg.what = Integer.parseInt(code);
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
			}
			micVgwuActivity.infoHandler.sendMessage(msg);
		}
	}
}
