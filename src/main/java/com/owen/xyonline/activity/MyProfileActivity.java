/*
 * Shows the profile handed over by MyAccountActivity. onCreate reads nick, sex, userName and
 * rigest_time from the intent, and initViews fills the text views once from those fields. Tapping
 * the nickname or sex row starts ChangeNickActivity or ChangeSexActivity for REQUEST_EDIT with the
 * current value. When either returns RESULT_OK with extra reset equal to "reset", loadUserInfo
 * posts to the member-info endpoint through HttpManager with a MyProfileCallback. The handler
 * field holds a MyProfileHandler built on this activity.
 */
package com.owen.xyonline.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.net.HttpManager;

import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;

import java.util.HashMap;

public class MyProfileActivity extends BaseActivity implements View.OnClickListener {
	Context context;
	private LinearLayout backBtn;
	private TextView titleView;
	TextView nickView;
	private TextView registerTimeView;
	TextView sexView;
	private TextView phoneView;
	private RelativeLayout nicknameRow;
	private RelativeLayout sexRow;
	private Intent intent;
	String resultMsg;
	String resultCode;
	private String userId;
	private SharedPreferences prefs;
	String sex;
	String nick;
	String userName;
	String registerTime;
	/**
	 * Both edit screens share this one request code, so onActivityResult cannot tell which field
	 * changed and reloads the whole profile.
	 */
	private static final int REQUEST_EDIT = 110;
	// 使用hashmap
	private HashMap<String, String> params = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_my_profile);
		// Reads the "userInfo" preferences privately. uid falls back to "" when none was stored.
		prefs = getSharedPreferences("userInfo", MODE_PRIVATE);
		userId = prefs.getString("uid", "");
		sex = this.getIntent().getStringExtra("sex");
		userName = this.getIntent().getStringExtra("userName");
		registerTime = this.getIntent().getStringExtra("rigest_time");
		nick = this.getIntent().getStringExtra("nick");
		initViews();
		setListeners();
	}

	private void initViews() {
		backBtn = (LinearLayout) findViewById(R.id.back_btn);
		titleView = (TextView) findViewById(R.id.tv_title);
		nickView = (TextView) findViewById(R.id.tv_nick);
		registerTimeView = (TextView) findViewById(R.id.tv_rigest_time);
		sexView = (TextView) findViewById(R.id.tv_sex);
		phoneView = (TextView) findViewById(R.id.tv_phone);
		sexRow = (RelativeLayout) findViewById(R.id.rl_sex);
		nicknameRow = (RelativeLayout) findViewById(R.id.rl_nickname);

		// 显示用户信息
		backBtn.setVisibility(View.VISIBLE);
		titleView.setText(R.string.my_profile);
		nickView.setText(nick);
		// A null or empty sex leaves the view's layout text. "100" shows 男, and any other value,
		// for example "200", shows 女.
		if (sex != null) {
			if (!"".equals(sex)) {
				if ("100".equals(sex)) {
					sexView.setText("男");
				} else {
					sexView.setText("女");
				}
			}
		}

		// The phone row shows the userName extra.
		phoneView.setText(userName);
		registerTimeView.setText(registerTime);

	}

	private void setListeners() {
		backBtn.setOnClickListener(this);
		nicknameRow.setOnClickListener(this);
		sexRow.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.rl_nickname:
			// 修改昵称
			intent = new Intent(context, ChangeNickActivity.class);
			intent.putExtra("nick", nick);
			startActivityForResult(intent, REQUEST_EDIT);
			break;
		case R.id.rl_sex:
			intent = new Intent(context, ChangeSexActivity.class);
			intent.putExtra("sex", sex);
			startActivityForResult(intent, REQUEST_EDIT);
			break;
		}
	}

	/**
	 * Created during construction, before onCreate runs, with a reference to this activity.
	 */
	Handler handler = new MyProfileHandler(this);

	private void loadUserInfo() {

		if (NetworkUtil.isNetworkAvailable(this)) {
			// A fresh, empty map, so the request carries no fields of its own.
			params = new HashMap<String, String>();
			HttpManager.getInstance(this).postAsync("http://service.example/xinyi/appAuth/getMemberInfo", params,
					new MyProfileCallback(this));
		} else {
			ToastUtils.showToast(this,"网络异常,请检查网络!");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, and data is read only when the result is RESULT_OK.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case (REQUEST_EDIT):
				if ("reset".equals(data.getStringExtra("reset"))) {
					loadUserInfo();
				}
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
}
