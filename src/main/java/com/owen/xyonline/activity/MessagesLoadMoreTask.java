/*
 * Runnable for load-more: it requests the message page numbered by the activity's current pageNo,
 * then refreshes the list.
 */
package com.owen.xyonline.activity;

class MessagesLoadMoreTask implements Runnable {
	final MessagesActivity messagesActivity;

	MessagesLoadMoreTask(MessagesActivity messagesActivity) {
		this.messagesActivity = messagesActivity;
	}

	@Override
	public void run() {
		messagesActivity.loadMessages(messagesActivity.pageNo);
		messagesActivity.refreshList();
	}
}
