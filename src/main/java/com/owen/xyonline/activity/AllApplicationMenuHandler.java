package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;

import com.owen.xyonline.adapter.AllAppsAdapter;
import com.owen.xyonline.util.ToastUtils;

/**
 * Bound to one looper thread. what 1 rebuilds the app list from apps; what 0 shows resultMsg as a
 * toast.
 */
class AllApplicationMenuHandler extends Handler {
	final AllApplicationActivity activity;

	AllApplicationMenuHandler(AllApplicationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			this.activity.appAdapter = new AllAppsAdapter(this.activity,
					this.activity.apps);
			this.activity.appListView.setAdapter(this.activity.appAdapter);
			this.activity.appAdapter.notifyDataSetChanged();
		} else if (msg.what == 0) {
			ToastUtils.showToast(this.activity.context, this.activity.resultMsg);
		}
		// Runs for every message code, so loading is hidden even for codes neither branch handles.
		this.activity.hideLoading();
	}
}
