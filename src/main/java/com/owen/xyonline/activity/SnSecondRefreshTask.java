/*
 * Restarts SnSecondActivity's list from page one: it empties items, resets pageNumber to 1,
 * requests page 1 and refreshes the list.
 */
package com.owen.xyonline.activity;

// 刷新
class SnSecondRefreshTask implements Runnable {

    final SnSecondActivity activity;

    SnSecondRefreshTask(SnSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.items.clear();
        // 加载数据，第一页
        activity.pageNumber = 1;
        activity.loadPage(1);
        activity.refreshList();
    }
}
