/*
 * Click listener that closes MessagesActivity by calling finish.
 */
package com.owen.xyonline.activity;

import android.view.View;

class MessagesBackClickListener implements View.OnClickListener{
	final MessagesActivity activity;

	/*package*/ MessagesBackClickListener(final MessagesActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
