/*
 * Releases each MediaPlayer when its playback ends, freeing its native resources.
 */
package com.owen.xyonline.util;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer player) {
        player.release();
    }
}
