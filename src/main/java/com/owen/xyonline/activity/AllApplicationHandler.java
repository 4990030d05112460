/*
 * Handler that keeps a reference to its AllApplicationActivity and runs on the Looper of the
 * thread that constructs it; each message currently gets only the base Handler processing.
 */
package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;

class AllApplicationHandler extends Handler {
    final AllApplicationActivity activity;

    AllApplicationHandler(AllApplicationActivity pActivity) {
        super();
        activity = pActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {

        }
    }
}
