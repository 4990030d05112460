/*
 * Collects feedback text and an optional phone number and posts them to the server with a
 * signature. As the user types, FeedBackTextWatcher feeds updateWordCount, which recolors the
 * counter. On submit, onClick checks the inputs, and then submitFeedback adds a millisecond
 * timestamp "yyt" and a "sign" that HashUtils.sortAndHash computes over the content and that
 * timestamp. The response goes to FeedBackCallback, and feedbackHandler is built with this
 * activity.
 */
package com.owen.xyonline.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.util.HashUtils;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedBackActivity 
	extends BaseActivity 
	implements OnClickListener {
	
	Context context;
	private LinearLayout backButton;
	private TextView titleView,wordCounter;
	TextView submitButton;
	private EditText contentInput,phoneInput;
	
	private HashMap<String,String> params = null;
	
	private String uid;
	String resultCode;
	String resultMsg;
	

	/** 初始化函数 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		setContentView(R.layout.activity_feedback);	
		uid=getSharedPreferences("userInfo", MODE_PRIVATE).getString("uid",
				"");		
		initViews();
		initListeners();
	}

	/** 初始化组件 */
	private void initViews() {
		backButton=(LinearLayout)findViewById(R.id.back_btn);
		titleView=(TextView)findViewById(R.id.tv_title);
		contentInput=(EditText)findViewById(R.id.input_content);
		phoneInput=(EditText)findViewById(R.id.et_phone);
		wordCounter = (TextView)findViewById(R.id.word_counter);
		submitButton = (TextView)findViewById(R.id.submit_btn);
		titleView.setText(R.string.feedback);
		backButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Reused for every submission; it is cleared before each signature is computed.
	 */
	private List<String> signParams = new ArrayList<String>();

	/** 初始化事件侦听器 */
	private void initListeners() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		contentInput.addTextChangedListener(contentWatcher);
	}
	
	TextWatcher contentWatcher = new FeedBackTextWatcher(this);

	/** 更新字数 */
	final void updateWordCount() {
		// Counts UTF-16 chars, so each Chinese character counts as one.
		int len = contentInput.getText().toString().length();
		// At 150 chars the counter stays gray and at 151 it turns red; the text is not cut and
		// submission is not blocked by length.
		if(len <= 150){
			wordCounter.setTextColor(getResources().getColor(R.color.gray6));
			wordCounter.setText(String.valueOf(len));
		}else{
			wordCounter.setTextColor(Color.RED);
			wordCounter.setText(String.valueOf(len));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.submit_btn:
				// Empty content is ignored with no message.
				if(!"".equals(contentInput.getText().toString())){
					//判断手机号码是否可以用
	        		if("".equals(phoneInput.getText().toString())||(!"".equals(phoneInput.getText().toString())&&NetworkUtil.isMobileNumber(phoneInput.getText().toString()))){
						submitFeedback();
	        		}else{
	        			ToastUtils.showToast(context, "请输入正确手机号");
	        		}
				}
				break;
			case R.id.back_btn:
				finish();
				break;
			default:
				break;
		}
	}

	/** 异步提交进程 */
	private void submitFeedback() {
		if(NetworkUtil.isNetworkAvailable(this)){
			showLoading("加载中，请稍后...",context);
			params = new HashMap<String,String>();	
			params.put("mobile", phoneInput.getText().toString());
			params.put("content", contentInput.getText().toString());
			// The same timestamp string goes into both the params and the signed list, so the two
			// must stay in step.
			String yyt = System.currentTimeMillis()+"";
			params.put("yyt", yyt);
			signParams.clear();
			// The signature covers only the content and the timestamp, not the mobile number.
			signParams.add(contentInput.getText().toString());
			signParams.add(yyt);
			params.put("sign", HashUtils.sortAndHash(signParams));
			app.net.HttpManager.getInstance(this).postAsync("http://service.example/api/feedBack", params,new FeedBackCallback(this));
		}else{
			ToastUtils.showToast(this,"网络异常,请检查网络!");
		}
	}
	


	Handler feedbackHandler = new FeedBackHandler(this);
}
