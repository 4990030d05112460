/*
 * Opens a tapped banner's URL through UrlRouter with an empty title; a banner with a null or empty
 * URL does nothing.
 */
package com.owen.xyonline.activity;

import android.text.TextUtils;

import banner.BannerSlide;

import app.router.UrlRouter;

class HomeBannerClickListener implements BannerSlide.OnBannerClickListener {
  final HomeActivity activity;

  HomeBannerClickListener(HomeActivity act) {
    activity = act;
  }

  @Override
  public void onBannerClick(BannerSlide slider) {
    if (TextUtils.isEmpty(slider.getUrl())) {
    } else {
      UrlRouter.openUrl(activity, slider.getUrl(),"");
    }
  }
}
