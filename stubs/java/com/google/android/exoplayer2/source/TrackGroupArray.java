package com.google.android.exoplayer2.source;

/**
 * Stand-in for ExoPlayer 2.5's TrackGroupArray (no served ExoPlayer has the 2.5 API the app is
 * written against): the track groups of a source.
 */
public final class TrackGroupArray {

    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    public final int length;
    private final TrackGroup[] mGroups;

    public TrackGroupArray(TrackGroup... groups) {
        mGroups = groups;
        length = groups.length;
    }

    public TrackGroup get(int index) {
        return mGroups[index];
    }
}
