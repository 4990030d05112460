/*
 * Runs the account flows end to end against the local server and Store: login, with a captcha
 * after three refusals, registration from the login screen, the forgotten password steps, the My
 * Account tab, profile edits, the password change, the session and remember-me cookie, and how
 * refusals and missing replies are shown. Store provides what a user would receive, such as SMS
 * codes and captchas. The tests also read the stored user afterwards to prove what the server
 * saved. Private helpers hold the repeated steps, and newPhone gives each test its own number, so
 * users left in Store by one test cannot clash with another's.
 */
package com.owen.xyonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.owen.xyonline.APP;
import com.owen.xyonline.AppHost;
import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.util.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.net.HttpManager;
import backend.Store;

/**
 * The account jobs against the backend stand-in: login, register, forgotten password, the My Account
 * tab, the profile and the password change.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {
	/**
	 * Counter behind newPhone; it is static, so it keeps rising across all tests of one run.
	 */
	private static int count;

	@Before
	public void setUp() {
		AppHost.startServer();
		// HttpManager outlives a test: start each one without the cookies of the last.
		HttpManager.getInstance(RuntimeEnvironment.getApplication()).clearCookies();
	}

	/** A phone number that no other test uses. */
	private static String newPhone() {
		// "1370", then the current second modulo 1000 in three digits, then the counter in four.
		// At a second ending in 123 with count 5 this gives 13701230005. The seconds part keeps
		// runs apart, the counter keeps calls within a run apart; past 9999 the counter part grows
		// to five digits.
		return String.format("1370%03d%04d", System.currentTimeMillis() / 1000 % 1000, ++count);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Clicks the view and returns the class of the activity it asked for, or null. */
	private static String opens(View view) {
		// Draining the queue first means the intent read after the click is one the click itself
		// started.
		while (AppHost.nextStarted() != null) {
			// drop what earlier steps started
		}
		view.performClick();
		Intent next = AppHost.nextStarted();
		// Null when the click started no activity.
		return next == null ? null : next.getComponent().getClassName();
	}

	private static boolean toastShown(String text) {
		// Polled because the toast follows a server reply; on timeout it returns false, so callers
		// assert on it.
		return AppHost.idleUntil(5000, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Types the user's name, waits as a user would while the app asks about the captcha, then the password. */
	private static void enter(LoginActivity login, String phone, String password) {
		type(login, R.id.username, phone);
		// needCode stays null until the app has the server's answer about the captcha.
		assertTrue(AppHost.idleUntil(5000, () -> login.needCode != null));
		type(login, R.id.userpassword, password);
	}

	/** After a refused login the app asks about the captcha again: its answer sets code 1. */
	private static void refused(LoginActivity login) {
		// Both waits are polled, since each depends on a server reply reaching the screen.
		assertTrue(toastShown("用户名或密码错误"));
		assertTrue(AppHost.idleUntil(5000, () -> "1".equals(login.code)));
	}

	/** Logs in on the login screen that the intent opens. */
	private static LoginActivity login(Intent intent, String phone, String password) {
		LoginActivity login = AppHost.start(intent);
		enter(login, phone, password);
		login.findViewById(R.id.login).performClick();
		// Returns only once the login screen is finishing, which the tests treat as a successful
		// login.
		assertTrue(AppHost.idleUntil(5000, () -> login.isFinishing()));
		return login;
	}

	private static LoginActivity login(String phone, String password) {
		// Overload that opens a plain login screen with no extras.
		return login(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), phone, password);
	}

	@Test
	public void loginWithCaptchaAfterFailures() {
		String phone = newPhone();
		Store.addUser(phone, "secret1");
		LoginActivity login = AppHost.start(LoginActivity.class);
		// The forgot link is checked first; the same login screen is used for the rest of the
		// test.
		assertEquals(ForgotPswActivity.class.getName(), opens(login.findViewById(R.id.forgot_psw)));

		// With both fields empty the name is reported; once the name is set, the empty password
		// gets its own toast.
		login.findViewById(R.id.login).performClick();
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		enter(login, phone, "");
		login.findViewById(R.id.login).performClick();
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

		// Each wrong password shows the server's message; after the third the server asks for a captcha.
		type(login, R.id.userpassword, "wrong11");
		for (int i = 0; i < 3; i++) {
			// Resetting clears the latest toast, so each pass must wait for a fresh refusal rather
			// than finding the previous one with the same text.
			ShadowToast.reset();
			login.findViewById(R.id.login).performClick();
			refused(login);
		}
		// The captcha is kept under the screen's uuid, so the test reads it from Store to type it
		// as a user would read it off the screen.
		assertTrue(AppHost.idleUntil(5000, () -> Store.captcha(login.uuid) != null));
		assertEquals(View.VISIBLE, login.findViewById(R.id.ll_isneedcode).getVisibility());

		type(login, R.id.userpassword, "secret1");
		type(login, R.id.yanzhengma_et, Store.captcha(login.uuid));
		login.findViewById(R.id.login).performClick();
		assertTrue(AppHost.idleUntil(5000, () -> login.isFinishing()));
		// RESULT_OK is what a screen that started the login for a result receives.
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(APP.getInstance().hasSession());
	}

	@Test
	public void registerFromLogin() {
		LoginActivity login = AppHost.start(LoginActivity.class);
		login.findViewById(R.id.regist).performClick();
		// The register link finishes the login screen at once; startNext starts the screen it
		// asked for.
		assertTrue(login.isFinishing());
		RegistActivity regist = AppHost.startNext(1000);

		// This ten-digit number is rejected on the screen, and the toast is read without a wait.
		type(regist, R.id.phone_et, "2380000000");
		regist.findViewById(R.id.getBtn).performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

		// The code is sent and the button counts down.
		String phone = newPhone();
		type(regist, R.id.phone_et, phone);
		regist.findViewById(R.id.getBtn).performClick();
		assertTrue(AppHost.idleUntil(5000, () -> text(regist, R.id.getBtn).startsWith("请等待(")));
		type(regist, R.id.et_psw, "secret1");
		// Store.smsCode gives the code the server sent for the phone, so the test types what the
		// user would receive by SMS.
		type(regist, R.id.yanzhengma_et, Store.smsCode(phone));

		// The agreement tick toggles, and without it nothing is sent; its text opens the agreement.
		ImageView tick = (ImageView) regist.findViewById(R.id.im_check);
		// The tick starts agreed: the first click shows check_bg and the register click is
		// refused, and the second click brings back checked_bg.
		regist.findViewById(R.id.ll_agree).performClick();
		assertEquals(R.mipmap.check_bg, shadowOf(tick.getDrawable()).getCreatedFromResId());
		regist.findViewById(R.id.regist_sure).performClick();
		assertEquals("请同意协议", ShadowToast.getTextOfLatestToast());
		regist.findViewById(R.id.ll_agree).performClick();
		assertEquals(R.mipmap.checked_bg, shadowOf(tick.getDrawable()).getCreatedFromResId());
		assertEquals(AgreementActivity.class.getName(), opens(regist.findViewById(R.id.tv_xieyi)));

		// The code from the SMS registers and logs in: the session reaches getMemberInfo.
		regist.findViewById(R.id.regist_sure).performClick();
		assertTrue(AppHost.idleUntil(5000, () -> regist.isFinishing()));
		assertEquals("secret1", Store.user(phone).get("password"));
		assertTrue(APP.getInstance().hasSession());
		regist.fetchMemberInfo(null);
		assertTrue(AppHost.idleUntil(5000, () -> APP.getInstance().user != null));
		assertEquals(phone, APP.getInstance().user.getUserName());
	}

	@Test
	public void registeredPhoneLeadsToLogin() {
		RegistActivity regist = AppHost.start(RegistActivity.class);
		// 13800000000 is already registered in Store, so asking for a code shows a dialog offering
		// the login.
		type(regist, R.id.phone_et, "13800000000");
		regist.findViewById(R.id.getBtn).performClick();
		assertTrue(AppHost.idleUntil(5000, () -> ShadowDialog.getLatestDialog() != null));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("当前手机号已注册，你可以直接登录", ((TextView) dialog.findViewById(R.id.content_tv)).getText().toString());
		// Its confirm button opens the login screen and finishes the register screen.
		assertEquals(LoginActivity.class.getName(), opens(dialog.findViewById(R.id.ll_sure)));
		assertTrue(regist.isFinishing());
	}

	@Test
	public void forgottenPassword() {
		String phone = newPhone();
		Store.addUser(phone, "oldpass1");
		LoginActivity login = AppHost.start(LoginActivity.class);
		login.findViewById(R.id.forgot_psw).performClick();
		// Each step opens the next screen; startNext starts it from the intent the step sent.
		ForgotPswActivity step1 = AppHost.startNext(1000);
		type(step1, R.id.input_phone, phone);
		step1.findViewById(R.id.submit_btn).performClick();
		ForgotPsw2Activity step2 = AppHost.startNext(5000);

		// The "x" prefix makes a wrong code; it is rejected on the screen, so the toast is read at
		// once.
		type(step2, R.id.input_identify, "x" + Store.smsCode(phone));
		step2.findViewById(R.id.submit_btn).performClick();
		assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
		type(step2, R.id.input_identify, Store.smsCode(phone));
		step2.findViewById(R.id.submit_btn).performClick();
		ForgotPsw3Activity step3 = AppHost.startNext(1000);
		type(step3, R.id.input_newpsw, "newpass1");
		step3.findViewById(R.id.submit_btn).performClick();
		assertTrue(AppHost.idleUntil(5000, () -> step3.isFinishing()));
		// Finishing step 3 opens the login screen; that intent is reused to show the old password
		// refused and the new one accepted.
		Intent toLogin = AppHost.nextStarted();
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

		LoginActivity again = AppHost.start(toLogin);
		enter(again, phone, "oldpass1");
		again.findViewById(R.id.login).performClick();
		refused(again);
		type(again, R.id.userpassword, "newpass1");
		again.findViewById(R.id.login).performClick();
		assertTrue(AppHost.idleUntil(5000, () -> again.isFinishing()));
	}

	@Test
	public void myAccountTab() {
		String phone = newPhone();
		Store.addUser(phone, "secret1").put("nickName", "小明");
		// MainActivity hosts the tabs; the content of the personal tab is an activity in its
		// LocalActivityManager, reached after the rl_personal click.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// The idle lets the main screen's startup work run before the tab is clicked.
		AppHost.idleFor(1500);
		main.get().findViewById(R.id.rl_personal).performClick();
		MyAccountActivity account = (MyAccountActivity) main.get().getLocalActivityManager().getCurrentActivity();
		assertEquals(View.VISIBLE, account.findViewById(R.id.tv_login).getVisibility());
		assertEquals("登录", text(account, R.id.tv_login));
		// Logged out, the profile row opens the login screen; logged in, it opens
		// MyProfileActivity, as checked below.
		assertEquals(LoginActivity.class.getName(), opens(account.findViewById(R.id.rl_my_info)));

		// Log in from the tab; when the login screen closes the tab shows the user.
		account.findViewById(R.id.tv_login).performClick();
		Intent toLogin = AppHost.nextStarted();
		// Pausing main before the login and resuming it after sends the tab through its resume.
		// The poll then waits for the nickname that Store holds for the user.
		main.pause();
		login(toLogin, phone, "secret1");
		main.resume();
		assertTrue(AppHost.idleUntil(5000, () -> "小明".equals(text(account, R.id.tv_name))));
		assertEquals(View.VISIBLE, account.findViewById(R.id.ll_info).getVisibility());
		assertEquals(View.GONE, account.findViewById(R.id.tv_login).getVisibility());
		assertEquals(R.mipmap.icon_head_login, shadowOf(((ImageView) account.findViewById(R.id.im_me)).getDrawable()).getCreatedFromResId());

		assertEquals(MyProfileActivity.class.getName(), opens(account.findViewById(R.id.rl_my_info)));
		account.findViewById(R.id.rl_my_share).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ll_weixin).performClick();
		account.findViewById(R.id.rl_my_share).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ll_pengyouquan).performClick();
		// All WXAPI log messages are joined with newlines so one regex can check both share
		// requests and their order. Here (?s) lets .* cross the newlines, and scene=0 then scene=1
		// match the two clicks in turn.
		String shared = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WXAPI")) {
			shared += item.msg + "\n";
		}
		assertTrue(shared, shared.matches("(?s).*sendReq webpage\\d+ scene=0 .*sendReq webpage\\d+ scene=1 .*"));
		assertEquals(FeedBackActivity.class.getName(), opens(account.findViewById(R.id.rl_my_advice)));
		assertEquals(AboutUsActivity.class.getName(), opens(account.findViewById(R.id.rl_my_about)));
		assertEquals(PersonalSettingActivity.class.getName(), opens(account.findViewById(R.id.im_setting)));
	}

	@Test
	public void profileChangesNickAndSex() {
		String phone = newPhone();
		Map<String, String> user = Store.addUser(phone, "secret1");
		login(phone, "secret1");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyProfileActivity.class);
		// Sex "100" shows as 男, and choosing the woman row later stores "101", so these are the
		// two codes the screen and server exchange.
		intent.putExtra("nick", "");
		intent.putExtra("sex", "100");
		intent.putExtra("userName", phone);
		intent.putExtra("rigest_time", user.get("registerTime"));
		MyProfileActivity profile = AppHost.start(intent);
		assertEquals("男", text(profile, R.id.tv_sex));
		assertEquals(phone, text(profile, R.id.tv_phone));
		assertEquals(user.get("registerTime"), text(profile, R.id.tv_rigest_time));

		profile.findViewById(R.id.rl_nickname).performClick();
		// The profile starts each editor for a result. Robolectric does not deliver it back, so
		// the test passes the editor's result code and intent to the profile with receiveResult.
		ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
		ChangeNickActivity nick = AppHost.start(edit.intent);
		type(nick, R.id.et_nickname, "新昵称");
		nick.findViewById(R.id.tv_next).performClick();
		assertTrue(AppHost.idleUntil(5000, () -> nick.isFinishing()));
		shadowOf(profile).receiveResult(edit.intent, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
		assertTrue(AppHost.idleUntil(5000, () -> "新昵称".equals(text(profile, R.id.tv_nick))));

		profile.findViewById(R.id.rl_sex).performClick();
		edit = shadowOf(profile).getNextStartedActivityForResult();
		ChangeSexActivity sex = AppHost.start(edit.intent);
		sex.findViewById(R.id.rl_woman).performClick();
		sex.findViewById(R.id.tv_next).performClick();
		assertTrue(AppHost.idleUntil(5000, () -> sex.isFinishing()));
		shadowOf(profile).receiveResult(edit.intent, shadowOf(sex).getResultCode(), shadowOf(sex).getResultIntent());
		assertTrue(AppHost.idleUntil(5000, () -> "女".equals(text(profile, R.id.tv_sex))));
		// user is the map Store.addUser returned, and the server's changes show in it, so it
		// proves what was saved.
		assertEquals("新昵称", user.get("nickName"));
		assertEquals("101", user.get("gender"));
	}

	@Test
	public void changePassword() {
		String phone = newPhone();
		Store.addUser(phone, "secret1");
		login(phone, "secret1");
		ChangePswActivity change = AppHost.start(ChangePswActivity.class);
		EditText newPassword = (EditText) change.findViewById(R.id.et_new_password);
		// The eye icon toggles: the first click shows the text, the second hides it again.
		change.findViewById(R.id.im_new_password).performClick();
		assertTrue(newPassword.getTransformationMethod() instanceof HideReturnsTransformationMethod);
		change.findViewById(R.id.im_new_password).performClick();
		assertTrue(newPassword.getTransformationMethod() instanceof PasswordTransformationMethod);

		type(change, R.id.et_old_password, "secret1");
		// The new password holds &, = and #, which carry meaning in URL and form text; the exact
		// match in Store below shows they survive the request unchanged.
		type(change, R.id.et_new_password, "a&b=c#12");
		type(change, R.id.et_new_password_confirm, "a&b=c#12");
		change.findViewById(R.id.tv_submit).performClick();
		assertTrue(AppHost.idleUntil(5000, () -> change.isFinishing()));
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("a&b=c#12", Store.user(phone).get("password"));
	}

	/** The login's session and its remember-me token are what the server reads to answer getMemberInfo. */
	@Test
	public void sessionAndRememberToken() {
		String phone = newPhone();
		Store.addUser(phone, "secret1");
		LoginActivity login = login(phone, "secret1");
		// answer[0] records onSuccess and answer[1] onFailure; the array lets the anonymous
		// callback set them.
		final boolean[] answer = new boolean[2];
		BaseActivity.AuthCallback callback = new BaseActivity.AuthCallback() {
			@Override
			public void onSuccess() {
				answer[0] = true;
			}

			@Override
			public boolean onFailure() {
				answer[1] = true;
				return false;
			}
		};
		login.fetchMemberInfo(callback);
		assertTrue(AppHost.idleUntil(5000, () -> answer[0]));
		assertEquals(phone, APP.getInstance().user.getUserName());

		// A new start: no session, only the remember-me token the login saved, sent as Welcome sends it.
		String token = login.getSharedPreferences(AppConstants.PREFERENCES_NAME, 0).getString(AppConstants.REMEMBER_ID_KEY, "");
		HttpManager.getInstance(login).clearCookies();
		HttpManager.getInstance(login).setCookie(AppConstants.REMEMBER_ID_KEY, token);
		// Clearing the user and the flag makes the second check prove the token alone loads the
		// user again.
		APP.getInstance().user = null;
		answer[0] = false;
		login.fetchMemberInfo(callback);
		assertTrue(AppHost.idleUntil(5000, () -> answer[0]));
		assertEquals(phone, APP.getInstance().user.getUserName());

		// Neither: the server does not know the user.
		HttpManager.getInstance(login).clearCookies();
		login.fetchMemberInfo(callback);
		assertTrue(AppHost.idleUntil(5000, () -> answer[1]));
		// The token does not hold the phone number as plain text.
		assertFalse(token.contains(phone));
	}

	/** Requests the server refuses leave the screen open with the server's message. */
	@Test
	public void refusalsShowTheServersMessage() {
		// With no login the server refuses the nickname change, and the screen keeps its input.
		ChangeNickActivity nick = AppHost.start(ChangeNickActivity.class);
		type(nick, R.id.et_nickname, "某人");
		nick.findViewById(R.id.tv_next).performClick();
		assertTrue(toastShown("请先登录"));
		assertFalse(nick.isFinishing());

		String phone = newPhone();
		Store.addUser(phone, "secret1");
		login(phone, "secret1");
		ChangePswActivity change = AppHost.start(ChangePswActivity.class);
		type(change, R.id.et_old_password, "secret9");
		type(change, R.id.et_new_password, "secret2");
		type(change, R.id.et_new_password_confirm, "secret3");
		change.findViewById(R.id.tv_submit).performClick();
		// Differing new passwords are caught on the screen, so the toast is read at once; a wrong
		// old password is caught only by the server, hence the poll.
		assertEquals("请输入相同的新密码", ShadowToast.getTextOfLatestToast());
		type(change, R.id.et_new_password_confirm, "secret2");
		change.findViewById(R.id.tv_submit).performClick();
		assertTrue(toastShown("原密码错误"));
		assertFalse(change.isFinishing());
		// The refused change leaves the stored password as it was.
		assertEquals("secret1", Store.user(phone).get("password"));

		String other = newPhone();
		RegistActivity regist = AppHost.start(RegistActivity.class);
		type(regist, R.id.phone_et, other);
		regist.findViewById(R.id.getBtn).performClick();
		assertTrue(AppHost.idleUntil(5000, () -> Store.smsCode(other) != null));
		type(regist, R.id.et_psw, "secret1");
		// Adding 1 modulo 1000000, padded to six digits, always gives a different code: 123456
		// becomes 123457 and 999999 becomes 000000.
		type(regist, R.id.yanzhengma_et, String.format("%06d", (Integer.parseInt(Store.smsCode(other)) + 1) % 1000000));
		regist.findViewById(R.id.regist_sure).performClick();
		assertTrue(toastShown("验证码错误"));
		assertNull(Store.user(other));
	}

	/** No reply at all (an HTTP error) reports the failure and ends the loading on the nick, password and second register screens. */
	@Test
	public void noReplyEndsTheLoading() {
		// All three screens are started and their loading shown first, then each reply handler
		// gets null, the no-reply case.
		BaseActivity[] screens = { AppHost.start(ChangeNickActivity.class), AppHost.start(ChangePswActivity.class), AppHost.start(RegistActivity2.class) };
		for (BaseActivity screen : screens) {
			screen.showLoading("加载中，请稍后...", screen);
			assertEquals(View.VISIBLE, ((View) screen.findViewById(R.id.loading_bg).getParent()).getVisibility());
		}
		new ChangeNickResponseCallback((ChangeNickActivity) screens[0]).onResult(null);
		new ChangePswResponseCallback((ChangePswActivity) screens[1]).onResult(null);
		new Regist2RegisterCallback((RegistActivity2) screens[2]).onResult(null);
		// One idle covers the UI work of all three handlers before the checks.
		AppHost.idleFor(100);
		for (BaseActivity screen : screens) {
			assertEquals(View.GONE, ((View) screen.findViewById(R.id.loading_bg).getParent()).getVisibility());
		}
	}
}
