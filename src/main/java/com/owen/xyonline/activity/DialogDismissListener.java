/*
 * Closes WebViewActivity's share dialog when its view is tapped, without starting any share.
 */
package com.owen.xyonline.activity;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final WebViewActivity activity;

    DialogDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareDialog.dismiss();
    }
}
