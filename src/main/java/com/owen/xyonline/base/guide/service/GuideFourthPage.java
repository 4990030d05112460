package com.owen.xyonline.base.guide.service;

import android.app.Activity;

import app.image.ImageUtils;

import com.owen.xyonline.R;

//前景视图--引导页4
public class GuideFourthPage extends GuideFirstPage {
	
	Activity guideActivity;
	
	public GuideFourthPage(Activity activity) {
        super(activity);
        // bindListeners runs inside super(), before this line, but the listener reads guideActivity
        // only on click, by which time it is set.
        this.guideActivity = activity;
    }
	
	@Override
    protected void setupImage() {
		ImageUtils.setImageFromResource(pageImage, R.mipmap.guide_page4);
    }
	
	@Override
    protected void bindListeners() {

		// On the last page, tapping the image opens MainActivity.
		pageImage.setOnClickListener(new GuideStartClickListener(this));
    }

}
