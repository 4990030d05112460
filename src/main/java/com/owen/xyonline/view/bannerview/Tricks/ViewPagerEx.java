/*
 * A plain ViewPager subclass; its listener mirrors ViewPager's three page callbacks, which
 * SliderLayout forwards to each listener added through addOnPageChangeListener.
 */
package com.owen.xyonline.view.bannerview.Tricks;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The slider's pager, with the page-change listener its users implement.
 */
public class ViewPagerEx extends ViewPager {

	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}

	public ViewPagerEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
