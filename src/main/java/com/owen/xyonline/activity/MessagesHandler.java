/*
 * Applies a message-list page result to MessagesActivity. It binds the list on success, shows a
 * toast on failure, switches load-more on or off by treating msg.what as the page's item count,
 * and advances pageNo after a non-empty page.
 */
package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.owen.xyonline.R;
import com.owen.xyonline.adapter.MessageAdapter;
import com.owen.xyonline.util.ToastUtils;

class MessagesHandler extends Handler{
		
		final MessagesActivity activity;
		
		MessagesHandler(MessagesActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// resultCode "1" marks a successful load. Otherwise 9 shows the network error and any
			// other value shows resultMsg as the toast text.
			if("1".equals(activity.resultCode)){
				if(activity.messages.size() < 1){
					activity.noDataView.setVisibility(View.VISIBLE);
				}else{
					activity.noDataView.setVisibility(View.GONE);
				}
				// A new adapter is built over the whole accumulated messages list each time.
				activity.adapter = new MessageAdapter(activity.getApplicationContext(),activity.messages);
				activity.listView.setAdapter(activity.adapter);
				activity.adapter.notifyDataSetChanged();
			} else {
				if(msg.what == 9){
					ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.net_error));
				} else{
					ToastUtils.showToast(activity.context, activity.resultMsg);
				}
			}
			// Load-more stays on only for a positive multiple of 10: what 10 or 20 keeps it on,
			// while 7 or 0 turns it off.
			if(msg.what == 0 || msg.what%10 != 0){
				activity.listView.setLoadMoreEnabled(false);
			}else{
				activity.listView.setLoadMoreEnabled(true);
			}

			if(msg.what > 0){
				activity.pageNo += 1;
			}else{
				// An empty first page shows "no data"; an empty later page shows "no more data".
				if(activity.pageNo == 1){
					ToastUtils.showToast(activity.context, "没有数据");
				}else{
					ToastUtils.showToast(activity.context, "没有更多数据了");
				}
			}
			activity.hideLoading();
		}
	}
