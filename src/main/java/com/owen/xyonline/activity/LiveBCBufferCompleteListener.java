/*
 * Buffer-complete callback for LiveBCActivity's video player. It ignores the reported value and
 * takes no action.
 */
package com.owen.xyonline.activity;

import cn.com.video.venvy.param.OnJjBufferCompleteListener;

class LiveBCBufferCompleteListener implements OnJjBufferCompleteListener {
	final LiveBCActivity activity;

	LiveBCBufferCompleteListener(LiveBCActivity activity) {
		this.activity = activity;
	}

	public void onJjBufferCompleteListener(int completeValue) {
	}
}
