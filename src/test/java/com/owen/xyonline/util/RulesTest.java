/*
 * Checks static helpers under Robolectric: the account input checks, the request cipher and the
 * bitmap helpers. Each input check is probed on both sides of its bounds. The cipher test decrypts
 * the helper's output itself with AES in ECB mode, PKCS5 padding and URL-safe Base64, so a change
 * to the mode, padding, key or encoding inside CryptoUtils breaks it.
 */
package com.owen.xyonline.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.graphics.Bitmap;
import android.view.View;

/**
 * The input checks of the account screens, the cipher the requests carry, and the bitmap helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void inputChecks() {
		// Eleven digits starting with 1 pass; one digit short, a leading 2 or a letter fails.
		assertTrue(NetworkUtil.isMobileNumber("13800138000"));
		assertFalse(NetworkUtil.isMobileNumber("1380013800"));
		assertFalse(NetworkUtil.isMobileNumber("23800138000"));
		assertFalse(NetworkUtil.isMobileNumber("1380013800a"));

		// Codes are 4 to 6 digits: both bounds pass, while 3 digits, 7 digits or a letter fails.
		assertTrue(NetworkUtil.isValidCode("1234"));
		assertTrue(NetworkUtil.isValidCode("123456"));
		assertFalse(NetworkUtil.isValidCode("123"));
		assertFalse(NetworkUtil.isValidCode("1234567"));
		assertFalse(NetworkUtil.isValidCode("12a4"));

		// Passwords pass at 6 and 16 characters and fail at 5 and 17.
		assertTrue(NetworkUtil.isValidPassword("abc123"));
		assertTrue(NetworkUtil.isValidPassword("abcdefghij123456"));
		assertFalse(NetworkUtil.isValidPassword("abc12"));
		assertFalse(NetworkUtil.isValidPassword("abcdefghij1234567"));

		assertTrue(NetworkUtil.isAllDigits("20240101"));
		assertFalse(NetworkUtil.isAllDigits("user01"));
		// An empty string does not count as all digits.
		assertFalse(NetworkUtil.isAllDigits(""));
	}

	@Test
	public void cipher() throws Exception {
		// The server reads the token back with the shared key.
		String token = CryptoUtils.encrypt("zhangsan密码123");
		assertNotEquals("zhangsan密码123", token);
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE,
				new SecretKeySpec("xyonline-app-key".getBytes(StandardCharsets.UTF_8), "AES"));
		// The token is decoded with the URL-safe Base64 alphabet; the basic decoder would throw on
		// a '-' or '_' in it.
		byte[] plain = cipher.doFinal(Base64.getUrlDecoder().decode(token));
		assertEquals("zhangsan密码123", new String(plain, StandardCharsets.UTF_8));
	}

	@Test
	public void bitmaps() {
		View view = new View(RuntimeEnvironment.getApplication());
		// Laying out the view gives it a width of 20, which the bitmap is expected to copy.
		view.layout(0, 0, 20, 10);
		Bitmap bitmap = BitmapUtils.viewToBitmap(view);
		assertFalse(bitmap.isRecycled());
		assertEquals(20, bitmap.getWidth());
		// a path that cannot be opened for writing (here a folder) leaves it as it was
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		BitmapUtils.saveBitmap(dir.getPath(), bitmap);
		// The only checks are that the call does not throw and that the folder is still a folder.
		assertTrue(dir.isDirectory());
	}
}
