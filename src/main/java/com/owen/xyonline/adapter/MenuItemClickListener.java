/*
 * Opens one grid menu item: the captured position indexes the grid adapter's items, and that
 * item's link URL and title go to UrlRouter.openUrl with the outer adapter's activity as context.
 */
package com.owen.xyonline.adapter;

import android.view.View;

import app.router.UrlRouter;

/**
 * Click listener of an item in the app grid.
 */
class MenuItemClickListener implements View.OnClickListener {

    private final int position;
    final AllAppsAdapter.GridMenuAdapter adapter;

    MenuItemClickListener(AllAppsAdapter.GridMenuAdapter grid, int position) {
        this.adapter = grid;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        UrlRouter.openUrl(adapter.allAppsAdapter.activity, adapter.items.get(position).getLinkUrl(), adapter.items.get(position).getTitle());
    }
}
