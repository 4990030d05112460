/*
 * Drives the custom pull-to-refresh widgets, the banner slider and the progress rings under
 * Robolectric with real layout passes and synthetic touch gestures. Each widget is laid out at 320
 * by 400 by layOut before any drag, so pulls that start at y 50 begin near its top and pulls that
 * start at y 350 near its bottom. SHORT and LONG finger distances are expected to fall below and
 * above each widget's trigger point. The anonymous listeners only increment counters, which are
 * then compared after each gesture.
 */
package com.owen.xyonline.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.owen.xyonline.R;
import com.owen.xyonline.view.bannerview.SliderLayout;
import com.owen.xyonline.view.pulltorefresh.PullToRefreshBase;
import com.owen.xyonline.view.pulltorefresh.PullToRefreshListView;
import com.owen.xyonline.view.refresh.PullToRefreshScrollView;

import banner.BannerSlide;
import slides.BannerSlideBuilder;
import slides.BannerSlides;

/**
 * The rules the list screens rest on: a pull past the header's (footer's) height calls the right
 * listener once, a shorter one nothing; completion puts the widget back; a banner slide's click
 * reports that slide's link; a progress ring still draws after it is detached and reattached.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

	/**
	 * This is the application context, so the widgets are not on any window unless a test puts
	 * them in an activity.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/** Header and footer are 60dp high; Robolectric's screen is mdpi, so 60 px. */
	private static final int SHORT = 80;
	/**
	 * A 300 px pull is expected to cross the trigger point of every widget here, while the 80 px
	 * SHORT pull must not.
	 */
	private static final int LONG = 300;

	/** A finger put down at fromY, moved to toY and lifted. */
	private static void drag(View view, int fromY, int toY) {
		// All four events share the down time t, so the view takes them as one gesture, with event
		// times 10 ms apart.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		// The first move goes a quarter of the way; with integer division, a drag from 50 to 350
		// moves to 125 and then to 350.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) / 4, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	private static void layOut(View view) {
		// EXACTLY specs fix the size at 320 by 400 whatever the content.
		view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 320, 400);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void pullToRefreshView2() {
		final int[] calls = new int[2];
		PullToRefreshView2 view = new PullToRefreshView2(context, null);
		ScrollView child = new ScrollView(context);
		child.addView(new TextView(context));
		view.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// No inflater calls onFinishInflate for a view built in code, so the test calls it by
		// hand, after addView, so that the ScrollView child exists when it runs.
		view.onFinishInflate();
		view.setOnHeaderRefreshListener(new PullToRefreshView2.OnHeaderRefreshListener() {
			@Override
			public void onPullDownToRefresh(PullToRefreshView2 v) {
				calls[0]++;
			}
		});
		view.setOnFooterRefreshListener(new PullToRefreshView2.OnFooterRefreshListener() {
			@Override
			public void onPullUpToRefresh(PullToRefreshView2 v) {
				calls[1]++;
			}
		});
		layOut(view);

		// A downward pull from 50 to 130 must call nothing, leave the scroll at 0 and keep the
		// idle hint.
		drag(view, 50, 50 + SHORT);
		assertArrayEquals(0, 0, calls);
		assertEquals(0, view.getScrollY());
		assertEquals("下拉刷新", text(view, R.id.refresh_hint));

		drag(view, 50, 50 + LONG);
		assertArrayEquals(1, 0, calls);
		assertEquals("正在刷新...", text(view, R.id.refresh_hint));
		// No second refresh while one runs.
		drag(view, 50, 50 + LONG);
		assertArrayEquals(1, 0, calls);

		// Completion must reset the scroll and the hint; setLastUpdatedLabel shows the time after
		// a fixed prefix.
		view.onPullDownRefreshComplete();
		view.setLastUpdatedLabel("12-16 20:30");
		assertEquals(0, view.getScrollY());
		assertEquals("下拉刷新", text(view, R.id.refresh_hint));
		assertEquals("最后更新：12-16 20:30", text(view, R.id.refresh_time));

		// Upward pulls from near the bottom drive the footer, so the header count must stay at 1
		// through both of them.
		drag(view, 350, 350 - SHORT);
		assertArrayEquals(1, 0, calls);
		drag(view, 350, 350 - LONG);
		assertArrayEquals(1, 1, calls);
		assertEquals("正在加载...", text(view, R.id.pull_to_load_text));
		view.onPullUpRefreshComplete();
		assertEquals(0, view.getScrollY());
		assertEquals("上拉加载更多", text(view, R.id.pull_to_load_text));
	}

	@Test
	public void xListView() {
		final int[] calls = new int[2];
		XListView list = new XListView(context, null);
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
				Arrays.asList("a", "b", "c")));
		list.setLoadMoreListener(new XListView.LoadMoreListener() {
			@Override
			public void onRefresh() {
				calls[0]++;
			}

			@Override
			public void onLoadMore() {
				calls[1]++;
			}
		});
		// Without a layout the list has no rows to drag and no header height to compare against.
		layOut(list);
		// One header row: the callers' position - 1 is the item index.
		assertEquals("a", list.getItemAtPosition(1));

		drag(list, 50, 50 + SHORT);
		assertArrayEquals(0, 0, calls);
		drag(list, 50, 50 + LONG);
		assertArrayEquals(1, 0, calls);
		assertEquals("正在加载...", text(list, R.id.xlistview_header_hint_textview));
		// stopRefresh must put the header hint back to idle, and setRefreshTime writes the time
		// after its own prefix.
		list.stopRefresh();
		list.setRefreshTime("12-16 20:30");
		assertEquals("下拉刷新", text(list, R.id.xlistview_header_hint_textview));
		assertEquals("上次更新时间：12-16 20:30", text(list, R.id.xlistview_header_time));

		// Pull-up loads more only while enabled.
		drag(list, 350, 350 - LONG);
		// Load-more starts disabled, so this upward pull must leave the footer count at 0.
		assertArrayEquals(1, 0, calls);
		list.setLoadMoreEnabled(true);
		drag(list, 350, 350 - LONG);
		assertArrayEquals(1, 1, calls);
		// stopLoadMore resets the footer hint to its idle text.
		list.stopLoadMore();
		assertEquals("查看更多", text(list, R.id.xlistview_footer_hint_textview));
	}

	@Test
	public void pullToRefreshListAndScrollView() {
		final List<String> calls = new ArrayList<String>();
		PullToRefreshListView list = new PullToRefreshListView(context, null);
		list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> v) {
				calls.add("down");
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> v) {
				calls.add("up");
			}
		});
		layOut(list);
		// PULL_FROM_START (the default) refreshes from the top only.
		drag(list, 350, 350 - LONG);
		drag(list, 50, 50 + SHORT);
		// Neither the upward pull (blocked by the default mode) nor the short downward pull may
		// reach a listener.
		assertEquals(Arrays.<String>asList(), calls);
		drag(list, 50, 50 + LONG);
		assertEquals(Arrays.asList("down"), calls);
		// The list stays in the refreshing state until onRefreshComplete is called.
		assertTrue(list.isRefreshing());
		list.onRefreshComplete();
		assertFalse(list.isRefreshing());
		// With BOTH, an upward pull reaches onPullUpToRefresh; the list keeps order, so "down"
		// must come before "up".
		list.setMode(PullToRefreshBase.Mode.BOTH);
		drag(list, 350, 350 - LONG);
		assertEquals(Arrays.asList("down", "up"), calls);
		list.onRefreshComplete();
		// After completion the list has to scroll back to 0.
		assertEquals(0, list.getScrollY());

		final int[] refreshes = new int[1];
		PullToRefreshScrollView scroll = new PullToRefreshScrollView(context, null);
		// The scroll variant must wrap a FloorScrollView, not a plain ScrollView.
		assertTrue(scroll.getRefreshableView() instanceof com.owen.xyonline.view.refresh.FloorScrollView);
		// This PullToRefreshBase comes from the refresh package, a different class from the
		// pulltorefresh one used above, with onRefresh and onPullUp callbacks; only onRefresh is
		// counted here.
		scroll.setOnRefreshListener(new com.owen.xyonline.view.refresh.PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(com.owen.xyonline.view.refresh.PullToRefreshBase<ScrollView> v) {
				refreshes[0]++;
			}

			@Override
			public void onPullUp(com.owen.xyonline.view.refresh.PullToRefreshBase<ScrollView> v) {
			}
		});
		layOut(scroll);
		drag(scroll, 50, 50 + SHORT);
		assertEquals(0, refreshes[0]);
		drag(scroll, 50, 50 + LONG);
		assertEquals(1, refreshes[0]);
		assertEquals("正在刷新...", text(scroll, R.id.pull_to_refresh_header_hint_textview));
		scroll.onRefreshComplete();
		// After completion the hint goes back to its idle wording, which differs from the list
		// widget's.
		assertEquals("下拉可以刷新", text(scroll, R.id.pull_to_refresh_header_hint_textview));
	}

	@Test
	public void sliderReportsClickedSlide() {
		// ImageLoader is a process-wide singleton, so it is set up only if an earlier test has not
		// already done so.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
		}
		final List<String> clicked = new ArrayList<String>();
		BannerSlide.OnBannerClickListener listener = new BannerSlide.OnBannerClickListener() {
			@Override
			public void onBannerClick(BannerSlide slider) {
				clicked.add(slider.getUrl());
			}
		};
		SliderLayout slider = new SliderLayout(context, null);
		slider.setIndicatorPosition(SliderLayout.IndicatorPosition.Center_Bottom);
		for (String url : new String[] { "http://service.example/a.html", "http://service.example/b.html" }) {
			BannerSlideBuilder slide = new BannerSlideBuilder(context);
			// The image address is left empty; the click check reads only the link url.
			slide.setUrl(url).setImageUrl("").setScaleType(BannerSlides.BannerScaleType.CenterInside)
					.setOnSliderClickListener(listener);
			slider.addSlider(slide);
		}
		assertEquals(2, slider.getPagerAdapter().getCount());
		// The centre-bottom indicator holds one dot per slide, so there are two.
		assertEquals(2, ((ViewGroup) slider.findViewById(R.id.default_center_bottom_indicator)).getChildCount());
		// The pager fills its pages once it is on a window.
		Robolectric.buildActivity(Activity.class).setup().get().setContentView(slider);
		// Idling the main looper runs the posted work, so the pager has built its pages before
		// they are counted.
		shadowOf(Looper.getMainLooper()).idle();

		// The pager holds slide 0 and its neighbour, slide 1.
		ViewGroup pager = (ViewGroup) slider.findViewById(R.id.daimajia_slider_viewpager);
		assertEquals(2, pager.getChildCount());
		// Child 1 is slide 1, so its click must report b.html first, and child 0 must then report
		// a.html.
		pager.getChildAt(1).performClick();
		assertEquals(Arrays.asList("http://service.example/b.html"), clicked);
		pager.getChildAt(0).performClick();
		assertEquals(Arrays.asList("http://service.example/b.html", "http://service.example/a.html"), clicked);
	}

	@Test
	public void progressRingDrawsAfterReattach() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout frame = new FrameLayout(activity);
		activity.setContentView(frame);
		// Each ring is added, removed and added again before it is drawn, so draw runs after a
		// detach and reattach; the test passes as long as draw does not throw.
		for (View ring : new View[] { new RoundProgressView(activity, null), new RoundProgressView2(activity, null) }) {
			frame.addView(ring);
			frame.removeView(ring);
			frame.addView(ring);
			layOut(ring);
			// Drawing into a canvas backed by a 320 by 400 ARGB bitmap runs onDraw without a
			// screen.
			ring.draw(new Canvas(Bitmap.createBitmap(320, 400, Bitmap.Config.ARGB_8888)));
			frame.removeView(ring);
		}
	}

	/**
	 * Unlike JUnit's assertArrayEquals, this takes the expected header and footer counts as two
	 * ints and checks calls[0] and calls[1], each with its own failure message.
	 */
	private static void assertArrayEquals(int headerCalls, int footerCalls, int[] calls) {
		assertEquals("header calls", headerCalls, calls[0]);
		assertEquals("footer calls", footerCalls, calls[1]);
	}
}
