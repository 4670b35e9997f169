/*
 * Handles the video-token error event by logging it; no state changes and nothing is broadcast.
 */
package com.briravel.m2m.listener.socket;

import android.util.Log;

import io.socket.emitter.Emitter;

public class VideoTokenErrorListener implements Emitter.Listener {

    public static final String TAG = VideoTokenErrorListener.class.getName();
    @Override
    public void call(Object... args) {
        Log.i(TAG, "videoTokenError");
    }

}
