/*
 * Handles the dialog's cancel button. It always dismisses the prompt; for type "1" nothing more
 * happens, and for type "2" the app logs out.
 */
package com.owen.xyonline.service;

import android.view.View;

import com.owen.xyonline.APP;

class CancelClickListener implements View.OnClickListener {
    final AppUpdater updater;
    private final String updateType;
    CancelClickListener(AppUpdater updater,String updateType) {
        this.updater = updater;
        this.updateType = updateType;
    }

    @Override
    public void onClick(View v) {
        updater.dialog.dismiss();
        if (AppUpdater.UPDATE_TYPES[1].equals(updateType)) {
        } else if (AppUpdater.UPDATE_TYPES[2].equals(updateType)) {
            APP.getInstance().logout();
        }
    }
}
