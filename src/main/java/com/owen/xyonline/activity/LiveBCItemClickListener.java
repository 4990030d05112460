/*
 * Records an analytics event for the tapped channel, then opens LiveNewsActivity with "from" set
 * to "bc" and the channel object passed as a Serializable extra.
 */
package com.owen.xyonline.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

class LiveBCItemClickListener implements AdapterView.OnItemClickListener {
	final LiveBCActivity activity;

	LiveBCItemClickListener(LiveBCActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The event id is 200101 plus the position, so the third item (position 2) logs "200103".
		MobclickAgent.onEvent(this.activity.context,
				(200101 + position)+"");
		Intent intent = new Intent(this.activity.context, LiveNewsActivity.class);
		intent.putExtra("from", "bc");
		intent.putExtra("item", (Serializable) this.activity.channels.get(position));
		this.activity.startActivity(intent);
	}
}
