package banner;

/**
 * A banner slide as its click listener sees it: the link it opens.
 */
public abstract class BannerScaleType {

	public interface OnBannerClickListener {
		void onBannerClick(BannerScaleType slider);
	}

	public abstract String getUrl();
}
