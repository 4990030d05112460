/*
 * Fills in and sends the feedback form, then reads back what the server stored. Also checks the
 * word counter and the checks that stop a send.
 */
package com.owen.xyonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.owen.xyonline.AppHost;
import com.owen.xyonline.R;
import com.owen.xyonline.util.HashUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import backend.Store;

/**
 * Feedback: the word counter, the checks before sending, and the feedback the server keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

	@Test
	public void sendFeedback() {
		AppHost.startServer();
		FeedBackActivity activity = AppHost.start(FeedBackActivity.class);
		((EditText) activity.findViewById(R.id.input_content)).setText("公交站牌字太小 606");
		((EditText) activity.findViewById(R.id.et_phone)).setText("13900000606");
		activity.findViewById(R.id.submit_btn).performClick();
		// A successful send finishes the activity, so this waits until it is finishing.
		assertTrue(AppHost.idleUntil(5000, () -> activity.isFinishing()));
		assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
		// The last stored feedback is taken as the one this test just sent.
		Map<String, String> sent = Store.feedbacks().get(Store.feedbacks().size() - 1);
		assertEquals("公交站牌字太小 606", sent.get("content"));
		assertEquals("13900000606", sent.get("mobile"));
		// the time sent is the one signed
		assertEquals(HashUtils.sortAndHash(Arrays.asList("公交站牌字太小 606", sent.get("yyt"))), sent.get("sign"));
	}

	@Test
	public void counterAndChecks() {
		AppHost.startServer();
		FeedBackActivity activity = AppHost.start(FeedBackActivity.class);
		EditText content = (EditText) activity.findViewById(R.id.input_content);
		EditText phone = (EditText) activity.findViewById(R.id.et_phone);
		TextView counter = (TextView) activity.findViewById(R.id.word_counter);
		// A 150-character string: a zero-filled char array with each '\0' replaced by '字'.
		content.setText(new String(new char[150]).replace('\0', '字'));
		assertEquals("150", counter.getText().toString());
		assertFalse(counter.getCurrentTextColor() == Color.RED);
		// 150 characters is not red but 151 is, so 150 is the highest count allowed.
		content.append("多");
		assertEquals("151", counter.getText().toString());
		assertEquals(Color.RED, counter.getCurrentTextColor());

		// empty content: nothing is sent
		int before = Store.feedbacks().size();
		content.setText("");
		activity.findViewById(R.id.submit_btn).performClick();
		// Empty content is rejected with no toast; this assertion works only because no toast has
		// been shown earlier in this test.
		assertNull(ShadowToast.getTextOfLatestToast());
		// a phone that is not a mobile number
		content.setText("意见");
		phone.setText("0571888");
		activity.findViewById(R.id.submit_btn).performClick();
		assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
		// Waits half a second so that any request sent by mistake would reach the store before the
		// count is compared.
		AppHost.idleFor(500);
		assertEquals(before, Store.feedbacks().size());
		assertFalse(activity.isFinishing());
	}
}
