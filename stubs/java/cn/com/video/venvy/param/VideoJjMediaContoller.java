/*
 * Stand-in for the video player SDK's live media controller (cn.com.video.venvy), which no registry serves.
 */
package cn.com.video.venvy.param;

import android.content.Context;

public class VideoJjMediaContoller extends JjMediaContoller {
	public VideoJjMediaContoller(Context context, boolean live) {
		super(context);
	}
}
