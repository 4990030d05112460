/*
 * Push click handler for custom actions; it posts a CustomActionTask that opens the message's URL.
 */
package com.owen.xyonline;

import android.content.Context;
import android.os.Handler;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

class MessageClickHandler extends UmengNotificationClickHandler {
	final APP app;

	MessageClickHandler(APP app) {
		this.app = app;
	}

	@Override
	public void dealWithCustomAction(Context context, UMessage msg) {
		// new Handler() binds to the calling thread's looper, so the task runs later on that
		// thread.
		Handler handler = new Handler();
		handler.post(new CustomActionTask(this, context, msg));
	}
}
