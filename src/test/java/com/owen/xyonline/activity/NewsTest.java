package com.owen.xyonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.owen.xyonline.AppHost;
import com.owen.xyonline.R;
import com.owen.xyonline.model.NewsBean;
import com.owen.xyonline.view.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The news list, opened from a "更多" link of the Home page.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	static String title(ListView list, int position) {
		return ((NewsBean) list.getAdapter().getItem(position)).getTitle();
	}

	/** A layout pass that resizes the view without measuring it, as a change beside it does. */
	static void layout(View view) {
		view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom() - 1);
	}

	@Test
	public void listStaysInStepAndAFailedRequestEndsTheLoading() {
		AppHost.startServer();
		NewsActivity news = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class).putExtra("from", "moreNews"));
		ListView list = ((PullToRefreshListView) news.findViewById(R.id.lv_news)).getRefreshableView();
		assertTrue(AppHost.idleUntil(5000, () -> list.getAdapter().getCount() == 10));
		// a tab empties the list, and a reply's items come in, each before its handler runs
		news.findViewById(R.id.tv_hot).performClick();
		layout(list);
		assertTrue(AppHost.idleUntil(5000, () -> list.getAdapter().getCount() == 10));
		AppHost.idleFor(300);
		new NewsCallback(news).onResult("{\"code\":\"1\",\"data\":[{\"title\":\"t\"}]}");
		layout(list);
		shadowOf(Looper.getMainLooper()).idle();
		news.showLoading("", news);
		new NewsCallback(news).onResult(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(news.findViewById(R.id.loading_bg).isShown());
	}

	@Test
	public void newsList() {
		HomeActivity home = HomeTest.startHome();
		home.floorScroll.findViewById(R.id.ll_more_hots).performClick();
		NewsActivity news = AppHost.startNext(2000);
		PullToRefreshListView refresh = (PullToRefreshListView) news.findViewById(R.id.lv_news);
		ListView list = refresh.getRefreshableView();
		// the hot tab, ten items a page
		assertTrue(AppHost.idleUntil(5000, () -> list.getAdapter().getCount() == 10));
		assertEquals(news.getResources().getColor(R.color.baise), ((TextView) news.findViewById(R.id.tv_hot)).getCurrentTextColor());
		assertEquals("热点资讯1：新公交线路开通", title(list, 0));
		// the local tab
		news.findViewById(R.id.tv_local).performClick();
		assertTrue(AppHost.idleUntil(5000, () -> list.getAdapter().getCount() == 10 && title(list, 0).startsWith("同城资讯")));
		// pull up at the end: the next page
		list.setSelection(9);
		AppHost.idleFor(100);
		HomeTest.pull(refresh, -600);
		assertTrue(AppHost.idleUntil(5000, () -> list.getAdapter().getCount() == 20));
		assertEquals("同城资讯20：社区文化节开幕", title(list, 19));
		// the last page is short: after it the list no longer loads on pull up
		list.setSelection(19);
		AppHost.idleFor(100);
		HomeTest.pull(refresh, -600);
		assertTrue(AppHost.idleUntil(5000, () -> list.getAdapter().getCount() == 25 && !refresh.isRefreshing()));
		list.setSelection(24);
		AppHost.idleFor(100);
		HomeTest.pull(refresh, -600);
		assertFalse(refresh.isRefreshing());
		// pull down at the top: page one again
		list.setSelection(0);
		AppHost.idleFor(100);
		HomeTest.pull(refresh, 600);
		assertTrue(AppHost.idleUntil(5000, () -> list.getAdapter().getCount() == 10 && !refresh.isRefreshing()));
		// an item opens its page
		list.performItemClick(list.getChildAt(2), 2, 2);
		Intent web = HomeTest.started(WebViewActivity.class);
		assertEquals("同城资讯3：夏季防汛提示", web.getStringExtra("title"));
		assertEquals("http://service.example/page/news1_3.html", web.getStringExtra("link"));
		assertEquals("http://service.example/img/news.png", web.getStringExtra("pic"));
		// a pull offline tells so and puts the header back
		ConnectivityManager cm = (ConnectivityManager) news.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		HomeTest.pull(refresh, 600);
		assertEquals("网络异常,请检查网络!", ShadowToast.getTextOfLatestToast());
		assertFalse(refresh.isRefreshing());
	}
}
