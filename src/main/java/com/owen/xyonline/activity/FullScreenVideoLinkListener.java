/*
 * Implements the player's outside-link callbacks with empty bodies, so link clicks and closes have
 * no effect.
 */
package com.owen.xyonline.activity;

import cn.com.video.venvy.param.OnJjOutsideLinkClickListener;

class FullScreenVideoLinkListener implements OnJjOutsideLinkClickListener {
  final FullScreenVideoActivity activity;

  FullScreenVideoLinkListener(FullScreenVideoActivity act) {
    activity = act;
  }

  @Override
  public void onJjOutsideLinkClick(String url) {

  }

  @Override
  public void onJjOutsideLinkClose() {

  }
}
