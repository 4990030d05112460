package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MainHandler extends Handler{
	final MainActivity activity;

	/*package*/ MainHandler(final MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only MSG_HIDE_AD is acted on. Other message values are ignored.
		switch (msg.what) {
		case MainActivity.MSG_HIDE_AD: // hide the ad
			// adLayout may be null, so it is checked before hiding.
			if(activity.adLayout != null){
				activity.adLayout.setVisibility(View.GONE);
			}

			break;
		}
	}
}
