/*
 * Downloads the image at the activity's picUrl and stores a 120 by 120 copy, scaled with
 * filtering, in shareIcon.
 */
package com.owen.xyonline.activity;

import android.graphics.Bitmap;

class BitmapScaleTask implements Runnable {
    final WebViewActivity activity;

    BitmapScaleTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap originalBitmap = WebViewActivity.downloadBitmap(activity.picUrl);
        activity.shareIcon = Bitmap.createScaledBitmap(originalBitmap, 120, 120, true);
    }
}
