/*
 * When a popup is dismissed, posts an EmptyDelayRunnable fifty milliseconds later on a Handler
 * bound to the calling thread's looper. This has no visible effect.
 */
package com.owen.xyonline.activity;

import android.os.Handler;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final WebViewActivity activity;

    PopupDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        Handler handler = new Handler();
        handler.postDelayed(new EmptyDelayRunnable(this), 50L);
    }
}
