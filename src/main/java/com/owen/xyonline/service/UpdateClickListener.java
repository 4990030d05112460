/*
 * Handles the update button. It stores the URL in the updater, where the task reads it, then
 * starts the download and closes the prompt.
 */
package com.owen.xyonline.service;

import android.view.View;

class UpdateClickListener implements View.OnClickListener{
    final AppUpdater updater;
    private final String url;
    UpdateClickListener(AppUpdater updater,String url) {
        this.updater = updater;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        updater.downloadUrl = url;
        updater.new DownloadTask().execute();
        updater.dialog.dismiss();
    }
}
