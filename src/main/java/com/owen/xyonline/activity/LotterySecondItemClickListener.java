/*
 * Item-click listener that holds a LotterySecondActivity for taps on its detail list.
 */
package com.owen.xyonline.activity;

import android.view.View;
import android.widget.AdapterView;

class LotterySecondItemClickListener implements AdapterView.OnItemClickListener{
	 final LotterySecondActivity activity;

     /*package*/ LotterySecondItemClickListener(final LotterySecondActivity activity) {
             super();
             this.activity = activity;
     }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
