/*
 * Runnable that restarts paging: it empties messages, resets pageNo to 1, requests page 1 and
 * refreshes the list.
 */
package com.owen.xyonline.activity;

class MessagesRefreshTask implements Runnable {
	final MessagesActivity messagesActivity;

	MessagesRefreshTask(MessagesActivity messagesActivity) {
		this.messagesActivity = messagesActivity;
	}

	@Override
	public void run() {
		messagesActivity.messages.clear();
		messagesActivity.pageNo = 1;
		messagesActivity.loadMessages(1);
		messagesActivity.refreshList();
	}
}
