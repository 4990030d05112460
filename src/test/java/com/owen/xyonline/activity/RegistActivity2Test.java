/*
 * Checks the second register screen, which gets the phone number from the "phone" intent extra. A
 * complete form makes the server create the account in Store and opens the welcome screen; a
 * second registration of the same phone is refused by the server and leaves the screen open. Each
 * invalid form is stopped on the screen with its own toast, and no user reaches Store. The helper
 * open starts the server and the screen, and fill sets all four fields and presses confirm.
 */
package com.owen.xyonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.owen.xyonline.AppHost;
import com.owen.xyonline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/**
 * Register, step 2: the checks of the form and the account the server creates.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistActivity2Test {

	/**
	 * Both tests call open first, so it is the place that starts the server.
	 */
	private static RegistActivity2 open(String phone) {
		AppHost.startServer();
		return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), RegistActivity2.class).putExtra("phone", phone));
	}

	/**
	 * Every field is set on each call, so a case that breaks one field must restate the valid
	 * values of the others.
	 */
	private static void fill(RegistActivity2 activity, String account, String password, String again, String mail) {
		((EditText) activity.findViewById(R.id.et_account)).setText(account);
		((EditText) activity.findViewById(R.id.et_password)).setText(password);
		((EditText) activity.findViewById(R.id.et_password2)).setText(again);
		((EditText) activity.findViewById(R.id.et_mail)).setText(mail);
		activity.findViewById(R.id.regist_sure).performClick();
	}

	@Test
	public void register() {
		RegistActivity2 activity = open("13900000607");
		((EditText) activity.findViewById(R.id.et_tuijianren)).setText("13800000000");
		// Only this test fills the referrer field; formChecks leaves it empty.
		fill(activity, "xiaoming607", "abc607", "abc607", "xm607@service.example");
		assertTrue(AppHost.idleUntil(5000, () -> activity.isFinishing()));
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertEquals(WelcomeActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
		// The server keeps the password exactly as typed.
		assertEquals("abc607", Store.user("13900000607").get("password"));

		RegistActivity2 again = open("13900000607");
		// Same phone but a different name and mail: the refusal depends on the phone alone, and
		// the screen stays open.
		fill(again, "xiaohong607", "abc607", "abc607", "xh607@service.example");
		assertTrue(AppHost.idleUntil(5000, () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(again.isFinishing());
	}

	@Test
	public void formChecks() {
		RegistActivity2 activity = open("13900000608");
		// Each case fixes what the one before broke and breaks one more thing: empty name,
		// all-digit name, empty password, passwords that differ, empty mail. So the toast shown is
		// always that case's own check, read at once without a wait.
		fill(activity, "", "abc608", "abc608", "a@b.c");
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		fill(activity, "20240608", "abc608", "abc608", "a@b.c");
		assertEquals("用户名不能是全数字", ShadowToast.getTextOfLatestToast());
		fill(activity, "user608", "", "", "a@b.c");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		fill(activity, "user608", "abc608", "abc609", "a@b.c");
		assertEquals("请输入相同的密码", ShadowToast.getTextOfLatestToast());
		fill(activity, "user608", "abc608", "abc608", "");
		assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
		// The wait gives any request that slipped past the checks time to reach the server; the
		// missing user then shows none did.
		AppHost.idleFor(500);
		assertNull(Store.user("13900000608"));
	}
}
