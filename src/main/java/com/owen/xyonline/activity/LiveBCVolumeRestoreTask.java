/*
 * Restores savedVolume to the music stream once count exceeds 500. Until then, or while
 * savedVolume is -1, it calls scheduleVolumeRestore with count plus one.
 */
package com.owen.xyonline.activity;

import android.media.AudioManager;

class LiveBCVolumeRestoreTask implements Runnable {
	final LiveBCActivity activity;
	private final int count;

	LiveBCVolumeRestoreTask(LiveBCActivity activity, int count) {
		this.activity = activity;
		this.count = count;
	}

	public void run() {
		// For example, count 501 with savedVolume 7 sets volume 7, while count 500 reschedules
		// with 501.
		if (this.count > 500 && this.activity.savedVolume != -1) {
			this.activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					this.activity.savedVolume, 0);
		} else {
			this.activity.scheduleVolumeRestore(this.count + 1);
		}
	}
}
