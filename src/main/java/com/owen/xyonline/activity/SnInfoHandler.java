/*
 * Handler for SnInfoActivity messages. It calls the base handleMessage and then switches on what,
 * with separate cases for 1 and 9.
 */
package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;

class SnInfoHandler extends Handler {
	
	final SnInfoActivity activity;

	SnInfoHandler(SnInfoActivity activity) {
		this.activity = activity;
	}

	@Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
			case 1:
				break;
			case 9:
				break;
			default:
		}
	}
}
