/*
 * Buffer-start callback for LiveBCActivity's player that only logs the reported cache value at
 * error level under the "Video++" tag.
 */
package com.owen.xyonline.activity;

import android.util.Log;

import cn.com.video.venvy.param.OnJjBufferStartListener;

class LiveBCBufferStartListener implements OnJjBufferStartListener {
	final LiveBCActivity activity;

	LiveBCBufferStartListener(LiveBCActivity activity) {
		this.activity = activity;
	}

	public void onJjBufferStartListener(int cacheValue) {
		Log.e("Video++", "====================缓冲值=====" + cacheValue);
	}
}
