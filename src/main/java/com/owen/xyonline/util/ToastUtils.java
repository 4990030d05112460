/*
 * Shows short toasts. showToast swallows any exception thrown while making or showing one, while
 * showToastIf lets exceptions reach the caller.
 */
package com.owen.xyonline.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    public static void showToast(Context context, String tip) {
        try {
            Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            ;
        }
    }

    public static void showRequestFailedToast(Context context) {
        // Shows the fixed message that the request failed and should be retried later.
        showToast(context, "请求失败，请稍后再试");
    }

    public static void showToastIf(Context context, String tip, boolean isCondition) {
        if (isCondition)
            Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
    }
}
