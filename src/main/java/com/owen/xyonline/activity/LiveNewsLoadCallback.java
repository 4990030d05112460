package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.owen.xyonline.model.NewsBean;

import app.net.ResultCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a news list response into activity.newsList and reports the outcome to activity.handler.
 */
class LiveNewsLoadCallback extends ResultCallback{
	final LiveNewsActivity activity;

	/*package*/ LiveNewsLoadCallback(final LiveNewsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		Message msg = new Message();
		// A null or empty result (a failed request) sends 0, as a parse failure does.
		if(result != null && !result.equals("")){
			Log.i("mylist ----", result + "");
			JSONArray vods;
			try {
				JSONObject jsonData = new JSONObject(result);
				activity.resultCode = jsonData.optString("code");
				activity.resultMsg = jsonData.optString("msg");
				{
					JSONObject data = jsonData.getJSONObject("data");
					vods = data.getJSONArray("vods");
					final ArrayList<NewsBean> page = new ArrayList<NewsBean>();
					for(int i=0;i<vods.length();i++){
						NewsBean bean = new NewsBean();
						JSONObject json = vods.getJSONObject(i);
						Gson gson = new Gson();
						bean = gson.fromJson(json.toString(), NewsBean.class);
						page.add(bean);
					}
					// msg.what is this page's size, so a later page without items ends the paging.
					msg.what = data == null ? 0 : page.size();
					// The page is added on the UI thread, before the handler runs: newsList is bound to the
					// visible list.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							activity.newsList.addAll(page);
						}
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
				msg.what = 0;
			}
		}
		activity.handler.sendMessage(msg);
	}

}
