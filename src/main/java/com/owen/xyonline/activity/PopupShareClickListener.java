/*
 * Closes the menu popup and then opens the share dialog through showShareDialog, so the popup is
 * gone before the dialog appears.
 */
package com.owen.xyonline.activity;

import android.view.View;

class PopupShareClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    PopupShareClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuPopup.dismiss();
        activity.showShareDialog();
    }
}
