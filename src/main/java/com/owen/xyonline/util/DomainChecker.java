package com.owen.xyonline.util;

/**
 * Tells whether a host is used as a cookie domain as it is.
 */
public class DomainChecker {

	/** True for an IPv4 literal or a single-label host; a DNS name is widened by UrlUtils. */
	public static boolean isValid(String host) {
		return host.matches("^\\d{1,3}(\\.\\d{1,3}){3}$") || host.indexOf('.') < 0;
	}
}
