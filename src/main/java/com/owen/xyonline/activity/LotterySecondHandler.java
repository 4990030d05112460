/*
 * Shows LotterySecondActivity's detail results. On what 1 it toggles the no-data view by whether
 * detailList is empty and rebinds the list to a new LotteryDetailAdapter; any other value except 9
 * shows the server message.
 */
package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.owen.xyonline.adapter.LotteryDetailAdapter;
import com.owen.xyonline.util.ToastUtils;

class LotterySecondHandler extends Handler{
	
	final LotterySecondActivity activity;
	
	LotterySecondHandler(LotterySecondActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(msg.what == 1){
			// An empty detailList shows the no-data view even when the request succeeded.
			if(activity.detailList.size() > 0){
				activity.noDataView.setVisibility(View.GONE);
			}else{
				activity.noDataView.setVisibility(View.VISIBLE);
			}
			activity.lotteryAdapter = new LotteryDetailAdapter(activity.context,activity.detailList);
			activity.listView.setAdapter(activity.lotteryAdapter);
			activity.lotteryAdapter.notifyDataSetChanged();
		}else{
			if(msg.what != 9){
				ToastUtils.showToast(activity.context, activity.msg);
			}
		}
		// The loading indicator is hidden after every message.
		activity.hideLoading();
	}
}
