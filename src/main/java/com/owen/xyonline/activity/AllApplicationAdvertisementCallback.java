/*
 * Parses the advertisement response and posts its numeric "result" to AllApplicationActivity's
 * homeHandler as the message's what. The "msg" text is stored on the activity before sending, so
 * the handler can read it.
 */
package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

//广告回调
class AllApplicationAdvertisementCallback extends app.net.ResultCallback {
	
	final AllApplicationActivity activity;
	
	AllApplicationAdvertisementCallback(AllApplicationActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onResult(String httpResult) {
		Message msg = new Message();
		// A null or empty response sends no message. A JSON or number parse failure still sends
		// one, with what left at 0.
		if (httpResult != null && !httpResult.equals("")) {
			Log.i("advertisment ----", httpResult);
			JSONObject json = null;
			try {
				json = new JSONObject(httpResult);
				String resultCode = json.optString("result");
				// The server "msg" text is stored as resultMsg.
				activity.resultMsg = json.optString("msg");
				msg.what = Integer.parseInt(resultCode);
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
			}
			activity.homeHandler.sendMessage(msg);
		}
	}

}
