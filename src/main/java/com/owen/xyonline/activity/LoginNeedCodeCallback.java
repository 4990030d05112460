/*
 * Parses the need-captcha response for LoginActivity. It stores code, msg and the data flag as
 * strings, then sends captchaHandler a message whose what is the numeric code, or 9 on a JSON or
 * number error.
 */
package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import app.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class LoginNeedCodeCallback extends ResultCallback {
	final LoginActivity activity;

	/*package*/ LoginNeedCodeCallback(final LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		Message msg = new Message();
		// A null or empty result sends no message, so captchaHandler does not run.
		if (result != null && !result.equals("")) {
			Log.i("isNeedCode ----",result +"");
			try {
				JSONObject jsonData = new JSONObject(result);
				// getString throws on a missing key. Fields set before the failing key keep their
				// new values; for example, when "data" is missing, code and msg are already
				// updated.
				activity.code = jsonData.getString("code");
				activity.msg = jsonData.getString("msg");
				// The captcha handler compares this string with "true".
				activity.needCode = jsonData.getString("data");
				msg.what = activity.code == null ? 0 : Integer.parseInt(activity.code);
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
				msg.what = 9;
			}
			activity.captchaHandler.sendMessage(msg);
		}
	}

}
