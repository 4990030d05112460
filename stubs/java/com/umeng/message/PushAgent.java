/*
 * Stand-in for the Umeng push SDK (com.umeng.message.PushAgent), which no registry serves. No push
 * server is reached; the agent keeps the click handler the app sets, so a notification click can be
 * handed to it with handleClick.
 */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class PushAgent {
	private static PushAgent instance;
	private Context context;
	private UmengNotificationClickHandler clickHandler;

	private PushAgent(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent(context);
		}
		// A new host process (each test) brings a new application.
		instance.context = context.getApplicationContext();
		return instance;
	}

	public void onAppStart() {
		Log.d("PushAgent", "onAppStart");
	}

	public void enable() {
	}

	public void setNotificationPlaySound(int mode) {
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		clickHandler = handler;
	}

	/** What the SDK does when the user taps a notification that carries a custom action. */
	public void handleClick(UMessage message) {
		if (clickHandler != null) {
			clickHandler.dealWithCustomAction(context, message);
		}
	}
}
