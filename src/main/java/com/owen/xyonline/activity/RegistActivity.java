/*
 * Phone-number registration screen: the user asks for an SMS code, then submits phone, password
 * and code. requestSmsCode and regist both send phoneNumber, which only checkPhone assigns, so
 * checkPhone has to run before either request. Each request signs a fixed list of fields with
 * HashUtils.sortAndHash and hands the reply to a callback built from this activity. saveLoginInfo
 * stores an encrypted remembered id, showRegisteredDialog offers a jump to login, and
 * SmsCountDownTimer locks the code button while it counts down.
 */
package com.owen.xyonline.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.owen.xyonline.APP;
import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.util.AppConstants;
import com.owen.xyonline.util.ClearEditText;
import com.owen.xyonline.util.CryptoUtils;
import com.owen.xyonline.util.HashUtils;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.net.HttpManager;

public class RegistActivity extends BaseActivity {
    Context context;

    private LinearLayout backBtn;

    private TextView titleView;

    /**
     * Package-private so same-package listeners and callbacks holding this activity can read the
     * typed values.
     */
    ClearEditText phoneEdit, passwordEdit, codeEdit;

    private Button registButton;

    private Button getCodeButton;
    private LinearLayout agreeLayout;
    private LinearLayout loginLayout;
    ImageView checkImage;

    private TextView agreementView;

    Dialog dialog;
    private String phoneNumber = "";

    private HashMap<String, String> params = null;

    /**
     * Not assigned in this class; SmsCountDownTimer is an inner class, so any instance has to be
     * built through an enclosing RegistActivity.
     */
    SmsCountDownTimer countDownTimer;

    /**
     * Starts true; each click on agreeLayout flips it and swaps checkImage between check_bg and
     * checked_bg to match.
     */
    boolean agreed = true;
    String resultMsg, resultCode;

    /**
     * Reused for every signature: each request clears it and refills it before hashing, so values
     * from an earlier request never enter a later sign.
     */
    private List<String> signParams = new ArrayList<String>();

    Handler smsHandler = new RegistSmsHandler(this);

