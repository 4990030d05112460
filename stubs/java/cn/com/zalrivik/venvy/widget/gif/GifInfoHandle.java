/*
 * Stand-in for the video player SDK's native GIF decoder handle (cn.com.zalrivik.venvy.widget.gif),
 * which no registry serves. It decodes nothing: it holds no frames, so there is no next frame.
 */
package cn.com.zalrivik.venvy.widget.gif;

import android.graphics.Bitmap;

class GifInfoHandle {
	long getFrameDelay(Bitmap buffer) {
		return -1;
	}

	int getNumberOfFrames() {
		return 0;
	}
}
