/*
 * Second step of password recovery, which checks the typed verification code locally with no
 * network call. It compares the trimmed input with the "mcode" extra it was started with. On a
 * match it starts ForgotPsw3Activity with the same phone, mcode and uid extras and finishes
 * itself, so Back does not return to this step.
 */
package com.owen.xyonline.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.util.ToastUtils;

@SuppressLint("HandlerLeak")
public class ForgotPsw2Activity 
	extends BaseActivity 
	implements OnClickListener {
		
	String resultCode;
	String resultMsg;
	private Context context;
	private LinearLayout backButton;	
	private EditText identifyInput;
	private Button submitButton;	
	private String mcode;
	private String phone;
	private String uid;
	private String inputCode;

	/** 初始化函数 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		setContentView(R.layout.activity_forgot_psw2);
		Intent intent = getIntent();
		phone=intent.getStringExtra("phone");
		mcode=intent.getStringExtra("mcode");
		uid=intent.getStringExtra("uid");
		initViews();
		initListeners();
	}

	/** 初始化组件 */
	private void initViews() {
		backButton=(LinearLayout)findViewById(R.id.back_btn);
		identifyInput=(EditText)findViewById(R.id.input_identify);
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
				checkCode();
				break;
			case R.id.back_btn:
				finish();
				break;
			default:
				break;
		}
	}

	/** 提交验证码以检查是否正确 */
	private void checkCode() {
		inputCode=identifyInput.getText().toString().trim();
		// If the "mcode" extra was missing, mcode is null and equals returns false, so every input
		// is rejected.
		if(!inputCode.equals(mcode)){
			ToastUtils.showToast(this,"请输入正确的验证码");
		}else{
			Intent intent = new Intent(context,ForgotPsw3Activity.class);
			intent.putExtra("phone", phone);
			intent.putExtra("mcode", mcode);
			intent.putExtra("uid", uid);
			this.startActivity(intent);
			// Finishing after the launch removes this step from the back stack.
			finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}


}
