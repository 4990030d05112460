package com.owen.xyonline.activity;

import cn.com.video.venvy.param.OnJjOpenSuccessListener;

class LiveBCOpenSuccessListener implements OnJjOpenSuccessListener {
	final LiveBCActivity activity;

	LiveBCOpenSuccessListener(LiveBCActivity activity) {
		this.activity = activity;
	}

	public void onJjOpenSuccess() {
		// 8 is View.GONE, so the progress bar hides once the video opens.
		this.activity.progressBarLayout.setVisibility(8);
	}
}
