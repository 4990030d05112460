/*
 * Downloads and decodes one image on its own thread. It caches the bitmap under its url as a
 * SoftReference, hands it to the loader's callback with its key, and posts it to the handler as
 * message 111. Nothing is sent when decoding yields null.
 */
package com.owen.xyonline.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.owen.xyonline.APP;

import java.io.InputStream;
import java.lang.ref.SoftReference;

class BitmapLoadThread extends Thread {
    final ImageLoader loader;
    private final String url;
    private final String key;
    private final Handler handler;

    BitmapLoadThread(ImageLoader loader, String url, String key, Handler handler) {
        super();
        this.loader = loader;
        this.url = url;
        this.key = key;
        this.handler = handler;
    }

    @Override
    public void run() {
        final InputStream inputStream = StreamProvider.getInstance().openStream(url);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Sample size 1 decodes at full resolution.
        options.inSampleSize = 1;
        final Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        if(bitmap != null) {
            // A soft reference lets the garbage collector drop the bitmap under memory pressure,
            // so cache readers must check for null.
            APP.getInstance().getBitmapCache().put(url, new SoftReference<Bitmap>(bitmap));
            loader.callback.onBitmapLoaded(key, bitmap);
            final Message message = handler.obtainMessage();
            message.what = 111;
            message.obj = bitmap;
            handler.sendMessage(message);
        }
    }
}
