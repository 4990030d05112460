package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import app.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class LotteryAdCallback extends ResultCallback{
	final LotteryActivity activity;

	/*package*/ LotteryAdCallback(final LotteryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		Message msg = new Message();
		if(result != null && !result.equals("")){
			Log.i("advertisment ----", result);
			String status;
			try {
				JSONObject jsonData = new JSONObject(result);
				status= jsonData.optString("result");
				activity.msg = jsonData.optString("msg");
				// Status comes from "result", not "code". On a JSON error or a non-numeric
				// status msg.what keeps its default 0 and is still sent.
				msg.what = Integer.parseInt(status);
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
			}
			activity.adHandler.sendMessage(msg);
		}
	}

}
