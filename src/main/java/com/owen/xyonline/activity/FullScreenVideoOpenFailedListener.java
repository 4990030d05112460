/*
 * When the player cannot open the video, shows the bad-URL string and closes the full-screen
 * activity; it returns false whatever the what and extra codes are.
 */
package com.owen.xyonline.activity;

import cn.com.video.venvy.param.OnJjOnOpenFailedListener;

import com.owen.xyonline.R;
import com.owen.xyonline.util.ToastUtils;

class FullScreenVideoOpenFailedListener implements OnJjOnOpenFailedListener {
  final FullScreenVideoActivity activity;

  FullScreenVideoOpenFailedListener(FullScreenVideoActivity act) {
    activity = act;
  }

  @Override
  public boolean onJjOpenFailed(int what, int extra) {
    ToastUtils.showToast(activity, activity.getString(R.string.bad_video_url));
    activity.finish();
    return false;
  }
}
