package com.owen.xyonline.view.refresh;

import android.content.Context;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each change of its scroll position.
 */
public class FloorScrollView extends ScrollView {

	public interface OnScrollListener {
		void onScroll(int y, int oldy);
	}

	private OnScrollListener scrollListener;

	public FloorScrollView(Context context) {
		super(context);
	}

	public void setScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScroll(t, oldt);
		}
	}
}
