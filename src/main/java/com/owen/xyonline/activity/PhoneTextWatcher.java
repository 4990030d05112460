/*
 * Watches the login username field and requests the captcha check once its text is exactly 11
 * characters long.
 */
package com.owen.xyonline.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher {
	final LoginActivity activity;

	/*package*/ PhoneTextWatcher(final LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// This fires after each change that leaves 11 characters, so an edit within a full number
		// repeats the request.
		if (11 == activity.usernameEdit.getText().length()) {
			activity.requestVerifyCode();
		}
	}

}
