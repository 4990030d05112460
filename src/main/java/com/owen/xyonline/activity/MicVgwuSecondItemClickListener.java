/*
 * Item-click listener for the second-level list. It logs analytics event "100070" with the item's
 * link and title through MobclickAgent, then opens WebViewActivity with that title and link.
 */
package com.owen.xyonline.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class MicVgwuSecondItemClickListener implements AdapterView.OnItemClickListener {
	final MicVgwuSecondActivity micVgwuSecondActivity;

	MicVgwuSecondItemClickListener(MicVgwuSecondActivity micVgwuSecondActivity) {
		this.micVgwuSecondActivity = micVgwuSecondActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HashMap<String, String> map = new HashMap<String, String>();
		// Each lookup uses position minus one as the items index, so position 1 reads the first
		// item; position 0 would ask for index -1.
		map.put("url", micVgwuSecondActivity.items.get(position - 1).getLinkUrl());
		map.put("title", micVgwuSecondActivity.items.get(position - 1).getTitle());
		MobclickAgent.onEvent(micVgwuSecondActivity.context, "100070", map);
		Intent it = new Intent(micVgwuSecondActivity.context, WebViewActivity.class);
		it.putExtra("title", micVgwuSecondActivity.items.get(position - 1).getTitle());
		it.putExtra("link", micVgwuSecondActivity.items.get(position - 1).getLinkUrl());
		micVgwuSecondActivity.startActivity(it);
	}
}
