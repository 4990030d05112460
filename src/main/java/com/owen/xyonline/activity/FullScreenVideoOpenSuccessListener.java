/*
 * Hides the activity's progress layout once the player reports that the video opened successfully.
 */
package com.owen.xyonline.activity;

import android.view.View;

import cn.com.video.venvy.param.OnJjOpenSuccessListener;

class FullScreenVideoOpenSuccessListener implements OnJjOpenSuccessListener {
  final FullScreenVideoActivity activity;

  FullScreenVideoOpenSuccessListener(FullScreenVideoActivity act) {
    activity = act;
  }

  @Override
  public void onJjOpenSuccess() {
    activity.progressLayout.setVisibility(View.GONE);
  }
}
