/*
 * Walks the app from its launcher through at most ten screens under Robolectric, following each
 * activity the app asks Android to start. For every screen it first lets two seconds of real time
 * pass so worker threads can answer, then prints the visible texts and saves a picture of the
 * whole window. It then polls for up to five seconds for the next start request. The walk ends
 * when none comes or after the tenth screen.
 */
package com.owen.xyonline;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app the way Android does, with Robolectric as the host: the backend stand-in comes up,
 * the manifest's launcher activity starts through its Intent, and the main looper runs. For each
 * activity reached it prints the class and the texts shown, and writes target/screens/N-Name.png.
 * Run it with: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
	@Test
	public void launch() throws Exception {
		AppHost.startServer();
		// The manifest's launcher activity is found through the package manager, and AppHost.start
		// loads the class that the intent's component names.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity activity = AppHost.start(intent);
		// n counts screens, so an app that keeps starting activities still stops after ten.
		for (int n = 1; activity != null && n <= 10; n++) {
			AppHost.idleFor(2000);
			show(n, activity);
			Intent next = null;
			long end = System.currentTimeMillis() + 5000;
			// Polls every 100 ms; each request taken by nextStarted leaves the queue, so it is
			// started only once.
			while (next == null && System.currentTimeMillis() < end) {
				AppHost.idleFor(100);
				next = AppHost.nextStarted();
			}
			activity = next == null ? null : AppHost.start(next);
		}
	}

	private static void show(int n, Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		List<String> texts = new ArrayList<String>();
		collectTexts(root, texts);
		System.out.println("== screen " + n + ": " + activity.getClass().getName());
		System.out.println("   texts: " + texts);
		// Before layout the width is zero, and a zero-sized bitmap cannot be created, so the
		// picture is skipped while the texts are still printed.
		if (root.getWidth() == 0) {
			return;
		}
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		// For example, screen 2 showing HomeActivity is written as
		// target/screens/2-HomeActivity.png.
		File file = new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("   picture: " + file.getPath());
	}

	private static void collectTexts(View view, List<String> texts) {
		// A view that is not VISIBLE is skipped with all its children, and TextViews with empty
		// text are left out.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectTexts(group.getChildAt(i), texts);
			}
		}
	}
}
