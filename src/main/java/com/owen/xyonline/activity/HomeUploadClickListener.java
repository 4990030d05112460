/*
 * On click, starts UploadService with an intent carrying no extras, then dismisses the activity's
 * updateDialog.
 */
package com.owen.xyonline.activity;

import android.content.Intent;
import android.view.View;

import com.owen.xyonline.service.UploadService;

class HomeUploadClickListener implements View.OnClickListener {
  final HomeActivity activity;

  HomeUploadClickListener(HomeActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View view) {
    Intent startIntent = new Intent(activity.context, UploadService.class);
    activity.startService(startIntent);
    activity.updateDialog.dismiss();
  }
}
