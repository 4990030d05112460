/*
 * Opens the contact screen and checks the first of the three contacts the server returns.
 */
package com.owen.xyonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.owen.xyonline.AppHost;
import com.owen.xyonline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Contact us: the contacts the server lists, one row each.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

	@Test
	public void contacts() {
		AppHost.startServer();
		ContactUsActivity activity = AppHost.start(ContactUsActivity.class);
		// The adapter is set only after the server's reply arrives from a worker thread.
		assertTrue(AppHost.idleUntil(5000, () -> activity.contactList.getAdapter() != null));
		assertEquals(3, activity.contactList.getAdapter().getCount());
		// The row is built straight from the adapter, so the check does not depend on the ListView
		// having laid out any children.
		View row = activity.contactList.getAdapter().getView(0, null, activity.contactList);
		assertEquals("客服电话", ((TextView) row.findViewById(R.id.textview)).getText().toString());
		assertEquals("0571-88888888", ((TextView) row.findViewById(R.id.txt_description)).getText().toString());
	}
}
