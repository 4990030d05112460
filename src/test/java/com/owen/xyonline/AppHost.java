package com.owen.xyonline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.StubServer;

/**
 * What Android does around the app, for the tests and the launcher: the backend stand-in is up, the
 * main looper runs while worker threads answer, and an activity that the app asked for is started.
 */
public final class AppHost {
	private AppHost() {
	}

	public static void startServer() {
		StubServer.ensureStarted();
	}

	/** Runs the main looper until the condition holds; false when it still fails after timeoutMs. */
	public static boolean idleUntil(long timeoutMs, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return false;
			}
		}
	}

	/** Runs the main looper for the given real time, so that worker threads can answer. */
	public static void idleFor(long ms) {
		idleUntil(ms, () -> false);
	}

	/** The next activity the app asked Android to start, or null. */
	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Starts, as Android would, the activity that the intent names. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) {
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static <T extends Activity> T start(Class<T> type) {
		return start(new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** Waits for the app to ask for an activity, and starts it. */
	public static <T extends Activity> T startNext(long timeoutMs) {
		final Intent[] next = new Intent[1];
		if (!idleUntil(timeoutMs, () -> (next[0] = nextStarted()) != null)) {
			throw new AssertionError("no activity was started");
		}
		return start(next[0]);
	}
}
