/*
 * First step of password recovery, which asks the server to send an SMS code to the entered phone
 * number. requestSms validates the number with isMobileNumber, then checks connectivity. It then
 * posts the number with a fixed type "2" and a ForgotPswCallback. The package-private fields
 * resultMsg, resultCode, mcode and uid sit beside smsHandler; mcode and uid share names with the
 * extras that ForgotPsw2Activity reads.
 */
package com.owen.xyonline.activity;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class ForgotPswActivity 
	extends BaseActivity 
	implements OnClickListener {
	
	Context context;
	private LinearLayout backButton;
	private TextView titleView;
	private Button submitButton;	
	EditText phoneInput;	
	private HashMap<String,String> params = null;

	/** 初始化函数 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		setContentView(R.layout.activity_forgot_psw1);		
		initViews();
		initListeners();
	}

	/** 初始化组件 */
	private void initViews() {
		backButton=(LinearLayout)findViewById(R.id.back_btn);
		titleView=(TextView)findViewById(R.id.tv_title);
		phoneInput=(EditText)findViewById(R.id.input_phone);
		submitButton=(Button)findViewById(R.id.submit_btn);		
		titleView.setText(R.string.find_psw);
		backButton.setVisibility(View.VISIBLE);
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
				requestSms();
				break;
			case R.id.back_btn:
				finish();
				break;
			default:
				break;
		}
	}
	
	private void requestSms(){
		// The number is validated before the connectivity check, so a bad number gets its own
		// toast even when offline.
		if(!NetworkUtil.isMobileNumber(phoneInput.getText().toString())){
			ToastUtils.showToast(this, "请输入正确的手机号");
		}else{	
			if(NetworkUtil.isNetworkAvailable(this)){
				showLoading("加载中，请稍后...",context);
				params = new HashMap<String,String>();
				params.put("mobile", phoneInput.getText().toString());
				// The request type is fixed at "2".
				params.put("type", "2");
				app.net.HttpManager.getInstance(this).postAsync("http://service.example/api/appAuth/toGetSms",params, new ForgotPswCallback(this));
			}else{
				ToastUtils.showToast(this,"网络异常,请检查网络!");
			}
		}
	}
	
	String resultMsg;
	String resultCode;
	String mcode;
	String uid;
	Handler smsHandler = new ForgotPswHandler(this);
}
