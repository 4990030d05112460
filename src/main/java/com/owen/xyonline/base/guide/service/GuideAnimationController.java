/*
 * Controls the guide screen's background and two cloud image views, which are looked up in the
 * activity's layout when the controller is built. release clears the images of all three views.
 * createCloudAnimation builds a looping horizontal slide for a cloud.
 */
package com.owen.xyonline.base.guide.service;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import app.image.ImageUtils;

import com.owen.xyonline.R;

public class GuideAnimationController {
    private Activity activity;
    private ImageView backgroundView;
    private ImageView leftCloudView;
    private ImageView rightCloudView;
    
    public GuideAnimationController(Activity activity) {
        // bindViews needs the activity field, so it is assigned first; the activity's layout must
        // already be set for the lookups to find anything.
        this.activity = activity;
        bindViews();
        setupAnimations();
    }
    
    public void start() {
    }
    
    public void release() {
    	ImageUtils.clearImage(backgroundView);
    	ImageUtils.clearImage(leftCloudView);
    	ImageUtils.clearImage(rightCloudView);
    }
    
    private void setupAnimations() {
    }
    
    private TranslateAnimation createCloudAnimation(float right) {
        // The horizontal offset goes from 0 to right times the view's own width, with no vertical
        // movement; e.g. right = 0.5 slides the cloud half its width.
        TranslateAnimation cloudMove = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, right,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        cloudMove.setDuration(1500);
        cloudMove.setRepeatCount(Animation.INFINITE);
        // REVERSE with INFINITE repeats makes the cloud glide out and back endlessly, taking 1500
        // ms each way.
        cloudMove.setRepeatMode(Animation.REVERSE);
        return cloudMove;
    }
    
    private void bindViews() {
        backgroundView = (ImageView)activity.findViewById(R.id.iv_bg);
        leftCloudView = (ImageView)activity.findViewById(R.id.iv_cloud_left);
        rightCloudView = (ImageView)activity.findViewById(R.id.iv_cloud_right);
    }
}
