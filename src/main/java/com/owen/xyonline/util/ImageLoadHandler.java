/*
 * Handler always bound to the main looper, so it can be created on any thread; it keeps the
 * activity.
 */
package com.owen.xyonline.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler of an image screen.
 */
public class ImageLoadHandler extends Handler {
	final Activity activity;

	public ImageLoadHandler(Activity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}
}
