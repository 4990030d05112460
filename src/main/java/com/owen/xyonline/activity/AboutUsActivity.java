/*
 * Shows the about-us screen. onCreate inflates the layout, initViews finds the views and fills the
 * title and the version text from the APP singleton, and bindListeners sends taps on the back
 * button, phone row and web row to onClick. onClick takes its data from what the text views show
 * at that moment, so the dialled number and the opened link are whatever the layout puts in
 * phoneText and webText.
 */
package com.owen.xyonline.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.owen.xyonline.APP;
import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.util.NetworkUtil;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity implements
		View.OnClickListener {
	private Context context;
	//头部左边的按钮
	private LinearLayout backButton;
	//标题
	private TextView titleText;
	//当前版本号
	private TextView versionText;
	//客户专线
	private TextView phoneText;
	//官方网站
	private TextView webText;
	private LinearLayout versionLayout;
	private LinearLayout phoneLayout;
	private LinearLayout webLayout;
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so the click handlers can pass this activity as the Context for dialling and for
		// building the Intent.
		context = this;
		setContentView(R.layout.activity_about_us);
		// initViews must run before bindListeners, because the listeners are set on the view
		// fields it assigns; in the other order those fields would still be null.
		initViews();
		bindListeners();
	}

	private void initViews() {
		backButton = (LinearLayout) findViewById(R.id.back_btn);
		titleText = (TextView) findViewById(R.id.tv_title);
		versionText = (TextView) findViewById(R.id.tv_version);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		webText = (TextView) findViewById(R.id.tv_web);
		versionLayout = (LinearLayout) findViewById(R.id.ll_version);
		phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);
		webLayout = (LinearLayout) findViewById(R.id.ll_web);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText(R.string.about_us);
		versionText.setText(APP.getInstance().versionName);

	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		webLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_phone:
			// The number is read from the text view's current text, so changing that text changes
			// what is dialled.
			NetworkUtil.dialPhone(context, phoneText.getText().toString());
			break;
		case R.id.ll_web:
			// Each web-row tap builds a fresh Intent that carries the app name as "title" and the
			// shown site text as "link".
			intent = new Intent();
			intent.setClass(context, WebViewActivity.class);
			intent.putExtra("title", getString(R.string.app_name));
			intent.putExtra("link", webText.getText().toString());
			startActivity(intent);
			break;
		case R.id.back_btn:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
