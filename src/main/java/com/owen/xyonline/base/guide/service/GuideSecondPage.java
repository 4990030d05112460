/*
 * Second guide page: shows the guide_page2 image and, by overriding bindListeners with an empty
 * body, puts no click listener on it.
 */
package com.owen.xyonline.base.guide.service;

import android.app.Activity;

import app.image.ImageUtils;

import com.owen.xyonline.R;

//前景视图--引导页2
public class GuideSecondPage extends GuideFirstPage {
	
	public GuideSecondPage(Activity activity) {
        super(activity);
    }
	
	@Override
    protected void setupImage() {
        ImageUtils.setImageFromResource(pageImage, R.mipmap.guide_page2);
    }

	@Override
    protected void bindListeners() {
    }
}
