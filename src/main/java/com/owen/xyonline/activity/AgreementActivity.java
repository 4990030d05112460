/*
 * Builds the agreement screen in code without a layout resource: a padded TextView of fixed text,
 * wrapped in a ScrollView that becomes the whole content view.
 */
package com.owen.xyonline.activity;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.owen.xyonline.BaseActivity;

/**
 * 注册协议: the registration agreement as plain text; back closes it.
 */
public class AgreementActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView agreementText = new TextView(this);
		// Converts 16 dp to pixels, so at density 2.0 the padding is 32 px; the int cast drops any
		// fraction.
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		agreementText.setPadding(padding, padding, padding, padding);
		agreementText.setText("注册协议\n\n"
				+ "1. 注册时请填写本人真实有效的手机号码，并妥善保管账号和密码。\n\n"
				+ "2. 请遵守国家法律法规，不得利用本应用发布违法、侵权或不实信息。\n\n"
				+ "3. 我们依法保护您的个人信息，未经您同意不会向第三方提供，法律法规另有规定的除外。\n\n"
				+ "4. 点击“注册”即表示您已阅读并同意本协议。");
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(agreementText);
		setContentView(scrollView);
	}
}
