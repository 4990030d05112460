/*
 * Opens SnSecondActivity for a tapped list row and passes the row's position as an extra.
 */
package com.owen.xyonline.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SnInfoItemClickListener implements AdapterView.OnItemClickListener {

	final SnInfoActivity activity;

	SnInfoItemClickListener(SnInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 点击列表
		Intent intent = new Intent(activity.context, SnSecondActivity.class);
		// The extra is a one-based string. For example, the first row, position 0, sends "1".
		intent.putExtra("position", (position + 1) + "");
		activity.startActivity(intent);
	}
}
