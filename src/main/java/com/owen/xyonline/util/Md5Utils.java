/*
 * Hashes a string's bytes in the platform default charset with MD5 and returns the 16-byte digest
 * as 32 lowercase hex characters, or null if hashing fails.
 */
package com.owen.xyonline.util;

import java.security.MessageDigest;

public class Md5Utils {

	// MD5加密得到的字符数组 length 一般是32
	public static String md5(String string) {
		byte[] bytes = string.getBytes();
		char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		String resultString = null;

		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(bytes);

			byte[] md = digest.digest();
			int k = 0;
			char str[] = new char[16 * 2];
			for (int i = 0; i < 16; i++) {
				byte byte0 = md[i];
				// The byte is sign-extended to int, so the & 0xf keeps just the high nibble: 0xAB
				// gives 'a' here and 'b' below.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}

			resultString = new String(str);
		} catch (Exception e) {
			// 出错时返回null
		}

		return resultString;
	}

}
