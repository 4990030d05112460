/*
 * Checks a server for a newer app package, asks the user, then downloads and installs it.
 * checkUpdate sends an async request; VersionCallback fills this object's fields and posts a
 * message to handler. UpdateHandler then calls handleVersionInfo, which shows a toast or the
 * update dialog and reports to the optional listener. Tapping update stores the URL in downloadUrl
 * and runs DownloadTask, which writes to the file from getApkFile; installApk then runs chmod and
 * opens the package installer. The listener classes share state through package-private fields
 * such as dialog and downloadUrl.
 */
package com.owen.xyonline.service;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.owen.xyonline.APP;
import com.owen.xyonline.R;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import app.net.HttpManager;

public class AppUpdater {
	// 服务器端返回的更新包的版本包
	String versionName;
	// 服务器端返回的更新日记信息
	String description;
	// 服务器端返回的更新包下载URL
	String packageUrl;
	// 服务器端更新时间
	String releaseDate;
	/**
	 * Set by UpdateClickListener just before DownloadTask runs. doInBackground reads it, so it
	 * must be assigned first.
	 */
	String downloadUrl;
	private String cachedVersion;
	// 错误提示信息
	String message;
	/**
	 * Result code as text; VersionCallback parses it into the handler message's what value.
	 */
	String resultCode;
	// 显示警告对话框
	Dialog dialog;
	/**
	 * Created with the no-argument Handler constructor, so it binds to the looper of the thread
	 * that constructs AppUpdater, and handleMessage runs on that thread.
	 */
	Handler handler = new UpdateHandler(this);
	/**
	 * Update kinds: index 0 means already newest, 1 is an update with a later button, and 2 is an
	 * update whose cancel button logs out.
	 */
	static final String[] UPDATE_TYPES = {"0", "1", "2"};
	private static String TAG = AppUpdater.class.getSimpleName();
	Context context;
	private static final String APK_FILE_NAME = "suning_store.apk";
	/**
	 * When false, the already-newest toast is skipped; the one-argument constructor keeps it true.
	 */
	private boolean showNoUpdateHint = true;
	private HashMap<String, String> requestParams = null;
	private static final int DEFAULT_STATE = 1;
	/**
	 * 更新监听
	 */
	public interface UpdateListener {
		void onFinished(boolean hasUpdate);
	}

	/**
	 * Null means results are not reported.
	 */
	private UpdateListener listener;

	public AppUpdater(Context context) {
		this.context = context;
	}

	public AppUpdater(Context context, boolean showNoUpdateHint, UpdateListener listener) {
		this.context = context;
		this.showNoUpdateHint = showNoUpdateHint;
		this.listener = listener;
	}

	/**
	 * An empty URL reports false and shows nothing. Otherwise "0" toasts, and "1" and "2" show the
	 * dialog. The listener gets true for any type but "0", so "3" shows nothing yet reports true.
	 */
	final void handleVersionInfo(String downloadUrl, String description,
								 String updateType) {
		if (downloadUrl == null || "".equals(downloadUrl)) {
			notifyListener(false);
			return;
		}

		if (TextUtils.isEmpty(downloadUrl)) {
			notifyListener(false);
		} else {
			if (UPDATE_TYPES[0].equals(updateType)) {
				if (showNoUpdateHint) {
					ToastUtils.showToast(context, context.getString(R.string.update_aleady_newest));
				}
			} else if (UPDATE_TYPES[1].equals(updateType)) {
				showUpdateDialog(downloadUrl, description, UPDATE_TYPES[1]);
			} else if (UPDATE_TYPES[2].equals(updateType)) {
				showUpdateDialog(downloadUrl, description, UPDATE_TYPES[2]);
			}
			notifyListener(!UPDATE_TYPES[0].equals(updateType));
		}
	}

	/**
	 * 更新通知监听器通知处理结果
	 *
	 * @param hasNewVersion
	 */
	void notifyListener(boolean hasNewVersion) {
		if (listener != null) {
			listener.onFinished(hasNewVersion);
		}
	}

