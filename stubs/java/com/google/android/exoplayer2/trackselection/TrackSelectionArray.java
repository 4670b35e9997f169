package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2.5's TrackSelectionArray (no served ExoPlayer has the 2.5 API the app is
 * written against): the app only names the type in a listener.
 */
public final class TrackSelectionArray {
}
