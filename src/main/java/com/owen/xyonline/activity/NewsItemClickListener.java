/*
 * Item-click listener that logs analytics event "100050" with the clicked news item's link and
 * title through MobclickAgent, then opens WebViewActivity with its title, link and image URL.
 */
package com.owen.xyonline.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
	final NewsActivity newsActivity;

	NewsItemClickListener(NewsActivity newsActivity) {
		this.newsActivity = newsActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HashMap<String, String> map = new HashMap<String, String>();
		// position is used as the newsList index directly, so row 0 reads the first news item.
		map.put("url", newsActivity.newsList.get(position).getLinkUrl());
		map.put("title", newsActivity.newsList.get(position).getTitle());
		MobclickAgent.onEvent(newsActivity.context, "100050", map);
		Intent it = new Intent(newsActivity.context, WebViewActivity.class);
		it.putExtra("title", newsActivity.newsList.get(position).getTitle());
		it.putExtra("link", newsActivity.newsList.get(position).getLinkUrl());
		it.putExtra("pic", newsActivity.newsList.get(position).getImgUrl());
		newsActivity.startActivity(it);
	}
}
