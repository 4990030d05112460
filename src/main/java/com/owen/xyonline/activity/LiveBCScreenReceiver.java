/*
 * Reacts to screen and system-dialog broadcasts for LiveBCActivity. Screen-on pauses the video,
 * saves the music volume in savedVolume and mutes it. Screen-off and closing system dialogs only
 * pause the video. Unlock calls scheduleVolumeRestore with count 0, and LiveBCVolumeRestoreTask
 * later puts the saved volume back.
 */
package com.owen.xyonline.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

class LiveBCScreenReceiver extends BroadcastReceiver {
	final LiveBCActivity activity;

	LiveBCScreenReceiver(LiveBCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Screen on pauses playback, saves the current volume and then mutes it.
		if ("android.intent.action.SCREEN_ON".equals(action)) {
			// Each pause checks videoView for null, while the volume steps run even without a
			// player.
			if (this.activity.videoView != null) {
				this.activity.videoView.pause();
			}
			this.activity.savedVolume = this.activity.audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			// Flags of 0 change the volume without showing the volume panel or playing a sound.
			this.activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		} else if ("android.intent.action.SCREEN_OFF".equals(action)) {
			if (this.activity.videoView != null) {
				this.activity.videoView.pause();
			}
		} else if ("android.intent.action.USER_PRESENT".equals(action)) {
			this.activity.scheduleVolumeRestore(0);
		} else if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(intent
				.getAction())) {
			if (this.activity.videoView != null) {
				this.activity.videoView.pause();
			}
		}
	}
}
