/*
 * Receives a decoded bitmap with its key and target ImageView.
 */
package com.owen.xyonline.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface BitmapLoadCallback {
    void onBitmapLoaded(Bitmap bitmap, String key, ImageView imageView);
}
