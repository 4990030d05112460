package com.owen.xyonline.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.owen.xyonline.service.UploadService;
import com.owen.xyonline.util.AppConstants;

/**
 * 版本更新: downloads the APK at the "updateUrl" extra and hands it to the installer. The work is
 * UploadService's (AppUpdater's APK file and install step), which reads the URL from
 * AppConstants.updateUrl; this screen closes at once.
 */
public class CheckUpdateActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppConstants.updateUrl = getIntent().getStringExtra("updateUrl");
		startService(new Intent(this, UploadService.class));
		finish();
	}
}
