/*
 * Item click listener for LiveChanalActivity's list. A tap at any position is received and
 * ignored.
 */
package com.owen.xyonline.activity;

import android.view.View;
import android.widget.AdapterView;

class LiveChanalItemClickListener implements AdapterView.OnItemClickListener {
	final LiveChanalActivity activity;

	LiveChanalItemClickListener(LiveChanalActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
