package app.router;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.owen.xyonline.activity.WebViewActivity;

/**
 * A URL carrying xyTypeCode goes to LinkRouter. Any other non-null URL opens in WebViewActivity,
 * and a null URL does nothing.
 */
public class UrlRouter {
    public static void openUrl(Context context, String url, String title) {
        Log.d("gotoDestPage", "url:" + url);
        if (url != null) {
            // "...xyTypeCode=1006&extId=0_1&xyId=abc" yields "1006", "0_1" and "abc". split reads
            // its argument as a regex, but these keys hold no special characters.
            if (url.contains("xyTypeCode=")) {
                String typeCode = "";
                String[] urls = url.split("xyTypeCode=");
                if (urls.length > 1) {
                    int pos = urls[1].indexOf("&");
                    if (pos != -1) {
                        typeCode = urls[1].substring(0, pos);
                    } else {
                        typeCode = urls[1].substring(0);
                    }
                }
                // "0" is used when extId is absent.
                String subTypeCode = "0";
                String[] urls2 = url.split("extId=");
                if (urls2.length > 1) {
                    int pos2 = urls2[1].indexOf("&");
                    if (pos2 != -1) {
                        subTypeCode = urls2[1].substring(0, urls2[1].indexOf("&"));
                    } else {
                        subTypeCode = urls2[1].substring(0);
                    }
                }
                String linkId = "";
                String[] urls3 = url.split("xyId=");
                // linkId runs to the end with any '&' included, so xyId must come last or later
                // parameters join it.
                if (urls3.length > 1) {
                    linkId = urls3[1].substring(0);
                }
                new LinkRouter(context, false).route(typeCode, subTypeCode, linkId);
            } else {
                // Without FLAG_ACTIVITY_NEW_TASK, context has to be an activity.
                Intent intent = new Intent();
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("link", url);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Parses like openUrl but flags every launch with FLAG_ACTIVITY_NEW_TASK, so a non-activity
     * context works. No title is passed.
     */
    public static void openUrlInNewTask(Context context, String url) {
        if (url != null) {
            if (url.contains("xyTypeCode=")) {
                String typeCode = "";
                String[] urls = url.split("xyTypeCode=");
                if (urls.length > 1) {
                    int pos = urls[1].indexOf("&");
                    if (pos != -1) {
                        typeCode = urls[1].substring(0, pos);
                    } else {
                        typeCode = urls[1].substring(0);
                    }
                }
                String subTypeCode = "0";
                String[] urls2 = url.split("extId=");
                if (urls2.length > 1) {
                    int pos2 = urls2[1].indexOf("&");
                    if (pos2 != -1) {
                        subTypeCode = urls2[1].substring(0, urls2[1].indexOf("&"));
                    } else {
                        subTypeCode = urls2[1].substring(0);
                    }
                }
                String linkId = "";
                String[] urls3 = url.split("xyId=");
                if (urls3.length > 1) {
                    linkId = urls3[1].substring(0);
                }
                new LinkRouter(context, true).route(typeCode, subTypeCode, linkId);
            } else {
                Intent intent = new Intent();
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra("link", url);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }
}
