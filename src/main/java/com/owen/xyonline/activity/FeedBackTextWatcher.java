/*
 * Keeps a FeedBackActivity in step with its text field. Every edit callback refreshes the
 * activity's word count, and after each change the submit button's background switches between two
 * drawables depending on whether any text is present.
 */
package com.owen.xyonline.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.owen.xyonline.R;

class FeedBackTextWatcher implements TextWatcher {
    final FeedBackActivity activity;

    FeedBackTextWatcher(FeedBackActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateWordCount();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        activity.updateWordCount();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text gets the blue background and empty text the gray one, while the text
        // colour is the same value in both branches.
        if(s.length() > 0) {
            activity.submitButton.setTextColor(activity.getResources().getColor(R.color.baise));
            activity.submitButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_bg_blue));
        } else {
            activity.submitButton.setTextColor(activity.getResources().getColor(R.color.baise));
            activity.submitButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_bg_gray5));
        }

        activity.updateWordCount();
    }
}
