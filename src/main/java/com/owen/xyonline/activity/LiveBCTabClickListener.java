/*
 * Tab click handler for LiveActivity that selects tab 1 and logs analytics event "200100" against
 * the static LiveActivity.instance.
 */
package com.owen.xyonline.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class LiveBCTabClickListener implements View.OnClickListener {
	final LiveActivity activity;

	LiveBCTabClickListener(LiveActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.selectTab(1);
		MobclickAgent.onEvent(LiveActivity.instance, "200100");
	}
}
