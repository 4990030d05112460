/*
 * Shows one message: its title and time come from the MessagesBean passed in the "item" extra, and
 * its body is fetched from the server by id. onCreate reads uid, the extra and the screen size,
 * then fills the header in initViews before loadDetail sends the signed request, whose reply goes
 * to MessagesDetailCallback. contentView, screenWidth and the result fields are package-visible to
 * helpers in this package.
 */
package com.owen.xyonline.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.model.MessagesBean;
import com.owen.xyonline.util.Md5Utils;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;

import java.util.HashMap;

import app.net.HttpManager;

public class MessagesDetailActivity extends BaseActivity implements View.OnClickListener {

	Context context;

	private LinearLayout backButton;
	private TextView titleView;
	private TextView detailTitleView, timeView;
	TextView contentView;

	int screenWidth;
	private int screenHeight;

	private String uid;
	String resultCode, resultMsg, contents;

	private MessagesBean message;

	// 网络请求连接
	private HashMap<String, String> params = null;

	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_messages_detail);

		/** 获取可重用SharedPreferences */
		uid = getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("uid", "");
		// The extra must be present: initViews and loadDetail call its getters without a null
		// check, so starting this screen without "item" throws.
		message = (MessagesBean) getIntent().getSerializableExtra("item");
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		initViews();
		// loadDetail runs after initViews, so the header text is filled even when there is no
		// network.
		loadDetail();
	}

	private void initViews() {
		backButton = (LinearLayout) findViewById(R.id.back_btn);
		titleView = (TextView) findViewById(R.id.tv_title);
		backButton.setVisibility(View.VISIBLE);
		titleView.setText(R.string.message_center);
		backButton.setOnClickListener(new MessagesDetailBackListener(this));

		detailTitleView = (TextView) findViewById(R.id.title);
		timeView = (TextView) findViewById(R.id.time);
		contentView = (TextView) findViewById(R.id.content);
		detailTitleView.setText(message.getName());
		timeView.setText(message.getFormat_addtime());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			this.finish();
			break;

		default:
			break;
		}

	}

	/**
	 * 获取消息详情
	 */
	private void loadDetail() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			showLoading("加载中，请稍后...", context);
			params = new HashMap<String, String>();
			params.put("user_id", uid);
			params.put("id", message.getId());
			// Same key rule as the message list: MD5 applied twice to uid followed by the fixed
			// suffix.
			params.put("key", Md5Utils.md5(Md5Utils.md5(uid + "KEY_SALT_PLACEHOLDER")));
			// A GET with user_id, message id and key; the reply is handled in
			// MessagesDetailCallback, which receives this activity.
			HttpManager.getInstance(this).getAsync("http://service.example/portal/user/mymessageView", params,
					new MessagesDetailCallback(this));
		} else {
			ToastUtils.showToast(this, "网络异常,请检查网络!");
		}

	}

	Handler detailHandler = new MessagesDetailHandler(this);


}
