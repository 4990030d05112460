package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.owen.xyonline.adapter.SnSecondAdapter2;
import com.owen.xyonline.adapter.SnSecondBackupAdapter;
import com.owen.xyonline.adapter.SnSecondCopyAdapter;
import com.owen.xyonline.util.ToastUtils;

class SnSecondListHandler extends Handler {
	
	final SnSecondActivity activity;

	SnSecondListHandler(SnSecondActivity activity) {
		this.activity = activity;
	}

	@Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // resultCode is the response code (null until a reply parses); only "1" refreshes the list,
        // anything else toasts resultMsg unless what is 9.
        if ("1".equals(activity.resultCode)) {
            //刷新
			if (activity.items.size() > 0) {
				activity.noDataView.setVisibility(View.GONE);
			}else{
				activity.noDataView.setVisibility(View.VISIBLE);
			}
			// type picks the adapter, built on the first such reply and notified after; 3 and 4
			// share SnSecondAdapter2, other values keep the current adapter.
			if("1".equals(activity.type)){
				if (activity.listAdapter == null) {
					activity.listAdapter = new SnSecondBackupAdapter(activity.context, activity.items);
					activity.listView.setAdapter(activity.listAdapter);
				}
				activity.listAdapter.notifyDataSetChanged();
			}else if("2".equals(activity.type)){
				if (activity.extraAdapter == null) {
					activity.extraAdapter = new SnSecondCopyAdapter(activity.context, activity.items);
					activity.listView.setAdapter(activity.extraAdapter);
				}
				activity.extraAdapter.notifyDataSetChanged();
			}else if("3".equals(activity.type)){
				if (activity.otherAdapter == null) {
					activity.otherAdapter = new SnSecondAdapter2(activity.context, activity.items);
					activity.listView.setAdapter(activity.otherAdapter);
				}
				activity.otherAdapter.notifyDataSetChanged();
			}else if("4".equals(activity.type)){
				if (activity.otherAdapter == null) {
					activity.otherAdapter = new SnSecondAdapter2(activity.context, activity.items);
					activity.listView.setAdapter(activity.otherAdapter);
				}
				activity.otherAdapter.notifyDataSetChanged();
			}
        } else if (msg.what != 9) {
            ToastUtils.showToast(activity.context, activity.resultMsg);
        } 
        // what is this page's size; load-more is enabled only for a nonzero multiple of 10, so
        // a page of 10 enables it and one of 5 or 0 disables it.
        if(msg.what != 0 && msg.what % 10==0){
        	activity.listView.setLoadMoreEnabled(true);
        }else{
        	activity.listView.setLoadMoreEnabled(false);
        }
        // Any items advance pageNumber; none toast "no data" on page 1 and "no more data" later.
        if(msg.what > 0){
        	activity.pageNumber++;
        }else{
        	if(activity.pageNumber == 1){
        		ToastUtils.showToast(activity.context, "没有数据");
        	}else{
        		ToastUtils.showToast(activity.context, "没有更多数据了");
        	}
        }
		activity.hideLoading();
     }
}
