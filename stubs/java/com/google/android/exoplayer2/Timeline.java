package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2.5's Timeline (no served ExoPlayer has the 2.5 API the app is written
 * against): the app only names the type in a listener.
 */
public final class Timeline {
}
