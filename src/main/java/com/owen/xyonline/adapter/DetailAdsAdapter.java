/*
 * ViewPager adapter that shows one zoomable image per InvestDetaiDecriptionBean. Each page
 * inflates image_show_item, asks Universal Image Loader for the bean's file URL, and hands the
 * bitmap to the ZoomableImageView through a DetailAdsImageCallback. Pages are added to the
 * container in instantiateItem and removed in destroyItem, and the page view itself serves as the
 * key object.
 */
package com.owen.xyonline.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.owen.xyonline.R;
import com.owen.xyonline.model.InvestDetaiDecriptionBean;
import com.owen.xyonline.view.ZoomableImageView;

import java.util.ArrayList;
import java.util.List;

public class DetailAdsAdapter extends PagerAdapter {

    private List<InvestDetaiDecriptionBean> ads = new ArrayList<InvestDetaiDecriptionBean>();
    private Context context;
    private DisplayImageOptions displayOptions;
    private ViewPager pager;
    private String currentUrl = "";

    public DetailAdsAdapter(Context cx, List<InvestDetaiDecriptionBean> ads, ViewPager pager) {
        this.context = cx;
        this.ads = ads;
        this.pager = pager;
        // Shows the launcher icon while loading, for an empty URI and on failure. Images are
        // scaled exactly, decoded as RGB_565, cached in memory and on disk, and faded in over 300
        // ms.
        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_launcher)
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true).showImageOnFail(R.mipmap.ic_launcher).cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(300, true, false, false))
                .build();

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (ads.size() > 0) {
            // The modulo keeps the index in range: with four images, page 5 uses image 1.
            currentUrl = ads.get(position % ads.size()).getFileurl();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.image_show_item, null);
        final ZoomableImageView image = (ZoomableImageView) view.findViewById(R.id.gallery_image);
        ImageLoader.getInstance().loadImage(currentUrl, displayOptions,
                new DetailAdsImageCallback(this, image));
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the inflated page view itself as the key.
        return view == object;
    }

}
