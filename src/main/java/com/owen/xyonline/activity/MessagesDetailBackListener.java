/*
 * Click listener that closes the message-detail screen by calling finish on the activity it was
 * built with.
 */
package com.owen.xyonline.activity;

import android.view.View;

class MessagesDetailBackListener implements View.OnClickListener {
	final MessagesDetailActivity messagesDetailActivity;

	MessagesDetailBackListener(MessagesDetailActivity messagesDetailActivity) {
		this.messagesDetailActivity = messagesDetailActivity;
	}

	@Override
	public void onClick(View v) {
		messagesDetailActivity.finish();
	}
}
