/*
 * Static, stateless helpers: connectivity, the refresh label time, integer parsing with a -1
 * fallback, regex checks of phone, code, password and digits, and opening the dialer.
 */
package com.owen.xyonline.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Network state, the refresh-time label, and the input checks of the account screens.
 */
public class NetworkUtil {

	/** 网络是否可用 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network this returns null, which the check below turns into false.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 当前时间，下拉刷新的"最后更新"标签，如 12-16 20:30 */
	public static String getCurrentTime() {
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
	}

	/** 转为整数，不是数字时返回 -1 */
	public static int parseInt(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			// Both "abc" and null end here as -1, and so does a real "-1", so callers cannot tell
			// them apart.
			return -1;
		}
	}

	/** 手机号：1 开头的 11 位数字 */
	public static boolean isMobileNumber(String phone) {
		// The anchors reject any prefix or suffix: "12345678901" passes, while "+12345678901" or a
		// 12-digit string fails.
		return phone != null && phone.matches("^1\\d{10}$");
	}

	/** 短信验证码：4-6 位数字 */
	public static boolean isValidCode(String code) {
		return code != null && code.matches("^\\d{4,6}$");
	}

	/** 密码：6-16 个字符 */
	public static boolean isValidPassword(String password) {
		// Counts UTF-16 chars with no content rule, so six spaces pass.
		return password != null && password.length() >= 6 && password.length() <= 16;
	}

	/** 是否全是数字 */
	public static boolean isAllDigits(String value) {
		return value != null && value.matches("^\\d+$");
	}

	/** 打开拨号界面 */
	public static void dialPhone(Context context, String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		context.startActivity(intent);
	}
}
