/*
 * Binds the data HomeDataCallback leaves on HomeActivity to the home screen on the handler thread.
 * On code 1 it loads banner slides, appends a more entry to the menus, rebuilds the grid adapter
 * and fills nine news slots with image, title and time: slots one to three from commonNews, four
 * to six from hotNews, seven to nine from activeNews. Every message then hides loading and stops
 * the refresh, and only the first message handled while loaded is false triggers the update check.
 */
package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.owen.xyonline.APP;
import com.owen.xyonline.adapter.AccountAdapter;
import com.owen.xyonline.model.HomeMenusBean;
import com.owen.xyonline.model.NewsBean;
import com.owen.xyonline.util.ToastUtils;

class HomeHandler extends Handler {
  final HomeActivity activity;

  HomeHandler(HomeActivity act) {
    activity = act;
  }

  @Override public void handleMessage(Message msg) {
    super.handleMessage(msg);
    // Code 1 is the success value for the home data reply; 9 marks a local failure and shows
    // nothing.
    if (msg.what == 1) {
      activity.loadBannerSlides();
      // The entry, titled 更多 with id 10, goes after the parsed menus, so with nine parsed menus it
      // sits at position 9, the position HomeItemClickListener sends to the all-applications
      // screen.
      HomeMenusBean addMenu = new HomeMenusBean();//加入最后一个更多菜单
      addMenu.setTitle("更多");
      addMenu.setId("10");
      activity.menus.add(addMenu);
      // A new AccountAdapter is built on each code-1 message rather than the old one being
      // refreshed.
      activity.menuAdapter = new AccountAdapter(activity.context, activity.menus);
      activity.itemsGrid.setAdapter(activity.menuAdapter);
      activity.menuAdapter.notifyDataSetChanged();
      // Each slot checks the list size first; a list with fewer than three items gives empty URL,
      // title and time to the missing slots, e.g. two hot items leave slot six blank.
      activity.imageLoader.loadImage(
          activity.commonNews.size() > 0 ? activity.commonNews.get(0).getImgUrl() : "",
          activity.newsImageOne, false);
      activity.imageLoader.loadImage(
          activity.commonNews.size() > 1 ? activity.commonNews.get(1).getImgUrl() : "",
          activity.newsImageTwo, false);
      activity.imageLoader.loadImage(
          activity.commonNews.size() > 2 ? activity.commonNews.get(2).getImgUrl() : "",
          activity.newsImageThree, false);
      activity.imageLoader.loadImage(
          activity.hotNews.size() > 0 ? activity.hotNews.get(0).getImgUrl() : "",
          activity.newsImageFour, false);
      activity.imageLoader.loadImage(
          activity.hotNews.size() > 1 ? activity.hotNews.get(1).getImgUrl() : "",
          activity.newsImageFive, false);
      activity.imageLoader.loadImage(
          activity.hotNews.size() > 2 ? activity.hotNews.get(2).getImgUrl() : "",
          activity.newsImageSix, false);
      activity.imageLoader.loadImage(
          activity.activeNews.size() > 0 ? activity.activeNews.get(0).getImgUrl() : "",
          activity.newsImageSeven, false);
      activity.imageLoader.loadImage(
          activity.activeNews.size() > 1 ? activity.activeNews.get(1).getImgUrl() : "",
          activity.newsImageEight, false);
      activity.imageLoader.loadImage(
          activity.activeNews.size() > 2 ? activity.activeNews.get(2).getImgUrl() : "",
          activity.newsImageNine, false);
      activity.newsTitleOne.setText(activity.commonNews.size() > 0 ? activity.commonNews.get(0).getTitle() : "");
      activity.newsTitleTwo.setText(activity.commonNews.size() > 1 ? activity.commonNews.get(1).getTitle() : "");
      activity.newsTitleThree.setText(activity.commonNews.size() > 2 ? activity.commonNews.get(2).getTitle() : "");
      activity.newsTitleFour.setText(activity.hotNews.size() > 0 ? activity.hotNews.get(0).getTitle() : "");
      activity.newsTitleFive.setText(activity.hotNews.size() > 1 ? activity.hotNews.get(1).getTitle() : "");
      activity.newsTitleSix.setText(activity.hotNews.size() > 2 ? activity.hotNews.get(2).getTitle() : "");
      activity.newsTitleSeven.setText(activity.activeNews.size() > 0 ? activity.activeNews.get(0).getTitle() : "");
      activity.newsTitleEight.setText(activity.activeNews.size() > 1 ? activity.activeNews.get(1).getTitle() : "");
      activity.newsTitleNine.setText(activity.activeNews.size() > 2 ? activity.activeNews.get(2).getTitle() : "");
      activity.newsTimesOne.setText(activity.commonNews.size() > 0 ? activity.commonNews.get(0).getDisplayTime() : "");
      activity.newsTimesTwo.setText(activity.commonNews.size() > 1 ? activity.commonNews.get(1).getDisplayTime() : "");
      activity.newsTimesThree.setText(activity.commonNews.size() > 2 ? activity.commonNews.get(2).getDisplayTime() : "");
      activity.newsTimesFour.setText(activity.hotNews.size() > 0 ? activity.hotNews.get(0).getDisplayTime() : "");
      activity.newsTimesFive.setText(activity.hotNews.size() > 1 ? activity.hotNews.get(1).getDisplayTime() : "");
      activity.newsTimesSix.setText(activity.hotNews.size() > 2 ? activity.hotNews.get(2).getDisplayTime() : "");
      activity.newsTimesSeven.setText(activity.activeNews.size() > 0 ? activity.activeNews.get(0).getDisplayTime() : "");
      activity.newsTimesEight.setText(activity.activeNews.size() > 1 ? activity.activeNews.get(1).getDisplayTime() : "");
      activity.newsTimesNine.setText(activity.activeNews.size() > 2 ? activity.activeNews.get(2).getDisplayTime() : "");
      // The floor scroll view is made visible only after a successful bind.
      activity.floorScroll.setVisibility(View.VISIBLE);
    } else if (msg.what == 9) {
    } else {
      // Codes other than 1 and 9 show the server message, which the data callback stores in
      // resultMsg.
      ToastUtils.showToast(activity.context, activity.resultMsg);
    }
    // Runs for every code, so a failed load still hides loading and ends the refresh.
    activity.hideLoading();
    activity.stopRefresh();//停止刷新;
    //判断是否是第一次加载
    if (!activity.loaded) {
      activity.loaded = true;
    } else {
      // Later messages, such as those from a refresh, stop here so the update check is not
      // repeated.
      return;
    }
    // While the boot ad shows, an UpdateTimer(4000, 1000) is started instead of checking the
    // version now.
    if (APP.getInstance().bootAdShown) {
      activity.updateTimer = activity.new UpdateTimer(4000, 1000);
      activity.updateTimer.start();
    } else {
      // Without the boot ad, checkVersion is called at once.
      activity.checkVersion();
    }
  }
}
