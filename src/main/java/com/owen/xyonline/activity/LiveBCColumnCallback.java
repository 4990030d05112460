package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.owen.xyonline.model.HomeMenusBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LiveBCColumnCallback extends app.net.ResultCallback {
	final LiveBCActivity activity;

	LiveBCColumnCallback(LiveBCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		Message message = new Message();
		// A null or empty result (a failed request) sends 9, as a parse failure does.
		if ((result != null) && (!result.equals(""))) {
			Log.i("mylist ----", "" + result);
			try {
				JSONObject json = new JSONObject(result);
				// optString gives "" for a missing key, never null. resultCode therefore reaches
				// parseInt as "", which throws NumberFormatException and gives 9.
				this.activity.resultCode = json.optString("code");
				this.activity.resultMsg = json.optString("msg");
				// data is required. columns is optional, and without it channels is left
				// unchanged.
				JSONObject jsonobject = json.getJSONObject("data");
				JSONArray columns = jsonobject.optJSONArray("columns");
				if (columns != null) {
					for (int i = 0; i < columns.length(); i++) {
						HomeMenusBean menu = new HomeMenusBean();
						JSONObject data = columns.getJSONObject(i);
						Gson gson = new Gson();
						menu = gson.fromJson(
								data.toString(), HomeMenusBean.class);
						// This only appends; the refresh task clears channels before reloading.
						this.activity.channels.add(menu);
					}
				}
				// For example, code "1" gives what 1, and a JSON or code failure gives 9.
				message.what = this.activity.resultCode == null ? 9 : Integer
						.parseInt(this.activity.resultCode);
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
				message.what = 9;
			}
		} else {
			message.what = 9;
		}
		this.activity.dataHandler.sendMessage(message);
	}
}
