/*
 * Fetches boot-ad info in the background and keeps the ad image and its text cached. start reads
 * the previously saved image URL from the "showDm" preferences, then runs FetchAdTask. That task
 * requests the ad JSON and fills this manager's package-visible fields. It downloads the image to
 * cacheDir/xy_ads when the URL changed. AdResultListener then reads those fields to persist or
 * clear the preferences, and clearPrefs lets other code wipe both stores.
 */
package com.owen.xyonline.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;

import com.owen.xyonline.APP;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import http.HttpHelper;
import task.GenericTask;
import task.TaskListener;
import task.TaskParams;
import task.TaskResult;

public class BootAdManager {
	/**
	 * Static so the static clearCache and clearPrefs can reach it without an instance; start
	 * reassigns the same path.
	 */
	private static File cacheDir = new File(Environment.getExternalStorageDirectory(), "cache");

	private List<FetchAdTask> tasks = new ArrayList<FetchAdTask>();

	private HashMap<String, String> params = null;

	private String cacheKey;

	private TaskListener listener = new AdResultListener(this);

	/**
	 * URL of the image already on disk, compared with the fetched imgUrl to decide whether to
	 * download again; the empty default keeps that equals call safe from a null receiver.
	 */
	private String cachedImgUrl = "";
	/**
	 * Package-visible, like title, linkUrl and context, so AdResultListener can read them after
	 * the task ends.
	 */
	String imgUrl = "";
	String title;
	String linkUrl;
	Context context;
	private String message;

	public void start(Context context) {
		this.context = context;
		cacheDir = new File(Environment.getExternalStorageDirectory(), "cache");
		SharedPreferences sp_dm = context.getSharedPreferences("showDm",
				Context.MODE_PRIVATE);
		cachedImgUrl = sp_dm.getString("imgUrl", "");
		FetchAdTask task = new FetchAdTask();
		task.setListener(this.listener);
		TaskParams cdata = new TaskParams(); // 创建查询条件数据
		cdata.put("reqType", "login");
		task.execute(new TaskParams[] { cdata });
		this.tasks.add(task);

	}

	private class FetchAdTask extends GenericTask {

		private String loadingText = "数据加载中...";

		public String getLoadingText() {
			return loadingText;
		}

		@Override
		protected TaskResult doInBackground(TaskParams... args) {
			String reqType = (String) args[0].get("reqType");
			// Any reqType other than "login", or none, falls through and reports CANCELLED.
			TaskResult result = TaskResult.CANCELLED;
			if (reqType != null) {
				try {

					if (reqType.equals("login")) {
						params = new HashMap<String, String>();
						String url = "http://service.adhost.example/portal/bootAd/getAdInfo";
						String response = HttpHelper.request(url, params, false);
						// 解析数据
						JSONObject jobj = new JSONObject(response);
						// getString throws when code or msg is absent; the catch below turns that
						// into FAILED.
						String code = jobj.getString("code");
						message= jobj.getString("msg");
						if (jobj.getJSONObject("data") != null
								&& !"null".equals(jobj.getJSONObject("data"))) {
							JSONObject adData = jobj.getJSONObject("data");
							imgUrl = adData.optString("imgUrl");
							title = adData.optString("title");
							linkUrl = adData.optString("linkUrl");
							// The image is downloaded only for a non-empty URL that differs from
							// the saved one. The old xy_ads file is deleted first because
							// downloadImage reuses any existing file. For example, if saved is
							// a.png and fetched is b.png, the file is replaced; if a.png is
							// fetched again, nothing is downloaded.
							if (!"".equals(imgUrl)
									&& !cachedImgUrl.equals(imgUrl)) {
								new File(cacheDir, "xy_ads").delete();
								downloadImage(imgUrl, cacheDir);
							}
							// Code "1" yields OK; any other code yields AUTH_ERROR, which the
							// listener treats like a failure.
							result = "1".equals(code) ? TaskResult.OK
									: TaskResult.AUTH_ERROR;
						} else {
							result = TaskResult.AUTH_ERROR;
						}
					}

				} catch (Exception e) { // 如果抛出异常，表示失败
					e.printStackTrace();
					result = TaskResult.FAILED;
				}
			}
			return result;
		}

	}

	/**
	 * Returns a file Uri for cacheDir/xy_ads, downloading imgUrl only when that file is absent; a
	 * non-200 response writes nothing and returns null.
	 */
	public Uri downloadImage(String imgUrl, File cacheDir) throws Exception {
		Uri resUri = null;
		File file = new File(cacheDir, "xy_ads");
		if (file.exists()) {
			// 直接用缓存中的
			resUri = Uri.fromFile(file);
		} else {
			HttpURLConnection conn = (HttpURLConnection) new URL(imgUrl)
					.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream is = conn.getInputStream();
				FileOutputStream fos = new FileOutputStream(file);
				// Copies in 1 KB chunks until read returns -1 at end of stream.
				byte[] buffer = new byte[1024];
				int len = 0;
				while ((len = is.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
				}
				is.close();
				fos.close();
				resUri = Uri.fromFile(file);
			}
		}
		return resUri;
	}

	// 清除缓存
	protected static void clearCache() {
		// Deletes each direct child, then the directory itself; when the directory is missing,
		// listFiles returns null and nothing is deleted.
		if (cacheDir != null) {
			File[] files = cacheDir.listFiles();
			if (files != null) {
				for (File f : files) {
					f.delete();
				}
				cacheDir.delete();
			}
		}
	}

	/**
	 * Uses the application instance instead of a passed Context, so it works before start has set
	 * context; it blanks the same three keys AdResultListener writes.
	 */
	public static void clearPrefs() {
		SharedPreferences sp = APP.getInstance().getSharedPreferences(
				"showDm", Context.MODE_PRIVATE);
		SharedPreferences.Editor et = sp.edit();
		et.putString("imgUrl", "");
		et.putString("title", "");
		et.putString("linkUrl", "");
		et.commit();
		clearCache();
	}

}
