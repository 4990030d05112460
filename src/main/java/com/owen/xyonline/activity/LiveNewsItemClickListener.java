package com.owen.xyonline.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LiveNewsItemClickListener implements AdapterView.OnItemClickListener {
	final LiveNewsActivity activity;

	LiveNewsItemClickListener(LiveNewsActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this.activity.context,
				FullScreenVideoActivity.class);
		// from "bc", in any case, gives mediaType 1; null or any other value gives 0. position must
		// index newsList.
		intent.putExtra("mediaType",
				this.activity.from != null
						&& this.activity.from.equalsIgnoreCase("bc") ? 1 : 0);
		intent.putExtra("videoType", 0);
		intent.putExtra("linkUrl", this.activity.newsList
				.get(position).getLinkUrl());
		this.activity.startActivity(intent);
	}
}
