/*
 * Stand-in for the video player SDK's listener OnJjBufferingUpdateListener (cn.com.video.venvy), which no registry serves.
 */
package cn.com.video.venvy.param;

public interface OnJjBufferingUpdateListener {
	void onJjBufferingUpdate(int percent);
}
