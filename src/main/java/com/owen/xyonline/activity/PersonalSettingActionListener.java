/*
 * Click handler for PersonalSettingActivity's dialog buttons. It always dismisses the dialog
 * first; the "clear" action then empties the cache and shows the new size, and any other action
 * starts UploadService.
 */
package com.owen.xyonline.activity;

import android.content.Intent;
import android.view.View;

import com.owen.xyonline.service.UploadService;
import com.owen.xyonline.util.ToastUtils;
import com.owen.xyonline.view.CacheManager;

class PersonalSettingActionListener implements View.OnClickListener {
	
	final PersonalSettingActivity activity;

	private final String action;

	PersonalSettingActionListener(PersonalSettingActivity activity, String action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View view) {
		activity.dialog.dismiss();
		if ("clear".equals(action)) {
			CacheManager.clearCache(activity.context);
			try {
				// clearCache has already run here, so if reading the size throws, the failure
				// toast appears after the cache was cleared.
				activity.cacheSizeView.setText(CacheManager.getCacheSize(activity.context));
				ToastUtils.showToast(activity.context, "清除成功");
			} catch (Exception e) {
				ToastUtils.showToast(activity.context, "清除失败");
			}
		} else {
			// 启动 UploadService
			Intent intent = new Intent(activity.context,UploadService.class);
			activity.startService(intent);
		}
	}
}
