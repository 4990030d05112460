package com.owen.xyonline.activity;

import com.owen.xyonline.util.NetworkUtil;

/**
 * 加载数据
 */
class CooperateLoadTask implements Runnable {
    final CooperateActivity activity;

    CooperateLoadTask(CooperateActivity cooperate) {
        this.activity = cooperate;
    }

    @Override
    public void run() {
        activity.initViews();
        activity.loadMenus();
        // Refresh is stopped only after loadMenus returns; then the refresh time is shown.
        activity.refreshView.onPullDownRefreshComplete();
        String currentTime = NetworkUtil.getCurrentTime();
        activity.refreshView.setLastUpdatedLabel(currentTime);
    }

}
