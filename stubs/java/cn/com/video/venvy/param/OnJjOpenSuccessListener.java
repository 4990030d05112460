/*
 * Stand-in for the video player SDK's listener OnJjOpenSuccessListener (cn.com.video.venvy), which no registry serves.
 */
package cn.com.video.venvy.param;

public interface OnJjOpenSuccessListener {
	void onJjOpenSuccess();
}
