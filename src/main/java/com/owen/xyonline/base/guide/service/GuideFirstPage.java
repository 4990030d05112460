/*
 * Base guide page that inflates guide_pager, finds its image view, sets itself as that image's
 * click listener and lets subclasses pick the picture by overriding setupImage. setupImage runs
 * after the GuidePage constructor, so pageImage is already set when it runs.
 */
package com.owen.xyonline.base.guide.service;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.image.ImageUtils;

import com.owen.xyonline.R;

public class GuideFirstPage extends GuidePage implements View.OnClickListener { 
    protected ImageView pageImage;
    
    public GuideFirstPage(Activity activity) {
        super(activity);
        setupImage();
    }
    
    @Override
    public void onClick(View v) {
    }
    
    @Override
    protected void applyTransform(float position, float width, float height) {
        // Pivots at (width, height), the bottom-right corner, and rotates by position degrees.
        pageImage.setPivotX(width);
        pageImage.setPivotY(height);
        pageImage.setRotation(position);
    }
   
    protected void setupImage() {
    }
    
    @Override
    public void recycle() {
    	ImageUtils.clearImage(pageImage);
    }
    
    @Override
    protected int getLayoutResId() {
        return R.layout.guide_pager;
    }
    
    @Override
    protected void initViews() {
        pageImage = (ImageView)findView(R.id.iv_img);
    }
    
    @Override
    protected void bindListeners() {
        pageImage.setOnClickListener(this);
    }
}
