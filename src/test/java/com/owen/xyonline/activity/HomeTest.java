package com.owen.xyonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.owen.xyonline.AppHost;
import com.owen.xyonline.R;
import com.owen.xyonline.base.guide.ui.GuideActivity;
import com.owen.xyonline.model.HomeMenusBean;
import com.owen.xyonline.service.UploadService;
import com.owen.xyonline.view.bannerview.SliderLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import backend.Store;

/**
 * The Home tab from the app's start: the page, its clicks and the version check.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/** Starts the app from its launcher (splash, the first-run guide skipped) and waits for the Home page. */
	static HomeActivity startHome() {
		AppHost.startServer();
		Context app = RuntimeEnvironment.getApplication();
		AppHost.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		Activity next = AppHost.startNext(6000);
		if (next instanceof GuideActivity) {
			next.findViewById(R.id.btn_pass).performClick();
			next = AppHost.startNext(2000);
		}
		HomeActivity home = (HomeActivity) ((ActivityGroup) next).getLocalActivityManager().getCurrentActivity();
		assertTrue("home page shown", AppHost.idleUntil(5000, () -> home.floorScroll.getVisibility() == View.VISIBLE));
		return home;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** A finger pulling the view by dy pixels (down when positive) and letting go. */
	static void pull(View view, int dy) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 50 + dy * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 50 + dy, 0));
	}

	@Test
	public void homePage() {
		HomeActivity home = startHome();
		View page = home.floorScroll;
		// banners cycle, the menus end with "更多", three floors of three news
		SliderLayout slider = (SliderLayout) page.findViewById(R.id.ads_banner);
		ViewPager pager = (ViewPager) slider.findViewById(R.id.daimajia_slider_viewpager);
		assertEquals(3, slider.getPagerAdapter().getCount());
		int first = pager.getCurrentItem();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
		assertEquals((first + 1) % 3, pager.getCurrentItem());
		assertEquals(10, home.itemsGrid.getAdapter().getCount());
		assertEquals("微政务", ((HomeMenusBean) home.itemsGrid.getAdapter().getItem(0)).getTitle());
		assertEquals("更多", ((HomeMenusBean) home.itemsGrid.getAdapter().getItem(9)).getTitle());
		assertEquals("同城资讯1：新公交线路开通", text(page, R.id.tv_news_one));
		assertEquals("2024-05-25", text(page, R.id.tv_news_three_times));
		assertEquals("热点资讯2：老旧小区改造进展", text(page, R.id.tv_news_five));
		assertEquals("活动资讯3：夏季防汛提示", text(page, R.id.tv_news_nine));

		// pull down: the header stays out while the page reloads
		pull(home.pullRefreshScroll, 600);
		assertTrue(home.pullRefreshScroll.getScrollY() < 0);
		assertTrue(AppHost.idleUntil(5000, () -> home.pullRefreshScroll.getScrollY() == 0));
		assertEquals("同城资讯1：新公交线路开通", text(page, R.id.tv_news_one));

		// offline, a new Home page shows the data cached from the last load
		ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		HomeActivity offline = AppHost.start(HomeActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, offline.floorScroll.getVisibility());
		assertEquals("活动资讯1：新公交线路开通", text(offline.floorScroll, R.id.tv_news_seven));
		assertEquals(10, offline.itemsGrid.getAdapter().getCount());
		// a pull offline tells so and puts the header back
		pull(offline.pullRefreshScroll, 600);
		assertEquals("网络异常,请检查网络!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, offline.pullRefreshScroll.getScrollY());
	}

	/** The intent of the activity the app asked for after the click, checked for its screen. */
	static Intent started(Class<?> screen) {
		Intent next = AppHost.nextStarted();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void homeClicks() {
		HomeActivity home = startHome();
		View page = home.floorScroll;
		ViewPager pager = (ViewPager) page.findViewById(R.id.daimajia_slider_viewpager);
		// the first banner: a plain link, opened in the web page
		pager.getChildAt(0).performClick();
		assertEquals("http://service.example/page/spring.html", started(WebViewActivity.class).getStringExtra("link"));
		// menus: an in-app screen (xyTypeCode 1008), a web page with the menu's title, "更多"
		home.itemsGrid.performItemClick(home.itemsGrid.getChildAt(0), 0, 0);
		started(MicVgwuActivity.class);
		home.itemsGrid.performItemClick(home.itemsGrid.getChildAt(6), 6, 6);
		Intent web = started(WebViewActivity.class);
		assertEquals("便民电话", web.getStringExtra("title"));
		assertEquals("http://service.example/page/phone.html", web.getStringExtra("link"));
		home.itemsGrid.performItemClick(home.itemsGrid.getChildAt(9), 9, 9);
		started(AllApplicationActivity.class);
		// a news slot opens its page with title, link and picture
		page.findViewById(R.id.rl_news_five).performClick();
		web = started(WebViewActivity.class);
		assertEquals("热点资讯2：老旧小区改造进展", web.getStringExtra("title"));
		assertEquals("http://service.example/page/news2_2.html", web.getStringExtra("link"));
		assertEquals("http://service.example/img/news.png", web.getStringExtra("pic"));
		// the three "更多" links open the news list on their tab
		page.findViewById(R.id.ll_more_news).performClick();
		assertEquals("moreNews", started(NewsActivity.class).getStringExtra("from"));
		page.findViewById(R.id.ll_more_hots).performClick();
		assertEquals("moreHots", started(NewsActivity.class).getStringExtra("from"));
		page.findViewById(R.id.ll_more_activity).performClick();
		assertEquals("moreActs", started(NewsActivity.class).getStringExtra("from"));
	}

	@Test
	public void failedRepliesEndTheLoadingAndShortNewsOpenEmpty() {
		HomeActivity home = startHome();
		for (String reply : new String[] { null, "{\"msg\":\"\",\"data\":{}}" }) {
			home.showLoading("", home);
			new HomeDataCallback(home).onResult(reply);
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(home.findViewById(R.id.loading_bg).isShown());
		}
		// a news floor shorter than its three slots
		new HomeDataCallback(home).onResult("{\"code\":\"1\",\"data\":{\"news\":{\"commonNews\":[]}}}");
		shadowOf(Looper.getMainLooper()).idle();
		home.floorScroll.findViewById(R.id.rl_news_one).performClick();
		assertEquals("", started(WebViewActivity.class).getStringExtra("title"));
	}

	static Dialog shownDialog() {
		return AppHost.idleUntil(5000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing())
				? ShadowDialog.getLatestDialog() : null;
	}

	@Test
	public void updateToNewerVersion() throws Exception {
		startHome();
		Dialog dialog = shownDialog();
		assertEquals("版本更新", text(dialog.getWindow().getDecorView(), R.id.tittle_tv));
		assertEquals("1. 新增生活服务\n2. 修复已知问题", text(dialog.getWindow().getDecorView(), R.id.content_tv));
		assertEquals("稍后更新", text(dialog.getWindow().getDecorView(), R.id.cancel_tv));
		dialog.findViewById(R.id.ll_sure).performClick();
		assertFalse(dialog.isShowing());
		// the service downloads the server's APK and hands it to the installer
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(UploadService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(UploadService.class, service).create().startCommand(0, 1);
		Intent[] install = new Intent[1];
		assertTrue(AppHost.idleUntil(5000, () -> (install[0] = AppHost.nextStarted()) != null));
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		byte[] apk = Files.readAllBytes(new File(install[0].getData().getPath()).toPath());
		assertEquals("PK", new String(apk, 0, 2, StandardCharsets.ISO_8859_1));
	}

	@Test
	public void versionRules() {
		try {
			// the client's own version: no dialog once the reply is in
			Store.setVersion("1", "1.0");
			HomeActivity home = startHome();
			assertTrue(AppHost.idleUntil(5000, () -> "1".equals(home.resultCode)));
			AppHost.idleFor(300);
			assertNull(ShadowDialog.getLatestDialog());
			// a newer one: "稍后更新" just closes the dialog
			Store.setVersion("2", "1.1");
			AppHost.start(HomeActivity.class);
			Dialog dialog = shownDialog();
			dialog.findViewById(R.id.ll_cancel).performClick();
			assertFalse(dialog.isShowing());
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		} finally {
			Store.setVersion("2", "1.1");
		}
	}
}
