/*
 * Logs a user in by username and password, with a verify code when the server asks for one.
 * onCreate makes a random uuid that is sent with each login. If the app still holds a session, it
 * also clears the cookies, both session flags, the user and the remembered id, so the new login
 * starts empty. The login button checks for empty fields and then calls login, which posts the
 * encrypted password. LoginCallback, the three Handlers and the phone text watcher all take this
 * activity and use its fields and its package-visible final methods saveLoginState and
 * requestVerifyCode.
 */
package com.owen.xyonline.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.owen.xyonline.APP;
import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.util.AppConstants;
import com.owen.xyonline.util.CryptoUtils;
import com.owen.xyonline.util.UrlImageLoader;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;

import app.net.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	String uuid;
	UrlImageLoader imageLoader;
	SharedPreferences prefs, loginPrefs;
	private TextView titleView;
	private LinearLayout backButton;
	private TextView registLink = null;
	/** 登录按钮 */
	private TextView loginButton = null;
	private TextView forgotPasswordLink = null;

	/** 登录信息 */
	EditText usernameEdit;
	private EditText passwordEdit;
	private EditText verifyCodeEdit;
	/** ********验证码区域改变 */
	LinearLayout verifyCodeLayout;
	ImageView captchaImage;

	private Intent intent;
	private int screenWidth, screenHeight;

	private String savedUsername;
	String code;
	String msg;
	private String savedPassword;
	String verifyResult;
	String verifyMessage;
	String captchaUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Made once per creation of the screen and reused for every login attempt from it.
		uuid = UUID.randomUUID().toString();
		// On a freshly created activity the field is always null, so this always builds a new
		// loader.
		if (null == imageLoader) {
			imageLoader = new UrlImageLoader(LoginActivity.this);
		}
		initViews();

		bindListeners();
		// Logging in again first drops the old session: cookies are cleared, both session flags
		// become false, user is set to null, and the remembered id is blanked and written
		// synchronously by commit.
		if (APP.getInstance().hasSession()) {
			HttpManager.getInstance(this).clearCookies();
			APP.getInstance().sessionRefreshed = false;
			APP.getInstance().sessionValid = false;
			APP.getInstance().user = null;

			SharedPreferences.Editor prefs = getSharedPreferences(
					AppConstants.PREFERENCES_NAME, MODE_PRIVATE).edit();
			prefs.putString(AppConstants.REMEMBER_ID_KEY, "");
			prefs.commit();
		}
	}

	/**
	 * 初始化页面，为变量赋值，使布局填充完整
	 */
	private void initViews() {
		backButton = (LinearLayout) this.findViewById(R.id.back_btn);
		titleView = (TextView) this.findViewById(R.id.tv_title);
		backButton.setVisibility(View.VISIBLE);
		titleView.setText("登录");
		usernameEdit = (EditText) this.findViewById(R.id.username);
		passwordEdit = (EditText) this.findViewById(R.id.userpassword);
		verifyCodeEdit = (EditText) this.findViewById(R.id.yanzhengma_et);
		forgotPasswordLink = (TextView) this.findViewById(R.id.forgot_psw);
		registLink = (TextView) this.findViewById(R.id.regist);
		loginButton = (TextView) this.findViewById(R.id.login);
		verifyCodeLayout = (LinearLayout) this.findViewById(R.id.ll_isneedcode);
		captchaImage = (ImageView) this.findViewById(R.id.im_code);

		/** 查询本机像素 */
		DisplayMetrics dm = new DisplayMetrics();
		// Stores the display size in pixels in screenWidth and screenHeight.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	/**
	 * 监听输入框
	 */
	private void bindListeners() {
		backButton.setOnClickListener(this);
		forgotPasswordLink.setOnClickListener(this);
		registLink.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		captchaImage.setOnClickListener(this);
		// Only the username field is watched; the PhoneTextWatcher holds this activity.
		usernameEdit.addTextChangedListener(usernameWatcher);
	}

	private String nickName, realName, gender, birthday, mobile, email;
	private String address, avatarUrl, signature, province, city, area;
	private String school, major, company, position, qqNumber, wechat, score,
			level, token;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			setResult(RESULT_CANCELED);
			finish();
			break;
		// Opening registration also ends this screen with RESULT_CANCELED, so the caller sees no
		// login. The forgot-password screen, by contrast, opens on top and keeps this one.
		case R.id.regist:
			intent = new Intent(this, RegistActivity.class);
			this.startActivity(intent);
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.forgot_psw:
			intent = new Intent(this, ForgotPswActivity.class);
			this.startActivity(intent);
			break;
		case R.id.im_code:
			requestVerifyCode();
			break;
		case R.id.login:
			// The username is checked before the password, so at most one toast shows. Input of
			// only spaces is not empty and passes both checks.
			if ("".equals(usernameEdit.getText().toString())) {
				Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
			} else if ("".equals(passwordEdit.getText().toString())) {
				Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
			} else {
				login();
			}
			break;
		}
	}

	// 登录
	private HashMap<String, String> params = null;

	String needCode;

	private void login() {
		if (NetworkUtil.isNetworkAvailable(this)) {// 网络判断
			this.showLoading("登录中，请稍后...", this);
			params = new HashMap<String, String>();
			params.put("username", this.usernameEdit.getText().toString());
			// Only the password goes through CryptoUtils; the username and the verify code are
			// sent as typed, and the verify code may be empty.
			params.put("password", CryptoUtils.encrypt(this.passwordEdit
					.getText().toString()));
			params.put("verifyCode", this.verifyCodeEdit.getText().toString());
			params.put("uuid", uuid);

			HttpManager.getInstance(this).postAsync(
					"http://service.example/app/appAuth/appLogin", params, new LoginCallback(this));
		} else {
			ToastUtils.showToast(this, "网络异常,请检查网络!");
		}
	}

	private List<String> itemList = new ArrayList<String>();

	TextWatcher usernameWatcher = new PhoneTextWatcher(this);

	Handler loginResultHandler = new LoginResultHandler(this);
	Handler captchaHandler = new LoginCaptchaHandler(this);
	Handler captchaRefreshHandler = new LoginCaptchaRefreshHandler(this);

	// 保存登录状态
	final void saveLoginState() {
		APP.getInstance().sessionRefreshed = true;
		SharedPreferences.Editor prefs = getSharedPreferences(AppConstants.PREFERENCES_NAME,
				MODE_PRIVATE).edit();
		prefs.putString(AppConstants.REMEMBER_ID_KEY,
				CryptoUtils.encrypt(usernameEdit.getText().toString()
						+ AppConstants.userPassword));
		prefs.commit();
	}

	// 请求验证码
	final void requestVerifyCode() {
		if (NetworkUtil.isNetworkAvailable(this)) {// 网络判断
			params = new HashMap<String, String>();
			params.put("username", this.usernameEdit.getText().toString());

			HttpManager.getInstance(this).postAsync(
					"http://api.mediaportal.example/app/appAuth/needVerfiyCode", params,
					new LoginNeedCodeCallback(this));
		} else {
			ToastUtils.showToast(this, "网络异常,请检查网络!");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Hides any loading view that a login still in flight left on screen, so it does not
		// outlive the activity.
		hideLoading();
	}
}
