/*
 * Holds one compile-time constant, the DEBUG flag, which is set to true.
 */
package com.owen.xyonline;

public final class AppConfig {
	public static final boolean DEBUG = true;
}
