/*
 * Handles the reply to the introduction request. It hides the loading view on the UI thread, reads
 * data.weburl into the activity's content, sets up the web view and loads that URL when it is
 * non-empty. A null reply shows a failure toast instead.
 */
package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import com.owen.xyonline.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class IntruduceUrlCallback extends app.net.ResultCallback {
	final IntruduceActivity activity;

	IntruduceUrlCallback(IntruduceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		Message message = new Message();
		Log.i("aboutus返回结果 ----", "" + result);
		// Posted to the UI thread, so the view change runs there whichever thread delivers the
		// result.
		this.activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.hideLoading();
			}
		});
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);
				// getString and getJSONObject throw on a missing key. A reply lacking code, data,
				// weburl or msg therefore skips setupWebView and only prints the trace.
				String code = json.getString("code");
				JSONObject data = json.getJSONObject("data");
				this.activity.content = data.getString("weburl");
				String msg = json.getString("msg");
				this.activity.setupWebView();
				if ((this.activity.content != null)
						&& (!"".equals(this.activity.content))) {
					this.activity.loadContent(this.activity.content);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			ToastUtils.showToast(this.activity, "获取失败");
		}
	}
}
