package com.owen.xyonline.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.owen.xyonline.AppHost;
import com.owen.xyonline.R;
import com.owen.xyonline.activity.AboutUsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.Store;

/**
 * The update API: new AppUpdater(activity).checkUpdate() against the update server of the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {
	private Activity about;

	/** The app starts (its splash notes the app's version, 1.0, and asks for the next screen), and the About screen hosts the check. */
	@Before
	public void setUp() {
		AppHost.startServer();
		Context app = RuntimeEnvironment.getApplication();
		AppHost.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		assertTrue(AppHost.idleUntil(5000, () -> AppHost.nextStarted() != null));
		about = AppHost.start(AboutUsActivity.class);
	}

	private Dialog awaitUpdateDialog() {
		Dialog before = ShadowDialog.getLatestDialog();
		new AppUpdater(about).checkUpdate();
		assertTrue(AppHost.idleUntil(5000, () -> ShadowDialog.getLatestDialog() != before));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("版本更新", ((TextView) dialog.findViewById(R.id.tittle_tv)).getText().toString());
		return dialog;
	}

	/** The installer Intent the app asked for, if any. */
	private static Intent installer() {
		for (Intent next; (next = AppHost.nextStarted()) != null;) {
			if (Intent.ACTION_VIEW.equals(next.getAction())) {
				return next;
			}
		}
		return null;
	}

	@Test
	public void theSameVersionIsUpToDateAFailedDownloadSaysSoAndANewerOneIsInstalled() {
		try {
			// a reply without a numeric result shows the server's message
			new VersionCallback(new AppUpdater(about)).onResult("{\"result\":\"\",\"msg\":\"暂无版本信息\",\"data\":{}}");
			assertTrue(AppHost.idleUntil(1000, () -> "暂无版本信息".equals(ShadowToast.getTextOfLatestToast())));
			Store.setVersion("1", "1.0");
			new AppUpdater(about).checkUpdate();
			assertTrue(AppHost.idleUntil(5000, () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast())));
			assertNull(ShadowDialog.getLatestDialog());

			Store.setVersion("2", "1.1");
			Store.setDownloadUrl("http://service.updates.example/download/missing");
			awaitUpdateDialog().findViewById(R.id.ll_sure).performClick();
			assertTrue(AppHost.idleUntil(5000, () -> "下载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
			assertNull(installer());
			Store.setDownloadUrl("http://service.updates.example/download/xyonline-1.1.apk");
			// the failed download logged out, which drops the shared client on a thread of its own
			AppHost.idleFor(500);

			// with an SD card the package goes to the app's own folder there
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			Dialog dialog = awaitUpdateDialog();
			assertEquals("1. 新增生活服务\n2. 修复已知问题", ((TextView) dialog.findViewById(R.id.content_tv)).getText().toString());
			assertEquals("立即更新", ((TextView) dialog.findViewById(R.id.sure_tv)).getText().toString());
			dialog.findViewById(R.id.ll_sure).performClick();
			assertFalse(dialog.isShowing());
			ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
			assertTrue(progress.isShowing());

			final Intent[] install = new Intent[1];
			assertTrue(AppHost.idleUntil(5000, () -> (install[0] = installer()) != null));
			assertEquals("application/vnd.android.package-archive", install[0].getType());
			File apk = new File(install[0].getData().getPath());
			assertEquals(about.getExternalFilesDir(null), apk.getParentFile());
			assertEquals("PK\u0003\u0004 fake apk for tests".length(), apk.length());
			assertEquals(100, progress.getProgress());
			assertFalse(progress.isShowing());
		} finally {
			Store.setVersion("2", "1.1");
			Store.setDownloadUrl("http://service.updates.example/download/xyonline-1.1.apk");
		}
	}
}
