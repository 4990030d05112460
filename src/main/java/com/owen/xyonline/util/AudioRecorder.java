/*
 * Records microphone audio to an AAC file in an MPEG-4 container, and plays files back. Call
 * prepareRecorder first, then startRecording, then stopRecording. The recorder and output file are
 * held between those calls, and stopRecording gives back a path only when a non-empty file was
 * written.
 */
package com.owen.xyonline.util;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
    private MediaRecorder recorder;

    private File outputFile;

    public MediaRecorder prepareRecorder(String filePath) {
        // Make sure the output file always exists:
        outputFile = new File(filePath);
        if (!outputFile.exists()) {
            // The path must contain "/", and the text before the last one is the folder created
            // here.
            String dirPath = filePath.substring(0, filePath.lastIndexOf("/"));
            File dir = new File(dirPath);
            dir.mkdirs();
            try {
                outputFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioEncodingBitRate(8000);
        recorder.setAudioSamplingRate(16000);
        recorder.setOutputFile(filePath);

        return recorder;
    }

    public void startRecording() throws IOException {
        if (recorder != null) {
            recorder.prepare();
            recorder.start();
        }
    }

    /**
     * Returns null when stop failed, when the file is empty, or when no recording was prepared. A
     * stopped recorder is released and cleared, so a new one must be prepared.
     */
    public String stopRecording() {
        String path = null;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // Stopped before any audio arrived: the file holds nothing to play.
                outputFile.delete();
            }
            recorder.release();
            recorder = null;
        }

        if (outputFile != null && outputFile.exists()) {
            long size = outputFile.length();
            if (size <= 0) {
                outputFile.delete();
            } else {
                path = outputFile.getAbsolutePath();
            }
        }

        return path;
    }

    /**
     * PlaybackCompletionListener releases the player after playback, so no reference to it is kept
     * here.
     */
    public static void playAudio(String path) throws IOException {
        final MediaPlayer player = new MediaPlayer();
        player.reset();
        player.setDataSource(path);
        player.prepare();
        player.setOnCompletionListener(new PlaybackCompletionListener());
        player.start();
    }
}
