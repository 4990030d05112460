package com.owen.xyonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.owen.xyonline.APP;
import com.owen.xyonline.AppHost;
import com.owen.xyonline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.Store;

/**
 * The message centre of the logged-in user: pages of ten, pull to refresh, load more, and a message's page.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesActivityTest {

	/** Logs in through the login screen as a user of this test's own. */
	static void logIn(String phone) {
		AppHost.startServer();
		if (Store.user(phone) == null) {
			Store.addUser(phone, "123456");
		}
		LoginActivity login = AppHost.start(LoginActivity.class);
		((EditText) login.findViewById(R.id.username)).setText(phone);
		// the name's captcha check answers first: the app has one POST at a time
		assertTrue(AppHost.idleUntil(5000, () -> login.needCode != null));
		((EditText) login.findViewById(R.id.userpassword)).setText("123456");
		login.findViewById(R.id.login).performClick();
		assertTrue("logged in", AppHost.idleUntil(5000, () -> login.isFinishing()));
		assertTrue(APP.getInstance().hasSession());
	}

	/** Runs the 2 s delay the list gives a pull, then waits for the page. */
	private static void awaitPage(MessagesActivity activity, int size) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertTrue("messages: " + size, AppHost.idleUntil(5000, () -> activity.adapter != null && activity.adapter.getCount() == size));
	}

	@Test
	public void messages() {
		logIn("13900000604");
		MessagesActivity activity = AppHost.start(MessagesActivity.class);
		awaitPage(activity, 10);
		// load more: page 2 holds the last two, and the footer goes
		activity.listView.findViewById(R.id.xlistview_footer_content).performClick();
		awaitPage(activity, 12);
		// pull to refresh: back to page 1, and load more goes on from page 2 again
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			activity.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, action == MotionEvent.ACTION_DOWN ? 50 : 650, 0));
		}
		awaitPage(activity, 10);
		activity.listView.findViewById(R.id.xlistview_footer_content).performClick();
		awaitPage(activity, 12);

		// a message opens its page, which shows its HTML
		activity.listView.performItemClick(null, 1, 0);
		Intent next = AppHost.nextStarted();
		assertEquals(MessagesDetailActivity.class.getName(), next.getComponent().getClassName());
		MessagesDetailActivity detail = AppHost.start(next);
		assertEquals("系统通知1：新公交线路开通", ((TextView) detail.findViewById(R.id.title)).getText().toString());
		assertTrue(AppHost.idleUntil(5000, () -> detail.contentView.getText().toString().contains("尊敬的用户：新公交线路开通。")));

		// a request that gets no reply still ends the loading
		activity.showLoading("加载中，请稍后...", activity);
		detail.showLoading("加载中，请稍后...", detail);
		new MessagesListCallback(activity).onResult(null);
		new MessagesDetailCallback(detail).onResult(null);
		AppHost.idleFor(100);
		assertEquals(View.GONE, ((View) activity.findViewById(R.id.loading_bg).getParent()).getVisibility());
		assertEquals(View.GONE, ((View) detail.findViewById(R.id.loading_bg).getParent()).getVisibility());
	}
}
