/*
 * Image-loading listener that passes a finished bitmap to the ZoomableImageView of one detail
 * page. Loading start, failure and cancellation do nothing, so the page keeps whatever it was
 * already showing.
 */
package com.owen.xyonline.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.owen.xyonline.view.ZoomableImageView;

class DetailAdsImageCallback implements ImageLoadingListener {
    final DetailAdsAdapter adapter;
    /**
     * Captured for each page, because loadImage is given no target view.
     */
    private final ZoomableImageView imageView;

    DetailAdsImageCallback(DetailAdsAdapter detailAdsAdapter, ZoomableImageView imageView) {
        this.adapter = detailAdsAdapter;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap is ignored, leaving the view unchanged.
        if (loadedImage != null) {
            imageView.setBitmap(loadedImage);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

}
