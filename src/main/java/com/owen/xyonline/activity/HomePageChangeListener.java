/*
 * Implements the ViewPagerEx page-change callbacks with empty bodies, so scrolling, selecting or
 * settling a page triggers nothing here.
 */
package com.owen.xyonline.activity;

import com.owen.xyonline.view.bannerview.Tricks.ViewPagerEx;

class HomePageChangeListener implements ViewPagerEx.OnPageChangeListener {
  final HomeActivity activity;

  HomePageChangeListener(HomeActivity act) {
    activity = act;
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override public void onPageSelected(int position) {
  }

  @Override public void onPageScrollStateChanged(int state) {
  }
}
