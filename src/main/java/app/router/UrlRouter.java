/*
 * Opens a URL either by routing it through LinkRouter or by showing it in WebViewActivity. A URL
 * that contains "xyTypeCode=" is cut into a type code, a sub-type taken from "extId=" and a link
 * id taken from "xyId=", and LinkRouter dispatches these. Any other URL goes straight to the web
 * view. Both methods parse the same way and differ only in the new-task flag and in whether a
 * title is passed.
 */
package app.router;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.owen.xyonline.activity.WebViewActivity;

public class UrlRouter {
    public static void openUrl(Context context, String url, String title) {
        Log.d("gotoDestPage", "url:" + url);
        // A null url opens nothing.
        if (url != null) {
            if (url.contains("xyTypeCode=")) {
                String typeCode = "";
                // The type code is the text after the first "xyTypeCode=" up to the next "&", or
                // to the end. For "a?xyTypeCode=1002&extId=1_0&xyId=page" this gives "1002". If
                // the marker ends the URL, split drops the empty tail and typeCode stays "", which
                // LinkRouter ignores.
                String[] typeCodeParts = url.split("xyTypeCode=");
                if (typeCodeParts.length > 1) {
                    int typeCodeEnd = typeCodeParts[1].indexOf("&");
                    if (typeCodeEnd != -1) {
                        typeCode = typeCodeParts[1].substring(0, typeCodeEnd);
                    } else {
                        typeCode = typeCodeParts[1].substring(0);
                    }
                }
                // Defaults to "0" when no extId is present, which LinkRouter reads as both of its
                // sub-type flags off. In the example above it is "1_0".
                String subTypeCode = "0";
                String[] extIdParts = url.split("extId=");
                if (extIdParts.length > 1) {
                    int extIdEnd = extIdParts[1].indexOf("&");
                    if (extIdEnd != -1) {
                        subTypeCode = extIdParts[1].substring(0, extIdParts[1].indexOf("&"));
                    } else {
                        subTypeCode = extIdParts[1].substring(0);
                    }
                }
                String linkId = "";
                // linkId takes everything after "xyId=" without stopping at "&", so any later
                // parameters stay inside it. In the example above it is "page".
                String[] xyIdParts = url.split("xyId=");
                if (xyIdParts.length > 1) {
                    linkId = xyIdParts[1].substring(0);
                }
                // Routed without the new-task flag; openUrlInNewTask passes true instead.
                new LinkRouter(context, false).route(typeCode, subTypeCode, linkId);
            } else {
                Intent intent = new Intent();
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("link", url);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Parses exactly like openUrl, for a context that is not an Activity. Both the routed Intent
     * and the web view Intent get FLAG_ACTIVITY_NEW_TASK, and no title extra is sent.
     */
    public static void openUrlInNewTask(Context context, String url) {
        if (url != null) {
            if (url.contains("xyTypeCode=")) {
                String typeCode = "";
                String[] typeCodeParts = url.split("xyTypeCode=");
                if (typeCodeParts.length > 1) {
                    int typeCodeEnd = typeCodeParts[1].indexOf("&");
                    if (typeCodeEnd != -1) {
                        typeCode = typeCodeParts[1].substring(0, typeCodeEnd);
                    } else {
                        typeCode = typeCodeParts[1].substring(0);
                    }
                }
                String subTypeCode = "0";
                String[] extIdParts = url.split("extId=");
                if (extIdParts.length > 1) {
                    int extIdEnd = extIdParts[1].indexOf("&");
                    if (extIdEnd != -1) {
                        subTypeCode = extIdParts[1].substring(0, extIdParts[1].indexOf("&"));
                    } else {
                        subTypeCode = extIdParts[1].substring(0);
                    }
                }
                String linkId = "";
                String[] xyIdParts = url.split("xyId=");
                if (xyIdParts.length > 1) {
                    linkId = xyIdParts[1].substring(0);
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
