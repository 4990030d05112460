/*
 * Item-click listener for an AllApplicationActivity list; it keeps the activity it was built with
 * so that the click callback can reach the activity's state.
 */
package com.owen.xyonline.activity;

import android.view.View;
import android.widget.AdapterView;

class AllApplicationItemClickListener implements AdapterView.OnItemClickListener{
	final AllApplicationActivity activity;

	/*package*/ AllApplicationItemClickListener(final AllApplicationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
