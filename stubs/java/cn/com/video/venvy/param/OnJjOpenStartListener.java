/*
 * Stand-in for the video player SDK's listener OnJjOpenStartListener (cn.com.video.venvy), which no registry serves.
 */
package cn.com.video.venvy.param;

public interface OnJjOpenStartListener {
	void onJjOpenStart(String statusText);
}
