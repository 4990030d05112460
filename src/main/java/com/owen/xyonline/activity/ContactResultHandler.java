/*
 * On code 1, builds a fresh ContactAdapter over the contacts filled by ContactListResponseCallback
 * and binds it to contactList. On 9 it shows the net_error string, and on other codes the server
 * text. The loading indicator is hidden on every path.
 */
package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;

import com.owen.xyonline.R;
import com.owen.xyonline.util.ToastUtils;

class ContactResultHandler extends Handler {
    final ContactUsActivity activity;

    ContactResultHandler(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            // A new adapter is created on each success instead of reusing contactAdapter.
            activity.contactAdapter = activity.new ContactAdapter();
            activity.contactList.setAdapter(activity.contactAdapter);
            activity.contactAdapter.notifyDataSetChanged();
        } else if (msg.what == 9) {
            ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.net_error));
        } else {
            // resultMsg holds the server's msg text.
            ToastUtils.showToast(activity.context, activity.resultMsg);
        }
        activity.hideLoading();
    }
}
