/*
 * Opens LiveNewsActivity for a tapped column on the live TV screen, after logging an analytics
 * event, and passes the column item and the origin tag "tv" as extras.
 */
package com.owen.xyonline.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

class LiveTVChannelClickListener implements AdapterView.OnItemClickListener{
	final LiveTVActivity activity;

	/*package*/ LiveTVChannelClickListener(final LiveTVActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The event id is 200011 plus the position, sent as text: position 2 sends "200013".
		MobclickAgent.onEvent(activity.context, (200011+position)+"");
		Intent intent = new Intent(activity.context,LiveNewsActivity.class);
		intent.putExtra("from", "tv");
		// The cast succeeds only if the item's class implements Serializable; otherwise it throws
		// ClassCastException at runtime.
		intent.putExtra("item", (Serializable)activity.columnList.get(position));
		activity.startActivity(intent);
	}

}
