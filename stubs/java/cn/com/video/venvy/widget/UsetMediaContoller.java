/*
 * Stand-in for the video player SDK's full-screen media controller (cn.com.video.venvy), which no
 * registry serves.
 */
package cn.com.video.venvy.widget;

import android.content.Context;

import cn.com.video.venvy.param.JjMediaContoller;

public class UsetMediaContoller extends JjMediaContoller {
	public UsetMediaContoller(Context context) {
		super(context);
	}
}
