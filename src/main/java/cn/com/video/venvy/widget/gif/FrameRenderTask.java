/*
 * Runs one step of GIF playback on the drawable's executor. It decodes the next frame into the
 * shared buffer and records when the following frame is due. While playback is active it schedules
 * itself again for that moment, and it sends redraw and loop-end notices to the drawable's
 * invalidation handler.
 */
package cn.com.video.venvy.widget.gif;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

final class FrameRenderTask extends AbstractFrameTask {
    FrameRenderTask(final GifDrawable gifDrawable) {
        super(gifDrawable);
    }

    @Override
    public final void execute() {
        // Decodes the next frame into the buffer. A negative frame delay means no further frame will
        // be rendered, so the else branch stops the animation.
        final long renderDelay = mGifDrawable.mNativeInfoHandle.renderFrame(mGifDrawable.mBuffer);

        if (renderDelay >= 0) {
            // The delay is in milliseconds, so a 100 ms frame decoded at uptime 5000 is next due
            // at 5100.
            mGifDrawable.mNextFrameRenderTime = SystemClock.uptimeMillis() + renderDelay;
            // Each frame schedules the next one; the chain stops when the drawable is hidden or
            // not running, or when draw calls drive rendering instead.
            if (mGifDrawable.isVisible() && mGifDrawable.mIsRunning && !mGifDrawable.mIsRenderingTriggeredOnDraw) {
                mGifDrawable.mExecutor.remove(this);
                mGifDrawable.mSchedule = mGifDrawable.mExecutor.schedule(this, renderDelay, TimeUnit.MILLISECONDS);
            }
            if (!mGifDrawable.mListeners.isEmpty() && mGifDrawable.getCurrentFrameIndex() == mGifDrawable.mNativeInfoHandle.getNumberOfFrames() - 1) {
                // On the last frame, the message's what value is the current loop count, and it is
                // delivered when the next frame is due.
                mGifDrawable.mInvalidationHandler.sendEmptyMessageAtTime(mGifDrawable.getCurrentLoop(), mGifDrawable.mNextFrameRenderTime);
            }
        } else {
            mGifDrawable.mNextFrameRenderTime = Long.MIN_VALUE;
            mGifDrawable.mIsRunning = false;
        }

        // Message -1 requests a redraw; the hasMessages check keeps at most one queued, and time 0
        // makes it due at once.
        if (mGifDrawable.isVisible() && !mGifDrawable.mInvalidationHandler.hasMessages(-1)) {
            mGifDrawable.mInvalidationHandler.sendEmptyMessageAtTime(-1, 0);
        }
    }
}
