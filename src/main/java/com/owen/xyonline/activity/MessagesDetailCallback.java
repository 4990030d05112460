package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class MessagesDetailCallback extends app.net.ResultCallback {
	final MessagesDetailActivity messagesDetailActivity;

	MessagesDetailCallback(MessagesDetailActivity messagesDetailActivity) {
		this.messagesDetailActivity = messagesDetailActivity;
	}

	@Override
	public void onResult(String result) {
		Message msg = new Message();
		if (result != null && !result.equals("")) {
			Log.i("messagesDetail ----", "返回结果  :  " + result);
			try {
				JSONObject json = new JSONObject(result);
				// resultCode and resultMsg are set before data is parsed, so they hold this response's
				// values even if data fails.
				messagesDetailActivity.resultCode = json.optString("result");
				messagesDetailActivity.resultMsg = json.optString("msg");
				JSONObject obj = new JSONObject(json.optString("data"));
				messagesDetailActivity.contents = obj.optString("contents");
				// what mirrors the numeric result code, e.g. "1" gives 1; on a JSON or number failure it
				// stays 0.
				msg.what = Integer.parseInt(messagesDetailActivity.resultCode);
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
			}
		} else {
			// a failed request: the network error
			msg.what = 9;
		}
		messagesDetailActivity.detailHandler.sendMessage(msg);
	}
}
