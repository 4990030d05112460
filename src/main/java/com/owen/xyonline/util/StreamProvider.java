package com.owen.xyonline.util;

import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the body of a URL for BitmapLoadThread.
 */
public class StreamProvider {
	private static StreamProvider instance;

	public static synchronized StreamProvider getInstance() {
		if (instance == null) {
			instance = new StreamProvider();
		}
		return instance;
	}

	/** GET url; the body on HTTP 200, else null. */
	public InputStream openStream(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				return conn.getInputStream();
			}
		} catch (Exception e) {
			Log.d("StreamProvider", e.toString());
		}
		return null;
	}
}
