/*
 * Stand-in for the video player SDK's GIF frame task base (cn.com.video.venvy.widget.gif), which
 * no registry serves.
 */
package cn.com.video.venvy.widget.gif;

abstract class AbstractFrameTask implements Runnable {
	final GifDrawable mGifDrawable;

	AbstractFrameTask(GifDrawable gifDrawable) {
		mGifDrawable = gifDrawable;
	}

	@Override
	public final void run() {
		execute();
	}

	public abstract void execute();
}
