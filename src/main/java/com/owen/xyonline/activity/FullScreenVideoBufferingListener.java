/*
 * Updates the buffering percentage text while the load layout is visible, taking the figure from
 * videoView.getBufferPercentage() rather than the callback's percent, which is only logged.
 */
package com.owen.xyonline.activity;

import android.util.Log;
import android.view.View;

import cn.com.video.venvy.param.OnJjBufferingUpdateListener;

class FullScreenVideoBufferingListener implements OnJjBufferingUpdateListener {
  final FullScreenVideoActivity activity;

  FullScreenVideoBufferingListener(FullScreenVideoActivity act) {
    activity = act;
  }

  @Override
  public void onJjBufferingUpdate(int percent) {
    if (activity.loadLayout.getVisibility() == View.VISIBLE) {
      activity.bufferText
          .setText(String.valueOf(activity.videoView.getBufferPercentage()) + "%");
      Log.e("Video++", "====================缓冲值2=====" + percent);
    }
  }
}
