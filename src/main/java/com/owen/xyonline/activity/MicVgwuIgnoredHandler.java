/*
 * Handler that reads each message's what code and takes no action on it, so messages sent here
 * change nothing on screen.
 */
package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;

class MicVgwuIgnoredHandler extends Handler {
	final MicVgwuActivity micVgwuActivity;

	MicVgwuIgnoredHandler(MicVgwuActivity micVgwuActivity) {
		this.micVgwuActivity = micVgwuActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		@SuppressWarnings("unused")
		int what = msg.what;
	}
}
