package com.owen.xyonline.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import com.owen.xyonline.R;
import com.owen.xyonline.util.AppConstants;
import com.owen.xyonline.util.ToastUtils;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Update download service: fetches the APK whose URL the update dialog left in
 * AppConstants.updateUrl and hands it to the package installer (AppUpdater's APK file and
 * install step).
 */
public class UploadService extends Service {
	private static final String TAG = UploadService.class.getSimpleName();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new ApkDownloadTask(new AppUpdater(this), startId).execute(AppConstants.updateUrl);
		return START_NOT_STICKY;
	}

	/** Downloads on a worker thread; installs, or toasts the failure, on the main thread. */
	private class ApkDownloadTask extends AsyncTask<String, Void, Boolean> {
		private final AppUpdater updater;
		private final int startId;

		ApkDownloadTask(AppUpdater updater, int startId) {
			this.updater = updater;
			this.startId = startId;
		}

		@Override
		protected Boolean doInBackground(String... urls) {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(urls[0]).openConnection();
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return false;
				}
				try (InputStream is = conn.getInputStream();
						FileOutputStream fos = new FileOutputStream(updater.getApkFile())) {
					byte[] buffer = new byte[1024];
					int len;
					while ((len = is.read(buffer)) != -1) {
						fos.write(buffer, 0, len);
					}
				}
				return true;
			} catch (Exception e) {
				Log.d(TAG, e.toString());
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				updater.installApk(UploadService.this);
			} else {
				ToastUtils.showToast(UploadService.this, getString(R.string.download_fail));
			}
			stopSelf(startId);
		}
	}
}
