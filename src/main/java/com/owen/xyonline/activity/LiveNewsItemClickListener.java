package com.owen.xyonline.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.owen.xyonline.model.NewsBean;

class LiveNewsItemClickListener implements AdapterView.OnItemClickListener {
	final LiveNewsActivity activity;

	LiveNewsItemClickListener(LiveNewsActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent intent = new Intent(this.activity.context,
				FullScreenVideoActivity.class);
		// from "bc", in any case, gives mediaType 1; null or any other value gives 0. arg2 must
		// index newsList.
		intent.putExtra("mediaType",
				this.activity.from != null
						&& this.activity.from.equalsIgnoreCase("bc") ? 1 : 0);
		intent.putExtra("videoType", 0);
		intent.putExtra("linkUrl", ((NewsBean) this.activity.newsList
				.get(arg2)).getLinkUrl());
		this.activity.startActivity(intent);
	}
}
