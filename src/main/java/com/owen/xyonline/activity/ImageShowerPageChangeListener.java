/*
 * Keeps ImageShowerActivity's page counter in step with the ViewPager. Only page selection acts.
 */
package com.owen.xyonline.activity;

import android.support.v4.view.ViewPager;

class ImageShowerPageChangeListener implements ViewPager.OnPageChangeListener {
	final ImageShowerActivity activity;

	ImageShowerPageChangeListener(ImageShowerActivity activity) {
		this.activity = activity;
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageSelected(int position) {
		// position is zero-based, so selecting the third of five details shows "3/5".
		this.activity.indexView.setText((position + 1) + "/"
				+ this.activity.details.size());
	}

	public void onPageScrollStateChanged(int state) {
	}
}
