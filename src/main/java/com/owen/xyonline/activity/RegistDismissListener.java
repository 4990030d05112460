/*
 * Click handler that only dismisses RegistActivity's dialog and leaves the activity open.
 */
package com.owen.xyonline.activity;

import android.view.View;

class RegistDismissListener implements View.OnClickListener {
	
	final RegistActivity activity;

	RegistDismissListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.dialog.dismiss();
	}
}
