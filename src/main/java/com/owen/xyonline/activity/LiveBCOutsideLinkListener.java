/*
 * Outside-link callbacks for LiveBCActivity's player. The link click, whose url is ignored, and
 * the close event both do nothing.
 */
package com.owen.xyonline.activity;

import cn.com.video.venvy.param.OnJjOutsideLinkClickListener;

class LiveBCOutsideLinkListener implements OnJjOutsideLinkClickListener {
	final LiveBCActivity activity;

	LiveBCOutsideLinkListener(LiveBCActivity activity) {
		this.activity = activity;
	}

	public void onJjOutsideLinkClick(String url) {
	}

	public void onJjOutsideLinkClose() {
	}
}
