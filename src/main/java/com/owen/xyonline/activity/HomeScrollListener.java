/*
 * Receives FloorScrollView scroll positions but ignores them, since onScroll has an empty body.
 */
package com.owen.xyonline.activity;

import com.owen.xyonline.view.refresh.FloorScrollView;

class HomeScrollListener implements FloorScrollView.OnScrollListener {
  final HomeActivity activity;

  HomeScrollListener(HomeActivity act) {
    activity = act;
  }

  @Override
  public void onScroll(int y, int oldy) {
  }
}
