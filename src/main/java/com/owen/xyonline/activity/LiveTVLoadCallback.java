/*
 * Parses the live TV load response. It stores the server code and message on LiveTVActivity and
 * appends the Gson-decoded HomeMenusBean items to tvList and columnList. It then reports the
 * outcome to the activity's handler as a Message whose what is the numeric code, or 9 on any
 * failure.
 */
package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.owen.xyonline.model.HomeMenusBean;

import app.net.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LiveTVLoadCallback extends ResultCallback {
	final LiveTVActivity activity;

	/*package*/ LiveTVLoadCallback(final LiveTVActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		Message msg = new Message();
		// A null or empty result (a failed request) sends 9, as a parse failure does.
		if(result != null && !result.equals("")){
			Log.i("mylist ----", result + "");
			JSONArray channel;
			JSONArray columns;
			try {
				JSONObject jsonData = new JSONObject(result);
				// code and msg are stored before data is read, so they keep the server's values
				// even when a later step throws.
				activity.code = jsonData.optString("code");
				activity.msg = jsonData.optString("msg");
				{
					// getJSONObject throws when "data" is missing or is not an object, and that
					// case ends as 9.
					JSONObject data = jsonData.getJSONObject("data");
					// optJSONArray returns null for a missing or non-array key, so neither missing
					// key throws.
					channel = data.optJSONArray("channels");
					columns = data.optJSONArray("columns");
					// Columns are read only inside this branch, so a response with columns but no
					// channels adds nothing to either list.
					if(channel != null){
						for(int i=0;i<channel.length();i++){
							HomeMenusBean bean = new HomeMenusBean();
							JSONObject json = channel.getJSONObject(i);
							Gson gson = new Gson();
							bean = gson.fromJson(json.toString(), HomeMenusBean.class);
							// Items are appended rather than replaced, which is why
							// LiveTVRefreshTask clears both lists before it reloads.
							activity.tvList.add(bean);
						}
						for(int i=0;columns != null && i<columns.length();i++){
							HomeMenusBean bean = new HomeMenusBean();
							JSONObject json = columns.getJSONObject(i);
							Gson gson = new Gson();
							bean = gson.fromJson(json.toString(), HomeMenusBean.class);
							activity.columnList.add(bean);
						}
					}
					// msg.what mirrors the server code. A missing or non-numeric code makes
					// parseInt throw NumberFormatException, which gives 9 like a JSON failure.
					msg.what = activity.code == null ? 9 : Integer.parseInt(activity.code);
				}
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
				msg.what = 9;
			}
		} else {
			msg.what = 9;
		}
		// The message is sent on every path, failures included.
		activity.handler.sendMessage(msg);
	}

}
