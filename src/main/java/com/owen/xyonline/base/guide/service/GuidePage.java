/*
 * Base class for one guide page. The constructor inflates the layout named by getLayoutResId, then
 * calls initViews and bindListeners on the subclass. The resulting view is kept and returned by
 * getView for the page's whole life.
 */
package com.owen.xyonline.base.guide.service;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

public abstract class GuidePage {
    protected Activity activity;
    private View rootView;
    
    public GuidePage(Activity activity) {
        this.activity = activity;
        // getLayoutResId, initViews and bindListeners run here, before any subclass constructor
        // body or field initializer, so overrides may rely only on activity, rootView and
        // findView.
        this.rootView = LayoutInflater.from(activity).inflate(getLayoutResId(), null);
        initViews();
        bindListeners();
    }
    
    public void transform(float position, float width, float height) {
        applyTransform(position, width, height);
    }
    
    public void onPageSelected() {
    }
    
    public void recycle() {
    }
    
    public View getView() {
        return rootView;
    }
    
    protected abstract void applyTransform(float position, float width, float height);
    
    protected View findView(int id) {
        // Searches only this page's inflated view, not the activity's window.
        return rootView.findViewById(id);
    }
    
    protected abstract int getLayoutResId();
    
    protected abstract void initViews();
    
    protected abstract void bindListeners();
}
