/*
 * Handler holding a LotteryActivity to receive its ad-result messages, dispatched on msg.what.
 */
package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;

class LotteryAdHandler extends Handler{
	final LotteryActivity activity;

	/*package*/ LotteryAdHandler(final LotteryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		}
	}

}
