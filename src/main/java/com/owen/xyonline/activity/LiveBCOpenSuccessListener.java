/*
 * Open-success callback for LiveBCActivity's player. Only the progress layout changes when the
 * video opens.
 */
package com.owen.xyonline.activity;

import android.view.View;

import cn.com.video.venvy.param.OnJjOpenSuccessListener;

class LiveBCOpenSuccessListener implements OnJjOpenSuccessListener {
	final LiveBCActivity activity;

	LiveBCOpenSuccessListener(LiveBCActivity activity) {
		this.activity = activity;
	}

	public void onJjOpenSuccess() {
		// The progress bar hides once the video opens.
		this.activity.progressBarLayout.setVisibility(View.GONE);
	}
}
