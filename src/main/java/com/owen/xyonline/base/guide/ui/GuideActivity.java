/*
 * Shows the guide_activity layout and, on creation, starts a GuideForegroundController bound to
 * this activity, then wipes CacheManager's cache and, through BootAdManager.clearPrefs, the saved
 * boot-ad preferences and image cache; the controller is released on destroy.
 */
package com.owen.xyonline.base.guide.ui;

import android.os.Bundle;

import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.base.guide.service.GuideAnimationController;
import com.owen.xyonline.base.guide.service.GuideForegroundController;
import com.owen.xyonline.service.BootAdManager;
import com.owen.xyonline.view.CacheManager;

public class GuideActivity extends BaseActivity {

	private GuideForegroundController foregroundController;
	private GuideAnimationController animationController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_activity);
		this.startGuide();
	}

	private void startGuide() {
		foregroundController = new GuideForegroundController(GuideActivity.this);
		foregroundController.start();
		CacheManager.clearCache(GuideActivity.this);
		// 清空已保存的开机广告信息
		BootAdManager.clearPrefs();
	}

	@Override
	protected void onDestroy() {
		// foregroundController is assigned only in startGuide, which onCreate calls, so on the
		// normal lifecycle it is set by this point.
		foregroundController.release();
		System.gc();
		super.onDestroy();
	}
}
