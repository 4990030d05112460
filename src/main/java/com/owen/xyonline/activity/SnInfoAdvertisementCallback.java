package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

//广告回调
class SnInfoAdvertisementCallback extends app.net.ResultCallback {

	final SnInfoActivity activity;

	SnInfoAdvertisementCallback(SnInfoActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onResult(String httpResult) {
		Message msg = new Message();
		// Null or empty responses send nothing to infoHandler.
		if (httpResult != null && !httpResult.equals("")) {
			Log.i("advertisment ----", httpResult);
			JSONObject json = null;
			try {
				json = new JSONObject(httpResult);
				String resultCode = json.optString("result");
				activity.resultMsg = json.optString("msg");
				msg.what = Integer.parseInt(resultCode);
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
			}
			// Sent even when JSON or number parsing fails, with what left at 0; resultMsg holds the
			// server message.
			activity.infoHandler.sendMessage(msg);
		}
	}

}
