/*
 * Stand-in for the video player SDK's native GIF decoder handle (cn.com.video.venvy.widget.gif),
 * which no registry serves. It decodes nothing: it holds no frames, so there is no next frame.
 */
package cn.com.video.venvy.widget.gif;

import android.graphics.Bitmap;

class GifInfoHandle {
	/** Decodes the next frame into buffer and returns its delay in ms, or -1 when there is none (always, here). */
	long renderFrame(Bitmap buffer) {
		return -1;
	}

	int getNumberOfFrames() {
		return 0;
	}
}
