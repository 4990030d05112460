/*
 * Shows buffering progress for LiveBCActivity while its progress layout is visible, writing the
 * player's buffer percentage into bufferText and logging the callback value.
 */
package com.owen.xyonline.activity;

import android.util.Log;
import android.view.View;

import cn.com.video.venvy.param.OnJjBufferingUpdateListener;

class LiveBCBufferingUpdateListener implements OnJjBufferingUpdateListener {
	final LiveBCActivity activity;

	LiveBCBufferingUpdateListener(LiveBCActivity activity) {
		this.activity = activity;
	}

	public void onJjBufferingUpdate(int bufferValue) {
		// The text shows the player's own buffer percentage, e.g. "45%", not bufferValue.
		if (this.activity.progressLayout.getVisibility() == View.VISIBLE) {
			// With the layout hidden, neither the text update nor the log happens.
			this.activity.bufferText.setText(new StringBuilder(String
					.valueOf(this.activity.videoView.getBufferPercentage()))
					.append("%").toString());
			Log.e("Video++", "====================缓冲值2=====" + bufferValue);
		}
	}
}
