/*
 * Touch listener that consumes every touch event it receives, so views behind its view don't get
 * them.
 */
package com.owen.xyonline;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
	final BaseActivity activity;

	ConsumeTouchListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
