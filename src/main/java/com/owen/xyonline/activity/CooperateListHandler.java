/*
 * Renders CooperateActivity's grid from its menus list once a load reports code 1, showing the
 * no-data view only when the list is empty. Code 9 shows the no-data view without a toast, and
 * other codes also toast the server text. Every path hides the loading indicator.
 */
package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.owen.xyonline.adapter.FindAdapter;
import com.owen.xyonline.util.ToastUtils;

class CooperateListHandler extends Handler {
    final CooperateActivity activity;

    CooperateListHandler(CooperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            if (activity.menus.size() > 0) {
                activity.noDataView.setVisibility(View.GONE);
            } else {
                activity.noDataView.setVisibility(View.VISIBLE);
            }
            // A new FindAdapter is built on each success, so the grid shows menus as it stands at
            // that moment.
            activity.gridAdapter = new FindAdapter(activity.context, activity.menus);
            activity.gridView.setAdapter(activity.gridAdapter);
            activity.gridAdapter.notifyDataSetChanged();
        } else if (msg.what == 9) {
            activity.noDataView.setVisibility(View.VISIBLE);
        } else {
            // Other codes show the resultMsg text along with the no-data view.
            ToastUtils.showToast(activity.context, activity.resultMsg);
            activity.noDataView.setVisibility(View.VISIBLE);
        }
        activity.hideLoading();
    }
}
