package com.owen.xyonline.util;

import android.graphics.Bitmap;

/**
 * Owner of BitmapLoadThreads: its callback hears of each bitmap they load.
 */
class ImageLoader {
	interface Callback {
		void onBitmapLoaded(String key, Bitmap bitmap);
	}

	final Callback callback;

	ImageLoader(Callback callback) {
		this.callback = callback;
	}
}
