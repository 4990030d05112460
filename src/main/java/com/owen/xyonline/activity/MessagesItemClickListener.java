/*
 * Opens MessagesDetailActivity for a tapped message, marks that message as read and refreshes the
 * list so the change shows.
 */
package com.owen.xyonline.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class MessagesItemClickListener implements AdapterView.OnItemClickListener{
	final MessagesActivity activity;

	/*package*/ MessagesItemClickListener(final MessagesActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity.context, MessagesDetailActivity.class);
		// Positions are one past the messages index: position 1 opens messages.get(0).
		activity.messages.get(position-1).setRead(true);
		activity.adapter.notifyDataSetChanged();
		intent.putExtra("from", "msg");
		intent.putExtra("item", (Serializable) activity.messages.get(position-1));
		activity.startActivity(intent);
	}

}
