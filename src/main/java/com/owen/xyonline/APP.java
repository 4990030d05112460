/*
 * Application object that keeps itself as a process-wide singleton and holds shared state: display
 * metrics, package version, a soft-reference bitmap cache, session flags and the current user. On
 * creation it initialises the preferences helper and the image loader. It then reads display and
 * version data, which uses the preferences helper for the stored version code, and finally sets up
 * push notifications with a click handler.
 */
package com.owen.xyonline;

import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import app.net.HttpManager;
import com.owen.xyonline.model.UserInfo;
import com.owen.xyonline.util.PreferencesHelper;
import com.umeng.message.PushAgent;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class APP extends Application{
	private static APP instance = null;
	public APP() {
		// Set in the constructor, so getInstance works as soon as the framework has created the
		// application.
		instance = this;
		bitmapCache = new HashMap<String, SoftReference<Bitmap>>();
	}

	public static APP getInstance() {
		// Throws IllegalStateException if called before the application object exists.
		if(instance == null)
			throw new IllegalStateException();
		return instance;
	}

	public int densityDpi;
	public float density;
    public int versionCode;
    public String versionName;
	public String versionNameDigits;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Soft references let the garbage collector free cached bitmaps under memory pressure, and
	 * onLowMemory clears the whole map.
	 */
	private Map<String, SoftReference<Bitmap>> bitmapCache = null;
	public boolean sessionValid = false;
	public boolean sessionRefreshed = false;
	public boolean bootAdShown = false;
	private boolean newVersion;

	public UserInfo user;
	private PushAgent pushAgent;

	@Override
	public void onCreate() {
		super.onCreate();
		// Must run before initDisplayAndVersion, which reads and writes the stored version code
		// through PreferencesHelper.
		PreferencesHelper.init(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

		initDisplayAndVersion();
		initPush();
	}

	private void initDisplayAndVersion() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		densityDpi = metrics.densityDpi;
		density = metrics.density;
		try {
			versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			// Strips the dots, so "1.2.3" becomes "123"; if the package lookup fails, this field
			// stays null.
			versionNameDigits = versionName.replaceAll("\\.", "");
		} catch (PackageManager.NameNotFoundException e) {
			versionCode = -1;
			versionName = "0.00";
		}
		final int latestVersionCode = PreferencesHelper.getInstance().getInt("latest_version_code", -1);
		// A missing stored code (-1) or a different one marks a new version. With 12 stored and a
		// current code of 13 this gives true and stores 13, so the next launch with 13 gives
		// false.
		if (latestVersionCode == -1 || latestVersionCode != versionCode){
			newVersion = true;
		}else {
			newVersion = false;
		}
		if (newVersion) {
			PreferencesHelper.getInstance().putInt("latest_version_code", versionCode);
		}
	}

	private void initPush() {
		pushAgent = PushAgent.getInstance(this);

		MessageClickHandler handler = new MessageClickHandler(this);
		pushAgent.setNotificationClickHandler(handler);
	}

	@SuppressWarnings("unused") private void createMediaDirs() {
		createPicDir();
		createVoiceDir();
	}
	private void createPicDir() {
		// mkdirs also creates any missing parent directories.
		File dir = new File("/mnt/sdcard/intelligent/pic/");
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}
	private void createVoiceDir() {
		File dir = new File("/mnt/sdcard/intelligent/voice/");
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		bitmapCache.clear();
	}

	public Map<String, SoftReference<Bitmap>> getBitmapCache() {
		return bitmapCache;
	}
	public boolean hasSession() {
		// Either flag counts as a session; logout clears both.
		return sessionValid || sessionRefreshed;
	}

	public boolean isNewVersion() {
		return newVersion;
	}

	public void logout() {
		sessionRefreshed = false;
		sessionValid = false;
		user = null;
		// bootAdShown is left as it is.
		newVersion = false;
		// Also shuts down the shared HTTP client after the session state is cleared.
		HttpManager.getInstance(getApplicationContext()).shutdownClient();
	}

}
