/*
 * On what 1 it binds the grid to a new LotteryAdapter over lotteryItems; any other value except 9
 * shows the server message. The loading indicator is hidden afterwards on every path.
 */
package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;

import com.owen.xyonline.adapter.LotteryAdapter;
import com.owen.xyonline.util.ToastUtils;

class LotteryCategoryHandler extends Handler {
	final LotteryActivity activity;

	/*package*/ LotteryCategoryHandler(final LotteryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			activity.adapter = new LotteryAdapter(activity.context, activity.lotteryItems);
			activity.gridView.setAdapter(activity.adapter);
			activity.adapter.notifyDataSetChanged();
		} else {
			// 9 means a failed parse in the category callback, and it shows no toast.
			if(msg.what != 9){
				ToastUtils.showToast(activity.context, activity.msg);
			}
		}
		activity.hideLoading();
	}

	;
}
