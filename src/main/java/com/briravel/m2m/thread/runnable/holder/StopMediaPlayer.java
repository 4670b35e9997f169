/*
 * Queued task that stops the shared MediaPlayer and then resets it to the idle state, ready for a
 * new data source.
 */
package com.briravel.m2m.thread.runnable.holder;

import android.media.MediaPlayer;

import com.briravel.m2m.thread.BaseRunnable;

public class StopMediaPlayer extends BaseRunnable {

    private MediaPlayer mMediaPlayer;


    public StopMediaPlayer(MediaPlayer mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }

    @Override
    public void run() {
        mMediaPlayer.stop();
        mMediaPlayer.reset();
    }
}
