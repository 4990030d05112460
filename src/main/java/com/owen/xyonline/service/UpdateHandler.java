/*
 * Receives the parsed result on the handler's thread. Code 1 copies the package URL to
 * AppConstants and compares version names: a different name passes type "1", an equal one passes
 * "0". Every other code, including 9 for parse errors, shows the message as a toast.
 */
package com.owen.xyonline.service;

import android.os.Handler;
import android.os.Message;

import com.owen.xyonline.util.AppConstants;
import com.owen.xyonline.util.ToastUtils;

class UpdateHandler extends Handler{
    final AppUpdater updater;
    UpdateHandler(AppUpdater updater) {
      super();
        this.updater = updater;
    }
    
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            //获取到升级信息
            AppConstants.updateUrl = updater.packageUrl;
            if (!updater.versionName.equals(AppConstants.versionName)) {
                updater.handleVersionInfo(updater.packageUrl, updater.description, "1");
            } else {
                updater.handleVersionInfo(updater.packageUrl, updater.description, "0");
            }
            break;
        case 9:
            //发生异常信息
            ToastUtils.showToast(updater.context, updater.message);
            break;
        default:
            ToastUtils.showToast(updater.context, updater.message);
            break;
        }
    }
}
