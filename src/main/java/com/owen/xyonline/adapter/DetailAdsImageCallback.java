package com.owen.xyonline.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.owen.xyonline.view.ZoomableImageView;

/**
 * Puts a loaded bitmap into one pager page's image; the other callbacks do nothing.
 */
class DetailAdsImageCallback implements ImageLoadingListener {
    final DetailAdsAdapter adapter;
    private final ZoomableImageView imageView;

    DetailAdsImageCallback(DetailAdsAdapter detailAdsAdapter, ZoomableImageView imageView) {
        this.adapter = detailAdsAdapter;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String arg0, View arg1) {
    }

    @Override
    public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
        // A null bitmap leaves the image unchanged.
        if (arg2 != null) {
            imageView.setBitmap(arg2);
        }
    }

    @Override
    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
    }

    @Override
    public void onLoadingCancelled(String arg0, View arg1) {
    }

}
