/*
 * Receives the video player's buffer-complete callback and only writes an error-level log line
 * under the Video++ tag.
 */
package com.owen.xyonline.activity;

import android.util.Log;

import cn.com.video.venvy.param.OnJjBufferCompleteListener;

class FullScreenVideoBufferCompleteListener implements OnJjBufferCompleteListener {
  final FullScreenVideoActivity activity;

  FullScreenVideoBufferCompleteListener(FullScreenVideoActivity act) {
    activity = act;
  }

  @Override
  public void onJjBufferCompleteListener(int value) {
    Log.e("Video++", "==================缓冲完成===============");
  }
}
