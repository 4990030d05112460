/*
 * Shows images full screen in one of two modes: a single zoomable image named by the "path" extra,
 * or a pager over a serialized list opened at the "pos" index. onCreate builds one
 * DisplayImageOptions and stores the screen size in static fields. It also sets the static
 * instance, picks the mode and hides the other mode's layout. The single image is loaded through
 * ImageLoader with an ImageShowerImageLoadListener. The pager uses DetailAdsAdapter, and page
 * changes go to ImageShowerPageChangeListener. The zoom fields and fingerSpacing hold and compute
 * the state for pinch zoom.
 */
package com.owen.xyonline.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.owen.xyonline.R;
import com.owen.xyonline.adapter.DetailAdsAdapter;
import com.owen.xyonline.model.InvestDetaiDecriptionBean;
import com.owen.xyonline.util.ImageLoadHandler;
import com.owen.xyonline.view.ZoomableImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageShowerActivity extends Activity {
	

    /**
     * Points to the most recently created instance, since onCreate overwrites it.
     */
    public static ImageShowerActivity instance;
    private int position;
    private String path;

    ZoomableImageView imageView;
    private ViewPager adsPager;
    private DetailAdsAdapter adsAdapter;
    TextView indexView;
    private LinearLayout indexLayout;
    private FrameLayout adsLayout;
    
    private DisplayImageOptions displayOptions;
    
    /**
     * Constructed during field initialization, before onCreate runs.
     */
    private ImageLoadHandler dataLoader = new ImageLoadHandler(this);
    List<InvestDetaiDecriptionBean> details = new ArrayList<InvestDetaiDecriptionBean>();
    public static int screenWidth;
    public static int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_popupwindow);
        instance = this;
        // RGB_565 uses 2 bytes per pixel instead of 4, images are cached in memory and on disk,
        // and they fade in over 300 ms.
        displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.mipmap.ic_launcher)
		.showImageForEmptyUri(R.mipmap.ic_launcher)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheInMemory(true)
		.showImageOnFail(R.mipmap.ic_launcher)
		.cacheOnDisk(true)
		.displayer(new FadeInBitmapDisplayer(300, true, false, false))
		.build();
        // Static, so every later onCreate overwrites the size seen by other code.
        screenWidth = (getWindow().getWindowManager().getDefaultDisplay().getWidth());
        screenHeight = (getWindow().getWindowManager().getDefaultDisplay().getHeight());
        Intent intent = getIntent();
        if(intent.getStringExtra("path") != null) {
            path= intent.getStringExtra("path");
        }
        // Defaults to -1 when no position was passed.
        position =  intent.getIntExtra("pos", -1);
        if(intent.getSerializableExtra("list") != null){
        	// Unchecked cast; without a "list" extra, details stays the empty list it was
        	// initialized to.
        	details = (List<InvestDetaiDecriptionBean>) intent.getSerializableExtra("list");
        }
    	indexLayout = (LinearLayout) findViewById(R.id.index_layout);
    	indexView = (TextView) findViewById(R.id.index);
    	adsPager = (ViewPager) findViewById(R.id.ads_banner);
    	adsLayout = (FrameLayout) findViewById(R.id.ads_fl);
        imageView = (ZoomableImageView)findViewById(R.id.pop_detail_item_image);

        // A path wins even when a list was also passed.
        if(path != null) {//显示单图
        	adsLayout.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
    		ImageLoader.getInstance().loadImage(path,displayOptions, new ImageShowerImageLoadListener(this));
        }else {
        	adsLayout.setVisibility(View.VISIBLE);
        	imageView.setVisibility(View.GONE);
        	initAds();
        }
    }
    
    private void initAds(){
    	adsPager.setOnPageChangeListener(new ImageShowerPageChangeListener(this));
        // The shown index is one-based: position 2 with 5 items reads "3/5", and a missing pos
        // (-1) reads "0/5".
        indexView.setText((position+1)+"/"+details.size());
        adsAdapter = new DetailAdsAdapter(this,details,adsPager);
        adsPager.setAdapter(adsAdapter);
        // Called after setAdapter so the pager has pages to select.
        adsPager.setCurrentItem(position);
    }
    
    /**
     * Puts the zoom state back to scale 1 with no offset when the selection changes.
     */
    private class ItemSelectionResetListener implements AdapterView.OnItemSelectedListener{

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            //当前Bitmap恢复为初始大小
            zoomScale = 1f;
            zoomed = false;
            startX = 0;
            startY = 0;
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }
        
    /**
     * Shared zoom state, where 1f means unscaled and startX/startY hold the gesture origin.
     */
    float startX = 0f,startY = 0f;
	boolean zoomed = false;
	float zoomScale = 1f;


    /**
     * 线性代数计算两个手指滑动的距离
     * */
    private float fingerSpacing(MotionEvent event) {
        // Needs at least two active pointers; for fingers at (0,0) and (3,4) it returns 5.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }
    
}
