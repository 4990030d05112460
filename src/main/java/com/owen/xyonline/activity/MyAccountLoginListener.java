/*
 * Auth callback that, on success, posts a MyAccountUiUpdater to the UI thread so that the view
 * changes run there.
 */
package com.owen.xyonline.activity;

import com.owen.xyonline.BaseActivity;

class MyAccountLoginListener extends BaseActivity.AuthCallback {
	final MyAccountActivity myAccountActivity;

	MyAccountLoginListener(MyAccountActivity myAccountActivity) {
		this.myAccountActivity = myAccountActivity;
	}

	@Override
	public void onSuccess() {
		myAccountActivity.runOnUiThread(new MyAccountUiUpdater(this));
	}

}
