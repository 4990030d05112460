/*
 * Follows the app's start from the launcher intent: the WelcomeActivity splash, the four-page
 * GuideActivity on a first run, then MainActivity with its five tabs. One launch fetches a boot ad
 * into the "showDm" preferences and the file cache/xy_ads, and the next launch shows it with a
 * countdown. Other tests prefill those stores, or a remember-me token, before starting, to check
 * the stored ad and the restored user. The helpers build a launch, a swipe and a back press from
 * raw events; swipeLeft is also used by the image viewer test.
 */
package com.owen.xyonline.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.owen.xyonline.APP;
import com.owen.xyonline.AppHost;
import com.owen.xyonline.R;
import com.owen.xyonline.base.guide.ui.GuideActivity;
import com.owen.xyonline.util.AppConstants;
import com.owen.xyonline.util.CryptoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.net.HttpManager;
import backend.Store;

/**
 * The app's start: splash, first-run guide, the main shell's tabs, and the boot ad of the next launch.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Before
	public void setUp() {
		// Starts the server before each test, since the splash, ad and tab screens all make
		// requests.
		AppHost.startServer();
	}

	/**
	 * The launch intent comes from the package manager, so the test starts the activity the
	 * manifest marks as launcher instead of naming one.
	 */
	private static Activity launch() {
		Context app = RuntimeEnvironment.getApplication();
		return AppHost.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** A finger swiping the view from right to left. */
	static void swipeLeft(View view) {
		// Ten moves 10 ms apart from w - 20 to 20 at y = 200. For w = 480, x runs 460, 416, 372
		// and so on down to 20, and the final 1000 ms idle lets the page settle.
		long t = SystemClock.uptimeMillis();
		int w = view.getWidth();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w - 20, 200, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w - 20 - (w - 40) * i / 10, 200, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 20, 200, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
	}

	private static void back(Activity activity) {
		// DOWN and UP are both sent, because a back press may be handled on either.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void firstLaunchShowsTheGuideAndItsStartButtonOpensHome() {
		Activity welcome = launch();
		assertEquals(WelcomeActivity.class, welcome.getClass());
		assertNotNull(HttpManager.getInstance(welcome).getCookie("device_id"));
		AppHost.idleFor(1500);
		// After 1500 ms nothing has started yet, so the splash is still shown.
		assertNull("the splash stays 3 s", AppHost.nextStarted());
		// Waits up to 5000 ms for the guide; the splash must finish itself when it hands over.
		GuideActivity guide = AppHost.startNext(5000);
		assertTrue(welcome.isFinishing());

		ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
		assertEquals(4, pager.getAdapter().getCount());
		guide.findViewById(R.id.btn_start).performClick();
		// Start on page 0 of 4 opens nothing; three swipes reach page 3, where the skip button is
		// GONE.
		assertNull("start works on the last page only", AppHost.nextStarted());
		for (int page = 1; page <= 3; page++) {
			swipeLeft(pager);
			assertEquals(page, pager.getCurrentItem());
		}
		assertEquals(View.GONE, guide.findViewById(R.id.btn_pass).getVisibility());
		guide.findViewById(R.id.btn_start).performClick();
		MainActivity main = AppHost.startNext(2000);
		assertTrue(guide.isFinishing());
		// tabHost is static on MainActivity; tab 0 holds Home.
		assertEquals(0, MainActivity.tabHost.getCurrentTab());
		assertEquals(HomeActivity.class, main.getLocalActivityManager().getCurrentActivity().getClass());
	}

	@Test
	public void skipThenExitAndTheNextLaunchOpensHomeWithTheBootAd() {
		launch();
		GuideActivity guide = AppHost.startNext(5000);
		guide.findViewById(R.id.btn_pass).performClick();
		MainActivity main = AppHost.startNext(2000);
		// the boot ad is fetched for the next launch, not shown now
		assertNull(main.adLayout);
		assertTrue(AppHost.idleUntil(5000, () -> !"".equals(main.getSharedPreferences("showDm", 0).getString("imgUrl", ""))));
		assertTrue(new File(Environment.getExternalStorageDirectory(), "cache/xy_ads").isFile());

		// double back on Home exits: Home finishes, which on Android finishes its group (the host only marks Home)
		Activity home = main.getLocalActivityManager().getCurrentActivity();
		// The first back only shows the toast; Home finishes on the second.
		back(main);
		assertEquals("再按一次返回退出", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		back(main);
		assertTrue(home.isFinishing());

		launch();
		MainActivity next = AppHost.startNext(5000);
		// This launch finds the imgUrl and file the previous one stored, so the ad layout is
		// visible with its image.
		assertEquals(View.VISIBLE, next.adLayout.getVisibility());
		assertNotNull(((ImageView) next.findViewById(R.id.big_dm_view)).getDrawable());
		TextView countDown = (TextView) next.findViewById(R.id.count_down_tv);
		// 4 s: the first tick shows 3s at once
		assertEquals("3s", countDown.getText().toString());
		// One more second of ticks turns "3s" into "2s".
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals("2s", countDown.getText().toString());
		// the image opens the ad's link and the ad goes
		next.findViewById(R.id.big_dm_view).performClick();
		Intent web = AppHost.nextStarted();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://service.example/page/festival.html", web.getStringExtra("link"));
		// Hiding the ad after the click takes a short idle, so the visibility is checked only
		// after 300 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(View.GONE, next.adLayout.getVisibility());

		// the countdown closes it at once
		MainActivity again = AppHost.start(MainActivity.class);
		assertEquals(View.VISIBLE, again.adLayout.getVisibility());
		again.findViewById(R.id.count_down_view).performClick();
		assertEquals(View.GONE, again.adLayout.getVisibility());
		// and the countdown's end closes it
		MainActivity last = AppHost.start(MainActivity.class);
		// With a 4 s countdown the ad is still up at 2500 ms and gone by 4500 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertEquals(View.VISIBLE, last.adLayout.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertEquals(View.GONE, last.adLayout.getVisibility());
	}

	@Test
	public void aChangedAdShowsTheStoredOneAndReplacesItForTheNextLaunch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Stores an older ad (banner1 and its link) and, below, its image in cache/xy_ads, as a
		// previous launch would.
		app.getSharedPreferences("showDm", 0).edit().putString("imgUrl", "http://service.example/img/banner1.png")
				.putString("linkUrl", "http://service.example/page/spring.html").commit();
		File image = new File(Environment.getExternalStorageDirectory(), "cache/xy_ads");
		image.getParentFile().mkdirs();
		Files.copy(new File("stubs/server/img/banner1.png").toPath(), image.toPath());
		MainActivity main = AppHost.start(MainActivity.class);
		// this launch shows the ad stored before, image and link together
		assertEquals(64, ((BitmapDrawable) ((ImageView) main.findViewById(R.id.big_dm_view)).getDrawable()).getBitmap().getWidth());
		main.findViewById(R.id.big_dm_view).performClick();
		assertEquals("http://service.example/page/spring.html", AppHost.nextStarted().getStringExtra("link"));
		// After the ad request the preferences name the server's new image, and the cache file
		// holds its bytes, ready for the next launch.
		assertTrue(AppHost.idleUntil(5000, () -> "http://service.example/img/ad.png".equals(app.getSharedPreferences("showDm", 0).getString("imgUrl", ""))));
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/img/ad.png").toPath()), Files.readAllBytes(image.toPath()));
	}

	@Test
	public void theSplashRestoresTheRememberedUser() {
		String phone = "13900000701";
		Store.addUser(phone, "secret1");
		Context app = RuntimeEnvironment.getApplication();
		// what the login saved: the remember-me token of the name and the device
		app.getSharedPreferences(AppConstants.PREFERENCES_NAME, 0).edit()
				.putString(AppConstants.REMEMBER_ID_KEY, CryptoUtils.encrypt(phone + AppConstants.userPassword)).commit();
		launch();
		// The user must be restored within 2500 ms, while the splash is still shown.
		assertTrue(AppHost.idleUntil(2500, () -> APP.getInstance().user != null));
		assertEquals(phone, APP.getInstance().user.getUserName());
		AppHost.startNext(5000);
	}

	@Test
	public void theFiveTabsOpenTheirScreensAndBackReturnsHome() {
		MainActivity main = AppHost.start(MainActivity.class);
		// Parallel arrays indexed by tab: the tab view, icon, label, selected and unselected
		// drawables, and expected screen.
		int[] tabs = { R.id.rl_home, R.id.rl_zhibo, R.id.rl_sh, R.id.rl_hz, R.id.rl_personal };
		int[] icons = { R.id.home_im, R.id.zhibo_im, R.id.sh_im, R.id.hz_im, R.id.personal_im };
		int[] labels = { R.id.home_tv, R.id.zhibo_tv, R.id.sh_tv, R.id.hz_tv, R.id.personal_tv };
		int[] on = { R.drawable.home_selected, R.drawable.live_selected, R.drawable.sh_selected, R.drawable.display, R.drawable.icon_about_selected };
		int[] off = { R.drawable.home, R.drawable.live, R.drawable.sh, R.drawable.undisplay, R.drawable.icon_about };
		Class<?>[] screens = { HomeActivity.class, LiveActivity.class, LifeActivity.class, CooperateActivity.class, MyAccountActivity.class };
		int blue = main.getResources().getColor(R.color.pub_color_0db8f6);
		int gray = main.getResources().getColor(R.color.pub_color_808080);
		// Going from the last tab down makes every click switch away from the tab shown before it,
		// ending with Home after Personal.
		for (int i = tabs.length - 1; i >= 0; i--) {
			main.findViewById(tabs[i]).performClick();
			AppHost.idleFor(300);
			assertEquals(screens[i], main.getLocalActivityManager().getCurrentActivity().getClass());
			for (int j = 0; j < tabs.length; j++) {
				ImageView icon = (ImageView) main.findViewById(icons[j]);
				// The selected tab alone shows its selected drawable and the blue label; every
				// other tab shows its plain drawable and gray.
				assertEquals(j == i ? on[j] : off[j], shadowOf(icon.getDrawable()).getCreatedFromResId());
				assertEquals(j == i ? blue : gray, ((TextView) main.findViewById(labels[j])).getCurrentTextColor());
			}
		}
		main.findViewById(R.id.rl_hz).performClick();
		// Back from a non-Home tab returns to tab 0 and restores Home's selected icon.
		back(main);
		assertEquals(0, MainActivity.tabHost.getCurrentTab());
		assertEquals(R.drawable.home_selected, shadowOf(((ImageView) main.findViewById(R.id.home_im)).getDrawable()).getCreatedFromResId());
	}
}
