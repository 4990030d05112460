/*
 * Closes the menu popup, switches MainActivity's shared instance to tab 0 and finishes
 * WebViewActivity; MainActivity.instance must already be set.
 */
package com.owen.xyonline.activity;

import android.view.View;

class PopupExitClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    PopupExitClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuPopup.dismiss();
        MainActivity.instance.selectTab(0);
        activity.finish();
    }
}
