/*
 * Receives Universal Image Loader callbacks for ImageShowerActivity. Only a completed load acts,
 * passing the bitmap to the activity's imageView. The start, failure and cancel callbacks do
 * nothing.
 */
package com.owen.xyonline.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageShowerImageLoadListener implements ImageLoadingListener {
	final ImageShowerActivity activity;

	ImageShowerImageLoadListener(ImageShowerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap leaves the image already shown in place.
		if (loadedImage != null) {
			this.activity.imageView.setBitmap(loadedImage);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
