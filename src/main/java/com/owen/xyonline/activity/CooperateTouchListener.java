/*
 * On each touch, lets the parent intercept touch events again and returns false, leaving the event
 * unconsumed for the view's own handling.
 */
package com.owen.xyonline.activity;

import android.view.MotionEvent;
import android.view.View;

class CooperateTouchListener implements View.OnTouchListener {
    final CooperateActivity activity;

    CooperateTouchListener(CooperateActivity cooperate) {
        this.activity = cooperate;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(false);
        return false;
    }

}
