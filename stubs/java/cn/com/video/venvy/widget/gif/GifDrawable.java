/*
 * Stand-in for the video player SDK's GIF drawable (cn.com.video.venvy.widget.gif), which no
 * registry serves: the state its frame task reads, over a decoder that holds no frames.
 */
package cn.com.video.venvy.widget.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class GifDrawable extends Drawable {
	final GifInfoHandle mNativeInfoHandle = new GifInfoHandle();
	final Bitmap mBuffer = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
	final ScheduledThreadPoolExecutor mExecutor = new ScheduledThreadPoolExecutor(1);
	final Collection<Object> mListeners = new ArrayList<Object>();
	final Handler mInvalidationHandler = new Handler(Looper.getMainLooper());
	ScheduledFuture<?> mSchedule;
	long mNextFrameRenderTime;
	volatile boolean mIsRunning;
	boolean mIsRenderingTriggeredOnDraw;

	/**
	 * Fixed at 0 in this stub, as getCurrentLoop is, where the library reads the current frame and
	 * loop from its native decoder.
	 */
	int getCurrentFrameIndex() {
		return 0;
	}

	int getCurrentLoop() {
		return 0;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(mBuffer, 0, 0, null);
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
