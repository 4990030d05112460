/*
 * Sets and clears ImageView bitmaps: one decodes a resource with the view's own Resources, and the
 * other detaches the drawable and recycles its bitmap.
 */
package app.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public class ImageUtils {

	public static void setImageFromResource(ImageView imageView, int resId) {
		if (imageView != null) {
			Resources res = imageView.getResources();
			Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
			imageView.setImageBitmap(bitmap);
		}
	}

	public static void clearImage(ImageView image) {
		if (image != null && image.getDrawable() != null) {
			// The cast throws ClassCastException for any drawable that is not a BitmapDrawable.
			BitmapDrawable bd = (BitmapDrawable) image.getDrawable();
			Bitmap bitmap = bd.getBitmap();
			// The view lets go of the bitmap before it is recycled, so the view never draws a
			// recycled bitmap.
			image.setImageDrawable(null);
			if (bitmap != null) {
				bitmap.recycle();
			}
		}
	}
}
