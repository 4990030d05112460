/*
 * Feeds a fixed set of GuidePage objects to a ViewPager, handing out each page's prebuilt view
 * instead of creating views on demand. The page count is taken once at construction. selectPage
 * and recycleAll pass selection and cleanup through to the pages.
 */
package com.owen.xyonline.base.guide.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.owen.xyonline.base.guide.service.GuidePage;

import java.util.ArrayList;

public class GuidePageAdapter extends PagerAdapter {
    private int pageCount;
    private ArrayList<GuidePage> pages;

    public GuidePageAdapter(ArrayList<GuidePage> pages) {
        this.pages = pages;
        // Counted once here, so later changes to the list do not change getCount; a null list
        // gives zero pages.
        this.pageCount = this.pages == null ? 0 : this.pages.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        View view = pages.get(position).getView();
        ((ViewPager)container).removeView(view);
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View view = pages.get(position).getView();
        // Each page owns a single view for its whole life, so it is added only if it is not
        // already attached.
        if (view.getParent() == null) {
            ((ViewPager)container).addView(view, 0);
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so identity is the test here.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable p, ClassLoader c) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    public void selectPage(int position) {
        pages.get(position).onPageSelected();
    }

    public void recycleAll() {
        // Runs over the count taken at construction, calling recycle on each page in order.
        for (int i = 0; i < pageCount; ++i) {
            pages.get(i).recycle();
        }
    }
}
