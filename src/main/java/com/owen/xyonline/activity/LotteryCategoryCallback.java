/*
 * Parses the lottery category list for LotteryActivity. It stores code and msg, appends each
 * Gson-decoded LotteryBean from "data" to lotteryItems, and sends categoryHandler the result
 * message.
 */
package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.owen.xyonline.model.LotteryBean;

import app.net.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LotteryCategoryCallback extends ResultCallback {
	final LotteryActivity activity;

	/*package*/ LotteryCategoryCallback(final LotteryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		Message msg = new Message();
		// Only a null result sends nothing; an empty string fails parsing and sends 9.
		if (result != null) {
			Log.i("彩票分类结果  : ----",result);
			try {
				JSONObject jsonData = new JSONObject(result);
				activity.code = jsonData.getString("code");
				activity.msg = jsonData.getString("msg");
				// getJSONArray throws when "data" is missing or is not an array, which gives 9
				// after code and msg are already stored.
				JSONArray data = jsonData.getJSONArray("data");
				for(int i=0;i<data.length();i++){
					LotteryBean bean = new LotteryBean();
					JSONObject json = data.getJSONObject(i);
					Gson gson = new Gson();
					bean = gson.fromJson(json.toString(), LotteryBean.class);
					// Items are appended, so a reload has to clear lotteryItems first. A parse
					// error partway through leaves the earlier items in the list.
					activity.lotteryItems.add(bean);
				}
				// msg.what carries the numeric server code, 9 if it is not a number. The list
				// handler treats 1 as success.
				msg.what = activity.code ==null ? 9 : Integer.parseInt(activity.code);
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
				msg.what = 9;
			}
			activity.categoryHandler.sendMessage(msg);
		}
	}

}
