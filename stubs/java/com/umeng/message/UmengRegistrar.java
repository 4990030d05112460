/*
 * Stand-in for the Umeng push SDK's device registration, which no registry serves. No push server
 * registers this device, so there is no id.
 */
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
	public static String getRegistrationId(Context context) {
		return "";
	}
}
