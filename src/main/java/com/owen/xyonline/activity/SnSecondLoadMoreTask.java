/*
 * Loads the activity's current pageNumber through loadPage, then calls refreshList, in that order.
 */
package com.owen.xyonline.activity;

class SnSecondLoadMoreTask implements Runnable {
    final SnSecondActivity activity;

    SnSecondLoadMoreTask(SnSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadPage(activity.pageNumber);
        activity.refreshList();
    }
}
