/*
 * Runs the foreground of the guide: a ViewPager showing four guide pages, a pass button and a
 * start button. The constructor finds the views in the activity and attaches listeners; start
 * builds the pages and adapter and must run before release or any page event. Page selection is
 * tracked so the pass button hides on the last page, and a click on either button while the last
 * page is current opens MainActivity and finishes the guide.
 */
package com.owen.xyonline.base.guide.service;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageUtils;

import com.owen.xyonline.R;
import com.owen.xyonline.activity.MainActivity;
import com.owen.xyonline.base.guide.adapter.GuidePageAdapter;

import java.util.ArrayList;

//前景视图
public class GuideForegroundController implements ViewPager.OnPageChangeListener, View.OnClickListener {
	
	private GuidePageAdapter pageAdapter;
    private ViewPager viewPager;
    private ImageView startButton;
    private TextView passButton;
    
    private int pageCount;
    private int currentPage;
    
    private Activity activity;
	
	public GuideForegroundController(Activity activity) {
        this.activity = activity;
        bindViews();
        setListeners();
    }
	
	public void start() {
        createPages();
        setupPager();
    }
	
	private void createPages() {
        ArrayList<GuidePage> pages = new ArrayList<GuidePage>(4);
        pages.add(new GuideFirstPage(activity));
        pages.add(new GuideSecondPage(activity));
        pages.add(new GuideThirdPage(activity));
        pages.add(new GuideFourthPage(activity));
        pageAdapter = new GuidePageAdapter(pages);
        pageCount = pages.size();
    }

    private void setupPager() {
        viewPager.setAdapter(pageAdapter);
        viewPager.setCurrentItem(0);
        // With four pages the limit is 3, so every page stays attached and no page view is removed
        // while swiping.
        viewPager.setOffscreenPageLimit(pageCount - 1);
        viewPager.setOnPageChangeListener(this);
    }
	
    public void release() {
    	ImageUtils.clearImage(startButton);
        pageAdapter.recycleAll();
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        pageAdapter.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    
    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        pageAdapter.selectPage(position);
        // The last index is pageCount - 1, e.g. 3 for four pages, where the pass button is hidden.
        passButton.setVisibility(position == pageCount - 1 ? View.GONE : View.VISIBLE);
    }
    
    private void bindViews() {
        viewPager = (ViewPager)activity.findViewById(R.id.vp_guide);
        passButton = (TextView)activity.findViewById(R.id.btn_pass);
        startButton = (ImageView)activity.findViewById(R.id.btn_start);
    }
    
    private void setListeners() {
        passButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_pass:
            // Finishing after the start keeps the guide out of the back stack.
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
            break;
        }
        // Any click on the last page also leaves the guide, which is how the start button takes
        // effect.
        if (currentPage == pageCount - 1) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
}
