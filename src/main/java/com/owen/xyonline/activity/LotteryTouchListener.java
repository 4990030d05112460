/*
 * On every touch it lets the parent views intercept again, and it returns false so that the touch
 * is not consumed here.
 */
package com.owen.xyonline.activity;

import android.view.MotionEvent;
import android.view.View;

class LotteryTouchListener implements View.OnTouchListener{
	final LotteryActivity activity;

	/*package*/ LotteryTouchListener(final LotteryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.getParent().requestDisallowInterceptTouchEvent(false);
		return false;
	}

}
