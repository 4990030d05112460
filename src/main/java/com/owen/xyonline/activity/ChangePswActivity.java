/*
 * Changes the login password. onCreate reads the uid from preferences, initViews finds the three
 * password boxes, the two eye toggles and the submit button, and onClick handles both showing or
 * hiding text and checking the input. The checks run in order: old password, then new password,
 * then whether the confirmation matches. The first one that fails shows a toast, and only when all
 * pass does submitPassword show a loading indicator and post the form asynchronously to
 * ChangePswResponseCallback. Each visibility flag tracks the state of its own box and flips on
 * every eye tap. The callback and ChangePswResultHandler are both built with this activity.
 */
package com.owen.xyonline.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.util.Md5Utils;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;

import app.net.HttpManager;

import java.util.HashMap;

/**
 * 修改密码
 */
public class ChangePswActivity extends BaseActivity implements
		View.OnClickListener {
	Context context;
	//头部左边的按钮
	private LinearLayout backButton;
	//标题
	private TextView titleText;
	//原密码编辑框
	private EditText oldPwdEdit;
	//新密码编辑框
	private EditText newPwdEdit;
	//确认密码编辑框
	private EditText confirmPwdEdit;
	//新密码眼睛按钮
	private ImageView newPwdEye;
	//确认密码眼睛按钮
	private ImageView confirmPwdEye;
	//提交按钮
	private TextView submitText;
	private Intent intent;
	//用户账号
	private String userId;
	String resultMsg;
	String resultCode;
	private String confirmPwd;
	//新密码可见标识
	private boolean newPwdVisible = false;
	//确认密码可见标识
	private boolean confirmPwdVisible = false;
	private HashMap<String, String> params = null;
	Handler handler = new ChangePswResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_change_psw);
		// An empty string is used when no uid is stored, and it is still sent and used to build
		// the key.
		userId = getSharedPreferences("userInfo", Context.MODE_PRIVATE)
				.getString("uid", "");
		initViews();
		bindListeners();
	}

	private void initViews() {
		backButton = (LinearLayout) findViewById(R.id.back_btn);
		titleText = (TextView) findViewById(R.id.tv_title);
		oldPwdEdit = (EditText) findViewById(R.id.et_old_password);
		newPwdEdit = (EditText) findViewById(R.id.et_new_password);
		confirmPwdEdit = (EditText) findViewById(R.id.et_new_password_confirm);
		newPwdEye = (ImageView) findViewById(R.id.im_new_password);
		confirmPwdEye = (ImageView) findViewById(R.id.im_new_password_confirm);
		submitText = (TextView) findViewById(R.id.tv_submit);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText(R.string.change_psw);
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		newPwdEye.setOnClickListener(this);
		confirmPwdEye.setOnClickListener(this);
		submitText.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.im_new_password:
			// Plain text is shown through HideReturnsTransformationMethod and dots again through
			// PasswordTransformationMethod; the flag must flip with each switch or the next tap
			// would do the wrong one.
			if (!newPwdVisible) {
				newPwdVisible = true;
				newPwdEdit
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
			} else {
				newPwdVisible = false;
				newPwdEdit
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			}
			break;
		case R.id.im_new_password_confirm:
			// The same toggle for the confirmation box, with its own flag so the two boxes switch
			// independently.
			if (!confirmPwdVisible) {
				confirmPwdVisible = true;
				confirmPwdEdit
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
			} else {
				confirmPwdVisible = false;
				confirmPwdEdit
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			}
			break;
		case R.id.tv_submit:
			// The checks stop at the first failure, so each tap shows at most one toast. For
			// example, old "a", new "" and confirm "" fails at the new-password check and never
			// reaches the match check.
			if (oldPwdEdit.getText().toString().equals("")) {
				ToastUtils.showToast(context, "请输入原始密码");
			}
			else if (newPwdEdit.getText().toString().equals("")) {
				ToastUtils.showToast(context, "请输入新密码密码");
			}
			else if (!confirmPwdEdit.getText().toString().equals(newPwdEdit.getText().toString())) {
				ToastUtils.showToast(context, "请输入相同的新密码");
			}else{
				submitPassword();
			}
			break;
		case R.id.back_btn:
			finish();
			break;
		default:
			break;
		}
	}

	private void submitPassword() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			// The loading indicator is shown before the request is posted.
			showLoading("加载中，请稍后...", context);
			params = new HashMap<String, String>();
			params.put("user_id", userId);
			params.put("password", oldPwdEdit.getText().toString());
			params.put("new_password", newPwdEdit.getText().toString());
			// All three passwords are sent as typed; only the key is hashed.
			params.put("confirm_password", confirmPwdEdit.getText().toString());
			// The key is MD5 applied twice to userId joined with a fixed salt string. It depends
			// only on userId, so it is the same on every request by the same user.
			params.put("key",Md5Utils.md5(Md5Utils.md5(userId+"YOUR_KEY_SALT")));
			// POST, so that the passwords travel in the body and not in the URL
			HttpManager.getInstance(this).postAsync(
					"http://service.example/app/account/editLoginPassword", params,
					new ChangePswResponseCallback(this));
		}else{
			ToastUtils.showToast(this, "网络异常,请检查网络!");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
