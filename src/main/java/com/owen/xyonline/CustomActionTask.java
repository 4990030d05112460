/*
 * Runnable that opens the URL in a push message's custom field through UrlRouter, in a new task,
 * using the context it was given.
 */
package com.owen.xyonline;

import android.content.Context;

import app.router.UrlRouter;
import com.umeng.message.entity.UMessage;

class CustomActionTask implements Runnable {
	final MessageClickHandler handler;
	private final Context context;
	private final UMessage message;

	CustomActionTask(MessageClickHandler handler, Context context, UMessage message) {
		this.handler = handler;
		this.context = context;
		this.message = message;
	}

	@Override
	public void run() {
		final String url = message.custom;
		UrlRouter.openUrlInNewTask(context, url);
	}
}
