/*
 * Builds the news list adapters and the ad gallery adapter under Robolectric and checks only the
 * views they return. Items come from JSON through Gson, so a field left out of the JSON stays at
 * the model's default; that is how the no-image and no-source cases are made. Recycling is checked
 * by handing an earlier row back as convertView, so a value left over from the first bind would
 * show on the second.
 */
package com.owen.xyonline.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.owen.xyonline.R;
import com.owen.xyonline.model.Advertisement;
import com.owen.xyonline.model.NewsBean;
import com.owen.xyonline.model.SnSecondBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A news row without an image shows the picture of the tab it belongs to; a recycled list row shows
 * only its own item's source; an ad gallery without ads lays out empty.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTypeAdapterTest {

	@Test
	public void rowWithoutImageShowsItsTabPicture() {
		Context context = RuntimeEnvironment.getApplication();
		ArrayList<NewsBean> news = new ArrayList<NewsBean>();
		// The JSON has no image field, so the row has to fall back to the picture of its tab.
		news.add(new Gson().fromJson("{\"title\":\"镇上新闻\",\"displayTime\":\"12-16\"}", NewsBean.class));
		ListView list = new ListView(context);
		// The last argument is the tab type; here 1 is expected to give the local picture, and
		// setType later changes it to 2 (hot) and 3 (activity).
		NewsTypeAdapter adapter = new NewsTypeAdapter(context, news, "1");

		View row = adapter.getView(0, null, list);
		assertEquals("镇上新闻", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
		assertEquals("12-16", ((TextView) row.findViewById(R.id.item_time)).getText().toString());
		assertEquals(R.mipmap.bg_local, pictureOf(row));

		adapter.setType("2");
		// Rebinding the same row object checks that a recycled row takes the new type's picture
		// and does not keep the first one.
		assertEquals(R.mipmap.bg_hot, pictureOf(adapter.getView(0, row, list)));
		adapter.setType("3");
		assertEquals(R.mipmap.bg_activity, pictureOf(adapter.getView(0, row, list)));
	}

	@Test
	public void recycledRowShowsOnlyItsOwnSource() {
		Context context = RuntimeEnvironment.getApplication();
		ArrayList<SnSecondBean> items = new ArrayList<SnSecondBean>();
		items.add(new Gson().fromJson("{\"title\":\"公告\",\"source\":\"镇政府\"}", SnSecondBean.class));
		// This item has no source, so when the first row is rebound to it the label must come out
		// empty rather than keep the first item's source.
		items.add(new Gson().fromJson("{\"title\":\"通知\"}", SnSecondBean.class));
		ListView list = new ListView(context);
		// All three adapters run the same assertions, so each one must clear the source label
		// itself.
		for (BaseAdapter adapter : new BaseAdapter[] { new SnSecondAdapter2(context, items),
				new SnSecondBackupAdapter(context, items), new SnSecondCopyAdapter(context, items) }) {
			View row = adapter.getView(0, null, list);
			assertEquals("来源：镇政府", ((TextView) row.findViewById(R.id.item_from)).getText().toString());
			assertEquals("", ((TextView) adapter.getView(1, row, list).findViewById(R.id.item_from)).getText().toString());
		}
	}

	@Test
	public void adGalleryWithoutAdsLaysOutEmpty() {
		Context context = RuntimeEnvironment.getApplication();
		Gallery gallery = new Gallery(context);
		gallery.setAdapter(new AdsGalleryAdapter(context, new ArrayList<Advertisement>(), "life"));
		// The Gallery only asks its adapter for children during measure and layout, so both are
		// run at an exact 320 by 100; with an empty list no child may be added.
		gallery.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		gallery.layout(0, 0, 320, 100);
		assertEquals(0, gallery.getChildCount());
	}

	private static int pictureOf(View row) {
		// Robolectric's drawable shadow records the resource id the drawable was created from, so
		// the test compares ids rather than pixels.
		return shadowOf(((ImageView) row.findViewById(R.id.item_im)).getDrawable()).getCreatedFromResId();
	}
}
