/*
 * Handles a tap on SnSecondActivity's list. It records the item's url and title as an analytics
 * event, then opens WebViewActivity with the same title and link.
 */
package com.owen.xyonline.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class SnSecondItemClickListener implements AdapterView.OnItemClickListener {
	
	final SnSecondActivity activity;

	SnSecondItemClickListener(SnSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 点击列表
		HashMap<String, String> map = new HashMap<String, String>();
		// position is shifted down by one, so row 1 reads items.get(0). The same index is used for
		// all four lookups.
		map.put("url", activity.items.get(position - 1).getLinkUrl());
		map.put("title", activity.items.get(position - 1).getTitle());
		//统计哪条链接被点击
		MobclickAgent.onEvent(activity.context, "100060", map);

		Intent intent = new Intent(activity.context, WebViewActivity.class);
		//内容来源
		intent.putExtra("title", activity.items.get(position - 1).getTitle());
		intent.putExtra("link", activity.items.get(position - 1).getLinkUrl());
		activity.startActivity(intent);
	}
}
