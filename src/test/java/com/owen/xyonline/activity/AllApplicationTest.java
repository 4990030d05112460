/*
 * Reaches the all-applications screen from the Home menu's last cell. It then checks the category
 * rows and their menu grids, that a cell opens its web page, and that a pull down loads the
 * categories again.
 */
package com.owen.xyonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.owen.xyonline.AppHost;
import com.owen.xyonline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * All applications, opened from the Home menu's "更多".
 */
@RunWith(RobolectricTestRunner.class)
public class AllApplicationTest {

	@Test
	public void allApplications() {
		HomeActivity home = HomeTest.startHome();
		// Position 9 is the last Home menu cell, the one titled "更多".
		home.itemsGrid.performItemClick(home.itemsGrid.getChildAt(9), 9, 9);
		AllApplicationActivity all = AppHost.startNext(2000);
		ListView list = (ListView) all.findViewById(R.id.lv_apps);
		// The rows exist only after the server's reply has set the adapter and the list has been
		// laid out, so this waits for all three rows.
		assertTrue(AppHost.idleUntil(5000, () -> list.getChildCount() == 3));
		assertEquals("全部应用", ((TextView) all.findViewById(R.id.tv_title)).getText().toString());
		// each category with its grid of menus
		View life = list.getChildAt(1);
		assertEquals("生活服务", ((TextView) life.findViewById(R.id.item_name)).getText().toString());
		GridView grid = (GridView) life.findViewById(R.id.item_gv);
		assertEquals(6, grid.getChildCount());
		assertEquals("便民服务", ((TextView) list.getChildAt(0).findViewById(R.id.item_name)).getText().toString());
		assertEquals(9, ((ViewGroup) list.getChildAt(0).findViewById(R.id.item_gv)).getChildCount());
		// a cell opens its link
		View cell = grid.getChildAt(0);
		assertEquals("水费缴纳", ((TextView) cell.findViewById(R.id.item_name)).getText().toString());
		cell.performClick();
		Intent web = HomeTest.started(WebViewActivity.class);
		// The cell passes its title and link to WebViewActivity as the "title" and "link" extras.
		assertEquals("http://service.example/page/water.html", web.getStringExtra("link"));
		assertEquals("水费缴纳", web.getStringExtra("title"));
		// pull down reloads the categories
		Object before = list.getAdapter();
		HomeTest.pull(all.findViewById(R.id.refresh_root), 600);
		// Advances the main looper's clock by one second so that refresh tasks posted with a delay
		// run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertTrue(AppHost.idleUntil(5000, () -> list.getAdapter() != before && list.getChildCount() == 3));
	}
}
