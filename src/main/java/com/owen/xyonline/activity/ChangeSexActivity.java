/*
 * Lets the user pick a gender. onCreate reads tokenId and the current "sex" extra, initViews shows
 * the check mark for that value, and tapping either row sets sex and moves the check mark. The man
 * row stores "100" and the woman row stores "101". submitSex shows a loading indicator, then posts
 * the current sex value as the "gender" field, and ChangeSexResponseCallback gets the reply. Only
 * the two rows change sex, so the value sent is either the initial extra or the last row tapped.
 */
package com.owen.xyonline.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;

import app.net.HttpManager;

import java.util.HashMap;

/**
 * 修改性别
 */
public class ChangeSexActivity extends BaseActivity implements
		View.OnClickListener {
	Context context;
	//头部左边的按钮
	private LinearLayout backButton;
	//标题
	private TextView titleText;
	//下一步按钮
	private TextView nextText;
	//男性别按钮
	private TextView manText;
	//女性别按钮
	private TextView womanText;
	//选择男性按钮
	private ImageView manCheck;
	//选择女性按钮
	private ImageView womanCheck;
	//男性布局
	private RelativeLayout manLayout;
	//女性布局
	private RelativeLayout womanLayout;
	private String tokenId;
	//当前选择的性别
	private String sex;
	String resultMsg;
	String resultCode;
	//指定跳转标识，用于回调
	private static final int REQUEST_CODE = 1;
	private HashMap<String, String> params = null;
	Handler handler = new ChangeSexResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_change_sex);
		tokenId = getSharedPreferences("userInfo", Context.MODE_PRIVATE)
				.getString("tokenId", "");
		// Null when the extra is missing; in that case initViews sets neither check mark and the
		// layout defaults stay.
		sex=getIntent().getStringExtra("sex");
		initViews();
		bindListeners();
	}

	private void initViews() {
		backButton = (LinearLayout) findViewById(R.id.back_btn);
		titleText = (TextView) findViewById(R.id.tv_title);
		nextText = (TextView) findViewById(R.id.tv_next);
		manText = (TextView) findViewById(R.id.tv_man);
		womanText = (TextView) findViewById(R.id.tv_woman);
		manCheck = (ImageView) findViewById(R.id.im_check_man);
		womanCheck = (ImageView) findViewById(R.id.im_check_woman);
		manLayout = (RelativeLayout) findViewById(R.id.rl_man);
		womanLayout = (RelativeLayout) findViewById(R.id.rl_woman);
		titleText.setText(R.string.change_sex);
		backButton.setVisibility(View.VISIBLE);
		// Any non-empty value other than "100" counts as the woman row; for example both "101" and
		// "0" show the woman check mark.
		if(sex != null && !"".equals(sex)){
			if("100".equals(sex)){
				manCheck.setVisibility(View.VISIBLE);
				womanCheck.setVisibility(View.GONE);
			}else{
				manCheck.setVisibility(View.GONE);
				womanCheck.setVisibility(View.VISIBLE);
			}
		}
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		manLayout.setOnClickListener(this);
		womanLayout.setOnClickListener(this);
		nextText.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_next:
			// No check that a choice was made happens here; with no extra and no row tapped, the
			// "gender" value put in params is null.
			submitSex();
			break;
		case R.id.rl_man:
			// sex and both check marks change together, so the choice on screen and the value sent
			// stay the same.
			sex = "100";
			manCheck.setVisibility(View.VISIBLE);
			womanCheck.setVisibility(View.GONE);
			break;
		case R.id.rl_woman:
			sex = "101";
			manCheck.setVisibility(View.GONE);
			womanCheck.setVisibility(View.VISIBLE);
			break;
		case R.id.back_btn:
			finish();
			break;
		default:
			break;
		}
	}

	private void submitSex() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			// The loading indicator is shown before the request, and "gender" is the only field
			// sent.
			showLoading("", context);
			params = new HashMap<String, String>();
			params.put("gender", sex);
			HttpManager.getInstance(this).postAsync(
					"http://service.example/app/appAuth/updateUserSex", params,
					new ChangeSexResponseCallback(this));
		}else{
			ToastUtils.showToast(this, "网络异常,请检查网络!");
		}
	}
	
	/**
	 * 接收中转页面回调返回的信息
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Only a RESULT_OK reply to REQUEST_CODE reaches the "id" lookup; any other result is
	    // ignored.
	    if(resultCode==RESULT_OK){
	        switch (requestCode) {
	        case REQUEST_CODE:
	            data.getStringExtra("id");
	            break;
	        default:
	            break;
	        }
	    }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