    Handler registHandler = new RegistSuccessHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_regist);
        initViews();
    }

    private void initViews() {
        backBtn = (LinearLayout) findViewById(R.id.back_btn);
        titleView = (TextView) findViewById(R.id.tv_title);
        phoneEdit = (ClearEditText) findViewById(R.id.phone_et);
        passwordEdit = (ClearEditText) findViewById(R.id.et_psw);
        codeEdit = (ClearEditText) findViewById(R.id.yanzhengma_et);
        registButton = (Button) findViewById(R.id.regist_sure);
        backBtn = (LinearLayout) findViewById(R.id.back_btn);
        getCodeButton = (Button) findViewById(R.id.getBtn);
        agreeLayout = (LinearLayout) findViewById(R.id.ll_agree);
        loginLayout = (LinearLayout) findViewById(R.id.ll_login);
        checkImage = (ImageView) findViewById(R.id.im_check);
        agreementView = (TextView) findViewById(R.id.tv_xieyi);
        titleView.setText(R.string.rigist_title);
        backBtn.setVisibility(View.VISIBLE);

        // A request is sent only when checkPhone accepts the number, and that check is also what
        // copies it into phoneNumber.
        getCodeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkPhone()) {
                    requestSmsCode();
                }
            }
        });

        // Submission is delegated to a separate listener that receives this activity and can call
        // its package-visible checks and regist.
        registButton.setOnClickListener(new RegistSubmitClickListener(this));

        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        agreeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreed) {
                    agreed = false;
                    checkImage.setImageDrawable(getResources().getDrawable(R.mipmap.check_bg));
                } else {
                    agreed = true;
                    checkImage.setImageDrawable(getResources().getDrawable(R.mipmap.checked_bg));
                }
            }
        });

        agreementView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, AgreementActivity.class));
            }
        });

        loginLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, LoginActivity.class));
            }
        });
    }

    /**
     * yyt is the current time in milliseconds as text; it is sent as its own parameter and also
     * signed together with phoneNumber, so the sign changes on every request even for the same
     * number.
     */
    final void requestSmsCode() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            showLoading("获取中，请稍后...", context);
            params = new HashMap<String, String>();
            params.put("username", phoneNumber);
            String yyt = System.currentTimeMillis() + "";
            params.put("yyt", yyt);
            signParams.clear();
            signParams.add(phoneNumber);
            signParams.add(yyt);
            params.put("sign", HashUtils.sortAndHash(signParams));
            HttpManager.getInstance(this).postAsync("http://api.portal.example/app/appAuth/toGetSms", params, new RegistGetCodeCallback(this));
        } else {
            ToastUtils.showToast(this, "网络异常,请检查网络!");
        }
    }

    /**
     * The password is encrypted with CryptoUtils before sending while the SMS code goes as typed;
     * the sign covers only phone and code. CookieSyncManager.createInstance sets up the WebView
     * cookie sync singleton before the request is posted.
     */
    final void regist() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            showLoading("注册中，请稍后...", context);
            params = new HashMap<String, String>();
            params.put("username", phoneNumber);
            params.put("password", CryptoUtils.encrypt(passwordEdit.getText().toString()));
            params.put("smsCode", codeEdit.getText().toString());
            signParams.clear();
            signParams.add(phoneNumber);
            signParams.add(codeEdit.getText().toString());
            params.put("sign", HashUtils.sortAndHash(signParams));
            CookieSyncManager.createInstance(context);
            HttpManager.getInstance(this).postAsync("http://service.example/app/appAuth/register", params, new RegistResponseCallback(this));
        } else {
            ToastUtils.showToast(this, "网络异常,请检查网络!");
        }
    }

    /**
     * Marks the session refreshed and stores under REMEMBER_ID_KEY the encrypted join of the typed
     * phone text and AppConstants.userPassword; PersonalSettingActivity.clearLoginState blanks the
     * same key on logout. It reads phoneEdit directly, not phoneNumber.
     */
    final void saveLoginInfo() {
        APP.getInstance().sessionRefreshed = true;
        SharedPreferences settings = getSharedPreferences(AppConstants.PREFERENCES_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(AppConstants.REMEMBER_ID_KEY, CryptoUtils.encrypt(phoneEdit.getText().toString() + AppConstants.userPassword));
        editor.commit();
    }

    /**
     * Confirming opens LoginActivity and finishes this screen, so back does not return to
     * registration; cancel or an outside touch only closes the dialog. The empty title leaves just
     * the message.
     */
    final void showRegisteredDialog() {
        dialog = new Dialog(context, R.style.home_dialog);
        dialog.setContentView(R.layout.alert_dialog_hint);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER_VERTICAL | Gravity.CLIP_HORIZONTAL);
        TextView tittleTv = (TextView) window.findViewById(R.id.tittle_tv);
        TextView contentTv = (TextView) window.findViewById(R.id.content_tv);
        TextView cancelTv = (TextView) window.findViewById(R.id.cancel_tv);
        TextView sureTv = (TextView) window.findViewById(R.id.sure_tv);
        LinearLayout cancelLayout = (LinearLayout) window.findViewById(R.id.ll_cancel);
        LinearLayout sureLayout = (LinearLayout) window.findViewById(R.id.ll_sure);
        tittleTv.setText("");
        contentTv.setText("当前手机号已注册，你可以直接登录");
        cancelTv.setText("取消");
        sureTv.setText("直接登录");
        cancelLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        sureLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(new Intent(context, LoginActivity.class));
                finish();
            }
        });
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.show();
    }

    /**
     * onTick receives the remaining milliseconds, and integer division gives whole seconds, e.g.
     * 59500 shows 59. Each tick keeps the button unclickable; onFinish makes it clickable again
     * and restores its label.
     */
    class SmsCountDownTimer extends CountDownTimer {
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            getCodeButton.setClickable(false);
            getCodeButton.setText("请等待(" + l / 1000 + ")秒");
        }

        @Override
        public void onFinish() {
            getCodeButton.setClickable(true);
            getCodeButton.setText("获取验证码");
        }
    }


    /**
     * phoneNumber is overwritten before validation, so it holds the last typed text even when the
     * number is rejected.
     */
    final boolean checkPhone() {
        phoneNumber = phoneEdit.getText().toString();

        if (!NetworkUtil.isMobileNumber(phoneNumber)) {
            ToastUtils.showToast(context, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * An empty code is rejected before isValidCode is asked, with the same toast in both cases.
     */
    final boolean checkCode() {
        String code = codeEdit.getText().toString();
        if ("".equals(code) || !NetworkUtil.isValidCode(code)) {
            ToastUtils.showToast(context, "请输入正确的验证码");
            return false;
        }
        return true;
    }

}
