/*
 * On every event, lets the parent view intercept touches again, returning false so the touched
 * view still processes the event.
 */
package com.owen.xyonline.activity;

import android.view.MotionEvent;
import android.view.View;

class LifeTouchListener implements View.OnTouchListener {
	final LifeActivity activity;

	LifeTouchListener(LifeActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		v.getParent().requestDisallowInterceptTouchEvent(false);
		return false;
	}
}
