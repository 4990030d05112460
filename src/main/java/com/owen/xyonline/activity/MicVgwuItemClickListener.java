/*
 * Item-click listener that opens MicVgwuSecondActivity and passes the clicked row as a one-based
 * "position" extra; for example, row 0 sends "1".
 */
package com.owen.xyonline.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MicVgwuItemClickListener implements AdapterView.OnItemClickListener {
	final MicVgwuActivity micVgwuActivity;

	MicVgwuItemClickListener(MicVgwuActivity micVgwuActivity) {
		this.micVgwuActivity = micVgwuActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		Intent intent = new Intent(micVgwuActivity.context, MicVgwuSecondActivity.class);
		// Concatenating with "" makes the extra a String rather than an int.
		intent.putExtra("position", (position + 1) + "");
		micVgwuActivity.startActivity(intent);
	}
}
