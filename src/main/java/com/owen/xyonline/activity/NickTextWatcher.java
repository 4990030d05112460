/*
 * Restyles ChangeNickActivity's nextText after every edit. A non-empty field gets the btn_bg_blue
 * background and an empty one gets btn_bg_gray5, with the baise text color in both cases.
 */
package com.owen.xyonline.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.owen.xyonline.R;

class NickTextWatcher implements TextWatcher {
    final ChangeNickActivity activity;

    NickTextWatcher(ChangeNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the length is checked, so a field holding just spaces counts as non-empty.
        if (s.length() > 0) {
            activity.nextText.setTextColor(activity.getResources().getColor(R.color.baise));
            activity.nextText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_bg_blue));
            return;
        }
        activity.nextText.setTextColor(activity.getResources().getColor(R.color.baise));
        activity.nextText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_bg_gray5));
    }
}
