/*
 * Robolectric tests that drive the Live section's screens and check what they show and which
 * intents they start. Sub-tab screens are reached through their parent with current(), which reads
 * the activity hosted by an ActivityGroup's LocalActivityManager: Main hosts Live, and Live hosts
 * the TV, radio and video screens. The helpers count adapter rows, build cells from adapters,
 * click items, fake drags with dispatchTouchEvent, and move the main looper's clock so the
 * screens' delayed tasks run. Each test only inspects the intents it starts, and reads them back
 * with AppHost.nextStarted().
 */
package com.owen.xyonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.Gson;
import com.owen.xyonline.AppHost;
import com.owen.xyonline.R;
import com.owen.xyonline.model.HomeMenusBean;
import com.owen.xyonline.view.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.com.video.venvy.param.JjVideoView;

/**
 * The Live tab: its three sub-tabs (TV, radio, video), the live news list, the full-screen player
 * and the channel screen, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

	/**
	 * Runs before every test, so each test starts with its own AppHost.startServer() call.
	 */
	@Before
	public void setUp() {
		AppHost.startServer();
	}

	/**
	 * The caller's expected type decides T; if the hosted activity is of another type, the
	 * ClassCastException surfaces at the caller's assignment.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> T current(ActivityGroup group) {
		return (T) group.getLocalActivityManager().getCurrentActivity();
	}

	/**
	 * Gives 0 while no adapter is set, so polling conditions can run before any reply has arrived;
	 * an id that is not an AdapterView throws ClassCastException.
	 */
	private static int count(Activity activity, int id) {
		AdapterView<?> view = (AdapterView<?>) activity.findViewById(id);
		return view.getAdapter() == null ? 0 : view.getAdapter().getCount();
	}

	/**
	 * Same rule as count, applied to the ListView inside the pull-to-refresh wrapper.
	 */
	private static int rows(PullToRefreshListView list) {
		return list.getRefreshableView().getAdapter() == null ? 0 : list.getRefreshableView().getAdapter().getCount();
	}

	/** The text that the adapter shows in the view with this id of the cell at position. */
	private static String cellText(AdapterView<?> grid, int position, int id) {
		// A null convertView makes the adapter build a fresh cell, so the text is what it binds
		// for that position whether or not the row is on screen.
		View cell = grid.getAdapter().getView(position, null, grid);
		return ((TextView) cell.findViewById(id)).getText().toString();
	}

	private static void click(AdapterView<?> view, int position) {
		// Passes the position as the id too, so a listener receives id equal to position.
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
	}

	/** A finger put down at fromY on the view, moved to toY and lifted. */
	private static void drag(View view, int fromY, int toY) {
		// All four events share downTime t, and their event times step by 10 ms; x stays at 100.
		// For drag(v, 20, 320) the y values are DOWN 20, MOVE 20 + 300/4 = 95, MOVE 320, UP 320,
		// so the view sees motion before the final point.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) / 4, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	/** Pulls a list down from its top. */
	private static void pullDown(View view) {
		// A 300 px downward drag starting 20 px below the view's top.
		drag(view, 20, 320);
	}

	/** Scrolls a list to its end and pulls it up from there. */
	private static void pullUp(PullToRefreshListView view) {
		ListView list = view.getRefreshableView();
		// Selects the last row (getCount() - 1); the 100 ms idle lets the list settle at its end
		// before the drag.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Drags upward by 300 px, from 20 px above the bottom edge to 320 px above it, so the view
		// must already have a height.
		drag(view, view.getHeight() - 20, view.getHeight() - 320);
	}

	/** Lets the main looper's clock run on, for the screens' delayed tasks. */
	private static void wait(int ms) {
		// Moves the paused main looper's clock forward by ms and runs the tasks that fall due
		// within it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static HomeMenusBean column(String id, String type) {
		// Builds the bean from JSON holding only id and type, so every other field keeps Gson's
		// default.
		return new Gson().fromJson("{\"id\":\"" + id + "\",\"type\":\"" + type + "\"}", HomeMenusBean.class);
	}

	private static <T extends Activity> T newsOf(String from, HomeMenusBean item) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveNewsActivity.class);
		intent.putExtra("from", from);
		// The bean goes in as a Serializable extra, as the later getSerializableExtra reads show.
		intent.putExtra("item", item);
		return AppHost.start(intent);
	}

	/**
	 * Only builds the intent, so a caller can start it with AppHost.start or with
	 * Robolectric.buildActivity.
	 */
	private static Intent player(String url, int mediaType, int videoType) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenVideoActivity.class);
		intent.putExtra("linkUrl", url);
		intent.putExtra("mediaType", mediaType);
		intent.putExtra("videoType", videoType);
		return intent;
	}

	/** The play/pause button the player's controller shows. */
	private static TextView playButton(JjVideoView video) {
		// Found by child index: the first child of the video view is a ViewGroup whose first child
		// is the button, so a change in the controller's child order breaks this lookup.
		return (TextView) ((ViewGroup) video.getChildAt(0)).getChildAt(0);
	}

	@Test
	public void liveTabSwitchesSubTabsAndBackGoesHome() {
		MainActivity main = AppHost.start(MainActivity.class);
		// Idles a second before the tab click.
		AppHost.idleFor(1000);
		main.findViewById(R.id.rl_zhibo).performClick();
		// MainActivity is an ActivityGroup, so the Live tab's screen is its current hosted
		// activity; Live in turn starts on the TV sub-tab.
		LiveActivity live = current(main);
		assertEquals("视听", ((TextView) live.findViewById(R.id.tv_title)).getText().toString());
		assertTrue(current(live) instanceof LiveTVActivity);

		live.findViewById(R.id.tv_bc).performClick();
		assertTrue(current(live) instanceof LiveBCActivity);
		live.findViewById(R.id.tv_mv).performClick();
		assertTrue(current(live) instanceof LiveMVActivity);
		// The selected sub-tab's text takes the baise color.
		assertEquals(live.getResources().getColor(R.color.baise),
				((TextView) live.findViewById(R.id.tv_mv)).getCurrentTextColor());
		live.findViewById(R.id.tv_tv).performClick();
		assertTrue(current(live) instanceof LiveTVActivity);

		// Back on the radio sub-tab, as the Live tab's window gets it: Main goes back to Home.
		live.findViewById(R.id.tv_bc).performClick();
		// The key goes to the Live tab window's decor view, not to MainActivity, and still brings
		// Main back to tab 0 with Home hosted.
		live.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(0, ((TabHost) main.findViewById(R.id.mTabhost)).getCurrentTab());
		assertTrue(current(main) instanceof HomeActivity);
	}

	@Test
	public void tvFillsChannelsAndColumnsReloadsAndOpensThem() {
		LiveActivity live = AppHost.start(LiveActivity.class);
		LiveTVActivity tv = current(live);
		// The TV screen loads four channels and two columns.
		assertTrue(AppHost.idleUntil(5000, () -> count(tv, R.id.gv_zb) == 4 && count(tv, R.id.gv_colum) == 2));
		AdapterView<?> channels = (AdapterView<?>) tv.findViewById(R.id.gv_zb);
		AdapterView<?> columns = (AdapterView<?>) tv.findViewById(R.id.gv_colum);
		assertEquals("新闻综合频道", cellText(channels, 0, R.id.items_name));
		assertEquals("生活直通车", cellText(columns, 1, R.id.items_name));

		// Pull down: the lists are cleared and loaded again, not doubled.
		pullDown(tv.findViewById(R.id.refresh_root));
		// Lets the delayed tasks of the pull run; the refresh time view is then shown.
		wait(1000);
		assertEquals(View.VISIBLE, tv.findViewById(R.id.refresh_time).getVisibility());
		assertTrue(AppHost.idleUntil(5000, () -> count(tv, R.id.gv_zb) == 4));
		assertEquals(2, count(tv, R.id.gv_colum));

		// The second channel maps to the tv2 stream, opened with videoType 1.
		click(channels, 1);
		Intent video = AppHost.nextStarted();
		assertEquals(FullScreenVideoActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("http://service.example/live/tv2.m3u8", video.getStringExtra("linkUrl"));
		assertEquals(1, video.getIntExtra("videoType", -1));

		// The second column carries id 202 and the origin "tv" to the news list.
		click(columns, 1);
		Intent news = AppHost.nextStarted();
		assertEquals(LiveNewsActivity.class.getName(), news.getComponent().getClassName());
		assertEquals("tv", news.getStringExtra("from"));
		assertEquals("202", ((HomeMenusBean) news.getSerializableExtra("item")).getId());
	}

	@Test
	public void radioPlaysOnPressListsColumnsAndMindsTheScreen() {
		LiveActivity live = AppHost.start(LiveActivity.class);
		// The result is not asserted here; the call only paces the test until the first sub-tab
		// has filled.
		AppHost.idleUntil(5000, () -> count(current(live), R.id.gv_zb) == 4);
		live.findViewById(R.id.tv_bc).performClick();
		LiveBCActivity bc = current(live);
		assertTrue(AppHost.idleUntil(5000, () -> count(bc, R.id.gv_colum) == 2));
		assertEquals("交通广播", cellText((AdapterView<?>) bc.findViewById(R.id.gv_colum), 0, R.id.items_name));

		// The radio banner's player opens the stream but plays only when the user presses play.
		JjVideoView video = (JjVideoView) bc.findViewById(R.id.video);
		// The banner's background is created from the mipmap banner_radio resource.
		assertEquals(R.mipmap.banner_radio, shadowOf(video.getChildAt(0).getBackground()).getCreatedFromResId());
		// Once the progress layout is gone the stream has opened, yet it is not playing until the
		// button is pressed.
		assertTrue(AppHost.idleUntil(5000, () -> bc.findViewById(R.id.sdk_ijk_progress_bar_layout).getVisibility() == View.GONE));
		assertFalse(video.isPlaying());
		playButton(video).performClick();
		assertTrue(video.isPlaying());
		assertEquals("暂停", playButton(video).getText().toString());

		// Screen off pauses; screen on mutes; after the unlock the volume comes back.
		Context app = RuntimeEnvironment.getApplication();
		AudioManager audio = (AudioManager) bc.getSystemService(Context.AUDIO_SERVICE);
		// A known volume of 7 makes the later restore checkable.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// Each broadcast is sent through the application, and 100 ms of idling lets the receivers
		// run.
		AppHost.idleFor(100);
		assertFalse(video.isPlaying());
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		AppHost.idleFor(100);
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		AppHost.idleFor(100);
		// The restore task counts 500 ticks of 1 ms before it sets the volume back.
		for (int i = 0; i < 600; i++) {
			wait(1);
		}
		assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// The second radio column carries id 302 and the origin "bc".
		click((AdapterView<?>) bc.findViewById(R.id.gv_colum), 1);
		Intent news = AppHost.nextStarted();
		assertEquals(LiveNewsActivity.class.getName(), news.getComponent().getClassName());
		assertEquals("bc", news.getStringExtra("from"));
		assertEquals("302", ((HomeMenusBean) news.getSerializableExtra("item")).getId());
	}

	@Test
	public void videosPageByTenReloadAndOpen() {
		LiveActivity live = AppHost.start(LiveActivity.class);
		AppHost.idleUntil(5000, () -> count(current(live), R.id.gv_zb) == 4);
		live.findViewById(R.id.tv_mv).performClick();
		LiveMVActivity mv = current(live);
		PullToRefreshListView list = (PullToRefreshListView) mv.findViewById(R.id.lv_news);
		// The first page holds ten videos.
		assertTrue(AppHost.idleUntil(5000, () -> rows(list) == 10));
		assertEquals("微视频1：新公交线路开通", cellText(list.getRefreshableView(), 0, R.id.item_title));

		pullUp(list);
		// Pull-up adds a second page of two, making 12 rows.
		assertTrue(AppHost.idleUntil(5000, () -> rows(list) == 12));
		// the list stays where it was scrolled: back to its top to pull it down
		assertTrue(list.getRefreshableView().getFirstVisiblePosition() > 0);
		list.getRefreshableView().setSelection(0);
		wait(100);
		pullDown(list);
		// Pull-down replaces the rows with the first page, giving 10 again.
		assertTrue(AppHost.idleUntil(5000, () -> rows(list) == 10));

		// a pull offline tells so, and the next pull online loads again
		ConnectivityManager cm = (ConnectivityManager) mv.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is kept so that it can be restored after the offline pull.
		NetworkInfo online = cm.getActiveNetworkInfo();
		// A null active network makes the device appear offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		pullDown(list);
		assertEquals("网络异常,请检查网络!", ShadowToast.getTextOfLatestToast());
		shadowOf(cm).setActiveNetworkInfo(online);
		pullDown(list);
		assertTrue(AppHost.idleUntil(5000, () -> rows(list) == 10));

		// The third row maps to video3, so the stream number is the position plus one.
		click(list.getRefreshableView(), 2);
		Intent video = AppHost.nextStarted();
		assertEquals(FullScreenVideoActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("http://service.example/live/video3.m3u8", video.getStringExtra("linkUrl"));
	}

	@Test
	public void liveNewsPagesAColumnAndOpensItsItems() {
		// Column 201 of type 1, opened from the TV sub-tab.
		LiveNewsActivity news = newsOf("tv", column("201", "1"));
		PullToRefreshListView list = (PullToRefreshListView) news.findViewById(R.id.lv_news);
		assertTrue(AppHost.idleUntil(5000, () -> rows(list) == 10));
		assertEquals("直播频道", ((TextView) news.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("新闻回看第1期", cellText(list.getRefreshableView(), 0, R.id.item_title));
		// The no-data view stays hidden while rows exist.
		assertEquals(View.GONE, news.findViewById(R.id.tv_nodata).getVisibility());

		pullUp(list);
		assertTrue(AppHost.idleUntil(5000, () -> rows(list) == 12));

		// Position 11 is the last of the 12 rows, and its address ends in _12; an item opened from
		// the TV origin uses mediaType 0.
		click(list.getRefreshableView(), 11);
		Intent video = AppHost.nextStarted();
		assertEquals("http://service.example/live/vod201_12.m3u8", video.getStringExtra("linkUrl"));
		assertEquals(0, video.getIntExtra("mediaType", -1));
	}

	@Test
	public void liveNewsRadioItemsPlayAsAudioAndAnEmptyColumnSaysSo() {
		// Column 301 of type 2, opened from radio, holds five items.
		LiveNewsActivity radio = newsOf("bc", column("301", "2"));
		PullToRefreshListView list = (PullToRefreshListView) radio.findViewById(R.id.lv_news);
		assertTrue(AppHost.idleUntil(5000, () -> rows(list) == 5));
		click(list.getRefreshableView(), 0);
		// A radio item opens with mediaType 1.
		assertEquals(1, AppHost.nextStarted().getIntExtra("mediaType", -1));

		// Column 299 has no items, so a toast is shown and the no-data view appears.
		LiveNewsActivity empty = newsOf("tv", column("299", "1"));
		assertTrue(AppHost.idleUntil(5000, () -> "没有数据".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_nodata).getVisibility());
	}

	@Test
	public void repliesWithoutCodeColumnsOrItemsEndCleanly() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// The device is offline before the Live tab starts, and the replies below are handed
		// straight to fresh callbacks.
		shadowOf(cm).setActiveNetworkInfo(null);
		LiveActivity live = AppHost.start(LiveActivity.class);
		LiveTVActivity tv = current(live);
		// The bodies have either no code and an empty data object, or a code and one channel
		// object with no fields.
		ListsTest.reports(new LiveTVLoadCallback(tv), "{\"msg\":\"\",\"data\":{}}", tv.handler, 9);
		ListsTest.reports(new LiveTVLoadCallback(tv), "{\"code\":\"1\",\"data\":{\"channels\":[{}]}}", tv.handler, 1);
		live.findViewById(R.id.tv_bc).performClick();
		LiveBCActivity bc = current(live);
		ListsTest.reports(new LiveBCColumnCallback(bc), "{\"msg\":\"\",\"data\":{}}", bc.dataHandler, 9);
		// videos: a first reply that is no JSON, then a failed request that ends the loading
		live.findViewById(R.id.tv_mv).performClick();
		LiveMVActivity mv = current(live);
		// "<html>" is not JSON; idle() runs whatever the callback posted to the main looper.
		new LiveMVCallback(mv).onResult("<html>");
		shadowOf(Looper.getMainLooper()).idle();
		// The loading view is shown first, so the check below proves that a null result hides it.
		mv.showLoading("", mv);
		new LiveMVCallback(mv).onResult(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(mv.findViewById(R.id.loading_bg).isShown());
		// a later page without items ends the paging
		shadowOf(cm).setActiveNetworkInfo(online);
		LiveNewsActivity news = newsOf("tv", column("201", "1"));
		PullToRefreshListView list = (PullToRefreshListView) news.findViewById(R.id.lv_news);
		assertTrue(AppHost.idleUntil(5000, () -> rows(list) == 10));
		// An empty vods array after the first page ends the paging with a toast.
		new LiveNewsLoadCallback(news).onResult("{\"code\":\"1\",\"data\":{\"vods\":[]}}");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void playerPlaysTheStreamItIsGiven() {
		// mediaType 0 and videoType 1; unlike the radio banner, this player starts by itself.
		FullScreenVideoActivity player = AppHost.start(player("http://service.example/live/tv1.m3u8", 0, 1));
		JjVideoView video = (JjVideoView) player.findViewById(R.id.video);
		assertEquals("http://service.example/live/tv1.m3u8", video.getVideoPath());
		assertTrue(AppHost.idleUntil(5000, () -> video.isPlaying()));
		assertEquals(View.GONE, player.findViewById(R.id.sdk_ijk_progress_bar_layout).getVisibility());
		assertEquals("暂停", playButton(video).getText().toString());
		assertFalse(player.isFinishing());
	}

	@Test
	public void playerClosesOnAnEmptyOrUnopenableAddress() {
		String bad = RuntimeEnvironment.getApplication().getString(R.string.bad_video_url);
		// Only onCreate runs, and the empty address already finishes the activity and shows the
		// bad-address toast.
		FullScreenVideoActivity empty = Robolectric.buildActivity(FullScreenVideoActivity.class, player("", 0, 0)).create().get();
		assertTrue(empty.isFinishing());
		assertEquals(bad, ShadowToast.getTextOfLatestToast());

		// The toast is reset so the next assertion cannot pass on the earlier one.
		ShadowToast.reset();
		// tv9 cannot be opened, so the player finishes once the open fails.
		FullScreenVideoActivity missing = AppHost.start(player("http://service.example/live/tv9.m3u8", 0, 0));
		assertTrue(AppHost.idleUntil(5000, () -> missing.isFinishing()));
		assertEquals(bad, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void channelScreenTabsSwapTheIconGrids() {
		LiveChanalActivity chanal = AppHost.start(LiveChanalActivity.class);
		AdapterView<?> grid = (AdapterView<?>) chanal.findViewById(R.id.gv_live);
		assertEquals("直播频道", ((TextView) chanal.findViewById(R.id.tv_title)).getText().toString());
		// The count is asserted without idling, so the grid's adapter is already in place when
		// start returns.
		assertEquals(6, grid.getAdapter().getCount());
		assertEquals("我的收藏", cellText(grid, 0, R.id.item_name));

		chanal.findViewById(R.id.tv_life).performClick();
		// The tv_life tab swaps in a grid of nine cells, and tv_news brings back the six.
		assertEquals(9, grid.getAdapter().getCount());
		assertEquals("夜色斑斓", cellText(grid, 1, R.id.item_name));
		chanal.findViewById(R.id.tv_news).performClick();
		assertEquals(6, grid.getAdapter().getCount());
	}
}
