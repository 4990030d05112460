/*
 * Stand-in for the video player SDK's listener OnJjBufferStartListener (cn.com.video.venvy), which no registry serves.
 */
package cn.com.video.venvy.param;

public interface OnJjBufferStartListener {
	void onJjBufferStartListener(int value);
}
