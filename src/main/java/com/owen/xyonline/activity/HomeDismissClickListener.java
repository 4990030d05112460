/*
 * Closes the activity's updateDialog on click without starting anything else.
 */
package com.owen.xyonline.activity;

import android.view.View;

class HomeDismissClickListener implements View.OnClickListener {
  final HomeActivity activity;

  HomeDismissClickListener(HomeActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View view) {
    activity.updateDialog.dismiss();
  }
}