	/**
	 * Builds the prompt from the alert_dialog_hint layout. The body text is taken from the
	 * description field that VersionCallback set, and the button labels depend on updateType.
	 */
	private void showUpdateDialog(final String downloadUrl, String description, final String updateType) {
		dialog = new Dialog(context, R.style.home_dialog);
		dialog.setContentView(R.layout.alert_dialog_hint);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(24);
		TextView tittleTv = (TextView) window.findViewById(R.id.tittle_tv);
		TextView contentTv = (TextView) window.findViewById(R.id.content_tv);
		TextView cancel_tv = (TextView) window.findViewById(R.id.cancel_tv);
		TextView sure_tv = (TextView) window.findViewById(R.id.sure_tv);
		LinearLayout cancel_ll = (LinearLayout) window.findViewById(R.id.ll_cancel);
		LinearLayout sure_ll = (LinearLayout) window.findViewById(R.id.ll_sure);
		tittleTv.setText("版本更新");
		contentTv.setText(this.description);
		if (UPDATE_TYPES[1].equals(updateType)) {
			cancel_tv.setText("稍后更新");
			sure_tv.setText("立即更新");
		} else if (UPDATE_TYPES[2].equals(updateType)) {
			cancel_tv.setText("退出应用");
			sure_tv.setText("立即更新");
		}
		// Both click listeners hold this updater so they can dismiss dialog and start the
		// download.
		cancel_ll.setOnClickListener(new CancelClickListener(this, updateType));
		sure_ll.setOnClickListener(new UpdateClickListener(this, downloadUrl));
		// Full width, with the height fitting the content.
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		dialog.show();
	}


	/*检查更新*/
	public void checkUpdate() {
		// With no network only a toast is shown, and the listener is not notified.
		if (NetworkUtil.isNetworkAvailable(context)) {
			requestParams = new HashMap<String, String>();
			requestParams.put("app", "appVersion");
			// Nothing more happens until VersionCallback posts its result to handler.
			HttpManager.getInstance(context).getAsync("http://service.updates.example/app/package/getNewPackage", requestParams, new VersionCallback(this));
		} else {
			ToastUtils.showToast(context, "网络异常,请检查网络!");
		}
	}

	/**
	 * 下载新版本
	 *
	 */
	class DownloadTask extends AsyncTask<Void, Integer, Boolean> {
		/**
		 * Set by DownloadCancelListener. It is checked on each read in the loop and again in
		 * onPostExecute, where it turns the result into a failure.
		 */
		boolean cancelled;
		/**
		 * Starts at 0, so a progress value is published only when it differs from the last one.
		 */
		private int lastProgress;
		private ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Created before the background work starts; downloadFile sets its maximum and
			// onProgressUpdate sets its value.
			progressDialog = new ProgressDialog(context);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setMessage(context.getString(R.string.version_loading));
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(false);
			progressDialog.setOnCancelListener(new DownloadCancelListener(this));
			progressDialog.show();
		}

		@Override
		protected void onPostExecute(Boolean result){
			super.onPostExecute(result);
			progressDialog.dismiss();
			// A failure or cancel shows a toast and logs out through APP; a success goes on to the
			// installer.
			if (!result || cancelled) {
				ToastUtils.showToast(context, context.getString(R.string.download_fail));
				APP.getInstance().logout();
			} else {
				installApk(context);
			}
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			String url = downloadUrl;
			return downloadFile(url);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			int per = values[0];
			progressDialog.setProgress(per);
		}

