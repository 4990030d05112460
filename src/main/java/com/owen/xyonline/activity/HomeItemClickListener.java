/*
 * Handles taps on the home menu grid. Position 9 logs event 100010 and opens
 * AllApplicationActivity with the banner list as a Serializable extra; any other position logs
 * event 100011 plus the position and routes to that menu's link with its title.
 */
package com.owen.xyonline.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

import app.router.UrlRouter;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
  final HomeActivity activity;

  HomeItemClickListener(HomeActivity act) {
    activity = act;
  }

  @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    if (position == 9) {
      MobclickAgent.onEvent(activity.context, "100010");
      activity.intent = new Intent(activity.context, AllApplicationActivity.class);
      activity.intent.putExtra("ads", (Serializable) activity.banners);
      activity.startActivity(activity.intent);
    } else {
      // E.g. position 3 logs event id 100014.
      MobclickAgent.onEvent(activity.context, (100011 + position) + "");
      UrlRouter.openUrl(activity, activity.menus.get(position).getLinkUrl(),activity.menus.get(position).getTitle());
    }
  }
}
