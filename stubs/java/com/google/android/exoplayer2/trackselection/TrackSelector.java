package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2.5's TrackSelector (no served ExoPlayer has the 2.5 API the app is
 * written against): the app only hands it to the player, which plays no tracks.
 */
public abstract class TrackSelector {
}
