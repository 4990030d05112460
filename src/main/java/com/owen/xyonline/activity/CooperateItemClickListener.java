package com.owen.xyonline.activity;

import android.view.View;
import android.widget.AdapterView;

import app.router.UrlRouter;

class CooperateItemClickListener implements AdapterView.OnItemClickListener {
    final CooperateActivity activity;

    CooperateItemClickListener(CooperateActivity cooperate) {
        this.activity = cooperate;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The clicked position indexes activity.menus directly, so that list must match the rows
        // on screen.
        UrlRouter.openUrl(activity, activity.menus.get(arg2).getLinkUrl(), activity.menus.get(arg2).getTitle());
    }

}
