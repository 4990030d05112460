/*
 * Drives the settings screen against the local server and Store: the cache size and its clearing,
 * the update from the version check through the download to the install request, and the logout.
 * It also feeds the exit and version reply handlers directly, to check that an unreadable or
 * missing reply ends the loading. Each test starts the screen with AppHost. Work that finishes
 * later is awaited with AppHost.idleUntil, which polls a condition until it holds or its time
 * limit runs out, so an assertion wrapped in it fails only on timeout.
 */
package com.owen.xyonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.owen.xyonline.APP;
import com.owen.xyonline.AppHost;
import com.owen.xyonline.R;
import com.owen.xyonline.service.UploadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.net.HttpManager;
import backend.Store;

/**
 * Settings: the cache, the update from the server, and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingActivityTest {

	@Test
	public void clearCacheAndUpdate() throws Exception {
		AppHost.startServer();
		// The server is given version "2" so the check finds an update; the second value is the
		// one that appears in the asserted download link, xyonline-1.1.apk.
		Store.setVersion("2", "1.1");
		File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp");
		// 3072 zero bytes are exactly 3 KB (3072 / 1024 = 3), which the screen shows with two
		// decimals as "3.00KB".
		Files.write(cached.toPath(), new byte[3072]);
		PersonalSettingActivity activity = AppHost.start(PersonalSettingActivity.class);
		TextView size = (TextView) activity.findViewById(R.id.tv_cach_size);
		assertEquals("3.00KB", size.getText().toString());
		// "exit" only for a logged-in user
		assertEquals(View.GONE, activity.findViewById(R.id.tv_exit).getVisibility());

		// The clear row only opens a confirmation dialog; its confirm button starts the clearing,
		// which finishes later, hence the poll for the "0M" label, a different format from the
		// "3.00KB" shown before.
		activity.findViewById(R.id.rl_clear).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ll_sure).performClick();
		assertTrue(AppHost.idleUntil(5000, () -> "0M".equals(size.getText().toString())));
		assertFalse(cached.exists());

		// the server has version 2: the dialog's confirm downloads its package and asks the installer
		activity.findViewById(R.id.rl_update).performClick();
		// The poll waits for a dialog that is both showing and titled 版本更新, so the cache
		// confirmation dialog still recorded as an earlier one cannot satisfy it.
		assertTrue(AppHost.idleUntil(5000, () -> ShadowDialog.getLatestDialog().isShowing()
				&& "版本更新".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tittle_tv)).getText().toString())));
		ShadowDialog.getLatestDialog().findViewById(R.id.ll_sure).performClick();
		// Confirming starts an activity that carries the package address in its "updateUrl" extra;
		// started here, it is already finishing, and it leaves a started service intent behind.
		Intent check = AppHost.nextStarted();
		assertEquals("http://service.updates.example/download/xyonline-1.1.apk", check.getStringExtra("updateUrl"));
		assertTrue(AppHost.start(check).isFinishing());
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// Robolectric records started services without running them, so the test builds
		// UploadService from the recorded intent and calls startCommand itself to run the
		// download.
		Robolectric.buildService(UploadService.class, service).create().startCommand(0, 1);
		final Intent[] install = new Intent[1];
		// The one-element array lets the lambda keep the intent it polled, since a lambda may only
		// capture effectively final locals.
		assertTrue(AppHost.idleUntil(5000, () -> (install[0] = AppHost.nextStarted()) != null));
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// An Android package is a ZIP archive, whose first two bytes are "PK"; ISO-8859-1 turns
		// each byte into one char, so the check works on raw bytes.
		assertTrue(new String(Files.readAllBytes(new File(install[0].getData().getPath()).toPath()), "ISO-8859-1").startsWith("PK"));
		// the installer step closes the app's HTTP client; wait, so that no later test loses its cookies
		assertTrue(AppHost.idleUntil(5000, () -> HttpManager.getInstance(activity).cookieStore == null));
	}

	/** A logout reply without a readable code, or none at all, is reported and ends the loading; so is such a version reply. */
	@Test
	public void unreadableOrMissingRepliesEndTheLoading() {
		PersonalSettingActivity activity = AppHost.start(PersonalSettingActivity.class);
		// The visibility that showLoading changes is checked on the parent of loading_bg, not on
		// loading_bg itself.
		View loading = (View) activity.findViewById(R.id.loading_bg).getParent();
		// null is the no-reply case; the second reply is readable JSON whose code is empty.
		for (String reply : new String[] { null, "{\"code\":\"\",\"msg\":\"\"}" }) {
			// The loading is shown again on each pass, so the second reply is checked against a
			// visible loading rather than one the first pass already hid.
			activity.showLoading("退出中...", activity);
			assertEquals(View.VISIBLE, loading.getVisibility());
			new PersonalSettingExitCallback(activity).onResult(reply);
			// The short idle lets the handler's UI work run on the main looper before the check.
			AppHost.idleFor(100);
			assertEquals(View.GONE, loading.getVisibility());
		}
		// A version reply with an empty code is reported with the net_error string as a toast.
		new PersonalSettingVersionCallback(activity).onResult("{\"code\":\"\",\"data\":{}}");
		AppHost.idleFor(100);
		assertEquals(activity.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exit() {
		// Logging in first makes the exit item visible, unlike in clearCacheAndUpdate where it is
		// gone.
		MessagesActivityTest.logIn("13900000601");
		PersonalSettingActivity activity = AppHost.start(PersonalSettingActivity.class);
		activity.findViewById(R.id.tv_exit).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog has its own view with the id tv_exit; clicking it sends the logout, whose
		// success finishes the screen, shows 退出成功 and clears both the session and the user.
		dialog.findViewById(R.id.tv_exit).performClick();
		assertTrue(AppHost.idleUntil(5000, () -> activity.isFinishing()));
		assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
		assertFalse(APP.getInstance().hasSession());
		assertNull(APP.getInstance().user);
	}
}
