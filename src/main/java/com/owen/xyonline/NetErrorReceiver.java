/*
 * Receiver for request-error broadcasts. The first one shows a network-error toast, hides the
 * activity's loading overlay and sets netErrorShown, and later broadcasts do nothing while that
 * flag stays set.
 */
package com.owen.xyonline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.owen.xyonline.util.ToastUtils;

class NetErrorReceiver extends BroadcastReceiver {
	final BaseActivity activity;

	NetErrorReceiver(BaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!activity.netErrorShown) {
			ToastUtils.showToast(activity, activity.getResources().getString(R.string.net_error));
			activity.hideLoading();
			// Reached only when the flag is false, so this sets it to true.
			activity.netErrorShown = !activity.netErrorShown;
		}
	}
}
