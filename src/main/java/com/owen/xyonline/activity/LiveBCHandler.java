package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;

import com.owen.xyonline.adapter.HomeMenuAdapter;
import com.owen.xyonline.util.ToastUtils;

class LiveBCHandler extends Handler {
	final LiveBCActivity activity;

	LiveBCHandler(LiveBCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Success is decided by resultCode, the server code, not by msg.what. A what of 9 (parse
		// failure) suppresses the toast.
		if ("1".equals(this.activity.resultCode)) {
			this.activity.adapter = new HomeMenuAdapter(
					this.activity.context, this.activity.channels);
			this.activity.gridView.setAdapter(this.activity.adapter);
			this.activity.adapter.notifyDataSetChanged();
		} else if (msg.what != 9) {
			// resultMsg holds the server "msg" text.
			ToastUtils.showToast(this.activity.context,
					this.activity.resultMsg);
		}
		this.activity.hideLoading();
	}
}
