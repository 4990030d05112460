package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import com.owen.xyonline.model.MessagesBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a page of messages and appends it to messages; clearing for a refresh is left to
 * MessagesRefreshTask.
 */
class MessagesListCallback extends app.net.ResultCallback {
	final MessagesActivity messagesActivity;

	MessagesListCallback(MessagesActivity messagesActivity) {
		this.messagesActivity = messagesActivity;
	}

	@Override
	public void onResult(String result) {
		int size = 0;
		Message msg = new Message();
		// A null or empty response (a failed request) sends 0, as a parse failure does.
		if (result != null && !result.equals("")) {
			Log.i("messages ----", "messages返回结果  :  " + result);
			try {
				JSONObject json = new JSONObject(result);
				messagesActivity.resultCode = json.optString("result");
				messagesActivity.resultMsg = json.optString("msg");
				// A missing data field yields "" and the JSONArray constructor throws, leaving
				// what at 0.
				JSONArray array = new JSONArray(json.optString("data"));
				final ArrayList<MessagesBean> page = new ArrayList<MessagesBean>();
				while (size < array.length()) {
					MessagesBean bean = new MessagesBean();
					JSONObject obj = array.getJSONObject(size);
					bean.setId(obj.optString("id"));
					bean.setRead(false);
					bean.setAddtime(obj.optString("addtime"));
					bean.setFormat_addtime(obj.optString("format_addtime"));
					bean.setName(obj.optString("name"));
					bean.setSend_username(obj.optString("send_username"));
                    page.add(bean);
					size++;
				}
				// what is this page's item count; after a parse failure it stays 0.
				msg.what = array.length();
				// The page is added on the UI thread, before the handler runs: messages is bound to
				// the visible list.
				messagesActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						messagesActivity.messages.addAll(page);
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		messagesActivity.loadHandler.sendMessage(msg);
	}
}
