/*
 * Stand-in for the video player SDK's media controller (cn.com.video.venvy), which no registry serves:
 * a frame with one play/pause button for the video view it is set on.
 */
package cn.com.video.venvy.param;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class JjMediaContoller extends FrameLayout implements View.OnClickListener {
	private JjVideoView videoView;
	final TextView playButton;

	public JjMediaContoller(Context context) {
		super(context);
		playButton = new TextView(context);
		playButton.setText("播放");
		playButton.setTextColor(Color.WHITE);
		playButton.setBackgroundColor(0xff1e88e5);
		playButton.setPadding(24, 12, 24, 12);
		playButton.setOnClickListener(this);
		addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.LEFT));
	}

	void setVideoView(JjVideoView view) {
		videoView = view;
	}

	void updateState(boolean playing) {
		playButton.setText(playing ? "暂停" : "播放");
	}

	@Override
	public void onClick(View v) {
		if (videoView == null) {
			return;
		}
		if (videoView.isPlaying()) {
			videoView.pause();
		} else {
			videoView.start();
		}
	}
}
