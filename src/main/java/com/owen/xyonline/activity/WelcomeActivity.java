/*
 * Splash screen that prepares app-wide state before moving on. onCreate makes the bars translucent
 * on API 19 and above, and stores the IMEI and a UUID built from telephony and Android IDs in
 * AppConstants. It clears cookies, reads the gesture and cached account preferences, records
 * version and screen size, tries an auto login from a remembered cookie and starts a thread
 * running SplashDelayRunnable. startNextActivity chooses the guide or the main screen. Login,
 * member info and daily sign-in each send an async HttpManager request whose callback receives the
 * activity, alongside the three message handlers. saveAccountInfo writes the member fields to the
 * accountInfo preferences.
 */
package com.owen.xyonline.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.owen.xyonline.APP;
import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.base.guide.ui.GuideActivity;
import com.owen.xyonline.util.AppConstants;
import com.owen.xyonline.util.Md5Utils;
import com.owen.xyonline.util.UrlImageLoader;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;

import app.net.HttpManager;

import java.util.HashMap;
import java.util.UUID;

public class WelcomeActivity extends BaseActivity {
    Context context;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        context = this;
        // 透明状态栏和导航栏
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        setContentView(R.layout.activity_welcome);
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

        String password;
        // getDeviceId can return null, so it is replaced with an empty string before being used as
        // the password value.
        String imei = tm.getDeviceId();
        if (imei == null) {
            imei = "";
        }
        password = imei;

        String tmDevice, tmSerial, androidId;

