package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.owen.xyonline.model.SnSecondBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MicVgwuSecondCallback extends app.net.ResultCallback {
	final MicVgwuSecondActivity micVgwuSecondActivity;

	MicVgwuSecondCallback(MicVgwuSecondActivity micVgwuSecondActivity) {
		this.micVgwuSecondActivity = micVgwuSecondActivity;
	}

	@Override
	public void onResult(String result) {
		Message msg = new Message();
		if (result != null && !result.equals("")) {
			Log.i("mylist ----", result + "");
			try {
				JSONObject json = new JSONObject(result);
				// This endpoint reports its status under code, not result.
				micVgwuSecondActivity.resultCode = json.optString("code");
				micVgwuSecondActivity.resultMsg = json.optString("msg");
				// getJSONArray throws when data is missing or not an array, which leaves what at
				// 0.
				JSONArray array = json.getJSONArray("data");
				final ArrayList<SnSecondBean> page = new ArrayList<SnSecondBean>();
				for (int i = 0; i < array.length(); i++) {
					SnSecondBean item = new SnSecondBean();
					JSONObject temp = array.getJSONObject(i);
					Gson gson = new Gson();
					item = gson.fromJson(temp.toString(), SnSecondBean.class);
					page.add(item);
				}
				// what is this page's size, so a later page without items ends the paging.
				msg.what = page.size();
				// The page is added on the UI thread, before the handler runs: items is bound to
				// the visible list.
				micVgwuSecondActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						micVgwuSecondActivity.items.addAll(page);
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
				// A page that fails to parse adds nothing.
				msg.what = 0;
			}
		}
		micVgwuSecondActivity.loadHandler.sendMessage(msg);
	}
}
