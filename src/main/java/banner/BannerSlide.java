package banner;

/**
 * A banner slide as its click listener sees it: the link it opens.
 */
public abstract class BannerSlide {

	public interface OnBannerClickListener {
		void onBannerClick(BannerSlide slider);
	}

	public abstract String getUrl();
}
