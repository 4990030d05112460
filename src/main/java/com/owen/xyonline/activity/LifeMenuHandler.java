/*
 * Updates LifeActivity's grid from the menu callback's messages. what 1 binds a new LifeAdapter
 * over menus, 9 shows the empty view, and any other code toasts the server message and shows the
 * empty view. Every case ends by hiding the loading view.
 */
package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.owen.xyonline.adapter.LifeAdapter;
import com.owen.xyonline.util.ToastUtils;

class LifeMenuHandler extends Handler {
	final LifeActivity activity;

	LifeMenuHandler(LifeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			// The empty view follows the list, so a successful reply with zero items still shows
			// it.
			if (this.activity.menus.size() > 0) {
				this.activity.noDataView.setVisibility(View.GONE);
			} else {
				this.activity.noDataView.setVisibility(View.VISIBLE);
			}
			this.activity.adapter = new LifeAdapter(
					this.activity.context, this.activity.menus);
			this.activity.gridView.setAdapter(this.activity.adapter);
			this.activity.adapter.notifyDataSetChanged();
		} else if (msg.what == 9) {
			this.activity.noDataView.setVisibility(View.VISIBLE);
		} else {
			// resultMsg holds the server "msg" text set by the callback.
			ToastUtils.showToast(this.activity.context,
					this.activity.resultMsg);
			this.activity.noDataView.setVisibility(View.VISIBLE);
		}
		this.activity.hideLoading();
	}
}
