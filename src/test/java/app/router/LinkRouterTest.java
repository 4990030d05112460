package app.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.owen.xyonline.AppHost;
import com.owen.xyonline.activity.FullScreenVideoActivity;
import com.owen.xyonline.activity.LiveActivity;
import com.owen.xyonline.activity.LiveBCActivity;
import com.owen.xyonline.activity.LotteryActivity;
import com.owen.xyonline.activity.MainActivity;
import com.owen.xyonline.activity.MicVgwuActivity;
import com.owen.xyonline.activity.SnInfoActivity;
import com.owen.xyonline.activity.WebViewActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Links: xyTypeCode links open their screens, other links the web page, from the app and from a
 * push notification.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkRouterTest {

	private static final String LINK = "http://service.example/app/link?xyTypeCode=";

	/** The screen a link opens from the given activity, or null. */
	private static Intent open(Activity from, String url) {
		while (AppHost.nextStarted() != null) {
		}
		UrlRouter.openUrl(from, url, "标题");
		return AppHost.nextStarted();
	}

	private static String screen(Intent intent) {
		return intent.getComponent().getClassName();
	}

	/** What the user taps: a notification whose payload is a link. */
	private static Intent push(String url) {
		UMessage message = new UMessage();
		message.custom = url;
		PushAgent.getInstance(RuntimeEnvironment.getApplication()).handleClick(message);
		shadowOf(Looper.getMainLooper()).idle();
		return AppHost.nextStarted();
	}

	@Test
	public void liveTabsAndPushClicks() throws Exception {
		AppHost.startServer();
		MainActivity main = AppHost.start(MainActivity.class);
		AppHost.idleFor(1500);
		Activity home = main.getLocalActivityManager().getCurrentActivity();

		// 1004: Main shows its Live tab, on the radio.
		Intent intent = open(home, LINK + "1004&extId=0_0&xyId=x");
		assertEquals(MainActivity.class.getName(), screen(intent));
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof LiveActivity);
		assertTrue(LiveActivity.instance.getLocalActivityManager().getCurrentActivity() instanceof LiveBCActivity);

		// A push opens its screen in a new task.
		intent = push(LINK + "1009&extId=0_0&xyId=x");
		assertEquals(LotteryActivity.class.getName(), screen(intent));
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		intent = push("http://service.example/page/notice.html");
		assertEquals(WebViewActivity.class.getName(), screen(intent));
		assertEquals("http://service.example/page/notice.html", intent.getStringExtra("link"));
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// A Live push that comes before Main exists just starts Main.
		MainActivity.instance = null;
		assertEquals(MainActivity.class.getName(), screen(push(LINK + "1005&extId=0_0&xyId=x")));
		// Android brings the running Main back rather than a second one on its Home tab.
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager().getActivityInfo(main.getComponentName(), 0).launchMode);
	}

	@Test
	public void linkFormat() {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();

		// 1002: extId is needLogin_hideShare; xyId is the page and runs to the end of the link.
		Intent web = open(from, LINK + "1002&extId=1_1&xyId=http://service.example/page/a.html?x=1&y=2");
		assertEquals(WebViewActivity.class.getName(), screen(web));
		assertEquals("1", web.getStringExtra("isNeedLogin"));
		assertEquals("1", web.getStringExtra("isHideShare"));
		assertEquals("http://service.example/page/a.html?x=1&y=2", web.getStringExtra("link"));
		web = open(from, LINK + "1002&xyId=http://service.example/page/b.html");
		assertEquals("0", web.getStringExtra("isNeedLogin"));
		assertEquals("0", web.getStringExtra("isHideShare"));
		assertNull(open(from, LINK + "1002&extId=0_0&xyId="));

		// 1006: extId is live_landscape.
		Intent video = open(from, LINK + "1006&extId=1_0&xyId=http://service.example/live/tv1.m3u8");
		assertEquals(FullScreenVideoActivity.class.getName(), screen(video));
		assertEquals("http://service.example/live/tv1.m3u8", video.getStringExtra("linkUrl"));
		assertEquals(1, video.getIntExtra("mediaType", -1));
		assertEquals(0, video.getIntExtra("videoType", -1));
		video = open(from, LINK + "1006&extId=_1&xyId=http://service.example/live/tv1.m3u8");
		assertEquals(0, video.getIntExtra("mediaType", -1));
		assertEquals(1, video.getIntExtra("videoType", -1));

		assertEquals(SnInfoActivity.class.getName(), screen(open(from, LINK + "1007")));
		assertEquals(MicVgwuActivity.class.getName(), screen(open(from, LINK + "1008&extId=0_0&xyId=x")));
		// Home, ignored, unknown and malformed codes open nothing.
		for (String code : new String[] { "1001", "1010", "1011", "abc", "" }) {
			assertNull(code, open(from, LINK + code + "&extId=0_0&xyId=x"));
		}

		// Any other link opens the web page with its title; no link, nothing.
		web = open(from, "http://service.example/page/power.html");
		assertEquals(WebViewActivity.class.getName(), screen(web));
		assertEquals("标题", web.getStringExtra("title"));
		assertEquals("http://service.example/page/power.html", web.getStringExtra("link"));
		assertNull(open(from, null));
	}
}
