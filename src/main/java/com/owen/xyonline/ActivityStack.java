package com.owen.xyonline;

import android.app.Activity;

import java.util.LinkedList;

/**
 * The live activities, in the order they were created.
 */
public class ActivityStack {
	private static final LinkedList<Activity> activities = new LinkedList<Activity>();

	public static void push(Activity activity) {
		activities.add(activity);
	}

	/** Removing an activity that is not held does nothing. */
	public static void remove(Activity activity) {
		activities.remove(activity);
	}
}
