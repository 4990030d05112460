/*
 * Marks its download task as cancelled when the progress dialog is cancelled, and the task stops
 * at its next read.
 */
package com.owen.xyonline.service;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnCancelListener{
    final AppUpdater.DownloadTask task;
    DownloadCancelListener(AppUpdater.DownloadTask task) {
        this.task = task;
    }

    public void onCancel(DialogInterface dialog) {
        task.cancelled=true;
    }
}
