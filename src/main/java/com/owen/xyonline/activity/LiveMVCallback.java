package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.owen.xyonline.model.MicVedioBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LiveMVCallback extends app.net.ResultCallback {
	final LiveMVActivity activity;

	LiveMVCallback(LiveMVActivity activity) {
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
				this.activity.resultCode = json.optString("code");
				this.activity.resultMsg = json.optString("msg");
				JSONObject jsonobject = json.getJSONObject("data");
				// data.videos is required; a missing key throws and the handler receives 9.
				JSONArray videos = jsonobject.getJSONArray("videos");
				final ArrayList<MicVedioBean> page = new ArrayList<MicVedioBean>();
				if (videos != null) {
					for (int i = 0; i < videos.length(); i++) {
						MicVedioBean video = new MicVedioBean();
						JSONObject data = videos.getJSONObject(i);
						Gson gson = new Gson();
						video = gson.fromJson(
								data.toString(), MicVedioBean.class);
						page.add(video);
					}
				}
				// This page's size: 10 is a full page, and a later page without items ends the
				// paging.
				message.what = page.size();
				// The page is added on the UI thread, before the handler runs: videoList is bound to the
				// visible list.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.videoList.addAll(page);
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
				// 9 is also the value that a page of nine items produces.
				message.what = 9;
			}
		} else {
			message.what = 9;
		}
		this.activity.handler.sendMessage(message);
	}
}
