/*
 * Starts FullScreenVideoActivity for a tapped live TV channel, after logging an analytics event,
 * and passes the channel's link URL with media type 0 and video type 1.
 */
package com.owen.xyonline.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

class LiveTVItemClickListener implements AdapterView.OnItemClickListener{
	final LiveTVActivity activity;

	/*package*/ LiveTVItemClickListener(final LiveTVActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The event id is 200001 plus the position, so the first channel sends "200001"; column
		// taps use ids that start at 200011.
		MobclickAgent.onEvent(activity.context, (200001+position)+"");
		Intent intent=new Intent(activity.context, FullScreenVideoActivity.class);
		intent.putExtra("mediaType",0);
		intent.putExtra("videoType",1);
		intent.putExtra("linkUrl",activity.tvList.get(position).getLinkUrl());
		activity.startActivity(intent);
	}

}
