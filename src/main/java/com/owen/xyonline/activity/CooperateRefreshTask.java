/*
 * Runnable that only ends the pull-up refresh state on the activity's shared refresh view.
 */
package com.owen.xyonline.activity;

class CooperateRefreshTask implements Runnable {
    final CooperateActivity activity;

    CooperateRefreshTask(CooperateActivity cooperate) {
        this.activity = cooperate;
    }

    @Override
    public void run() {
        activity.refreshView.onPullUpRefreshComplete();
    }

}
