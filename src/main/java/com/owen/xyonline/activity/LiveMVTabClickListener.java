/*
 * Tab click handler for LiveActivity that selects tab 2 and logs analytics event "200200" against
 * the static LiveActivity.instance.
 */
package com.owen.xyonline.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class LiveMVTabClickListener implements View.OnClickListener {
	final LiveActivity activity;

	LiveMVTabClickListener(LiveActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.selectTab(2);
		MobclickAgent.onEvent(LiveActivity.instance, "200200");
	}
}
