/*
 * Stand-in for the video player SDK's listener OnJjOnOpenFailedListener (cn.com.video.venvy), which no registry serves.
 */
package cn.com.video.venvy.param;

public interface OnJjOnOpenFailedListener {
	boolean onJjOpenFailed(int what, int extra);
}
