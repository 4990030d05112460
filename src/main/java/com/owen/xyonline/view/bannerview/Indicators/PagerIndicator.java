package com.owen.xyonline.view.bannerview.Indicators;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.owen.xyonline.R;

/**
 * A row of dots, one per slide, the current one focused.
 */
public class PagerIndicator extends LinearLayout {

	public PagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows count dots with the one at current focused. */
	public void update(int count, int current) {
		while (getChildCount() < count) {
			ImageView dot = new ImageView(getContext());
			int gap = (int) (3 * getResources().getDisplayMetrics().density);
			dot.setPadding(gap, 0, gap, 0);
			addView(dot);
		}
		while (getChildCount() > count) {
			removeViewAt(getChildCount() - 1);
		}
		for (int i = 0; i < count; i++) {
			((ImageView) getChildAt(i)).setImageResource(i == current ? R.drawable.ic_dot_focused : R.drawable.ic_dot_normal);
		}
	}
}