		/**
		 * Returns false on a request error, a non-200 status, a missing body or a content length
		 * that is zero or unknown. Returns true once the stream ends or the loop stops on cancel.
		 */
		private boolean downloadFile(String url) {
			FileOutputStream fos = null;
			BufferedInputStream bis = null;
			HttpClient client = new DefaultHttpClient();
			HttpGet request;
			HttpResponse response = null;
			try {
				request = new HttpGet(url);
				response = client.execute(request);
			} catch (Exception e) {
				Log.d(TAG, e.toString());
				return false;
			}
			if (response != null) {
				int statusCode = response.getStatusLine().getStatusCode();
				if (statusCode == HttpStatus.SC_OK) {
					HttpEntity entity = response.getEntity();
					if (entity == null) {
						return false;
					}
					long totalReadLen = 0;
					// The length is needed to compute percentages, so a response without a known
					// length fails the download.
					long total = entity.getContentLength();
					if (total <= 0) {
						return false;
					}
					progressDialog.setMax(100);
					try {
						InputStream is = entity.getContent();
						if (is != null) {
							File f = getApkFile();
							// Any earlier file at this path is deleted before the new one is
							// written.
							if (f.exists()) {
								f.delete();
							}
							fos = new FileOutputStream(getApkFile());
							bis = new BufferedInputStream(is);
							byte[] buffer = new byte[1024];
							int readLen = 0;
							while ((readLen = bis.read(buffer)) != -1) {
								if (cancelled) {
									break;
								}
								fos.write(buffer, 0, readLen);
								totalReadLen += readLen;
								// Percent of bytes read: 1024 of 2048 gives 50. The modulo turns
								// 100 into 0, and the check below sets 100 back only when every
								// expected byte has arrived.
								int progress = (int) (totalReadLen * 1.0 / total * 100);
								progress = progress % 100;
								if (totalReadLen == total) {
									progress = 100;
								}
								if (lastProgress != progress) {
									publishProgress(progress);
									lastProgress = progress;
								}
							}
							return true;
						}
					} catch (Exception e) {
						Log.d(TAG, e.toString());
					} finally {
						// Runs on every path, including success and cancel; close errors are only
						// logged.
						try {
							if (fos != null) {
								fos.flush();
								fos.close();
							}
							if (bis != null) {
								bis.close();
							}
						} catch (Exception e2) {
							Log.d(TAG, e2.toString());
						}
					}
					return false;
				}
			}
			return false;
		}
	}

	/**
	 * 安装对应版本
	 *
	 */
	void installApk(Context context) {
		// Runs chmod 604 on the downloaded file and then opens it with the package installer. The
		// app then logs out through APP.
		String[] arg = { "chmod", "604", getApkFile().getAbsolutePath() };
		runCommand(arg);
		Intent installIntent = new Intent(Intent.ACTION_VIEW);
		installIntent.setDataAndType(Uri.fromFile(getApkFile()), "application/vnd.android.package-archive");
		// Android requires this flag to start an activity from a context that is not an Activity.
		installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(installIntent);
		APP.getInstance().logout();
	}

	/**
	 * 系统运行命令
	 *
	 * @param command 需要执行的命令，如： {"chmod", "777", "filepath" }
	 */
	private static String runCommand(String[] command) {
		// Reads all of stderr, then a newline, then all of stdout into one string, which is logged
		// and returned. Any exception gives an empty string. The streams are closed and the
		// process is destroyed in every case.
		ProcessBuilder builder = new ProcessBuilder(command);
		InputStream errIs = null;
		InputStream is = null;
		Process process = null;
		String result;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			process = builder.start();
			errIs = process.getErrorStream();
			int read = -1;
			while ((read = errIs.read()) != -1) {
				baos.write(read);
			}
			baos.write('\n');
			is = process.getInputStream();
			while ((read = is.read()) != -1) {
				baos.write(read);
			}
			byte[] data = baos.toByteArray();
			result = new String(data);
		} catch (IOException e) {
			Log.d(TAG, e.toString());
			result = "";
		} catch (Exception e) {
			Log.d(TAG, e.toString());
			result = "";
		} finally {
			try {
				if (errIs != null) {
					errIs.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				Log.d(TAG, e.toString());
			}
			if (process != null) {
				process.destroy();
			}
		}
		Log.d(TAG, result);
		return result;
	}

	/**
	 * 获取缓存区的APK文件: in the app's own folder on the SD card, which other apps cannot write, else in its files folder
	 *
	 * @return apk文件
	 */
	File getApkFile() {
		// DownloadTask and installApk each call this and get the same path as long as the mount
		// state does not change between the calls.
		boolean sdCardMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (sdCardMounted) {
			String apkPath = context.getExternalFilesDir(null) + "/" + APK_FILE_NAME;
			return new File(apkPath);
		} else {
			return new File(APP.getInstance().getFilesDir() + "/" + APK_FILE_NAME);
		}
	}
}
