/*
 * Lets the user edit their nickname. onCreate reads tokenId from preferences and the current nick
 * from the launching Intent's "nick" extra, initViews pre-fills the edit box and styles the next
 * button, and bindListeners wires the clicks and the NickTextWatcher. Tapping next with an empty
 * box only shows a toast; otherwise submitNick shows a loading indicator and posts the new nick
 * asynchronously to ChangeNickResponseCallback. The watcher, the callback and
 * ChangeNickResultHandler are all built with this activity, so they can reach its package-visible
 * fields such as nextText, resultCode and resultMsg.
 */
package com.owen.xyonline.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;

import app.net.HttpManager;

import java.util.HashMap;

/**
 * 修改昵称
 */
public class ChangeNickActivity extends BaseActivity implements
		View.OnClickListener {
	Context context;
	//头部左边的按钮
	private LinearLayout backButton;
	//标题
	private TextView titleText;
	//下一步按钮
	TextView nextText;
	//昵称编辑框
	private EditText nickEdit;
	private String tokenId;
	//原始昵称
	private String oldNick;
	String resultMsg;
	String resultCode;
	//指定跳转标识，用于回调
	private static final int REQUEST_CODE = 1;
	private HashMap<String, String> params = null;

	/**
	 * Created when the fields are initialised, but attached to the nick box only in bindListeners,
	 * after initViews has set nickEdit.
	 */
	TextWatcher textWatcher = new NickTextWatcher(this);
	Handler handler = new ChangeNickResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_change_nick);
		tokenId = getSharedPreferences("userInfo", Context.MODE_PRIVATE)
				.getString("tokenId", "");
		// Null when the launching Intent has no "nick" extra; initViews handles that case.
		oldNick=getIntent().getStringExtra("nick");
		initViews();
		bindListeners();
	}

	private void initViews() {
		backButton = (LinearLayout) findViewById(R.id.back_btn);
		titleText = (TextView) findViewById(R.id.tv_title);
		nextText = (TextView) findViewById(R.id.tv_next);
		nickEdit = (EditText) findViewById(R.id.et_nickname);
		titleText.setText(R.string.change_nick);
		backButton.setVisibility(View.VISIBLE);
		// A null or empty old nick leaves the box blank.
		if (oldNick != null && !"".equals(oldNick)) {
			nickEdit.setText(oldNick);
		} 
		// The button background follows the box content: any text gives the blue background, an
		// empty box the gray one, and the text colour is the same in both cases. For example,
		// oldNick "Tom" gives blue and a null oldNick gives gray.
		if (!"".equals(nickEdit.getText().toString())) {
			nextText.setTextColor(getResources().getColor(R.color.baise));
			nextText.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_blue));
		}else{
			nextText.setTextColor(getResources().getColor(R.color.baise));
			nextText.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_gray5));
		}
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		nextText.setOnClickListener(this);
		nickEdit.addTextChangedListener(textWatcher);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_next:
			// Only the exact empty string is rejected; a nick made of spaces passes and is sent as
			// typed.
			if ("".equals(nickEdit.getText().toString())) {
				ToastUtils.showToast(context, "请输入昵称");
			}else{
				submitNick();
			}
			break;
		case R.id.back_btn:
			finish();
			break;
		default:
			break;
		}
	}

	private void submitNick() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			// The loading indicator is shown before the request, and "nick" is the only field put
			// in params, untrimmed.
			showLoading("", context);
			params = new HashMap<String, String>();
			params.put("nick", nickEdit.getText().toString());
			HttpManager.getInstance(this).postAsync(
					"http://service.example/app/appAuth/updateUserNick", params,
					new ChangeNickResponseCallback(this));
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
