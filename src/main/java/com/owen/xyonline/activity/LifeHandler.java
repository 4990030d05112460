/*
 * Handler bound to LifeActivity whose handleMessage reads msg.what after base handling and changes
 * no state.
 */
package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;

class LifeHandler extends Handler {
	final LifeActivity activity;

	LifeHandler(LifeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int i = msg.what;
	}
}
