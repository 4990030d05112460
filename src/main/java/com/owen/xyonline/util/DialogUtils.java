/*
 * Static helpers: one shows a two-button AlertDialog around a custom view, and the other turns a
 * bitmap into PNG bytes.
 */
package com.owen.xyonline.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

public final class DialogUtils {
    /**
     * PNG is lossless, so Android ignores this quality value.
     */
    private static final int quality = 100;

    public interface IntCallback {
        void onResult(int result);
    }

    private DialogUtils() {
    }

    public static AlertDialog showDialog(Context context, String title, View view,
                                         String positiveBtnText, String negativeBtnText,
                                         DialogInterface.OnClickListener onClickListener,
                                         DialogInterface.OnClickListener cancelListener) {
        AlertDialog dialog = null;
        // A finishing Activity can no longer host a window, so no dialog is built and null is
        // returned. Any other Context goes ahead.
        if (!(context instanceof Activity && ((Activity) context).isFinishing())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setView(view);
            builder.setPositiveButton(positiveBtnText, onClickListener);
            builder.setNegativeButton(negativeBtnText, cancelListener);
            dialog = builder.create();
            dialog.show();
        }
        return dialog;
    }

    public static byte[] toPngBytes(Bitmap bitmap, boolean recycle) {
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
        // Recycling comes after compress has copied the pixels, and the caller must not use the
        // bitmap afterwards.
        if (recycle) {
            bitmap.recycle();
        }

        final byte[] data = outputStream.toByteArray();
        try {
            // Closing a ByteArrayOutputStream does nothing, so the bytes already taken stay valid.
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

}