        // Prefixing with "" turns a null result into the text "null", so the hashCode calls below
        // never receive a null reference.
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();
        androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);

        // The Android ID hash fills the most significant 64 bits, and the IMEI hash shifted left
        // 32 bits and OR-ed with the SIM serial hash fills the least significant 64 bits.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());

        String deviceId = deviceUuid.toString();
        if (deviceId == null) {
            deviceId = "";
        }

        // Both values are static fields of AppConstants, so later screens read them from there.
        AppConstants.userPassword = password;

        AppConstants.deviceToken = deviceId;

        // Cookies are cleared before autoLogin runs, because doing it afterwards would drop the
        // remembered-user cookie that autoLogin sets.
        HttpManager.getInstance(this).clearCookies();

        gestureSwitchPrefs = getSharedPreferences("gesture_switch",
                Context.MODE_PRIVATE);
        // gestureEnabled is already false at field initialisation, so a missing key reads as
        // false.
        gestureEnabled = gestureSwitchPrefs.getBoolean("isgesture",
                gestureEnabled);

        accountPrefs = getSharedPreferences("gesture_code",
                Context.MODE_PRIVATE);
        gestureCode = accountPrefs.getString("gesture", "");

        // accountPrefs is reused: it first held the gesture_code file and from here on points at
        // accountInfo.
        accountPrefs = getSharedPreferences("accountInfo",
                Context.MODE_PRIVATE);
        greetings = accountPrefs.getString("greetings", "");
        phone = accountPrefs.getString("phone", "");
        userName = accountPrefs.getString("userName", "");

        if (imageLoader == null) {
            imageLoader = new UrlImageLoader(context);
        }

        loadPackageInfo();
        loadScreenSize();

        autoLogin();

        // launchTask is created with the field initialisers, so it already exists when the thread
        // starts.
        new Thread(launchTask).start();
    }

    private int screenWidth;

    private int screenHeight;
    private String appVersionKey;
    private Runnable launchTask = new SplashDelayRunnable(this);

    /**
     * The guide appears only for a new version when this activity is the task root; otherwise
     * MainActivity opens. Both paths call finish so the splash screen leaves the back stack.
     */
    final void startNextActivity() {
        if (APP.getInstance().isNewVersion() && isTaskRoot()) {
            Intent intent = new Intent();
            intent.setClass(this, GuideActivity.class);
            startActivity(intent);
            finish();
        } else {
            startActivity(new Intent(context, MainActivity.class));
            finish();
        }
    }


    /**
     * Requires a network and a non-empty remembered id. The id is set as a cookie, the session is
     * marked valid and member info is requested. Without either condition nothing happens and the
     * user stays logged out.
     */
    private void autoLogin() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            SharedPreferences preferences = getSharedPreferences(AppConstants.PREFERENCES_NAME, MODE_PRIVATE);
            String rememberUser = preferences.getString(AppConstants.REMEMBER_ID_KEY, "");
            if (!TextUtils.isEmpty(rememberUser)) {
                HttpManager.getInstance(this).setCookie(AppConstants.REMEMBER_ID_KEY, rememberUser);
                APP.getInstance().sessionValid = true;
                fetchMemberInfo(null);
            }
        }
    }


    /**
     * If the package lookup fails, the exception is printed and AppConstants keeps its previous
     * version values.
     */
    private void loadPackageInfo() {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        int versionCode;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
            String versionName = pi.versionName;
            AppConstants.versionCode = versionCode;
            AppConstants.versionName = versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The pixel sizes recorded here are saved by saveAccountInfo as "width" and "height".
     */
    private void loadScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    private static final String TAG = "WelcomeActivity";
    private String tempKey;

    /**
     * Reads uid, userName and password from the userInfo preferences. If either the name or the
     * password is empty it opens LoginActivity; otherwise it logs in with the stored pair.
     */
    private void loginWithSavedAccount() {
        SharedPreferences prefereces = getSharedPreferences("userInfo",
                MODE_PRIVATE);
        userId = prefereces.getString("uid", "");
        userName = prefereces.getString("userName", "");
        String password = prefereces.getString("password", "");
        if (userName.equals("") || password.equals("")) {
            goToLogin();
        } else {
            login(userName, password);
        }
    }

    private void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }


    private String sessionToken;
    private HashMap<String, String> params = null;
    private String userId;
    Message message = new Message();
    String userName;
    String greetings;
    String phone;
    /**
     * These handlers are created when the activity object is constructed on the main thread, so
     * the messages they receive are handled there.
     */
    Handler loginHandler = new WelcomeLoginHandler(this);
    boolean gestureEnabled = false;


    String email;
    String total;
    String balance;
    String await;
    String tenderCredit;
    String experienceValue;
    String avatarUrl;
    String vip;
    String userBank;
    String autoStatus;
    String emailStatus;
    String phoneStatus;
    String realnameStatus;
    String investNotice;
    String rechargeMin;
    String rechargeFee;
    String yubiaoAccount;
    String systemTime;
    private SharedPreferences gestureSwitchPrefs;
    private String deviceKey;
    private UrlImageLoader imageLoader;
    private SharedPreferences accountPrefs;
    String gestureCode;
    String resultCode;
    String resultMsg;
    private String pendingToken;
    private String pendingName;
    private String pendingAccount;
    private String pendingStatus;

    /**
     * Shows a loading dialog and posts the username, an MD5 of the escaped password and reg_from
     * "4". Without a network it sends what 99 to loginHandler instead.
     */
    private void login(final String username, String password) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            showLoading("登录中，请稍后...", context);
            params = new HashMap<>();
            params.put("username", username);

            // The ampersand is replaced first so the ampersands added by the later steps are not
            // replaced again. "a<b" becomes "a&ltb", not "a&amp;ltb".
            if (password.contains("&")) {
                password = password.replaceAll("&", "&amp");
            }
            if (password.contains("\"")) {
                password = password.replaceAll("\"", "&quot");
            }
            if (password.contains("<")) {
                password = password.replaceAll("<", "&lt");
            }
            if (password.contains(">")) {
                password = password.replaceAll(">", "&gt");
            }

            params.put("password", Md5Utils.md5(password));
            params.put("reg_from", "4");
            HttpManager.getInstance(this).postAsync("http://api.service.example/app/appAuth/appLogin", params, new WelcomeLoginCallback(this));
        } else {
            message.what = 99;
            loginHandler.sendMessage(message);
        }
    }

    Handler infoHandler = new LoginSuccessHandler(this);


    final void fetchMemberInfo() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            params = new HashMap<>();
            params.put("user_id", userId);
            // The key is the MD5 of the MD5 of the user id followed by a fixed suffix; dailySignIn
            // builds the same key.
            params.put("key", Md5Utils.md5(Md5Utils.md5(userId + "YOUR_KEY_SALT")));
            HttpManager.getInstance(this).getAsync("http://api.service.example/app/appAuth/getMemberInfo", params, new UserDataResponseCallback(this));
        } else {
            ToastUtils.showToast(this, "网络异常,请检查网络!");
        }
    }

    Handler signInHandler = new SignResultHandler(this);

    /**
     * Sends the user id, reg_from "4" and the same hashed key to the sign-in endpoint, and the
     * result goes to SignResponseCallback.
     */
    final void dailySignIn() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            params = new HashMap<>();
            params.put("user_id", userId);
            params.put("reg_from", "4");
            params.put("key", Md5Utils.md5(Md5Utils.md5(userId + "YOUR_KEY_SALT")));
            HttpManager.getInstance(this).getAsync("http://api.service.example/app/account/userQiandao", params,
                    new SignResponseCallback(this));
        } else {
            ToastUtils.showToast(this, "网络异常,请检查网络!");
        }
    }


    /**
     * Writes the member fields along with the current local time and the screen size. Readers of
     * accountInfo must use these exact keys.
     */
    final void saveAccountInfo() {
        long localTime = System.currentTimeMillis();

        SharedPreferences prefereces = getSharedPreferences("accountInfo",
                MODE_PRIVATE);
        Editor editor = prefereces.edit();
        editor.putString("userName", userName);
        editor.putString("greetings", greetings);
        editor.putString("phone", phone);
        editor.putString("eamil", email);
        editor.putString("total", total);
        editor.putString("balance", balance);
        editor.putString("await", await);
        editor.putString("tender_credit", tenderCredit);
        editor.putString("experience_value", experienceValue);
        editor.putString("img", avatarUrl);
        editor.putString("vip", vip);
        editor.putString("user_bank", userBank);
        editor.putString("auto_status", autoStatus);
        editor.putString("email_status", emailStatus);
        editor.putString("phone_status", phoneStatus);
        editor.putString("realname_status", realnameStatus);
        editor.putString("con_ifxxjl", investNotice);
        editor.putString("con_xxczmin", rechargeMin);
        editor.putString("con_xxczfl", rechargeFee);
        editor.putString("YuBiao_account", yubiaoAccount);
        editor.putString("system_time", systemTime);
        editor.putLong("localTime", localTime);
        editor.putInt("width", screenWidth);
        editor.putInt("height", screenHeight);

        // commit writes synchronously and returns only after the values are stored.
        editor.commit();
    }
}
