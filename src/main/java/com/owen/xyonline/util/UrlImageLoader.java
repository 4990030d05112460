package com.owen.xyonline.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Image loader: loads a URL into an ImageView through the Universal Image Loader
 * that APP initialises. The Context may be null; it is not used.
 */
public class UrlImageLoader {
	/** Decoded at the image's own size. */
	private final DisplayImageOptions fullOptions;
	/** Decoded down to about the view's size. */
	private final DisplayImageOptions fitOptions;

	public UrlImageLoader(Context context) {
		fullOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.NONE).build();
		fitOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
	}

	/** Loads url into imageView; an empty url clears it. */
	public void loadImage(String url, ImageView imageView, boolean fullSize) {
		ImageLoader.getInstance().displayImage(url, imageView, fullSize ? fullOptions : fitOptions);
	}
}
