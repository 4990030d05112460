/*
 * Turns the login response into a message for LoginActivity's loginResultHandler, after storing
 * the server code and message on the activity.
 */
package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import app.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback extends ResultCallback {
	final LoginActivity activity;

	/*package*/ LoginCallback(final LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		Message msg = new Message();
		Log.i("login ----", "login返回结果  :  " + result);
		// A null result gives 9; an empty string fails in the JSONObject constructor and also ends
		// as 9.
		if (result != null) {
			try {
				JSONObject jsonData = new JSONObject(result);
				// getString throws if either key is missing, and that gives 9.
				activity.code = jsonData.getString("code");
				activity.msg = jsonData.getString("msg");
				msg.what = activity.code ==null ? 0 : Integer.parseInt(activity.code);
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
				msg.what = 9;
			}
		}else{
			msg.what = 9;
		}
		activity.loginResultHandler.sendMessage(msg);

	}

}
