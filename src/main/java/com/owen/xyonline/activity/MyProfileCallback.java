/*
 * Network callback that parses the profile reply into MyProfileActivity's fields and sends the
 * outcome to its handler as msg.what. The code and msg go into resultCode and resultMsg. When a
 * data object is present, its gender, nickName, username and registerTime fill sex, nick, userName
 * and registerTime. A null or empty reply sends no message.
 */
package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class MyProfileCallback extends app.net.ResultCallback {
	final MyProfileActivity myProfileActivity;

	MyProfileCallback(MyProfileActivity myProfileActivity) {
		this.myProfileActivity = myProfileActivity;
	}

	@Override
	public void onResult(String result) {
		Message msg = new Message();
		if (result != null && !result.equals("")) {
			Log.i("data ----", "" + result);
			try {
				JSONObject json = new JSONObject(result);
				// resultCode holds the status code and resultMsg the msg text; getString throws if
				// either is missing, giving what 9.
				myProfileActivity.resultCode = json.getString("code");
				myProfileActivity.resultMsg = json.getString("msg");
				JSONObject temp = json.optJSONObject("data");
				if (temp != null) {
					myProfileActivity.sex = temp.optString("gender");
					myProfileActivity.nick = temp.optString("nickName");
					myProfileActivity.userName = temp.optString("username");
					myProfileActivity.registerTime = temp.optString("registerTime");
				}
				// msg.what is the parsed code, so "1" gives 1; a non-numeric code such as "ok"
				// throws NumberFormatException and gives 9.
				msg.what = myProfileActivity.resultCode == null ? 0 : Integer.parseInt(myProfileActivity.resultCode);
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
				msg.what = 9;
			}
			myProfileActivity.handler.sendMessage(msg);
		}
	}
}
