/*
 * Shows the status text the player passes when opening starts in the activity's progress text
 * view.
 */
package com.owen.xyonline.activity;

import cn.com.video.venvy.param.OnJjOpenStartListener;

class FullScreenVideoOpenStartListener implements OnJjOpenStartListener {
  final FullScreenVideoActivity activity;

  FullScreenVideoOpenStartListener(FullScreenVideoActivity act) {
    activity = act;
  }

  @Override
  public void onJjOpenStart(String statusText) {
    activity.progressText.setText(statusText);
  }
}
