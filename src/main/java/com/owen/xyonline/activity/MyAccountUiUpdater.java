/*
 * Runnable, posted on the UI thread after a successful login, that swaps the login view for the
 * info layout, shows the user's name and sets the logged-in avatar. It reaches the activity
 * through the login listener it holds.
 */
package com.owen.xyonline.activity;

import android.view.View;

import com.owen.xyonline.APP;
import com.owen.xyonline.R;

class MyAccountUiUpdater implements Runnable {
    @Override
    public void run() {
        loginListener.myAccountActivity.infoLayout.setVisibility(View.VISIBLE);
        loginListener.myAccountActivity.loginView.setVisibility(View.GONE);
        if (APP.getInstance().user != null) {
            // An empty nickname falls back to the username; when the user is null, the name view
            // keeps whatever text it had.
            if (!"".equals(APP.getInstance().user.getNickName())) {
                loginListener.myAccountActivity.nameView.setText(APP.getInstance().user.getNickName());
            } else {
                loginListener.myAccountActivity.nameView.setText(APP.getInstance().user.getUserName());
            }
        }
        loginListener.myAccountActivity.avatarView.setImageResource(R.mipmap.icon_head_login);
    }

    private final MyAccountLoginListener loginListener;

    MyAccountUiUpdater(MyAccountLoginListener loginListener) {
        this.loginListener = loginListener;
    }
}
