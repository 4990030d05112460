package com.owen.xyonline.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that two fingers zoom in and out (1x to 4x) around the point where the pinch began.
 */
public class ZoomableImageView extends ImageView {

	private static final float MAX_SCALE = 4f;

	private final ScaleGestureDetector scaleDetector;
	private float scale = 1f;

	public ZoomableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScaleBegin(ScaleGestureDetector detector) {
				setPivotX(detector.getFocusX());
				setPivotY(detector.getFocusY());
				return true;
			}

			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				setZoom(Math.max(1f, Math.min(scale * detector.getScaleFactor(), MAX_SCALE)));
				return true;
			}
		});
	}

	/** Shows the bitmap at its normal size. */
	public void setBitmap(Bitmap bitmap) {
		setZoom(1f);
		setImageBitmap(bitmap);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		return true;
	}

	private void setZoom(float zoom) {
		scale = zoom;
		setScaleX(zoom);
		setScaleY(zoom);
	}
}
