/*
 * Opens the about screen directly and checks that it shows the version, and that the phone and web
 * rows each ask Android for the right next screen.
 */
package com.owen.xyonline.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.owen.xyonline.APP;
import com.owen.xyonline.AppHost;
import com.owen.xyonline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * About us: the version, the phone to dial and the web site.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

	@Test
	public void aboutUs() {
		AboutUsActivity activity = AppHost.start(AboutUsActivity.class);
		assertEquals("1.0", APP.getInstance().versionName);
		assertEquals("1.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());

		// Clicking the phone row should ask for a dial screen whose data is "tel:" followed by the
		// number the screen shows.
		activity.findViewById(R.id.ll_phone).performClick();
		Intent dial = AppHost.nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + ((TextView) activity.findViewById(R.id.tv_phone)).getText(), dial.getData().toString());

		activity.findViewById(R.id.ll_web).performClick();
		// nextStarted has already taken the dial request, so this is the request made by the web
		// row.
		Intent web = AppHost.nextStarted();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(((TextView) activity.findViewById(R.id.tv_web)).getText().toString(), web.getStringExtra("link"));
	}
}
