package com.owen.xyonline.activity;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Only the completion callback that receives a bitmap does anything; start, failure and cancel are
 * ignored.
 */
class ImageShowerImageLoadListener implements t.a_2 {
	final ImageShowerActivity activity;

	ImageShowerImageLoadListener(ImageShowerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(String imageUri, View view) {
	}

	@Override
	public void a(String imageUri, View view,
			n.b_2 failReason) {
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap leaves the image already shown unchanged.
		if (loadedImage != null) {
			this.activity.imageView.setBitmap(loadedImage);
		}
	}

	@Override
	public void b(String imageUri, View view) {
	}
}
