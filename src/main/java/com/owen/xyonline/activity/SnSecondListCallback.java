package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.owen.xyonline.model.SnSecondBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 二级页列表数据回调
 */
class SnSecondListCallback extends app.net.ResultCallback {
	
	final SnSecondActivity activity;

	SnSecondListCallback(SnSecondActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onResult(String httpResult) {
		Message msg = new Message();
		if (httpResult != null && !httpResult.equals("")) {
			Log.i("mylist ----", httpResult + "");
			JSONObject json;
			try {
				json = new JSONObject(httpResult);
				activity.resultCode = json.optString("code");
				activity.resultMsg = json.optString("msg");
				JSONArray array = json.getJSONArray("data");
				final ArrayList<SnSecondBean> page = new ArrayList<SnSecondBean>();
				for (int i = 0; i < array.length(); i++) {
					SnSecondBean bean = new SnSecondBean();
					JSONObject obj = array.getJSONObject(i);
					Gson gson = new Gson();
					bean = gson.fromJson(obj.toString(), SnSecondBean.class);
					page.add(bean);
				}
				// what is this page's size, and drives the load-more test in SnSecondListHandler.
				msg.what = page.size();
				// Beans are appended on the UI thread (items is bound to the visible list), before
				// the handler runs, so items grows across pages until SnSecondRefreshTask clears it.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.items.addAll(page);
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
				// A parse failure sends 0, which that handler treats as no data.
				msg.what = 0;
			}
		}
		activity.refreshHandler.sendMessage(msg);
	}

}
