/*
 * Does nothing when run; PopupDismissListener posts it fifty milliseconds after a popup closes.
 */
package com.owen.xyonline.activity;

class EmptyDelayRunnable implements Runnable {
    final PopupDismissListener parent;

    EmptyDelayRunnable(PopupDismissListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
    }
}
