package com.owen.xyonline.activity;

import android.view.View;
import android.widget.AdapterView;

class LifeItemClickListener implements AdapterView.OnItemClickListener {
	final LifeActivity activity;

	LifeItemClickListener(LifeActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked position must index menus, so menus must match what the adapter shows.
		app.router.UrlRouter.openUrl(this.activity, this.activity.menus
				.get(position).getLinkUrl(),
				this.activity.menus.get(position).getTitle());
	}
}
