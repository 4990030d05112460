package com.owen.xyonline.util;

import android.net.Uri;

/**
 * Hosts and cookie domains of URLs.
 */
public class UrlUtils {

	/** The host of url, e.g. "service.example". */
	public static String getHost(String url) {
		return Uri.parse(url).getHost();
	}

	/** The cookie domain of host: a dot and its last two labels, e.g. ".service.example". */
	public static String toCookieDomain(String host) {
		String[] labels = host.split("\\.");
		if (labels.length < 2) {
			return host;
		}
		return "." + labels[labels.length - 2] + "." + labels[labels.length - 1];
	}
}
