/*
 * Stand-in for the video player SDK's listener OnJjBufferCompleteListener (cn.com.video.venvy), which no registry serves.
 */
package cn.com.video.venvy.param;

public interface OnJjBufferCompleteListener {
	void onJjBufferCompleteListener(int value);
}
