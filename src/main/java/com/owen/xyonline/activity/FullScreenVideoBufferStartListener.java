/*
 * Receives the video player's buffer-start callback and logs the reported value at error level
 * under the Video++ tag.
 */
package com.owen.xyonline.activity;

import android.util.Log;

import cn.com.video.venvy.param.OnJjBufferStartListener;

class FullScreenVideoBufferStartListener implements OnJjBufferStartListener {
  final FullScreenVideoActivity activity;

  FullScreenVideoBufferStartListener(FullScreenVideoActivity act) {
    activity = act;
  }

  @Override
  public void onJjBufferStartListener(int value) {
    Log.e("Video++", "====================缓冲值=====" + value);
  }
}
