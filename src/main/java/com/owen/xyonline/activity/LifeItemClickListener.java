package com.owen.xyonline.activity;

import android.view.View;
import android.widget.AdapterView;

class LifeItemClickListener implements AdapterView.OnItemClickListener {
	final LifeActivity activity;

	LifeItemClickListener(LifeActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 is the clicked position and must index menus, so menus must match what the adapter
		// shows.
		app.router.UrlRouter.openUrl(this.activity, this.activity.menus
				.get(arg2).getLinkUrl(),
				this.activity.menus.get(arg2).getTitle());
	}
}
