/*
 * Second registration step: collects a user name, password with confirmation, invite name and
 * email, checks them locally, and posts them along with the phone number from the launching
 * intent's phone extra. The register button calls regist only after checkInput passes, and the
 * reply goes to a callback built from this activity. login sends the account with the password
 * encrypted, while regist sends it as typed; saveUserInfo keeps the uid, name and password in the
 * userInfo preferences.
 */
package com.owen.xyonline.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.util.CryptoUtils;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;

import java.util.HashMap;

import app.net.HttpManager;

public class RegistActivity2 extends BaseActivity {

    Context context;

    private TextView titleView;
    private TextView subtitleView;
    private EditText accountEdit;
    private EditText passwordEdit;
    private EditText confirmEdit;
    private EditText inviteEdit;
    private EditText emailEdit;
    private Button registButton;
    private LinearLayout backBtn;
    private String account;
    String password;
    private String confirmPassword;
    private LinearLayout loginLayout;
    /**
     * Package-private so same-package callbacks and handlers holding this activity can store and
     * read these values.
     */
    String resultMsg, resultCode, tempMail;
    String tempUid;
    String tempUserName;
    private HashMap<String, String> params = null;
    private boolean isFirstLoad = true;
    Handler registHandler = new Regist2RegisterHandler(this);
    Handler loginHandler = new Regist2LoginHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_regist2);
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        subtitleView = (TextView) findViewById(R.id.tv_title2);
        accountEdit = (EditText) findViewById(R.id.et_account);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        confirmEdit = (EditText) findViewById(R.id.et_password2);
        inviteEdit = (EditText) findViewById(R.id.et_tuijianren);
        emailEdit = (EditText) findViewById(R.id.et_mail);
        registButton = (Button) findViewById(R.id.regist_sure);
        backBtn = (LinearLayout) findViewById(R.id.back_btn);
        loginLayout = (LinearLayout) findViewById(R.id.ll_login);

        subtitleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.rigist_title);
        subtitleView.setText(R.string.rigist_title2_step2);
        backBtn.setVisibility(View.VISIBLE);

        registButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkInput()) {
                    regist();
                }
            }
        });

        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loginLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, LoginActivity.class));
            }
        });
    }

    /**
     * phone comes from the intent extra and is null when the launcher gave none; password and
     * confirmation go as typed. invite_user_id is always empty, and reg_from, valicode and
     * is_server are fixed values.
     */
    final void regist() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            showLoading("正在注册，请稍后...", context);
            params = new HashMap<String, String>();
            params.put("username", accountEdit.getText().toString());
            params.put("password", passwordEdit.getText().toString());
            params.put("confirm_password", confirmEdit.getText().toString());
            params.put("invite_username", inviteEdit.getText().toString());
            params.put("invite_user_id", "");
            params.put("phone", getIntent().getStringExtra("phone"));
            params.put("reg_from", "4");
            params.put("valicode", "1");
            params.put("is_server", "1");
            params.put("email", emailEdit.getText().toString());
            HttpManager.getInstance(this).postAsync("http://api.portal.example/app/login/register", params, new Regist2RegisterCallback(this));
        } else {
            ToastUtils.showToast(this, "网络异常,请检查网络!");
        }
    }

    /**
     * Posts the account name with the password run through CryptoUtils.encrypt, with the result
     * handled by a callback built from this activity.
     */
    private void login() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            showLoading("登录中，请稍后...", context);
            params = new HashMap<String, String>();
            params.put("username", accountEdit.getText().toString());
            params.put("password", CryptoUtils.encrypt(passwordEdit.getText().toString()));
            HttpManager.getInstance(this).postAsync("http://api.portal.example/app/appAuth/appLogin", params, new Regist2LoginCallback(this));
        } else {
            ToastUtils.showToast(this, "网络异常,请检查网络!");
        }
    }

    /**
     * Writes to the userInfo file, whose uid key SnInfoActivity reads in onCreate; commit()
     * returns only after the write.
     */
    final void saveUserInfo(String userId, String userName, String password) {
        SharedPreferences settings = getSharedPreferences("userInfo", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("uid", userId);
        editor.putString("userName", userName);
        editor.putString("password", password);
        editor.commit();
    }


    /**
     * Checks stop at the first failure, each with its own toast: empty name, all-digit name, empty
     * password, empty or mismatched confirmation, then empty email. It also copies the current
     * texts into account, password and confirmPassword.
     */
    final boolean checkInput() {
        account = accountEdit.getText().toString();
        password = passwordEdit.getText().toString();
        confirmPassword = confirmEdit.getText().toString();
        if ("".equals(account)) {
            ToastUtils.showToast(context, "请输入用户名");
            return false;
        } else if (NetworkUtil.isAllDigits(account)) {
            ToastUtils.showToast(context, "用户名不能是全数字");
            return false;
        } else if ("".equals(password)) {
            ToastUtils.showToast(context, "请输入密码");
            return false;
        } else if ("".equals(confirmPassword) || !confirmPassword.equals(password)) {
            ToastUtils.showToast(context, "请输入相同的密码");
            return false;
        } else if (emailEdit.getText().toString().equals("")) {
            ToastUtils.showToast(context, "请输入邮箱");
            return false;
        } else {
            return true;
        }
    }

}
