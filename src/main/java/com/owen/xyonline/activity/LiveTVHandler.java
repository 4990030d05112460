/*
 * Applies the live TV load result to LiveTVActivity. On success it binds both grids to new
 * adapters over tvList and columnList; otherwise it may show the server message. The loading
 * indicator is hidden on every path.
 */
package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;

import com.owen.xyonline.adapter.HomeMenuAdapter;
import com.owen.xyonline.util.ToastUtils;

class LiveTVHandler extends Handler{
	final LiveTVActivity activity;

	/*package*/ LiveTVHandler(final LiveTVActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Success is judged by the stored server code, not by msg.what.
		if("1".equals(activity.code)){
			activity.tvAdapter = new HomeMenuAdapter(activity.context,activity.tvList);
			activity.tvGridView.setAdapter(activity.tvAdapter);
			activity.tvAdapter.notifyDataSetChanged();

			activity.columnAdapter = new HomeMenuAdapter(activity.context,activity.columnList);
			activity.columnGridView.setAdapter(activity.columnAdapter);
			activity.columnAdapter.notifyDataSetChanged();
		}else{
			// The load callback uses 9 for a missing or unparsable response, and 9 shows no toast.
			if(msg.what != 9){
				ToastUtils.showToast(activity.context, activity.msg);
			}
		}
		activity.hideLoading();
	}

}
