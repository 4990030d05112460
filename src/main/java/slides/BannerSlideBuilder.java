package slides;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.owen.xyonline.R;

/**
 * An image slide: the image is loaded from its URL, and a click reports the slide to its listener.
 */
public class BannerSlideBuilder extends BannerSlides {

	public BannerSlideBuilder(Context context) {
		super(context);
	}

	@Override
	public View getView() {
		ImageView image = (ImageView) LayoutInflater.from(context).inflate(R.layout.render_type_default, null);
		image.setScaleType(scaleType.imageScaleType);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					clickListener.onBannerClick(BannerSlideBuilder.this);
				}
			}
		});
		ImageLoader.getInstance().displayImage(imageUrl, image);
		return image;
	}
}
