package com.owen.xyonline.util;

import android.util.Base64;

/**
 * Base64 for the objects PreferencesHelper stores as strings.
 */
public class ByteCodec {

	public static byte[] encode(byte[] data) {
		return Base64.encode(data, Base64.DEFAULT);
	}

	public static byte[] decode(String data) {
		return Base64.decode(data, Base64.DEFAULT);
	}
}
