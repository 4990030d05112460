/*
 * Third guide page, showing the guide_page3 image; its empty bindListeners override leaves the
 * image with no click listener, unlike the base page.
 */
package com.owen.xyonline.base.guide.service;

import android.app.Activity;

import app.image.ImageUtils;

import com.owen.xyonline.R;

//前景视图--引导页3
public class GuideThirdPage extends GuideFirstPage {
	
	public GuideThirdPage(Activity activity) {
        super(activity);
        this.activity = activity;
    }
	
	@Override
    protected void setupImage() {
		ImageUtils.setImageFromResource(pageImage, R.mipmap.guide_page3);
    }
	
	@Override
    protected void bindListeners() {
    }

}
