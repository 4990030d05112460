package com.owen.xyonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.owen.xyonline.APP;
import com.owen.xyonline.AppHost;
import com.owen.xyonline.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The list screens against the backend stand-in: the Life and Cooperate tabs, government affairs,
 * rural information and lottery.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

	@Before
	public void setUp() {
		AppHost.startServer();
	}

	/** Main with its Home tab settled (so that its POST is not cut by the tab's), then the tab tapped. */
	private static Activity openTab(int tabId) {
		MainActivity main = AppHost.start(MainActivity.class);
		AppHost.idleFor(1500);
		main.findViewById(tabId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return main.getLocalActivityManager().getCurrentActivity();
	}

	/** The text of the view with this id in the given row or cell. */
	private static String text(AdapterView<?> list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void click(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** A finger put down at fromY, moved to toY and lifted. */
	private static void drag(View view, int fromY, int toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) / 4, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	/** Lets the delayed refresh tasks run. */
	private static void waitTasks(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	@Test
	public void lifeTab() {
		final LifeActivity life = (LifeActivity) openTab(R.id.rl_sh);
		assertTrue(AppHost.idleUntil(5000, () -> life.gridView.getAdapter() != null));
		assertEquals("生活", ((TextView) life.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(6, life.gridView.getCount());
		assertEquals("水费缴纳", text(life.gridView, 0, R.id.item_name));

		// Pull down: the menus are fetched again.
		final Object before = life.gridView.getAdapter();
		drag(life.refreshView, 50, 350);
		waitTasks(1000);
		assertTrue(AppHost.idleUntil(5000, () -> life.gridView.getAdapter() != before));
		assertEquals(6, life.gridView.getCount());

		// A cell opens its link.
		click(life.gridView, 1);
		Intent web = AppHost.nextStarted();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("电费缴纳", web.getStringExtra("title"));
		assertEquals("http://service.example/page/power.html", web.getStringExtra("link"));

		// Offline, the next start shows the cached menus.
		offline();
		LifeActivity cached = (LifeActivity) openTab(R.id.rl_sh);
		assertEquals(6, cached.gridView.getCount());
		assertEquals("水费缴纳", text(cached.gridView, 0, R.id.item_name));
	}

	@Test
	public void cooperateTab() {
		final CooperateActivity coop = (CooperateActivity) openTab(R.id.rl_hz);
		assertTrue(AppHost.idleUntil(5000, () -> coop.gridView.getAdapter() != null));
		assertEquals("发现", ((TextView) coop.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(4, coop.gridView.getCount());
		assertEquals("本地商家", text(coop.gridView, 0, R.id.item_name));
		String cache = APP.getInstance().getSharedPreferences("cacheResult", Context.MODE_PRIVATE).getString("cooperateCache", "");
		assertTrue(cache.contains("本地商家"));

		// Pull up only ends the gesture; pull down fetches the menus again.
		final Object before = coop.gridView.getAdapter();
		drag(coop.refreshView, 350, 50);
		assertTrue(coop.refreshView.getScrollY() > 0);
		waitTasks(10);
		assertEquals(0, coop.refreshView.getScrollY());
		AppHost.idleFor(500);
		assertSame(before, coop.gridView.getAdapter());
		drag(coop.refreshView, 50, 350);
		waitTasks(1000);
		assertTrue(AppHost.idleUntil(5000, () -> coop.gridView.getAdapter() != before));
		assertEquals(0, coop.refreshView.getScrollY());

		// A cell with an in-app link plays its stream.
		click(coop.gridView, 3);
		Intent video = AppHost.nextStarted();
		assertEquals(FullScreenVideoActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("http://service.example/live/tv1.m3u8", video.getStringExtra("linkUrl"));
		assertEquals(0, video.getIntExtra("mediaType", -1));
		assertEquals(1, video.getIntExtra("videoType", -1));
	}

	@Test
	public void governmentAffairs() {
		MicVgwuActivity gov = AppHost.start(MicVgwuActivity.class);
		AdapterView<?> icons = (AdapterView<?>) gov.findViewById(R.id.gv_vgwu);
		assertEquals(3, icons.getCount());
		click(icons, 1);
		final MicVgwuSecondActivity list = AppHost.startNext(1000);
		assertEquals("乡镇资讯", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
		assertTrue(AppHost.idleUntil(5000, () -> list.adapter != null));
		assertEquals(10, list.adapter.getCount());
		// One header row before the items.
		assertEquals("乡镇资讯第1期", text(list.listView, 1, R.id.item_title));

		// Load more adds page 2, the last (15 items): the footer goes.
		View footer = list.findViewById(R.id.xlistview_footer_content);
		list.listView.setSelection(10);
		AppHost.idleFor(100);
		footer.performClick();
		waitTasks(2000);
		assertTrue(AppHost.idleUntil(5000, () -> list.adapter.getCount() == 15));
		assertEquals("乡镇资讯第11期", text(list.listView, 11, R.id.item_title));
		assertEquals(View.GONE, footer.getVisibility());
		// Load more keeps the list where the user scrolled it.
		assertTrue(list.listView.getFirstVisiblePosition() > 0);
		// Refresh goes back to page 1; the next load more is page 2 again.
		drag(list.listView, 50, 350);
		waitTasks(2000);
		assertTrue(AppHost.idleUntil(5000, () -> list.adapter.getCount() == 10));
		footer.performClick();
		waitTasks(2000);
		assertTrue(AppHost.idleUntil(5000, () -> list.adapter.getCount() == 15));
		assertEquals("乡镇资讯第11期", text(list.listView, 11, R.id.item_title));

		// An item opens its page.
		click(list.listView, 2);
		Intent web = AppHost.nextStarted();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("乡镇资讯第2期", web.getStringExtra("title"));
		assertEquals("http://service.example/page/gov2_2.html", web.getStringExtra("link"));
	}

	@Test
	public void ruralInformation() {
		SnInfoActivity sn = AppHost.start(SnInfoActivity.class);
		AdapterView<?> icons = (AdapterView<?>) sn.findViewById(R.id.gv_vgwu);
		assertEquals(4, icons.getCount());
		click(icons, 2);
		final SnSecondActivity list = AppHost.startNext(1000);
		assertEquals("农资行情", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
		assertTrue(AppHost.idleUntil(5000, () -> list.otherAdapter != null));
		assertEquals(10, list.otherAdapter.getCount());
		assertEquals("农资行情第1期", text(list.listView, 1, R.id.item_title));

		// Load more loads page 2 (the last: 15 items) once.
		View footer = list.findViewById(R.id.xlistview_footer_content);
		footer.performClick();
		waitTasks(2000);
		assertTrue(AppHost.idleUntil(5000, () -> list.items.size() == 15));
		assertEquals("农资行情第11期", text(list.listView, 11, R.id.item_title));
		// Refresh clears and reloads page 1, and the header closes.
		drag(list.listView, 50, 350);
		waitTasks(2000);
		assertTrue(AppHost.idleUntil(5000, () -> list.items.size() == 10));
		assertEquals("下拉刷新", ((TextView) list.findViewById(R.id.xlistview_header_hint_textview)).getText().toString());
		assertEquals("农资行情第1期", text(list.listView, 1, R.id.item_title));
		footer.performClick();
		waitTasks(2000);
		assertTrue(AppHost.idleUntil(5000, () -> list.items.size() == 15));
		assertEquals("农资行情第11期", text(list.listView, 11, R.id.item_title));
	}

	/** Feeds the callback a reply and checks that it posted this what to the handler. */
	static void reports(app.net.ResultCallback callback, String reply, Handler handler, int what) {
		callback.onResult(reply);
		assertTrue(handler.hasMessages(what));
	}

	@Test
	public void repliesWithoutANumericCodeReportAnError() {
		offline();
		String object = "{\"msg\":\"\",\"data\":{}}", array = "{\"code\":\"\",\"msg\":\"\",\"data\":[]}";
		MicVgwuActivity gov = AppHost.start(MicVgwuActivity.class);
		reports(new MicVgwuAdvertisementCallback(gov), object, gov.infoHandler, 0);
		CooperateActivity coop = AppHost.start(CooperateActivity.class);
		reports(new CooperateAdvertisementCallback(coop), object, coop.homeHandler, 0);
		SnInfoActivity sn = AppHost.start(SnInfoActivity.class);
		reports(new SnInfoAdvertisementCallback(sn), object, sn.infoHandler, 0);
		reports(new SnInfoInvestCallback(sn), "{\"result\":\"\",\"msg\":\"\",\"data\":[]}", sn.investHandler, 9);
		LotteryActivity lottery = AppHost.start(LotteryActivity.class);
		reports(new LotteryAdCallback(lottery), object, lottery.adHandler, 0);
		reports(new LotteryCategoryCallback(lottery), array, lottery.categoryHandler, 9);
		LotterySecondActivity draws = AppHost.start(LotterySecondActivity.class);
		reports(new LotteryDetailCallback(draws), array, draws.handler, 9);
		// A government list whose first reply is no JSON says there is nothing.
		MicVgwuSecondActivity list = AppHost.start(MicVgwuSecondActivity.class);
		new MicVgwuSecondCallback(list).onResult("<html>");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lottery() {
		final LotteryActivity lottery = AppHost.start(LotteryActivity.class);
		assertTrue(AppHost.idleUntil(5000, () -> lottery.adapter != null));
		assertEquals(4, lottery.gridView.getCount());
		assertEquals("双色球", text(lottery.gridView, 0, R.id.item_name));

		// Pull down fetches the classes again, without doubling them.
		final Object before = lottery.adapter;
		drag(lottery.refreshView, 50, 350);
		waitTasks(1000);
		assertTrue(AppHost.idleUntil(5000, () -> lottery.adapter != before));
		assertEquals(4, lottery.gridView.getCount());

		// A class shows its draw results.
		click(lottery.gridView, 1);
		final LotterySecondActivity draws = AppHost.startNext(1000);
		assertEquals("大乐透", ((TextView) draws.findViewById(R.id.tv_title)).getText().toString());
		assertTrue(AppHost.idleUntil(5000, () -> draws.lotteryAdapter != null));
		assertEquals(5, draws.listView.getCount());
		assertEquals("大乐透", text(draws.listView, 0, R.id.item_title));
		assertEquals("第2024059期", text(draws.listView, 0, R.id.items_type));
		assertEquals("08 13 18 23 28 33 05", text(draws.listView, 0, R.id.items_content));
	}
}
