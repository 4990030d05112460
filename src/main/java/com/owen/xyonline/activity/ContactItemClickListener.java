/*
 * Item clicks on ContactUsActivity's list arrive here and are ignored, since onItemClick has an
 * empty body.
 */
package com.owen.xyonline.activity;

import android.view.View;
import android.widget.AdapterView;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final ContactUsActivity activity;

    ContactItemClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
