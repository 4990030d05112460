/*
 * Final step of password recovery, where the user sets a new password. The phone, mcode and uid
 * arrive as extras from the previous step. resetPassword trims the input and checks it with
 * NetworkUtil.isValidPassword. It then posts uid, mcode and the password, sent twice as password
 * and rePassword, with a ForgotPsw3Callback. resetHandler is built with this activity, and
 * onDestroy hides any loading indicator left showing.
 */
package com.owen.xyonline.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;

import java.util.HashMap;

/**
 * 输入新密码 
 */
@SuppressLint("HandlerLeak")
public class ForgotPsw3Activity 
	extends BaseActivity 
	implements OnClickListener {
	
	Context context;	
	private LinearLayout backButton;
	private EditText newPswInput;
	
	private Button submitButton;
	
	private String phone;
	private String mcode;
	private String uid;
	private String newPsw;
	String resultCode;
	String resultMsg;
	private HashMap<String,String> params = null;

	/** 初始化函数 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		setContentView(R.layout.activity_forgot_psw3);
		Intent intent = getIntent();
		phone = intent.getStringExtra("phone");
		mcode = intent.getStringExtra("mcode");
		uid = intent.getStringExtra("uid");
		initViews();
		initListeners();
	}

	/** 初始化组件 */
	private void initViews() {
		backButton=(LinearLayout)findViewById(R.id.back_btn);
		newPswInput=(EditText)findViewById(R.id.input_newpsw);
		submitButton=(Button)findViewById(R.id.submit_btn);
	}

	/** 初始化事件侦听器 */
	private void initListeners() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.submit_btn:
				resetPassword();
				break;
			case R.id.back_btn:
				finish();
				break;
			default:
				break;
		}
	}

	/** 异步提交修改进程 */
	private void resetPassword() {
		newPsw=newPswInput.getText().toString().trim();
		// Input of only spaces trims to "" and is rejected before the validity check runs.
		if("".equals(newPsw)||newPsw==null||!NetworkUtil.isValidPassword(newPsw)){
			ToastUtils.showToast(this,"请输入有效密码");
		}else{
			if(NetworkUtil.isNetworkAvailable(this)){
				showLoading("加载中，请稍后...",context);
				params = new HashMap<String,String>();
				params.put("uid", uid);
				params.put("mcode", mcode);
				params.put("password", newPsw);
				// This screen has a single input, so the confirmation field is filled with the
				// same value.
				params.put("rePassword", newPsw);
				app.net.HttpManager.getInstance(this).postAsync("http://service.example/api/account/editLoginPassword",params, new ForgotPsw3Callback(this));
			}else{
				ToastUtils.showToast(this,"网络异常,请检查网络!");
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Without this, a loading indicator shown by resetPassword could outlive the activity.
		hideLoading();
	}	
	
	Handler resetHandler = new ForgotPsw3Handler(this);
}
