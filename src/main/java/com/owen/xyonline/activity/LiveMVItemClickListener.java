/*
 * Opens FullScreenVideoActivity for the video tapped in LiveMVActivity, passing that item's link
 * URL as the linkUrl extra and starting from the activity itself.
 */
package com.owen.xyonline.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LiveMVItemClickListener implements AdapterView.OnItemClickListener {
	final LiveMVActivity activity;

	LiveMVItemClickListener(LiveMVActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Always opens with mediaType 0 and videoType 0. position must index videoList.
		Intent intent = new Intent(this.activity.context,
				FullScreenVideoActivity.class);
		intent.putExtra("mediaType", 0);
		intent.putExtra("videoType", 0);
		intent.putExtra("linkUrl",
				this.activity.videoList
						.get(position).getLinkUrl());
		this.activity.startActivity(intent);
	}
}
