/*
 * Toggles RegistActivity's agreed flag on each click and swaps checkImage between check_bg and
 * checked_bg to match. The submit listener refuses to register while agreed is false.
 */
package com.owen.xyonline.activity;

import android.view.View;

import com.owen.xyonline.R;

class RegistAgreementCheckListener implements View.OnClickListener {
	
	final RegistActivity activity;

	RegistAgreementCheckListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 是否同意协议按钮
		if (activity.agreed) {
			activity.agreed = false;
			activity.checkImage.setImageDrawable(activity.getResources().getDrawable(R.mipmap.check_bg));
		} else {
			activity.agreed = true;
			activity.checkImage.setImageDrawable(activity.getResources().getDrawable(R.mipmap.checked_bg));
		}
	}
}
