/*
 * Network callback that parses a news reply. It stores code and msg on NewsActivity and converts
 * each data entry to a NewsBean with Gson. Each bean is added on the UI thread through
 * NewsAddItemTask. The handler then gets the item count as msg.what, or 9 for an empty reply or
 * bad JSON.
 */
package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.owen.xyonline.model.NewsBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NewsCallback extends app.net.ResultCallback {
	final NewsActivity newsActivity;

	NewsCallback(NewsActivity newsActivity) {
		this.newsActivity = newsActivity;
	}

	@Override
	public void onResult(String result) {
		Message msg = new Message();
		if (result != null && !result.equals("")) {
			Log.i("mylist ----", "" + result);
			try {
				JSONObject json = new JSONObject(result);
				newsActivity.resultCode = json.optString("code");
				newsActivity.resultMsg = json.optString("msg");
				JSONArray array = json.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject temp = array.getJSONObject(i);
					Gson gson = new Gson();
					NewsBean item = gson.fromJson(temp.toString(), NewsBean.class);
					newsActivity.runOnUiThread(new NewsAddItemTask(this, item));
				}
				// For example, a page of 10 entries sends 10, and an empty data array sends 0.
				msg.what = array == null ? 0 : array.length();
			} catch (JSONException e) {
				e.printStackTrace();
				msg.what = 9;
			}
		} else {
			msg.what = 9;
		}
		newsActivity.handler.sendMessage(msg);
	}
}
