package com.owen.xyonline.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The reversible cipher for the password and the remember-me token.
 */
public class CryptoUtils {
	/** AES key shared with the server, which decrypts what encrypt() sends. */
	private static final byte[] KEY = "xyonline-app-key".getBytes(Charset.forName("UTF-8"));

	/** AES/ECB/PKCS5Padding, then URL-safe Base64 without padding or line breaks. */
	public static String encrypt(String value) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
			byte[] data = cipher.doFinal(value.getBytes(Charset.forName("UTF-8")));
			return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
