package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;

/**
 * Stand-in for ExoPlayer 2.5's TrackSelection (no served ExoPlayer has the 2.5 API the app is
 * written against): a choice among the tracks of a group.
 */
public interface TrackSelection {

    /** Makes track selections; the app supplies its own. */
    interface Factory {
        TrackSelection createTrackSelection(TrackGroup group, int... tracks);
    }
}
