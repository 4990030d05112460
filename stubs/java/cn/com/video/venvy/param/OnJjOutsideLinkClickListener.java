/*
 * Stand-in for the video player SDK's listener OnJjOutsideLinkClickListener (cn.com.video.venvy), which no registry serves.
 */
package cn.com.video.venvy.param;

public interface OnJjOutsideLinkClickListener {
	void onJjOutsideLinkClick(String url);
	void onJjOutsideLinkClose();
}
