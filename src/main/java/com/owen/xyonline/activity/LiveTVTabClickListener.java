/*
 * Tab click handler for LiveActivity that selects tab 0 and logs analytics event "200000" against
 * the static LiveActivity.instance.
 */
package com.owen.xyonline.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class LiveTVTabClickListener implements View.OnClickListener {
	final LiveActivity activity;

	LiveTVTabClickListener(LiveActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.selectTab(0);
		MobclickAgent.onEvent(LiveActivity.instance, "200000");
	}
}
