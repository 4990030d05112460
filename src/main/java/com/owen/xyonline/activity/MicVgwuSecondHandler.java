package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.owen.xyonline.adapter.SnSecondAdapter2;
import com.owen.xyonline.util.ToastUtils;

class MicVgwuSecondHandler extends Handler {
	final MicVgwuSecondActivity micVgwuSecondActivity;

	MicVgwuSecondHandler(MicVgwuSecondActivity micVgwuSecondActivity) {
		this.micVgwuSecondActivity = micVgwuSecondActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// resultCode holds the response's code field (null until a reply parses); "1" shows items,
		// the adapter being built on the first such reply and notified after.
		if ("1".equals(micVgwuSecondActivity.resultCode)) {
			if (micVgwuSecondActivity.items.size() > 0) {
				micVgwuSecondActivity.noDataView.setVisibility(View.GONE);
			} else {
				micVgwuSecondActivity.noDataView.setVisibility(View.VISIBLE);
			}
			if (micVgwuSecondActivity.adapter == null) {
				micVgwuSecondActivity.adapter = new SnSecondAdapter2(micVgwuSecondActivity.context,
						micVgwuSecondActivity.items, micVgwuSecondActivity.type);
				micVgwuSecondActivity.listView.setAdapter(micVgwuSecondActivity.adapter);
			}
			micVgwuSecondActivity.adapter.notifyDataSetChanged();
		} else {
			if (msg.what == 9) {
			} else {
				ToastUtils.showToast(micVgwuSecondActivity.context, micVgwuSecondActivity.resultMsg);
			}
		}
		// msg.what is this page's size: 10 keeps load-more on, 0 or 5 turns it off.
		if (msg.what != 0 && msg.what % 10 == 0) {
			micVgwuSecondActivity.listView.setLoadMoreEnabled(true);
		} else {
			micVgwuSecondActivity.listView.setLoadMoreEnabled(false);
		}
		// Any nonzero page advances pageNo; an empty one gives the no-data toast on page 1 and the
		// no-more-data toast later.
		if (msg.what > 0) {
			micVgwuSecondActivity.pageNo++;
		} else if (micVgwuSecondActivity.pageNo == 1) {
			ToastUtils.showToast(micVgwuSecondActivity.context, "没有数据");
		} else {
			ToastUtils.showToast(micVgwuSecondActivity.context, "没有更多数据了");
		}
		micVgwuSecondActivity.hideLoading();
	}
}
