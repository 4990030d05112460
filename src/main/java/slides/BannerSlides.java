package slides;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * One slide of the banner: the link it opens, its image, how the image fits, who hears its clicks
 * and a bundle of extras. The setters chain.
 */
public abstract class BannerSlides extends banner.BannerSlide {

	/** How the slide's image fits the slide. */
	public enum BannerScaleType {
		CenterInside(ImageView.ScaleType.CENTER_INSIDE);

		final ImageView.ScaleType imageScaleType;

		BannerScaleType(ImageView.ScaleType imageScaleType) {
			this.imageScaleType = imageScaleType;
		}
	}

	final Context context;
	String url;
	String imageUrl;
	BannerScaleType scaleType = BannerScaleType.CenterInside;
	OnBannerClickListener clickListener;
	private Bundle bundle;

	protected BannerSlides(Context context) {
		this.context = context;
	}

	/** The link the slide opens when clicked. */
	public BannerSlides setUrl(String url) {
		this.url = url;
		return this;
	}

	@Override
	public String getUrl() {
		return url;
	}

	public BannerSlides setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
		return this;
	}

	public BannerSlides setScaleType(BannerScaleType scaleType) {
		this.scaleType = scaleType;
		return this;
	}

	public BannerSlides setOnSliderClickListener(OnBannerClickListener listener) {
		clickListener = listener;
		return this;
	}

	public void setBundle(Bundle bundle) {
		this.bundle = bundle;
	}

	public Bundle getBundle() {
		return bundle;
	}

	/** A new view showing the slide. */
	public abstract View getView();
}
