package com.owen.xyonline.activity;

class SnSecondRefreshTask2 implements Runnable {
    final SnSecondActivity activity;

    SnSecondRefreshTask2(SnSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Loads the page held in pageNumber first, then redraws the list from it.
        activity.loadPage(activity.pageNumber);
        activity.refreshList();
    }
}
