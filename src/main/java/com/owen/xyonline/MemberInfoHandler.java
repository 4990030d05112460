/*
 * Callback for the member-info request. It parses the JSON reply, builds a UserInfo from its data
 * object, stores it as the app's current user, and reports success or failure to an optional
 * AuthCallback.
 */
package com.owen.xyonline;

import android.util.Log;

import app.net.ResultCallback;
import com.owen.xyonline.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

class MemberInfoHandler extends ResultCallback {
	final BaseActivity activity;
	private final BaseActivity.AuthCallback callback;

	MemberInfoHandler(BaseActivity activity, BaseActivity.AuthCallback callback) {
		super();
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onResult(String result) {
		if (result == null || result.equals("")) {
			// A null or empty reply returns without calling the callback, so the caller is not
			// notified.
			return;
		}

		Log.i("data ----", "" + result);

		JSONObject obj = null;
		String code;
		JSONObject data;
		try {
			obj = new JSONObject(result);
			code = obj.optString("code", "");
			data = obj.optJSONObject("data");

			// Success needs code "1" and a data object. optString turns a numeric 1 into "1", so
			// {"code":1,"data":{}} passes, while code 0 or a missing data object fails.
			if (!"1".equals(code) || data == null) {
				if (callback != null) callback.onFailure();
				return;
			}

			final UserInfo user = new UserInfo();
			// Missing fields become empty strings rather than null.
			user.setCustNum("");
			user.setGender(data.optString("gender", ""));
			user.setUserName(data.optString("username", ""));
			user.setNickName(data.optString("nickName", ""));
			user.setPhone(data.optString("phone", ""));
			user.setRegisterTime(data.optString("registerTime", ""));
			APP.getInstance().user = user;

			if (callback != null) callback.onSuccess();
		} catch (JSONException e) {
			e.printStackTrace();
			if (callback != null) callback.onFailure();
		}
	}
}
