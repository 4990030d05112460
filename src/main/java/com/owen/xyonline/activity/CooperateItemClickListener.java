/*
 * Opens the tapped menu entry: the list position indexes the activity's shared menus list, whose
 * link URL and title go to UrlRouter.openUrl with the activity as context.
 */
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UrlRouter.openUrl(activity, activity.menus.get(position).getLinkUrl(), activity.menus.get(position).getTitle());
    }

}
