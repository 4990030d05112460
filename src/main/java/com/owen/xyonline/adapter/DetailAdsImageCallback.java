package com.owen.xyonline.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.owen.xyonline.view.ZoomableImageView;

/**
 * Puts a loaded bitmap into one pager page's image; the other callbacks do nothing.
 */
class DetailAdsImageCallback implements t.a_2 {
    final DetailAdsAdapter adapter;
    private final ZoomableImageView imageView;

    DetailAdsImageCallback(DetailAdsAdapter detailAdsAdapter, ZoomableImageView imageView) {
        this.adapter = detailAdsAdapter;
        this.imageView = imageView;
    }

    @Override
    public void a(String arg0, View arg1) {
    }

    @Override
    public void a(String arg0, View arg1, Bitmap arg2) {
        // A null bitmap leaves the image unchanged.
        if (arg2 != null) {
            imageView.setBitmap(arg2);
        }
    }

    @Override
    public void a(String arg0, View arg1, n.b_2 arg2) {
    }

    @Override
    public void b(String arg0, View arg1) {
    }

}
