/*
 * Opens LotterySecondActivity for a tapped lottery category and passes the category's name as
 * "title" and its code as "code".
 */
package com.owen.xyonline.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LotteryItemClickListener implements AdapterView.OnItemClickListener{
	final LotteryActivity activity;

	/*package*/ LotteryItemClickListener(final LotteryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity.context,LotterySecondActivity.class);
		// The position indexes lotteryItems directly, so the grid has to show that list in the
		// same order.
		intent.putExtra("title",activity.lotteryItems.get(position).getName());
		intent.putExtra("code", activity.lotteryItems.get(position).getCode());
		activity.startActivity(intent);
	}

}
