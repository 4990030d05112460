package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.owen.xyonline.model.LotteryDetailBean;

import app.net.ResultCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LotteryDetailCallback extends ResultCallback{
	final LotterySecondActivity activity;

	/*package*/ LotteryDetailCallback(final LotterySecondActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		Message msg = new Message();
		if(result != null && !result.equals("")){
			Log.i("mylist ----", result + "");
			JSONArray data;
			try {
				JSONObject jsonData = new JSONObject(result);
				activity.code = jsonData.optString("code");
				activity.msg = jsonData.optString("msg");
				{
					// data is required as an array. A missing key throws and yields 9. Items
					// append to detailList, so earlier entries remain.
					data = jsonData.getJSONArray("data");
					final ArrayList<LotteryDetailBean> page = new ArrayList<LotteryDetailBean>();
					for(int i=0;i<data.length();i++){
						LotteryDetailBean bean = new LotteryDetailBean();
						JSONObject json = data.getJSONObject(i);
						Gson gson = new Gson();
						bean = gson.fromJson(json.toString(), LotteryDetailBean.class);
						page.add(bean);
					}
					// The page is added on the UI thread, before the handler runs: detailList is bound to the
					// visible list.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							activity.detailList.addAll(page);
						}
					});
					// A missing or non-numeric code makes parseInt throw NumberFormatException,
					// which gives 9 like a JSON failure.
					msg.what = activity.code == null ? 9 : Integer.parseInt(activity.code);
				}
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
				msg.what = 9;
			}
		} else {
			msg.what = 9;
		}
		activity.handler.sendMessage(msg);
	}

}
