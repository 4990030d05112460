package com.owen.xyonline.view.bannerview;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.owen.xyonline.R;
import com.owen.xyonline.view.bannerview.Indicators.PagerIndicator;
import com.owen.xyonline.view.bannerview.Tricks.ViewPagerEx;

import effects.BannerTransformer;
import slides.BannerSlides;

/**
 * A pager of banner slides with dots. While cycling it moves to the next slide every duration
 * milliseconds, back to the first after the last.
 */
public class SliderLayout extends RelativeLayout {

	/** Page-effect presets. */
	public enum SliderPreset {
		Default
	}

	/** Where the slider's own dots sit. */
	public enum IndicatorPosition {
		Center_Bottom(R.id.default_center_bottom_indicator);

		final int viewId;

		IndicatorPosition(int viewId) {
			this.viewId = viewId;
		}
	}

	private final ViewPagerEx pager;
	private final List<BannerSlides> slides = new ArrayList<BannerSlides>();
	private final List<ViewPagerEx.OnPageChangeListener> pageListeners = new ArrayList<ViewPagerEx.OnPageChangeListener>();
	private PagerIndicator indicator;
	private long duration = 4000;

	private final PagerAdapter adapter = new PagerAdapter() {
		@Override
		public int getCount() {
			return slides.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = slides.get(position).getView();
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/** Slides are rebuilt whenever the list changes. */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	};

	private final Runnable cycle = new Runnable() {
		@Override
		public void run() {
			if (slides.size() > 1) {
				pager.setCurrentItem((pager.getCurrentItem() + 1) % slides.size(), true);
			}
			postDelayed(this, duration);
		}
	};

	public SliderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.slider_layout, this, true);
		pager = (ViewPagerEx) findViewById(R.id.daimajia_slider_viewpager);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				for (ViewPagerEx.OnPageChangeListener listener : pageListeners) {
					listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
				}
			}

			@Override
			public void onPageSelected(int position) {
				updateIndicator();
				for (ViewPagerEx.OnPageChangeListener listener : pageListeners) {
					listener.onPageSelected(position);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				for (ViewPagerEx.OnPageChangeListener listener : pageListeners) {
					listener.onPageScrollStateChanged(state);
				}
			}
		});
	}

	/** Default is the pager's own plain slide: there is nothing to set. */
	public void setSliderPreset(SliderPreset preset) {
	}

	/** BannerTransformer is the plain slide as well (see there): there is nothing to set. */
	public void setSliderTransformer(BannerTransformer transformer) {
	}

	/** Shows the slider's own dots at the given position. */
	public void setIndicatorPosition(IndicatorPosition position) {
		setCustomIndicator((PagerIndicator) findViewById(position.viewId));
	}

	/** Shows the slides' dots in the given indicator instead of the current one. */
	public void setCustomIndicator(PagerIndicator newIndicator) {
		if (indicator != null && indicator != newIndicator) {
			indicator.setVisibility(View.GONE);
		}
		indicator = newIndicator;
		indicator.setVisibility(View.VISIBLE);
		updateIndicator();
	}

	/** Milliseconds each slide shows while cycling. */
	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void addOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
		pageListeners.add(listener);
	}

	public PagerAdapter getPagerAdapter() {
		return adapter;
	}

	public void startAutoCycle() {
		removeCallbacks(cycle);
		postDelayed(cycle, duration);
	}

	public void stopAutoCycle() {
		removeCallbacks(cycle);
	}

	public void addSlider(BannerSlides slide) {
		slides.add(slide);
		adapter.notifyDataSetChanged();
		updateIndicator();
	}

	public void removeAllSliders() {
		slides.clear();
		adapter.notifyDataSetChanged();
		updateIndicator();
	}

	private void updateIndicator() {
		if (indicator != null) {
			indicator.update(slides.size(), pager.getCurrentItem());
		}
	}
}
