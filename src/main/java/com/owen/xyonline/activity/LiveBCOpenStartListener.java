/*
 * Open-start callback for LiveBCActivity's player that copies the player's status text into
 * progressText.
 */
package com.owen.xyonline.activity;

import cn.com.video.venvy.param.OnJjOpenStartListener;

class LiveBCOpenStartListener implements OnJjOpenStartListener {
	final LiveBCActivity activity;

	LiveBCOpenStartListener(LiveBCActivity activity) {
		this.activity = activity;
	}

	public void onJjOpenStart(String statusText) {
		this.activity.progressText.setText(statusText);
	}
}
